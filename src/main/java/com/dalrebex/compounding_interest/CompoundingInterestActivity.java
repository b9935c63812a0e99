/*
 * Computes compound interest from a principal, an annual rate in percent, a tenure in years or
 * months and a compounding frequency, then shows the interest, the total, the principal and the
 * interest's share of the total. init binds the views and wires every listener; the calculate
 * button runs validateInputs and, only if it passes, calculate. The year and month buttons switch
 * the yearSelected flag and the tenure field's input filter, which calculate and validation then
 * depend on. The currency symbol comes from the "Currency" entry in the default SharedPreferences,
 * and sharing renders the whole llMain layout to a bitmap.
 */
package com.dalrebex.compounding_interest;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Constant.Constant_NumToWord_Rupee;
import com.dalrebex.R;
import com.dalrebex.Utility.DecimalDigitsInputFilter;
import com.dalrebex.Utility.InputFilterMinMax;
import com.dalrebex.design.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;

public class CompoundingInterestActivity extends BaseActivity {

    Spinner frequencySpinner;
    EditText principalField, rateField, tenureField;
    TextInputLayout principalLayout;
    TextInputLayout tenureLayout;
    Double principal, compoundInterest, rate, tenureYears, periodsPerYear, totalAmount;
    TextView compoundAmountView, principalAmountView, totalAmountView, percentView;
    Button calculateButton, shareButton, yearButton, monthButton, resetButton;
    /**
     * Both flags start true; calculate reads only yearSelected, so a fresh screen treats the
     * tenure as years, matching the year button colour and hint set in init.
     */
    boolean monthSelected = true;
    boolean yearSelected = true;
    /**
     * Kept as the rupee sign unless the stored preference is "doller" (any case); any other stored
     * value leaves this default.
     */
    String currencySymbol = "\u20b9";
    SharedPreferences preferences;

    LinearLayout resultLayout;

    void shareView(View view) {
        view.setDrawingCacheEnabled(true);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The drawing cache is copied into a new bitmap because the cache is switched off on the
        // next line.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        shareImage(bitmap, this);
    }

