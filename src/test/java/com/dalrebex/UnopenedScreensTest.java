/*
 * Starts screens that are otherwise reached by nothing, and the push-message service, directly
 * under Robolectric, then drives them as a user would. The helpers type into fields, click, and
 * run the main looper so that posted work is done before reading results. Each test checks the
 * shown figures against worked loan arithmetic. It also follows the intents a screen starts, such
 * as share choosers, history screens and schedules, and opens the target where needed. Before each
 * test, a shared database singleton and static flags are cleared, because static fields outlive a
 * single test while the application object does not.
 */
package com.dalrebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrebex.Constant.Constant_Variable;
import com.dalrebex.Databasehelper.DB_BTHistory;
import com.dalrebex.Model.ModelBTHistory;
import com.dalrebex.PrePaymentModule.DB_PrePayment;
import com.dalrebex.PrePaymentModule.PrePaymentCalculationActivity;
import com.dalrebex.PrePaymentModule.PrePaymentHistoryActivity;
import com.dalrebex.bajaj_finance.ActivityBTHistory;
import com.dalrebex.calculation.EMICalculator;
import com.dalrebex.compounding_interest.CompoundingInterestActivity;
import com.dalrebex.design.Design_Dashboard;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.dalrebex.fcm.MyFirebaseInstanceIDService;
import com.dalrebex.moratouram_calc.MoratouramCalcActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;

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
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: screens that nothing opens, each started by name, and the push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    @Before
    public void forgetOldApplication() throws Exception {
        // DB_BTHistory keeps the Context of the first call; each test has a new application.
        Field instance = DB_BTHistory.class.getDeclaredField("instance");
        // The field is private, so reflection opens it and sets it to null, forcing the next
        // getInstance to bind to this test's application.
        instance.setAccessible(true);
        instance.set(null, null);
        // A static field keeps its value between tests in the same sandbox, so this flag is set
        // back to false before every test.
        PrePaymentCalculationActivity.isFromHisory = false;
        FileProviderRoots.forget();
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        // An explicit component in the intent gives the activity a non-null getIntent() with its
        // own class name, as a real launch would.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out and listeners are attached before the test types.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as posted runnables, dialog button
        // handlers and local broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets any work the listener posts finish before assertions read the
     * screen.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String error(Activity a, int id) {
        CharSequence error = ((EditText) a.findViewById(id)).getError();
        // Returns null when the field has no error, so assertEquals against an expected message
        // fails with a readable difference.
        return error == null ? null : error.toString();
    }

    /** Outstanding 10,00,000 at 10% with an EMI of 20,000: 65 months left. */
    private static PrePaymentCalculationActivity prepaymentInputs(PrePaymentCalculationActivity a) {
        // Monthly interest at 10% on 10,00,000 is 8,333.33, so 20,000 a month clears the loan in
        // 65 months.
        type(a, R.id.activity_pre_payment_et_outstanding_amount, "1000000");
        type(a, R.id.activity_pre_payment_et_emi, "20000");
        type(a, R.id.activity_pre_payment_et_interest, "10");
        return a;
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Assumes the latest dialog is an AlertDialog already shown; any other dialog type throws
        // a ClassCastException here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static RecyclerView laidOut(Activity a, int id) {
        // A RecyclerView creates its child rows only when measured and laid out. Without these
        // calls getChildAt(0) would return null.
        RecyclerView list = a.findViewById(id);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Intent chooserTarget(Activity a) {
        // Takes the next started activity off the shadow's queue, so each call consumes one
        // started intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void prepaymentShowsNewEmiTenureAndInterestSaved() {
        PrePaymentCalculationActivity a = prepaymentInputs(start(PrePaymentCalculationActivity.class).get());
        type(a, R.id.activity_pre_payment_et_pre_paymentamount, "200000");
        // The results are taken from the same click: outstanding 10,00,000, EMI 20,000, 10% and a
        // prepayment of 2,00,000, leaving 8,00,000.
        click(a, R.id.activity_pre_payment_btn_calculate);
        // without the prepayment: 20,000 x 65 - 10,00,000 interest
        assertEquals("₹20,000", text(a, R.id.activity_pre_payment_tv_old_emi));
        assertEquals("₹3,00,000", text(a, R.id.activity_pre_payment_tv_old_emi_interest));
        assertEquals("65 Months", text(a, R.id.activity_pre_payment_tv_old_tenure));
        assertEquals("₹3,00,000", text(a, R.id.activity_pre_payment_tv_old_tenure_interest));
        // 8,00,000 left: a smaller EMI over 65 months, or the same EMI over 49 months
        assertEquals("₹15,990", text(a, R.id.activity_pre_payment_tv_new_emi));
        assertEquals("-₹4,010", text(a, R.id.activity_pre_payment_tv_difference_emi));
        assertEquals("₹2,39,381", text(a, R.id.activity_pre_payment_tv_new_emi_interest));
        assertEquals("-₹60,619", text(a, R.id.activity_pre_payment_tv_difference_emi_interest));
        // At the same EMI, 49 months pay 9,80,000, so the interest is 9,80,000 - 8,00,000 =
        // 1,80,000, which is 1,20,000 less than 3,00,000.
        assertEquals("49 Months", text(a, R.id.activity_pre_payment_tv_new_tenure));
        assertEquals("-16 Months", text(a, R.id.activity_pre_payment_tv_difference_tenure));
        assertEquals("₹1,80,000", text(a, R.id.activity_pre_payment_tv_new_tenure_interest));
        assertEquals("-₹1,20,000", text(a, R.id.activity_pre_payment_tv_difference_tenure_interest));

        // Choosing the rate-change option shows the new-rate field. The second calculation then
        // recomputes the new-side figures at 9%.
        a.findViewById(R.id.activity_pre_pay_radio_title_roi_change).performClick();
        type(a, R.id.activity_pre_payment_et_new_interest, "9");
        click(a, R.id.activity_pre_payment_btn_calculate);
        assertEquals("₹19,495", text(a, R.id.activity_pre_payment_tv_new_emi));
        assertEquals("-₹32,851", text(a, R.id.activity_pre_payment_tv_difference_emi_interest));
        assertEquals("63 Months", text(a, R.id.activity_pre_payment_tv_new_tenure));
        assertEquals("-₹40,000", text(a, R.id.activity_pre_payment_tv_difference_tenure_interest));
        // Each successful calculation writes one log row, so two clicks give two rows.
        assertEquals(2, new DB_PrePayment(a).getAllLogData().size());
    }

    @Test
    public void prepaymentChecksRefuseBadInput() {
        PrePaymentCalculationActivity a = start(PrePaymentCalculationActivity.class).get();
        // With every field empty, each required field gets the same message at once rather than
        // only the first.
        click(a, R.id.activity_pre_payment_btn_calculate);
        String enter = a.getString(R.string.error_message_enter_value);
        assertEquals(enter, error(a, R.id.activity_pre_payment_et_outstanding_amount));
        assertEquals(enter, error(a, R.id.activity_pre_payment_et_emi));
        assertEquals(enter, error(a, R.id.activity_pre_payment_et_interest));
        assertEquals(enter, error(a, R.id.activity_pre_payment_et_pre_paymentamount));

        prepaymentInputs(a);
        type(a, R.id.activity_pre_payment_et_emi, "1000000");
        type(a, R.id.activity_pre_payment_et_pre_paymentamount, "1000");
        click(a, R.id.activity_pre_payment_btn_calculate);
        assertEquals("EMI should be less then Outstanding Amount", error(a, R.id.activity_pre_payment_et_emi));

        type(a, R.id.activity_pre_payment_et_emi, "20000");
        type(a, R.id.activity_pre_payment_et_pre_paymentamount, "2000000");
        click(a, R.id.activity_pre_payment_btn_calculate);
        assertEquals("Pre payment amount must be less then outstanding amount", error(a, R.id.activity_pre_payment_et_pre_paymentamount));
        // A refused calculation leaves the result panel hidden.
        assertFalse(a.findViewById(R.id.activity_pre_payment_ll_result).isShown());

        // 8,000 a month does not even pay the interest of 8,333
        type(a, R.id.activity_pre_payment_et_emi, "8000");
        type(a, R.id.activity_pre_payment_et_pre_paymentamount, "1000");
        click(a, R.id.activity_pre_payment_btn_calculate);
        // This check reports through a dialog, not a field error, and nothing is logged: the count
        // below stays 0.
        assertEquals("Minimum EMI should be ₹8,336", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(a.findViewById(R.id.activity_pre_payment_ll_result).isShown());
        assertEquals(0, new DB_PrePayment(a).getAllLogData().size());
    }

    @Test
    public void prepaymentInDollarsStaysInDollarsAfterReset() {
        // The currency preference must be written before the activity starts, because it is read
        // when the screen is set up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Currency", "doller").commit();
        PrePaymentCalculationActivity a = start(PrePaymentCalculationActivity.class).get();
        click(a, R.id.activity_pre_payment_btn_reset);
        // a decimal point typed first reads as 0
        type(a, R.id.activity_pre_payment_et_outstanding_amount, ".");
        assertEquals("0.00", text(a, R.id.activity_pre_payment_et_outstanding_amount));
        prepaymentInputs(a);
        type(a, R.id.activity_pre_payment_et_pre_paymentamount, "200000.5");
        click(a, R.id.activity_pre_payment_btn_calculate);
        // Dollar mode groups digits in thousands (1,000,000), unlike the lakh grouping 10,00,000
        // of the rupee tests.
        assertEquals("1,000,000", text(a, R.id.activity_pre_payment_et_outstanding_amount));
        // The words drop the fraction: 200000.5 reads as Two Hundred Thousand.
        assertEquals("Two Hundred Thousand", text(a, R.id.activity_pre_payment_tv_pre_paymentamountword).trim());
        assertEquals("$15,990", text(a, R.id.activity_pre_payment_tv_new_emi));
    }

    @Test
    public void prepaymentShareAsImage() {
        PrePaymentCalculationActivity a = prepaymentInputs(start(PrePaymentCalculationActivity.class).get());
        type(a, R.id.activity_pre_payment_et_pre_paymentamount, "200000");
        click(a, R.id.activity_pre_payment_btn_calculate);
        click(a, R.id.activity_pre_payment_btn_share);
        // Sharing goes through a chooser wrapping an ACTION_SEND of a PNG.
        Intent share = chooserTarget(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // The stream is a content URI under the app's provider authority, not a file path. The
        // file it names must exist and be non-empty.
        assertEquals("content://com.dalrebex.provider/external_files/EmiCalculator/Schedule/share_image.png",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(new File(a.getFilePath("share_image.png")).length() > 0);
    }

    @Test
    public void prepaymentLogReloadsARowAndClears() {
        ActivityController<PrePaymentCalculationActivity> controller = start(PrePaymentCalculationActivity.class);
        PrePaymentCalculationActivity a = prepaymentInputs(controller.get());
        type(a, R.id.activity_pre_payment_et_pre_paymentamount, "200000");
        click(a, R.id.activity_pre_payment_btn_calculate);
        // Reset clears the screen but not the stored log, so the history still lists the row
        // calculated just before.
        click(a, R.id.activity_pre_payment_btn_reset);

        click(a, R.id.activity_pre_payment_btn_log);
        // Pausing mirrors the calculator leaving the foreground while the history screen is in
        // front.
        controller.pause();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PrePaymentHistoryActivity.class.getName(), intent.getComponent().getClassName());
        PrePaymentHistoryActivity log = Robolectric.buildActivity(PrePaymentHistoryActivity.class, intent).setup().get();
        RecyclerView list = laidOut(log, R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        String card = ((TextView) list.getChildAt(0).findViewById(R.id.listhistory_tv_common)).getText().toString();
        assertTrue(card, card.contains("Emi 20,000 for 10,00,000 @ 10%"));
        assertTrue(card, card.contains("Pre payment 2,00,000"));
        // Tapping a row closes the history screen. The calculator shows the chosen row again only
        // after it resumes.
        list.getChildAt(0).findViewById(R.id.history_layout_main).performClick();
        assertTrue(log.isFinishing());

        controller.resume();
        // Idle runs what the resume posted before the reloaded fields are read.
        idle();
        // The reloaded values come back in lakh grouping, and the results are recalculated to
        // match the first run: 15,990 over 49 months.
        assertEquals("10,00,000", text(a, R.id.activity_pre_payment_et_outstanding_amount));
        assertEquals("2,00,000", text(a, R.id.activity_pre_payment_et_pre_paymentamount));
        assertEquals("₹15,990", text(a, R.id.activity_pre_payment_tv_new_emi));
        assertEquals("49 Months", text(a, R.id.activity_pre_payment_tv_new_tenure));

        PrePaymentHistoryActivity again = start(PrePaymentHistoryActivity.class).get();
        // clickMenuItem returns true when the item exists and was handed to the activity. The
        // clear asks first, and confirm() accepts.
        assertTrue(shadowOf(again).clickMenuItem(R.id.menu_clear_log));
        confirm();
        assertEquals(0, laidOut(again, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(0, new DB_PrePayment(a).getAllLogData().size());
        // With the log already empty, clearing again shows a toast instead of a dialog.
        assertTrue(shadowOf(again).clickMenuItem(R.id.menu_clear_log));
        assertEquals("No log found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moratoriumThreeColumnsAndEachSchedule() {
        MoratouramCalcActivity a = start(MoratouramCalcActivity.class).get();
        type(a, R.id.etPrincipalAmount, "1000000");
        type(a, R.id.etEMI, "20000");
        type(a, R.id.etInterestRate, "10");
        type(a, R.id.etMoratoriumPeriod, "3");
        // Columns: X has no moratorium, Y grows the principal and keeps the term, and Z keeps the
        // EMI and lengthens the term.
        click(a, R.id.btnCalculate);
        // no moratorium: 65 months of 20,000
        assertEquals("₹ 10,00,000", text(a, R.id.tvPrincipalX));
        assertEquals("65 Months", text(a, R.id.tvTenureX));
        assertEquals("₹ 3,00,000", text(a, R.id.tvInterestX));
        // three months of 1% interest: 10,00,000 x 1.0083^3 = 10,25,209
        assertEquals("₹ 10,25,209", text(a, R.id.tvPrincipalY));
        // Y repays the grown 10,25,209 over the same 65 months, so its EMI rises by 492 to 20,492.
        assertEquals("₹ 20,492", text(a, R.id.tvEMIY));
        assertEquals("65 Months", text(a, R.id.tvTenureY));
        assertEquals("₹ 492", text(a, R.id.tvEMIDifferenceY));
        assertEquals("₹ 20,000", text(a, R.id.tvEMIZ));
        assertEquals("68 Months", text(a, R.id.tvTenureZ));
        // Z keeps 20,000 a month for 65 + 3 = 68 months: 68 x 20,000 = 13,60,000.
        assertEquals("₹ 13,60,000", text(a, R.id.tvTotalPaymentZ));
        assertEquals("3 Months", text(a, R.id.tvTenureDifferenceZ));

        int[] buttons = {R.id.btnSchedualX, R.id.btnSchedualY, R.id.btnSchedualZ};
        // Rows hold amount, tenure and EMI as the screen passes them, as decimal strings of
        // doubles. The grown principal appears with every digit.
        String[][] loans = {{"1000000.0", "65", "20000.0"}, {"1025208.9120370371", "65", "20491.96"}, {"1025208.9120370371", "68", "20000.0"}};
        for (int i = 0; i < 3; i++) {
            click(a, buttons[i]);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Design_ProfileStatisticsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(loans[i][0], intent.getStringExtra("amount"));
            assertEquals(loans[i][1], intent.getStringExtra("tenure"));
            // Only the start of the EMI is compared, because the extra carries more decimals than
            // the test lists.
            assertTrue(intent.getStringExtra("emi"), intent.getStringExtra("emi").startsWith(loans[i][2]));
            assertEquals("10.0", intent.getStringExtra("interest"));
            Design_ProfileStatisticsActivity schedule = Robolectric.buildActivity(Design_ProfileStatisticsActivity.class, intent).setup().get();
            // The schedule lists one row per month of the tenure: 65, 65 and 68 rows.
            assertEquals(Integer.parseInt(loans[i][1]), ((android.widget.ListView) schedule.findViewById(R.id.list_view_monthly)).getAdapter().getCount());
        }

        // 1,030 is all the interest on the grown 1,03,030: the 999-month EMI and term instead
        type(a, R.id.etPrincipalAmount, "100000");
        // The moratorium field still holds 3 from the first calculation. At 12%, 1,00,000 grows to
        // 1,03,030.10, whose monthly interest of 1,030.30 exceeds the EMI.
        type(a, R.id.etEMI, "1030");
        type(a, R.id.etInterestRate, "12");
        click(a, R.id.btnCalculate);
        assertEquals("999 Months", text(a, R.id.tvTenureZ));
        assertEquals("₹ 10,29,320", text(a, R.id.tvTotalPaymentZ));
        // the same calculator finds the rate of an EMI: 2,000 a month for 60 months repay 1,00,000 at 7.42%
        EMICalculator rate = new EMICalculator();
        // The last argument is passed as true in both calls. The rate found is read back from the
        // bean.
        rate.calculateROI(100000, 2000, 60, true);
        assertEquals(7.42, rate.getEMIBean().getInterest(), 0.01);
        // the rate returned is the one whose EMI matched: 10,904 a month for 46 months on 3,68,000 is 16.80%
        rate.calculateROI(368000, 10904, 46, true);
        assertEquals(16.80, rate.getEMIBean().getInterest(), 0.005);
    }

    @Test
    public void moratoriumChecksRefuseBadInput() {
        MoratouramCalcActivity a = start(MoratouramCalcActivity.class).get();
        click(a, R.id.btnCalculate);
        // The moratorium field's message differs from the generic one shown on the other empty
        // fields.
        assertEquals("Enter Moratorium Period", error(a, R.id.etMoratoriumPeriod));
        assertEquals("Enter value", error(a, R.id.etPrincipalAmount));
        assertEquals("Enter value", error(a, R.id.etEMI));
        type(a, R.id.etPrincipalAmount, "1500.5");
        // The typed amount is spelled into the field's hint, and the fraction of 1500.5 is
        // dropped.
        assertEquals("Principal Amount (One Thousand Five Hundred)",
                ((TextInputLayout) a.findViewById(R.id.tilPrincipalAmount)).getHint().toString());
        type(a, R.id.etPrincipalAmount, "100000");
        type(a, R.id.etEMI, "200000");
        type(a, R.id.etInterestRate, "10");
        type(a, R.id.etMoratoriumPeriod, "3");
        click(a, R.id.btnCalculate);
        assertEquals("EMI must be less then Principal Amount", error(a, R.id.etEMI));
        type(a, R.id.etEMI, "800");
        click(a, R.id.btnCalculate);
        // 834 is just above the 833.33 a month that 10% costs on 1,00,000.
        assertEquals("Minimum EMI must be ₹ 834", error(a, R.id.etEMI));
        assertFalse(a.findViewById(R.id.llResult).isShown());
        type(a, R.id.etEMI, "10000");
        click(a, R.id.btnCalculate);
        assertTrue(a.findViewById(R.id.llResult).isShown());
        // Reset hides the results and empties the inputs.
        click(a, R.id.btnReset);
        assertFalse(a.findViewById(R.id.llResult).isShown());
        assertEquals("", text(a, R.id.etPrincipalAmount));
    }

    @Test
    public void compoundInterestAtEachFrequencyInYearsOrMonths() {
        CompoundingInterestActivity a = start(CompoundingInterestActivity.class).get();
        type(a, R.id.etPrincipal, "1000");
        type(a, R.id.etInterestRate, "12");
        type(a, R.id.etTenure, "1");
        // 1000 (1 + 0.12 / n)^n for n = 1, 2, 4, 12, 26.07, 52.14, 365
        String[] totals = {"₹ 1,120.00", "₹ 1,123.60", "₹ 1,125.51", "₹ 1,126.83", "₹ 1,127.19", "₹ 1,127.34", "₹ 1,127.47"};
        Spinner frequency = a.findViewById(R.id.spCompoundingFrequency);
        for (int i = 0; i < 7; i++) {
            // The spinner position chooses n, so the positions must keep the order of the totals
            // listed.
            frequency.setSelection(i);
            click(a, R.id.btnCalculate);
            assertEquals(totals[i], text(a, R.id.tvTotalAmount));
        }
        // These figures are those of the last loop iteration, daily compounding.
        assertEquals("₹ 127.47", text(a, R.id.tvCompoundAmount));
        assertEquals("₹ 1,000.00", text(a, R.id.tvPrincipalAmount));

        // Switching to months makes 18 a count of months, so half-yearly compounding runs for
        // three periods at 6% each.
        click(a, R.id.btnMonth);
        type(a, R.id.etTenure, "18");
        frequency.setSelection(1);
        click(a, R.id.btnCalculate);
        assertEquals("₹ 1,191.02", text(a, R.id.tvTotalAmount)); // 1000 x 1.06^3
        assertEquals("16.04%", text(a, R.id.tvCompoundPR));

        type(a, R.id.etTenure, "0");
        click(a, R.id.btnCalculate);
        // A zero tenure is refused on the field and leaves the result panel hidden.
        assertEquals("value must be more then zero", error(a, R.id.etTenure));
        assertFalse(a.findViewById(R.id.llResult).isShown());
    }

    @Test
    public void compoundInterestShareAsImage() {
        CompoundingInterestActivity a = start(CompoundingInterestActivity.class).get();
        type(a, R.id.etPrincipal, "1000");
        type(a, R.id.etInterestRate, "12");
        type(a, R.id.etTenure, "1");
        click(a, R.id.btnCalculate);
        click(a, R.id.btnShare);
        Intent share = chooserTarget(a);
        // Shares as a PNG through a chooser, the same way as the prepayment screen, including the
        // provider URI and the file checked below.
        assertEquals("image/png", share.getType());
        assertEquals("content://com.dalrebex.provider/external_files/EmiCalculator/Schedule/share_image.png",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(new File(a.getFilePath("share_image.png")).length() > 0);
    }

    @Test
    public void balanceTransferHistoryListsBroadcastsAndClears() {
        ActivityBTHistory empty = start(ActivityBTHistory.class).get();
        // With no rows stored, the list is empty and clearing shows a toast rather than a
        // confirmation dialog.
        assertEquals(0, laidOut(empty, R.id.rvHistory).getAdapter().getItemCount());
        assertTrue(shadowOf(empty).clickMenuItem(R.id.menu_clear_log));
        assertEquals("No log found", ShadowToast.getTextOfLatestToast());

        // The row is written straight into the table, so the screen must read it from the database
        // rather than from anything in memory.
        DB_BTHistory.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "insert into BTHistory (CustomerName, CustomerMobile, BTAmount, TotalEMI) values (?, ?, ?, ?)",
                new Object[]{"Asha", "9876543210", "5,00,000", "12,345"});
        final List<Intent> received = new ArrayList<>();
        // The receiver is registered on the local broadcast manager, the same one the list uses
        // when a row is chosen. It must be registered before the tap so the broadcast is caught.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(Constant_Variable.BT_HISTORY));
        ActivityBTHistory a = start(ActivityBTHistory.class).get();
        RecyclerView list = laidOut(a, R.id.rvHistory);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Asha", ((TextView) list.getChildAt(0).findViewById(R.id.list_bt_history_tv_name)).getText().toString());
        assertEquals("12,345", ((TextView) list.getChildAt(0).findViewById(R.id.list_bt_history_tv_total_emi)).getText().toString());
        list.getChildAt(0).performClick();
        // Local broadcasts are delivered through a handler on the main looper, so the receiver
        // runs only after idling.
        idle();
        assertEquals(1, received.size());
        // The broadcast marks an edit and carries the row as a serializable model; the mobile
        // number confirms which row was sent.
        assertTrue(received.get(0).getBooleanExtra(Constant_Variable.IS_EDIT, false));
        assertEquals("9876543210", ((ModelBTHistory) received.get(0).getSerializableExtra(Constant_Variable.BT_HISTORY)).getCustomerMobile());
        assertTrue(a.isFinishing());

        ActivityBTHistory again = start(ActivityBTHistory.class).get();
        assertTrue(shadowOf(again).clickMenuItem(R.id.menu_clear_log));
        confirm();
        assertEquals("Cleared Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, laidOut(again, R.id.rvHistory).getAdapter().getItemCount());
        // Clearing empties both the adapter and the table itself.
        assertEquals(0, DB_BTHistory.getInstance(again).getCountOfRecord());
    }

    @Test
    public void pushMessageShowsANotificationThatOpensHome() {
        // The service is only created, not started, and its message handler is called directly
        // with a built RemoteMessage.
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        // Title and body sit under notification keys, so the message carries a notification
        // payload and not just data.
        message.putString("gcm.n.title", "Rates cut");
        message.putString("gcm.n.body", "Home loans now from 8.4%");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        // The notification is posted on a named channel, and the channel must also exist on the
        // manager.
        assertEquals("default_channel", notification.getChannelId());
        assertTrue(manager.getNotificationChannel("default_channel") != null);
        assertEquals("Rates cut", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Home loans now from 8.4%", notification.extras.getString(Notification.EXTRA_TEXT));
        PendingIntent tap = notification.contentIntent;
        // Tapping the notification starts an activity, whose component is the dashboard.
        assertTrue(shadowOf(tap).isActivityIntent());
        assertEquals(Design_Dashboard.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());

        // a data-only message shows nothing more
        Bundle data = new Bundle();
        data.putString("rate", "8.4");
        // This bundle has only a plain data key and no notification keys; the count staying at 1
        // shows that no second notification was posted.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, shadowOf(manager).size());
    }
}
