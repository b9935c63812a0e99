/*
 * Computes the effect of a loan prepayment or a change of interest rate on a running loan, from
 * the outstanding amount, current EMI and current rate typed by the user. The calculate button
 * reads the fields into the str* strings and runs validateInputs. It then derives the current
 * tenure through LoanCalculation and calls calculatePrePayment or calculateRoiChange, depending on
 * the selected radio button. Those methods fill the shared dbl* fields, which showResults formats
 * with formatCurrency before a history row is written through DB_PrePayment. onResume can refill
 * the fields from a stored row and replay the same calculation, and text watchers reformat the
 * amount fields as they are typed.
 */
package com.dalrebex.PrePaymentModule;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Constant.Constant_NumToWord_Doller;
import com.dalrebex.Constant.Constant_NumToWord_Rupee;
import com.dalrebex.R;
import com.dalrebex.Utility.DecimalDigitsInputFilter;
import com.dalrebex.Utility.LoanCalculation;
import com.dalrebex.design.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;

public class PrePaymentCalculationActivity extends BaseActivity {

    //Layout Component and variables
    private int tenureInMonths, tenureDifferent, newTenureInMonth;
    /**
     * Numeric state shared between the click handler, the two calculate methods and showResults;
     * each run overwrites these values rather than resetting them, so a field not assigned on a
     * path keeps its previous run's value.
     */
    private double dbloutstandingAmount = 0;
    private double dblOldROI = 0;
    private double dblOldTenureInterest = 0;
    private double dblOldEMI = 0;
    private double dblOldEMIInterest = 0;
    private double dblNewEMI = 0;
    private double dblNewEMIInterest = 0;

    private double dblEMIdifferent = 0;
    private double dblNewROI = 0;
    private double dblNewTenureInterest = 0;
    private double dblPrePayment = 0;
    /**
     * Last instalment reported by LoanCalculation for the most recent tenure computed in
     * calculateTenure; showResults quotes it when the tenure does not change.
     */
    public double lastEMI = 0.0;


    /**
     * Trimmed raw texts of the input fields, captured on each calculate click; they still contain
     * grouping commas and are what gets stored in the history log.
     */
    private String strOutstandingAmount, strOldROI, strNewROI, strPrePayment, strOldEMI;
    private RadioButton rbTitlePrePayment, rbTitleROIChange;
    private RadioGroup rbgTitle;
    private Button btnCalculation, btnReset, btnShare, btnHistory;
    private TextView tvCurrencyOutstanding, tvCurrencyOldEMI, tvCurrencyPrePayment, tvOutStandingAmountWord,
            tvPrePaymentAmountWord, tvDiffEMI, tvDiffTenure, tvWarning, tvDiffEMIInterest, tvDiffTenureInterest;
    private LinearLayout llNewPrePaymentAmount, llNewROI, resultLayout;
    private EditText etOutstandingAmount, etPrePaymentAmount, etNewROI, etOldROI, etOldEMI;


    private TextView tvResultOldEMI, tvResultNewEMI, tvResultOldTenure, tvResultNewTenure;
    private TextView tvResultOldEMIInterest, tvResultNewEMIInterest, tvResultOldTenureInterest, tvResultNewTenureInterest;
    /**
     * Default shared preferences, read in init and reset for the "Currency" key.
     */
    private SharedPreferences sp;

    ScrollView scrollView;
    /**
     * Id of the history row to load in onResume; it is only used while isFromHisory is true.
     */
    public static int hisroryID;

    /**
     * Regex class matching every character other than digits, '?', '!' and '.', so replaceAll with
     * "" strips grouping commas before parsing; "12,345.50" becomes "12345.50".
     */
    private String patternFormate = "[^0-9?!\\.]";
    /**
     * Symbol used by formatCurrency and the text watchers; it stays "₹" unless the stored
     * preference is "doller".
     */
    private String strCurrencySymbol = "₹";


    /**
     * Checked and cleared in onResume, so a stored row is loaded and recalculated once per time
     * the flag is set.
     */
    public static boolean isFromHisory = false;

    TextInputLayout outstandingAmountLayout;
    /**
     * Created in init, which onCreate runs before any click or onResume can reach the calculate
     * methods that use it.
     */
    DB_PrePayment dbPrePayment;
    Model_PrePayment prePaymentModel;

    /**
     * Only views whose layout params are margin params are changed; requestLayout is needed
     * because editing the params object alone does not trigger a new layout pass.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Thin wrapper so both calculate methods share one call into the LoanCalculation singleton
     * with the argument order amount, months, rate.
     */
    double calculateEmi(double outstanding, int tenure, double roiValue) {
        return LoanCalculation.getInstance().getEMI(outstanding, tenure, roiValue);
    }

