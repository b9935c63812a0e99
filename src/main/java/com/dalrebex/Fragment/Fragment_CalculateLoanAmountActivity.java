/*
 * Computes the loan principal that a given monthly EMI can repay at a given annual interest rate
 * over a tenure in years or months. It shows the principal, interest and total with their shares,
 * and lets the user save, share or chart the result. Input passes getValidationsForCalculate and a
 * non-empty check before calculate runs. calculate asks Utility_CalculateAmount for the amount and
 * then its totals, records a history row, writes share text to preferences and fills the static
 * saved fields that the save dialog and statistics screen read. onResume reapplies the currency
 * preference and can refill the inputs from a history entry and run calculate itself.
 */
package com.dalrebex.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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
import android.view.View.OnClickListener;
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
import com.dalrebex.Utility.Utility_CalculateAmount;
import com.dalrebex.design.BaseActivity;
import com.dalrebex.design.Design_Fragment_MainActivity;
import com.dalrebex.design.Design_LoanLog;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The host activity must be both a BaseActivity and a Design_Fragment_MainActivity, since init and
 * onCreateView cast getActivity() to each.
 */
public class Fragment_CalculateLoanAmountActivity extends Fragment {

    /**
     * loanName, bankName, loanNo, loanDate, emiDate and processFee are not bound by init; they are
     * rebound to the save dialog's views each time that dialog opens.
     */
    EditText interestRate, tenure , monthlyEmi, loanName, bankName, loanNo, loanDate, emiDate, processFee;
    TextView principalAmount, interestAmount, totalPayable, textViewCurrency, textViewEmiToword;
    TextView textViewPrincipalPercentage, textViewInterestPercentage , textTitle;
    TextView loanAmountResult;
    Button btnCalculate, btnYear, btnMonth, btnReset, statisticsBtn, btnShare, btnSave, btn_log;
    LinearLayout visibleLayout;
    ScrollView scrollView;
    TextInputLayout tilTenure;
    /**
     * History store; every compare, insert and lookup from this screen passes Log_Loan_Category,
     * so rows are filed and fetched under that value.
     */
    DB_History database;

    String Log_Loan_Category = "LoanAmount";
    /**
     * Symbol prefixed to every displayed and stored amount; it stays "₹" unless the "Currency"
     * preference says "doller" or a reloaded history entry carries "$".
     */
    String currency = "₹";
    /**
     * isYearSelected decides in calculate whether the tenure text is years, multiplied by 12, or
     * months; it starts true to match the Year colour and year hint set in onCreateView.
     */
    boolean isMonth = true , isYearSelected = true ,hasEverCalculated = false;

    /**
     * Static, so these outlive the view and are shared by every instance of this fragment in the
     * process. calculate sets the EMI, rate, amount, tenure and interest values, the save dialog
     * sets the loan descriptors, and the save and statistics handlers read them instead of the
     * live fields.
     */
    static String savedLoanName, savedBankName, savedLoanNo, savedLoanDate, savedEmiDate, savedProcessFee, savedEmi, loanAmount, loanAmountRaw, savedInterest, tenureInMonths, interestPayable;

    Design_Fragment_MainActivity mainActivity;
    Utility_CalculateAmount helper;
    SharedPreferences sp;
    Constant_ScreenShot screenShot;
    /**
     * Shared cursor reused during save for the last inserted id and then the loan list; each is
     * closed right after use.
     */
    Cursor res;
    InputMethodManager imm;
    Constant_ScreenShot CaptureScreenshot;

    /**
     * Captured once when the fragment is created, so both date pickers open at that moment, not at
     * the time of the tap.
     */
    Calendar calender = Calendar.getInstance();
    /**
     * day, month (zero-based, as Calendar gives it) and year are reloaded from calender by each
     * date field's tap handler and become the picker's initial selection.
     */
    int day;
    int month;
    int year;

