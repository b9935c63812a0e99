/*
 * Exercises the home screen under Robolectric by clicking each button and menu item and reading
 * the intent it started from the shadow's queue. Some of those intents are then built into real
 * screens to check what they show. Preferences are wiped before every test so no stored currency
 * carries over. The feedback test runs a Python stub server on a free local port, points ApiClient
 * at it through a system property, and reads back what the stub logs. The @After hook stops that
 * process and drops ApiClient's static state again.
 */
package com.dalrebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalrebex.Constant.Constant_Variable;
import com.dalrebex.Interface.ApiClient;
import com.dalrebex.design.Design_Check_Eligiblity;
import com.dalrebex.design.Design_CurrentROI;
import com.dalrebex.design.Design_Dashboard;
import com.dalrebex.design.Design_DeveloperActivity;
import com.dalrebex.design.Design_Documents;
import com.dalrebex.design.Design_EMIPerLac;
import com.dalrebex.design.Design_FaqActivity;
import com.dalrebex.design.Design_Fragment_MainActivity;
import com.dalrebex.design.Design_ProfileActivity;
import com.dalrebex.design.FeedbackActivity;
import com.dalrebex.design.advance_emi.ActivityCalculateAdvanceEmi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private Process server;

    @Before
    public void clearCurrency() {
        // commit() writes at once, so no test starts with a currency left by an earlier one, and
        // an absent key reads back as the "" default the assertions use.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @After
    public void stopServer() throws Exception {
        // The process is killed first, then the property and ApiClient's fields are restored, and
        // only when a server was started.
        if (server != null) {
            server.destroy();
            System.clearProperty("api.base_url");
            resetApiClient();
        }
    }

    /** ApiClient keeps its address and Retrofit in static fields: start them afresh. */
    private static void resetApiClient() throws Exception {
        // Nulling both static fields keeps the next use from reusing an address or Retrofit built
        // before. A renamed field makes getDeclaredField throw, which fails the test.
        for (String name : new String[]{"instance", "retrofit"}) {
            Field field = ApiClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static Design_Dashboard home() {
        // setup() runs create, start and resume and makes the window visible, so views can be
        // clicked at once.
        return Robolectric.buildActivity(Design_Dashboard.class).setup().get();
    }

    private static Intent started(Activity a) {
        // Runs the work posted by the click first. getNextStartedActivity then removes the intent
        // from the queue, so each call sees a given start only once.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void menu(Activity a, int id) {
        // clickMenuItem passes the id to the activity's menu handling; idling afterwards lets any
        // dialog or start it posts take place.
        shadowOf(a).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeButtonsOpenTheirScreensWithTheirCode() {
        Design_Dashboard home = home();
        // Each row holds a view id, the screen it must start, and its "Position" extra. The four
        // calculator buttons share one tabbed screen, told apart by 1, 2, 3 and 5. The rest must
        // still send "Position" as an empty string, since assertEquals("", null) fails.
        Object[][] buttons = {
                {R.id.activity_dashboard_btn_emi, Design_Fragment_MainActivity.class, "1"},
                {R.id.activity_dashboard_btn_loanamount, Design_Fragment_MainActivity.class, "2"},
                {R.id.activity_dashboard_btn_tenure, Design_Fragment_MainActivity.class, "3"},
                {R.id.activity_dashboard_btn_compare, Design_Fragment_MainActivity.class, "5"},
                {R.id.activity_dashboard_btn_interest, ActivityCalculateAdvanceEmi.class, ""},
                {R.id.activity_dashboard_btn_profile, Design_ProfileActivity.class, ""},
                {R.id.activity_dashboard_btn_check_eligiblity, Design_Check_Eligiblity.class, ""},
                {R.id.activity_dashboard_btn_faq, Design_FaqActivity.class, ""},
                {R.id.activity_dashboard_btn_emi_per_lac, Design_EMIPerLac.class, ""},
                {R.id.activity_dashboard_btn_current_roi, Design_CurrentROI.class, ""},
                {R.id.activity_dashboard_btn_document, Design_Documents.class, ""},
                {R.id.activity_dashboard_btn_developer, Design_DeveloperActivity.class, ""}};
        for (Object[] button : buttons) {
            // All clicks go to one dashboard, and started() pops each intent, so every row checks
            // only the start its own click made.
            home.findViewById((Integer) button[0]).performClick();
            Intent intent = started(home);
            assertEquals(((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
            assertEquals(button[2], intent.getStringExtra("Position"));
        }

        // Back leaves only on a second press within 2 s.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Advancing the clock 2.1 s lets the first press's 2 s window lapse, so the next press
        // only arms it again and the press straight after finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void currencyChoiceIsStoredAndUsedByTheCalculator() {
        Design_Dashboard home = home();
        menu(home, R.id.currency_format);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.activity_currency_select_doller).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("doller", PreferenceManager.getDefaultSharedPreferences(home).getString("Currency", ""));
        Button loanAmount = home.findViewById(R.id.activity_dashboard_btn_loanamount);
        // getCompoundDrawables() is ordered left, top, right, bottom, so index 1 is the icon above
        // the button's text.
        assertEquals(R.mipmap.ic_doller, shadowOf(loanAmount.getCompoundDrawables()[1]).getCreatedFromResId());

        home.findViewById(R.id.activity_dashboard_btn_emi).performClick();
        // The EMI click's intent is built into the tabbed screen, which must read the stored
        // choice and show "$".
        Activity emi = Robolectric.buildActivity(Design_Fragment_MainActivity.class, started(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$", ((TextView) emi.findViewById(R.id.activity_calculate_emi_tv_cureency)).getText().toString());

        menu(home, R.id.currency_format);
        // There is no idle before these checks, so switching back to rupee must store the value
        // and restore the icon during the click itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.activity_currency_select_rupee).performClick();
        assertEquals("rupee", PreferenceManager.getDefaultSharedPreferences(home).getString("Currency", ""));
        assertEquals(R.mipmap.ic_loanamount, shadowOf(loanAmount.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void menuSharesUpdatesAndOpensDeveloperAndFeedback() {
        Design_Dashboard home = home();
        menu(home, R.id.share);
        Intent share = started(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constant_Variable.getShareMessage(home), share.getStringExtra(Intent.EXTRA_TEXT));

        menu(home, R.id.update);
        // The update item opens the store listing for this package by a market: URI rather than
        // naming a screen.
        assertEquals("market://details?id=com.dalrebex", started(home).getDataString());

        menu(home, R.id.developer);
        Intent developer = started(home);
        assertEquals(Design_DeveloperActivity.class.getName(), developer.getComponent().getClassName());
        // The developer intent is built into its screen; the WebView shadow records the last URL
        // loaded, which must be the bundled HTML page.
        Activity page = Robolectric.buildActivity(Design_DeveloperActivity.class, developer).setup().get();
        assertEquals("file:///android_asset/html/developer.html",
                shadowOf((WebView) page.findViewById(R.id.activity_wb_common)).getLastLoadedUrl());

        menu(home, R.id.feedback);
        assertEquals(FeedbackActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void feedbackReachesTheServerAndItsReplyIsShown() throws Exception {
        // The stub writes what it receives to this file, so it must stay empty until a send gets
        // through.
        File log = File.createTempFile("feedback", ".jsonl");
        log.deleteOnExit();
        int port;
        // Binding to port 0 lets the system pick a free port; the socket is closed again so the
        // stub can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Run from the project folder so the relative script path resolves; the stub's output
        // joins the test's own.
        server = new ProcessBuilder("python3", "stubs/feedback_server.py", String.valueOf(port), log.getPath())
                .directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        // Retries a connection every 100 ms until the stub accepts; after 10 s the assertTrue
        // fails rather than looping forever.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(100)) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                assertTrue("feedback server did not start", System.currentTimeMillis() < end);
            }
        }
        // The static state is dropped after the property is set, so the request goes to the stub
        // and not to an address built earlier.
        System.setProperty("api.base_url", "http://127.0.0.1:" + port + "/Api/MST_AppVersions/");
        resetApiClient();

        Design_Dashboard home = home();
        menu(home, R.id.feedback);
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, started(home)).setup().get();
        TextView name = form.findViewById(R.id.feedback_tv_name);
        TextView remark = form.findViewById(R.id.feedback_tv_remark);

        // An empty name is refused by the form; offline only the network alert shows.
        remark.setText("Nice app");
        form.findViewById(R.id.feedback_btn_send).performClick();
        // With the name empty, the send is refused on the form and the error is set on the name
        // field.
        assertEquals("Enter Name", name.getError().toString());
        name.setText("Asha");
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, only the no-connection alert shows, and the still-empty log
        // shows that no request left.
        shadowOf(cm).setActiveNetworkInfo(null);
        form.findViewById(R.id.feedback_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.error_message_internet_connection),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
        shadowOf(cm).setActiveNetworkInfo(online);

        ((TextView) form.findViewById(R.id.feedback_tv_mobile)).setText("9876543210");
        ((TextView) form.findViewById(R.id.feedback_tv_email)).setText("asha@example.com");
        // A double tap sends twice; both waiting dialogs close when the replies come.
        form.findViewById(R.id.feedback_btn_send).performClick();
        form.findViewById(R.id.feedback_btn_send).performClick();
        // Replies are handled on the main looper, so it is idled every 50 ms until both success
        // toasts appear or 10 s pass.
        for (long end = System.currentTimeMillis() + 10000;
             ShadowToast.shownToastCount() < 2 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Every dialog shown during the test is scanned, so a waiting dialog left open by
            // either send fails the test, not just the latest one.
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
        assertEquals("Your message has been sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        String saved = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The checks expect each field logged as "Key": "value" with one space after the colon;
        // the saved text is the failure message, so a mismatch shows what was logged.
        assertTrue(saved, saved.contains("\"PersonName\": \"Asha\"") && saved.contains("\"Message\": \"Nice app\"")
                && saved.contains("\"Mobile\": \"9876543210\"") && saved.contains("\"Email\": \"asha@example.com\""));
    }
}
