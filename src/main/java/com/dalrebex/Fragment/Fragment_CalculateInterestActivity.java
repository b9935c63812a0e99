/*
 * Works out a loan's interest rate from the amount, the monthly EMI and a tenure given in years or
 * months, and shows how the total splits into principal and interest. The result can be saved,
 * shared or opened in a statistics screen. onCreateView inflates the layout, binds views through
 * init and wires the listeners. calculate is the core: it turns the tenure into months, asks
 * Utility_CalculateInterestRate for the rate and totals, fills the result views, may add a history
 * row and writes the figures to the ShareMessage preferences. Static fields carry the last result
 * from calculate to the statistics button and the save dialog. onResume re-reads the currency
 * preference and, when the log-screen statics in Design_Fragment_MainActivity point at a history
 * entry, refills the inputs from it and recalculates.
 */
package com.dalrebex.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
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
import com.dalrebex.Utility.Utility_CalculateInterestRate;
import com.dalrebex.design.BaseActivity;
import com.dalrebex.design.Design_Fragment_MainActivity;
import com.dalrebex.design.Design_InterestLog;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Must be hosted by an activity that is both a BaseActivity and a Design_Fragment_MainActivity:
 * init and onCreateView cast getActivity() to each, and either cast throws ClassCastException
 * otherwise.
 */
public class Fragment_CalculateInterestActivity extends Fragment {

    /**
     * Key passed to every DB_History call here, both when comparing and inserting rows in
     * calculate and when loading a row back in onResume.
     */
    String interestKey = "Interest";
    EditText tenureField, emiField, amountField, loanNameField, bankNameField, loanNoField, loanDateField,
            emiDateField, processFeeField;

    TextView rateResultView, principalResultView, interestResultView, principalPercentView, interestPercentView,
            currencyLabel, totalPayableView, titleView, amountWordView;

    Button saveButton, statisticsButton, calculateButton, resetButton, logButton, yearsButton, monthsButton;

    TextInputLayout tenureLayout;
    /**
     * Written by calculate and read by the statistics button and the save handler. tenureMonths
     * always holds a month count as text, and totalInterestText holds the symbol-prefixed,
     * formatted total interest.
     */
    static String tenureMonths, totalInterestText;
    LinearLayout resultLayout;
    DB_History dbHistory;
    InputMethodManager inputMethodManager;
    String interestRate;
    SharedPreferences preferences;
    Utility_CalculateInterestRate interestRateUtility;
    Constant_ScreenShot screenShot;
    /**
     * Prefix for every displayed and stored amount. It stays ₹ unless the Currency preference says
     * rupee or doller, or a restored history row carries another symbol.
     */
    String currencySymbol = "₹";
    /**
     * Starting date shared by both pickers. month is zero-based as Calendar gives it, which is why
     * both listeners add one before writing it out.
     */
    int year, month, day;
    ScrollView scrollView;
    Design_Fragment_MainActivity mainActivity;
    boolean firstTime = true;
    Cursor lastCursor;
    /**
     * Created once when the fragment is constructed, so the pickers open on that moment's date
     * rather than the date when they are opened.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * The two currency label views that onCreateView and onResume rewrite together whenever the
     * symbol is set.
     */
    int[] ids = {R.id.activity_calculate_interest_tv_currency1, R.id.activity_calculate_interest_tv_currency2};
    boolean isYears = true;
    boolean isMonths = false;
    /**
     * True while the tenure field holds years and false for months. calculate reads it to convert
     * to months and to build the shared tenure text.
     */
    boolean isYearsorMonths = true;

    Button shareButton;

    /**
     * Static snapshot used by the save dialog. EMI and amount are taken by calculate with its
     * result, and the rate when the dialog opens, not when Save is pressed.
     */
    static String loanName, bankName, loanNo, emiDate, loanDate, procesingFee, EMI, amount, rate;

    private String current = "";