    boolean firstTime = true;
    private String current = "";
    /**
     * Opens a picker for the loan date and writes the choice as day/month/year without zero
     * padding. The picker's month is zero-based, hence month + 1: day 5 with month index 2 gives
     * "5/3/" followed by the year. The save handler parses this text with "dd/MM/yyyy", which
     * accepts the unpadded digits.
     */
    public void DateDialog() {
        OnDateSetListener listener = new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                loanDate.setText(day + "/" + (month + 1) + "/" + year);
            }
        };
        // The initial date comes from this.year, this.month and this.day, the fields set by the
        // tap handler, not from the listener parameters of the same names.
        new DatePickerDialog(getContext(), listener, this.year, this.month, this.day).show();
    }
    /**
     * Same as DateDialog, but the choice is written to the EMI date field.
     */
    public void DateDialog2() {
        OnDateSetListener listener = new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                emiDate.setText(day + "/" + (month + 1) + "/" + year);
            }
        };
        new DatePickerDialog(getContext(), listener, this.year, this.month, this.day).show();
    }

    /**
     * Callers must first make sure the three fields are non-empty and the rate is not a lone ".",
     * because each value is parsed here and a malformed one throws. The checks run EMI, then rate,
     * then tenure; the first that fails gets focus and an error, and nothing else on screen
     * changes.
     */
    public void calculate() {

        // Grouping commas added by the EMI watcher are removed so parseDouble accepts the text,
        // e.g. "12,500" becomes 12500.
        Double emi  = Double.parseDouble(monthlyEmi.getText().toString().replaceAll(",",""));
        Double interest = Double.parseDouble(interestRate.getText().toString());
        if (emi > 0) {
            // The rate must be strictly between 0 and 100, so 0 and 100 are both refused.
            if (interest > 0 && interest < 100) {
                String time_type;

                if (isYearSelected) {
                    // Years are converted to months: a tenure of 20 gives "240". From here on
                    // tenureInMonths is always in months, whichever unit was chosen.
                    int year = Integer.parseInt(tenure.getText().toString());
                    tenureInMonths = year * 12 + "";
                    time_type = "YEARS";
                } else {
                    tenureInMonths = tenure.getText().toString();
                    time_type = "MONTHS";
                }

                Double tenureValue = Double.parseDouble(tenureInMonths);

                // Accepts 1 to 600 months. With the two-digit year limit, 50 years gives 600 and
                // passes, while 51 years gives 612 and is refused.
                if (tenureValue > 0 && tenureValue <= 600) {
                    // The helper receives the raw field text for EMI and rate plus the month
                    // count. Its total-interest and total-payment getters below take no arguments,
                    // so they are read only after this call.
                    String amount = "" + helper.getamount(monthlyEmi.getText().toString(),tenureInMonths,interestRate.getText().toString());
                    loanAmount = amount;
                    // loanAmountRaw keeps the helper's text exactly as returned, and that is what
                    // the statistics screen receives; loanAmount is stripped of commas so it can
                    // be parsed and rounded.
                    loanAmountRaw = amount;
                    loanAmount = amount.replaceAll(",","");
                    // The EMI and rate of this result are kept with it, so the save dialog and the
                    // statistics screen send them, not what is typed after.
                    savedEmi = monthlyEmi.getText().toString();
                    savedInterest = interestRate.getText().toString();
                    // The shown amount is rounded to a whole unit before grouping, so 498765.4 is
                    // shown as the grouped form of 498765.
                    String resultAmount = Constant_CurrencyFormatDoller.dollerFormat((Math.round(Double.parseDouble(loanAmount))+""),currency);
                    loanAmountResult.setText(currency+" "+resultAmount);
                    interestPayable = "";
                    // Kept with the currency prefix; the statistics screen and the saved EMI row
                    // both receive it in this form.
                    interestPayable = currency+" "+helper.getTotalInterestPayable();

                    // The shown amount, the rate and tenure as typed, the tenure unit and the EMI
                    // are written to history only when CompareValues returns true for that same
                    // set of values.
                    if ( (database.CompareValues(currency+" "+resultAmount, interestRate.getText().toString(),tenure.getText().toString(),time_type,currency+" "+monthlyEmi.getText().toString(),Log_Loan_Category,currency))) {
                        database.InsertHistoryLog(currency+" "+resultAmount, interestRate.getText().toString(), tenure.getText().toString(), time_type,currency+" "+ monthlyEmi.getText().toString(),Log_Loan_Category,currency);
                    }

                    principalAmount.setText(currency + " " + Constant_CurrencyFormatDoller.dollerFormat(Math.round(Double.parseDouble(loanAmount)) + "",currency));
                    interestAmount.setText(currency + " " + Constant_CurrencyFormatDoller.dollerFormat(helper.getTotalInterestPayable(),currency));
                    totalPayable.setText(currency + " " + Constant_CurrencyFormatDoller.dollerFormat(helper.getTotalPayment(),currency));

                    // Each share comes from Constant_Functions.getPercentage with the total
                    // payment and the part. Commas, and for interest also the currency symbol, are
                    // removed first so the strings parse as numbers.
                    textViewPrincipalPercentage.setText("(" + Constant_Functions.getPercentage(Double.parseDouble(helper.getTotalPayment().replaceAll(",","")),Double.parseDouble(loanAmount.replaceAll(currency,"")))+")");
                    textViewInterestPercentage.setText("("+Constant_Functions.getPercentage(Double.parseDouble(helper.getTotalPayment().replaceAll(",","")) , Double.parseDouble((helper.getTotalInterestPayable()).replaceAll(",","").replaceAll(currency,"") ))+")");


                    textTitle.setText("Amount");

                    // From here loanAmount holds the grouped text, and that form is what the save
                    // dialog stores behind the currency symbol.
                    loanAmount = Constant_CurrencyFormatDoller.dollerFormat(loanAmount,currency);

                    // The "ShareMessage" preferences receive the current display strings, so a
                    // message can later be built from the last result without rerunning the
                    // calculation.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("ShareMessage", Context.MODE_PRIVATE).edit();
                    editor.putString("loanamount", principalAmount.getText().toString());
                    editor.putString("intrestrate",interestRate.getText().toString()+" %");

                    // The tenure is described in both units. 5 years is stored as "5 Years (60
                    // Months)", while 18 months becomes 18/12 as a float, giving "1.5 Years (18
                    // Months)".
                    if(isYearSelected) {

                        int tenureYears = Integer.parseInt(tenure.getText().toString());
                        String in_years = tenureYears + " Years ";
                        String in_month = tenureYears * 12 + " Months)";
                        editor.putString("tenure", in_years + "(" + in_month);
                    }
                    else {
                        float tenureMonths = Float.parseFloat(tenure.getText().toString());
                        editor.putString("tenure", (tenureMonths)/12 + " Years ("+(tenure.getText().toString())+" Months)");
                    }
                    editor.putString("eminAmount", monthlyEmi.getText().toString());
                    editor.putString("totalintrestpayable", interestAmount.getText().toString());
                    editor.putString("totalpayable", totalPayable.getText().toString());
                    // apply writes in the background, but the new values are visible to later
                    // reads of these preferences at once.
                    editor.apply();

                    visibleLayout.setVisibility(View.VISIBLE);
                    // The scroll is posted so it runs after the result layout, just made visible,
                    // has been laid out; scrolling at once would use the old content height.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    };
                    scrollView.post(runnable);
                } else {
                    tenure.requestFocus();
                    tenure.setError("Enter the year less than 50 and month less than 600");
                }
            } else {
                interestRate.requestFocus();
                interestRate.setError("Enter the value between 0.1 to 99.99");
            }
        } else {
            monthlyEmi.requestFocus();
            monthlyEmi.setError("Enter the value more than zero");
        }
    }

    /**
     * Marks each empty or invalid field with an error but returns nothing, so callers repeat the
     * same tests before calling calculate. Every check runs, so when several fields fail, the last
     * one checked, the EMI field, ends up with focus.
     */
    public void getValidationsForCalculate() {
        if (this.tenure.getText().toString().equals("")) {
            this.tenure.requestFocus();
            this.tenure.setError("Enter Tenue");
        }
        if (this.interestRate.getText().toString().equals("")) {
            this.interestRate.requestFocus();
            this.interestRate.setError("Enter Interest Rate");

        } else if (this.interestRate.getText().toString().equals(".")) {
            this.interestRate.requestFocus();
            this.interestRate.setError("Can't Enter Dot Only");
        }
        if (this.monthlyEmi.getText().toString().equals("")) {
            this.monthlyEmi.requestFocus();
            this.monthlyEmi.setError("Enter EMI");
        }
    }

    /**
     * Binds the inflated layout's views to the fields and sets input restrictions. onCreateView
     * calls this right after inflating and before anything else touches these fields.
     */
    public void init(View v) {
        interestRate = (EditText) v.findViewById(R.id.activity_calculate_amount_ed_interest);
        // setFilters replaces any filters on the rate field with the decimal-digits filter.
        interestRate.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        tenure = (EditText) v.findViewById(R.id.activity_calculate_amount_ed_tenure);
        monthlyEmi = (EditText) v.findViewById(R.id.activity_calculate_amount_ed_emi);
        ((BaseActivity) getActivity()).preventCopyPastAction(tenure);
        ((BaseActivity) getActivity()).preventCopyPastAction(monthlyEmi);
        ((BaseActivity) getActivity()).preventCopyPastAction(tenure);
        loanAmountResult = (TextView) v.findViewById(R.id.result_view_emi);
        principalAmount = (TextView) v.findViewById(R.id.result_view_principal_amount);
        interestAmount = (TextView) v.findViewById(R.id.result_view_interest_amount);

        textViewPrincipalPercentage = (TextView) v.findViewById(R.id.result_view_principal_amount_percentage);
        textViewInterestPercentage  = (TextView) v.findViewById(R.id.result_view_interest_amount_percentage);
        totalPayable = (TextView) v.findViewById(R.id.result_view_total_payable);
        textTitle  = (TextView) v.findViewById(R.id.result_view_title);
        textViewCurrency = (TextView) v.findViewById(R.id.activity_calculate_amount_tv_currency);

         textViewEmiToword = (TextView) v.findViewById(R.id.activity_calculate_amount_tv_emiword);
        tilTenure = (TextInputLayout) v.findViewById(R.id.activity_calculate_amount_til_tenure);
        btnCalculate = (Button) v.findViewById(R.id.activity_calculate_amount_btn_calculate);
        btnYear = (Button) v.findViewById(R.id.activity_calculate_amount_btn_year);
        btnMonth = (Button) v.findViewById(R.id.activity_calculate_amount_btn_month);
        btnReset = (Button) v.findViewById(R.id.activity_calculate_amount_btn_reset);
        statisticsBtn = (Button) v.findViewById(R.id.activity_calculate_loan_amount_btn_view_activity);
        btnShare = (Button) v.findViewById(R.id.btn_share);
        btnSave = (Button) v.findViewById(R.id.activity_calculate_amount_btn_calculate_save);
        btn_log = (Button) v.findViewById(R.id.calculateloanamount_btn_log);
        visibleLayout = (LinearLayout) v.findViewById(R.id.loanamount_ll_visible);
        scrollView = (ScrollView) v.findViewById(R.id.activity_calculate_loan_scrollView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_fragment_calculate_loanamount, container, false);
        init(rootView);
        mainActivity = (Design_Fragment_MainActivity) getActivity();

        // Loads the icon font from the app's assets and applies it to the six buttons below.
        Typeface materialdesignicons_font = Typeface.createFromAsset(getActivity().getAssets(), "materialdesignicons-webfont.ttf");

        btnShare.setTypeface(materialdesignicons_font);
        btnSave.setTypeface(materialdesignicons_font);
        statisticsBtn.setTypeface(materialdesignicons_font);
        btnReset.setTypeface(materialdesignicons_font);
        btn_log.setTypeface(materialdesignicons_font);
        btnCalculate.setTypeface(materialdesignicons_font);

        sp = PreferenceManager.getDefaultSharedPreferences(getContext());

        // A missing preference, or a value other than "rupee" or "doller", leaves currency at its
        // default "₹".
        if(sp.contains("Currency")) {
            String savedCurrency = sp.getString("Currency", "");

            if(savedCurrency.equalsIgnoreCase("rupee")) {
                textViewCurrency.setText("₹");
                this.currency = "₹";
            }else if(savedCurrency.equalsIgnoreCase("doller")){
                textViewCurrency.setText("$");
                this.currency = "$";
            }
        }

        // Created here, after init, because calculate and the listeners below use these helpers.
        database = new DB_History(getContext());
        helper = new Utility_CalculateAmount();
        CaptureScreenshot = new Constant_ScreenShot();
        // Year is the starting unit, so Year gets the primary colour and Month the line colour.
        btnMonth.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
        btnYear.setTextColor(getResources().getColor(R.color.ColorPrimary));

        // Validation errors appear on any editor action from the tenure field, but calculate runs
        // only for the Done action and only when the Calculate button's checks pass. Returning
        // false leaves the action unconsumed, so the keyboard's default handling still runs.
        tenure.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getValidationsForCalculate();
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (monthlyEmi.getText().length() > 0 && interestRate.getText().length() > 0 && !interestRate.getText().toString().equalsIgnoreCase(".") && tenure.getText().length() > 0) {
                        calculate();
                    }
                }
                return false;
            }
        });

        screenShot = new Constant_ScreenShot();

        // Both statics are cleared before the log screen opens. onResume therefore reloads a
        // history entry only if they are set again before this fragment resumes.
        btn_log.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), Design_LoanLog.class);
                Design_Fragment_MainActivity.Log_id = 0;
                Design_Fragment_MainActivity.Log_Screen_Name = "";
                startActivity(i);
            }
        });

        // Reformats the EMI with grouping separators and shows it in words
        monthlyEmi.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Commas and the rupee sign are stripped before reformatting, so the text is
                // regrouped by dollerFormat from bare digits, e.g. "1,2345" becomes "12345" before
                // grouping.
                String EMI = monthlyEmi.getText().toString().replaceAll(",", "").replaceAll("$","").replaceAll("₹","").trim();

                if (EMI.length() > 0) {

                    // The watcher detaches itself while it sets the text; otherwise setText would
                    // call onTextChanged again without end.
                    monthlyEmi.removeTextChangedListener(this);
                    String formattedEmi = Constant_CurrencyFormatDoller.dollerFormat(EMI,currency).replaceAll("$","").replaceAll("₹","").trim();
                    monthlyEmi.setText(formattedEmi);
                    monthlyEmi.addTextChangedListener(this);
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start and the next digit would land in front.
                    monthlyEmi.setSelection(formattedEmi.trim().length());

                    if(currency.equalsIgnoreCase("₹")){

                        textViewEmiToword.setVisibility(View.VISIBLE);
                        // The words are built from the grouped text with commas removed and parsed
                        // as a long, in rupee or dollar style depending on the current currency.
                        textViewEmiToword.setText(Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(formattedEmi.replaceAll(",", ""))));

                    }else if(currency.equalsIgnoreCase("$")){

                        textViewEmiToword.setVisibility(View.VISIBLE);
                        textViewEmiToword.setText(Constant_NumToWord_Doller.convert(Long.parseLong(formattedEmi.replaceAll(",", ""))));

                    }

                } else {

                    // Runs when nothing but commas, symbols or spaces remains. The field is
                    // emptied, with the watcher detached again, and the words line is hidden.
                    monthlyEmi.removeTextChangedListener(this);
                    monthlyEmi.setText("");
                    monthlyEmi.addTextChangedListener(this);
                    monthlyEmi.setSelection(EMI.trim().length());

                    if(currency.equalsIgnoreCase("₹")){

                        textViewEmiToword.setVisibility(View.GONE);
                        textViewEmiToword.setText("");

                    }else if(currency.equalsIgnoreCase("$")){
                        textViewEmiToword.setVisibility(View.GONE);
                        textViewEmiToword.setText("");
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Tenure starts with a three-character limit; the Year and Month buttons later set two and
        // three characters.
        tenure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        tilTenure.setHint(getResources().getString(R.string.hint_tenure_year));

        // Switching to years limits new input to two digits, at most 99, and changes only the
        // flag, colours and hint. Text already in the field stays and is read as years by the next
        // calculate.
        btnYear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tenure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                isMonth = false;
                btnYear.setTextColor(getResources().getColor(R.color.ColorPrimary));
                btnMonth.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                tilTenure.setHint(getResources().getString(R.string.hint_tenure_year));
                isYearSelected = true;
            }
        });
        // Switching to months allows three digits, clears any tenure error and leaves
        // isYearSelected false, so the existing text is read as months.
        btnMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tenure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                tenure.setError(null);
                isMonth = true;
                btnYear.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                btnMonth.setTextColor(getResources().getColor(R.color.ColorPrimary));
                tilTenure.setHint(getResources().getString(R.string.hint_tenure_month));
                if (isYearSelected) {
                    isYearSelected = false;
                }
            }
        });

        // Hides the keyboard before calculating; calculate runs only when all three fields are
        // filled and the rate is not a lone ".".
        btnCalculate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getValidationsForCalculate();
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (monthlyEmi.getText().length() > 0 && interestRate.getText().length() > 0 && !interestRate.getText().toString().equalsIgnoreCase(".") && tenure.getText().length() > 0) {
                    calculate();
                }
            }
        });

        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });

        statisticsBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This needs a result on screen, as saving does. Every figure is sent from the
                // statics set by the last successful calculate, not from the current field text.
                if (loanAmountResult.getText().length() > 0) {
                    Intent i = new Intent(getActivity(), Design_ProfileStatisticsActivity.class);
                    // "tenure" is always the month count, and "amount" is the helper's unrounded
                    // text, not the rounded figure on screen.
                    i.putExtra("tenure",tenureInMonths);
                    i.putExtra("amount", loanAmountRaw);
                    i.putExtra(Constant.Interest, savedInterest);
                    i.putExtra("emi", savedEmi);
                    i.putExtra("interestAmount", interestPayable);
                    i.putExtra("Currency",currency);
                    startActivity(i);

                } else {
                    Toast.makeText(view.getContext(), "View Statistics After Calculate LoanAmount", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Sends the text from Constant_Variable.getShareMessage in a plain-text ACTION_SEND
        // intent, started directly without a chooser; unlike saving, it does not check for a
        // result on screen.
        btnShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,Constant_Variable.getShareMessage(getActivity()));
                startActivity(sendIntent);

            }
        });

        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is offered only once a result is shown. reset clears loanAmountResult,
                // which blocks saving again.
                if (loanAmountResult.getText().length() > 0) {

                    // The dialog comes from Constant_Functions.dialogSave, and its fields are
                    // looked up on it every time, so each opening rebinds this fragment's dialog
                    // fields to a fresh set of views.
                    final AlertDialog dialog = Constant_Functions.dialogSave(getActivity());
                    Button saveLoan = (Button) dialog.findViewById(R.id.custom_dialogbox_btn_save);
                    loanName = (EditText) dialog.findViewById(R.id.custom_dialogbox_loan_name);
                    imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(loanName, InputMethodManager.SHOW_IMPLICIT);

                    bankName = (EditText) dialog.findViewById(R.id.custom_dialogbox_bank_name);
                    loanDate = (EditText) dialog.findViewById(R.id.custom_dialogbox_loan_date);
                    emiDate = (EditText) dialog.findViewById(R.id.custom_dialogbox_emi_date);
                    loanNo = (EditText) dialog.findViewById(R.id.custom_dialogbox_loan_no);
                    processFee = (EditText) dialog.findViewById(R.id.custom_dialogbox_process_fee);


                    // Each tap reloads day, month and year from calender before the picker opens.
                    loanDate.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            day = calender.get(Calendar.DAY_OF_MONTH);

                            month = calender.get(Calendar.MONTH);

                            year = calender.get(Calendar.YEAR);
                            DateDialog();
                        }
                    });

                    emiDate.setOnClickListener(
                            new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    day = calender.get(Calendar.DAY_OF_MONTH);
                                    month = calender.get(Calendar.MONTH);
                                    year = calender.get(Calendar.YEAR);
                                    DateDialog2();
                                }
                            });


                    saveLoan.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                            // The dialog values are copied into the statics before any check, so
                            // an attempt that is refused still overwrites them. A non-empty loan
                            // number is wrapped as " (123)"; an empty one stays empty.
                            savedLoanName = loanName.getText().toString();
                            savedBankName = bankName.getText().toString();
                            savedLoanNo = loanNo.getText().toString();
                            if(savedLoanNo.length() != 0){
                                savedLoanNo = " ("+savedLoanNo+")";
                            }
                            savedLoanDate = loanDate.getText().toString();
                            savedEmiDate = emiDate.getText().toString();
                            savedProcessFee = processFee.getText().toString();

                            // Checks run in the order name, EMI date, loan date, and only the
                            // first missing one gets an error.
                            if (loanName.getText().toString().equals("")) {
                                loanName.setError("Enter LoanName");
                            } else if (emiDate.getText().length() > 0) {

                                if (loanDate.getText().length() > 0) {

                                    try {
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                        Date parsedEmiDate = sdf.parse(emiDate.getText().toString());

                                        Date parsedLoanDate = sdf.parse(loanDate.getText().toString());
                                        // The loan date must not be after the EMI date; the same
                                        // day passes because compareTo returns 0.
                                        if (parsedLoanDate.compareTo(parsedEmiDate) <= 0) {

                                            // The EMI row is inserted first, and its id is read
                                            // back with getLastID. The loan-details row is then
                                            // inserted with that id, which links the two rows.
                                            // Amounts are stored with the currency symbol and a
                                            // space in front.
                                            new DB_Helper(getContext()).addEmiDetails(currency + " " + savedEmi,currency + " " + loanAmount,savedInterest,tenureInMonths,interestPayable,currency);
                                            DB_Helper db = new DB_Helper(getContext());
                                            res = db.getLastID();
                                            res.moveToFirst();
                                            // The id is read from the "_id" column of the cursor's
                                            // first row; moveToFirst is needed before a fresh
                                            // cursor can be read.
                                            int ID = Integer.parseInt(res.getString(res.getColumnIndex("_id")));
                                            res.close();
                                            Log.d("aaaaa", String.valueOf(ID));

                                            DB_Helper db1 = new DB_Helper(getContext());
                                            res = db1.getLoanDetailList();
                                            db1.addLoanDetails(ID,savedLoanName,savedBankName,savedLoanNo,savedLoanDate,savedEmiDate,currency +" "+ savedProcessFee,currency +" "+savedEmi,currency +" "+loanAmount,currency);
                                            res.close();

                                            // The dialog closes only after a successful save; when
                                            // a check fails it stays open and shows the error or
                                            // toast.
                                            Toast.makeText(v.getContext(), "Saved", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();

                                        } else {
                                            Toast.makeText(v.getContext(), "You must Enter the EmiDate After the value of LoanDate", Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (ParseException e) {
                                    }

                                } else {
                                    loanDate.setError("Enter Loan Date");
                                }

                            } else {
                                emiDate.setError("Enter EMI date");
                            }

                        }
                    });

                } else {
                    Toast.makeText(v.getContext(), "Calculate Loan Amount ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on each return to this screen. It clears field errors and reapplies the currency
        // preference, which may have changed elsewhere, with an EMI limit of 15 characters for
        // rupee and 14 for dollar. If the log flag is set, it then refills the inputs from a
        // history entry.
        super.onResume();
        monthlyEmi.setError(null);
        tenure.setError(null);
        interestRate.setError(null);

        sp = PreferenceManager.getDefaultSharedPreferences(getContext());

        if(sp.contains("Currency")) {
            String savedCurrency = sp.getString("Currency", "");

            if(savedCurrency.equalsIgnoreCase("rupee")) {

                textViewCurrency.setText("₹");
                this.currency = "₹";
                monthlyEmi.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

            }else if(savedCurrency.equalsIgnoreCase("doller")){

                textViewCurrency.setText("$");
                this.currency = "$";

                monthlyEmi.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});

            }
        }

        // A history entry is loaded only when Log_Screen_Name is "LoanLogBtnPressed" and Log_id is
        // non-zero; when the flag is set but the id is 0, the three inputs are cleared instead.
        if (Design_Fragment_MainActivity.Log_Screen_Name.equalsIgnoreCase("LoanLogBtnPressed")) {
            if (Design_Fragment_MainActivity.Log_id != 0) {

                ArrayList<Model_History> history = database.getHistoryFromID(Design_Fragment_MainActivity.Log_id,Log_Loan_Category);
                String CurrencyFromDB = history.get(0).getCurrencyType();

                // The entry's currency replaces the current one and is written back to preferences
                // with commit, so the preference matches the reloaded values.
                if (CurrencyFromDB.equalsIgnoreCase("₹")) {
                    textViewCurrency.setText("₹");
                    this.currency = "₹";
                    monthlyEmi.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("Currency", "rupee");
                    editor.commit();

                }else if(CurrencyFromDB.equalsIgnoreCase("$")){
                    textViewCurrency.setText("$");
                    this.currency = "$";
                    monthlyEmi.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});

                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("Currency", "doller");
                    editor.commit();
                }

                // Stored EMIs carry the currency and a space in front. When "$" and a space are
                // still present, the first two characters are dropped, so "$ 5,000" becomes
                // "5,000".
                String emi = history.get(0).getEmi().replaceAll("$","").replaceAll("₹","").trim();
                if(emi.contains("$") && emi.contains(" ")){
                    emi = emi.substring(2);
                }
                // Setting the EMI text also runs the watcher, which regroups it and shows it in
                // words.
                monthlyEmi.setText(Constant_CurrencyFormatDoller.dollerFormat(emi,currency));
                interestRate.setText(history.get(0).getInterest());
                String tenureType = history.get(0).getTypeofTenure();

                // The unit choice, with its length filter and hint, is restored from the stored
                // tenure type before the tenure is set and calculate runs, because calculate reads
                // isYearSelected to convert the tenure.
                if (tenureType.equalsIgnoreCase("YEARS")) {
                    isYearSelected = true;
                    tenure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    tilTenure.setHint(getResources().getString(R.string.hint_tenure_year));
                    this.btnYear.setTextColor(getResources().getColor(R.color.ColorPrimary));
                    this.btnMonth.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                } else {
                    isYearSelected = false;
                    tenure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    tilTenure.setHint(getResources().getString(R.string.hint_tenure_month));
                    this.btnYear.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                    this.btnMonth.setTextColor(getResources().getColor(R.color.ColorPrimary));
                }
                tenure.setText(history.get(0).getTenure());

                // Recomputes from the refilled fields, which shows the result and can add a
                // history row under the CompareValues rule.
                calculate();
                // Cleared after the reload, so the next onResume keeps what the user types next.
                Design_Fragment_MainActivity.Log_Screen_Name = "";
            } else {
                this.monthlyEmi.setText("");
                this.interestRate.setText("");
                this.tenure.setText("");
            }
        }

    }

    /**
     * Clears the inputs, the result text and the field errors, hides the result area and clears
     * both log statics so the next onResume does not reload an entry. The static saved values and
     * the "ShareMessage" preferences are not cleared here.
     */
    public void reset() {
        textViewEmiToword.setText("");
        textViewEmiToword.setVisibility(View.GONE);
        // Emptying the EMI field also fires its watcher, which hides the words line as well.
        this.monthlyEmi.setText("");
        this.interestRate.setText("");
        this.tenure.setText("");
        this.loanAmountResult.setText("");
        // Focus moves to the EMI field, ready for new input.
        this.monthlyEmi.requestFocus();
        this.tenure.setError(null);
        this.monthlyEmi.setError(null);
        this.interestRate.setError(null);
        this.visibleLayout.setVisibility(View.GONE);
        Design_Fragment_MainActivity.Log_id = 0;
        Design_Fragment_MainActivity.Log_Screen_Name = "";
    }
}