    /**
     * Returns the months needed to clear outstanding at emi and roiValue. The EMI must exceed
     * the EMI of a 999-month loan on the same amount and rate. Otherwise the warning shows the
     * minimum and 9999 is returned as a marker that showResults turns into "∞".
     */
    int calculateTenure(double outstanding, double emi, double roiValue) {
        double minEMIValue = LoanCalculation.getInstance().getEMI(outstanding, 999, roiValue);
        // The comparison uses the dblOldEMI field, not the emi parameter.
        if (dblOldEMI > minEMIValue) {

            int tenure = LoanCalculation.getInstance().getTenure(outstanding, emi, roiValue);
            // The last instalment is read from a static field right after getTenure, so it matches
            // this call and not a later one.
            lastEMI = LoanCalculation.lastEMI;
            return tenure;
        } else {
            // The warning text set here stays in tvWarning; showResults only toggles its
            // visibility for the 9999 marker.
            tvWarning.setText("Minimum EMI should be " + formatCurrency(minEMIValue + 1));
            tvWarning.setVisibility(View.VISIBLE);
            return 9999;
        }
    }

    /**
     * Rate change keeps the outstanding amount fixed and answers two questions: the EMI needed at
     * the new rate to finish in the old tenure, and the months needed at the new rate if the old
     * EMI is kept.
     */
    void calculateRoiChange() {
        newTenureInMonth = 0;
        // tenureInMonths was set by the click handler from the old EMI and old rate before this
        // method runs.
        dblNewEMI = calculateEmi(dbloutstandingAmount, tenureInMonths, dblNewROI);
        newTenureInMonth = calculateTenure(dbloutstandingAmount, dblOldEMI, dblNewROI);
        // Interest is total repaid minus principal; with EMI 10,000 over 120 months on 800,000
        // that is 1,200,000 − 800,000 = 400,000.
        dblNewEMIInterest = dblNewEMI * tenureInMonths - dbloutstandingAmount;
        dblOldEMIInterest = dblOldEMI * tenureInMonths - dbloutstandingAmount;
        dblOldTenureInterest = dblOldEMI * tenureInMonths - dbloutstandingAmount;
        // Keeping the old EMI, the new interest depends on the new month count; if calculateTenure
        // returned 9999 this value is meaningless, which is why showResults prints "∞" in its
        // place.
        dblNewTenureInterest = newTenureInMonth * dblOldEMI - dbloutstandingAmount;
        showResults(dblNewEMI, dblOldEMI, newTenureInMonth, tenureInMonths);
        // The prepayment column is stored as null, so onResume later recognises the row as a rate
        // change through its non-empty new ROI.
        dbPrePayment.InsertHistoryLog(strOutstandingAmount, strOldROI, strOldEMI, null, strNewROI);
    }

