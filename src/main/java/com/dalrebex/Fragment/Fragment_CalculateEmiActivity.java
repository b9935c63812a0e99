/*
 * Works out a loan's EMI from an amount, an annual rate and a tenure given in years or months,
 * shows the breakdown, and records each result in a history database. onCreateView inflates the
 * layout, binds the views through init, and wires a formatter on the amount field and the button
 * handlers. calculate checks the ranges, asks Utility_CalculateEMI for the EMI and total payable,
 * fills the result views and writes the share-message preferences. Its result is kept in fields
 * that the statistics and save buttons read later. onResume reapplies the saved currency and, when
 * the host's Log_Screen_Name and Log_id point at a history row, refills the inputs from that row
 * and recalculates.
 */
package com.dalrebex.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Constant.Constant_Functions;
import com.dalrebex.Constant.Constant_NumToWord_Doller;
import com.dalrebex.Constant.Constant_NumToWord_Rupee;
import com.dalrebex.Constant.Constant_ScreenShot;
import com.dalrebex.Constant.Constant_Variable;
import com.dalrebex.Databasehelper.DB_History;
import com.dalrebex.Model.Model_History;
import com.dalrebex.R;
import com.dalrebex.Utility.Constant;
import com.dalrebex.Utility.DecimalDigitsInputFilter;
import com.dalrebex.Utility.Utility_CalculateEMI;
import com.dalrebex.design.BaseActivity;
import com.dalrebex.design.Design_EmiLog;
import com.dalrebex.design.Design_Fragment_MainActivity;
import com.dalrebex.design.Design_ProfileEditActivity;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Must be hosted by a Design_Fragment_MainActivity that is also a BaseActivity, because
 * onCreateView and init cast getActivity() to both types.
 */
public class Fragment_CalculateEmiActivity extends Fragment {

