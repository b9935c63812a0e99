/*
 * Robolectric tests that drive the home-loan screens the way a user would. Each screen is built
 * from the intent its dashboard button starts. The tests type into fields, click, and then read
 * views, dialogs, started intents, WebView URLs and the local ROI table. The @Before and @After
 * hooks reset static fields and a system property, because these outlive a single test. The
 * eligibility test is one long sequence: it calculates, shares, opens the history, reloads a row,
 * clears the history and recalculates, and each step relies on the state left by the one before.
 */
package com.dalrebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrebex.Databasehelper.DB_ROI;
import com.dalrebex.Model.Model_ROI;
import com.dalrebex.design.Design_CheckEligiblity_Log;
import com.dalrebex.design.Design_Check_Eligiblity;
import com.dalrebex.design.Design_CurrentROI;
import com.dalrebex.design.Design_Dashboard;
import com.dalrebex.design.Design_Documents;
import com.dalrebex.design.Design_EMIPerLac;
import com.dalrebex.design.Design_FaqActivity;
import com.dalrebex.design.ROIActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EligibilityAndPagesTest {

    /**
     * The static button type and log id on the eligibility screen would otherwise carry one test's
     * values into the next and change what the form does on return.
     */
    @Before
    public void resetStatics() {
        Design_Check_Eligiblity._btnType = "";
        Design_Check_Eligiblity.LogID = 0;
    }

    /**
     * Only the ROI test sets this property, but clearing it after every test keeps later tests
     * from reading a file that a finished test pointed to.
     */
    @After
    public void resetFirebaseFile() {
        System.clearProperty("firebase.database.file");
    }

    /**
     * Runs the main-looper tasks that clicks and lifecycle calls have posted, so that views and
     * started intents are settled before they are checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the home button and gives the intent it starts. */
    private static Intent fromHome(int buttonId) {
        // Builds a full dashboard each time, so the returned intent carries whatever extras the
        // button adds, just as it would on a device.
        Design_Dashboard home = Robolectric.buildActivity(Design_Dashboard.class).setup().get();
        home.findViewById(buttonId).performClick();
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Sets text directly, without key events, so any text watchers fire exactly as they would for
     * a paste.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String url(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /**
     * Expected values, traced: the new EMI of 16,000 fits 35% of 60,000 less the 5,000 existing
     * EMI. At 9% over 20 years (240 months) the EMI per lakh is 899.73, so the salary limit is
     * 16,000 / 899.73 × 1,00,000 = 17,78,319.26. The property limit is 60% of 30,00,000 =
     * 18,00,000, and the agreement limit is 80% of 25,00,000 = 20,00,000. The smallest of the
     * three, the salary limit, is the minimum.
     */
    @Test
    public void eligibilityShowsLoanLimitsKeepsHistoryAndShares() {
        ActivityController<Design_Check_Eligiblity> controller =
                Robolectric.buildActivity(Design_Check_Eligiblity.class, fromHome(R.id.activity_dashboard_btn_check_eligiblity)).setup();
        Design_Check_Eligiblity a = controller.get();
        click(a, R.id.activity__eligible_btn_calculate);
        // With every field empty, the calculate button only flags salary, and the result block
        // stays hidden.
        assertEquals("Enter Salary", a.edSalary.getError().toString());
        assertEquals(View.GONE, a.findViewById(R.id.activity_eligible_ll_result).getVisibility());

        type(a, R.id.eligiblity_salary_ed_salary, "60000");
        type(a, R.id.eligiblity_salary_ed_existing_emi, "5000");
        type(a, R.id.eligiblity_salary_ed_interest_rate, "9");
        type(a, R.id.eligiblity_salary_ed_year, "20");
        type(a, R.id.eligiblity_property_ed_property_value, "3000000");
        type(a, R.id.eligiblity_document_ed_agreement_value, "2500000");
        click(a, R.id.activity__eligible_btn_calculate);
        assertEquals("16,000.00", text(a, R.id.eligiblity_salary_ed_newpossible_emi));
        assertEquals("\u20B917,78,319.26", text(a, R.id.activity__eligible_tv_loan_based_on_salary));
        assertEquals("\u20B918,00,000.00", text(a, R.id.activity__eligible_tv_property));
        assertEquals("\u20B920,00,000.00", text(a, R.id.activity__eligible_tv_agreement));
        assertEquals("\u20B9899.73", text(a, R.id.activity__eligible_tv_emi_per_lac));
        assertEquals("\u20B917,78,319.26", text(a, R.id.activity__eligible_tv_minimum));
        assertEquals("\u20B916,000.00 )", text(a, R.id.activity__eligible_tv_emi));

        // Share asks a name and sends the result as text.
        click(a, R.id.activity_pre_payment_btn_share);
        // The share button opens a name dialog first. Saving it starts a chooser that wraps the
        // text intent, so the shared text is read from EXTRA_INTENT.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((TextView) nameDialog.findViewById(R.id.dialog_pdfsave_ed_name)).setText("Ravi");
        nameDialog.findViewById(R.id.dialog_pdfsave_btn_save).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("*Home Loan Eligiblity For Ravi (Salaried Person)*")
                && shared.contains("*Minimum Eligible Loan Amount is \u20B917,78,319.26 with \u20B916,000.00  EMI*"));

        // The history screen lists the row; tapping it reloads the values into the form.
        click(a, R.id.activity__eligible_btn_history);
        Intent history = shadowOf(a).getNextStartedActivity();
        // Moves the form into the background, as launching the log screen would, so that
        // restarting it later runs its return-from-history path.
        controller.pause().stop();
        Design_CheckEligiblity_Log log = Robolectric.buildActivity(Design_CheckEligiblity_Log.class, history).setup().get();
        ListView list = log.findViewById(R.id.activity_eligible_lv_log);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("\u20B917,78,319.26", ((TextView) row.findViewById(R.id.activity_eligiblelog_tv_minimum)).getText().toString());
        // Emptying the salary before the row is tapped proves that the 60,000 seen later comes
        // from the saved row, not from text left in the field.
        type(a, R.id.eligiblity_salary_ed_salary, "");
        // Tapping a row finishes the log screen; the form picks the row up when it comes back to
        // the front.
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        assertTrue(log.isFinishing());
        controller.restart().start().resume();
        idle();
        // The reloaded salary comes back with digit grouping, and the stored minimum is shown
        // again without a new calculation.
        assertEquals("60,000", text(a, R.id.eligiblity_salary_ed_salary));
        assertEquals("\u20B917,78,319.26", text(a, R.id.activity__eligible_tv_minimum));
        // the row is loaded once: what is typed afterwards stays on the next return
        type(a, R.id.eligiblity_salary_ed_year, "15");
        // A second pause and resume must not apply the row again. The year typed after the reload,
        // 15, has to survive it.
        controller.pause().resume();
        assertEquals("15", text(a, R.id.eligiblity_salary_ed_year));

        // Its menu clears the history.
        click(a, R.id.activity__eligible_btn_history);
        // A fresh log screen still shows the one saved row before the clear-log menu item and its
        // confirmation empty the list.
        log = Robolectric.buildActivity(Design_CheckEligiblity_Log.class, shadowOf(a).getNextStartedActivity()).setup().get();
        list = log.findViewById(R.id.activity_eligible_lv_log);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(log).clickMenuItem(R.id.menu_clear_log);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());

        // 40% of the salary and no existing EMI: the property and agreement limits tie under the
        // salary limit, and that tie is the minimum.
        type(a, R.id.eligible_salary_sp_emi_percentage, "40");
        type(a, R.id.eligiblity_salary_ed_existing_emi, "");
        type(a, R.id.eligiblity_document_ed_agreement_value, "2250000");
        click(a, R.id.activity__eligible_btn_calculate);
        assertEquals("24,000.00", text(a, R.id.eligiblity_salary_ed_newpossible_emi));
        assertEquals("\u20B918,00,000.00", text(a, R.id.activity__eligible_tv_agreement));
        assertEquals("\u20B918,00,000.00", text(a, R.id.activity__eligible_tv_minimum));
    }

    @Test
    public void emiPerLakhForTypedRateAndTenure() {
        // The tenure here is typed in months, unlike the years field on the eligibility screen.
        Design_EMIPerLac a = Robolectric.buildActivity(Design_EMIPerLac.class, fromHome(R.id.activity_dashboard_btn_emi_per_lac)).setup().get();
        // Both empty fields get their own error on one click, and the answer block stays hidden.
        click(a, R.id.emi_per_lac_btn_calculate);
        assertEquals("Enter Tenure", ((TextView) a.findViewById(R.id.emi_per_lac_ed_tenure)).getError().toString());
        assertEquals("Enter Interest", ((TextView) a.findViewById(R.id.emi_per_lac_ed_interest)).getError().toString());
        assertEquals(View.GONE, a.findViewById(R.id.emi_per_lac_ll_visible).getVisibility());

        type(a, R.id.emi_per_lac_ed_interest, "10");
        type(a, R.id.emi_per_lac_ed_tenure, "120");
        click(a, R.id.emi_per_lac_btn_calculate);
        assertEquals(View.VISIBLE, a.findViewById(R.id.emi_per_lac_ll_visible).getVisibility());
        // At 10% a year, the monthly rate is 0.10 / 12; over 120 months the standard EMI formula
        // gives 1,321.51 per lakh. The amount is formatted with a space after the rupee sign.
        assertEquals("\u20B9 1,321.51", text(a, R.id.emi_per_lac_answer_emi));
    }

    @Test
    public void faqQuestionsExpandToTheirAnswers() {
        Design_FaqActivity a = Robolectric.buildActivity(Design_FaqActivity.class, fromHome(R.id.activity_dashboard_btn_faq)).setup().get();
        ExpandableListView list = a.findViewById(R.id.lvExp);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // With no group expanded, child view 1 is the second question.
        View question = list.getChildAt(1);
        assertEquals("How to Calculate EMI ?", ((TextView) question.findViewById(android.R.id.text1)).getText().toString());
        list.performItemClick(question, 1, list.getItemIdAtPosition(1));
        idle();
        assertTrue(list.isGroupExpanded(1));
        // Expanding a group does not add its child view until the list is measured and laid out
        // again. After that, the answer sits at child index 2, right under its question.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String answer = ((TextView) list.getChildAt(2).findViewById(android.R.id.text1)).getText().toString();
        assertTrue(answer, answer.startsWith("The mathematical formula for calculating EMIs is:"));
    }

    @Test
    public void documentsShowBothPagesAndShareTheCurrentOne() {
        Design_Documents a = Robolectric.buildActivity(Design_Documents.class, fromHome(R.id.activity_dashboard_btn_document)).setup().get();
        idle();
        TabLayout tabs = a.findViewById(R.id.document_main_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Salaried", tabs.getTabAt(0).getText().toString());
        // The fragment manager lists the pager's pages in tab order, so index 0 is the salaried
        // page and index 1 the business page.
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        assertEquals("file:///android_asset/html/doc_salaried.html", url(pages.get(0).getView().findViewById(R.id.activity_wb_common)));
        assertEquals("file:///android_asset/html/doc_business.html", url(pages.get(1).getView().findViewById(R.id.activity_wb_common)));

        shadowOf(a).clickMenuItem(R.id.share);
        // The share text depends on the page the pager is showing. Selecting the second tab moves
        // the pager to item 1 and switches the text to the self-employed list.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("Documents Required for Salaried Person"));
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.document_main_viewpager)).getCurrentItem());
        shadowOf(a).clickMenuItem(R.id.share);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("Documents Required for Self Employed"));
    }

    @Test
    public void currentRoiShowsItsPage() {
        Design_CurrentROI a = Robolectric.buildActivity(Design_CurrentROI.class, fromHome(R.id.activity_dashboard_btn_current_roi)).setup().get();
        assertEquals("file:///android_asset/html/roi.html", url(a.findViewById(R.id.activity_wb_common)));
    }

    @Test
    public void bankRoiListShowsCacheThenReplacesItFromFirebase() throws Exception {
        DB_ROI db = new DB_ROI(RuntimeEnvironment.getApplication());
        // Seeds the cache with one row so that the first screen has something to show before any
        // remote data exists.
        db.addROI(new Model_ROI("Old Bank", "7.00", "7.10", "7.20", 1));
        File json = File.createTempFile("firebase", ".json");
        json.deleteOnExit();
        // The property points at a path that is never created, so the first screen can only show
        // the cached Old Bank row.
        System.setProperty("firebase.database.file", json.getPath() + ".missing");
        ROIActivity a = Robolectric.buildActivity(ROIActivity.class).setup().get();
        idle();
        RecyclerView list = a.findViewById(R.id.rvRoi);
        assertEquals(1, list.getChildCount());
        assertEquals("Old Bank", ((TextView) list.getChildAt(0).findViewById(R.id.list_roi_tv_bank_name)).getText().toString());

        // First Bank is written second in the JSON but must be listed first. Both its Sequence of
        // 1 and its name put it ahead.
        Files.write(json.toPath(), ("{\"Second Bank\": {\"30 Lakhs\": \"8.60\", \"30-70 Lakhs\": \"8.70\", \"70 Lakhs\": \"8.80\", \"Sequence\": 2},"
                + " \"First Bank\": {\"30 Lakhs\": \"8.40\", \"30-70 Lakhs\": \"8.50\", \"70 Lakhs\": \"8.55\", \"Sequence\": 1}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", json.getPath());
        a = Robolectric.buildActivity(ROIActivity.class).setup().get();
        idle();
        list = a.findViewById(R.id.rvRoi);
        // The RecyclerView adds its row views only after it has been measured and laid out at a
        // real size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("First Bank", ((TextView) first.findViewById(R.id.list_roi_tv_bank_name)).getText().toString());
        assertEquals("8.40", ((TextView) first.findViewById(R.id.list_roi_tv_lakhs30)).getText().toString());
        assertEquals("8.50", ((TextView) first.findViewById(R.id.list_roi_tv_lakhs30_70)).getText().toString());
        assertEquals("8.55", ((TextView) first.findViewById(R.id.list_roi_tv_lakhs70)).getText().toString());
        assertEquals("Second Bank", ((TextView) list.getChildAt(1).findViewById(R.id.list_roi_tv_bank_name)).getText().toString());
        // Two rows, not three: the remote data replaced the cached Old Bank row rather than adding
        // to it.
        assertEquals(2, db.getAllROI().size());

        // A screen left before Firebase answers no longer rewrites the cache.
        db.deleteAll();
        // The screen is created and destroyed at once, and then pending tasks are run. An empty
        // table shows that a result arriving after destroy is not written to the cache.
        Robolectric.buildActivity(ROIActivity.class).create().destroy();
        idle();
        assertEquals(0, db.getAllROI().size());
    }
}
