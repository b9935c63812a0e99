/*
 * Computes how many months a loan takes to repay from its amount, EMI and yearly interest rate,
 * shows the split between principal and interest, and lets the user save or share the result. A
 * calculate call reads the three input fields, checks them, gets the tenure from
 * Utility_CalculateTenure, writes a history row and the share-message preferences, and copies its
 * inputs into static fields. The save, statistics and share actions then read those copied values,
 * and the save and statistics buttons refuse to act until the tenure view holds a result. The
 * currency symbol is a single field shared by every step; onCreateView and onResume set it from
 * preferences, and onResume can also take it from a history row. When the log screen leaves the
 * static Log_Screen_Name and Log_id set, onResume reloads the inputs from that history row and
 * recalculates.
 */
package com.dalrebex.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Constant.Constant_Functions;
import com.dalrebex.Constant.Constant_NumToWord_Doller;
import com.dalrebex.Constant.Constant_NumToWord_Rupee;
import com.dalrebex.Constant.Constant_ScreenShot;
import com.dalrebex.Constant.Constant_Variable;
import com.dalrebex.Databasehelper.DB_Helper;
import com.dalrebex.Databasehelper.DB_History;
import com.dalrebex.Model.Model_History;
import com.dalrebex.R;
import com.dalrebex.Utility.Constant;
import com.dalrebex.Utility.DecimalDigitsInputFilter;
import com.dalrebex.Utility.Utility_CalculateEMI;
import com.dalrebex.Utility.Utility_CalculateTenure;
import com.dalrebex.design.BaseActivity;
import com.dalrebex.design.Design_Fragment_MainActivity;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.dalrebex.design.Design_TenureLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Fragment_CalculateTenureActivity extends Fragment {

    /**
     * The five loan-detail fields and the processing-fee field belong to the save dialog and stay
     * null until that dialog is opened. The date pickers write into them, so the pickers can only
     * run from inside the dialog.
     */
    EditText interestField, emiField, amountField,loanNameField,bankNameField,loanNumberField,loanDateField,emiDateField,processFeeField;
    TextView tenureResult, principalResult, interestResult, currencyView, amountWordView,totalPayableResult,principalPercentView,interestPercentView,resultTitleView;
    Button calculateButton, resetButton, statisticsButton, shareButton, saveButton,logButton;
    /**
     * tenure keeps the raw string from the last gettenure call, even when that string is "0".
     * emiAmount ends up holding the minimum-EMI string computed in calculate. historyType tags
     * each history row this screen writes and is also the key used to read rows back in onResume.
     * currency starts as the rupee sign until preferences or a history row say otherwise.
     */
    String tenure,emiAmount, historyType = "Tenure",currency = "₹";
    LinearLayout resultLayout;
    ScrollView scrollView;
    boolean initialized = true, pending = false;
    Calendar calendar;
    /**
     * Picker start date. month is zero-based, as Calendar.MONTH and DatePickerDialog both expect.
     */
    int year,month,day;
    SharedPreferences preferences;
    Design_Fragment_MainActivity mainActivity;
    Utility_CalculateTenure tenureCalculator;
    Utility_CalculateEMI emiCalculator;
    InputMethodManager inputMethodManager;
    Cursor dbCursor;
    Constant_ScreenShot screenShot;
    DB_History dbHistory;

    private String current = "";
    /**
     * These are static, so their values belong to the class rather than to one fragment instance
     * and survive the view being rebuilt. calculate fills the saved* values and interestAmount;
     * the save dialog's button fills the loan-detail values just before writing them.
     */
    static String loanName,bankName,loanNumber,loanDate,emiDate,processFee,savedEmi,savedAmount,savedInterest,savedTenure,interestAmount;

    /**
     * The two currency-symbol labels. Every currency switch updates both of them together so the
     * amount and EMI labels always match.
     */
    int[] currencyViewIds = new int[]{R.id.activity_calculate_tenure_tv_currency1, R.id.activity_calculate_tenure_tv_currency2};

    /**
     * The calendar is captured once here. The loan-date and first-EMI pickers read its day, month
     * and year on every click.
     */
    public Fragment_CalculateTenureActivity() {
        calendar = Calendar.getInstance();
    }

    /**
     * Opens a picker at the current year, month and day fields and writes the chosen loan date as
     * day/month/year without zero padding. For example, day 5 with month index 2 becomes "5/3/"
     * followed by the year.
     */
    public void DateDialog(){
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // month + 1 turns the picker's zero-based month into a calendar month. The save
                // button later parses this unpadded text with the pattern dd/MM/yyyy, and that
                // pattern accepts single-digit fields.
                loanDateField.setText(day + "/" + (month + 1) + "/" + year);
            }
        };
        new DatePickerDialog(getContext(),listener,year,month,day).show();
    }
    /**
     * This opens at the year, month and day fields as they stand. The first-EMI click sets them
     * from the calendar just before.
     */
    public void DateDialog2(){
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Same format as the loan date, so both strings can be parsed with the one pattern
                // and compared when saving.
                emiDateField.setText(day + "/" + (month + 1) + "/" + year);
            }
        };
        new DatePickerDialog(getContext(),listener,year,month,day).show();
    }

    /**
     * Callers must make sure all three fields are non-empty first; a field that cannot be parsed
     * throws here. The checks run in a fixed order: amount above zero, EMI above zero, rate
     * strictly between 0 and 100, then EMI above the minimum. The first check that fails puts its
     * error on one field and stops.
     */
    public void calculate() {
        // Commas are stripped because the text watchers insert formatting, and parseDouble would
        // throw on formatted text.
        Double amount = Double.parseDouble(amountField.getText().toString().replaceAll(",", ""));
        Double emi = Double.parseDouble(emiField.getText().toString().replaceAll(",", ""));
        Double rate = Double.parseDouble(interestField.getText().toString());
        if (amount > 0) {
            if (emi > 0) {
                if (rate > 0 && rate < 100) {

                    // This tenure, in months, is the longest one the screen allows. An EMI no
                    // higher than the EMI for this many months cannot pay the loan off within that
                    // limit, so it is rejected by the alert further down.
                    String max_tenure_months = "" + 999;

                    // As a side effect of computing the minimum EMI, its string is stored in the
                    // emiAmount field.
                    Double min_emi = Double.parseDouble(emiAmount = emiCalculator.getEmiamount(amountField.getText().toString(), max_tenure_months, interestField.getText().toString(), "0"));

                    // The comparison is strict, so an EMI exactly equal to the minimum is rejected
                    // as well.
                    if (emi > min_emi) {

                        tenure = tenureCalculator.gettenure(amountField.getText().toString(), emiField.getText().toString(), interestField.getText().toString());
                        Double tenure_amount = Double.parseDouble(tenure);
                        // A "0" from gettenure means the inputs produce no usable tenure. The
                        // result panel is hidden and tenureResult is cleared, so the save and
                        // statistics buttons keep refusing until a valid calculation runs.
                        if (tenure_amount == 0) {
                            resultLayout.setVisibility(View.GONE);
                            new AlertDialog.Builder(getActivity())
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle("Alert")
                                    .setMessage("Entered values is invalid you should increase Loan Amount or decrease EMI")
                                    .setPositiveButton("OK", null)
                                    .show();
                            tenureResult.setText("");
                        } else {

                            tenureResult.setText(tenure);
                            // The inputs of this result are kept with it, so the save dialog and
                            // the statistics screen send them, not what is typed after.
                            savedEmi = emiField.getText().toString();
                            savedAmount = amountField.getText().toString();
                            savedInterest = interestField.getText().toString();
                            Boolean isNewEntry;
                            // The values are stored as display text, with the currency symbol and
                            // a space in front of both money values. A row is inserted only when
                            // CompareValues returns true for this exact set of values.
                            isNewEntry = dbHistory.CompareValues(currency + " " + amountField.getText().toString(), interestField.getText().toString(), tenure, "MONTHS", currency + " " + emiField.getText().toString(), historyType,currency);

                            if (isNewEntry) {
                                dbHistory.InsertHistoryLog(currency + " " + amountField.getText().toString(), interestField.getText().toString(), tenure, "MONTHS", currency + " " + emiField.getText().toString(), historyType,currency);
                            }

                            // getTotalPayable is called on the same tenureCalculator instance just
                            // after gettenure, and it is given only the EMI with commas removed.
                            // The total payable and the loan amount are both rounded to whole
                            // units before they are subtracted.
                            long total_payable = Math.round(Double.parseDouble(tenureCalculator.getTotalPayable(emiField.getText().toString().replaceAll(",", ""))));
                            long loanAmount = Math.round(Double.parseDouble(amountField.getText().toString().replaceAll(",", "")));

                            // For example, a total payable of 120000 and an amount of 110000 give
                            // a total interest of 10000. The save dialog and the statistics screen
                            // read this figure through interestAmount.
                            long total_interest = total_payable - loanAmount;

                            interestAmount="";
                            interestAmount = Constant_CurrencyFormatDoller.dollerFormat("" + total_interest,currency);

                            //results
                            principalResult.setText(currency + " " + Constant_CurrencyFormatDoller.dollerFormat(amountField.getText().toString(),currency));
                            interestResult.setText(currency + " " + Constant_CurrencyFormatDoller.dollerFormat("" + total_interest,currency));
                            // The total shown is the unrounded amount plus the rounded interest,
                            // so principal and interest add up exactly to the displayed total.
                            // With 110000 and 10000 the total is 120000, and both percentages are
                            // taken against that figure.
                            double shown_total_payable = amount + total_interest;
                            totalPayableResult.setText(currency + " " + Constant_CurrencyFormatDoller.dollerFormat("" + shown_total_payable,currency));
                            principalPercentView.setText("(" + Constant_Functions.getPercentage(shown_total_payable, amount) + ")");
                            // total_interest is a plain long, so converting it to a string and
                            // back gives its numeric value.
                            interestPercentView.setText("(" + Constant_Functions.getPercentage(shown_total_payable, Double.parseDouble(("" + total_interest).replaceAll(",", "").replaceAll(currency, ""))) + ")");
                            resultTitleView.setText("Tenure (in Months)");



                            // Share Messages Data

                            SharedPreferences.Editor editor = getActivity().
                                    getSharedPreferences("ShareMessage", Context.MODE_PRIVATE).edit();
                            // The ShareMessage preferences are overwritten on every successful
                            // calculation. They hold the display text of the views, so the money
                            // values carry their currency symbol.
                            editor.putString("loanamount", principalResult.getText().toString());
                            editor.putString("intrestrate", interestField.getText().toString() + " %");
                            // The tenure is also written as years in floating point. For example,
                            // 18 months becomes "1.5 Years (18 Months)".
                            editor.putString("tenure", (Float.parseFloat(tenureResult.getText().toString()) / 12) + " Years (" + tenureResult.getText().toString()+" Months"+")");
                            editor.putString("eminAmount", emiField.getText().toString());
                            editor.putString("totalintrestpayable", interestResult.getText().toString());
                            editor.putString("totalpayable", totalPayableResult.getText().toString());
                            editor.apply();

                            resultLayout.setVisibility(View.VISIBLE);

                            // The scroll is posted, not run at once, so it happens after the
                            // result panel made visible above has been laid out. Scrolling
                            // straight away would use the old content height and could stop short
                            // of the results.
                            Runnable run = new Runnable() {

                                @Override
                                public void run() {

                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            };

                            scrollView.post(run);

                        }
                    } else {
                        // The message shows min_emi as a raw double, without currency formatting.
                        new AlertDialog.Builder(getActivity())
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Alert")
                                .setMessage("Enter your EMI more than " + min_emi)
                                .setPositiveButton("OK", null)
                                .show();
                    }

                } else {
                    interestField.setError("Enter the value between 0.1 to 99.99");
                }

            } else {
                emiField.setError("Enter the value more than zero");
            }

        } else {
            amountField.setError("Enter the value more than zero");
        }
    }

    /**
     * Marks empty or invalid fields but never stops the caller, so each caller checks the field
     * lengths again itself. Because the later requestFocus calls win, focus goes to the last field
     * flagged in the order interest, EMI, amount, and then to EMI if the amount is below the EMI.
     */
    public void getValidationsForCalculate() {

        if (interestField.getText().toString().equals("")) {
            interestField.setError("Enter Interest Rate");
            interestField.requestFocus();
        } else if (interestField.getText().toString().equals(".")) {
            interestField.setError("Can't Enter Dot Only");
            interestField.requestFocus();
        }

        if (emiField.getText().toString().equals("")) {
            emiField.setError("Enter  EMI");
            emiField.requestFocus();
        }

        if (amountField.getText().toString().equals("")) {
            amountField.setError("Enter Amount");
            amountField.requestFocus();
        }

        String amount = amountField.getText() + "";
        String emi = emiField.getText() + "";


        // Both strings must be non-empty before they are parsed and compared, otherwise
        // parseDouble would throw.
        if (!(amount.equalsIgnoreCase("") || amount.equalsIgnoreCase("null")) && !(emi.equalsIgnoreCase("") || emi.equalsIgnoreCase("null"))) {

            if (Double.parseDouble(amount.replaceAll(",", "")) < Double.parseDouble(emi.replaceAll(",", ""))) {
                emiField.setError("EMI is less than loan amount");
                emiField.requestFocus();
            }

        }


    }

    /**
     * Binds every input, result and button view from the inflated layout. This must run before any
     * listener, calculate, reset or onResume touches them. The copy-paste block casts the host
     * activity to BaseActivity, so the fragment must live inside one.
     */
    public void init(View view) {

        interestField = (EditText) view.findViewById(R.id.activity_calculate_tenure_ed_interest);
        interestField.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        emiField = (EditText) view.findViewById(R.id.activity_calculate_tenure_ed_emi);
        amountField = (EditText) view.findViewById(R.id.activity_calculate_tenure_ed_amount);
        // prevent field from Cut Copy Paste...
        ((BaseActivity)getActivity()).preventCopyPastAction(interestField);
        ((BaseActivity)getActivity()).preventCopyPastAction(emiField);
        ((BaseActivity)getActivity()).preventCopyPastAction(amountField);
        tenureResult = (TextView) view.findViewById(R.id.result_view_emi);
        principalResult = (TextView) view.findViewById(R.id.result_view_principal_amount);
        interestResult = (TextView) view.findViewById(R.id.result_view_interest_amount);
        principalPercentView=(TextView) view.findViewById(R.id.result_view_principal_amount_percentage);
        interestPercentView=(TextView) view.findViewById(R.id.result_view_interest_amount_percentage);
        totalPayableResult=(TextView) view.findViewById(R.id.result_view_total_payable);
        resultTitleView=(TextView) view.findViewById(R.id.result_view_title);
        amountWordView =(TextView) view.findViewById(R.id.activity_calculate_tenure_tv_amountword);
        calculateButton=(Button) view.findViewById(R.id.activity_calculate_tenure_btn_calculate);
        resetButton=(Button) view.findViewById(R.id.activity_calculate_tenure_btn_reset);
        statisticsButton=(Button) view.findViewById(R.id.activity_calculate_tenure_btn_view_statiscs);
        shareButton=(Button) view.findViewById(R.id.btn_share);

        saveButton=(Button) view.findViewById(R.id.activity_calculate_tenure_btn_save);
        logButton=(Button) view.findViewById(R.id.calculatetenure_btn_log);
        resultLayout=(LinearLayout) view.findViewById(R.id.calculatetenure_ll_visible);
        scrollView = (ScrollView) view.findViewById(R.id.activity_calculate_tenure_scrollView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is locked to portrait as soon as this fragment is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_fragment_calculate_tenure, container, false);

        init(view);
        // The host must be a Design_Fragment_MainActivity, or this cast throws.
        mainActivity = ((Design_Fragment_MainActivity) getActivity());

        // One font asset is loaded and applied to all six buttons.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "materialdesignicons-webfont.ttf");

        shareButton.setTypeface(font);
        saveButton.setTypeface(font);
        statisticsButton.setTypeface(font);
        resetButton.setTypeface(font);
        logButton.setTypeface(font);
        calculateButton.setTypeface(font);

        preferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        // A stored value of "rupee" or "doller" (any letter case) picks the symbol. Any other
        // value, or no value at all, keeps the default rupee sign and leaves the labels as the
        // layout set them.
        if(preferences.contains("Currency"))
        {
            final String savedCurrency=preferences.getString("Currency","");
            if(savedCurrency.equalsIgnoreCase("rupee"))
            {

                for (int viewId : currencyViewIds) {
                    currencyView = (TextView) view.findViewById(viewId);
                    currencyView.setText("₹");
                }
                currency = "₹";
            }
            else
            if(savedCurrency.equalsIgnoreCase("doller"))
            {

                for (int viewId : currencyViewIds) {
                    currencyView = (TextView) view.findViewById(viewId);
                    currencyView.setText("$");
                }
                currency = "$";
            }
        }

        // The calculators and the history database are created here, so calculate cannot run
        // before onCreateView.
        tenureCalculator = new Utility_CalculateTenure();
        emiCalculator = new Utility_CalculateEMI();
        screenShot=new Constant_ScreenShot();
        dbHistory=new DB_History(getContext());

        // Both static log markers are cleared before the log screen opens. onResume reloads a row
        // only if, on return, Log_Screen_Name equals "TenureLogBtnPressed" and Log_id is not zero.
        logButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Design_TenureLog.class);
                Design_Fragment_MainActivity.Log_id = 0;
                Design_Fragment_MainActivity.Log_Screen_Name = "";
                startActivity(intent);
            }
        });

        // Validation runs on any editor action, but the calculation runs only for the Done action
        // and only when all three fields hold text other than a lone dot. Returning false lets the
        // default action handling go ahead.
        interestField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getValidationsForCalculate();
                if (((amountField.getText().length() > 0) && ((emiField.getText().length() > 0) && (interestField.getText().length() > 0)) && (!interestField.getText().toString().equalsIgnoreCase(".")))) {

                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        calculate();
                    }
                }

                return false;
            }
        });


        // Reformats the amount on every change. The watcher removes itself around setText, because
        // setText would otherwise call this same method again without end, and then it moves the
        // cursor to the end of the new text.
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String orignalString = amountField.getText().toString();

                String cleanString =orignalString.replaceAll(",", "").replaceAll("$", "").replaceAll("₹", "").trim();

                // The literal text "loan amount" (any letter case) is treated like an empty field,
                // so the field is cleared and the words line is hidden.
                if(cleanString.length()>0&& !cleanString.equalsIgnoreCase("loan amount"))
                {
                    amountField.removeTextChangedListener(this);

                    String formattedString = Constant_CurrencyFormatDoller
                                                    .dollerFormat(cleanString , currency)
                                                    .replaceAll("$", "")
                                                    .replaceAll("₹", "").trim();

                    amountField.setText(formattedString);
                    amountField.addTextChangedListener(this);
                    amountField.setSelection(formattedString.length());

                    if(currency.equalsIgnoreCase("₹")){
                        amountWordView.setVisibility(View.VISIBLE);
                        // The amount in words follows the currency: the rupee converter for the
                        // rupee sign and the dollar converter for the dollar sign. The number is
                        // parsed as a long after the commas are removed.
                        amountWordView.setText(Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(formattedString.replaceAll(",",""))));
                    }
                    else if(currency.equalsIgnoreCase("$"))
                    {
                        amountWordView.setVisibility(View.VISIBLE);
                        amountWordView.setText(Constant_NumToWord_Doller.convert(Long.parseLong(formattedString.replaceAll(",",""))));
                    }
                }
                else
                {
                    // An empty field is set to exactly "" with the watcher detached, and the words
                    // line is hidden for either currency.
                    amountField.removeTextChangedListener(this);
                    amountField.setText("");
                    amountField.addTextChangedListener(this);
                    amountField.setSelection(cleanString.length());

                    if(currency.equalsIgnoreCase("₹")){
                        amountWordView.setVisibility(View.GONE);
                        amountWordView.setText("");
                    }
                    else if(currency.equalsIgnoreCase("$"))
                    {
                        amountWordView.setVisibility(View.GONE);
                        amountWordView.setText("");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Works like the amount watcher, but with no words line and no special handling of any
        // literal text.
        emiField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String orignalString = emiField.getText().toString();

                String cleanString =orignalString.replaceAll(",", "").replaceAll("$", "").replaceAll("₹", "").trim();

                if(cleanString.length()>0)
                {
                    emiField.removeTextChangedListener(this);

                    String formattedString = Constant_CurrencyFormatDoller
                            .dollerFormat(cleanString , currency)
                            .replaceAll("$", "")
                            .replaceAll("₹", "").trim();


                    emiField.setText(formattedString);
                    emiField.addTextChangedListener(this);
                    emiField.setSelection(formattedString.trim().length());
                }
                else
                {
                    emiField.removeTextChangedListener(this);
                    emiField.setText("");
                    emiField.addTextChangedListener(this);
                    emiField.setSelection(cleanString.trim().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hides the keyboard, then calculates only when all three fields hold text and the rate is
        // not a lone dot. Any problems were already marked by the validation call.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getValidationsForCalculate();
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (((amountField.getText().length() > 0) && ((emiField.getText().length() > 0) && (interestField.getText().length() > 0)) && (!interestField.getText().toString().equalsIgnoreCase(".")))) {
                    calculate();
                }
            }
        });

        statisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every figure passed on is from the last tenure computed, which must be on
                // screen, as for saving.
                if (tenureResult.getText().length() > 0) {
                    // tenure is the calculator's string and the other extras are the values copied
                    // by calculate; the interest extra uses the Constant.Interest key.
                    Intent intent = new Intent(getActivity(), Design_ProfileStatisticsActivity.class);
                    intent.putExtra("tenure", tenure);
                    intent.putExtra("amount", savedAmount);
                    intent.putExtra(Constant.Interest, savedInterest);
                    intent.putExtra("emi", savedEmi);
                    intent.putExtra("interestAmount",interestAmount);
                    intent.putExtra("Currency",currency);

                    startActivity(intent);
                } else {
                    Toast.makeText(v.getContext(), "View Statistics After Calculate Tenure", Toast.LENGTH_SHORT).show();
                }
            }
        });


        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        // No result is required. The shared text is whatever Constant_Variable.getShareMessage
        // builds for this activity.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, Constant_Variable.getShareMessage(getActivity()));
                startActivity(shareIntent);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The save dialog opens only after a successful calculation. A zero-tenure result
                // leaves tenureResult empty, and that case falls to the toast below.
                if(tenureResult.getText().length()>0){

                    final AlertDialog AlertSave=Constant_Functions.dialogSave(getActivity());

                    Button btnSave = (Button) AlertSave.findViewById(R.id.custom_dialogbox_btn_save);
                    loanNameField = (EditText)AlertSave.findViewById(R.id.custom_dialogbox_loan_name);
                    loanNameField.requestFocus();
                    bankNameField = (EditText)AlertSave.findViewById(R.id.custom_dialogbox_bank_name);
                    loanDateField = (EditText)AlertSave.findViewById(R.id.custom_dialogbox_loan_date);
                    emiDateField = (EditText)AlertSave.findViewById(R.id.custom_dialogbox_emi_date);
                    loanNumberField = (EditText)AlertSave.findViewById(R.id.custom_dialogbox_loan_no);
                    processFeeField = (EditText)AlertSave.findViewById(R.id.custom_dialogbox_process_fee);

                    emiDateField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both pickers start at the calendar captured when the fragment was
                            // built, not at the date currently typed in the field.
                            day=calendar.get(Calendar.DAY_OF_MONTH);
                            month=calendar.get(Calendar.MONTH);
                            year=calendar.get(Calendar.YEAR);
                            DateDialog2();
                        }
                    });

                    loanDateField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            day=calendar.get(Calendar.DAY_OF_MONTH);
                            month=calendar.get(Calendar.MONTH);
                            year=calendar.get(Calendar.YEAR);
                            DateDialog();
                        }
                    });

                    // The EMI, amount and rate were kept by calculate with this tenure, so edits
                    // to the fields afterwards do not change what gets saved.
                    savedTenure = tenureResult.getText().toString();

                    btnSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputMethodManager= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);

                            // The loan number, when present, is wrapped for display. For example,
                            // "123" becomes " (123)", while an empty number stays empty.
                            loanName = loanNameField.getText().toString();
                            bankName = bankNameField.getText().toString();
                            loanNumber = loanNumberField.getText().toString();

                            if (loanNumber.length() != 0) {
                                loanNumber = " (" + loanNumber + ")";
                            }

                            loanDate = loanDateField.getText().toString();
                            emiDate = emiDateField.getText().toString();
                            processFee = processFeeField.getText().toString();

                            if (loanNameField.getText().toString().equals("")) {
                                loanNameField.setError("Enter LoanName");
                            } else {
                                // A loan name is required first, then an EMI date, then a loan
                                // date. Each missing one puts an error on its field and leaves the
                                // dialog open.
                                if(emiDateField.getText().length()>0){
                                    if(loanDateField.getText().length()>0){
                                        try{
                                            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                            Date parsedEmiDate = df.parse(emiDateField.getText().toString());
                                            Date parsedLoanDate = df.parse(loanDateField.getText().toString());

                                            // The loan date must fall on or before the first EMI
                                            // date; the same date on both is accepted. Any other
                                            // order shows a toast and saves nothing.
                                            if(parsedLoanDate.compareTo(parsedEmiDate) <= 0){
                                                DB_Helper database_helper = new DB_Helper(getContext());
                                                // The EMI row is written first, and the next query
                                                // reads the last ID so the loan-detail row can point
                                                // to it. This order matters: the ID lookup must
                                                // follow the insert, or the detail row would be
                                                // linked to an older EMI row.
                                                database_helper.addEmiDetails(currency+" "+savedEmi, currency+" "+savedAmount, savedInterest, savedTenure, currency+" "+interestAmount,currency);
                                                DB_Helper database_helper2 = new DB_Helper(getContext());
                                                dbCursor = database_helper2.getLastID();
                                                dbCursor.moveToFirst();
                                                // Reads the "_id" column of the first cursor row as
                                                // a string and parses it to an int, so the cursor
                                                // must hold at least one row.
                                                int ID = Integer.parseInt(dbCursor.getString(dbCursor.getColumnIndex("_id")));
                                                dbCursor.close();
                                                DB_Helper database_helper3 = new DB_Helper(getContext());
                                                dbCursor = database_helper3.getLoanDetailList();
                                                // The fee, EMI and amount are saved with the
                                                // currency symbol and a space in front, in the same
                                                // form as the EMI row. The EMI and amount come from
                                                // the values copied by calculate.
                                                database_helper3.addLoanDetails(ID, loanName, bankName, loanNumber, loanDate, emiDate, currency+" "+processFee, currency+" "+savedEmi, currency+" "+savedAmount,currency);
                                                dbCursor.close();

                                                Toast.makeText(v.getContext(), "Saved",Toast.LENGTH_SHORT).show();
                                                // The dialog is dismissed only here, after both rows
                                                // are written; every rejected path leaves it open
                                                // for correction.
                                                AlertSave.dismiss();
                                            }
                                            else
                                            {
                                                Toast.makeText(v.getContext(), "You must enter the emidate after the value of loandate",Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        catch (ParseException e){}
                                    }
                                    else
                                    {
                                        loanDateField.setError("Enter Loan Date");
                                    }
                                }
                                else
                                {
                                    emiDateField.setError("Enter EMI Date");
                                }
                            }
                        }
                    });
                }
                else
                {
                    Toast.makeText(v.getContext(),"calculate tenure",Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Errors left over from before the screen was paused are cleared each time it comes back.
        emiField.setError(null);
        amountField.setError(null);
        interestField.setError(null);

        preferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        if(preferences.contains("Currency"))
        {
            String savedCurrency=preferences.getString("Currency","");

            if(savedCurrency.equalsIgnoreCase("rupee"))
            {
                for (int viewId : currencyViewIds) {
                    currencyView = (TextView) getView().findViewById(viewId);
                    currencyView.setText("₹");
                }
                currency = "₹";
                // The currency also sets the maximum input length: 15 characters for rupees and 14
                // for dollars. setFilters replaces the whole filter array, so any earlier length
                // filter on these two fields is dropped.
                InputFilter[] FilterArrayAmount = new InputFilter[1];
                FilterArrayAmount[0] = new InputFilter.LengthFilter(15);
                amountField.setFilters(FilterArrayAmount);
                InputFilter[] FilterArrayEmiAmount = new InputFilter[1];
                FilterArrayEmiAmount[0] = new InputFilter.LengthFilter(15);
                emiField.setFilters(FilterArrayEmiAmount);
            }
            else
            if(savedCurrency.equalsIgnoreCase("doller"))
            {
                for (int viewId : currencyViewIds) {
                    currencyView = (TextView) getView().findViewById(viewId);
                    currencyView.setText("$");
                }
                currency = "$";
                InputFilter[] FilterArrayAmount = new InputFilter[1];
                FilterArrayAmount[0] = new InputFilter.LengthFilter(14);
                amountField.setFilters(FilterArrayAmount);
                InputFilter[] FilterArrayEmiAmount = new InputFilter[1];
                FilterArrayEmiAmount[0] = new InputFilter.LengthFilter(14);
                emiField.setFilters(FilterArrayEmiAmount);
            }
        }

        final String log_screen_name = Design_Fragment_MainActivity.Log_Screen_Name;

        // The reload branch runs only when the marker string left in Design_Fragment_MainActivity
        // matches exactly, ignoring letter case.
        if(log_screen_name.equalsIgnoreCase("TenureLogBtnPressed")) {

            final int log_screen_id = Design_Fragment_MainActivity.Log_id;

            if(log_screen_id!=0) {

                // Only the first row returned is used, so the list must hold at least one row for
                // this ID and history type.
                ArrayList<Model_History> allData = dbHistory.getHistoryFromID(log_screen_id, historyType);
                String dbCurrency=allData.get(0).getCurrencyType();

                // The stored row's currency overrides the preference and is written back with
                // commit. That keeps the next onResume, which reads the preference, on the same
                // currency as the reloaded values.
                if(dbCurrency.equalsIgnoreCase("₹"))
                {
                    for (int viewId : currencyViewIds) {
                        currencyView = (TextView) getView().findViewById(viewId);
                        currencyView.setText("₹");
                    }

                    currency = "₹";

                    InputFilter[] FilterArrayAmount = new InputFilter[1];
                    FilterArrayAmount[0] = new InputFilter.LengthFilter(15);
                    amountField.setFilters(FilterArrayAmount);

                    InputFilter[] FilterArrayEmiAmount = new InputFilter[1];
                    FilterArrayEmiAmount[0] = new InputFilter.LengthFilter(15);
                    emiField.setFilters(FilterArrayEmiAmount);

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "rupee");
                    editor.commit();
                }
                else if(dbCurrency.equalsIgnoreCase("$"))
                {
                    for (int viewId : currencyViewIds) {
                        currencyView = (TextView) getView().findViewById(viewId);
                        currencyView.setText("$");
                    }

                    currency = "$";

                    InputFilter[] FilterArrayAmount = new InputFilter[1];
                    FilterArrayAmount[0] = new InputFilter.LengthFilter(14);
                    amountField.setFilters(FilterArrayAmount);

                    InputFilter[] FilterArrayEmiAmount = new InputFilter[1];
                    FilterArrayEmiAmount[0] = new InputFilter.LengthFilter(14);
                    emiField.setFilters(FilterArrayEmiAmount);

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "doller");
                    editor.commit();
                }

                // History rows store money as the symbol, a space, then the figure, as written by
                // calculate. Removing the symbols and spaces leaves the figure ready to be
                // formatted again.
                String dbAmount=allData.get(0).getAmount().replaceAll("\\$","").replaceAll("\\₹", "").replaceAll(" ", "").trim();
                String dbEmi=allData.get(0).getEmi().replaceAll("\\$","").replaceAll("\\₹", "").replaceAll(" ", "").trim();

                // setText triggers the amount and EMI watchers, which format the text once more in
                // the current currency.
                amountField.setText(Constant_CurrencyFormatDoller.dollerFormat(dbAmount,currency));
                emiField.setText(Constant_CurrencyFormatDoller.dollerFormat(dbEmi,currency));
                interestField.setText(allData.get(0).getInterest());

                // Recalculates with the reloaded values, which redraws the results and copies the
                // inputs for saving. It may also write a history row, depending on what
                // CompareValues returns.
                calculate();
                // Cleared after the reload, so the next onResume keeps what the user types next.
                Design_Fragment_MainActivity.Log_Screen_Name = "";
            }
            else
            {
                // With the marker set but no ID, the inputs are emptied. The marker is not cleared
                // in this branch, so each later resume empties them again until reset or the log
                // button clears it.
                amountField.setText("");
                emiField.setText("");
                interestField.setText("");
            }
        }
    }

    /**
     * Clears the inputs and the tenure view, which makes the save and statistics buttons refuse
     * again. Each setText("") runs the watchers' empty branch. The static saved values and the
     * other result texts are left as they were. Clearing the log markers stops onResume from
     * reloading a history row.
     */
    public void reset(){
        amountWordView.setText("");
        amountWordView.setVisibility(View.GONE);
        tenureResult.setText("");
        amountField.setText("");
        emiField.setText("");
        interestField.setText("");
        amountField.requestFocus();
        interestField.setError(null);
        amountField.setError(null);
        emiField.setError(null);
        resultLayout.setVisibility(View.GONE);
        Design_Fragment_MainActivity.Log_id = 0;
        Design_Fragment_MainActivity.Log_Screen_Name = "";
    }
}
