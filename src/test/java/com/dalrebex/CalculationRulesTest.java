/*
 * Types values into the calculator screens as a user would and checks what they show: grouped
 * amounts and words by currency, a zero EMI for zero months, the input filters' limits and the
 * last-instalment warning after a rate cut. open stores the currency preference, opens the home
 * screen, clicks one of its buttons and builds the activity from the intent that click recorded.
 * emiTab then picks the EMI fragment inside it. type sets a whole text at once, while keys adds
 * one character at a time so a filter can refuse single keys. click idles the main looper after
 * each press, so posted work has run before any text is read.
 */
package com.dalrebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrebex.Constant.Constant_Functions;
import com.dalrebex.Fragment.Fragment_CalculateEmiActivity;
import com.dalrebex.PrePaymentModule.PrePaymentCalculationActivity;
import com.dalrebex.compounding_interest.CompoundingInterestActivity;
import com.dalrebex.design.Design_Dashboard;
import com.dalrebex.design.Design_Fragment_MainActivity;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the calculators rest on, typed into the screens: EMI and amounts grouped and in words by
 * currency (crore, billion), no EMI for no months, the input filters' limits, and the last, smaller
 * instalment when a rate cut keeps the months.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationRulesTest {

    /** Opens the screen behind a home-screen button, with "rupee" or "doller" as the chosen currency. */
    private static Activity open(int button, String currency) throws Exception {
        // commit writes synchronously, so the preference is in place before the screen that reads
        // it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Currency", currency).commit();
        Design_Dashboard home = Robolectric.buildActivity(Design_Dashboard.class).setup().get();
        home.findViewById(button).performClick();
        // The click only records the intent, so the screen is built from it here by hand and gets
        // the same extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The EMI tab that the home screen's EMI button opens. */
    private static View emiTab(String currency) throws Exception {
        Activity host = open(R.id.activity_dashboard_btn_emi, currency);
        // The cast assumes the EMI button opens Design_Fragment_MainActivity; the AssertionError
        // below covers a host without the EMI fragment.
        for (Fragment fragment : ((Design_Fragment_MainActivity) host).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_CalculateEmiActivity) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no EMI tab");
    }

    private static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    /** Types key by key, so the field's input filters judge each key. */
    private static String keys(View v, int id, String keys) {
        EditText field = v.findViewById(id);
        // Clearing first keeps earlier text from counting against the limits. Trace for "100.555":
        // 1 and 0 are kept, the next 0 is refused, the dot and two 5s are kept and the last 5 is
        // refused, leaving "10.55".
        field.setText("");
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
        return field.getText().toString();
    }

    private static String text(View v, int id) {
        // Surrounding spaces are dropped, so only the visible figure is compared.
        return ((TextView) v.findViewById(id)).getText().toString().trim();
    }

    private static void click(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emiIsGroupedAndReadByCurrency() throws Exception {
        // Rupee groups in twos above the thousands and reads crore and lakh; dollar groups in
        // threes and reads billion and million. Each row adds up: 1,23,45,678 + 1,72,35,946 =
        // 2,95,81,624, and 1,234,567,890 + 1,723,594,711 = 2,958,162,601.
        String[][] cases = {
                // currency, amount typed, field shows, words, EMI, total interest, total payable (10.5% over 20 years)
                {"rupee", "12345678", "1,23,45,678", "One Crore Twenty Three Lakh Forty Five Thousand Six Hundred Seventy Eight",
                        "₹ 1,23,257", "₹ 1,72,35,946", "₹ 2,95,81,624"},
                {"doller", "1234567890", "1,234,567,890", "One Billion Two Hundred Thirty Four Million Five Hundred Sixty Seven Thousand Eight Hundred Ninety",
                        "$ 12,325,678", "$ 1,723,594,711", "$ 2,958,162,601"},
        };
        for (String[] c : cases) {
            // Each case gets a fresh tab, since open stores that case's currency before the screen
            // is created.
            View emi = emiTab(c[0]);
            type(emi, R.id.activity_calculate_emi_ed_amount, c[1]);
            type(emi, R.id.activity_calculate_emi_ed_interest, "10.5");
            type(emi, R.id.activity_calculate_emi_ed_tenure, "20");
            click(emi, R.id.activity_calculate_emi_btn_calculate);
            // The amount field itself is regrouped once the amount is typed.
            assertEquals(c[2], text(emi, R.id.activity_calculate_emi_ed_amount));
            assertEquals(c[3], text(emi, R.id.activity_calculate_emi_tv_amountword));
            assertEquals(c[4], text(emi, R.id.result_view_emi));
            assertEquals(c[5], text(emi, R.id.result_view_interest_amount));
            assertEquals(c[6], text(emi, R.id.result_view_total_payable));
            // the chart parses the shown amounts, with either sign
            Constant_Functions.setPieChart(new PieChart(emi.getContext()), text(emi, R.id.result_view_principal_amount), c[5], "", "no", "no");
        }

        // No months: no EMI, shown as 0 rather than an endless number.
        View perLakh = open(R.id.activity_dashboard_btn_emi_per_lac, "rupee").getWindow().getDecorView();
        // Zero months, with a nonzero rate of 12.
        type(perLakh, R.id.emi_per_lac_ed_tenure, "0");
        type(perLakh, R.id.emi_per_lac_ed_interest, "12");
        click(perLakh, R.id.emi_per_lac_btn_calculate);
        assertEquals("₹ 0", text(perLakh, R.id.emi_per_lac_answer_emi));
    }

    @Test
    public void rateAndTenureFiltersHoldTheirLimits() throws Exception {
        View emi = emiTab("rupee");
        // Two digits before the dot and two after: the third of either is refused.
        assertEquals("10.55", keys(emi, R.id.activity_calculate_emi_ed_interest, "100.555"));
        assertEquals(".5", keys(emi, R.id.activity_calculate_emi_ed_interest, ".5"));

        // The compounding screen is built directly, not from the home screen. Trace for "6010": 6
        // and 0 are kept, 1 would make 601 and is refused, and the last 0 makes 600.
        View compounding = Robolectric.buildActivity(CompoundingInterestActivity.class).setup().get().getWindow().getDecorView();
        // Tenure from 0 to 600: "601" is refused, "600" kept.
        assertEquals("600", keys(compounding, R.id.etTenure, "6010"));
    }

    @Test
    public void rateCutKeepingTheMonthsShowsTheSmallerLastEmi() {
        // Rupee is stored first, so the figures shown carry ₹.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Currency", "rupee").commit();
        View pre = Robolectric.buildActivity(PrePaymentCalculationActivity.class).setup().get().getWindow().getDecorView();
        // The rate-change option is picked before any field is filled, and the new-rate field is
        // filled after it.
        click(pre, R.id.activity_pre_pay_radio_title_roi_change);
        type(pre, R.id.activity_pre_payment_et_outstanding_amount, "100000");
        type(pre, R.id.activity_pre_payment_et_emi, "8885");
        type(pre, R.id.activity_pre_payment_et_interest, "12");
        type(pre, R.id.activity_pre_payment_et_new_interest, "10");
        // 8,885 is the EMI the EMI tab shows for 1,00,000 at 12% over 12 months, so the old tenure
        // reads 12 months. At 10% the months stay 12 and the EMI shown drops to 8,792, while the
        // warning gives the smaller last instalment.
        click(pre, R.id.activity_pre_payment_btn_calculate);
        assertEquals("12 Months", text(pre, R.id.activity_pre_payment_tv_old_tenure));
        assertEquals("12 Months", text(pre, R.id.activity_pre_payment_tv_new_tenure));
        assertEquals("₹8,792", text(pre, R.id.activity_pre_payment_tv_new_emi));
        assertEquals("Tenure remain same but last emi would be ₹7,711 instead of ₹8,885", text(pre, R.id.activity_pre_payment_tv_warning));
    }
}
