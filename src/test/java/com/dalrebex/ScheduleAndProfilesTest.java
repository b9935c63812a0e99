/*
 * Drives the loan schedule screen, its PDF and Excel exports, and the saved-loan screens end to
 * end under Robolectric. Screens are reached by clicking as a user would and building whatever
 * activity the last click started, from its intent. The export helpers wait on the progress
 * dialog, then resolve the offered content URIs back to files through the app's FileProvider. The
 * @Before hook renews that provider's roots for each test's storage folder. Profile helpers add
 * loans through the editor and read list rows as their visible text. Most figures trace 1,00,000
 * at 12% over 12 months: EMI 8,884.88, first month 1,000 interest and 7,885 principal.
 */
package com.dalrebex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.Databasehelper.DB_Helper;
import com.dalrebex.Constant.Constant_Functions;
import com.dalrebex.Model.Model_Monthwisecalculation;
import com.dalrebex.Model.Model_Yearwisecalculation;
import com.dalrebex.design.Design_Dashboard;
import com.dalrebex.design.Design_LoanDetailsActivity;
import com.dalrebex.design.Design_ProfileActivity;
import com.dalrebex.design.Design_ProfileEditActivity;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAndProfilesTest {

    /** Lets the app's provider take this test's own external storage folder. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        FileProviderRoots.forget();
        Context app = RuntimeEnvironment.getApplication();
        // The running provider instance is attached again with the app's provider info so it
        // builds its roots anew. Forgetting the cache first keeps it from reusing roots made under
        // an earlier test's folder.
        ProviderInfo info = app.getPackageManager().resolveContentProvider("com.dalrebex.provider", 0);
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient("com.dalrebex.provider");
        client.getLocalContentProvider().attachInfo(app, info);
        client.close();
    }

    private static void idle() {
        // Runs every task posted to the main looper so far, such as starts and dialogs queued by a
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that the given one last started, from that intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> startNextController(Activity from) {
        // Removes the intent from the shadow's queue, so a second call for the same click finds
        // nothing and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            // The class comes from the intent's component, and the unchecked cast relies on the
            // caller naming the right T, since a wrong one fails only where the result is used.
            // Building from the intent passes its extras, and idling after setup lets work posted
            // during creation finish first.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            // Turned into an AssertionError so callers need not declare the checked exception.
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T startNext(Activity from) {
        // The type witness passes T through, since nothing in the arguments fixes it.
        return ScheduleAndProfilesTest.<T>startNextController(from).get();
    }

    /** Starts the home screen, clicks the button and builds the screen it starts. */
    private static <T extends Activity> ActivityController<T> openFromDashboard(int buttonId) {
        // A fresh dashboard each call, so no earlier click's intents are left queued.
        Activity home = Robolectric.buildActivity(Design_Dashboard.class).setup().get();
        home.findViewById(buttonId).performClick();
        idle();
        return startNextController(home);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The schedule screen for 1,00,000 at 12% over the months given, opened from the EMI tab's schedule button. */
    private static Design_ProfileStatisticsActivity scheduleFromEmiTab(String months) {
        Activity tabs = openFromDashboard(R.id.activity_dashboard_btn_emi).get();
        type(tabs, R.id.activity_calculate_emi_ed_amount, "100000");
        type(tabs, R.id.activity_calculate_emi_ed_interest, "12");
        // The months toggle is pressed before the tenure is typed and calculated, so the figure
        // counts months; the schedule button then starts the screen this helper builds.
        tabs.findViewById(R.id.activity_calculate_emi_btn_months).performClick();
        type(tabs, R.id.activity_calculate_emi_ed_tenure, months);
        tabs.findViewById(R.id.activity_calculate_emi_btn_calculate).performClick();
        tabs.findViewById(R.id.activity_calculate_emi_btn_viewstatistics).performClick();
        idle();
        return startNext(tabs);
    }

    private static File exportFolder() {
        // Exports are written here, under this test's own external storage.
        return new File(Environment.getExternalStorageDirectory(), "EmiCalculator/Schedule");
    }

    private static File onlyFile(String suffix) {
        // listFiles returns null when the folder is missing or is a plain file, which fails the
        // not-null check; exactly one match is required.
        File[] files = exportFolder().listFiles((dir, name) -> name.endsWith(suffix));
        assertNotNull(files);
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void scheduleFromEmiTabShowsMonthlyAndYearlyRows() {
        Design_ProfileStatisticsActivity schedule = scheduleFromEmiTab("12");
        ListView list = schedule.findViewById(R.id.list_view_monthly);

        assertEquals(12, list.getAdapter().getCount());
        Model_Monthwisecalculation first = (Model_Monthwisecalculation) list.getAdapter().getItem(0);
        // EMI = 100000 × 0.01 × 1.01^12 / (1.01^12 − 1) ≈ 8,884.88. Month one pays 1% of 1,00,000
        // = 1,000 interest, leaving 7,884.88 principal, shown rounded as 7,885, and a balance of
        // 92,115.12.
        assertEquals("7,885", first.getPrincipal());
        assertEquals("1,000", first.getInterest());
        assertEquals("92,115", first.getBalance());
        // The twelfth row must bring the balance to exactly "0" after rounding.
        assertEquals("0", ((Model_Monthwisecalculation) list.getAdapter().getItem(11)).getBalance());

        // The yearly button refills the same ListView with yearly rows and changes the first
        // column's heading.
        schedule.findViewById(R.id.statistics_rbtn_yearly).performClick();
        idle();
        assertEquals("Years", text(schedule, R.id.activity_statistics_tv_name));
        assertYearlyRowsRepayTheLoan(list);
    }

    private static void assertYearlyRowsRepayTheLoan(ListView list) {
        int years = list.getAdapter().getCount();
        long principal = 0;
        for (int i = 0; i < years; i++) {
            // Grouping commas are stripped before parsing, which handles both 1,00,000 and 100,000
            // forms.
            principal += Long.parseLong(((Model_Yearwisecalculation) list.getAdapter().getItem(i)).getPrincipal().replace(",", ""));
        }
        // (each row is rounded on its own)
        assertEquals(100000, principal, 2);
        // The last year's row must close the loan with a balance of "0".
        assertEquals("0", ((Model_Yearwisecalculation) list.getAdapter().getItem(years - 1)).getBalance());
    }

    @Test
    public void yearlyRowsRepayTheLoanWhenTheFirstYearIsPartial() throws Exception {
        // Rupee rows run April to March and dollar rows January to December, so in one of the
        // two a first row started this month holds at most ten of the 23 months.
        for (String currency : new String[]{"rupee", "doller"}) {
            // commit() makes the choice visible before the screens are opened.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putString("Currency", currency).commit();
            Design_ProfileStatisticsActivity schedule = scheduleFromEmiTab("23");
            assertEquals(23, ((ListView) schedule.findViewById(R.id.list_view_monthly)).getAdapter().getCount());
            schedule.findViewById(R.id.statistics_rbtn_yearly).performClick();
            idle();
            ListView list = schedule.findViewById(R.id.list_view_monthly);
            assertYearlyRowsRepayTheLoan(list);
            // the first row is labelled with the year, or the April-March year, holding this month
            Calendar now = Calendar.getInstance();
            // Months before April (MONTH 0 to 2) belong to the year that began last April. In
            // February, fy is last calendar year, so with fy ending in 24 the rupee label ends in
            // -25.
            int fy = now.get(Calendar.YEAR) - (now.get(Calendar.MONTH) < 3 ? 1 : 0);
            assertEquals(currency.equals("rupee") ? fy + "-" + (fy % 100 + 1) : "" + now.get(Calendar.YEAR),
                    ((Model_Yearwisecalculation) list.getAdapter().getItem(0)).getMonth());
        }

        // the shared yearly rows: 30 months from November fill 2, 12, 12 and 4 months
        Constant_Functions rows = new Constant_Functions(null);
        Field calendar = Constant_Functions.class.getDeclaredField("calendar");
        calendar.setAccessible(true);
        // The private calendar field gets a fixed November start, so the yearly split does not
        // depend on the day the test runs.
        calendar.set(rows, new GregorianCalendar(2024, Calendar.NOVEMBER, 1));
        // The last argument matches the rounded EMI for these terms: 1,000 × 1.01^30 / (1.01^30 −
        // 1) ≈ 3,875.
        rows.Date("100000", "12", "30", "3875");
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // Layout 0 does no harm here because only getCount and getItem are used, never views,
        // which lets the same repayment check run on these rows.
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0, rows.getYearlyCalculation()));
        assertEquals(4, list.getAdapter().getCount());
        assertYearlyRowsRepayTheLoan(list);
    }

    /** Share, type the PDF name, save; returns the "Select Action" menu shown once the PDF is written. */
    private static android.app.AlertDialog savePdf(Design_ProfileStatisticsActivity schedule, String name) throws Exception {
        writePdf(schedule, name);
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        return menu;
    }

    /** Share, type the PDF name, save, and wait for the progress dialog to close. */
    private static void writePdf(Design_ProfileStatisticsActivity schedule, String name) throws Exception {
        schedule.findViewById(R.id.btn_share).performClick();
        idle();
        // The share button opens the naming dialog. Saving in it then shows the progress dialog,
        // which is read as the latest dialog straight after the click.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.dialog_pdfsave_ed_name)).setText(name);
        nameDialog.findViewById(R.id.dialog_pdfsave_btn_save).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The loop both sleeps, giving work on other threads time, and idles, running what that
        // work posts back. It gives up after 300 × 100 ms = 30 s, and the assertion then fails.
        for (int i = 0; i < 300 && progress.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(progress.isShowing());
    }

    private static Intent chooseFromMenu(Activity activity, android.app.AlertDialog menu, String title) {
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by their shown title, so a renamed item makes this throw.
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                shadowOf(menu).clickOnItem(i);
                idle();
                Intent chooser = shadowOf(activity).getNextStartedActivity();
                // Each item must start a chooser; the intent it wraps under EXTRA_INTENT is what
                // the caller checks.
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The file behind a content URI of the app's FileProvider; the provider serves it whole. */
    private static File providerFile(Uri uri) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.dalrebex.provider", uri.getAuthority());
        // The path after /external_files/ is taken as relative to external storage, so the URI
        // maps back to a file on disk.
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external_files/".length()));
        // Querying through the resolver reaches the app's provider. Its name and size must match
        // the file on disk, and the non-empty check keeps a size of 0 from matching an unwritten
        // file.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(file.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertTrue(file.length() > 0);
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        return file;
    }

    @Test
    public void pdfIsWrittenAndOpenedOrSharedThroughTheFileProvider() throws Exception {
        Design_ProfileStatisticsActivity schedule = scheduleFromEmiTab("12");
        android.app.AlertDialog menu = savePdf(schedule, "My Loan");

        File pdf = onlyFile(".pdf");
        // The saved name keeps the typed name, followed by an underscore and a suffix.
        assertTrue(pdf.getName(), pdf.getName().startsWith("My Loan_"));
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        String page = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        // Text taken from page one must hold the first month's principal and the title, showing
        // the table was written.
        assertTrue(page, page.contains("7,885") && page.contains("EMI Calculator"));

        Intent open = chooseFromMenu(schedule, menu, "Open PDF");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(pdf, providerFile(open.getData()));

        // A second save leaves two PDFs, so onlyFile would now fail; the shared file is checked by
        // folder and name instead.
        menu = savePdf(schedule, "Second");
        Intent share = chooseFromMenu(schedule, menu, "Share PDF");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File shared = providerFile(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(exportFolder(), shared.getParentFile());
        assertTrue(shared.getName(), shared.getName().startsWith("Second_") && shared.getName().endsWith(".pdf"));
    }

    @Test
    public void excelButtonWritesReadableXlsAndOffersIt() throws Exception {
        Design_ProfileStatisticsActivity schedule = scheduleFromEmiTab("12");
        schedule.findViewById(R.id.btn_excel).performClick();
        idle();

        // before any PDF, the file takes the PDF dialog's default name
        File xls = onlyFile(".xls");
        assertTrue(xls.getName(), xls.getName().startsWith("Loan Repayment Schedule_"));
        Intent open = chooseFromMenu(schedule, (android.app.AlertDialog) ShadowDialog.getLatestDialog(), "Open Excel");
        assertEquals("application/vnd.ms-excel", open.getType());
        assertEquals(xls, providerFile(open.getData()));

        Workbook workbook = Workbook.getWorkbook(xls);
        Sheet sheet = workbook.getSheet(0);
        // There are 13 rows: one heading row plus 12 months. jxl's getCell takes column then row,
        // so (1,1) is month one's principal and (4,12) month twelve's balance.
        assertEquals(13, sheet.getRows());
        assertEquals("7,885", sheet.getCell(1, 1).getContents());
        assertEquals("0", sheet.getCell(4, 12).getContents());
        workbook.close();
    }

    @Test
    public void exportsThatCannotBeWrittenAreNotOffered() throws Exception {
        Design_ProfileStatisticsActivity schedule = scheduleFromEmiTab("12");
        // a file where the export folder should be (the EMI screen made it), so no export can be written
        assertTrue(exportFolder().delete() && exportFolder().createNewFile());
        // The delete above succeeds only because the folder is still empty before any export;
        // createNewFile then puts a plain file in its place.
        writePdf(schedule, "My Loan");
        assertEquals("PDF not saved", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress dialog: it must be closed, and no action menu may
        // follow a failed write.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        schedule.findViewById(R.id.btn_excel).performClick();
        idle();
        assertEquals("Excel not saved", ShadowToast.getTextOfLatestToast());
        // Excel gets a single idle after the click, so its failure toast must already be shown by
        // then.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String dateMonthsAgo(int months) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, -months);
        // Locale.US keeps ASCII digits in the dd/MM/yyyy form the editor's date fields are typed
        // in.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date.getTime());
    }

    private static List<String> texts(View view, List<String> into) {
        // Only each TextView's own visibility is checked; groups are walked whatever theirs, and
        // texts are gathered depth first in layout order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static int count(String text, String sign) {
        // Pattern.quote makes "$" a literal rather than an end anchor, and the -1 limit keeps
        // trailing empty parts: "₹ 1 ₹" splits into 3 parts, counted as 2 signs.
        return text.split(java.util.regex.Pattern.quote(sign), -1).length - 1;
    }

    /** The texts shown by the profile list's rows, one string a row. */
    private static List<String> rows(Design_ProfileActivity profiles) {
        ListView list = profiles.findViewById(R.id.profile_listview);
        List<String> rows = new ArrayList<>();
        // getChildCount counts only rows laid out on screen, not all adapter items; a hidden list
        // reads as no rows.
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(String.join(" ", texts(list.getChildAt(i), new ArrayList<>())));
            }
        }
        return rows;
    }

    /** Fills the profile editor's fields as a user types them. */
    private static void fillEditor(Activity editor, String name, String amount, String rate, String months) {
        type(editor, R.id.activity_profile_edit_ed_loanname, name);
        type(editor, R.id.activity_profile_edit_ed_bank, "SBI");
        type(editor, R.id.activity_profile_edit_ed_loanacno, "12345");
        type(editor, R.id.activity_profile_eidit_ed_amount, amount);
        type(editor, R.id.activity_profile_edit_ed_interest, rate);
        type(editor, R.id.activity_profile_edit_ed_tenure, months);
        // The loan dates back 4 months with its first EMI 3 months ago; the profile tests count
        // paid EMIs from these dates.
        type(editor, R.id.activity_profile_edit_ed_loandate, dateMonthsAgo(4));
        type(editor, R.id.activity_profile_edit_ed_emidate, dateMonthsAgo(3));
    }

    /** The saved-loans screen from home, with a loan added through its Add item and the editor. */
    private static ActivityController<Design_ProfileActivity> profilesWithLoan(String name) {
        ActivityController<Design_ProfileActivity> profiles = openFromDashboard(R.id.activity_dashboard_btn_profile);
        addLoan(profiles, name);
        return profiles;
    }

    private static void addLoan(ActivityController<Design_ProfileActivity> profiles, String name) {
        shadowOf(profiles.get()).clickMenuItem(R.id.action_add_profile);
        Design_ProfileEditActivity editor = startNext(profiles.get());
        fillEditor(editor, name, "100000", "12", "12");
        // Saving must finish the editor. Robolectric does not bring the list back by itself, so it
        // is paused and resumed by hand before its rows are read.
        editor.findViewById(R.id.activity_prfile_ed_btn_edit).performClick();
        idle();
        assertTrue(editor.isFinishing());
        profiles.pause().resume();
        idle();
    }

    @Test
    public void listOfTwoLoansLoadsOutsideTouchMode() {
        ActivityController<Design_ProfileActivity> profiles = profilesWithLoan("Home");
        // The window must not be in touch mode, the state in which the second loan is added and
        // the list loaded.
        assertFalse(profiles.get().getWindow().getDecorView().isInTouchMode());
        addLoan(profiles, "Car");
        assertEquals(2, rows(profiles.get()).size());
        assertEquals("₹ 2,00,000", text(profiles.get(), R.id.tvLoanAmount));
        // the sums over the saved loans open their own database
        DB_Helper db = new DB_Helper(profiles.get());
        // The sums come back unformatted. 17768 is 2 × 8,884, so the summed EMIs are whole rupees
        // of 8,884.88 rather than the rounded 8,885.
        assertEquals("200000", db.addSumAmount());
        assertEquals("17768", db.addSumEmi());
    }

    @Test
    public void loanIsAddedListedOpenedEditedAndDeleted() {
        ActivityController<Design_ProfileActivity> profiles = profilesWithLoan("Home");
        List<String> rows = rows(profiles.get());
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Home") && rows.get(0).contains("(12345)")
                && rows.get(0).contains("₹ 1,00,000") && rows.get(0).contains("₹ 8,884.88"));
        // Exactly two ₹ signs in a row: one before the amount and one before the EMI, none
        // doubled.
        assertEquals(rows.get(0), 2, count(rows.get(0), "₹"));
        assertEquals("₹ 1,00,000", text(profiles.get(), R.id.tvLoanAmount));
        // The summary rounds 8,884.88 up to 8,885. Interest over the four paid months is 1,000 +
        // 921.15 + 841.51 + 761.08 ≈ 3,524. Principal paid is 4 × 8,884.88 − 3,523.74 ≈ 32,016,
        // and 1,00,000 less that leaves 67,984.
        assertEquals("₹ 8,885", text(profiles.get(), R.id.tvEMI));
        assertEquals("₹ 3,524", text(profiles.get(), R.id.tvInterestPaid));
        assertEquals("₹ 67,984", text(profiles.get(), R.id.tvOutStandingAmount));

        // a loan opens its details: 4 EMIs of 8,884 paid (the first EMI date 3 months ago counts)
        ListView list = profiles.get().findViewById(R.id.profile_listview);
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        idle();
        Design_LoanDetailsActivity details = startNext(profiles.get());
        assertEquals("Home", text(details, R.id.tvLoanName));
        assertEquals("₹ 8,884", text(details, R.id.tvEMI));
        assertEquals("₹ 3,524", text(details, R.id.tvInterestPaid));
        // The details work from an EMI of 8,884: 4 × 8,884 − 3,524 = 32,012 principal, leaving
        // 67,988, four more than the summary's figure.
        assertEquals("₹ 32,012", text(details, R.id.tvPrincipalPaid));
        assertEquals("₹ 67,988", text(details, R.id.tvOutstandingPrincipal));

        // its schedule, from the details' button
        details.findViewById(R.id.btnSchedule).performClick();
        Design_ProfileStatisticsActivity schedule = startNext(details);
        ListView scheduleRows = schedule.findViewById(R.id.list_view_monthly);
        assertEquals(12, scheduleRows.getAdapter().getCount());
        assertEquals("1,000", ((Model_Monthwisecalculation) scheduleRows.getAdapter().getItem(0)).getInterest());

        // share: a picture of the screen, through the FileProvider
        details.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share sends an image file, which must also be served whole by the FileProvider.
        assertTrue(providerFile(share.getParcelableExtra(Intent.EXTRA_STREAM)).getName().endsWith(".jpg"));

        // edit: the editor opens on the stored loan and saves the change
        details.findViewById(R.id.btnEdit).performClick();
        Design_ProfileEditActivity editor = startNext(details);
        assertEquals("Home", text(editor, R.id.activity_profile_edit_ed_loanname));
        // The editor shows the stored amount with Indian grouping.
        assertEquals("1,00,000", text(editor, R.id.activity_profile_eidit_ed_amount));
        type(editor, R.id.activity_profile_edit_ed_loanname, "Car");
        type(editor, R.id.activity_profile_eidit_ed_amount, "200000");
        editor.findViewById(R.id.activity_prfile_ed_btn_edit).performClick();
        idle();
        assertTrue(editor.isFinishing());
        // After the resume the edit must have replaced the row, not added a second one.
        profiles.pause().resume();
        idle();
        rows = rows(profiles.get());
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Car") && rows.get(0).contains("₹ 2,00,000"));

        // a long press offers the delete, which asks first
        list.getChildAt(0).performLongClick();
        idle();
        // A long press shows a menu whose first item deletes. Choosing it opens a confirming
        // dialog, and the row stays until that dialog's positive button is pressed.
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete profile", menu.getListView().getAdapter().getItem(0).toString().trim());
        shadowOf(menu).clickOnItem(0);
        idle();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, rows(profiles.get()).size());
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(rows(profiles.get()).isEmpty());
        // With no loans left, the list yields no rows and the empty-list message is visible.
        assertEquals(View.VISIBLE, profiles.get().findViewById(R.id.profile_tv_norecord).getVisibility());
    }

    @Test
    public void loanPastItsTenureCountsOnlyItsEmis() {
        ActivityController<Design_ProfileActivity> profiles = openFromDashboard(R.id.activity_dashboard_btn_profile);
        shadowOf(profiles.get()).clickMenuItem(R.id.action_add_profile);
        Design_ProfileEditActivity editor = startNext(profiles.get());
        fillEditor(editor, "Old", "100000", "12", "12");
        // The first EMI date is moved 20 months back, past the 12-month tenure.
        type(editor, R.id.activity_profile_edit_ed_emidate, dateMonthsAgo(20));
        editor.findViewById(R.id.activity_prfile_ed_btn_edit).performClick();
        idle();
        profiles.pause().resume();
        idle();
        // 12 EMIs repay it, however long ago the first was
        assertEquals("₹ 6,619", text(profiles.get(), R.id.tvInterestPaid));
        // Total interest over all 12 months is 12 × 8,884.88 − 1,00,000 = 6,618.56 ≈ 6,619, with
        // nothing outstanding.
        assertEquals("₹ 0", text(profiles.get(), R.id.tvOutStandingAmount));

        ListView list = profiles.get().findViewById(R.id.profile_listview);
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        idle();
        Design_LoanDetailsActivity details = startNext(profiles.get());
        assertEquals("₹ 1,06,608", text(details, R.id.tvTotalPaid)); // 12 x 8,884
        // Counting 12 EMIs of 8,884 leaves 1,00,000 − (1,06,608 − 6,619) = 11 of principal, though
        // no interest remains.
        assertEquals("₹ 11", text(details, R.id.tvOutstandingPrincipal));
        assertEquals("₹ 0", text(details, R.id.tvOutstandingInterest));
    }

    @Test
    public void dollarLoanShowsTheDollarSignOnce() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("Currency", "doller").commit();
        ActivityController<Design_ProfileActivity> profiles = profilesWithLoan("Trip");
        String row = rows(profiles.get()).get(0);
        assertTrue(row, row.contains("$ 100,000") && row.contains("$ 8,884.88"));
        // Exactly two dollar signs and no rupee sign: the choice replaces the symbol rather than
        // adding to it, and amounts use 100,000 grouping.
        assertEquals(row, 2, count(row, "$"));
        assertFalse(row, row.contains("₹"));
        assertEquals("$ 100,000", text(profiles.get(), R.id.tvLoanAmount));

        ListView list = profiles.get().findViewById(R.id.profile_listview);
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        idle();
        Design_LoanDetailsActivity details = startNext(profiles.get());
        assertEquals("$ 100,000", text(details, R.id.tvLoanAmount));
        assertEquals("$ 8,884", text(details, R.id.tvEMI));
        details.findViewById(R.id.btnSchedule).performClick();
        Design_ProfileStatisticsActivity schedule = startNext(details);
        // The schedule reached from the details shows the dollar sign too.
        assertEquals("$ 100,000", text(schedule, R.id.activity_statistics_tv_principal_amount));
    }

    @Test
    public void editorRefusesEmptyAndInvalidFields() {
        ActivityController<Design_ProfileActivity> profiles = openFromDashboard(R.id.activity_dashboard_btn_profile);
        shadowOf(profiles.get()).clickMenuItem(R.id.action_add_profile);
        Design_ProfileEditActivity editor = startNext(profiles.get());
        Button save = editor.findViewById(R.id.activity_prfile_ed_btn_edit);

        save.performClick();
        idle();
        // The editor stays open while any field is refused, and each refused field carries its own
        // error text.
        assertFalse(editor.isFinishing());
        assertEquals("Select loan name", ((EditText) editor.findViewById(R.id.activity_profile_edit_ed_loanname)).getError().toString());
        assertEquals("Enter Loan Amount", ((EditText) editor.findViewById(R.id.activity_profile_eidit_ed_amount)).getError().toString());
        assertEquals("Select EMI date", ((EditText) editor.findViewById(R.id.activity_profile_edit_ed_emidate)).getError().toString());

        // Amount 0, rate "." and tenure 0 are each refused for a different reason.
        fillEditor(editor, "Home", "0", ".", "0");
        save.performClick();
        idle();
        assertFalse(editor.isFinishing());
        assertEquals("Enter the value more than zero", ((EditText) editor.findViewById(R.id.activity_profile_eidit_ed_amount)).getError().toString());
        assertEquals("Enter valid value", ((EditText) editor.findViewById(R.id.activity_profile_edit_ed_interest)).getError().toString());
        assertEquals("Enter the value greater than zero", ((EditText) editor.findViewById(R.id.activity_profile_edit_ed_tenure)).getError().toString());

        // an amount with a fraction: the EMI and the interest follow it
        fillEditor(editor, "Home", "100000.50", "12", "12");
        // The EMI and total interest are filled in as the fields are typed, without saving.
        // 100000.50 gives 8,884.88 × 1.000005 ≈ 8,884.92, and 12 × 8,884.924 − 100,000.50 ≈ 6,619,
        // shown ungrouped.
        assertEquals("₹ 8,884.92", text(editor, R.id.activity_profile_edit_ed_emi));
        assertEquals("₹ 6619", text(editor, R.id.activity_profile_edit_ed_total_interest));

        profiles.pause().resume();
        idle();
        // Nothing was saved, so the resumed list is still empty.
        assertTrue(rows(profiles.get()).isEmpty());
    }
}