    /**
     * Prepayment keeps the old rate and reduces the principal, then compares the same two options
     * as calculateRoiChange: a lower EMI over the old tenure or fewer months at the old EMI.
     */
    void calculatePrePayment() {
        newTenureInMonth = 0;
        // Re-parses the prepayment text here because validateInputs only parsed it into a local
        // variable.
        dblPrePayment = Double.parseDouble(strPrePayment.replaceAll(patternFormate, ""));
        // An amount above the outstanding stops the calculation; an amount equal to it passes and
        // leaves a remaining amount of 0.
        if (dbloutstandingAmount < dblPrePayment) {
            etPrePaymentAmount.setError("Pre payment amount must be less then outstanding amount");
            etPrePaymentAmount.requestFocus();

        } else {
            // With outstanding 500,000 and prepayment 100,000 the new EMI and tenure are computed
            // on 400,000 at the old rate.
            double remainingAmount = dbloutstandingAmount - dblPrePayment;
            dblNewEMI = calculateEmi(remainingAmount, tenureInMonths, dblOldROI);
            newTenureInMonth = calculateTenure(remainingAmount, dblOldEMI, dblOldROI);
            // New interest is measured against the remaining amount after prepayment, old interest
            // against the original outstanding amount.
            dblNewEMIInterest = dblNewEMI * tenureInMonths - remainingAmount;
            dblOldEMIInterest = dblOldEMI * tenureInMonths - dbloutstandingAmount;
            dblOldTenureInterest = dblOldEMI * tenureInMonths - dbloutstandingAmount;
            dblNewTenureInterest = newTenureInMonth * dblOldEMI - remainingAmount;
            showResults(dblNewEMI, dblOldEMI, newTenureInMonth, tenureInMonths);
            dbPrePayment.InsertHistoryLog(strOutstandingAmount, strOldROI, strOldEMI, strPrePayment, null);
        }
        // The scroll is posted, not run directly, so it happens after the result layout made
        // visible in showResults has been laid out; it runs on the error path too.
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        };
        scrollView.post(runable);

    }

    /**
     * Shows new and old EMI, tenure and interest side by side, plus differences computed as new
     * minus old, so savings appear as negative amounts.
     */
    void showResults(double newEMIValue, double oldEMIValue, int newTenure, int oldTenure) {

        // Spaces from formatCurrency are removed for the compact result cells, while the
        // difference cells keep formatCurrency's output as is.
        tvResultNewEMI.setText(formatCurrency(newEMIValue).replace(" ", ""));
        tvResultOldEMI.setText(formatCurrency(oldEMIValue).replace(" ", ""));
        tvResultNewEMIInterest.setText(formatCurrency(dblNewEMIInterest).replace(" ", ""));
        tvResultOldEMIInterest.setText(formatCurrency(dblOldEMIInterest).replace(" ", ""));
        tvDiffEMI.setText(formatCurrency(newEMIValue - oldEMIValue));
        tvDiffEMIInterest.setText(formatCurrency(dblNewEMIInterest - dblOldEMIInterest));
        // 9999 is the marker from calculateTenure; the warning it set is made visible and both
        // new-tenure cells show "∞".
        if (newTenure == 9999) {
            tvWarning.setVisibility(View.VISIBLE);
            tvResultNewTenure.setText("∞");
            tvResultNewTenureInterest.setText("∞");
        } else {
            tvWarning.setVisibility(View.GONE);
            tvResultNewTenure.setText(newTenure + " Months");
            tvResultNewTenureInterest.setText(formatCurrency(dblNewTenureInterest).replace(" ", ""));

        }
        tvResultOldTenure.setText(oldTenure + " Months");
        tvResultOldTenureInterest.setText(formatCurrency(dblOldTenureInterest).replace(" ", ""));
        // Subtraction binds before string concatenation here, so new 100 and old 120 months show
        // "-20 Months".
        tvDiffTenure.setText(newTenure == 9999 ? "∞" : newTenure - oldTenure + " Months");
        // This runs after the branch above may have hidden the warning, so it can show it again;
        // dblNewROI keeps whatever the last rate-change run parsed, 0 before any.
        if ((newTenure == oldTenure) && (dblOldROI != dblNewROI)) {
            tvWarning.setText("Tenure remain same but last emi would be " + formatCurrency(lastEMI).replace(" ", "") + " instead of " + formatCurrency(oldEMIValue).replace(" ", ""));
            tvWarning.setVisibility(View.VISIBLE);

        }

        tvDiffTenureInterest.setText(newTenure == 9999 ? "∞" : formatCurrency(dblNewTenureInterest - dblOldTenureInterest));

        // The results are only revealed after every cell is filled, and clearErrors removes field
        // errors left from earlier failed attempts.
        resultLayout.setVisibility(View.VISIBLE);
        clearErrors();
    }

    /**
     * Sets or clears the field's error and focuses it on failure; the value passed is the trimmed
     * text, so a blank field counts as empty.
     */
    boolean validateRequired(EditText editText, String value) {
        if (TextUtils.isEmpty(value)) {
            editText.setError(this.getResources().getString(R.string.error_message_enter_value));
            editText.requestFocus();
            return false;

        }
        editText.setError(null);
        return true;
    }

    /**
     * Every check runs, with no early return, so each bad field gets its own error; because each
     * failure requests focus, the last failing field in order (outstanding amount checked last)
     * ends up focused.
     */
    boolean validateInputs() {
        boolean validInputs = true;

        if (rbTitleROIChange.isChecked()) {
            // A lone "." is rejected before parsing because Double.parseDouble(".") throws
            // NumberFormatException.
            if (validateRequired(etNewROI, strNewROI)) {

                //Validation For New ROI -> rbTitleROIChange
                if (strNewROI.equalsIgnoreCase(".")) {
                    etNewROI.setError(this.getResources().getString(R.string.error_message_invalid_input));
                    etNewROI.requestFocus();
                    etNewROI.requestFocus();
                    validInputs = false;
                } else if (!TextUtils.isEmpty(strNewROI)) {
                    double newROIValue = Double.parseDouble(strNewROI.replaceAll(patternFormate, ""));
                    // Accepted range is above 0 and at most 99; 0.5 passes here, though the click
                    // handler's combination check later rejects rates below 1.
                    if (newROIValue <= 0 || 99 < newROIValue) {
                        etNewROI.setError("Enter new rate of interest between 0 to 99");
                        etNewROI.requestFocus();
                        validInputs = false;
                    }
                }

            } else {
                validInputs = false;
            }
        } else {
            if (validateRequired(etPrePaymentAmount, strPrePayment)) {

                //Validation For Prepayment -> rbTitlePrePayment
                if (strPrePayment.equalsIgnoreCase(".")) {
                    etPrePaymentAmount.setError(this.getResources().getString(R.string.error_message_invalid_input));
                    etPrePaymentAmount.requestFocus();
                    validInputs = false;
                } else if (!TextUtils.isEmpty(strPrePayment)) {
                    double dblPrePayment1 = Double.parseDouble(strPrePayment.replaceAll(patternFormate, ""));
                    // Only the sign is checked here; the limit against the outstanding amount is
                    // applied in calculatePrePayment.
                    if (dblPrePayment1 <= 0) {
                        etPrePaymentAmount.setError("Enter value more than zero");
                        etPrePaymentAmount.requestFocus();
                        validInputs = false;
                    }
                }

            } else {
                validInputs = false;
            }
        }
        // The old EMI is checked in both modes, since both calculations rely on it and on the
        // tenure derived from it.
        if (validateRequired(etOldEMI, strOldEMI)) {

            //Validation For EMI -> etOldEMI
            if (strOldEMI.equalsIgnoreCase(".")) {
                etOldEMI.setError(this.getResources().getString(R.string.error_message_invalid_input));
                etOldEMI.requestFocus();
                validInputs = false;
            } else if (!TextUtils.isEmpty(strOldEMI) && !TextUtils.isEmpty(strOutstandingAmount)) {
                double oldEMIValue = 0;
                double outstandingValue = 0;
                // Each parse is guarded against a string that becomes empty after stripping; the
                // value then stays 0 and hits the "more than zero" error.
                if (!strOldEMI.replaceAll(patternFormate, "").isEmpty()) {
                    oldEMIValue = Double.parseDouble(strOldEMI.replaceAll(patternFormate, ""));
                }
                if (!strOutstandingAmount.replaceAll(patternFormate, "").isEmpty()) {
                    outstandingValue = Double.parseDouble(strOutstandingAmount.replaceAll(patternFormate, ""));
                }
                if (oldEMIValue <= 0) {
                    etOldEMI.setError("Enter value more than zero");
                    etOldEMI.requestFocus();
                    validInputs = false;
                } else if (outstandingValue <= oldEMIValue) {
                    etOldEMI.setError("EMI should be less then Outstanding Amount");
                    etOldEMI.requestFocus();
                    validInputs = false;
                }
            }

        } else {
            validInputs = false;
        }

        if (validateRequired(etOldROI, strOldROI)) {

            //Validation For ROI -> etOldROI
            if (strOldROI.equalsIgnoreCase(".")) {
                etOldROI.setError(this.getResources().getString(R.string.error_message_invalid_input));
                etOldROI.requestFocus();
                validInputs = false;
            } else if (!TextUtils.isEmpty(strOldROI)) {
                double oldROIValue = Double.parseDouble(strOldROI.replaceAll(patternFormate, ""));
                // Same range as the new rate: above 0 and at most 99.
                if (oldROIValue <= 0 || 99 < oldROIValue) {
                    etOldROI.setError("Enter rate of interest between 1 to 99");
                    etOldROI.requestFocus();
                    validInputs = false;
                }
            }

        } else {
            validInputs = false;
        }

        //Validation For Outstanding Amount -> etOutstandingAmount
        if (validateRequired(etOutstandingAmount, strOutstandingAmount)) {
            // A lone "." is caught first for the same parse reason as the other fields.
            if (strOutstandingAmount.equalsIgnoreCase(".")) {
                etOutstandingAmount.setError(this.getResources().getString(R.string.error_message_invalid_input));
                etOutstandingAmount.requestFocus();
                validInputs = false;
            } else if (!TextUtils.isEmpty(strOutstandingAmount)) {
                double dblOutstandingAmount = Double.parseDouble(strOutstandingAmount.replaceAll(patternFormate, ""));
                // Only negative values fail here, so an outstanding amount of 0 passes validation.
                if (dblOutstandingAmount < 0) {
                    etOutstandingAmount.setError("Enter value more than zero");
                    etOutstandingAmount.requestFocus();
                    validInputs = false;
                }
            }
        } else {
            validInputs = false;
        }

        return validInputs;
    }

    /**
     * Used after a successful calculation and by reset so stale error icons do not remain on
     * fields that are now valid.
     */
    void clearErrors() {
        etPrePaymentAmount.setError(null);
        etNewROI.setError(null);
        etOutstandingAmount.setError(null);
        etOldROI.setError(null);
        etOldEMI.setError(null);
    }

    /**
     * Rounds to whole currency units and formats the magnitude, then adds the sign in front of the
     * symbol; -1234.6 becomes "-" + symbol + the formatted "1235".
     */
    String formatCurrency(double value) {
        String strCurrency;
        String formatSymbol = "₹";

        if (strCurrencySymbol.equalsIgnoreCase("$")) {
            formatSymbol = "$";
        }
        // Math.abs before rounding keeps negative values from being rounded toward positive
        // infinity and lets the sign be added separately.
        strCurrency = strCurrencySymbol + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf((Math.round(Math.abs(value)))), formatSymbol);
        if (value < 0) {
            strCurrency = "-" + strCurrency;
        }


        return strCurrency;
    }

    /**
     * Binds the views, sets the prepayment mode as the visible default, loads the currency
     * preference and creates the history database helper; onCreate must run it before registering
     * listeners that use these fields.
     */
    void init() {

        rbgTitle = findViewById(R.id.radioGroupTitle);
        rbTitlePrePayment = findViewById(R.id.activity_pre_pay_radio_title_prepayment);
        rbTitleROIChange = findViewById(R.id.activity_pre_pay_radio_title_roi_change);
        etPrePaymentAmount = findViewById(R.id.activity_pre_payment_et_pre_paymentamount);
        etNewROI = findViewById(R.id.activity_pre_payment_et_new_interest);
        llNewPrePaymentAmount = findViewById(R.id.activity_pre_payment_ll_new_pre_payment);
        llNewROI = findViewById(R.id.activity_pre_payment_ll_new_roi);
        resultLayout = findViewById(R.id.activity_pre_payment_ll_result);
        etOutstandingAmount = findViewById(R.id.activity_pre_payment_et_outstanding_amount);
        etOldROI = findViewById(R.id.activity_pre_payment_et_interest);
        // setFilters replaces the whole filter array, so the later call on this field leaves a
        // single DecimalDigitsInputFilter in place.
        etOldROI.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});

        btnCalculation = findViewById(R.id.activity_pre_payment_btn_calculate);
        btnReset = findViewById(R.id.activity_pre_payment_btn_reset);
        btnShare = findViewById(R.id.activity_pre_payment_btn_share);
        btnHistory = findViewById(R.id.activity_pre_payment_btn_log);
        etOldEMI = findViewById(R.id.activity_pre_payment_et_emi);
        tvWarning = findViewById(R.id.activity_pre_payment_tv_warning);


        tvResultNewEMI = findViewById(R.id.activity_pre_payment_tv_new_emi);
        tvResultNewTenure = findViewById(R.id.activity_pre_payment_tv_new_tenure);
        tvResultOldEMI = findViewById(R.id.activity_pre_payment_tv_old_emi);
        tvResultOldTenure = findViewById(R.id.activity_pre_payment_tv_old_tenure);

        tvOutStandingAmountWord = findViewById(R.id.activity_pre_payment_tv_outstanding_amountword);
        tvPrePaymentAmountWord = findViewById(R.id.activity_pre_payment_tv_pre_paymentamountword);
        tvDiffEMI = findViewById(R.id.activity_pre_payment_tv_difference_emi);
        tvDiffTenure = findViewById(R.id.activity_pre_payment_tv_difference_tenure);
        tvResultNewEMIInterest = findViewById(R.id.activity_pre_payment_tv_new_emi_interest);
        tvResultNewTenureInterest = findViewById(R.id.activity_pre_payment_tv_new_tenure_interest);
        tvResultOldEMIInterest = findViewById(R.id.activity_pre_payment_tv_old_emi_interest);
        tvResultOldTenureInterest = findViewById(R.id.activity_pre_payment_tv_old_tenure_interest);
        tvDiffEMIInterest = findViewById(R.id.activity_pre_payment_tv_difference_emi_interest);
        tvDiffTenureInterest = findViewById(R.id.activity_pre_payment_tv_difference_tenure_interest);
        tvCurrencyOutstanding = findViewById(R.id.activity_pre_payment_tv_cureency);
        tvCurrencyOldEMI = findViewById(R.id.activity_calculate_interest_tv_currency2);
        tvCurrencyPrePayment = findViewById(R.id.activity_pre_payment_tv_pre_paymentcureency);
        // The button labels are drawn with glyphs from this icon font, so all four buttons need
        // this typeface.
        Typeface typeface = Typeface.createFromAsset(/* manager= */ getAssets(),
                /* assetPath= */ "materialdesignicons-webfont.ttf");

        btnCalculation.setTypeface(typeface);
        btnReset.setTypeface(typeface);
        btnShare.setTypeface(typeface);
        btnHistory.setTypeface(typeface);

        //PrePayment = Default Enable
        rbTitlePrePayment.setTextColor(getResources().getColor(R.color.white));
        rbTitleROIChange.setTextColor(getResources().getColor(R.color.ColorButtonPressHome));
        // The selected radio button gets a 6 px bottom margin and the other none; the change
        // listener in onCreate swaps these values.
        setMargins(rbTitlePrePayment, 0, 0, 0, 6);
        setMargins(rbTitleROIChange, 0, 0, 0, 0);
        llNewPrePaymentAmount.setVisibility(View.VISIBLE);
        scrollView = findViewById(R.id.activity_pre_pay_scrollview);

        llNewROI.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        tvWarning.setVisibility(View.GONE);
        etNewROI.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        etOldROI.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});

        // Only the values "rupee" and "doller" change the labels; any other stored value, or no
        // value, leaves the "₹" default from the field initializer.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (sp.contains("Currency")) {
            String currency = sp.getString("Currency", "");
            if (currency.equalsIgnoreCase("rupee")) {
                tvCurrencyOldEMI.setText("₹");
                tvCurrencyOutstanding.setText("₹");
                tvCurrencyPrePayment.setText("₹");
                strCurrencySymbol = "₹";
            } else if (currency.equalsIgnoreCase("doller")) {
                tvCurrencyOldEMI.setText("$");
                tvCurrencyOutstanding.setText("$");
                tvCurrencyPrePayment.setText("$");
                strCurrencySymbol = "$";
            }
        }
        // loadAdView comes from BaseActivity and is given the banner id string for this screen.
        dbPrePayment = new DB_PrePayment(this);
        loadAdView(getString(R.string.banner_pre_payment));
    }

    /**
     * Captures the view as a bitmap and passes it to BaseActivity.shareImage.
     */
    void shareView(View view) {
        view.setDrawingCacheEnabled(true);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap is copied before the drawing cache is switched off, since turning the cache
        // off releases the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        shareImage(bitmap, this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so views exist when BaseActivity's own setup
        // runs and before init looks them up.
        setContentView(R.layout.activity_pre_payment_calculation);
        super.onCreate(savedInstanceState);
        outstandingAmountLayout = findViewById(R.id.tilOutstandingAmount);
        init();
        // Switching mode only swaps colours, margins and which input row is visible; existing
        // results stay on screen until the next calculation.
        rbgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (rbTitlePrePayment.isChecked()) {


                    rbTitlePrePayment.setTextColor(getResources().getColor(R.color.white));
                    rbTitleROIChange.setTextColor(getResources().getColor(R.color.ColorEditText));
                    setMargins(rbTitlePrePayment, 0, 0, 0, 6);
                    setMargins(rbTitleROIChange, 0, 0, 0, 0);
                    llNewPrePaymentAmount.setVisibility(View.VISIBLE);
                    llNewROI.setVisibility(View.GONE);

                } else {

                    rbTitlePrePayment.setTextColor(getResources().getColor(R.color.ColorEditText));
                    rbTitleROIChange.setTextColor(getResources().getColor(R.color.white));
                    setMargins(rbTitlePrePayment, 0, 0, 0, 0);
                    setMargins(rbTitleROIChange, 0, 0, 0, 6);
                    llNewPrePaymentAmount.setVisibility(View.GONE);
                    // The amount-in-words line belongs to the prepayment field, so it is hidden
                    // along with that row.
                    tvPrePaymentAmountWord.setVisibility(View.GONE);

                    llNewROI.setVisibility(View.VISIBLE);


                }

            }
        });

        // Reformats the outstanding amount as it is typed and shows the amount in words in the
        // field hint.
        etOutstandingAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Stripping first means "1,23,456" is re-grouped from "123456" on every change, so
                // old commas never build up.
                String originalString = etOutstandingAmount.getText().toString().replaceAll(patternFormate, "");

                if (originalString.length() > 0) {

                    // setText would fire this watcher again and recurse without end, so it is
                    // removed for the rewrite and re-added afterwards.
                    etOutstandingAmount.removeTextChangedListener(this);
                    String formattedString = Constant_CurrencyFormatDoller.dollerFormat(originalString, strCurrencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();
                    etOutstandingAmount.setText(formattedString);
                    etOutstandingAmount.addTextChangedListener(this);
                    // The cursor is moved to the end because setText replaces the content and
                    // would otherwise reset the cursor position.
                    etOutstandingAmount.setSelection(formattedString.length());

                    if (strCurrencySymbol.equalsIgnoreCase("₹")) {
                        // Commas are removed before parsing, and the amount in words (without its
                        // fraction) is shown in the field hint.
                        outstandingAmountLayout.setHint(getString(R.string.hint_outstanding_amount) + " (" + Constant_NumToWord_Rupee.convertNumberToWords((long) Double.parseDouble(formattedString.replaceAll(",", ""))).trim() + ")");
                    } else if (strCurrencySymbol.equalsIgnoreCase("$")) {

                        outstandingAmountLayout.setHint(getString(R.string.hint_outstanding_amount) + " (" + Constant_NumToWord_Doller.convert((long) Double.parseDouble(formattedString.replaceAll(",", ""))).trim() + ")");
                    }
                } else {
                    // Clearing goes through the same remove/re-add step and puts back the plain
                    // hint without the words.
                    etOutstandingAmount.removeTextChangedListener(this);
                    etOutstandingAmount.setText("");
                    etOutstandingAmount.addTextChangedListener(this);
                    etOutstandingAmount.setSelection(originalString.length());
                    outstandingAmountLayout.setHint(getString(R.string.hint_outstanding_amount));
                    if (strCurrencySymbol.equalsIgnoreCase("₹")) {
                        tvOutStandingAmountWord.setVisibility(View.GONE);
                        tvOutStandingAmountWord.setText("");
                    } else if (strCurrencySymbol.equalsIgnoreCase("$")) {
                        tvOutStandingAmountWord.setVisibility(View.GONE);
                        tvOutStandingAmountWord.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Same reformatting as the outstanding field, without an amount-in-words display.
        etOldEMI.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This watcher trims the stripped text as well, unlike the other two watchers.
                String originalString = etOldEMI.getText().toString().replaceAll(patternFormate, "").trim();

                if (originalString.length() > 0) {

                    etOldEMI.removeTextChangedListener(this);
                    String formattedString = Constant_CurrencyFormatDoller.dollerFormat(originalString, strCurrencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();
                    etOldEMI.setText(formattedString);
                    etOldEMI.addTextChangedListener(this);
                    etOldEMI.setSelection(formattedString.trim().length());

                } else {
                    etOldEMI.removeTextChangedListener(this);
                    etOldEMI.setText("");
                    etOldEMI.addTextChangedListener(this);
                    etOldEMI.setSelection(originalString.length());
                }


            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Same reformatting, with the words shown in tvPrePaymentAmountWord instead of a hint.
        etPrePaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String originalString = etPrePaymentAmount.getText().toString().replaceAll(patternFormate, "");

                if (originalString.length() > 0) {

                    etPrePaymentAmount.removeTextChangedListener(this);
                    String formattedString = Constant_CurrencyFormatDoller.dollerFormat(originalString, strCurrencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();
                    etPrePaymentAmount.setText(formattedString);
                    etPrePaymentAmount.addTextChangedListener(this);
                    etPrePaymentAmount.setSelection(formattedString.length());
                    // The cast to long drops any fraction, so 1,500.75 is spelled out as 1,500.
                    if (strCurrencySymbol.equalsIgnoreCase("₹")) {
                        tvPrePaymentAmountWord.setVisibility(View.VISIBLE);
                        tvPrePaymentAmountWord.setText(Constant_NumToWord_Rupee.convertNumberToWords((long) Double.parseDouble(formattedString.replaceAll(",", ""))));
                    } else if (strCurrencySymbol.equalsIgnoreCase("$")) {
                        tvPrePaymentAmountWord.setVisibility(View.VISIBLE);
                        tvPrePaymentAmountWord.setText(Constant_NumToWord_Doller.convert((long) Double.parseDouble(formattedString.replaceAll(",", ""))));

                    }
                } else {
                    etPrePaymentAmount.removeTextChangedListener(this);
                    etPrePaymentAmount.setText("");
                    etPrePaymentAmount.addTextChangedListener(this);
                    etPrePaymentAmount.setSelection(originalString.length());
                    if (strCurrencySymbol.equalsIgnoreCase("₹")) {
                        tvPrePaymentAmountWord.setVisibility(View.GONE);
                        tvPrePaymentAmountWord.setText("");
                    } else if (strCurrencySymbol.equalsIgnoreCase("$")) {
                        tvPrePaymentAmountWord.setVisibility(View.GONE);
                        tvPrePaymentAmountWord.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Clears inputs and results; see reset.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    reset();
                }
            }
        });
        // Shares a snapshot of the whole screen layout, including the result section if it is
        // shown.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {

                    shareView(findViewById(R.id.activity_pre_pay_main));

                }
            }
        });

        // Opens the history list; choosing an entry there is expected to set hisroryID and
        // isFromHisory so onResume replays it here.
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    Intent pre_payment_history = new Intent(PrePaymentCalculationActivity.this, PrePaymentHistoryActivity.class);
                    startActivity(pre_payment_history);

                }
            }
        });

        // Runs the full pipeline: capture texts, validate, parse, derive the current tenure, then
        // branch to the selected calculation.
        btnCalculation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                {
                    // Results are hidden first, so a failed attempt never leaves the previous
                    // run's numbers visible.
                    resultLayout.setVisibility(View.GONE);
                    strOutstandingAmount = etOutstandingAmount.getText().toString().trim();
                    strOldEMI = etOldEMI.getText().toString().trim();
                    strOldROI = etOldROI.getText().toString().trim();
                    strNewROI = etNewROI.getText().toString().trim();
                    strPrePayment = etPrePaymentAmount.getText().toString().trim();
                    boolean validInputs = false;
                    // All five texts are captured before validation, since validateInputs reads
                    // the str* fields rather than the views.
                    validInputs = validateInputs();

                    boolean EMIValidFlag;
                    if (validInputs) {

                        // Parsed values go into the shared fields used by the calculate methods;
                        // the guards keep the previous value if a text strips to empty.
                        if (!strOutstandingAmount.replaceAll(patternFormate, "").isEmpty()) {
                            dbloutstandingAmount = Double.parseDouble(strOutstandingAmount.replaceAll(patternFormate, ""));
                        }
                        if (!strOldEMI.replaceAll(patternFormate, "").isEmpty()) {
                            dblOldEMI = Double.parseDouble(strOldEMI.replaceAll(patternFormate, ""));
                        }
                        if (!strOldROI.replaceAll(patternFormate, "").isEmpty()) {
                            dblOldROI = Double.parseDouble(strOldROI.replaceAll(patternFormate, ""));
                        }

                        double minEMI;
                        // Minimum EMI is the EMI of a 999-month loan at the old rate; any smaller
                        // EMI would not clear the loan within that term.
                        minEMI = LoanCalculation.getInstance().getEMI(Double.parseDouble(strOutstandingAmount.replaceAll(patternFormate, "")), 999, Double.parseDouble(strOldROI.replaceAll(patternFormate, "")));

                        if (dblOldEMI > minEMI) {

                            // Current tenure is derived from the old loan, since the user enters
                            // EMI and rate but no tenure; both calculate methods use it as the old
                            // tenure.
                            tenureInMonths = LoanCalculation.getInstance().getTenure(Double.parseDouble(strOutstandingAmount.replaceAll(patternFormate, "")), Double.parseDouble(strOldEMI.replaceAll(patternFormate, "")), Double.parseDouble(strOldROI.replaceAll(patternFormate, ""))
                            );
                            EMIValidFlag = true;
                        } else {

                            // The dialog replaces the result here, and tenureInMonths keeps its
                            // previous value because it is only reassigned on the path above.
                            new AlertDialog.Builder(new ContextThemeWrapper(PrePaymentCalculationActivity.this, android.R.style.Theme_Holo_Light_Dialog))
                                    .setTitle("Alert")
                                    .setMessage("Minimum EMI should be " + formatCurrency(minEMI + 1))
                                    .setCancelable(false)
                                    .setPositiveButton("OK", null)
                                    .show();
                            EMIValidFlag = false;
                        }


                        // Second gate on the parsed numbers: EMI and rate must be at least 1 and
                        // the tenure non-negative, so a rate of 0.5 that passed validation ends at
                        // the alert below.
                        if (!(dbloutstandingAmount < 0) && !(dblOldEMI < 1) && !(dblOldROI < 1) && tenureInMonths >= 0) {

                            if (EMIValidFlag) {

                                if (rbTitlePrePayment.isChecked()) {
                                    calculatePrePayment();
                                } else {

                                    // New rate is parsed only in rate-change mode, where
                                    // validateInputs has already checked strNewROI.
                                    dblNewROI = Double.parseDouble(strNewROI.replaceAll(patternFormate, ""));
                                    calculateRoiChange();
                                }


                            }

                        } else {
                            // The return ends the handler; the results stay hidden since they were
                            // hidden at the start of the click.
                            new AlertDialog.Builder(new ContextThemeWrapper(PrePaymentCalculationActivity.this, android.R.style.Theme_Holo_Light_Dialog))
                                    .setTitle("Alert")
                                    .setMessage("Please enter valid combination")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", null)
                                    .show();
                            return;
                        }
                    }


                }


            }
        });

    }

    /**
     * Replays a stored calculation: fills the fields, picks the mode from whichever optional
     * column is filled, then runs the calculate button's handler.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isFromHisory) {

            // setText on the fields below triggers the text watchers, so the stored strings are
            // reformatted exactly as if typed.
            prePaymentModel = dbPrePayment.getHistoryFromID(hisroryID);
            etOutstandingAmount.setText(prePaymentModel.getOutstandingAmount());
            etOldEMI.setText(prePaymentModel.getOldEMI());
            etOldROI.setText(prePaymentModel.getOldROI());
            if (!TextUtils.isEmpty(prePaymentModel.getPrePayAmount())) {
                etPrePaymentAmount.setText(prePaymentModel.getPrePayAmount());
                // Checking the radio button fires the group's change listener, which shows the
                // matching input row.
                rbTitlePrePayment.setChecked(true);

            }
            if (!TextUtils.isEmpty(prePaymentModel.getNewROI())) {
                etNewROI.setText(prePaymentModel.getNewROI());
                rbTitleROIChange.setChecked(true);

            }

            // callOnClick runs the same validation and calculation, which also writes a fresh
            // history row for the replayed entry.
            btnCalculation.callOnClick();
            // Cleared after use so returning to this screen later does not load the row again.
            isFromHisory = false;
        }
    }


    /**
     * Clears inputs, errors, results and warnings. The symbol stays the stored preference's.
     */
    void reset() {

        // Word labels are cleared and hidden directly, because the outstanding watcher's empty
        // branch only resets the hint.
        tvOutStandingAmountWord.setText("");
        tvOutStandingAmountWord.setVisibility(View.GONE);
        tvPrePaymentAmountWord.setText("");
        tvPrePaymentAmountWord.setVisibility(View.GONE);
        // Clearing each Editable fires its text watcher, which takes the empty branch and resets
        // the hint for the outstanding field.
        etPrePaymentAmount.getText().clear();
        etNewROI.getText().clear();
        etOutstandingAmount.getText().clear();
        etOldROI.getText().clear();
        etOldEMI.getText().clear();
        // formatCurrency and the watchers read this symbol, so it stays the stored preference's, as
        // in init.
        strCurrencySymbol = sp.getString("Currency", "").equalsIgnoreCase("doller") ? "$" : "₹";
        // Focus returns to the first input so the user can start a new calculation directly.
        etOutstandingAmount.requestFocus();
        resultLayout.setVisibility(View.GONE);
        clearErrors();
        tvWarning.setVisibility(View.GONE);


    }
}
