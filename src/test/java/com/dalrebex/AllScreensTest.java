/*
 * Opens every activity the manifest declares under Robolectric and checks the views its source
 * looks up. Each activity opens once per matching OPENERS entry, or once with an empty intent if
 * no entry matches. A loan row is saved first so that openers carrying "LoanID=#" point at a real
 * row. For each opened activity, check scans the Java source of the activity, and of each fragment
 * holding a view, with LOOKUP, finds each id in the live view tree and resolves any cast through
 * type. Problems go into one list instead of failing at once, so one run reports every screen, and
 * the last assertion prints them one per line.
 */
package com.dalrebex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrebex.Databasehelper.DB_Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/**
 * Opens every activity of the manifest with the extras its opener passes, and checks that each view
 * its Java (and its fragments') looks up exists with the type it is cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

    /** Extras per opener ("Name" = screen, then key=value pairs); a screen not listed opens without extras. */
    private static final String[][] OPENERS = {
            {"Design_Fragment_MainActivity", "Position=1"}, // EMI and loan-amount tabs
            {"Design_Fragment_MainActivity", "Position=3"}, // tenure and ROI tabs
            {"Design_Fragment_MainActivity", "Position=5"}, // compare tab
            {"Design_DeveloperActivity", "Position="},
            {"FeedbackActivity", "Position=0"},
            {"Design_ProfileEditActivity", "LoanID=saveLone", "loanAmount=100000", "interestRate=12", "tenure=12",
                    "emi= 8,885", "totalInterest= 6,619", "strCurrency=₹", "isAdvance=0", "processingfees="},
            {"Design_ProfileEditActivity", "LoanID=#"},
            {"Design_LoanDetailsActivity", "LoanID=#"},
            {"Design_ProfileStatisticsActivity", "LoanID=#"},
            {"Design_ProfileStatisticsActivity", "tenure=12", "amount=1,00,000", "interest=12", "emi=8884.878867834166",
                    "interestAmount=6619", "Currency=₹"},
            {"ActivityStatisticsAdvanceEMI", "tenure=12", "amount=100000", "interest=12", "emi=8,885", "Currency=₹", "gst=18"},
    };

    /**
     * Group 1 is an optional cast, group 2 an optional receiver before the dot and group 3 the id
     * name. For "(TextView) view.findViewById(R.id.total)" they are TextView, view and total; for
     * a bare "findViewById(R.id.total)" the first two are null. Only the segment right before the
     * dot is taken as the receiver, so in "a.b.findViewById(...)" it is b.
     */
    private static final Pattern LOOKUP = Pattern.compile(
            "(?:\\(\\s*(\\w+)\\s*\\)\\s*)?(?:([\\w()]+)\\s*\\.\\s*)?findViewById\\(\\s*R\\.id\\.(\\w+)\\s*\\)");

    @Test
    public void everyScreenOpensWithAllItsViews() throws Exception {
        // A saved loan, as the profile editor stores it, for the screens opened with its "LoanID".
        DB_Helper db = new DB_Helper(RuntimeEnvironment.getApplication());
        // Of this row only its new ID is used below, where it replaces "#" in the openers that
        // carry a loan ID.
        db.addLoanSave("₹ 8884.88", "₹ 1,00,000", "12", "12", "Home", "Bank", " (1)", "₹ 0", "₹ 6,619",
                "01/01/2020", "05/02/2020", "₹", "0");
        Cursor last = db.getLastID();
        // A fresh cursor sits before its first row, so moveToFirst must come before getString;
        // column 0 is read as the ID.
        last.moveToFirst();
        String loanId = last.getString(0);
        // Without GET_ACTIVITIES the package info carries no activity list.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            List<Intent> intents = new ArrayList<>();
            for (String[] opener : OPENERS) {
                // Matching on "." plus the name stops a short name matching the tail of a longer
                // one: ".FeedbackActivity" does not match "Design_FeedbackActivity". Every
                // matching entry yields its own intent, so Design_Fragment_MainActivity is opened
                // three times.
                if (info.name.endsWith("." + opener[0])) {
                    Intent intent = new Intent();
                    for (int i = 1; i < opener.length; i++) {
                        // The limit of 2 keeps a value that itself holds "=" whole. "Position="
                        // still gives the key with an empty string, not a missing extra. Every
                        // extra is put as a String.
                        String[] pair = opener[i].split("=", 2);
                        intent.putExtra(pair[0], pair[1].replace("#", loanId));
                    }
                    intents.add(intent);
                }
            }
            if (intents.isEmpty()) {
                intents.add(new Intent());
            }
            for (Intent intent : intents) {
                // This lookup is outside the try, so a manifest entry that is not an Activity
                // subclass stops the test instead of being listed.
                Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
                intent.setClass(RuntimeEnvironment.getApplication(), cls);
                String screen = cls.getSimpleName() + " " + intent.getExtras();
                try {
                    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                    // Runs work posted during setup, such as fragment transactions, so their views
                    // exist before they are checked.
                    ShadowLooper.idleMainLooper();
                    check(cls, activity.getWindow().getDecorView(), screen, failures);
                    if (activity instanceof FragmentActivity) {
                        // Only fragments the support manager holds directly are checked; their
                        // child fragments are not visited.
                        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                            if (f.getView() != null) {
                                check(f.getClass(), f.getView(), screen, failures);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Throwable also catches what check throws, such as a missing source file or a
                    // cast type that cannot be resolved; these are then reported as the screen not
                    // opening.
                    failures.add(screen + " does not open: " + e);
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Each findViewById(R.id.x) of the class's source (on itself or its fragment view) must find a view of the cast type. */
    private static void check(Class<?> cls, View root, String screen, List<String> failures) throws Exception {
        // The path is relative to the working directory, so the test must run from the module root
        // that holds src/main/java.
        String source = new String(Files.readAllBytes(Paths.get("src/main/java", cls.getName().replace('.', '/') + ".java")), "UTF-8");
        Matcher m = LOOKUP.matcher(source);
        while (m.find()) {
            String receiver = m.group(2);
            // In a fragment only lookups on view, v or getView() count; in an activity only bare
            // lookups count. Anything else, such as dialog.findViewById, is skipped.
            if (Fragment.class.isAssignableFrom(cls) ? receiver == null || !receiver.matches("view|v|getView\\(\\)") : receiver != null) {
                continue; // a dialog's or a list row's view
            }
            // The id is resolved by name at run time; a name the resources lack yields 0.
            int id = root.getResources().getIdentifier(m.group(3), "id", root.getContext().getPackageName());
            View view = root.findViewById(id);
            if (view == null) {
                failures.add(screen + ": no view " + m.group(3) + " (" + cls.getSimpleName() + ")");
            } else if (m.group(1) != null && !type(source, m.group(1)).isInstance(view)) {
                failures.add(screen + ": " + m.group(3) + " is a " + view.getClass().getSimpleName() + ", not a " + m.group(1));
            }
        }
    }

    /**
     * An explicit import of the simple name wins. Otherwise android.widget, android.view and
     * android.webkit are tried in that order, so an unimported "TextView" becomes
     * android.widget.TextView. A class from the same package or a wildcard import is not found,
     * and the ClassNotFoundException reaches the caller's catch.
     */
    private static Class<?> type(String source, String simpleName) throws ClassNotFoundException {
        Matcher imported = Pattern.compile("import\\s+([\\w.]+\\." + simpleName + ");").matcher(source);
        if (imported.find()) {
            return Class.forName(imported.group(1));
        }
        for (String pkg : new String[]{"android.widget.", "android.view.", "android.webkit."}) {
            try {
                return Class.forName(pkg + simpleName);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        throw new ClassNotFoundException(simpleName);
    }
}