    private static final String TAG = "Design_CalculateEmiAct";
    EditText amountInput, interestInput, tenureInput;
    TextView emiView, principalView, interestView, totalPayableView, currencyView, amountWordsView,
            principalPercentageView, interestPercentageView, resultTitleView;
    /**
     * Static, so these values are shared by every instance of this fragment and outlive a
     * recreated view. calculate sets all of them except lastSetText, which only setText writes.
     */
    static String interestAmount, tenureInMonths, lastSetText, calculatedAmount, calculatedRate;
    /**
     * Parsed from emiText in calculate, then rounded to a whole number for display.
     */
    Double emiAmount;
    Design_Fragment_MainActivity mainActivity;
    Constant_ScreenShot screenShot;
    Utility_CalculateEMI emiCalculator;
    Button calculateButton, resetButton, yearsButton, monthsButton, logButton, shareButton, saveButton, statisticsButton;
    LinearLayout visibleLayout;
    TextInputLayout tenureInputLayout;
    ScrollView scrollView;
    InputMethodManager inputMethodManager;
    DB_History historyDb;
    /**
     * historyType tags the rows this screen writes to the history table and the rows it reads back
     * by id. emiText is the raw EMI from the last successful calculate and stays null until one
     * succeeds, which the statistics button checks.
     */
    String historyType = "Emi", emiText;
    /**
     * Prefixes every result text and selects the number-to-words converter. It is replaced by the
     * saved "Currency" preference or by a history row's currency.
     */
    String currencySymbol = "₹"; //for INR and $ for USD
    /**
     * calculate multiplies the tenure by 12 only while isYearSelected is true. It starts true to
     * match the year hint and colours that onCreateView sets.
     */
    boolean isMonthSelected = true, isYearSelected = true;
    SharedPreferences preferences;
    Calendar calendar = Calendar.getInstance();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_fragment_calculate_emi, container, false);
        // Must run before the lines below, since they use the view fields that init assigns.
        init(view);

        mainActivity = ((Design_Fragment_MainActivity) getActivity());

        // Loads an icon font from assets so that these buttons draw their text as glyphs.
        Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "materialdesignicons-webfont.ttf");
        shareButton.setTypeface(customFont);
        saveButton.setTypeface(customFont);
        statisticsButton.setTypeface(customFont);
        resetButton.setTypeface(customFont);
        logButton.setTypeface(customFont);
        calculateButton.setTypeface(customFont);

        //Currency from shared preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The preference holds "rupee" or "doller". A missing key or any other value leaves the
        // default "₹".
        if (preferences.contains("Currency")) {
            String savedCurrency = preferences.getString("Currency", "");
            if (savedCurrency.equalsIgnoreCase("rupee")) {
                currencyView.setText("₹");
                currencySymbol = "₹";
            } else if (savedCurrency.equalsIgnoreCase("doller")) {
                currencyView.setText("$");
                currencySymbol = "$";
            }
        }

        historyDb = new DB_History(getActivity());
        emiCalculator = new Utility_CalculateEMI();
        //For Result Screenshot Functionality
        screenShot = new Constant_ScreenShot();

        // Reformats the amount with grouping commas on every edit and shows the amount in words
        // for the current currency.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes the grouping commas so the formatter receives a plain number, e.g.
                // "1,00,000" becomes "100000".
                String amount = amountInput.getText().toString().replaceAll(",", "").replaceAll("$", "").replaceAll("₹", "").trim();
                if ((amount.length()) > 0) {
                    // The listener is detached while the formatted text is written back, because
                    // setText would otherwise call onTextChanged again on its own output. It is
                    // attached again right after.
                    amountInput.removeTextChangedListener(this);
                    String formattedAmount = Constant_CurrencyFormatDoller.dollerFormat(amount, currencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();
                    amountInput.setText(formattedAmount);
                    amountInput.addTextChangedListener(this);
                    // setText moves the cursor to the start, so it is put back at the end for
                    // continued typing.
                    amountInput.setSelection(amountInput.getText().toString().trim().length());
                    // Rupee amounts are converted to words after mainActivity.clearFormet strips
                    // the formatting. Dollar amounts are converted after the commas are removed
                    // here.
                    if (currencySymbol.equalsIgnoreCase("₹")) {
                        amountWordsView.setVisibility(View.VISIBLE);
                        amountWordsView.setText(Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(
                                mainActivity.clearFormet(formattedAmount))));
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        amountWordsView.setVisibility(View.VISIBLE);
                        amountWordsView.setText(Constant_NumToWord_Doller.convert(Long.parseLong(formattedAmount.replaceAll(",", ""))));
                    }
                } else {
                    // An emptied field is cleared again with the listener detached, and the words
                    // line is hidden for either currency.
                    amountInput.removeTextChangedListener(this);
                    amountInput.setText("");
                    amountInput.addTextChangedListener(this);
                    amountInput.setSelection(amountInput.getText().toString().trim().length());
                    if (currencySymbol.equalsIgnoreCase("₹")) {
                        amountWordsView.setVisibility(View.GONE);
                        amountWordsView.setText("");
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        amountWordsView.setVisibility(View.GONE);
                        amountWordsView.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Year mode is shown first: the years button is highlighted and the year hint is used,
        // matching isYearSelected = true.
        monthsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
        yearsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
        tenureInput.setHint(null);
        tenureInputLayout.setHint(getResources().getString(R.string.hint_tenure_year));


        //to view emi history
        logButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the host's static Log_id and Log_Screen_Name before the history screen
                // opens. On return, onResume reloads a row only if that screen sets them again.
                Intent in = new Intent(getActivity(), Design_EmiLog.class);
                Design_Fragment_MainActivity.Log_id = 0;
                Design_Fragment_MainActivity.Log_Screen_Name = "";
                startActivity(in);
            }
        });

        tenureInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Errors are shown for any editor action, but calculate runs only on Done, with
                // all three fields filled and the rate not a lone dot.
                getValidationsForCalculate();
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (amountInput.getText().length() > 0 && interestInput.getText().length() > 0 && !interestInput.getText().toString().equalsIgnoreCase(".") &&
                            tenureInput.getText().length() > 0) {
                        calculate();
                    }
                }
                // Returning false lets the system still carry out its default handling of the
                // action.
                return false;
            }
        });

        //For fixed length of year and month
        tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        //To  set Years button for tenure
        yearsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // limit year input to two digits
                tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                isMonthSelected = false;
                yearsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                monthsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                tenureInputLayout.setHint(getResources().getString(R.string.hint_tenure_year));
                isYearSelected = true;
            }
        });

        //To  set months button for tenure
        monthsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // limit month input to three digits
                tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                isMonthSelected = true;
                // Clears any tenure error raised while year mode was active.
                tenureInput.setError(null);
                if (isMonthSelected) {
                    yearsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                    monthsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                    tenureInputLayout.setHint(getResources().getString(R.string.hint_tenure_month));
                }
                if (isYearSelected) {
                    isYearSelected = false;
                }

            }
        });

        //To calculate Emi
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks empty fields first. The keyboard is hidden, and calculate runs only when
                // every field has a usable value, because it parses them without checks.
                getValidationsForCalculate();
                // Cleared so that a later onResume does not reload a history row over this manual
                // result.
                mainActivity.Log_Screen_Name = "";
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (amountInput.getText().length() > 0 && interestInput.getText().length() > 0 && !interestInput.getText().toString().equalsIgnoreCase(".") &&
                        tenureInput.getText().length() > 0) {
                    calculate();
                }
            }
        });

        //To Reset UI
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        //To open the statistics screen
        statisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ableToChartView = true;
                // Statistics need filled inputs and a calculated EMI of at least 1. When emiText
                // is null nothing happens and no message is shown.
                if (amountInput.getText().length() <= 0 || interestInput.getText().length() <= 0 || tenureInput.getText().length() <= 0) {
                    Toast.makeText(v.getContext(), "View statistics after Calculate EMI", Toast.LENGTH_LONG).show();
                    ableToChartView = false;
                }

                // no EMI has been calculated yet
                if (emiText == null) {
                    ableToChartView = false;
                } else if (Double.parseDouble(emiText) < 1) {
                    Toast.makeText(v.getContext(), "Can't Generate Schedule for This Value", Toast.LENGTH_LONG).show();
                    ableToChartView = false;
                }

                if (ableToChartView) {
                    if (emiText.contains(".")) {
                        String[] temp = emiText.split("\\.");
                    }
                    // passing some values to Statistics activity
                    Intent intentStatics = new Intent(getActivity(), Design_ProfileStatisticsActivity.class);
                    intentStatics.putExtra("tenure", tenureInMonths);
                    intentStatics.putExtra("amount", calculatedAmount);
                    intentStatics.putExtra(Constant.Interest, calculatedRate);
                    intentStatics.putExtra("emi", emiText);
                    intentStatics.putExtra("interestAmount", interestAmount);
                    intentStatics.putExtra("Currency", currencySymbol);
                    startActivity(intentStatics);
                }
            }
        });

        //To share emi data
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands a plain-text message built by Constant_Variable to any app that handles
                // ACTION_SEND.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, Constant_Variable.getShareMessage(getActivity()));
                startActivity(sharingIntent);

            }
        });

        //To open the profile editor for saving the loan
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowed only after a result is shown. reset clears emiView, so saving is blocked
                // again until the next calculation.
                if (emiView.getText().length() > 0) {
                    Intent intent = new Intent(getActivity(), Design_ProfileEditActivity.class);
                    intent.putExtra("LoanID", "saveLone");
                    // Commas are removed from the stored amount and rate, and "₹" from the result
                    // texts. The currency is passed separately in strCurrency.
                    intent.putExtra("loanAmount", calculatedAmount.replaceAll(",", ""));
                    intent.putExtra("interestRate", calculatedRate.replaceAll(",", ""));
                    intent.putExtra("tenure", tenureInMonths);
                    intent.putExtra("emi", emiView.getText().toString().replaceAll("₹", ""));
                    intent.putExtra("totalInterest", interestView.getText().toString().replaceAll("₹", ""));
                    intent.putExtra("strCurrency", currencySymbol);
                    intent.putExtra("isAdvance", "0");
                    intent.putExtra("processingfees", "");
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "Calculate Emi", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Requires a non-empty amount and rate that parse as numbers, and a rate that is not a lone
     * dot. Both callers check this first. The rate must lie strictly between 0 and 100, and the
     * tenure must come to 1–999 months. A failed check sets an error on that field and focuses it.
     */
    public void calculate() {
        String amount = amountInput.getText().toString(), interest = interestInput.getText().toString(), tenure, tenureType, totalPayable;


        // The amount field holds grouping commas inserted by the watcher, so they are removed
        // before parsing.
        Double principalAmount = Double.parseDouble(amount.replaceAll(",", "")), interestRate = Double.parseDouble(interest);


        if (principalAmount > 0) {
            if (interestRate > 0 && interestRate < 100) {
                if (isYearSelected) {
                    // In year mode the typed years are turned into months, e.g. "20" gives "240"
                    // with type "YEARS". In month mode the text is used as it is.
                    tenureInMonths = String.valueOf(Integer.parseInt(tenureInput.getText().toString()) * 12);
                    tenureType = "YEARS";
                } else {
                    tenureInMonths = tenureInput.getText().toString();
                    tenureType = "MONTHS";
                }

                Double tenureValue = Double.parseDouble(tenureInMonths);

                if (tenureValue > 0 && tenureValue <= 999) {

                    // Later fields depend on this call: getTotalPayable below reads the total
                    // worked out here.
                    emiText = emiCalculator.getEmiamount(amountInput.getText().toString(), tenureInMonths, interestInput.getText().toString(), "0");
                    // The amount and rate of this EMI are kept with it, so the statistics and save
                    // buttons send them, not what is typed after.
                    calculatedAmount = amountInput.getText().toString();
                    calculatedRate = interestInput.getText().toString();
                    emiAmount = Double.parseDouble(emiText);
                    totalPayable = emiCalculator.getTotalPayable();
                    // Total interest is the rounded total payable minus the principal. For
                    // example, a total of 120000.4 on a principal of 100000 gives "20000". The
                    // principal must be a whole number for Long.parseLong.
                    interestAmount = (Math.round(Double.parseDouble(totalPayable)) - Long.parseLong(amountInput.getText().toString().replaceAll(",", ""))) + "";

                    String principalText = amountInput.getText().toString();
                    String emiAmtstr = Math.round(emiAmount) + "";

                    String formattedInterest = Constant_CurrencyFormatDoller.dollerFormat(interestAmount, currencySymbol);
                    totalPayable = Constant_CurrencyFormatDoller.dollerFormat(Math.round(Double.parseDouble(totalPayable)) + "", currencySymbol);
                    principalText = Constant_CurrencyFormatDoller.dollerFormat(principalText, currencySymbol);
                    emiAmtstr = Constant_CurrencyFormatDoller.dollerFormat(emiAmtstr, currencySymbol);
                    // A history row is written only when CompareValues returns true for the same
                    // arguments that the insert uses. The tenure is stored as typed, together with
                    // its type, so onResume can restore the mode.
                    boolean isNewEntry = historyDb.CompareValues(currencySymbol + " " + amountInput.getText().toString(), interestInput.getText().toString(),
                            tenureInput.getText().toString(), tenureType, currencySymbol + " " + emiAmtstr, historyType, currencySymbol);

                    if (isNewEntry) {
                        historyDb.InsertHistoryLog(currencySymbol + " " + amountInput.getText().toString(), interestInput.getText().toString(),
                                tenureInput.getText().toString(), tenureType, currencySymbol + " " + emiAmtstr, historyType, currencySymbol);
                    }
                    emiView.setText(currencySymbol + " " + emiAmtstr);
                    principalView.setText(currencySymbol + " " + principalText);
                    interestView.setText(currencySymbol + " " + formattedInterest);
                    totalPayableView.setText(currencySymbol + " " + totalPayable);
                    // The shares of the total payable taken by principal and interest are based on
                    // the unrounded total.
                    principalPercentageView.setText("(" + Constant_Functions.getPercentage(Double.parseDouble(emiCalculator.getTotalPayable()), principalAmount) + ")");
                    interestPercentageView.setText("(" + Constant_Functions.getPercentage(Double.parseDouble(emiCalculator.getTotalPayable()), Double.parseDouble(interestAmount)) + ")");
                    resultTitleView.setText("EMI");

                    // Stores display strings of this result under the "ShareMessage" preferences.
                    // apply() writes them in the background.
                    final SharedPreferences.Editor Shareprefs = getActivity().getSharedPreferences("ShareMessage", Context.MODE_PRIVATE).edit();
                    Shareprefs.putString("loanamount", principalView.getText().toString());
                    Shareprefs.putString("intrestrate", interestInput.getText().toString() + " %");

                    // Builds the tenure text, e.g. years "5" gives "5 Years (60 Months)", and
                    // months "18" gives 18/12 as a float, "1.5 Years (18 Months)".
                    if (isYearSelected) {
                        int tenureYears = Integer.parseInt(tenureInput.getText().toString());
                        tenure = tenureYears + " Years (" + (tenureYears * 12) + " Months)";
                    } else {
                        float tenureMonths = Float.parseFloat(tenureInput.getText().toString());
                        tenure = tenureMonths / 12 + " Years (" + tenureInput.getText().toString() + " Months)";
                    }
                    Shareprefs.putString("tenure", tenure);
                    Shareprefs.putString("eminAmount", emiView.getText().toString());
                    Shareprefs.putString("totalintrestpayable", interestView.getText().toString());
                    Shareprefs.putString("totalpayable", totalPayableView.getText().toString());
                    Shareprefs.apply();

                    visibleLayout.setVisibility(View.VISIBLE);
                    // The scroll is posted so it runs after layout has measured the result section
                    // that was just made visible. Scrolling at once would use the old content
                    // height.
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    };
                    scrollView.post(runnable);

                } else {
                    tenureInput.setError("Enter the year less than 50 and month less than 600");
                    tenureInput.requestFocus();
                }
            } else {
                interestInput.setError("Enter the value between 0.1 to 99.99");
                interestInput.requestFocus();
            }
        } else {
            amountInput.setError("Enter the value more than zero");
            amountInput.requestFocus();
        }
    }

    /**
     * Only marks fields with errors and never stops a calculation. Each empty field takes focus in
     * turn, so when several are empty the amount field, checked last, keeps the focus.
     */
    public void getValidationsForCalculate() {
        if (tenureInput.getText().toString().equals("")) {
            tenureInput.requestFocus();
            tenureInput.setError("Enter Tenure");
        }
        if (interestInput.getText().toString().equals("")) {
            interestInput.requestFocus();
            interestInput.setError(" Enter Interest Rate");
        } else if (interestInput.getText().toString().equals(".")) {
            interestInput.requestFocus();
            interestInput.setError("Can't Enter Dot Only");
        }
        if (amountInput.getText().toString().equals("")) {
            amountInput.requestFocus();
            amountInput.setError("Enter Amount");
        }
    }

    /**
     * Binds every view field. The interest field gets a decimal-digit filter, and copy and paste
     * are turned off on all three inputs through the host BaseActivity.
     */
    public void init(View view) {
        visibleLayout = (LinearLayout) view.findViewById(R.id.calculateemi_ll_visible);
        interestInput = (EditText) view.findViewById(R.id.activity_calculate_emi_ed_interest);
        interestInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});//for decimal dot value

        tenureInput = (EditText) view.findViewById(R.id.activity_calculate_emi_ed_tenure);
        amountInput = (EditText) view.findViewById(R.id.activity_calculate_emi_ed_amount);
        tenureInputLayout = (TextInputLayout) view.findViewById(R.id.activity_calculate_emi_til_tenure);
        emiView = (TextView) view.findViewById(R.id.result_view_emi);
        principalView = (TextView) view.findViewById(R.id.result_view_principal_amount);
        interestView = (TextView) view.findViewById(R.id.result_view_interest_amount);
        principalPercentageView = (TextView) view.findViewById(R.id.result_view_principal_amount_percentage);
        interestPercentageView = (TextView) view.findViewById(R.id.result_view_interest_amount_percentage);
        totalPayableView = (TextView) view.findViewById(R.id.result_view_total_payable);
        resultTitleView = (TextView) view.findViewById(R.id.result_view_title);
        currencyView = (TextView) view.findViewById(R.id.activity_calculate_emi_tv_cureency);
        amountWordsView = (TextView) view.findViewById(R.id.activity_calculate_emi_tv_amountword);
        calculateButton = (Button) view.findViewById(R.id.activity_calculate_emi_btn_calculate);
        resetButton = (Button) view.findViewById(R.id.activity_calculate_emi_btn_reset);
        yearsButton = (Button) view.findViewById(R.id.activity_calculate_emi_btn_years);
        monthsButton = (Button) view.findViewById(R.id.activity_calculate_emi_btn_months);
        statisticsButton = (Button) view.findViewById(R.id.activity_calculate_emi_btn_viewstatistics);
        shareButton = (Button) view.findViewById(R.id.btn_share);
        saveButton = (Button) view.findViewById(R.id.activity_calculate_emi_btn_save);
        logButton = (Button) view.findViewById(R.id.calculateemi_btn_log);
        scrollView = (ScrollView) view.findViewById(R.id.activity_calculate_emi_scrollView);

        ((BaseActivity) getActivity()).preventCopyPastAction(amountInput);
        ((BaseActivity) getActivity()).preventCopyPastAction(tenureInput);
        ((BaseActivity) getActivity()).preventCopyPastAction(interestInput);
    }

    /**
     * Clears old errors and reapplies the saved currency, setting the amount length limit to 15
     * characters for rupees and 14 for dollars.
     */
    @Override
    public void onResume() {
        super.onResume();

        amountInput.setError(null);
        interestInput.setError(null);
        tenureInput.setError(null);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (preferences.contains("Currency")) {
            String savedCurrency = preferences.getString("Currency", "");
            if (savedCurrency.equalsIgnoreCase("rupee")) {
                currencyView.setText("₹");
                currencySymbol = "₹";
                amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            } else if (savedCurrency.equalsIgnoreCase("doller")) {
                currencyView.setText("$");
                currencySymbol = "$";
                amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            }
        }

        // A history row is reloaded only when the host's Log_Screen_Name is "EmiLogBtnPressed" and
        // Log_id is not 0. With Log_id 0 the three inputs are cleared instead.
        if (mainActivity.Log_Screen_Name.equalsIgnoreCase("EmiLogBtnPressed")) {

            if (mainActivity.Log_id != 0) {
                ArrayList<Model_History> modelHistories = null;
                modelHistories = historyDb.getHistoryFromID(mainActivity.Log_id, historyType);
                // Uses the first row returned for the id, so at least one row must exist. Its
                // currency is also saved to preferences with commit(), so later reads of the
                // preference match the reloaded row.
                String CurrencySymbol = modelHistories.get(0).getCurrencyType();
                if (CurrencySymbol.equalsIgnoreCase("₹")) {
                    currencyView.setText("₹");
                    currencySymbol = "₹";
                    amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "rupee");
                    editor.commit();
                } else if (CurrencySymbol.equalsIgnoreCase("$")) {
                    currencyView.setText("$");
                    currencySymbol = "$";
                    amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "doller");
                    editor.commit();
                }

                // Both currency signs are removed here with escaped patterns, leaving just the
                // amount.
                String tempAmount = modelHistories.get(0).getAmount().replaceAll("\\$", "").replaceAll("\\u20B9", "").trim();
                if (tempAmount.contains("$") && tempAmount.contains(" ")) {
                    tempAmount = tempAmount.substring(2);
                }

                // Setting the amount fires the text watcher, which formats it again and fills in
                // the words line.
                amountInput.setText(Constant_CurrencyFormatDoller.dollerFormat(tempAmount, currencySymbol));
                interestInput.setText(modelHistories.get(0).getInterest());
                // calculate() reads isYearSelected, so it is restored from the record before the
                // recalculation below, with the tenure's length filter and hint, before the
                // tenure is set.
                if (modelHistories.get(0).getTypeofTenure().equalsIgnoreCase("YEARS")) {
                    isYearSelected = true;
                    tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    tenureInputLayout.setHint(getResources().getString(R.string.hint_tenure_year));
                    yearsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                    monthsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                } else {
                    isYearSelected = false;
                    tenureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    tenureInputLayout.setHint(getResources().getString(R.string.hint_tenure_month));
                    yearsButton.setTextColor(getResources().getColor(R.color.ColorHorizontalLine));
                    monthsButton.setTextColor(getResources().getColor(R.color.ColorPrimary));
                }
                tenureInput.setText(modelHistories.get(0).getTenure());
                // Recalculates from the restored inputs. Log_Screen_Name is then cleared so the
                // next resume does not load the same row again.
                calculate();
                mainActivity.Log_Screen_Name = "";
            } else {
                amountInput.setText("");
                interestInput.setText("");
                tenureInput.setText("");
            }
        }
    }

    /**
     * Clears the inputs, errors, words line and result section. It also resets the host's log
     * fields so onResume will not reload a history row. emiText and the static results are kept,
     * but the statistics button stays blocked while the inputs are empty.
     */
    public void reset() {
        amountWordsView.setText("");
        amountWordsView.setVisibility(View.GONE);
        emiView.setText("");
        amountInput.requestFocus();
        amountInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        tenureInput.setError(null);
        amountInput.setError(null);
        interestInput.setError(null);
        visibleLayout.setVisibility(View.GONE);
        mainActivity.Log_id = 0;
        mainActivity.Log_Screen_Name = "";
    }

    /**
     * Writes to the static lastSetText, which every instance of this fragment shares.
     */
    public void setText(String text) {
        lastSetText = text;
    }
}
