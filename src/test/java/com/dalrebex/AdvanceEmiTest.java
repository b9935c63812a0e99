/*
 * Robolectric tests drive the advance EMI screens only through their views: each starts at the
 * dashboard, follows the intent it fires into the calculator, types, clicks and then reads shown
 * text, history counts, dialogs, toasts and exported files. Clicks are followed by idle because
 * the main looper only runs posted work when drained, and schedule rows are polled because they
 * arrive from another thread. The schedule screen is built from the intent the calculator starts,
 * so it sees exactly the extras a real user's tap would pass.
 */
package com.dalrebex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;


import com.dalrebex.Constant.Constant_Variable;
import com.dalrebex.Databasehelper.DB_Helper;
import com.dalrebex.Databasehelper.DB_HistoryAdvanceEMI;
import com.dalrebex.Model.Model_Monthwisecalculation;
import com.dalrebex.Model.Model_Yearwisecalculation;
import com.dalrebex.design.Design_Dashboard;
import com.dalrebex.design.advance_emi.ActivityCalculateAdvanceEmi;
import com.dalrebex.design.advance_emi.ActivityStatisticsAdvanceEMI;
import com.dalrebex.design.advance_emi.Activity_AdvanceEmiLog;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the advance EMI calculator opened from the home screen's "interest" button, its share,
 * its log and its schedule screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceEmiTest {

    /**
     * Runs before every test method, ahead of any screen being built.
     */
    @Before
    public void forgetOldExportFolder() throws Exception {
        FileProviderRoots.forget();
    }

    private static void idle() {
        // Robolectric's paused looper runs posted tasks only here; without it, assertions would
        // see the screen before the click's work had happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home screen, "interest" button, and the calculator built from the intent it started. */
    private static ActivityController<ActivityCalculateAdvanceEmi> openCalculator() {
        // setup drives the dashboard through create, start and resume before its button is
        // clicked.
        Design_Dashboard home = Robolectric.buildActivity(Design_Dashboard.class).setup().get();
        home.findViewById(R.id.activity_dashboard_btn_interest).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so a later call gives the next one
        // or null, which one test relies on.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCalculateAdvanceEmi.class.getName(), intent.getComponent().getClassName());
        // The calculator is built from the dashboard's own intent, so it receives the same extras
        // as in the app.
        return Robolectric.buildActivity(ActivityCalculateAdvanceEmi.class, intent).setup();
    }

    /** 1,00,000 at 12% for 1 year, fee ₹1000, GST 18%, reducing rate, EMI in arrears. */
    private static ActivityCalculateAdvanceEmi calculated() {
        ActivityCalculateAdvanceEmi a = openCalculator().get();
        // setText fires the field's TextWatchers, so the screen's formatting runs as if the digits
        // were typed.
        type(a, R.id.activity_advanceemi_ed_amount, "100000");
        type(a, R.id.activity_advanceemi_ed_interest, "12");
        type(a, R.id.activity_advanceemi_ed_tenure, "1");
        type(a, R.id.activity_advanceemi_ed_processingfees, "1000");
        type(a, R.id.activity_advanceemi_ed_gst, "18");
        click(a.findViewById(R.id.activity_advanceemi_btn_calculate));
        return a;
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(android.view.View v) {
        v.performClick();
        idle();
    }

    /** The schedule screen posts its rows from a helper thread: wait for them. */
    private static void waitForFirstRow(ListView list, String month) throws InterruptedException {
        // At most 500 polls with 10 ms sleeps, roughly five seconds, before the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            // An empty list or an unexpected row type gives null, and month.equals(null) is false,
            // so polling continues.
            Object row = list.getAdapter().getCount() > 0 ? list.getAdapter().getItem(0) : null;
            String shown = row instanceof Model_Monthwisecalculation ? ((Model_Monthwisecalculation) row).getMonth()
                    : row instanceof Model_Yearwisecalculation ? ((Model_Yearwisecalculation) row).getMonth() : null;
            if (month.equals(shown)) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("schedule never started at " + month);
    }

    private static ActivityStatisticsAdvanceEMI openSchedule(ActivityCalculateAdvanceEmi a) {
        // The inputs must pass the screen's checks; otherwise no intent is started and the next
        // line fails on null.
        click(a.findViewById(R.id.activity_advanceemi_btn_viewstatistics));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityStatisticsAdvanceEMI.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityStatisticsAdvanceEMI.class, intent).setup().get();
    }

    /** Picks the start month through the screen's DatePickerFragment. */
    private static void pickStart(ActivityStatisticsAdvanceEMI s, int year, int month) {
        click(s.findViewById(R.id.activity_statistics_et_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in DatePickerDialog, so 3 is April; the day is arbitrary
        // since only month and year are asserted.
        picker.updateDate(year, month, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void calculateShowsEveryFigureAndAddsAHistoryRow() {
        ActivityCalculateAdvanceEmi a = calculated();
        // EMI 8884.88; interest 8884.88 * 12 - 100000 = 6618.55; GST 18% of it 1191; GST on fee 180
        assertEquals("₹8,885", text(a, R.id.activity_advanceemi_tv_emi));
        // The principal is shown grouped the Indian way, 1,00,000.
        assertEquals("₹1,00,000", text(a, R.id.activity_advanceemi_tv_principal_amount));
        assertEquals("₹6,619", text(a, R.id.activity_advanceemi_tv_total_interest_payable));
        assertEquals("₹1,191", text(a, R.id.activity_advanceemi_tv_gst));
        // Unlike the other figures, the fee is shown with two decimals.
        assertEquals("₹1,000.00", text(a, R.id.activity_advanceemi_tv_processingfees));
        assertEquals("₹180", text(a, R.id.activity_advanceemi_tv_gst_processing_fees));
        // Extra amount = interest 6618.55 + GST 1191.34 + fee 1000 + fee GST 180 = 8989.89,
        // rounded to 8,990.
        assertEquals("₹8,990", text(a, R.id.activity_advanceemi_tv_total_extra_amount));
        // 100000 + 8989.89 = 108989.89, shown as 1,08,990.
        assertEquals("₹1,08,990", text(a, R.id.activity_advanceemi_tv_total_payment));
        // The shares are of the total payment: 100000 / 108989.89 = 91.75%, 6618.55 / 108989.89 =
        // 6.07%, 8989.89 / 108989.89 = 8.25%.
        assertEquals("(91.75%)", text(a, R.id.result_view_principal_amount_percentage));
        assertEquals("(6.07%)", text(a, R.id.result_view_interest_amount_percentage));
        assertEquals("(8.25%)", text(a, R.id.result_view_extra_amount_percentage));
        // Flat rate = interest per year on the principal: 6618.55 / 100000 over 1 year = 6.62%;
        // the reducing rate is the typed 12 shown with one decimal.
        assertEquals("6.62%", text(a, R.id.activity_advanceemi_tv_flat_rate));
        assertEquals("12.0%", text(a, R.id.activity_advanceemi_tv_reducing_rate));
        // History rows are counted per screen key, so other calculators' history does not affect
        // the count.
        assertEquals(1, new DB_HistoryAdvanceEMI(a).getCountOfScreenHistory("ActivityAdvanceEMI"));
        // the same result again adds no second row
        click(a.findViewById(R.id.activity_advanceemi_btn_calculate));
        assertEquals(1, new DB_HistoryAdvanceEMI(a).getCountOfScreenHistory("ActivityAdvanceEMI"));
    }

    @Test
    public void flatRateMonthsPercentFeeAndAdvanceEmi() {
        ActivityCalculateAdvanceEmi a = openCalculator().get();
        type(a, R.id.activity_advanceemi_ed_amount, "120000");
        type(a, R.id.activity_advanceemi_ed_interest, "10");
        type(a, R.id.activity_advanceemi_ed_tenure, "12");
        type(a, R.id.activity_advanceemi_ed_processingfees, "1");
        // The months toggle makes "12" mean 12 months; the percent toggle makes the fee 1% of the
        // amount.
        click(a.findViewById(R.id.activity_advanceemi_btn_months));
        click(a.findViewById(R.id.activity_advanceemi_btn_profees_pr));
        click(a.findViewById(R.id.activity_advanceemi_btn_fixed_intrest));
        click(a.findViewById(R.id.activity_advanceemi_btn_calculate));
        // flat: (120000 + 12000) / 12; fee 1% = 1200 and its GST 216
        assertEquals("₹11,000", text(a, R.id.activity_advanceemi_tv_emi));
        assertEquals("₹12,000", text(a, R.id.activity_advanceemi_tv_total_interest_payable));
        assertEquals("₹1,200.00", text(a, R.id.activity_advanceemi_tv_processingfees));
        // The GST field is left empty, yet the fee's GST is still 18% of 1200 = 216, and the total
        // 120000 + 12000 + 1200 + 216 = 133416 includes no GST on the interest.
        assertEquals("₹216", text(a, R.id.activity_advanceemi_tv_gst_processing_fees));
        assertEquals("₹1,33,416", text(a, R.id.activity_advanceemi_tv_total_payment));
        assertEquals("10.0%", text(a, R.id.activity_advanceemi_tv_flat_rate));
        // 17.97% is the reducing rate equivalent to a 10% flat loan of 120000 repaid at 11000 a
        // month for 12 months.
        assertEquals("17.97%", text(a, R.id.activity_advanceemi_tv_reducing_rate));

        // EMI in advance: the first EMI (8884.88) is paid at disbursal, the rest over 11 months
        type(a, R.id.activity_advanceemi_ed_amount, "100000");
        type(a, R.id.activity_advanceemi_ed_interest, "12");
        type(a, R.id.activity_advanceemi_ed_processingfees, "0");
        click(a.findViewById(R.id.activity_advanceemi_btn_reduce_intrest));
        click(a.findViewById(R.id.activity_advanceemi_btn_advance_emi));
        click(a.findViewById(R.id.activity_advanceemi_btn_calculate));
        assertEquals("₹8,788", text(a, R.id.activity_advanceemi_tv_emi));
        assertEquals("₹5,558", text(a, R.id.activity_advanceemi_tv_total_interest_payable));
        assertEquals("6.65%", text(a, R.id.activity_advanceemi_tv_flat_rate));
        // Each distinct calculation adds one history row, so both calculations are counted.
        assertEquals(2, new DB_HistoryAdvanceEMI(a).getCountOfScreenHistory("ActivityAdvanceEMI"));
    }

    @Test
    public void checksRefuseEmptyAndOutOfRangeInputAndResetClears() {
        ActivityCalculateAdvanceEmi a = openCalculator().get();
        EditText amount = a.findViewById(R.id.activity_advanceemi_ed_amount);
        EditText rate = a.findViewById(R.id.activity_advanceemi_ed_interest);
        EditText tenure = a.findViewById(R.id.activity_advanceemi_ed_tenure);
        android.view.View result = a.findViewById(R.id.activity_advanceemi_ll_visible);
        android.view.View calculate = a.findViewById(R.id.activity_advanceemi_btn_calculate);
        // With every field empty all three errors are set in one pass; the rate message's leading
        // space is part of the expected text.
        click(calculate);
        assertEquals("Enter Amount", amount.getError().toString());
        assertEquals(" Enter Interest Rate", rate.getError().toString());
        assertEquals("Enter Tenure", tenure.getError().toString());
        assertFalse(result.isShown());

        amount.setText("0");
        rate.setText("12");
        tenure.setText("5");
        click(calculate);
        assertEquals("Enter the value more than zero", amount.getError().toString());
        amount.setText("100000");
        rate.setText("0");
        click(calculate);
        assertEquals("Enter the value between 0.1 to 99.99", rate.getError().toString());
        rate.setText("12");
        // The tenure is in years by default, so 84 is 1008 months, past both limits in the
        // message.
        tenure.setText("84"); // 1008 months
        click(calculate);
        assertEquals("Enter the year less than 50 and month less than 600", tenure.getError().toString());
        rate.setText(".");
        click(calculate);
        assertEquals("Can't Enter Dot Only", rate.getError().toString());
        // None of the rejected attempts reached the history.
        assertEquals(0, new DB_HistoryAdvanceEMI(a).getCountOfScreenHistory("ActivityAdvanceEMI"));

        rate.setText("12");
        tenure.setText("5");
        // A fee of just "." is accepted and counts as zero, shown as ₹0.00.
        type(a, R.id.activity_advanceemi_ed_processingfees, ".");
        click(calculate);
        assertTrue(result.isShown());
        assertEquals("₹0.00", text(a, R.id.activity_advanceemi_tv_processingfees));
        // the schedule needs every field
        tenure.setText("");
        click(a.findViewById(R.id.activity_advanceemi_btn_viewstatistics));
        // Null means the schedule screen was never started.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a.findViewById(R.id.activity_advanceemi_btn_reset));
        assertFalse(result.isShown());
        assertEquals("", amount.getText().toString());
        assertEquals("", rate.getText().toString());
        assertEquals("", tenure.getText().toString());
    }

    @Test
    public void shareSendsTheStoredMessage() {
        ActivityCalculateAdvanceEmi a = calculated();
        click(a.findViewById(R.id.activity_advanceemi_btn_share));
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String message = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(Constant_Variable.getShareAdvanceMessage(a), message);
        assertTrue(message, message.contains("Loan Amount : ₹1,00,000\n"));
        assertTrue(message, message.contains("Tenure : 1 Years (12 Months)\n"));
        assertTrue(message, message.contains("EMI : ₹8,885\n"));
        assertTrue(message, message.contains("Total Payable : ₹1,08,990\n"));
        assertTrue(message, message.contains("GST on Interest : ₹1,191 (18%)\n"));
        assertTrue(message, message.contains("Flat Rate : 6.62%\n"));
        assertTrue(message, message.contains("GST on Processing Fees : ₹180\n"));
    }

    @Test
    public void logListsReloadsAndClears() {
        // The controller is kept so the calculator can be paused and resumed around the log
        // screen, as real navigation would.
        ActivityController<ActivityCalculateAdvanceEmi> controller = openCalculator();
        ActivityCalculateAdvanceEmi a = controller.get();
        type(a, R.id.activity_advanceemi_ed_amount, "250000");
        type(a, R.id.activity_advanceemi_ed_interest, "9.5");
        type(a, R.id.activity_advanceemi_ed_tenure, "36");
        click(a.findViewById(R.id.activity_advanceemi_btn_months));
        click(a.findViewById(R.id.activity_advanceemi_btn_fixed_intrest));
        click(a.findViewById(R.id.activity_advanceemi_btn_calculate));
        // The EMI is saved before reset so the reloaded result can be compared with it.
        String emi = text(a, R.id.activity_advanceemi_tv_emi);
        click(a.findViewById(R.id.activity_advanceemi_btn_reset));

        click(a.findViewById(R.id.activity_advanceemi_btn_log));
        controller.pause();
        Intent intent = shadowOf(a).getNextStartedActivity();
        Activity_AdvanceEmiLog log = Robolectric.buildActivity(Activity_AdvanceEmiLog.class, intent).setup().get();
        ListView list = log.findViewById(R.id.emilog_lv_log);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The log row shows the amount with a space after the symbol and the rate as typed.
        assertTrue(((TextView) row.findViewById(R.id.listhistory_tv_common)).getText().toString().contains("for ₹ 2,50,000 @ 9.5%"));
        // Choosing a row closes the log; by the time the calculator resumes, its fields and result
        // hold the logged entry again.
        list.performItemClick(row, 0, 0);
        assertTrue(log.isFinishing());

        controller.resume();
        idle();
        // The amount returns grouped, while rate and tenure return as typed.
        assertEquals("2,50,000", text(a, R.id.activity_advanceemi_ed_amount));
        assertEquals("9.5", text(a, R.id.activity_advanceemi_ed_interest));
        assertEquals("36", text(a, R.id.activity_advanceemi_ed_tenure));
        assertEquals(emi, text(a, R.id.activity_advanceemi_tv_emi));
        assertEquals("₹8,924", emi); // flat: (250000 + 71250) / 36

        // A second log is built without an intent to test clearing on its own.
        Activity_AdvanceEmiLog again = Robolectric.buildActivity(Activity_AdvanceEmiLog.class).setup().get();
        // clickMenuItem returns true only when the item exists and the screen handled it.
        assertTrue(shadowOf(again).clickMenuItem(R.id.menu_clear_log));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, ((ListView) again.findViewById(R.id.emilog_lv_log)).getAdapter().getCount());
        // Clearing removes the rows from the database as well as from the list.
        assertEquals(0, new DB_HistoryAdvanceEMI(a).getCountOfScreenHistory("ActivityAdvanceEMI"));
    }

    @Test
    public void scheduleFromChosenMonthAndRowDetails() throws Exception {
        ActivityStatisticsAdvanceEMI s = openSchedule(calculated());
        ListView list = s.findViewById(R.id.list_view_monthly);
        // Twelve monthly rows for a one-year loan.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("₹1,00,000", text(s, R.id.activity_statistics_tv_principal_amount));
        assertEquals("₹8,885", text(s, R.id.activity_statistics_tv_emi));

        pickStart(s, 2024, 3);
        waitForFirstRow(list, "Apr-2024");
        assertEquals("Apr-2024", text(s, R.id.activity_statistics_et_date));
        Model_Monthwisecalculation first = (Model_Monthwisecalculation) list.getAdapter().getItem(0);
        // interest 1% of 100000, principal 8885 - 1000, GST 18% of the interest
        assertEquals("1,000", first.getInterest());
        assertEquals("7,885", first.getPrincipal());
        assertEquals("180", first.getGst());
        // Balance after the first EMI: 100000 - 7885 = 92115.
        assertEquals("92,115", first.getBalance());
        Model_Monthwisecalculation last = (Model_Monthwisecalculation) list.getAdapter().getItem(11);
        // Twelve months from Apr-2024 end at Mar-2025 with nothing left to pay.
        assertEquals("Mar-2025", last.getMonth());
        assertEquals("0", last.getBalance());

        android.view.View row = list.getAdapter().getView(1, null, list);
        click(row.findViewById(R.id.shedualadvance_monthly_main));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("2", dialogText(details, R.id.shedual_dialog_emi_no));
        assertEquals("EMI No : ", dialogText(details, R.id.shedual_dialog_emi_no_label));
        // The dialog shows totals up to this row: principal 7884.88 + (8884.88 - 921.15) =
        // 15848.61, interest 1000 + 921.15 = 1921.15, paid 2 * 8884.88 = 17769.76, outstanding
        // 100000 - 15848.61 = 84151.39; GST is not in the total paid.
        assertEquals("₹ 15,849", dialogText(details, R.id.shedual_dialog_principal_paid));
        assertEquals("₹ 1,921", dialogText(details, R.id.shedual_dialog_interest_paid));
        assertEquals("₹ 17,770", dialogText(details, R.id.shedual_dialog_total_paid));
        assertEquals("₹ 84,151", dialogText(details, R.id.shedual_dialog_outstanding_amount));

        ((RadioButton) s.findViewById(R.id.statistics_rbtn_yearly)).setChecked(true);
        waitForFirstRow(list, "2024-25");
        // Apr-Dec 2024 and Jan-Mar 2025 fall in two calendar years, hence two rows, each labelled
        // with its year and the next.
        assertEquals(2, list.getAdapter().getCount());
        Model_Yearwisecalculation year = (Model_Yearwisecalculation) list.getAdapter().getItem(1);
        assertEquals("2025-26", year.getMonth());
        assertEquals("0", year.getBalance());

        // a saved loan opened by its id: it has no GST, whatever the last calculation had
        new DB_Helper(s).addLoanSave("₹ 8,884.88", "₹ 1,00,000", "12", "12", "Home", "SBI", "", "₹ 0", "₹ 6,619", "1/1/2024", "1/2/2024", "₹", "1");
        Cursor newest = new DB_Helper(s).getLastID();
        assertTrue(newest.moveToFirst());
        Intent byId = new Intent(s, ActivityStatisticsAdvanceEMI.class).putExtra("LoanID", newest.getString(0));
        ListView saved = Robolectric.buildActivity(ActivityStatisticsAdvanceEMI.class, byId).setup().get().findViewById(R.id.list_view_monthly);
        // 1% of 100000 gives interest 1,000 in the first row, but the GST is 0 for a saved loan.
        assertEquals("0", ((Model_Monthwisecalculation) saved.getAdapter().getItem(0)).getGst());
        assertEquals("1,000", ((Model_Monthwisecalculation) saved.getAdapter().getItem(0)).getInterest());
    }

    @Test
    public void yearlyScheduleCoversEveryMonthAndAddsUp() throws Exception {
        // 20 months from September: September-December, a whole year, then January-April
        ActivityCalculateAdvanceEmi a = openCalculator().get();
        type(a, R.id.activity_advanceemi_ed_amount, "100000");
        type(a, R.id.activity_advanceemi_ed_interest, "12");
        // The months toggle is clicked before typing, so "20" is read as 20 months.
        click(a.findViewById(R.id.activity_advanceemi_btn_months));
        type(a, R.id.activity_advanceemi_ed_tenure, "20");
        click(a.findViewById(R.id.activity_advanceemi_btn_calculate));
        ActivityStatisticsAdvanceEMI s = openSchedule(a);
        ListView list = s.findViewById(R.id.list_view_monthly);
        // Month 8 is September in DatePickerDialog's zero-based months.
        pickStart(s, 2024, 8);
        waitForFirstRow(list, "Sep-2024");
        ((RadioButton) s.findViewById(R.id.statistics_rbtn_yearly)).setChecked(true);
        waitForFirstRow(list, "2024-25");
        assertEquals(3, list.getAdapter().getCount());
        long principal = 0;
        for (int i = 0; i < 3; i++) {
            // Yearly figures are grouped with commas, which are stripped before parsing.
            principal += Long.parseLong(((Model_Yearwisecalculation) list.getAdapter().getItem(i)).getPrincipal().replace(",", ""));
        }
        // Each yearly principal is rounded on its own, so the three-year sum may differ from
        // 100000 by a rupee or two.
        assertEquals(100000, principal, 2);
        assertEquals("0", ((Model_Yearwisecalculation) list.getAdapter().getItem(2)).getBalance());

        // the last year's details: everything repaid, EMI 5542 x 20 paid in all
        android.view.View row = list.getAdapter().getView(2, null, list);
        click(row.findViewById(R.id.shedualadvance_monthly_main));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Sr. No : ", dialogText(details, R.id.shedual_dialog_emi_no_label));
        // (the yearly figures are grouped the western way whatever the currency)
        assertEquals("₹ 100,000", dialogText(details, R.id.shedual_dialog_principal_paid));
        assertEquals("₹ 10,830", dialogText(details, R.id.shedual_dialog_interest_paid));
        // The total paid is the principal 100,000 plus the interest 10,830.
        assertEquals("₹ 110,830", dialogText(details, R.id.shedual_dialog_total_paid));
    }

    @Test
    public void exportsThatCannotBeWrittenAreNotOffered() throws Exception {
        ActivityStatisticsAdvanceEMI s = openSchedule(calculated());
        // a file where the export folder should be, so no export can be written
        File folder = new File(Environment.getExternalStorageDirectory(), "EmiCalculator/Schedule");
        folder.getParentFile().mkdirs();
        // createNewFile returns false if something already exists there, so this also checks that
        // the path was free.
        assertTrue(folder.createNewFile());
        click(s.findViewById(R.id.btn_share));
        assertEquals("PDF not saved", ShadowToast.getTextOfLatestToast());
        click(s.findViewById(R.id.btn_excel));
        assertEquals("Excel not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportsPdfAndExcelAndOpensOrSharesThem() throws Exception {
        ActivityStatisticsAdvanceEMI s = openSchedule(calculated());
        ListView list = s.findViewById(R.id.list_view_monthly);
        String firstMonth = ((Model_Monthwisecalculation) list.getAdapter().getItem(0)).getMonth();

        click(s.findViewById(R.id.btn_share));
        // Exports use fixed names, so each one replaces the last.
        File pdf = new File(s.getFilePath("Schedule.pdf"));
        assertTrue(pdf.exists());
        String pdfText = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(pdfText, pdfText.contains(firstMonth));
        // 92,115 is the first row's balance from the calculated loan.
        assertTrue(pdfText, pdfText.contains("92,115"));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 opens the PDF through a chooser that wraps the ACTION_VIEW intent.
        shadowOf(menu).clickOnItem(0); // Open PDF
        idle();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The URI uses the app's package plus ".provider" as its authority and maps the export
        // folder under external_files.
        assertEquals("content://com.dalrebex.provider/external_files/EmiCalculator/Schedule/Schedule.pdf", open.getData().toString());

        click(s.findViewById(R.id.btn_share));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // Share PDF
        idle();
        // Item 1 wraps ACTION_SEND with the PDF as its stream.
        Intent share = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        click(s.findViewById(R.id.btn_excel));
        File xls = new File(s.getFilePath("Schedule.xls"));
        assertTrue(xls.exists());
        Workbook book = Workbook.getWorkbook(xls);
        // getCell takes column then row: row 0 is the header and column 5 holds the balance.
        assertEquals("Month", book.getSheet(0).getCell(0, 0).getContents());
        assertEquals(firstMonth, book.getSheet(0).getCell(0, 1).getContents());
        assertEquals("92,115", book.getSheet(0).getCell(5, 1).getContents());
        // Thirteen rows: one header plus twelve months.
        assertEquals(13, book.getSheet(0).getRows());
        menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open Excel", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        idle();
        open = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.ms-excel", open.getType());
        assertEquals("content://com.dalrebex.provider/external_files/EmiCalculator/Schedule/Schedule.xls", open.getData().toString());
    }
}