    void calculate() {
        resultLayout.setVisibility(View.GONE);
        // Parsing happens after validateInputs, which rejects only empty text, "." and exactly
        // "0"; values such as "0.0" pass it and are caught by the range checks below.
        principal = Double.parseDouble(clearFormet(principalField.getText().toString()));
        rate = Double.parseDouble(clearFormet(rateField.getText().toString()));
        resultLayout.setVisibility(View.VISIBLE);
        if (principal > 0) {
            if (rate > 0 && rate < 1000) {
                if (yearSelected) {
                    tenureYears = Double.parseDouble(tenureField.getText().toString());
                } else {
                    // Months are turned into fractional years, e.g. 18 months gives 1.5.
                    tenureYears = Double.parseDouble(tenureField.getText().toString()) / 12;
                }
                // A tenure outside (0, 999] years produces no new result and no message.
                if (tenureYears > 0 && tenureYears <= 999) {
                    // Spinner positions 0 to 6 map to periods per year in the order of the
                    // R.array.frequency entries, so reordering that array changes which count
                    // applies.
                    if (frequencySpinner.getSelectedItemPosition() == 0) {
                        periodsPerYear = 1.00;
                    } else if (frequencySpinner.getSelectedItemPosition() == 1) {
                        periodsPerYear = 2.00;
                    } else if (frequencySpinner.getSelectedItemPosition() == 2) {
                        periodsPerYear = 4.00;
                    } else if (frequencySpinner.getSelectedItemPosition() == 3) {
                        periodsPerYear = 12.00;
                    } else if (frequencySpinner.getSelectedItemPosition() == 4) {
                        periodsPerYear = 26.07;
                    } else if (frequencySpinner.getSelectedItemPosition() == 5) {
                        periodsPerYear = 52.14;
                    } else if (frequencySpinner.getSelectedItemPosition() == 6) {
                        periodsPerYear = 365.00;
                    }
                    // Compound Interest = P*{(1+r/n)^(n*yrs.)} - P
                    double rateFraction = rate / 100;
                    // Example: 10000 at 10% compounded quarterly for 2 years gives 10000 × 1.025^8
                    // − 10000 ≈ 2184.03 interest and 12184.03 total.
                    compoundInterest = principal * Math.pow((1 + (rateFraction / periodsPerYear)), (periodsPerYear * tenureYears)) - principal;
                    resultLayout.setVisibility(View.VISIBLE);
                    totalAmount = compoundInterest + principal;
                    compoundAmountView.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(compoundInterest), currencySymbol));
                    totalAmountView.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(totalAmount), currencySymbol));
                    principalAmountView.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(principal), currencySymbol));
                    // The percentage is interest over the total, not over the principal: 2184.03 ×
                    // 100 / 12184.03 ≈ 17.93.
                    float percent = (float) (compoundInterest * 100 / totalAmount);
                    // "##.##" drops trailing zeros, so 20.0 is shown as "20%".
                    percentView.setText(new DecimalFormat("##.##").format(percent) + "%");

                }
            } else {
                // Only the rate gets a message; a principal of zero or less falls through with
                // nothing shown.
                Toast.makeText(this, "Interest Rate must be less than 1000", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void init() {
        frequencySpinner = (Spinner) findViewById(R.id.spCompoundingFrequency);
        principalField = (EditText) findViewById(R.id.etPrincipal);
        principalLayout = (TextInputLayout) findViewById(R.id.tilPrincipalAmount);
        rateField = (EditText) findViewById(R.id.etInterestRate);
        tenureField = (EditText) findViewById(R.id.etTenure);
        yearButton = (Button) findViewById(R.id.btnYear);
        monthButton = (Button) findViewById(R.id.btnMonth);
        tenureLayout = (TextInputLayout) findViewById(R.id.tilTenure);
        compoundAmountView = (TextView) findViewById(R.id.tvCompoundAmount);
        principalAmountView = (TextView) findViewById(R.id.tvPrincipalAmount);
        percentView = (TextView) findViewById(R.id.tvCompoundPR);
        totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);
        resultLayout = (LinearLayout) findViewById(R.id.llResult);
        calculateButton = (Button) findViewById(R.id.btnCalculate);
        resetButton = (Button) findViewById(R.id.btnReset);
        shareButton = (Button) findViewById(R.id.btnShare);
        // The starting state is years selected: year button in the primary colour, month greyed,
        // year hint.
        monthButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
        yearButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
        tenureField.setHint(null);
        tenureLayout.setHint(getResources().getString(R.string.hint_tenure_year));
        resultLayout.setVisibility(View.GONE);
        currencyFormetforEdittext(principalField);
        preventCopyPastAction(principalField);
        rateField.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        // This min-max filter lasts only until either unit button is pressed, because their
        // setFilters calls replace the whole filter array.
        tenureField.setFilters(new InputFilter[]{new InputFilterMinMax("0", "600")});
        Typeface font = Typeface.createFromAsset(getAssets(), "materialdesignicons-webfont.ttf");
        calculateButton.setTypeface(font);
        resetButton.setTypeface(font);
        shareButton.setTypeface(font);
        ArrayAdapter<CharSequence> frequencyArrayAdapter = ArrayAdapter.createFromResource(this,
                R.array.frequency, R.layout.simple_spinner_item_medium_space);
        frequencyArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_medium_space);
        frequencySpinner.setAdapter(frequencyArrayAdapter);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.contains("Currency")) {
            String currency = preferences.getString("Currency", "");
            if (currency.equalsIgnoreCase("rupee")) {
                currencySymbol = "\u20b9";
            } else if (currency.equalsIgnoreCase("doller")) {
                currencySymbol = "$";
            }
        }
        resetButton.setOnClickListener(view -> onReset());
        // The share button captures llMain, the whole screen layout, not only the result block.
        shareButton.setOnClickListener(view -> shareView(findViewById(R.id.llMain)));
        yearButton.setOnClickListener(view -> {
            // Two characters allow at most 99 years, and this replaces the earlier min-max filter.
            tenureField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            monthSelected = false;
            yearButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
            monthButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
            tenureLayout.setHint(getResources().getString(R.string.hint_tenure_year));
            yearSelected = true;
        });
        monthButton.setOnClickListener(view -> {
            // Three characters allow at most 999 months (83.25 years), which still passes the
            // 999-year check in calculate.
            tenureField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            monthSelected = true;
            tenureField.setError(null);
            // monthSelected was set true just above, so this block runs on every click.
            if (monthSelected) {
                yearButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                monthButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                tenureLayout.setHint(getResources().getString(R.string.hint_tenure_month));
            }
            if (yearSelected) {
                yearSelected = false;
            }
        });
        calculateButton.setOnClickListener(view -> {
            if (validateInputs()) {
                calculate();
            } else {
                resultLayout.setVisibility(View.GONE);
            }
        });
        principalField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (s.toString().length() > 0) {
                    // Long.parseLong needs the text to be digits once commas are removed; the
                    // words are built from that whole number and appended to the hint.
                    principalLayout.setHint(getString(R.string.hint_principal_amount) + " (" + Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(text.replaceAll(",", ""))).trim() + ")");
                } else {
                    principalLayout.setHint(getString(R.string.hint_principal_amount));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_compounding_interest);
        super.onCreate(savedInstanceState);
        setTitle("Compound Interest Calculator");
        loadAdView(getString(R.string.banner_compound_interest));
        init();
    }

    /**
     * Restores the opening state: empty fields with no errors, spinner back to position 0 (once a
     * year), results hidden.
     */
    public void onReset() {
        // Clearing the principal fires its TextWatcher with empty text, which restores the plain
        // hint.
        principalField.setText(null);
        tenureField.setText(null);
        rateField.setText(null);
        principalField.setError(null);
        tenureField.setError(null);
        rateField.setError(null);
        frequencySpinner.setSelection(0);
        // Clicking the year button programmatically reselects years and sets the two-character
        // tenure filter, so after a reset the field keeps that filter rather than the initial
        // min-max one.
        yearButton.callOnClick();
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * All three fields are checked without stopping at the first failure, so each bad field shows
     * its own error; focus is requested in the order tenure, rate, principal, so the last failing
     * field in that order keeps it.
     */
    boolean validateInputs() {
        boolean status = true;
        if (TextUtils.isEmpty(tenureField.getText())) {
            tenureField.setError("Enter Tenure");
            tenureField.requestFocus();
            status = false;
        } else if (tenureField.getText().toString().equalsIgnoreCase(".")) {
            tenureField.setError("Enter valid value");
            tenureField.requestFocus();
            status = false;
        } else if (tenureField.getText().toString().equalsIgnoreCase("0")) {
            tenureField.setError("value must be more then zero");
            tenureField.requestFocus();
            status = false;
        }
        if (TextUtils.isEmpty(rateField.getText())) {
            rateField.setError("Enter Interest Rate");
            rateField.requestFocus();
            status = false;
        } else if (rateField.getText().toString().equalsIgnoreCase(".")) {
            rateField.setError("Enter valid value");
            rateField.requestFocus();
            status = false;
        } else if (rateField.getText().toString().equalsIgnoreCase("0")) {
            rateField.setError("value must be more then zero");
            rateField.requestFocus();
            status = false;
        }
        if (TextUtils.isEmpty(principalField.getText())) {
            principalField.setError("Enter Principal Amount");
            principalField.requestFocus();
            status = false;
        } else if (principalField.getText().toString().equalsIgnoreCase(".")) {
            principalField.setError("Enter valid value");
            principalField.requestFocus();
            status = false;
        } else if (principalField.getText().toString().equalsIgnoreCase("0")) {
            principalField.setError("value must be more then zero");
            principalField.requestFocus();
            status = false;
        }
        return status;
    }
}