    /**
     * Opens a picker for the loan date, starting at the shared year, month and day.
     */
    public void DateDialog() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yearStart, int monthofYear, int dayOFMonth) {
                // Day and month are written without zero padding. The save handler's dd/MM/yyyy
                // parse still reads them, because SimpleDateFormat ignores the letter count of a
                // numeric field when parsing.
                loanDateField.setText(dayOFMonth + "/" + (monthofYear + 1) + "/" + yearStart);
            }
        };
        // Opens at whatever year/month/day were last set. The loan-date and first-EMI click
        // handlers set them.
        DatePickerDialog pickerDialog = new DatePickerDialog(getContext(), listener, year, month, day);
        pickerDialog.show();
    }

    /**
     * Same as DateDialog but fills the first-EMI date field. Both dialogs read the same year,
     * month and day fields.
     */
    public void DateDialog2() {
        DatePickerDialog.OnDateSetListener listener2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yearEMIDate, int monthOfyearEMIDate, int dayOfmonthEMIDate) {
                emiDateField.setText(dayOfmonthEMIDate + "/" + (monthOfyearEMIDate + 1) + "/" + yearEMIDate);
            }
        };
        DatePickerDialog pickerDialog = new DatePickerDialog(getContext(), listener2, year, month, day);
        pickerDialog.show();
    }

    /**
     * Validates in turn: amount above zero, then EMI above zero, then a tenure of 1 to 600 months,
     * then a positive computed rate. On success it fills the result views, stores the figures for
     * later screens and scrolls to the results. Callers check that all three fields are non-empty
     * first, because parsing an empty string would throw NumberFormatException.
     */
    public void calculate() {

        double compareAmount = 0.0, compareEMI = 0.0;
        // The text watchers insert grouping commas, so they are removed before parsing: "1,00,000"
        // parses as 100000.
        compareAmount = Double.parseDouble(amountField.getText().toString().replaceAll(",", ""));
        compareEMI = Double.parseDouble(emiField.getText().toString().replaceAll(",", ""));
        String typeOfTenure = "";

        if (compareAmount > 0) {
            if (compareEMI > 0) {

                // the interest rate is always calculated on the tenure in months
                if (isYearsorMonths) {

                    // Years become months: a tenure of 5 gives tenureMonths "60".
                    int tenureInValue = Integer.parseInt(tenureField.getText().toString());
                    int tenureInMonth = tenureInValue * 12;
                    tenureMonths = tenureInMonth + "";
                    typeOfTenure = "YEARS";
                } else {
                    // In months mode the field text is used unchanged, so 18 stays "18".
                    tenureMonths = tenureField.getText().toString();
                    typeOfTenure = "MONTHS";
                }

                // Raw field text with its commas, used for the history row, the snapshot and the
                // principal view.
                String Amount = amountField.getText().toString();
                String EMI = emiField.getText().toString();
                String Tenure = tenureField.getText().toString();
                // The rate comes back as text that may hold commas. The totals read further down
                // are taken from the same utility instance after this call.
                interestRate = interestRateUtility.getInterestrate(amountField.getText().toString(), tenureMonths, emiField.getText().toString());
                double rateValue = Double.parseDouble(interestRate.replaceAll(",", ""));
                Double finalTenureValue = Double.parseDouble(tenureMonths);

                Boolean check = false;

                // The upper bound is in months. For example, 51 years becomes 612 months and gets
                // the tenure error, while exactly 600 months passes.
                if (finalTenureValue > 0 && finalTenureValue <= 600) {

                    // A zero or negative rate clears and hides the results instead of showing
                    // them.
                    if (rateValue > 0) {

                        rateResultView.setText(interestRate);
                        // The EMI and amount of this rate are kept with it for the statistics
                        // screen and the save dialog.
                        Fragment_CalculateInterestActivity.EMI = EMI;
                        amount = Amount;
                        // CompareValues decides whether this combination is logged, and the insert
                        // below runs only when it returns true. Amount and EMI are stored with the
                        // symbol and their commas, for example "₹ 1,00,000".
                        check = dbHistory.CompareValues(currencySymbol + " " + Amount, interestRate, Tenure,
                                typeOfTenure, currencySymbol + " " + EMI, interestKey, currencySymbol);

                        if (check) {
                            dbHistory.InsertHistoryLog(currencySymbol + " " + Amount, interestRate,
                                    Tenure, typeOfTenure, currencySymbol + " " + EMI,
                                    interestKey, currencySymbol);
                        }
                        // Kept in the static field so the statistics button and the save handler
                        // send the same formatted total that is shown on screen.
                        totalInterestText = "";
                        totalInterestText = currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(interestRateUtility.getTotalInterestPayable(), currencySymbol);
                        principalResultView.setText(currencySymbol + " " + amountField.getText().toString());
                        interestResultView.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(interestRateUtility.getTotalInterestPayable(), currencySymbol));
                        totalPayableView.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(interestRateUtility.getTotalPayment(), currencySymbol));
                        // The principal percentage is computed from the total payment and the
                        // entered amount. The interest percentage below uses the total payment and
                        // the total interest. Both values are parsed from the utility's text after
                        // removing commas.
                        principalPercentView.setText("(" + Constant_Functions.getPercentage(Double.parseDouble(interestRateUtility.getTotalPayment().replaceAll(",", "")), compareAmount)
                                + ")");
                        interestPercentView.setText("(" + Constant_Functions.getPercentage(Double.parseDouble(interestRateUtility.getTotalPayment().replaceAll(",", "").replaceAll(currencySymbol, "")),
                                Double.parseDouble(interestRateUtility.getTotalInterestPayable().replaceAll(",", "").replaceAll(currencySymbol, ""))) + ")");
                        titleView.setText("Interest Rate(%)");
                        // The private ShareMessage preferences hold the latest result in its
                        // displayed form. The rate gets a " %" suffix, and apply writes it in the
                        // background.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ShareMessage", Context.MODE_PRIVATE).edit();
                        editor.putString("loanamount", principalResultView.getText().toString());
                        editor.putString("intrestrate", rateResultView.getText().toString() + " %");
                        String tenure = "";

                        // Builds the shared tenure text. In years mode 2 becomes "2 Years (24
                        // Months)". In months mode the division is done in float, so 18 becomes
                        // "1.5 Years (18 Months)" and 10 becomes "0.8333333 Years (10 Months)".
                        if (isYearsorMonths) {
                            int tenureYears = Integer.parseInt(tenureField.getText().toString());
                            tenure = tenureYears + " Years (" + tenureYears * 12 + " Months)";
                        } else {
                            float tenureYears = Float.parseFloat(tenureField.getText().toString()) / 12;
                            tenure = tenureYears + " Years (" + tenureField.getText().toString() + " Months)";
                        }

                        editor.putString("tenure", tenure);
                        editor.putString("eminAmount", emiField.getText().toString());
                        editor.putString("totalintrestpayable", interestResultView.getText().toString());
                        editor.putString("totalpayable", totalPayableView.getText().toString());
                        editor.apply();
                        // The result block is shown only from this success path. Every failure
                        // path above leaves it unchanged or hides it.
                        resultLayout.setVisibility(View.VISIBLE);

                        // Posted so the scroll runs after the layout pass that gives the newly
                        // visible result block its height. Scrolling immediately would use the old
                        // height.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        };
                        scrollView.post(runnable);
                    } else {
                        Toast.makeText(getActivity(), "Entered values is invalid you should increase EMI or decrease Loan Amount", Toast.LENGTH_SHORT).show();
                        rateResultView.setText("");
                        totalPayableView.setText("");
                        interestResultView.setText("");
                        principalResultView.setText("");
                        resultLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Reached for a tenure of 0, or for more than 600 after conversion to months.
                    tenureField.setError("Enter the year less than 50 and month less than 600");
                    tenureField.requestFocus();
                }
            } else {
                emiField.setError("Enter the value more than zero");
                emiField.requestFocus();
            }
        } else {
            amountField.setError("Enter the value more than zero");
            amountField.requestFocus();
        }
        // Runs on every path, the error paths included.
        scrollView.setScrollY(scrollView.getBottom());
    }

    /**
     * Marks each empty field and requests focus on it. The checks run tenure, then EMI, then
     * amount, so when several are empty the amount field ends up with focus. This method only
     * marks errors; callers check the lengths again before calling calculate.
     */
    public void getValidationsForCalculate() {
        if (tenureField.getText().toString().equals("")) {
            tenureField.setError("Enter Tenure");
            tenureField.requestFocus();
        }

        if (emiField.getText().toString().equals("")) {
            emiField.setError("Enter EMI");
            emiField.requestFocus();
        }

        if (amountField.getText().toString().equals("")) {
            amountField.setError("Enter Amount");
            amountField.requestFocus();
        }
    }

    /**
     * Binds views from the inflated layout. It runs before onCreateView attaches the text
     * watchers, so clearing the fields here does not trigger their reformatting.
     */
    public void init(View view) {

        amountField = view.findViewById(R.id.activity_calculate_interest_ed_amount);
        emiField = view.findViewById(R.id.activity_calculate_interest_ed_emi);
        tenureField = view.findViewById(R.id.activity_calculate_interest_ed_tenure);

        //clear all input fields
        amountField.setText("");
        emiField.setText("");
        tenureField.setText("");

        //disable copy paste
        ((BaseActivity) getActivity()).preventCopyPastAction(tenureField);
        ((BaseActivity) getActivity()).preventCopyPastAction(amountField);
        ((BaseActivity) getActivity()).preventCopyPastAction(tenureField);

        // calculate fills these views. The statistics and save buttons treat non-empty text in
        // rateResultView as proof that a calculation succeeded.
        rateResultView = view.findViewById(R.id.result_view_emi);
        principalResultView = view.findViewById(R.id.result_view_principal_amount);
        interestResultView = view.findViewById(R.id.result_view_interest_amount);
        principalPercentView = view.findViewById(R.id.result_view_principal_amount_percentage);
        interestPercentView = view.findViewById(R.id.result_view_interest_amount_percentage);
        totalPayableView = view.findViewById(R.id.result_view_total_payable);
        titleView = view.findViewById(R.id.result_view_title);

        tenureLayout = view.findViewById(R.id.activity_calculate_interest_til_tenure);
        amountWordView = view.findViewById(R.id.activity_calculate_interest_tv_amountword);

        shareButton = view.findViewById(R.id.btn_share);
        saveButton = view.findViewById(R.id.activity_calculate_interest_btn_save);
        statisticsButton = view.findViewById(R.id.activity_calculate_interest_btn_viewstatistics);
        calculateButton = view.findViewById(R.id.activity_calculate_interest_btn_calculate);
        resetButton = view.findViewById(R.id.activity_calculate_interest_btn_reset);
        yearsButton = view.findViewById(R.id.activity_calculate_interest_btn_years);
        monthsButton = view.findViewById(R.id.activity_calculate_interest_btn_months);
        logButton = view.findViewById(R.id.calculateinterest_btn_log);
        resultLayout = view.findViewById(R.id.calculateinsterest_ll_visible);
        scrollView = view.findViewById(R.id.activity_calculate_interest_scrollView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the screen, applies the icon font, sets the symbol from the Currency preference and
     * wires every listener. The screen starts in years mode with the years button highlighted.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_calculate_interest, container, false);
        init(view);
        mainActivity = (Design_Fragment_MainActivity) getActivity();
        // The button labels are drawn with this asset font, so their text renders as the font's
        // glyphs.
        Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(),
                "materialdesignicons-webfont.ttf");
        shareButton.setTypeface(iconFont);
        saveButton.setTypeface(iconFont);
        statisticsButton.setTypeface(iconFont);
        resetButton.setTypeface(iconFont);
        logButton.setTypeface(iconFont);
        calculateButton.setTypeface(iconFont);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Only "rupee" or "doller", in any case, changes the labels. Any other stored value, or no
        // value at all, keeps the ₹ default.
        if (preferences.contains("Currency")) {
            String currency = preferences.getString("Currency", "");

            if (currency.equalsIgnoreCase("rupee")) {
                for (int id : ids) {
                    currencyLabel = view.findViewById(id);
                    currencyLabel.setText("₹");
                }
                currencySymbol = "₹";

            } else if (currency.equalsIgnoreCase("doller")) {
                for (int id : ids) {
                    currencyLabel = view.findViewById(id);
                    currencyLabel.setText("$");
                }

                currencySymbol = "$";
            }
        }

        interestRateUtility = new Utility_CalculateInterestRate();
        interestRateUtility = new Utility_CalculateInterestRate();
        screenShot = new Constant_ScreenShot();

        monthsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
        yearsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
        tenureLayout.setHint(null);
        tenureLayout.setHint(getResources().getString(R.string.hint_tenure_year));

        dbHistory = new DB_History(getContext());

        // Validation runs on every editor action, but calculate runs only on the Done action and
        // only when all three fields have text. Returning false leaves the action unconsumed, so
        // the default handling still runs.
        tenureField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                getValidationsForCalculate();
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (amountField.getText().length() > 0 && emiField.getText().length() > 0 && tenureField.getText().length() > 0) {
                        calculate();
                    }
                }
                return false;
            }
        });

        // Clears the static log selection before opening the log. onResume then restores an entry
        // only if those statics are set again before this fragment resumes.
        logButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent logintent = new Intent(getActivity(), Design_InterestLog.class);
                Design_Fragment_MainActivity.Log_id = 0;
                Design_Fragment_MainActivity.Log_Screen_Name = "";
                startActivity(logintent);
            }
        });

        // Reformats the amount on every change: it strips commas, formats the value with
        // dollerFormat, keeps only the whole part and moves the cursor to the end. It then shows
        // the amount in words for the active currency.
        amountField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String text = amountField.getText().toString()
                        .replaceAll(",", "")
                        .replaceAll("$", "")
                        .replaceAll("₹", "").trim();
                if (text.length() > 0) {
                    // The watcher detaches itself while it rewrites the text. Otherwise setText
                    // would call onTextChanged again and recurse.
                    amountField.removeTextChangedListener(this);
                    text = Constant_CurrencyFormatDoller.dollerFormat(text, currencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();

                    if (text.contains(".")) {
                        // Only the part before the first dot is kept, so "1,234.00" becomes
                        // "1,234".
                        text = text.split("\\.")[0];
                    }


                    amountField.setText(text.trim());
                    amountField.addTextChangedListener(this);
                    amountField.setSelection(text.trim().length());

                    if (currencySymbol.equalsIgnoreCase("₹")) {

                        amountWordView.setVisibility(View.VISIBLE);
                        // The formatted text holds commas, which are removed here because
                        // Long.parseLong needs plain digits.
                        amountWordView.setText(Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(text.replaceAll(",", ""))));
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        amountWordView.setVisibility(View.VISIBLE);
                        amountWordView.setText(Constant_NumToWord_Doller.convert(Long.parseLong(text.replaceAll(",", ""))));
                    }

                } else {
                    // An empty field is reset and the words line is cleared and hidden.
                    amountField.removeTextChangedListener(this);
                    amountField.setText("");
                    amountField.addTextChangedListener(this);
                    amountField.setSelection(text.trim().length());

                    if (currencySymbol.equalsIgnoreCase("₹")) {
                        amountWordView.setVisibility(View.GONE);
                        amountWordView.setText("");
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        amountWordView.setVisibility(View.GONE);
                        amountWordView.setText("");
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Applies the same live formatting to the EMI field, without a words line.
        emiField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                String text = emiField.getText().toString()
                        .replaceAll(",", "")
                        .replaceAll("$", "")
                        .replaceAll("₹", "").trim();
                if (text.length() > 0) {
                    emiField.removeTextChangedListener(this);
                    text = Constant_CurrencyFormatDoller.dollerFormat(text, currencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();

                    if (text.contains(".")) {
                        text = text.split("\\.")[0];
                    }

                    emiField.setText(text);
                    emiField.addTextChangedListener(this);
                    emiField.setSelection(text.trim().length());
                } else {
                    emiField.removeTextChangedListener(this);
                    emiField.setText("");
                    emiField.addTextChangedListener(this);
                    emiField.setSelection(text.trim().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The initial limit is three digits even though years is the default mode. The years
        // button tightens it to two, and the months button restores three.
        tenureField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        isYears = true;
        // Switches to years with a two-digit limit, so at most 99 years can be typed. calculate
        // rejects anything above 50 years, because that exceeds 600 months.
        yearsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tenureField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                isYears = false;
                yearsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                monthsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                tenureLayout.setHint(getResources().getString(R.string.hint_tenure_year));
                isYearsorMonths = true;
            }
        });

        // Switches to months with a three-digit limit. Values from 601 to 999 still reach
        // calculate and get the tenure error. The field text is kept, so a 5 typed as years now
        // counts as 5 months.
        monthsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tenureField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                tenureField.setError(null);
                isYears = true;

                yearsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                monthsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                tenureLayout.setHint(getResources().getString(R.string.hint_tenure_month));

                if (isYearsorMonths) {
                    isYearsorMonths = false;
                }
            }
        });


        // Hides the keyboard, then calculates only when all three fields have text.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getValidationsForCalculate();

                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                if (amountField.getText().length() > 0 && emiField.getText().length() > 0 && tenureField.getText().length() > 0) {
                    calculate();
                }
            }
        });


        // Sends figures from the last successful calculate: the tenure in months, the amount and
        // EMI kept then, the total interest text, and the rate currently shown.
        statisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rateResultView.getText().length() > 0 && amountField.getText().length() > 0 && emiField.getText().length() > 0) {
                    Intent intent = new Intent(getActivity(), Design_ProfileStatisticsActivity.class);
                    intent.putExtra("tenure", tenureMonths);
                    intent.putExtra("amount", amount);
                    intent.putExtra(Constant.Interest, rateResultView.getText().toString());
                    intent.putExtra("emi", EMI);
                    intent.putExtra("interestAmount", totalInterestText);
                    intent.putExtra("Currency", currencySymbol);
                    startActivity(intent);

                } else {

                    Toast.makeText(view.getContext(), "View statistics after Calculate Interest Rate", Toast.LENGTH_SHORT).show();

                }

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent shareintent = new Intent();
                shareintent.setAction(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_TEXT, Constant_Variable.getShareMessage(getActivity()));
                startActivity(shareintent);
            }
        });

        // Needs a shown rate, then opens the dialog built by Constant_Functions.dialogSave and
        // binds its fields. An AlertDialog's findViewById finds views only once its content is
        // set, which dialogSave must already have done.
        saveButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (rateResultView.getText().length() <= 0) {
                    Toast.makeText(v.getContext(), "calculate interest", Toast.LENGTH_SHORT).show();

                } else {
                    Button save;
                    final AlertDialog alertDialog = Constant_Functions.dialogSave(getActivity());
                    save = alertDialog.findViewById(R.id.custom_dialogbox_btn_save);

                    loanNameField = alertDialog.findViewById(R.id.custom_dialogbox_loan_name);
                    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(loanNameField, InputMethodManager.SHOW_IMPLICIT);
                    bankNameField = alertDialog.findViewById(R.id.custom_dialogbox_bank_name);
                    loanDateField = alertDialog.findViewById(R.id.custom_dialogbox_loan_date);
                    emiDateField = alertDialog.findViewById(R.id.custom_dialogbox_emi_date);
                    loanNoField = alertDialog.findViewById(R.id.custom_dialogbox_loan_no);
                    processFeeField = alertDialog.findViewById(R.id.custom_dialogbox_process_fee);


                    loanDateField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Both pickers start from the fragment's calendar each time, not from
                            // a date already in the field.
                            day = calendar.get(Calendar.DAY_OF_MONTH);
                            month = calendar.get(Calendar.MONTH);
                            year = calendar.get(Calendar.YEAR);

                            DateDialog();
                        }
                    });

                    emiDateField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            day = calendar.get(Calendar.DAY_OF_MONTH);
                            month = calendar.get(Calendar.MONTH);
                            year = calendar.get(Calendar.YEAR);
                            DateDialog2();
                        }
                    });
                    // The rate on screen goes with the EMI and amount that calculate kept, so later
                    // edits to the main fields do not change what is saved.
                    rate = rateResultView.getText().toString();

                    // Checks in order: a loan name, then an EMI date, then a loan date, then that
                    // the loan date is not after the EMI date. Only after all four pass does it
                    // write to the database and close the dialog.
                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            loanName = loanNameField.getText().toString();
                            bankName = bankNameField.getText().toString();
                            loanNo = loanNoField.getText().toString();
                            // A non-empty loan number is wrapped for display, so "123" becomes "
                            // (123)".
                            if (loanNo.length() != 0)
                                loanNo = " (" + loanNo + ")";
                            loanDate = loanDateField.getText().toString();
                            emiDate = emiDateField.getText().toString();
                            procesingFee = processFeeField.getText().toString();

                            if (loanNameField.getText().toString().equals("")) {
                                loanNameField.setError("Enter LoanName");
                            } else if (emiDateField.getText().length() > 0) {
                                if (loanDateField.getText().length() > 0) {
                                    try {
                                        // Dates on the same day pass, since compareTo returns 0. A
                                        // loan date after the EMI date shows the toast and leaves
                                        // the dialog open.
                                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                                        Date parsedEmiDate = format.parse(emiDateField.getText().toString());
                                        Date parsedLoanDate = format.parse(loanDateField.getText().toString());
                                        if (parsedLoanDate.compareTo(parsedEmiDate) <= 0) {
                                            DB_Helper helper = new DB_Helper(getContext());
                                            // The EMI row is written first. getLastID then
                                            // supplies the _id from the first row of its cursor,
                                            // and that id links the loan-details row written
                                            // below.
                                            helper.addEmiDetails(currencySymbol + " " + EMI, currencySymbol + " " + amount, rate, tenureMonths, totalInterestText, currencySymbol);
                                            helper = new DB_Helper(getContext());
                                            lastCursor = helper.getLastID();
                                            lastCursor.moveToFirst();
                                            int LastId = Integer.parseInt(lastCursor.getString(lastCursor.getColumnIndex("_id")));
                                            lastCursor.close();
                                            Log.d("aaaaa", String.valueOf(LastId));
                                            DB_Helper helper1 = new DB_Helper(getContext());
                                            lastCursor = helper1.getLoanDetailList();
                                            // The processing fee gets the symbol prefix even when
                                            // empty, giving "₹ " or "$ ".
                                            helper1.addLoanDetails(LastId, loanName, bankName, loanNo, loanDate, emiDate, currencySymbol + " " + procesingFee, currencySymbol + " " + EMI, currencySymbol + " " + amount, currencySymbol);
                                            lastCursor.close();
                                            Toast.makeText(view.getContext(), "Saved", Toast.LENGTH_SHORT).show();
                                            alertDialog.dismiss();

                                        } else {
                                            Toast.makeText(view.getContext(), "You must enter the emidate after the value of loandate", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (ParseException e) {
                                    }
                                } else {

                                    loanDateField.setError("Enter Loan Date");

                                }

                            } else {

                                emiDateField.setError("Enter EMI Date");
                            }
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Runs after onCreateView and on every return to this screen. It clears field errors,
     * reapplies the currency and the length limits, and restores a chosen log entry.
     */
    @Override
    public void onResume() {
        super.onResume();

        amountField.setError(null);
        emiField.setError(null);
        tenureField.setError(null);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (preferences.contains("Currency")) {
            String currency = preferences.getString("Currency", "");
            if (currency.equalsIgnoreCase("rupee")) {
                for (int id : ids) {
                    currencyLabel = getView().findViewById(id);
                    currencyLabel.setText("₹");
                }
                currencySymbol = "₹";
                // The length limits count commas too: 15 characters for rupee and 14 for dollar.
                amountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                emiField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            } else if (currency.equalsIgnoreCase("doller")) {
                for (int id : ids) {
                    currencyLabel = getView().findViewById(id);
                    currencyLabel.setText("$");
                }
                currencySymbol = "$";
                amountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                emiField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            }
        }

        // Restores only when the log marker is set and the id is non-zero. The first returned row
        // decides the currency, the amounts and the tenure.
        if (Design_Fragment_MainActivity.Log_Screen_Name.equalsIgnoreCase("InterestLogBtnPressed")) {
            if (Design_Fragment_MainActivity.Log_id != 0) {
                ArrayList<Model_History> modelHistory = dbHistory.getHistoryFromID(Design_Fragment_MainActivity.Log_id, interestKey);

                String currency = modelHistory.get(0).getCurrencyType();

                if (currency.equalsIgnoreCase("₹")) {

                    for (int id : ids) {
                        currencyLabel = getView().findViewById(id);
                        currencyLabel.setText("₹");
                    }
                    currencySymbol = "₹";

                    amountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    emiField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    // The restored entry's currency is written back to the preference with commit,
                    // so later resumes keep that symbol.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "rupee");
                    editor.commit();

                } else if (currency.equalsIgnoreCase("$")) {
                    for (int id : ids) {
                        currencyLabel = getView().findViewById(id);
                        currencyLabel.setText("$");
                    }

                    currencySymbol = "$";
                    amountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    emiField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "doller");
                    editor.commit();
                }

                // Symbols and spaces are removed before reformatting. Setting the text then fires
                // the watchers, which format it once more.
                String amount = modelHistory.get(0).getAmount().replaceAll("\\$","")
                        .replaceAll("\\u20B9","")
                        .replaceAll(" ","").trim();
                String emi = modelHistory.get(0).getEmi().replaceAll("\\$","")
                        .replaceAll("\\u20B9","")
                        .replaceAll(" ","").trim();

                amountField.setText(Constant_CurrencyFormatDoller.dollerFormat(amount,currencySymbol));
                emiField.setText(Constant_CurrencyFormatDoller.dollerFormat(emi,currencySymbol));
                // The unit is restored before calculate, which reads isYearsorMonths, and with
                // it the length filter and hint, before the tenure is set.
                if (modelHistory.get(0).getTypeofTenure().equalsIgnoreCase("YEARS")) {
                    isYearsorMonths = true;
                    tenureField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    tenureLayout.setHint(getResources().getString(R.string.hint_tenure_year));
                    yearsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                    monthsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                } else {
                    isYearsorMonths = false;
                    tenureField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    tenureLayout.setHint(getResources().getString(R.string.hint_tenure_month));
                    yearsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                    monthsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                }
                tenureField.setText(modelHistory.get(0).getTenure());

                // Recalculates from the restored values, then clears Log_Screen_Name so later
                // resumes do not reload the entry.
                calculate();
                Design_Fragment_MainActivity.Log_Screen_Name = "";
                firstTime = false;
            } else {
                // When the marker is set but the id is zero, the inputs are emptied instead.
                amountField.setText("");
                emiField.setText("");
                tenureField.setText("");
            }
        }
    }

    /**
     * Clears the inputs, the errors, the words line, the result block and the log selection. The
     * static snapshot keeps the last result, but the statistics and save buttons first check the
     * now empty rate view.
     */
    public void reset() {

        amountWordView.setText("");
        amountWordView.setVisibility(View.GONE);

        rateResultView.setText("");
        tenureField.setText("");
        emiField.setText("");
        amountField.setText("");
        amountField.requestFocus();
        tenureField.setError(null);
        amountField.setError(null);
        emiField.setError(null);
        resultLayout.setVisibility(View.GONE);
        Design_Fragment_MainActivity.Log_id = 0;
        Design_Fragment_MainActivity.Log_Screen_Name = "";
    }
}
