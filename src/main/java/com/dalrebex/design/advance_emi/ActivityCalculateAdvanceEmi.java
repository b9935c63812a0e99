/*
 * Loan EMI calculator screen: it reads the loan amount, interest rate, tenure, processing fee and
 * GST, works out the monthly instalment by reducing or flat rate, either in arrears or with the
 * first instalment paid in advance, and shows the totals with each part's share of the total
 * payable. Four pairs of toggle buttons set the booleans that calculate(),
 * calculateProcessingFees(), getTenureInMonths() and showInterestRates() read, so a toggle has to
 * run before calculate() for its choice to count. calculate() sets totalInterestAmount before
 * calling calculateGst(), inserts the inputs into DB_HistoryAdvanceEMI when CompareValues returns
 * true, and writes the result texts to the "ShareMessage" preferences. The static Log_id and
 * Log_Screen_Name let onResume reload a stored history row, re-apply its toggles and recalculate,
 * after which the flag is cleared. The statistics, log and save buttons hand the current inputs to
 * other screens as Intent extras.
 */
package com.dalrebex.design.advance_emi;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Constant.Constant_Functions;
import com.dalrebex.Constant.Constant_NumToWord_Doller;
import com.dalrebex.Constant.Constant_NumToWord_Rupee;
import com.dalrebex.Constant.Constant_Variable;
import com.dalrebex.Databasehelper.DB_HistoryAdvanceEMI;
import com.dalrebex.Model.Model_History;
import com.dalrebex.R;
import com.dalrebex.Utility.DecimalDigitsInputFilter;
import com.dalrebex.Utility.InterstitialAdvertise;
import com.dalrebex.Utility.Utility_CalculateEMI;
import com.dalrebex.Utility.Utility_CalculateInterestRate;
import com.dalrebex.design.BaseActivity;
import com.dalrebex.design.Design_ProfileEditActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ActivityCalculateAdvanceEmi extends BaseActivity {

    /*INITIALIZE COMPONENTS*/
    private EditText etLoanAmount, etTenure, etProcessingFees, etIntrest, etGST;
    private Button btnMonth, btnYear, btnCalculate, btnReset, btnshare, btnviewstatistics, btnsave, btnlog;
    TextView totalPaymentView, principalView, emiView, totalInterestText, gstText, processingFeesText, amountWordsText, principalPercentageText, interestPercentageText, processingFeesPercentageText, gstPercentageText, processingGstPercentageText, extraAmountPercentageText;
    private Button btnProcessFeesRS, btnProcessFeesPR, btnFixedIntrest, btnReduceIntrest, btnEMIAdvance, btnEMIArrears;
    Utility_CalculateEMI emiCalculator, fixedEmiCalculator;
    TextInputLayout tenureLayout;
    ScrollView scrollView;
    LinearLayout mainLayout, resultLayout;
    TextView flatRateText, reducingRateText, extraAmountText, gstOnFeesText;
    EditText fromDateField, toDateField;
    int year, month, dayOfMonth;
    /**
     * currencySymbol starts as the rupee sign and is replaced from the "Currency" preference in
     * init and onResume, or from a reloaded history row. The other strings hold the results of the
     * last calculate() run; the statistics button reads loanAmountValue and emiFormatted from here
     * rather than from the fields.
     */
    String currencySymbol = "\u20b9", loanAmountValue, totalInterestRaw, emiFormatted, totalInterestFormatted, totalPayableFormatted, principalFormatted, gstFormatted, processingFeesFormatted, extraAmountFormatted, gstOnFeesFormatted;
    public static String strcurrency = "";
    /**
     * Set only inside calculate(), and read by calculateGst(), so the GST on interest always
     * follows the most recent calculation rather than the current field values.
     */
    double totalInterestAmount;

    /**
     * Defaults: fee as amount, tenure in years, reducing rate, and emiInArrears true.
     * reset() and onCreate set the same state again through performClick.
     */
    boolean feesAsAmount = true, tenureInMonths = false, reducingRate = true, emiInArrears = true;

    Calendar calendar = Calendar.getInstance();

    /**
     * Created in onCreate after init(); onBackPressed checks for null so a back press before that
     * point skips the ad.
     */
    InterstitialAdvertise interstitialAd;

    // Sqlite Database Declarations
    DB_HistoryAdvanceEMI historyDb;

    /**
     * Public and static, so the values outlive this instance and can be set from outside it.
     * onResume reloads a history row only when Log_id is not 0 and Log_Screen_Name is
     * "EmiLogBtnPressed".
     */
    public static int Log_id, id;

    /**
     * Cleared in onCreate, reset(), the log button and after a reload, so one setting of the flag
     * triggers at most one reload in onResume.
     */
    public static String Log_Screen_Name = "";

    /**
     * Default shared preferences, read for the "Currency" key in init and onResume and written
     * back when a reloaded row carries a different symbol.
     */
    SharedPreferences preferences;
    /**
     * Editor for the separate "ShareMessage" preferences file that calculate() fills on each
     * successful run.
     */
    SharedPreferences.Editor shareEditor;



    /**
     * Binds the views and puts the starting values in place. It must run after setContentView and
     * before the listeners in onCreate are attached, because every listener body uses these
     * fields.
     */
    void init() {
        /*LAYOUT*/
        mainLayout = findViewById(R.id.activity_advanceemi_main_layout);
        resultLayout = findViewById(R.id.activity_advanceemi_ll_visible);
        // The results section stays hidden until calculate() makes it visible; reset() hides it
        // again.
        resultLayout.setVisibility(View.GONE);
        emiCalculator = new Utility_CalculateEMI();
        fixedEmiCalculator = new Utility_CalculateEMI();
        historyDb = new DB_HistoryAdvanceEMI(ActivityCalculateAdvanceEmi.this);
        /*BUTTON*/
        btnCalculate = findViewById(R.id.activity_advanceemi_btn_calculate);
        btnReset = findViewById(R.id.activity_advanceemi_btn_reset);

        tenureLayout = findViewById(R.id.activity_advanceemi_til_tenure);
        btnYear = findViewById(R.id.activity_advanceemi_btn_years);
        btnMonth = findViewById(R.id.activity_advanceemi_btn_months);

        btnProcessFeesPR = findViewById(R.id.activity_advanceemi_btn_profees_pr);
        btnProcessFeesRS = findViewById(R.id.activity_advanceemi_btn_profees_rs);

        btnReduceIntrest = findViewById(R.id.activity_advanceemi_btn_reduce_intrest);
        btnFixedIntrest = findViewById(R.id.activity_advanceemi_btn_fixed_intrest);

        btnEMIArrears = findViewById(R.id.activity_advanceemi_btn_arrears_emi);
        btnEMIAdvance = findViewById(R.id.activity_advanceemi_btn_advance_emi);
        btnshare = findViewById(R.id.activity_advanceemi_btn_share);
        btnsave = findViewById(R.id.activity_advanceemi_btn_save);
        /*EDITTEXT*/
        etTenure = findViewById(R.id.activity_advanceemi_ed_tenure);

        etProcessingFees = findViewById(R.id.activity_advanceemi_ed_processingfees);
        // A starting "0" lets the fee parse as a number straight away; reset() later empties the
        // field, and calculateProcessingFees then treats the empty text as 0.
        etProcessingFees.setText("0");
        etLoanAmount = findViewById(R.id.activity_advanceemi_ed_amount);
        etGST = findViewById(R.id.activity_advanceemi_ed_gst);
        // setFilters replaces the field's whole filter array, so this decimal filter is the only
        // filter on GST and, below, on interest.
        etGST.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        etGST.setText("0");
        etIntrest = findViewById(R.id.activity_advanceemi_ed_interest);
        etIntrest.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});

        flatRateText = findViewById(R.id.activity_advanceemi_tv_flat_rate);
        reducingRateText = findViewById(R.id.activity_advanceemi_tv_reducing_rate);
        preventCopyPastAction(etTenure);
        preventCopyPastAction(etLoanAmount);
        preventCopyPastAction(etGST);
        preventCopyPastAction(etIntrest);
        /*SCROLL VIEW*/
        scrollView = findViewById(R.id.activity_advanceemi_scrollview);
        /*TEXTVIEW*/
        totalPaymentView = findViewById(R.id.activity_advanceemi_tv_total_payment);
        principalView = findViewById(R.id.activity_advanceemi_tv_principal_amount);
        totalInterestText = findViewById(R.id.activity_advanceemi_tv_total_interest_payable);
        emiView = findViewById(R.id.activity_advanceemi_tv_emi);
        gstText = findViewById(R.id.activity_advanceemi_tv_gst);
        processingFeesText = findViewById(R.id.activity_advanceemi_tv_processingfees);
        amountWordsText = findViewById(R.id.activity_advanceemi_tv_amountword);
        extraAmountText = findViewById(R.id.activity_advanceemi_tv_total_extra_amount);
        gstOnFeesText = findViewById(R.id.activity_advanceemi_tv_gst_processing_fees);
        btnviewstatistics = findViewById(R.id.activity_advanceemi_btn_viewstatistics);
        btnshare = findViewById(R.id.activity_advanceemi_btn_share);
        btnsave = findViewById(R.id.activity_advanceemi_btn_save);
        btnlog = findViewById(R.id.activity_advanceemi_btn_log);
        principalPercentageText = findViewById(R.id.result_view_principal_amount_percentage);
        interestPercentageText = findViewById(R.id.result_view_interest_amount_percentage);
        gstPercentageText = findViewById(R.id.result_view_gst_percentage);
        processingFeesPercentageText = findViewById(R.id.result_view_processing_fees_percentage);
        extraAmountPercentageText = findViewById(R.id.result_view_extra_amount_percentage);
        processingGstPercentageText = findViewById(R.id.result_view_processing_gst_percentage);
        Typeface font = Typeface.createFromAsset(getAssets(), "materialdesignicons-webfont.ttf");
        btnshare.setTypeface(font);
        btnsave.setTypeface(font);
        btnviewstatistics.setTypeface(font);
        btnReset.setTypeface(font);
        btnlog.setTypeface(font);
        btnCalculate.setTypeface(font);
        btnProcessFeesRS.setTypeface(font);
        // Currency icon
        preferences = PreferenceManager.getDefaultSharedPreferences(ActivityCalculateAdvanceEmi.this);
        // Only "rupee" or "doller", compared without case, change the symbol; a missing key or any
        // other value keeps the rupee default from the field declaration.
        if (preferences.contains("Currency")) {
            String currencyType = preferences.getString("Currency", "");
            if (currencyType.equalsIgnoreCase("rupee")) {
                setCurrencyIcon(R.drawable.ic_rupee,etLoanAmount);
                currencySymbol = "\u20b9";
            } else if (currencyType.equalsIgnoreCase("doller")) {
                setCurrencyIcon(R.drawable.ic_dollar,etLoanAmount);
                currencySymbol = "$";
            }
        }
        // The amount-mode fee button shows the currency symbol as its label. It is set here only;
        // onResume changes currencySymbol without touching this label.
        btnProcessFeesRS.setText(currencySymbol);
    }

    @Override
    public void onBackPressed() {
        // Shows the ad first, then lets the normal back handling finish the activity.
        if (interstitialAd != null) {
            interstitialAd.showrewardedInterstitialAd();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_calculate_advance_emi);
        super.onCreate(savedInstanceState);
        init();
        // Clears any flag left by an earlier instance, since the static value survives and
        // onResume runs right after onCreate.
        Log_Screen_Name = "";
        btnReset.callOnClick();
        setTitle("Professional EMI Calculator");
        //Ads
        loadAdView(getString(R.string.banner_advance_emi));
        interstitialAd = new InterstitialAdvertise(this, getString(R.string.aEMI_Rintertitial_AEMICalc));
        // Matches the years mode that btnYear.performClick() selects at the end of onCreate.
        tenureLayout.setHint(getResources().getString(R.string.hint_tenure_year));
        // Each toggle pair below follows one pattern: the pressed button sets its boolean, takes
        // the btn_option background with white text, and the other one goes gray with ColorPrimary
        // text. Only the boolean affects the calculation.
        btnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tenureInMonths = false;
                btnYear.setBackgroundColor(getResources().getColor(R.color.btn_option));
                btnMonth.setBackgroundColor(getResources().getColor(R.color.gray));
                btnYear.setTextColor(getResources().getColor(R.color.white));
                btnMonth.setTextColor(getResources().getColor(R.color.ColorPrimary));
                tenureLayout.setHint(getResources().getString(R.string.hint_tenure_year));
            }
        });
        btnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In months mode getTenureInMonths returns the tenure text as typed instead of
                // multiplying it by 12.
                tenureInMonths = true;
                btnMonth.setBackgroundColor(getResources().getColor(R.color.btn_option));
                btnYear.setBackgroundColor(getResources().getColor(R.color.gray));
                btnMonth.setTextColor(getResources().getColor(R.color.white));
                btnYear.setTextColor(getResources().getColor(R.color.ColorPrimary));
                tenureLayout.setHint(getResources().getString(R.string.hint_tenure_month));
            }
        });
        btnProcessFeesPR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Percent mode: calculateProcessingFees reads the fee field as a percentage of the
                // loan amount.
                feesAsAmount = false;
                btnProcessFeesPR.setBackgroundColor(getResources().getColor(R.color.btn_option));
                btnProcessFeesRS.setBackgroundColor(getResources().getColor(R.color.gray));
                btnProcessFeesPR.setTextColor(getResources().getColor(R.color.white));
                btnProcessFeesRS.setTextColor(getResources().getColor(R.color.ColorPrimary));
            }
        });
        btnProcessFeesRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feesAsAmount = true;
                btnProcessFeesRS.setBackgroundColor(getResources().getColor(R.color.btn_option));
                btnProcessFeesPR.setBackgroundColor(getResources().getColor(R.color.gray));
                btnProcessFeesRS.setTextColor(getResources().getColor(R.color.white));
                btnProcessFeesPR.setTextColor(getResources().getColor(R.color.ColorPrimary));
            }
        });
        btnReduceIntrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reducing mode picks getEmiamount in calculate(), and showInterestRates then
                // derives the flat rate to show alongside.
                reducingRate = true;
                btnReduceIntrest.setBackgroundColor(getResources().getColor(R.color.btn_option));
                btnFixedIntrest.setBackgroundColor(getResources().getColor(R.color.gray));
                btnReduceIntrest.setTextColor(getResources().getColor(R.color.white));
                btnFixedIntrest.setTextColor(getResources().getColor(R.color.ColorPrimary));
            }
        });
        btnFixedIntrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed mode picks getFixedEmiamount, and showInterestRates derives the equivalent
                // reducing rate instead.
                reducingRate = false;
                btnFixedIntrest.setBackgroundColor(getResources().getColor(R.color.btn_option));
                btnReduceIntrest.setBackgroundColor(getResources().getColor(R.color.gray));
                btnFixedIntrest.setTextColor(getResources().getColor(R.color.white));
                btnReduceIntrest.setTextColor(getResources().getColor(R.color.ColorPrimary));
            }
        });
        btnEMIArrears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emiInArrears = true;
                btnEMIArrears.setBackgroundColor(getResources().getColor(R.color.btn_option));
                btnEMIAdvance.setBackgroundColor(getResources().getColor(R.color.gray));
                btnEMIArrears.setTextColor(getResources().getColor(R.color.white));
                btnEMIAdvance.setTextColor(getResources().getColor(R.color.ColorPrimary));
            }
        });
        btnEMIAdvance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advance mode makes calculate() take the first EMI off the principal and
                // recompute over one month fewer.
                emiInArrears = false;
                btnEMIAdvance.setBackgroundColor(getResources().getColor(R.color.btn_option));
                btnEMIArrears.setBackgroundColor(getResources().getColor(R.color.gray));
                btnEMIAdvance.setTextColor(getResources().getColor(R.color.white));
                btnEMIArrears.setTextColor(getResources().getColor(R.color.ColorPrimary));
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateInputs marks every empty field with an error. The second test checks raw
                // lengths again and rejects an interest of only a dot, so calculate() runs only
                // when all three fields have text.
                if (validateInputs()) {
                    if (etLoanAmount.getText().length() > 0 && etIntrest.getText().length() > 0 && !etIntrest.getText().toString().equalsIgnoreCase(".") && etTenure.getText().length() > 0) {
                        calculate();
                    }
                }
            }
        });
        etGST.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the GST field, blank text becomes "0", so the field never stays empty
                // while the user works elsewhere; reset() can still empty it.
                if (!hasFocus) {
                    String strText = etGST.getText() + "";
                    if (strText.isEmpty() || strText.trim().equalsIgnoreCase("")) {
                        etGST.setText("0");
                    }
                }
            }
        });
        // Same rule for the fee field: blank on losing focus is turned back into "0".
        etProcessingFees.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String strText = etProcessingFees.getText() + "";
                    if (strText.isEmpty() || strText.trim().equalsIgnoreCase("")) {
                        etProcessingFees.setText("0");
                    }
                }
            }
        });
        /*LOAN AMOUNT*/
        etLoanAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw number is taken by removing grouping commas and the rupee sign and
                // trimming before it is formatted again.
                String loanAmountText = etLoanAmount.getText().toString().replaceAll(",", "").replaceAll("$", "").replaceAll("\u20b9", "").trim();
                if (loanAmountText.length() > 0) {
                    // The listener is detached while setText rewrites the field; without that, the
                    // rewrite would call onTextChanged again and loop.
                    etLoanAmount.removeTextChangedListener(this);
                    loanAmountText = Constant_CurrencyFormatDoller.dollerFormat(loanAmountText, currencySymbol);
                    loanAmountText = loanAmountText.replaceAll("$", "").replaceAll("\u20b9", "").trim();
                    etLoanAmount.setText(loanAmountText);
                    etLoanAmount.addTextChangedListener(this);
                    // setText puts the cursor at the start, so it is moved to the end to let
                    // typing continue after the last digit.
                    etLoanAmount.setSelection(etLoanAmount.getText().toString().length());
                    if (currencySymbol.equalsIgnoreCase("\u20b9")) {
                        amountWordsText.setVisibility(View.VISIBLE);
                        // Long.parseLong needs the comma-free text to be whole digits; the words
                        // come from the rupee or the dollar converter depending on the symbol.
                        amountWordsText.setText(Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(loanAmountText.replaceAll(",", ""))));
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        amountWordsText.setVisibility(View.VISIBLE);
                        amountWordsText.setText(Constant_NumToWord_Doller.convert(Long.parseLong(loanAmountText.replaceAll(",", ""))));
                    }
                } else {
                    // An empty field is rewritten with the listener detached and the
                    // amount-in-words line is hidden and cleared.
                    etLoanAmount.removeTextChangedListener(this);
                    etLoanAmount.setText("");
                    etLoanAmount.addTextChangedListener(this);
                    etLoanAmount.setSelection(loanAmountText.length());
                    if (currencySymbol.equalsIgnoreCase("\u20b9")) {
                        amountWordsText.setVisibility(View.GONE);
                        amountWordsText.setText("");
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        amountWordsText.setVisibility(View.GONE);
                        amountWordsText.setText("");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnviewstatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCalcSuccess = false;
                // Any of the three fields being empty blocks this path. The tenure is passed on in
                // months whatever unit was picked.
                if (etLoanAmount.getText().length() > 0 && etIntrest.getText().length() > 0 && etTenure.getText().length() > 0) {
                    isCalcSuccess = true;
                } else {
                    Toast.makeText(v.getContext(), "CalulateEmi After View Statistics", Toast.LENGTH_LONG).show();
                    isCalcSuccess = false;
                }
                // emiFormatted is set by calculate(), so this check relies on a calculation having
                // run first; a rounded EMI below 1, such as 0, blocks the schedule even when the
                // fields are filled.
                if (Double.parseDouble(emiFormatted.replaceAll(",", "")) < 1) {
                    Toast.makeText(v.getContext(), "Can't Generate Schedule for This Value", Toast.LENGTH_LONG).show();
                    isCalcSuccess = false;
                }
                if (isCalcSuccess) {
                    Intent intent = new Intent(ActivityCalculateAdvanceEmi.this, ActivityStatisticsAdvanceEMI.class);
                    // Tenure goes out in months from getTenureInMonths, e.g. 5 in years mode
                    // becomes "60". The amount is the comma-free value saved by the last
                    // calculate(), while interest and GST are read live from the fields.
                    intent.putExtra("tenure", getTenureInMonths());
                    intent.putExtra("amount", loanAmountValue);
                    intent.putExtra("interest", etIntrest.getText().toString());
                    intent.putExtra("emi", emiFormatted);
                    intent.putExtra("Currency", currencySymbol);
                    intent.putExtra("gst", "" + etGST.getText());
                    intent.putExtra("IsReducIntrest", reducingRate);
                    startActivity(intent);
                }
            }
        });
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is whatever getShareAdvanceMessage returns for this activity;
                // calculate() stores the result texts in the "ShareMessage" preferences on every
                // successful run.
                sendIntent.putExtra(Intent.EXTRA_TEXT, Constant_Variable.getShareAdvanceMessage(ActivityCalculateAdvanceEmi.this));
                startActivity(sendIntent);
            }
        });
        btnlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCalculateAdvanceEmi.this, Activity_AdvanceEmiLog.class);
                // Both static values are cleared before opening the log screen, so onResume
                // reloads a row only if they are set again while that screen is open.
                Log_id = 0;
                Log_Screen_Name = "";
                startActivity(intent);
            }
        });
        // The save button is hidden, though its listener below is still attached.
        btnsave.setVisibility(View.GONE);
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty EMI label stands for a completed calculation. The rupee sign is
                // stripped from the EMI and interest labels and the fee goes out as computed by
                // calculateProcessingFees.
                if (emiView.getText().length() > 0) {
                    Intent intent = new Intent(ActivityCalculateAdvanceEmi.this, Design_ProfileEditActivity.class);
                    intent.putExtra("LoanID", "saveLone");
                    intent.putExtra("loanAmount", etLoanAmount.getText().toString().replaceAll(",", ""));
                    intent.putExtra("interestRate", etIntrest.getText().toString().replaceAll(",", ""));
                    intent.putExtra("tenure", getTenureInMonths());
                    intent.putExtra("emi", emiView.getText().toString().replaceAll("\u20b9", ""));
                    intent.putExtra("totalInterest", totalInterestText.getText().toString().replaceAll("\u20b9", ""));
                    intent.putExtra("strCurrency", currencySymbol);
                    intent.putExtra("isAdvance", "1");
                    intent.putExtra("processingfees", calculateProcessingFees());
                    startActivity(intent);
                } else {
                    Toast.makeText(ActivityCalculateAdvanceEmi.this, "Calculate Emi", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /*MONTH AND YEAR DEFAULT CAPTION*/
        btnYear.performClick();
        /*PROCESSING FEES DEFAULT CAPTION*/
        btnProcessFeesRS.performClick();
        btnReduceIntrest.performClick();
        btnEMIArrears.performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Errors left from before the screen was paused are cleared on each return.
        etLoanAmount.setError(null);
        etIntrest.setError(null);
        etTenure.setError(null);
        preferences = PreferenceManager.getDefaultSharedPreferences(ActivityCalculateAdvanceEmi.this);
        // The currency preference is read on every resume so a change made on another screen takes
        // effect. The max length is 15 characters for rupee and 14 for dollar, and setFilters
        // replaces any earlier filter on the amount field.
        if (preferences.contains("Currency")) {
            String currencyType = preferences.getString("Currency", "");
            if (currencyType.equalsIgnoreCase("rupee")) {
                setCurrencyIcon(R.drawable.ic_rupee,etLoanAmount);
                etLoanAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                currencySymbol = "\u20b9";
            } else if (currencyType.equalsIgnoreCase("doller")) {
                setCurrencyIcon(R.drawable.ic_dollar,etLoanAmount);
                etLoanAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                currencySymbol = "$";
            }
        }
        if (Log_Screen_Name.equalsIgnoreCase("EmiLogBtnPressed")) {
            if (Log_id != 0) {
                // get(0) needs at least one stored row for Log_id; only the first row is used.
                ArrayList<Model_History> historyRows = historyDb.getHistoryFromID(Log_id, "ActivityAdvanceEMI");
                String strCurrency = historyRows.get(0).getCurrencyType();
                // The stored symbol decides the currency and is written back to the preference, so
                // later resumes and other screens see the same choice. commit() writes
                // synchronously.
                if (strCurrency.equalsIgnoreCase("\u20b9")) {
                    setCurrencyIcon(R.drawable.ic_rupee,etLoanAmount);
                    currencySymbol = "\u20b9";
                    etLoanAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "rupee");
                    editor.commit();
                } else if (strCurrency.equalsIgnoreCase("$")) {
                    setCurrencyIcon(R.drawable.ic_dollar,etLoanAmount);
                    currencySymbol = "$";
                    etLoanAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "doller");
                    editor.commit();
                }
                String loanAmount = historyRows.get(0).getAmount();
                // Rows are stored with the symbol and a space before the amount, as calculate()
                // builds them; both signs are removed with escaped patterns and the result
                // trimmed, e.g. "$ 5,000" becomes "5,000".
                loanAmount = loanAmount.replaceAll("\\$", "")
                        .replaceAll("\\u20B9", "")
                        .trim();
                if(loanAmount.contains("$") && loanAmount.contains(" ")){
                    loanAmount = loanAmount.substring(2);
                }
                // Setting the text fires the amount TextWatcher, which formats the digits again
                // and refreshes the amount in words.
                etLoanAmount.setText(
                        Constant_CurrencyFormatDoller.dollerFormat(loanAmount, currencySymbol)
                );
                etIntrest.setText(historyRows.get(0).getInterest());
                etTenure.setText(historyRows.get(0).getTenure());
                etProcessingFees.setText(historyRows.get(0).getProcessinngFees());
                etGST.setText(historyRows.get(0).getGST());
                // Toggle states are stored as Boolean.toString text. Only "false" selects years
                // here; any other text selects months. The same rule holds for the three checks
                // below.
                if (historyRows.get(0).getTypeofTenure().equalsIgnoreCase("false")) {
                    btnYear.performClick();
                } else {
                    btnMonth.performClick();
                }
                // The stored value is feesAsAmount, so "false" means the fee was a percentage.
                if (historyRows.get(0).getIsProcessingRS().equalsIgnoreCase("false")) {
                    btnProcessFeesPR.performClick();
                } else {
                    btnProcessFeesRS.performClick();
                }
                if (historyRows.get(0).getIsReduceIntrest().equalsIgnoreCase("false")) {
                    btnFixedIntrest.performClick();
                } else {
                    btnReduceIntrest.performClick();
                }
                // The stored value is emiInArrears, so "false" restores advance mode.
                if (historyRows.get(0).getIsEMIArrears().equalsIgnoreCase("false")) {
                    btnEMIAdvance.performClick();
                } else {
                    btnEMIArrears.performClick();
                }
                // The toggles are clicked before this call because calculate() reads their
                // booleans; recalculating shows the restored loan's results at once.
                calculate();
                // Clearing the flag stops the next resume from reloading and overwriting whatever
                // the user types.
                Log_Screen_Name = "";
            } else {
                // The flag is set but no row id was chosen, so the three main fields are emptied
                // instead.
                etLoanAmount.setText("");
                etIntrest.setText("");
                etTenure.setText("");
            }
        }
    }

    /**
     * Clears inputs and results and returns every toggle to its default. GST and fee are left
     * empty, not "0"; calculateGst and calculateProcessingFees read empty text as 0. The static
     * reload values are cleared as well.
     */
    public void reset() {
        amountWordsText.setText("");
        amountWordsText.setVisibility(View.GONE);
        emiView.setText("");
        etLoanAmount.requestFocus();
        etLoanAmount.setText("");
        etIntrest.setText("");
        etTenure.setText("");
        etGST.setText("");
        etProcessingFees.setText("");
        etProcessingFees.setError(null);
        etGST.setError(null);
        etTenure.setError(null);
        etLoanAmount.setError(null);
        etIntrest.setError(null);
        resultLayout.setVisibility(View.GONE);
        Log_id = 0;
        Log_Screen_Name = "";
        btnYear.performClick();
        btnProcessFeesRS.performClick();
        btnReduceIntrest.performClick();
        btnEMIArrears.performClick();
    }

    /*VALIDATION*/
    boolean validateInputs() {
        boolean isValid = true;
        if (etTenure.getText().toString().trim().equals("")) {
            isValid = false;
            etTenure.requestFocus();
            etTenure.setError("Enter Tenure");
        }
        if (etIntrest.getText().toString().trim().equals("")) {
            isValid = false;
            etIntrest.requestFocus();
            etIntrest.setError(" Enter Interest Rate");
        } else if (etIntrest.getText().toString().trim().equals(".")) {
            isValid = false;
            etIntrest.requestFocus();
            etIntrest.setError("Can't Enter Dot Only");
        }
        if (etLoanAmount.getText().toString().trim().equals("")) {
            isValid = false;
            etLoanAmount.requestFocus();
            etLoanAmount.setError("Enter Amount");
        }
        return isValid;
    }

    /**
     * Places the drawable in the end (right) slot of the field, replacing any drawable there, and
     * clears the left, top and bottom slots.
     */
    void setCurrencyIcon(int resourceId, EditText toBeset){
        Drawable iconDrawable = getResources().getDrawable(resourceId);
        iconDrawable.setBounds(0,0,0,0);
        toBeset.setCompoundDrawables(null,null,iconDrawable,null);
    }

    /**
     * Parses the inputs, checks their ranges, computes the EMI and totals, records the inputs in
     * history, fills the result views and the share preferences, then scrolls. A failed range
     * check only sets an error on that field and leaves the earlier results in place.
     */
    private void calculate() {
        resultLayout.setVisibility(View.VISIBLE);
        loanAmountValue = etLoanAmount.getText().toString().replaceAll(",", "");
        String strIntrest = etIntrest.getText().toString();
        // Double.parseDouble throws on malformed text, so the caller's non-empty checks must hold
        // before this runs.
        double dblLoanAmount = Double.parseDouble(loanAmountValue);
        double dblIntrest = Double.parseDouble(strIntrest);
        if (dblLoanAmount > 0) {
            // The rate must lie strictly between 0 and 100; both 0 and 100 are rejected.
            if (dblIntrest > 0 && dblIntrest < 100) {
                String strTenureMonth = getTenureInMonths();
                // Months must be 1 to 999. In years mode 83 becomes 996 and passes, while 84
                // becomes 1008 and fails.
                if (Integer.parseInt(strTenureMonth) > 0 && Integer.parseInt(strTenureMonth) <= 999) {
                    // The fee is read once for the EMI calls; later lines call
                    // calculateProcessingFees again, which gives the same value because the inputs
                    // have not changed.
                    String strProcessingFees = calculateProcessingFees();
                    double emiAmount = 0;
                    if (reducingRate) {
                        emiAmount = emiCalculator.getEmiamount(dblLoanAmount, Integer.parseInt(strTenureMonth), dblIntrest, Double.parseDouble(strProcessingFees));
                    } else {
                        emiAmount = emiCalculator.getFixedEmiamount(dblLoanAmount, Integer.parseInt(strTenureMonth), dblIntrest, Double.parseDouble(strProcessingFees));
                    }
                    // When emiInArrears is false (the value the advance button sets), the first
                    // EMI counts as paid at disbursal. It is taken off the principal, and the EMI
                    // is worked out again over one month fewer. Example: 100000 over 12 months
                    // gives EMI E; the rest, 100000 - E, is spread over 11 months.
                    if (!emiInArrears) {
                        dblLoanAmount = dblLoanAmount - emiAmount;
                        if (reducingRate) {
                            emiAmount = emiCalculator.getEmiamount(dblLoanAmount, Integer.parseInt(strTenureMonth) - 1, dblIntrest, Double.parseDouble(strProcessingFees));
                        } else {
                            emiAmount = emiCalculator.getFixedEmiamount(dblLoanAmount, Integer.parseInt(strTenureMonth) - 1, dblIntrest, Double.parseDouble(strProcessingFees));
                        }
                    }
                    etGST.setError(null);
                    etIntrest.setError(null);
                    etLoanAmount.setError(null);
                    etProcessingFees.setError(null);
                    etTenure.setError(null);

                    // GST on the fee always uses the fixed 18%, not the GST field: a fee of 3000
                    // gives 540.
                    double gstOnProcessingFees = calculateGstOnAmount(Double.parseDouble(calculateProcessingFees()));
                    // In advance mode dblLoanAmount has already lost the first EMI, so this
                    // interest is measured against the reduced principal.
                    totalInterestAmount = emiCalculator.getTotalPayabled() - dblLoanAmount;
                    // Extra cost is interest plus GST on that interest plus the fee plus GST on
                    // the fee. Example: interest 10000 with GST 18 gives 1800; a fee of 3000 adds
                    // 540; the extra comes to 15340.
                    double totalExtraAmount = totalInterestAmount + Double.parseDouble(calculateGst()) + Double.parseDouble(calculateProcessingFees()) + gstOnProcessingFees;

                    // The full month count is passed here on purpose. showInterestRates takes one
                    // month off by itself when emiInArrears is false, so subtracting it here as
                    // well would count it twice.
                    showInterestRates(dblLoanAmount, Integer.parseInt(strTenureMonth), emiAmount, totalInterestAmount, dblIntrest);
                    // Interest is rounded to whole units here and this rounded text is used for
                    // both the display and the interest percentage.
                    totalInterestRaw = Math.round(totalInterestAmount) + "";
                    // Total payable is the principal, reduced in advance mode, plus every extra
                    // cost summed above.
                    double totalPayableAmount = dblLoanAmount + totalInterestAmount + Double.parseDouble(calculateGst()) + Double.parseDouble(calculateProcessingFees()) + gstOnProcessingFees;

                    emiFormatted = Constant_CurrencyFormatDoller.dollerFormat(Math.round(emiAmount) + "", currencySymbol);
                    totalInterestFormatted = Constant_CurrencyFormatDoller.dollerFormat(totalInterestRaw, currencySymbol);
                    totalPayableFormatted = Constant_CurrencyFormatDoller.dollerFormat(Math.round(totalPayableAmount) + "", currencySymbol);
                    // The principal shown is the amount as typed, not the reduced one used in
                    // advance mode.
                    principalFormatted = Constant_CurrencyFormatDoller.dollerFormat(etLoanAmount.getText().toString().replaceAll(",", ""), currencySymbol);
                    gstFormatted = Constant_CurrencyFormatDoller.dollerFormat(calculateGst(), currencySymbol);
                    processingFeesFormatted = Constant_CurrencyFormatDoller.dollerFormat(calculateProcessingFees(), currencySymbol);
                    extraAmountFormatted = Constant_CurrencyFormatDoller.dollerFormat(Math.round(totalExtraAmount) + "", currencySymbol);
                    gstOnFeesFormatted = Constant_CurrencyFormatDoller.dollerFormat(Math.round(gstOnProcessingFees) + "", currencySymbol);

                    // CompareValues and InsertHistoryLog get the same twelve values, so a row is
                    // added only when CompareValues returns true for them. Amount and EMI carry
                    // the symbol and a space, and the booleans go in as "true" or "false", the
                    // text onResume compares against.
                    Boolean isNewValue = historyDb.CompareValues(
                            currencySymbol + " " + etLoanAmount.getText().toString(),
                            etIntrest.getText().toString(),
                            etTenure.getText().toString(),
                            tenureInMonths + "",
                            currencySymbol + " " + emiFormatted,
                            "ActivityAdvanceEMI",
                            currencySymbol,
                            etProcessingFees.getText().toString(),
                            feesAsAmount + "",
                            etGST.getText().toString(),
                            reducingRate + "",
                            emiInArrears + "");

                    if (isNewValue) {
                        historyDb.InsertHistoryLog(currencySymbol + " " + etLoanAmount.getText().toString(),
                                etIntrest.getText().toString(),
                                etTenure.getText().toString(),
                                tenureInMonths + "",
                                currencySymbol + " " + emiFormatted,
                                "ActivityAdvanceEMI",
                                currencySymbol,
                                etProcessingFees.getText().toString(),
                                feesAsAmount + "",
                                etGST.getText().toString(),
                                reducingRate + "",
                                emiInArrears + "");
                    }

                    principalView.setText(currencySymbol + principalFormatted);
                    totalInterestText.setText(currencySymbol + totalInterestFormatted);
                    totalPaymentView.setText(currencySymbol + totalPayableFormatted);
                    processingFeesText.setText(currencySymbol + processingFeesFormatted);
                    gstText.setText(currencySymbol + gstFormatted);
                    emiView.setText(currencySymbol + emiFormatted);
                    extraAmountText.setText(currencySymbol + extraAmountFormatted);
                    gstOnFeesText.setText(currencySymbol + gstOnFeesFormatted);
                    // Each share is the part measured against totalPayableAmount by getPercentage
                    // and shown in brackets; the principal share uses the possibly reduced
                    // dblLoanAmount.
                    String principalPercentage = Constant_Functions.getPercentage(totalPayableAmount, dblLoanAmount);
                    String interestPercentage = Constant_Functions.getPercentage(totalPayableAmount, Double.parseDouble(totalInterestRaw));
                    String gstPercentage = Constant_Functions.getPercentage(totalPayableAmount, Double.parseDouble(calculateGst()));
                    String processingFeePercentage = Constant_Functions.getPercentage(totalPayableAmount, Double.parseDouble(calculateProcessingFees()));
                    String extraAmountPercentage = Constant_Functions.getPercentage(totalPayableAmount, totalExtraAmount);
                    String gstProcessingFeePercentage = Constant_Functions.getPercentage(totalPayableAmount, gstOnProcessingFees);
                    principalPercentageText.setText("(" + principalPercentage + ")");
                    interestPercentageText.setText("(" + interestPercentage + ")");
                    gstPercentageText.setText("(" + gstPercentage + ")");
                    processingFeesPercentageText.setText("(" + processingFeePercentage + ")");
                    extraAmountPercentageText.setText("(" + extraAmountPercentage + ")");
                    processingGstPercentageText.setText("(" + gstProcessingFeePercentage + ")");
                    //Share
                    SharedPreferences settings = getSharedPreferences("ShareMessage", Context.MODE_PRIVATE);
                    shareEditor = settings.edit();
                    shareEditor.putString("loanamount", principalView.getText().toString());
                    shareEditor.putString("intrestrate", etIntrest.getText().toString() + "%");
                    String strTenure = "";
                    // Years mode gives e.g. "5 Years (60 Months)". Months mode divides as a float,
                    // so 18 gives "1.5 Years (18 Months)".
                    if (!tenureInMonths) {
                        int tenureYears = Integer.parseInt(etTenure.getText().toString());
                        strTenure = tenureYears + " Years (" + (tenureYears * 12) + " Months)";
                    } else {
                        float tenureYears = Float.parseFloat(etTenure.getText().toString()) / 12;
                        strTenure = tenureYears + " Years (" + etTenure.getText().toString() + " Months)";
                    }
                    shareEditor.putString("tenure", strTenure);
                    shareEditor.putString("eminAmount", emiView.getText().toString());
                    shareEditor.putString("totalintrestpayable", totalInterestText.getText().toString());
                    shareEditor.putString("totalpayable", totalPaymentView.getText().toString());
                    shareEditor.putString("gst", gstText.getText().toString() + " (" + etGST.getText() + "%)");
                    shareEditor.putString("processingfees", processingFeesText.getText().toString());
                    shareEditor.putString("processingfeesGST", gstOnFeesText.getText().toString());
                    shareEditor.putString("flatrate", flatRateText.getText().toString());
                    shareEditor.putString("reducingrate", reducingRateText.getText().toString());
                    shareEditor.apply();
                    // Posted so the scroll runs after the newly shown results section has been
                    // laid out; it ends at the bottom of the page.
                    final Runnable scrollTop = new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    };
                    scrollView.post(scrollTop);
                } else {
                    // Reached when the month count falls outside 1 to 999.
                    etTenure.setError("Enter the year less than 50 and month less than 600");
                    etTenure.requestFocus();
                }
            } else {
                // Reached when the rate is 0 or less, or 100 or more.
                etIntrest.setError("Enter the value between 0.1 to 99.99");
                etIntrest.requestFocus();
            }
        } else {
            // Reached when the amount parses to 0 or less.
            etLoanAmount.setError("Enter the value more than zero");
            etLoanAmount.requestFocus();
        }
    }

    /**
     * Opens a date picker starting from the year, month and dayOfMonth fields and writes the
     * choice to fromDateField as day/month/year. The month has 1 added because DatePicker months
     * start at 0, so monthOfYear 0 is written as 1.
     */
    public void DateDialog() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yr, int monthOfYear, int dayOfMonth) {
                fromDateField.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + yr);
            }
        };
        DatePickerDialog datePicker = new DatePickerDialog(ActivityCalculateAdvanceEmi.this, dateListener, year, month, dayOfMonth);
        datePicker.show();
    }

    /**
     * Same as DateDialog, but the chosen date goes into toDateField.
     */
    public void DateDialog2() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yr, int monthOfYear, int dayOfMonth) {
                toDateField.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + yr);
            }
        };
        DatePickerDialog datePicker = new DatePickerDialog(ActivityCalculateAdvanceEmi.this, dateListener, year, month, dayOfMonth);
        datePicker.show();
    }

    /*INTREST RATE CALCULATOR*/
    void showInterestRates(double principleAmount, int tenureTime, double monthlyEmiAmount, double totalInterestAmount, double typedInterest) {
        Utility_CalculateInterestRate interestRate = new Utility_CalculateInterestRate();
        int tenure = tenureTime;
        if (!emiInArrears) {
            tenure = tenureTime - 1;
        }
        // The "##.##" pattern keeps at most two decimals, so 11.456 shows as "11.46" and 12.0 as
        // "12".
        DecimalFormat decimal = new DecimalFormat("##.##");
        String intrest = "";
        if (reducingRate) {
            // calculating flate rate
            double flatrateValue = ((totalInterestAmount / (tenure)) * 1200) / (principleAmount);
            intrest = decimal.format(flatrateValue) + "%";
            flatRateText.setText(intrest);
            // The typed rate is joined as a double, so 10 shows as "10.0%" and 10.5 as "10.5%".
            reducingRateText.setText(typedInterest + "%");
        } else {
            // calculating reducing rate
            double reducingRateValue = Double.parseDouble(interestRate.getInterestrate(principleAmount + "", tenure + "", monthlyEmiAmount + ""));
            intrest = decimal.format(reducingRateValue) + "%";
            reducingRateText.setText(intrest);
            flatRateText.setText(typedInterest + "%");
        }
    }

    /**
     * GST percentage applied to the last totalInterestAmount and rounded to whole units. Example:
     * interest 10000 with GST 18 gives "1800". An empty or dot-only field counts as 0, which
     * returns "0".
     */
    String calculateGst() {
        String strGst = etGST.getText() + "";
        double dblGst = 0;
        if (!strGst.isEmpty() && !strGst.equalsIgnoreCase(".")) {
            dblGst = Double.parseDouble(strGst);
        }
        return Math.round((totalInterestAmount * dblGst / 100)) + "";
    }

    // GST at 18% on the given amount
    double calculateGstOnAmount(double amount) {
        // The rate is fixed at 18 whatever the GST field holds: an amount of 3000 gives 540.
        double dblGst = 18;
        return amount * dblGst / 100;
    }

    /**
     * Returns the fee as the text of a double, e.g. "3000.0", which callers parse back. In amount
     * mode it is the entered value; each call writes the value to the debug log.
     */
    String calculateProcessingFees() {
        double dblProcessingFees = 0;
        String strProcessingFees = "" + etProcessingFees.getText();
        Log.d("strProcessingFees", strProcessingFees);
        if (!strProcessingFees.isEmpty() && !strProcessingFees.equalsIgnoreCase(".")) {
            dblProcessingFees = Double.parseDouble(strProcessingFees);
        }
        // In percent mode the fee is a share of the loan amount. Example: 200000 at 1.5 gives
        // 3000. An empty or dot-only fee field leaves the fee at 0 in either mode.
        if (!feesAsAmount) {
            // The loan amount is read straight from the field with commas removed by a plain,
            // non-regex replace.
            dblProcessingFees = Double.parseDouble(etLoanAmount.getText().toString().replace(",", "")) * dblProcessingFees / 100;
        }
        strProcessingFees = "" + dblProcessingFees;
        Log.d("ProcessingFees", strProcessingFees);
        return strProcessingFees;
    }

    /**
     * Converts the tenure field to months: 5 in years mode gives "60", and in months mode the text
     * is returned unchanged as a whole number. Integer.parseInt throws on empty or decimal text,
     * so callers check the field first.
     */
    String getTenureInMonths() {
        int tenureMonths = Integer.parseInt(etTenure.getText().toString());
        if (!tenureInMonths) {
            tenureMonths = tenureMonths * 12;
        }
        String strTenureMonths = tenureMonths + "";
        Log.d("TenureMonth", strTenureMonths);
        return strTenureMonths;
    }
}
