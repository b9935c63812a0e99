/*
 * Drives the five calculator pages of Design_Fragment_MainActivity as a user would, starting each
 * time from the home screen's buttons. open builds a fresh home screen and tab host, keeping the
 * host's ActivityController in controller and the activity in main. The helpers type, click, text
 * and error act on a fragment's view, and every click is followed by idling the main looper.
 * Results are read from shown text, field errors, toasts and dialogs. What was stored is checked
 * through DB_History, DB_LoanComparsionLog, the log screens and the saved-loans list. A log row is
 * reloaded by stopping the tab host, building the log from the started intent, tapping the row and
 * restarting the host.
 */
package com.dalrebex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalrebex.Adapter.ViewPagerAdapter;
import com.dalrebex.Databasehelper.DB_History;
import com.dalrebex.Databasehelper.DB_LoanComparsionLog;
import com.dalrebex.Fragment.Fragment_CompareActivity;
import com.dalrebex.Utility.Utility_CalculateAmount;
import com.dalrebex.design.Design_Dashboard;
import com.dalrebex.design.Design_EmiLog;
import com.dalrebex.design.Design_Fragment_MainActivity;
import com.dalrebex.design.Design_InterestLog;
import com.dalrebex.design.Design_LoanComparsionLog;
import com.dalrebex.design.Design_LoanLog;
import com.dalrebex.design.Design_ProfileActivity;
import com.dalrebex.design.Design_ProfileEditActivity;
import com.dalrebex.design.Design_TenureLog;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.google.android.material.tabs.TabLayout;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The five calculator tabs of Design_Fragment_MainActivity, opened from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTabsTest {

    /**
     * Page indices of the pager; open asserts that the pager lands on the one asked for.
     */
    static final int EMI = 0, LOAN = 1, TENURE = 2, ROI = 3, COMPARE = 4;

    /**
     * Set by each open call and replaced by the next. reloadFirstLogRow and the share test drive
     * the tab host's lifecycle through controller, and started reads intents from main.
     */
    ActivityController<Design_Fragment_MainActivity> controller;
    Design_Fragment_MainActivity main;

    @Before
    public void clearCurrency() throws Exception {
        // Clearing removes any stored currency. Unless a test stores one, the screens show ₹
        // amounts with lakh grouping, which is what the assertions expect.
        // FileProviderRoots.forget also runs before each test.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        FileProviderRoots.forget();
    }

    static void idle() {
        // Runs everything posted to the main looper, so work a click posts has finished before the
        // test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the tab host from the home screen's button; the ROI tab is then chosen on the tab bar. */
    Fragment open(int tab) {
        // Each call builds a new home screen and a new tab host, so a test that opens twice works
        // with the second host from then on.
        Design_Dashboard home = Robolectric.buildActivity(Design_Dashboard.class).setup().get();
        // The ROI slot reuses the EMI button, since the ROI page is chosen afterwards by tapping
        // its tab.
        int[] buttons = {R.id.activity_dashboard_btn_emi, R.id.activity_dashboard_btn_loanamount,
                R.id.activity_dashboard_btn_tenure, R.id.activity_dashboard_btn_emi, R.id.activity_dashboard_btn_compare};
        home.findViewById(buttons[tab]).performClick();
        // setup takes the tab host through its lifecycle to resumed, using the intent the home
        // button recorded with its extras.
        controller = Robolectric.buildActivity(Design_Fragment_MainActivity.class, started(home)).setup();
        main = controller.get();
        idle();
        if (tab == ROI) {
            ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(ROI).select();
            idle();
        }
        // Confirms that the button's intent put the pager on the requested page, for example the
        // tenure button on page 2.
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        return fragment(tab);
    }

    Fragment fragment(int tab) {
        // Reads the page's fragment from the adapter. The helpers call getView() on it, so it must
        // be the instance attached to the pager, with its view already created.
        return ((ViewPagerAdapter) ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter()).getItem(tab);
    }

    static Intent started(Activity a) {
        // Idles first so that a start posted by the click is recorded. Each call consumes the next
        // recorded intent, so two starts need two calls, and a click that started nothing fails
        // here.
        idle();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * setText runs the field's text watchers; this is how the amount field turns "100000" into
     * "1,00,000".
     */
    static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the text exactly, spaces included, so assertions compare the whole string.
     */
    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Null means the field has no error set.
     */
    static String error(Fragment f, int id) {
        CharSequence error = ((TextView) f.getView().findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Opens the log screen, taps its first row and comes back to the tab host. */
    void reloadFirstLogRow(Fragment f, int logButton, Class<? extends Activity> logClass, int listId, int rows) {
        // The log button must start exactly the expected log class.
        click(f, logButton);
        Intent intent = started(main);
        assertEquals(logClass.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the tab host mirrors leaving it for the log screen. Restarting it
        // after the row tap lets its return path run before the caller checks the reloaded values.
        controller.pause().stop();
        Activity log = Robolectric.buildActivity(logClass, intent).setup().get();
        ListView list = log.findViewById(listId);
        // rows is the number of rows the log must list at this moment.
        assertEquals(rows, list.getAdapter().getCount());
        // Tapping a row must finish the log screen.
        shadowOf(list).performItemClick(0);
        assertTrue(log.isFinishing());
        controller.restart().start().resume();
        idle();
    }

    /**
     * Fills every field of the save dialog, presses save and idles, so the save and its toast have
     * happened when this returns.
     */
    static void fillSaveDialog(Dialog dialog) {
        ((EditText) dialog.findViewById(R.id.custom_dialogbox_loan_name)).setText("Car");
        ((EditText) dialog.findViewById(R.id.custom_dialogbox_bank_name)).setText("SBI");
        ((EditText) dialog.findViewById(R.id.custom_dialogbox_loan_date)).setText("1/1/2024");
        ((EditText) dialog.findViewById(R.id.custom_dialogbox_emi_date)).setText("5/2/2024");
        dialog.findViewById(R.id.custom_dialogbox_btn_save).performClick();
        idle();
    }

    static ListView profileList() {
        // Opens the saved-loans list with an empty Position extra.
        Design_ProfileActivity profile = Robolectric.buildActivity(Design_ProfileActivity.class,
                new Intent().putExtra("Position", "")).setup().get();
        return profile.findViewById(R.id.profile_listview);
    }

    static String row(ListView list, int position, int id) {
        // Builds a fresh row from the adapter without a recycled view, so the check does not
        // depend on rows being laid out on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void emiTabComputesEmiTotalsWordsAndLogsIt() {
        Fragment f = open(EMI);
        // Typing the amount alone already groups it and writes it in words.
        type(f, R.id.activity_calculate_emi_ed_amount, "100000");
        assertEquals("1,00,000", text(f, R.id.activity_calculate_emi_ed_amount));
        assertEquals("One Lakh", text(f, R.id.activity_calculate_emi_tv_amountword));
        type(f, R.id.activity_calculate_emi_ed_interest, "12");
        // Tenure "1" is in years; the schedule below receives it as 12 months.
        type(f, R.id.activity_calculate_emi_ed_tenure, "1");
        click(f, R.id.activity_calculate_emi_btn_calculate);

        // The figures agree: 1,00,000 + 6,619 = 1,06,619. Also 1,00,000 / 1,06,619 = 93.79% and
        // 6,619 / 1,06,619 = 6.21%.
        assertEquals("₹ 8,885", text(f, R.id.result_view_emi));
        assertEquals("₹ 1,00,000", text(f, R.id.result_view_principal_amount));
        assertEquals("₹ 6,619", text(f, R.id.result_view_interest_amount));
        assertEquals("₹ 1,06,619", text(f, R.id.result_view_total_payable));
        assertEquals("(93.79%)", text(f, R.id.result_view_principal_amount_percentage));
        assertEquals("(6.21%)", text(f, R.id.result_view_interest_amount_percentage));
        // The result block is shown only after a successful calculation.
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.calculateemi_ll_visible).getVisibility());

        // The same loan in months gives the same EMI; the schedule opens for it.
        click(f, R.id.activity_calculate_emi_btn_months);
        type(f, R.id.activity_calculate_emi_ed_tenure, "12");
        click(f, R.id.activity_calculate_emi_btn_calculate);
        assertEquals("₹ 8,885", text(f, R.id.result_view_emi));
        // The amount is changed after calculating; the change must not reach the schedule.
        type(f, R.id.activity_calculate_emi_ed_amount, "200000");
        click(f, R.id.activity_calculate_emi_btn_viewstatistics);
        Intent schedule = started(main);
        assertEquals(Design_ProfileStatisticsActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("12", schedule.getStringExtra("tenure"));
        // the schedule is of the calculated loan, not of an amount typed after
        assertEquals("1,00,000", schedule.getStringExtra("amount"));
        // Both calculations were logged under "Emi".
        assertEquals(2, new DB_History(main).getCountOfScreenHistory("Emi"));
    }

    @Test
    public void loanAmountTabComputesPrincipalFromEmi() {
        Fragment f = open(LOAN);
        type(f, R.id.activity_calculate_amount_ed_emi, "1000");
        type(f, R.id.activity_calculate_amount_ed_interest, "12");
        type(f, R.id.activity_calculate_amount_ed_tenure, "1");
        // Asking for the schedule before any result only shows a toast.
        click(f, R.id.activity_calculate_loan_amount_btn_view_activity);
        assertEquals("View Statistics After Calculate LoanAmount", ShadowToast.getTextOfLatestToast());
        click(f, R.id.activity_calculate_amount_btn_calculate);

        // On this tab the first result field shows the computed loan amount, so it repeats the
        // principal. The tenure is 1 year, so there are 12 EMIs: 12 × 1,000 = 12,000 in total, and
        // 12,000 − 11,255 = 745 of interest.
        assertEquals("₹ 11,255", text(f, R.id.result_view_emi));
        assertEquals("₹ 11,255", text(f, R.id.result_view_principal_amount));
        assertEquals("₹ 745", text(f, R.id.result_view_interest_amount));
        assertEquals("₹ 12,000", text(f, R.id.result_view_total_payable));
        assertEquals(1, new DB_History(main).getCountOfScreenHistory("LoanAmount"));

        // the schedule is of the calculated loan, not of an EMI typed after
        type(f, R.id.activity_calculate_amount_ed_emi, "2000");
        click(f, R.id.activity_calculate_loan_amount_btn_view_activity);
        Intent schedule = started(main);
        // The schedule gets the grouped EMI, and the tenure in months: 12 for the 1 year typed.
        assertEquals("1,000", schedule.getStringExtra("emi"));
        assertEquals("12", schedule.getStringExtra("tenure"));
        // no interest: the EMI times the months
        assertEquals(12000, new Utility_CalculateAmount().getamount("1,000", "12", "0"), 0.001);
    }

    @Test
    public void tenureTabComputesMonthsAndAlertsOnTooSmallEmi() {
        Fragment f = open(TENURE);
        type(f, R.id.activity_calculate_tenure_ed_amount, "100000");
        type(f, R.id.activity_calculate_tenure_ed_emi, "10000");
        type(f, R.id.activity_calculate_tenure_ed_interest, "12");
        click(f, R.id.activity_calculate_tenure_btn_calculate);

        // Here the first result field shows the number of months: 11, for 10,000 a month against
        // 1,00,000 at 12%.
        assertEquals("11", text(f, R.id.result_view_emi));
        assertEquals("₹ 1,00,000", text(f, R.id.result_view_principal_amount));
        assertEquals("₹ 5,898", text(f, R.id.result_view_interest_amount));
        assertEquals(1, new DB_History(main).getCountOfScreenHistory("Tenure"));

        // At 12% a year, 1,00,000 earns 1% or 1,000 of interest a month. A 500 EMI never covers
        // that, so there is no tenure and an alert names the floor.
        type(f, R.id.activity_calculate_tenure_ed_emi, "500");
        click(f, R.id.activity_calculate_tenure_btn_calculate);
        // Only the start of the message is compared.
        android.app.AlertDialog alert = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("Enter your EMI more than 1000.04"));

        // above that floor, yet no whole unit of principal: 1,006 of interest takes all 1,006
        type(f, R.id.activity_calculate_tenure_ed_emi, "1006");
        // 12.07% a year on 1,00,000 is about 1,005.83 a month, so an EMI of 1,006 repays almost
        // nothing.
        type(f, R.id.activity_calculate_tenure_ed_interest, "12.07");
        click(f, R.id.activity_calculate_tenure_btn_calculate);
        alert = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Entered values is invalid you should increase Loan Amount or decrease EMI", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void roiTabComputesRate() {
        Fragment f = open(ROI);
        type(f, R.id.activity_calculate_interest_ed_amount, "100000");
        type(f, R.id.activity_calculate_interest_ed_emi, "8885");
        type(f, R.id.activity_calculate_interest_ed_tenure, "1");
        click(f, R.id.activity_calculate_interest_btn_calculate);

        // The first result field holds the rate, 12 here. The total is 12 × 8,885 = 1,06,620, so
        // the interest is 6,620. The EMI tab shows 6,619 for the same loan because its total comes
        // from an unrounded 8,884.88: 12 × 8,884.88 = 1,06,618.56.
        assertEquals("12", text(f, R.id.result_view_emi));
        assertEquals("₹ 6,620", text(f, R.id.result_view_interest_amount));
        assertEquals("₹ 1,06,620", text(f, R.id.result_view_total_payable));
        assertEquals(1, new DB_History(main).getCountOfScreenHistory("Interest"));
    }

    @Test
    public void roiTabGroupsItsTotalsByTheCurrency() {
        // Stored after the @Before clear and before open, so the new tab host reads "doller".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Currency", "doller").commit();
        Fragment f = open(ROI);
        type(f, R.id.activity_calculate_interest_ed_amount, "100000");
        type(f, R.id.activity_calculate_interest_ed_emi, "8885");
        type(f, R.id.activity_calculate_interest_ed_tenure, "1");
        click(f, R.id.activity_calculate_interest_btn_calculate);

        assertEquals("$ 6,620", text(f, R.id.result_view_interest_amount));
        // Dollar grouping in threes gives 106,620 where rupee grouping gives 1,06,620.
        assertEquals("$ 106,620", text(f, R.id.result_view_total_payable));
    }

    @Test
    public void compareTabComparesReducingWithFlatAfterCopyingLoanOne() {
        Fragment f = open(COMPARE);
        type(f, R.id.activity_compare_loan1_et_amount, "100000");
        type(f, R.id.activity_compare_loan1_et_interest, "12");
        type(f, R.id.activity_compare_loan1_et_tenure, "12");
        MaterialBetterSpinner type1 = f.getView().findViewById(R.id.activity_compare_loan1_sp_type_emi);
        MaterialBetterSpinner type2 = f.getView().findViewById(R.id.activity_compare_loan2_sp_type_emi);
        // setText with false sets the spinner's text without filtering its list. Adapter item 1 is
        // the type that loan 2 later reads as "Reducing".
        type1.setText((CharSequence) type1.getAdapter().getItem(1), false);
        // Each copy button copies one loan 1 value into loan 2, the grouped amount and the type
        // included.
        for (int copy : new int[]{R.id.loancomparsion_btn_amount, R.id.loancomparsion_btn_insterest,
                R.id.loancomparsion_btn_tenure, R.id.loancomparsion_btn_type_emi}) {
            click(f, copy);
        }
        assertEquals("1,00,000", text(f, R.id.activity_compare_loan2_ed_amount));
        assertEquals("12", text(f, R.id.activity_compare_loan2_ed_interest));
        assertEquals("12", text(f, R.id.activity_compare_loan2_ed_tenure));
        assertEquals("Reducing", type2.getText().toString());
        // Item 0 switches loan 2 to the other type, and the flat figures follow. 12% of 1,00,000
        // for one year is 12,000 of interest, and 1,12,000 / 12 gives 9,333 a month.
        type2.setText((CharSequence) type2.getAdapter().getItem(0), false);
        click(f, R.id.activity_compare_btn_calculate);

        assertEquals("₹ 8,885", text(f, R.id.activity_compare_loan1_tv_emi));
        assertEquals("₹ 6,619", text(f, R.id.activity_compare_loan1_tv_total_interest_payable));
        assertEquals("₹ 1,06,619", text(f, R.id.activity_compare_loan1_tv_total_payment));
        assertEquals("₹ 9,333", text(f, R.id.activity_compare_loan2_tv_emi));
        assertEquals("₹ 12,000", text(f, R.id.activity_compare_loan2_tv_total_interest_payable));
        assertEquals("₹ 1,12,000", text(f, R.id.activity_compare_loan2_tv_total_payment));
        // The differences are 9,333 − 8,885 = 448 a month, 12,000 − 6,619 = 5,381 of interest and
        // 1,12,000 − 1,06,619 = 5,381 in total.
        assertEquals("₹ 448.00", text(f, R.id.loancomparsion_tv_diff));
        assertEquals("₹ 5,381.00", text(f, R.id.loancomparsion_tv_diffpayable));
        assertEquals("₹ 5,381.00", text(f, R.id.loancomparsion_tv_difftotal));
        // One calculation leaves one comparison row, so the highest ID is 1.
        assertEquals(1, new DB_LoanComparsionLog(main).getMaxID());
    }

    @Test
    public void eachTabsLogListsItsRowAndReloadsItIntoTheTab() {
        // Each row holds the tab, its three input fields, its calculate, reset and log buttons,
        // the log screen and its list, the result field, and the result that the log row must
        // bring back.
        Object[][] tabs = {
                {EMI, new int[]{R.id.activity_calculate_emi_ed_amount, R.id.activity_calculate_emi_ed_interest, R.id.activity_calculate_emi_ed_tenure},
                        R.id.activity_calculate_emi_btn_calculate, R.id.activity_calculate_emi_btn_reset, R.id.calculateemi_btn_log,
                        Design_EmiLog.class, R.id.emilog_lv_log, R.id.result_view_emi, "₹ 8,885"},
                {LOAN, new int[]{R.id.activity_calculate_amount_ed_emi, R.id.activity_calculate_amount_ed_interest, R.id.activity_calculate_amount_ed_tenure},
                        R.id.activity_calculate_amount_btn_calculate, R.id.activity_calculate_amount_btn_reset, R.id.calculateloanamount_btn_log,
                        Design_LoanLog.class, R.id.list_loanlog, R.id.result_view_emi, "₹ 11,255"},
                {TENURE, new int[]{R.id.activity_calculate_tenure_ed_amount, R.id.activity_calculate_tenure_ed_emi, R.id.activity_calculate_tenure_ed_interest},
                        R.id.activity_calculate_tenure_btn_calculate, R.id.activity_calculate_tenure_btn_reset, R.id.calculatetenure_btn_log,
                        Design_TenureLog.class, R.id.tenurelog_lv_log, R.id.result_view_emi, "11"},
                {ROI, new int[]{R.id.activity_calculate_interest_ed_amount, R.id.activity_calculate_interest_ed_emi, R.id.activity_calculate_interest_ed_tenure},
                        R.id.activity_calculate_interest_btn_calculate, R.id.activity_calculate_interest_btn_reset, R.id.calculateinterest_btn_log,
                        Design_InterestLog.class, R.id.interestlog_lv_log, R.id.result_view_emi, "12"},
        };
        // Inputs per tab, in the order of its fields; the results match the single-tab tests
        // above.
        String[][] inputs = {{"100000", "12", "1"}, {"1000", "12", "1"}, {"100000", "10000", "12"}, {"100000", "8885", "1"}};
        for (int i = 0; i < tabs.length; i++) {
            Object[] t = tabs[i];
            Fragment f = open((Integer) t[0]);
            int[] fields = (int[]) t[1];
            for (int k = 0; k < 3; k++) {
                type(f, fields[k], inputs[i][k]);
            }
            // The first field is kept as shown after formatting, for example "1,00,000".
            String shown = text(f, fields[0]);
            click(f, (Integer) t[2]);
            // Reset must empty the fields, so whatever appears after the reload comes from the
            // log.
            click(f, (Integer) t[3]);
            assertEquals("", text(f, fields[0]));
            reloadFirstLogRow(f, (Integer) t[4], (Class<? extends Activity>) t[5], (Integer) t[6], 1);
            // The reload must leave the pager on the same tab and refill both the input and the
            // result.
            assertEquals(t[0], ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
            assertEquals(shown, text(f, fields[0]));
            assertEquals(t[8], text(f, (Integer) t[7]));
        }

        // The compare tab is checked separately because it has six fields and two type spinners.
        Fragment f = open(COMPARE);
        type(f, R.id.activity_compare_loan1_et_amount, "100000");
        type(f, R.id.activity_compare_loan1_et_interest, "12");
        type(f, R.id.activity_compare_loan1_et_tenure, "12");
        type(f, R.id.activity_compare_loan2_ed_amount, "200000");
        type(f, R.id.activity_compare_loan2_ed_interest, "10");
        // Loan 2's tenure is in months here. Flat 10% on 2,00,000 over 24 months is 40,000 of
        // interest, and 2,40,000 / 24 = 10,000 a month, as checked after the reload.
        type(f, R.id.activity_compare_loan2_ed_tenure, "24");
        ((MaterialBetterSpinner) f.getView().findViewById(R.id.activity_compare_loan1_sp_type_emi)).setText("Reducing", false);
        ((MaterialBetterSpinner) f.getView().findViewById(R.id.activity_compare_loan2_sp_type_emi)).setText("Flat", false);
        click(f, R.id.activity_compare_btn_calculate);
        click(f, R.id.activity_compare_btn_reset);
        // After the reset, the reloaded row must restore loan 2's amount and both EMIs.
        reloadFirstLogRow(f, R.id.activity_compare_btn_log, Design_LoanComparsionLog.class, R.id.loanComparsion_ll_log, 1);
        assertEquals("2,00,000", text(f, R.id.activity_compare_loan2_ed_amount));
        assertEquals("₹ 8,885", text(f, R.id.activity_compare_loan1_tv_emi));
        assertEquals("₹ 10,000", text(f, R.id.activity_compare_loan2_tv_emi));
    }

    @Test
    public void clearingOneLogKeepsTheOthers() {
        Fragment emi = open(EMI);
        type(emi, R.id.activity_calculate_emi_ed_amount, "100000");
        type(emi, R.id.activity_calculate_emi_ed_interest, "12");
        // Two EMI calculations, for one year and for two, put two rows in the EMI log.
        for (String years : new String[]{"1", "2"}) {
            type(emi, R.id.activity_calculate_emi_ed_tenure, years);
            click(emi, R.id.activity_calculate_emi_btn_calculate);
        }
        // The loan tab is taken from the pager without opening it again, so its view must already
        // exist next to the EMI page.
        Fragment loan = fragment(LOAN);
        type(loan, R.id.activity_calculate_amount_ed_interest, "12");
        type(loan, R.id.activity_calculate_amount_ed_tenure, "1");
        type(loan, R.id.activity_calculate_amount_ed_emi, "1000");
        // One loan-amount row, which must survive clearing the EMI log.
        click(loan, R.id.activity_calculate_amount_btn_calculate);

        click(emi, R.id.calculateemi_btn_log);
        // The EMI fragment starts the log through its host, so the intent is read from main.
        Activity log = Robolectric.buildActivity(Design_EmiLog.class, started(main)).setup().get();
        shadowOf(log).clickMenuItem(R.id.menu_clear_log);
        idle();
        // Clearing asks for confirmation; the positive button gives it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, ((ListView) log.findViewById(R.id.emilog_lv_log)).getAdapter().getCount());
        // With the list empty, a second clear shows a toast instead of asking again.
        shadowOf(log).clickMenuItem(R.id.menu_clear_log);
        assertEquals("No log found", ShadowToast.getTextOfLatestToast());
        log.finish();

        // After the reset, the loan log still lists its single row and reloads an EMI of 1,000.
        click(loan, R.id.activity_calculate_amount_btn_reset);
        reloadFirstLogRow(loan, R.id.calculateloanamount_btn_log, Design_LoanLog.class, R.id.list_loanlog, 1);
        assertEquals("1,000", text(loan, R.id.activity_calculate_amount_ed_emi));

        // what is calculated after the reload stays when the tab host comes back
        type(loan, R.id.activity_calculate_amount_ed_emi, "4321");
        type(loan, R.id.activity_calculate_amount_ed_interest, "9");
        type(loan, R.id.activity_calculate_amount_ed_tenure, "3");
        click(loan, R.id.activity_calculate_amount_btn_calculate);
        // A pause and resume alone, with no log visit, must leave the new result 1,35,882 shown.
        controller.pause().resume();
        idle();
        assertEquals("₹ 1,35,882", text(loan, R.id.result_view_emi));
        // that new row gets a new ID after the cleared ones, so the log lists it first and reloads it
        reloadFirstLogRow(loan, R.id.calculateloanamount_btn_log, Design_LoanLog.class, R.id.list_loanlog, 2);
        // The newest row is listed first, so the reload brings back 4,321.
        assertEquals("4,321", text(loan, R.id.activity_calculate_amount_ed_emi));
    }

    @Test
    public void shareSendsTheFiguresTheTabStored() {
        Fragment f = open(EMI);
        // With nothing calculated, sharing sends a fixed default text.
        click(f, R.id.btn_share);
        assertTrue(started(main).getStringExtra(Intent.EXTRA_TEXT).startsWith("Download 4.6"));
        type(f, R.id.activity_calculate_emi_ed_amount, "100000");
        type(f, R.id.activity_calculate_emi_ed_interest, "12");
        type(f, R.id.activity_calculate_emi_ed_tenure, "1");
        click(f, R.id.activity_calculate_emi_btn_calculate);
        click(f, R.id.btn_share);
        Intent share = started(main);
        // After calculating, the text lists the tab's inputs and results, with the tenure in years
        // and the months in brackets.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Loan Amount : ₹ 1,00,000\nInterest Rate : 12 %\nTenure : 1 Years (12 Months)\nEMI : ₹ 8,885\n"
                        + "Total Interest Payable : ₹ 6,619\nTotal Payable : ₹ 1,06,619\n\nCalculated Using\n"
                        + "Android: http://links.example/a_aemi\niPhone: http://links.example/a_iemi",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The compare tab shares a picture of the screen instead.
        Fragment compare = open(COMPARE);
        // The compare tab shares through a chooser, whose EXTRA_INTENT is a PNG send carrying a
        // stream extra.
        click(compare, R.id.activity_compare_btn_share);
        Intent chooser = started(main);
        Intent image = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, image.getAction());
        assertEquals("image/png", image.getType());
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));

        // the system recreates the tab host, e.g. on rotation, and the restored compare tab shares
        controller.recreate();
        // recreate gives a new activity instance, so main is read again.
        main = controller.get();
        idle();
        // The fragment manager restores the compare fragment, and share is clicked on that
        // restored instance; if none is found, started fails.
        for (Fragment restored : main.getSupportFragmentManager().getFragments()) {
            if (restored instanceof Fragment_CompareActivity) {
                click(restored, R.id.activity_compare_btn_share);
            }
        }
        assertEquals(Intent.ACTION_SEND, ((Intent) started(main).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void emiTabSavesTheLoanThroughTheProfileEditor() {
        Fragment f = open(EMI);
        // Saving before calculating only shows a toast.
        click(f, R.id.activity_calculate_emi_btn_save);
        assertEquals("Calculate Emi", ShadowToast.getTextOfLatestToast());
        type(f, R.id.activity_calculate_emi_ed_amount, "100000");
        type(f, R.id.activity_calculate_emi_ed_interest, "12");
        type(f, R.id.activity_calculate_emi_ed_tenure, "1");
        click(f, R.id.activity_calculate_emi_btn_calculate);
        click(f, R.id.activity_calculate_emi_btn_save);
        Intent intent = started(main);
        // Once there is a result, save opens the profile editor.
        assertEquals(Design_ProfileEditActivity.class.getName(), intent.getComponent().getClassName());

        Activity edit = Robolectric.buildActivity(Design_ProfileEditActivity.class, intent).setup().get();
        // The editor receives the plain amount without separators, and the tenure in months.
        assertEquals("100000", ((TextView) edit.findViewById(R.id.activity_profile_eidit_ed_amount)).getText().toString());
        assertEquals("12", ((TextView) edit.findViewById(R.id.activity_profile_edit_ed_interest)).getText().toString());
        assertEquals("12", ((TextView) edit.findViewById(R.id.activity_profile_edit_ed_tenure)).getText().toString());
        ((EditText) edit.findViewById(R.id.activity_profile_edit_ed_loanname)).setText("Home");
        ((EditText) edit.findViewById(R.id.activity_profile_edit_ed_loandate)).setText("1/1/2024");
        ((EditText) edit.findViewById(R.id.activity_profile_edit_ed_emidate)).setText("5/2/2024");
        // Saving in the editor must finish it.
        edit.findViewById(R.id.activity_prfile_ed_btn_edit).performClick();
        idle();
        assertTrue(edit.isFinishing());

        ListView list = profileList();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Home", row(list, 0, R.id.profile_list_design_tv_loan_name));
        assertEquals("₹ 1,00,000", row(list, 0, R.id.activity_loan_profile_tv_amount));
        // The saved list shows the EMI to two decimals, 8,884.88, where the tab rounds it to
        // 8,885.
        assertEquals("₹ 8,884.88", row(list, 0, R.id.activity_loan_profile_tv_emi));
    }

    @Test
    public void loanTenureAndRoiTabsSaveTheLoanThroughTheDialog() {
        // Each row holds the tab, its fields, its inputs, its calculate button and its save
        // button.
        Object[][] tabs = {
                {LOAN, new int[]{R.id.activity_calculate_amount_ed_emi, R.id.activity_calculate_amount_ed_interest, R.id.activity_calculate_amount_ed_tenure},
                        new String[]{"1000", "12", "1"}, R.id.activity_calculate_amount_btn_calculate, R.id.activity_calculate_amount_btn_calculate_save},
                {TENURE, new int[]{R.id.activity_calculate_tenure_ed_amount, R.id.activity_calculate_tenure_ed_emi, R.id.activity_calculate_tenure_ed_interest},
                        new String[]{"100000", "10000", "12"}, R.id.activity_calculate_tenure_btn_calculate, R.id.activity_calculate_tenure_btn_save},
                {ROI, new int[]{R.id.activity_calculate_interest_ed_amount, R.id.activity_calculate_interest_ed_emi, R.id.activity_calculate_interest_ed_tenure},
                        new String[]{"100000", "8885", "1"}, R.id.activity_calculate_interest_btn_calculate, R.id.activity_calculate_interest_btn_save},
        };
        for (Object[] t : tabs) {
            Fragment f = open((Integer) t[0]);
            for (int k = 0; k < 3; k++) {
                type(f, ((int[]) t[1])[k], ((String[]) t[2])[k]);
            }
            click(f, (Integer) t[3]);
            // a value typed after the result is not what is saved
            type(f, ((int[]) t[1])[0], "5");
            // Save opens a dialog, read here as the latest one.
            click(f, (Integer) t[4]);
            Dialog save = ShadowDialog.getLatestDialog();
            // the First EMI picker opens at today's date, also before a loan date is picked
            save.findViewById(R.id.custom_dialogbox_emi_date).performClick();
            // The date picker is now the latest dialog; its year must be the current year.
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), picker.getDatePicker().getYear());
            // Dismissed so that only the save dialog is used from here on.
            picker.dismiss();
            fillSaveDialog(save);
            assertEquals("Saved", ShadowToast.getTextOfLatestToast());
            // Saving must show a toast and close the dialog.
            assertFalse(save.isShowing());
        }

        ListView list = profileList();
        // Three rows, in the order the loans were saved.
        assertEquals(3, list.getAdapter().getCount());
        // Each row holds the calculated figures, not the "5" typed afterwards. The loan tab stores
        // its computed amount to two decimals; the other two tabs store the amount typed.
        String[][] figures = {{"₹ 11,255.08", "₹ 1,000"}, {"₹ 1,00,000", "₹ 10,000"}, {"₹ 1,00,000", "₹ 8,885"}};
        for (int i = 0; i < 3; i++) {
            assertEquals("Car", row(list, i, R.id.profile_list_design_tv_loan_name));
            assertEquals(figures[i][0], row(list, i, R.id.activity_loan_profile_tv_amount));
            assertEquals(figures[i][1], row(list, i, R.id.activity_loan_profile_tv_emi));
        }
    }

    @Test
    public void aMonthTenureOfThreeDigitsReloadsWholeAfterTheYearsButton() {
        // Per tab: tab, first field, second field, tenure field, months button, years button,
        // calculate, reset, log button and log list.
        int[][] tabs = {
                {EMI, R.id.activity_calculate_emi_ed_amount, R.id.activity_calculate_emi_ed_interest, R.id.activity_calculate_emi_ed_tenure,
                        R.id.activity_calculate_emi_btn_months, R.id.activity_calculate_emi_btn_years, R.id.activity_calculate_emi_btn_calculate,
                        R.id.activity_calculate_emi_btn_reset, R.id.calculateemi_btn_log, R.id.emilog_lv_log},
                {LOAN, R.id.activity_calculate_amount_ed_emi, R.id.activity_calculate_amount_ed_interest, R.id.activity_calculate_amount_ed_tenure,
                        R.id.activity_calculate_amount_btn_month, R.id.activity_calculate_amount_btn_year, R.id.activity_calculate_amount_btn_calculate,
                        R.id.activity_calculate_amount_btn_reset, R.id.calculateloanamount_btn_log, R.id.list_loanlog},
                {ROI, R.id.activity_calculate_interest_ed_amount, R.id.activity_calculate_interest_ed_emi, R.id.activity_calculate_interest_ed_tenure,
                        R.id.activity_calculate_interest_btn_months, R.id.activity_calculate_interest_btn_years, R.id.activity_calculate_interest_btn_calculate,
                        R.id.activity_calculate_interest_btn_reset, R.id.calculateinterest_btn_log, R.id.interestlog_lv_log},
        };
        Class<?>[] logs = {Design_EmiLog.class, Design_LoanLog.class, Design_InterestLog.class};
        // Inputs for the first two fields; the tenure is always 120 months.
        String[][] inputs = {{"100000", "12"}, {"1000", "12"}, {"100000", "1500"}};
        for (int i = 0; i < tabs.length; i++) {
            int[] t = tabs[i];
            Fragment f = open(t[0]);
            type(f, t[1], inputs[i][0]);
            type(f, t[2], inputs[i][1]);
            // Months is selected before 120 is typed, so 120 means months.
            click(f, t[4]);
            type(f, t[3], "120");
            click(f, t[6]);
            String result = text(f, R.id.result_view_emi);
            // Reset, then the years button, so the reload happens while years is selected. The
            // tenure must still come back as 120 and give the same result.
            click(f, t[7]);
            click(f, t[5]);
            reloadFirstLogRow(f, t[8], (Class<? extends Activity>) logs[i], t[9], 1);
            assertEquals("120", text(f, t[3]));
            assertEquals(result, text(f, R.id.result_view_emi));
        }
    }

    @Test
    public void eachTabRefusesEmptyAndOutOfRangeInput() {
        Fragment emi = open(EMI);
        // Calculating with every field empty marks each field with its own error; the interest
        // message starts with a space.
        click(emi, R.id.activity_calculate_emi_btn_calculate);
        assertEquals("Enter Amount", error(emi, R.id.activity_calculate_emi_ed_amount));
        assertEquals(" Enter Interest Rate", error(emi, R.id.activity_calculate_emi_ed_interest));
        assertEquals("Enter Tenure", error(emi, R.id.activity_calculate_emi_ed_tenure));
        type(emi, R.id.activity_calculate_emi_ed_amount, "0");
        type(emi, R.id.activity_calculate_emi_ed_interest, "12");
        type(emi, R.id.activity_calculate_emi_ed_tenure, "1");
        click(emi, R.id.activity_calculate_emi_btn_calculate);
        // A zero amount is refused.
        assertEquals("Enter the value more than zero", error(emi, R.id.activity_calculate_emi_ed_amount));
        type(emi, R.id.activity_calculate_emi_ed_amount, "100000");
        type(emi, R.id.activity_calculate_emi_ed_interest, "0");
        click(emi, R.id.activity_calculate_emi_btn_calculate);
        // A zero rate falls outside 0.1 to 99.99.
        assertEquals("Enter the value between 0.1 to 99.99", error(emi, R.id.activity_calculate_emi_ed_interest));
        type(emi, R.id.activity_calculate_emi_ed_interest, "12");
        type(emi, R.id.activity_calculate_emi_ed_tenure, "90");
        click(emi, R.id.activity_calculate_emi_btn_calculate);
        // 90 years is over the 50-year limit, and no result is shown.
        assertEquals("Enter the year less than 50 and month less than 600", error(emi, R.id.activity_calculate_emi_ed_tenure));
        assertEquals("", text(emi, R.id.result_view_emi));

        Fragment loan = fragment(LOAN);
        type(loan, R.id.activity_calculate_amount_ed_emi, "1000");
        type(loan, R.id.activity_calculate_amount_ed_interest, "12");
        // Months is selected, so 700 is over the 600-month limit.
        click(loan, R.id.activity_calculate_amount_btn_month);
        type(loan, R.id.activity_calculate_amount_ed_tenure, "700");
        click(loan, R.id.activity_calculate_amount_btn_calculate);
        assertEquals("Enter the year less than 50 and month less than 600", error(loan, R.id.activity_calculate_amount_ed_tenure));
        assertEquals("", text(loan, R.id.result_view_emi));

        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(ROI).select();
        idle();
        // The tenure, ROI and compare fragments are used after the pager has moved to the ROI
        // page, so their views must exist by then.
        Fragment tenure = fragment(TENURE);
        type(tenure, R.id.activity_calculate_tenure_ed_amount, "100000");
        type(tenure, R.id.activity_calculate_tenure_ed_emi, "10000");
        type(tenure, R.id.activity_calculate_tenure_ed_interest, ".");
        click(tenure, R.id.activity_calculate_tenure_btn_calculate);
        // A lone dot as the rate is refused.
        assertEquals("Can't Enter Dot Only", error(tenure, R.id.activity_calculate_tenure_ed_interest));
        assertEquals("", text(tenure, R.id.result_view_emi));

        Fragment roi = fragment(ROI);
        type(roi, R.id.activity_calculate_interest_ed_amount, "100000");
        type(roi, R.id.activity_calculate_interest_ed_emi, "1000");
        type(roi, R.id.activity_calculate_interest_ed_tenure, "1");
        click(roi, R.id.activity_calculate_interest_btn_calculate);
        // 12 × 1,000 = 12,000 can never repay 1,00,000, so no rate exists and a toast says so.
        assertEquals("Entered values is invalid you should increase EMI or decrease Loan Amount", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(roi, R.id.result_view_emi));

        Fragment compare = fragment(COMPARE);
        type(compare, R.id.activity_compare_loan1_et_amount, "100000");
        type(compare, R.id.activity_compare_loan1_et_interest, "12");
        type(compare, R.id.activity_compare_loan1_et_tenure, "600");
        type(compare, R.id.activity_compare_loan2_ed_amount, "100000");
        type(compare, R.id.activity_compare_loan2_ed_interest, "12");
        type(compare, R.id.activity_compare_loan2_ed_tenure, "12");
        ((MaterialBetterSpinner) compare.getView().findViewById(R.id.activity_compare_loan1_sp_type_emi)).setText("Flat", false);
        // Loan 2's type is not yet chosen, so calculate stops with a toast.
        click(compare, R.id.activity_compare_btn_calculate);
        assertEquals("Select Type for Loan 2", ShadowToast.getTextOfLatestToast());
        ((MaterialBetterSpinner) compare.getView().findViewById(R.id.activity_compare_loan2_sp_type_emi)).setText("Flat", false);
        click(compare, R.id.activity_compare_btn_calculate);
        // With both types chosen, loan 1's 600 months is refused on this tab, and the result block
        // stays hidden.
        assertEquals("Enter the month between 0 to 600", error(compare, R.id.activity_compare_loan1_et_tenure));
        assertEquals(View.GONE, compare.getView().findViewById(R.id.loancomparison_ll_visible).getVisibility());
    }
}
