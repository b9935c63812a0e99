/*
 * Shows a form that compares two loans side by side and fills in each one's EMI, total interest
 * and total payment, plus the absolute gap between the two for each figure. The calculate button
 * runs getValidationsForCalculate and then calculate, which checks ranges, logs the inputs through
 * DB_LoanComparsionLog, gets figures from one shared Utility_CalculateLoanCompare and reads the
 * shown totals back to work out the gaps. Text watchers on both amount fields regroup the digits
 * with commas as the user types and show the amount in words for the current currency. The
 * currency symbol comes from the "Currency" preference, and onResume can switch it. onResume also
 * reloads a saved comparison and recalculates it when the static log fields on
 * Design_Fragment_MainActivity ask for that.
 */
package com.dalrebex.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Constant.Constant_NumToWord_Doller;
import com.dalrebex.Constant.Constant_NumToWord_Rupee;
import com.dalrebex.Constant.Constant_ScreenShot;
import com.dalrebex.Databasehelper.DB_LoanComparsionLog;
import com.dalrebex.Model.Model_LoanComparsionLog;
import com.dalrebex.R;
import com.dalrebex.Utility.DecimalDigitsInputFilter;
import com.dalrebex.Utility.Utility_CalculateLoanCompare;
import com.dalrebex.design.BaseActivity;
import com.dalrebex.design.Design_Fragment_MainActivity;
import com.dalrebex.design.Design_LoanComparsionLog;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps two parallel sets of views, one set per loan, and the fields below are shared by
 * calculate, the watchers and onResume.
 */
public class Fragment_CompareActivity extends Fragment {
    /**
     * Fetched again in onResume because onResume may also write the "Currency" key back.
     */
    SharedPreferences preferences;
    Design_Fragment_MainActivity mainActivity;
    /**
     * Starts as the rupee sign and is replaced whenever the preference says "rupee" or "doller".
     * It is put in front of every shown figure and every logged amount, so calculate's read-back
     * loops depend on it being a single character.
     */
    String currencySymbol = "₹";
    /**
     * One instance serves both loans, and its no-argument getters give results for whichever loan
     * was computed last, so calculate must keep each loan's calls together.
     */
    Utility_CalculateLoanCompare loanCalculator;
    /**
     * Created in onCreateView, so onResume's reload path needs onCreateView to have run first.
     */
    DB_LoanComparsionLog loanLogDb;
    EditText loan1AmountEdit, loan1InterestEdit, loan1TenureEdit, loan2AmountEdit, loan2InterestEdit,
            loan2TenureEdit;
    TextView loan1EmiText, loan1TotalInterestText, loan1TotalPaymentText, loan2EmiText,diffEmiText, loan2TotalInterestText,
            loan2TotalPaymentText,diffInterestText,diffTotalText,loan1AmountWordText, loan2AmountWordText;
    Button calculateButton, resetButton, shareButton,interestCopyButton,tenureCopyButton,amountCopyButton,logButton,typeCopyButton;
    LinearLayout resultLayout,layout1Container;
    /**
     * Scratch reference reused by the loops that relabel each id in currencyLabelIds. It holds no
     * state of its own.
     */
    TextView currencyText;
    /**
     * Set only by openScreenshot.
     */
    Uri fileUri;
    Constant_ScreenShot screenShot;

    MaterialBetterSpinner loan1TypeSpinner, loan2TypeSpinner;
    /**
     * Used by the share button to send the captured bitmap. If the no-argument constructor left it
     * null, onCreateView falls back to the host activity.
     */
    BaseActivity baseActivity;
    boolean freshState = true;
    /**
     * The two per-loan currency labels. Every place that switches currency loops over these ids so
     * that both loans always show the same symbol.
     */
    int currencyLabelIds[] = new int[]{R.id.activity_compare_loan1_tv_currency1, R.id.activity_compare_loan2_tv_currency2
    };
    ScrollView scrollView;



    /**
     * Lets the creator pass the activity that will handle sharing. onCreateView keeps this value
     * when it is not null.
     */
    public Fragment_CompareActivity(BaseActivity baseActivity) {
        this.baseActivity=baseActivity;

    }

    /**
     * The system recreates the fragment through this one; onCreateView then gives it its host as
     * baseActivity.
     */
    public Fragment_CompareActivity() {
    }

    /**
     * Needs getValidationsForCalculate to have passed first: every field is parsed with
     * Double.parseDouble, and an empty or "." text would throw NumberFormatException here. Only
     * the first failing check sets an error, in this order: amount 1, amount 2, rate 1, rate 2,
     * tenure 1, tenure 2.
     */
    public void calculate() {
        String loan2PaymentNumber = "";
        // Commas are removed because the amount watcher inserts grouping commas. These comma-free
        // texts are what the flat-rate total and interest calls receive.
        String loan1AmountText = loan1AmountEdit.getText().toString().replaceAll(",", "");
        Double loan1Amount = Double.parseDouble(loan1AmountText);
        String loan1RateText = loan1InterestEdit.getText().toString().replaceAll(",", "");
        Double loan1Rate = Double.parseDouble(loan1RateText);
        String loan1TenureText = loan1TenureEdit.getText().toString().replaceAll(",", "");
        Double loan1Tenure = Double.parseDouble(loan1TenureText);
        String loan2AmountText = loan2AmountEdit.getText().toString().replaceAll(",", "");
        Double loan2Amount = Double.parseDouble(loan2AmountText);
        String loan2RateText = loan2InterestEdit.getText().toString().replaceAll(",", "");
        Double loan2Rate = Double.parseDouble(loan2RateText);
        String loan2TenureText = loan2TenureEdit.getText().toString().replaceAll(",", "");
        Double loan2Tenure = Double.parseDouble(loan2TenureText);

        // Bounds are strict. Amounts must be above 0, rates must lie strictly between 0 and 100,
        // and tenures strictly between 0 and 600, so a tenure of 600 is rejected even though the
        // field accepts three digits.
        if (loan1Amount > 0) {

            if (loan2Amount > 0) {
                //Check interest rate
                if (loan1Rate > 0 && loan1Rate < 100) {

                    if (loan2Rate > 0 && loan2Rate < 100) {
                        //Check duration
                        if (loan1Tenure > 0 && loan1Tenure < 600) {

                            if (loan2Tenure > 0 && loan2Tenure < 600) {
                                // The result panel is shown before the figures are filled in, so a
                                // failure later in the method still leaves it visible.
                                resultLayout.setVisibility(View.VISIBLE);

                                String loan1Type = loan1TypeSpinner.getText().toString();
                                String loan2Type = loan2TypeSpinner.getText().toString();
                                // The amounts are passed as symbol, space and the comma-formatted
                                // field text, and that is the same shape onResume strips when it
                                // reloads a log row. A row is inserted only when this check
                                // returns true.
                                Boolean status = loanLogDb.getValidationStatus(currencySymbol + " " + loan1AmountEdit.getText().toString(),
                                        currencySymbol + " " + loan2AmountEdit.getText().toString(),
                                        loan1InterestEdit.getText().toString(),
                                        loan2InterestEdit.getText().toString(),
                                        loan1TenureEdit.getText().toString(),
                                        loan2TenureEdit.getText().toString(),
                                        currencySymbol,
                                        loan1Type,
                                        loan2Type);

                                // Insert arguments match the check call exactly, so the check and
                                // the stored row describe the same comparison.
                                if (status) {
                                    loanLogDb.InsertLoanComparisonLog(currencySymbol + " " + loan1AmountEdit.getText().toString(),
                                            currencySymbol + " " + loan2AmountEdit.getText().toString(),
                                            loan1InterestEdit.getText().toString(),
                                            loan2InterestEdit.getText().toString(),
                                            loan1TenureEdit.getText().toString(),
                                            loan2TenureEdit.getText().toString(),
                                            currencySymbol,
                                            loan1Type,
                                            loan2Type);


                                }

                                CharSequence loan1TypeText = loan1TypeSpinner.getText();
                                CharSequence loan2TypeText = loan2TypeSpinner.getText();

                                // Requires each spinner text to equal one of the two type strings,
                                // so that loan1Emi and loan2Emi are both set before the EMI
                                // difference below.
                                String loan1Emi = null;
                                String loan2Emi = null;

                                // The type choice is matched against the two string resources
                                // without regard to case. Spinner text matching neither leaves
                                // that loan's EMI null, and the parse of the EMI difference below
                                // then fails.
                                if (loan1TypeText.toString().equalsIgnoreCase(getResources().getString(R.string.interest_flat))) {
                                    //Fixed Emi
                                    loan1Emi = loanCalculator.getFixedEMI(loan1AmountEdit.getText().toString(),
                                            loan1TenureEdit.getText().toString(),
                                            loan1InterestEdit.getText().toString());
                                    // Flat-rate totals take the comma-free texts, while
                                    // getFixedEMI above takes the raw field texts, commas
                                    // included.
                                    loan1TotalPaymentText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getFixedTotalRepayment(loan1AmountText,
                                            loan1TenureText, loan1RateText), currencySymbol));
                                    loan1TotalInterestText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getFixedInterest(loan1AmountText,
                                            loan1TenureText, loan1RateText), currencySymbol));
                                    loan1EmiText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loan1Emi, currencySymbol));

                                } else if (loan1TypeText.toString().equalsIgnoreCase(getResources().getString(R.string.interest_reducing))) {
                                    //Reducing Emi
                                    loan1Emi = loanCalculator.getEmiamount1(loan1AmountEdit.getText().toString(),
                                            loan1TenureEdit.getText().toString(),
                                            loan1InterestEdit.getText().toString());
                                    // getTotalPayment and getTotalInterestPayable take no
                                    // arguments, so they report what the calculator kept from the
                                    // getEmiamount1 call just above. They must be read before loan
                                    // 2's EMI is computed.
                                    loan1TotalPaymentText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getTotalPayment(), currencySymbol));

                                    loan1TotalInterestText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getTotalInterestPayable(), currencySymbol));

                                    loan1EmiText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loan1Emi, currencySymbol));

                                }

                                // Same branching for loan 2. It runs after loan 1's figures are
                                // already on screen, so the shared calculator's state can now be
                                // overwritten.
                                if (loan2TypeText.toString().equalsIgnoreCase(getResources().getString(R.string.interest_flat))) {
                                    //Fixed Emi
                                    loan2Emi = loanCalculator.getFixedEMI(loan2AmountEdit.getText().toString(),
                                            loan2TenureEdit.getText().toString(),
                                            loan2InterestEdit.getText().toString());
                                    loan2EmiText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loan2Emi, currencySymbol));
                                    loan2TotalPaymentText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getFixedTotalRepayment(loan2AmountText,
                                            loan2TenureText, loan2RateText), currencySymbol));

                                    loan2TotalInterestText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getFixedInterest(loan2AmountText,
                                            loan2TenureText, loan2RateText), currencySymbol));


                                } else if (loan2TypeText.toString().equalsIgnoreCase(getResources().getString(R.string.interest_reducing))) {
                                    //Reducing Emi

                                    loan2Emi = loanCalculator.getEmiamount1(loan2AmountEdit.getText().toString(),
                                            loan2TenureEdit.getText().toString(),
                                            loan2InterestEdit.getText().toString());
                                    loan2EmiText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loan2Emi, currencySymbol));
                                    // These no-argument getters now reflect loan 2's getEmiamount1
                                    // call on the line above.
                                    loan2TotalPaymentText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getTotalPayment(), currencySymbol));
                                    loan2TotalInterestText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getTotalInterestPayable(), currencySymbol));


                                }



                                // Both EMI strings have their commas removed, and the gap is shown
                                // as an absolute value. For example, "10,500" and "12,000" give
                                // -1500.0, which is displayed as 1500 in the current currency
                                // format.
                                Double emiDifference=Double.parseDouble(loan1Emi.replace(",",""))-Double.parseDouble(loan2Emi.replace(",",""));
                                String emiDifferenceText=Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.abs(emiDifference)),currencySymbol);
                                diffEmiText.setText(currencySymbol+" "+emiDifferenceText);

                                // Total interest is not kept as a number, so it is read back from
                                // the labels set above. A label such as "₹ 12,345.5" becomes "₹
                                // 12345.5" at this step.
                                String loan1InterestNoCommas=loan1TotalInterestText.getText().toString().replace(",","");
                                String loan2InterestNumber="";
                                String loan2InterestNoCommas = loan2TotalInterestText.getText().toString().replace(",","");
                                char[] loan2InterestChars = loan2InterestNoCommas.toCharArray();
                                // The loop starts at index 1 and so drops only the leading
                                // currency symbol. The space that follows stays, and
                                // Double.parseDouble accepts it because it ignores surrounding
                                // whitespace. The result is " 12345.5".
                                for (int u3 = 1; u3 < loan2InterestChars.length; u3++) {
                                    loan2InterestNumber = loan2InterestNumber + loan2InterestChars[u3];
                                }
                                String loan1InterestNumber="";
                                char[] loan1InterestChars = loan1InterestNoCommas.toCharArray();
                                for (int u4 = 1; u4 < loan1InterestChars.length; u4++) {
                                    loan1InterestNumber = loan1InterestNumber + loan1InterestChars[u4];
                                }
                                loan1InterestNumber=loan1InterestNumber.replaceAll(",","");
                                loan2InterestNumber=loan2InterestNumber.replaceAll(",","") ;
                                // Loan 1 minus loan 2. Only the magnitude is shown, so the display
                                // does not tell which loan costs more.
                                Double interestDifference=Double.parseDouble(loan1InterestNumber)-Double.parseDouble(loan2InterestNumber);
                                String interestDifferenceText=Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.abs(interestDifference)),currencySymbol);
                                diffInterestText.setText(currencySymbol+" "+interestDifferenceText);

                                // Total payments are also read back from the labels, in the same
                                // "symbol space number" shape as the interest labels.
                                String loan1PaymentNoCommas=loan1TotalPaymentText.getText().toString().replace(",","");
                                String loan2PaymentNoCommas=loan2TotalPaymentText.getText().toString().replace(",","");

                                // Same symbol-dropping loop as for total interest, applied to the
                                // total-payment texts. loan2PaymentNumber was declared at the top
                                // of the method and is still empty here.
                                char[] loan1PaymentChars=loan1PaymentNoCommas.toCharArray();
                                String loan1PaymentNumber="";
                                for(int u5=1;u5<loan1PaymentChars.length;u5 ++){
                                    loan1PaymentNumber=loan1PaymentNumber+loan1PaymentChars[u5];

                                }

                                char [] loan2PaymentChars=loan2PaymentNoCommas.toCharArray();
                                for(int u6=1 ;u6<loan2PaymentChars.length;u6++){
                                    loan2PaymentNumber=loan2PaymentNumber+loan2PaymentChars[u6];
                                }
                                // For example, payment labels "$ 15,000" and "$ 14,200" reduce to
                                // " 15000" and " 14200", giving 800.0 after the absolute value.
                                Double paymentDifference=Double.parseDouble(loan1PaymentNumber)-Double.parseDouble(loan2PaymentNumber);
                                String paymentDifferenceText=Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.abs(paymentDifference)),currencySymbol);
                                diffTotalText.setText(currencySymbol+" "+paymentDifferenceText);



                                //For auto scroll to bottom when clicked on calculate
                                Runnable run = new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                };
                                // Posting the scroll lets it run after the next layout pass, once
                                // the result panel that was just made visible has been measured,
                                // so fullScroll reaches its real bottom.
                                scrollView.post(run);

                            } else {
                                // Only the field that failed gets an error and focus. Earlier
                                // results stay on screen, and the result panel keeps whatever
                                // visibility it already had.
                                loan2TenureEdit.setError("Enter the month between 0 to 600");
                                loan2TenureEdit.requestFocus();
                            }
                        } else {

                            loan1TenureEdit.setError("Enter the month between 0 to 600");
                            loan1TenureEdit.requestFocus();
                        }
                    } else {
                        loan2InterestEdit.setError("Enter the value between 0.1 to 99.99");
                        loan2InterestEdit.requestFocus();
                    }
                } else {
                    loan1InterestEdit.setError("Enter the value between 0.1 to 99.99");
                    loan1InterestEdit.requestFocus();
                }
            } else {
                loan2AmountEdit.setError("Enter the value more than zero");
                loan2AmountEdit.requestFocus();
            }
        } else {
            loan1AmountEdit.setError("Enter the value more than zero");
            loan1AmountEdit.requestFocus();
        }
    }

    /**
     * Checks every field without stopping at the first problem, so all empty fields get their
     * errors at once. Focus ends up on the last field that failed. Returns true only when nothing
     * failed.
     */
    public boolean getValidationsForCalculate() {
        boolean hasError = false;

        // Only emptiness is checked for amounts and tenures. Value ranges are left to calculate.
        if (loan1AmountEdit.getText().toString().equals("")) {
            hasError = true;
            loan1AmountEdit.setError("Enter Amount");
            loan1AmountEdit.requestFocus();
        }


        // A lone "." is rejected because the decimal filter lets it through, yet it cannot be
        // parsed as a number.
        if (loan1InterestEdit.getText().toString().equals("")) {
            hasError = true;
            loan1InterestEdit.setError("Enter Interest Rate");
            loan1InterestEdit.requestFocus();
        } else if (loan1InterestEdit.getText().toString().equals(".")) {
            hasError = true;
            loan1InterestEdit.setError("Can't Enter Dot Only");
            loan1InterestEdit.requestFocus();
        }

        if (loan1TenureEdit.getText().toString().equals("")) {
            hasError = true;
            loan1TenureEdit.setError("Enter Tenure");
            loan1TenureEdit.requestFocus();
        }

        if (loan2AmountEdit.getText().toString().equals("")) {
            hasError = true;
            loan2AmountEdit.setError("Enter Amount");
            loan2AmountEdit.requestFocus();
        }


        if (loan2InterestEdit.getText().toString().equals("")) {
            hasError = true;
            loan2InterestEdit.setError("Enter Interest Rate");
            loan2InterestEdit.requestFocus();
        } else if (loan2InterestEdit.getText().toString().equals(".")) {
            hasError = true;
            loan2InterestEdit.setError("Can't Enter Dot Only");
            loan2InterestEdit.requestFocus();
        }

        if (loan2TenureEdit.getText().toString().equals("")) {
            hasError = true;
            loan2TenureEdit.setError("Enter Tenure");
            loan2TenureEdit.requestFocus();
        }

        // An empty type shows a toast, because the spinner has no error text like the edit fields
        // do.
        if (loan1TypeSpinner.getText().length() == 0) {
            hasError = true;
            Toast.makeText(getContext(), "Select Type for Loan 1", Toast.LENGTH_SHORT).show();
        }

        if (loan2TypeSpinner.getText().length() == 0) {
            hasError = true;
            Toast.makeText(getContext(), "Select Type for Loan 2", Toast.LENGTH_SHORT).show();

        }



        // Inverted so that callers get true when the form can be calculated.
        return !hasError;
    }

    /**
     * Binds every view from the inflated layout, and must run before anything touches these
     * fields. It then hands the six input fields to the host's preventCopyPastAction, which
     * requires the host to be a BaseActivity.
     */
    public void init(View view) {
        loan1AmountEdit = (EditText) view.findViewById(R.id.activity_compare_loan1_et_amount);

        loan1InterestEdit = (EditText) view.findViewById(R.id.activity_compare_loan1_et_interest);

        // setFilters replaces the whole filter array. Interest fields keep only this filter,
        // whereas the tenure and amount fields get their own length filters later.
        loan1InterestEdit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});

        loan1TenureEdit = (EditText) view.findViewById(R.id.activity_compare_loan1_et_tenure);
        loan2AmountEdit = (EditText) view.findViewById(R.id.activity_compare_loan2_ed_amount);
        loan2InterestEdit = (EditText) view.findViewById(R.id.activity_compare_loan2_ed_interest);

        loan2InterestEdit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});

        loan2TenureEdit = (EditText) view.findViewById(R.id.activity_compare_loan2_ed_tenure);
        loan1EmiText = (TextView) view.findViewById(R.id.activity_compare_loan1_tv_emi);
        loan1TotalInterestText = (TextView) view.findViewById(R.id.activity_compare_loan1_tv_total_interest_payable);
        loan1TotalPaymentText = (TextView) view.findViewById(R.id.activity_compare_loan1_tv_total_payment);
        loan2EmiText = (TextView) view.findViewById(R.id.activity_compare_loan2_tv_emi);
        diffEmiText=(TextView)view.findViewById(R.id.loancomparsion_tv_diff);
        loan2TotalInterestText = (TextView) view.findViewById(R.id.activity_compare_loan2_tv_total_interest_payable);
        loan2TotalPaymentText = (TextView) view.findViewById(R.id.activity_compare_loan2_tv_total_payment);
        diffInterestText=(TextView) view.findViewById(R.id.loancomparsion_tv_diffpayable);
        diffTotalText=(TextView) view.findViewById(R.id.loancomparsion_tv_difftotal);
        loan1AmountWordText = (TextView) view.findViewById(R.id.activity_compare_loan1_tv_amount_word);
        loan2AmountWordText = (TextView) view.findViewById(R.id.activity_compare_loan2_tv_amount_word);
        calculateButton = (Button) view.findViewById(R.id.activity_compare_btn_calculate);
        resetButton = (Button) view.findViewById(R.id.activity_compare_btn_reset);
        shareButton = (Button) view.findViewById(R.id.activity_compare_btn_share);
        interestCopyButton=(Button)view.findViewById(R.id.loancomparsion_btn_insterest);
        tenureCopyButton=(Button)view.findViewById(R.id.loancomparsion_btn_tenure);
        amountCopyButton=(Button)view.findViewById(R.id.loancomparsion_btn_amount);

        logButton = (Button) view.findViewById(R.id.activity_compare_btn_log);
        typeCopyButton=(Button)view.findViewById(R.id.loancomparsion_btn_type_emi);


        layout1Container=(LinearLayout) view.findViewById(R.id.layout1);
        resultLayout = (LinearLayout) view.findViewById(R.id.loancomparison_ll_visible);
        scrollView = (ScrollView) view.findViewById(R.id.activity_compare_scrollview);
        loan1TypeSpinner=(MaterialBetterSpinner)view.findViewById(R.id.activity_compare_loan1_sp_type_emi);
        loan2TypeSpinner=(MaterialBetterSpinner)view.findViewById(R.id.activity_compare_loan2_sp_type_emi);



        ((BaseActivity) getActivity()).preventCopyPastAction(loan1AmountEdit);
        ((BaseActivity) getActivity()).preventCopyPastAction(loan2AmountEdit);
        ((BaseActivity) getActivity()).preventCopyPastAction(loan1InterestEdit);
        ((BaseActivity) getActivity()).preventCopyPastAction(loan2InterestEdit);
        ((BaseActivity) getActivity()).preventCopyPastAction(loan1TenureEdit);
        ((BaseActivity) getActivity()).preventCopyPastAction(loan2TenureEdit);


    }

    /**
     * Builds the view and wires every listener. The setup order matters: views are bound, then the
     * currency is chosen, then the calculator and log database are created, and only then are the
     * listeners added.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout's own root size settings are not applied against
        // the container.
        View view = inflater.inflate(R.layout.activity_fragment_loan_compare, null);
        init(view);
        // The cast requires the host to be a Design_Fragment_MainActivity, and this activity also
        // serves as baseActivity when the constructor left that null.
        mainActivity = (Design_Fragment_MainActivity) getActivity();
        if (baseActivity == null) {
            baseActivity = mainActivity;
        }
        // The four action buttons use an icon font loaded from assets, so their labels show as
        // glyphs.
        Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(), "materialdesignicons-webfont.ttf");
        shareButton.setTypeface(iconFont);
        resetButton.setTypeface(iconFont);
        logButton.setTypeface(iconFont);
        calculateButton.setTypeface(iconFont);

        // Both spinners share one adapter over the same type list. calculate expects the chosen
        // text to equal either the flat or the reducing string.
        String interestTypes[] = getResources().getStringArray(R.array.interest_type);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, interestTypes);

        loan1TypeSpinner.setAdapter(arrayAdapter);
        loan2TypeSpinner.setAdapter(arrayAdapter);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing key, or a value other than "rupee" or "doller", leaves the symbol as it was
        // and the labels as the layout set them.
        if (preferences.contains("Currency")) {
            String currency = preferences.getString("Currency", "");
            if (currency.equalsIgnoreCase("rupee")) {
                for (int id : currencyLabelIds) {
                    currencyText = (TextView) view.findViewById(id);
                    currencyText.setText("₹");
                }
                currencySymbol = "₹";
            } else if (currency.equalsIgnoreCase("doller")) {
                for (int id : currencyLabelIds) {
                    currencyText = (TextView) view.findViewById(id);
                    currencyText.setText("$");
                }
                currencySymbol = "$";
            }
        }

        //Creating object of calculator
        loanCalculator = new Utility_CalculateLoanCompare();
        // Needs an attached activity, which is why it is built here rather than in a constructor.
        loanLogDb = new DB_LoanComparsionLog(getActivity());
        screenShot = new Constant_ScreenShot();



        //Tenure limited to 3 digits
        loan1TenureEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        // Three digits allow up to 999, but calculate still rejects tenures of 600 or more.
        loan2TenureEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});


        /* For Set Amount in Comma Separated Format And Amount in Word*/
        /*Loan1 Current Edit*/
        loan1AmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Strips grouping commas and rupee signs, then trims, to get the bare amount that
                // was typed.
                String plainAmount = loan1AmountEdit.getText().toString().replaceAll(",", "").replaceAll("$", "").replaceAll("₹", "").trim();

                if (plainAmount.trim().length() > 0) {
                    // The watcher detaches itself before setText and reattaches afterwards.
                    // Otherwise setText would call onTextChanged again and loop forever.
                    loan1AmountEdit.removeTextChangedListener(this);
                    String dollerFormat = Constant_CurrencyFormatDoller.dollerFormat(plainAmount, currencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();
                    loan1AmountEdit.setText(dollerFormat);
                    loan1AmountEdit.addTextChangedListener(this);
                    // Puts the caret back at the end, because setText moves it and the inserted
                    // commas change the text length.
                    loan1AmountEdit.setSelection(dollerFormat.trim().length());



                    // The words come from the rupee or the dollar converter to match the symbol.
                    // Html.fromHtml is used so the paragraph can carry the justify attribute.
                    if (currencySymbol.equalsIgnoreCase("₹")) {
                        loan1AmountWordText.setVisibility(View.VISIBLE);
                        loan1AmountWordText.setText(Html.fromHtml("<p align='justify'>" + Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(dollerFormat.replaceAll(",", ""))) + "</p>"));
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        loan1AmountWordText.setVisibility(View.VISIBLE);
                        loan1AmountWordText.setText(Html.fromHtml("<p align='justify'>" + Constant_NumToWord_Doller.convert(Long.parseLong(dollerFormat.replaceAll(",", ""))) + "</p>"));
                    }

                } else {
                    // When the field is cleared, the text is set to "" while detached and the
                    // words line is hidden. INVISIBLE keeps its space, so the layout does not
                    // jump.
                    loan1AmountEdit.removeTextChangedListener(this);
                    loan1AmountEdit.setText("");
                    loan1AmountEdit.addTextChangedListener(this);
                    loan1AmountEdit.setSelection(plainAmount.trim().length());
                    if (currencySymbol.equalsIgnoreCase("₹")) {
                        loan1AmountWordText.setVisibility(View.INVISIBLE);
                        loan1AmountWordText.setText("");
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        loan1AmountWordText.setVisibility(View.INVISIBLE);
                        loan1AmountWordText.setText("");
                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*Loan2 Current Edit*/
        loan2AmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the loan 1 watcher exactly, for the second amount field and its words
                // line.
                String plainAmount = loan2AmountEdit.getText().toString().replaceAll(",", "").replaceAll("$", "").replaceAll("₹", "").trim();

                if (plainAmount.trim().length() > 0) {
                    loan2AmountEdit.removeTextChangedListener(this);
                    String dollerFormat = Constant_CurrencyFormatDoller.dollerFormat(plainAmount, currencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();
                    loan2AmountEdit.setText(dollerFormat);
                    loan2AmountEdit.addTextChangedListener(this);
                    loan2AmountEdit.setSelection(dollerFormat.trim().length());


                    if (currencySymbol.equalsIgnoreCase("₹")) {
                        loan2AmountWordText.setVisibility(View.VISIBLE);
                        loan2AmountWordText.setText(Html.fromHtml("<p align='justify'>" + Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(dollerFormat.replaceAll(",", ""))) + "</p>"));
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        loan2AmountWordText.setVisibility(View.VISIBLE);
                        loan2AmountWordText.setText(Html.fromHtml("<p align='justify'>" + Constant_NumToWord_Doller.convert(Long.parseLong(dollerFormat.replaceAll(",", ""))) + "</p>"));
                    }

                } else {
                    loan2AmountEdit.removeTextChangedListener(this);
                    loan2AmountEdit.setText("");
                    loan2AmountEdit.addTextChangedListener(this);
                    loan2AmountEdit.setSelection(plainAmount.trim().length());
                    if (currencySymbol.equalsIgnoreCase("₹")) {
                        loan2AmountWordText.setVisibility(View.INVISIBLE);
                        loan2AmountWordText.setText("");

                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        loan2AmountWordText.setVisibility(View.INVISIBLE);
                        loan2AmountWordText.setText("");

                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /* Copy buttons: copy loan 1 values into loan 2 */
        /*For Amount Copy Button*/
        amountCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only when loan 1 has an amount. Setting the text fires loan 2's watcher,
                // which reformats it and updates the words line.
                if(loan1AmountEdit.getText().toString().length()>0) {
                    loan2AmountEdit.setText(loan1AmountEdit.getText().toString());
                }

            }
        });
        /*For Interest Copy Button*/
        interestCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied as it stands, even when empty, which also clears loan 2's interest.
                loan2InterestEdit.setText(loan1InterestEdit.getText().toString());

            }
        });
        /*For Tenure Copy Button*/
        tenureCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loan2TenureEdit.setText(loan1TenureEdit.getText().toString());

            }
        });

        /*For Type of Emi Copy Button*/
        typeCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the visible type text as it is. calculate matches it only when it equals
                // one of the two type strings.
                loan2TypeSpinner.setText(loan1TypeSpinner.getText().toString());
            }
        });

        // Opens the comparison log screen.
        logButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Design_LoanComparsionLog.class);
                // Clearing both static fields before leaving means onResume reloads nothing unless
                // the log screen sets Log_Screen_Name to "CompareLogBtnPressed" and gives Log_id a
                // nonzero value.
                Design_Fragment_MainActivity.Log_id = 0;
                Design_Fragment_MainActivity.Log_Screen_Name = "";
                startActivity(intent);
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first so its error marks appear even though the keyboard is
                // hidden right after.
                boolean isValid = getValidationsForCalculate();

                // The keyboard is hidden whether or not the input was valid.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

                // Validation Over
                if (isValid) {
                    calculate();
                }
            }
        });

        // Returns the form to its starting state and drops any pending log reload.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshState = true;
                // Clearing the amount fields fires their watchers, which hide the amount-in-words
                // lines.
                loan1AmountEdit.setText("");
                loan1InterestEdit.setText("");
                loan1TenureEdit.setText("");
                loan1TotalPaymentText.setText("");
                loan1TotalInterestText.setText("");
                loan1EmiText.setText("");
                loan2AmountEdit.setText("");
                loan2InterestEdit.setText("");
                loan2TenureEdit.setText("");
                loan2TotalPaymentText.setText("");
                loan2TotalInterestText.setText("");
                loan2EmiText.setText("");
                loan1AmountEdit.requestFocus();
                loan1TenureEdit.setError(null);
                loan1AmountEdit.setError(null);
                loan1InterestEdit.setError(null);
                loan2TenureEdit.setError(null);
                loan2AmountEdit.setError(null);
                loan2InterestEdit.setError(null);
                // GONE removes the result panel from the layout entirely, unlike the INVISIBLE
                // used for the words lines.
                resultLayout.setVisibility(View.GONE);
                // Resets the same static reload markers as the log button, so a later onResume
                // does not restore an old comparison.
                Design_Fragment_MainActivity.Log_id = 0;
                Design_Fragment_MainActivity.Log_Screen_Name = "";
            }
        });

        // Shares an image of the whole window, not just this fragment.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the decor view's root, so the capture covers everything drawn in the
                // activity window.
                View screenView = getActivity().getWindow().getDecorView().getRootView();
                // The drawing cache must be on while the bitmap is made from it, and it is turned
                // off again right after the capture.
                screenView.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
                screenView.setDrawingCacheEnabled(false);

                // Sending the image is up to the BaseActivity held in baseActivity.
                baseActivity.shareImage(bitmap,getActivity());
            }
        });

        return view;
    }
    /**
     * Runs on every return to the screen. It clears errors, applies the currency again, and may
     * reload a logged comparison.
     */
    @Override
    public void onResume() {
        super.onResume();
        loan1AmountEdit.setError(null);
        loan2AmountEdit.setError(null);
        loan1InterestEdit.setError(null);
        loan2InterestEdit.setError(null);
        loan1TenureEdit.setError(null);
        loan2TenureEdit.setError(null);

        // The currency is read again here so that a change made on another screen takes effect
        // when the user comes back.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (preferences.contains("Currency")) {
            String currency = preferences.getString("Currency", "");
            if (currency.equalsIgnoreCase("rupee")) {
                for (int i : currencyLabelIds) {
                    currencyText = (TextView) getView().findViewById(i);
                    currencyText.setText("₹");
                }
                currencySymbol = "₹";
                // The rupee setting allows 15 characters in each amount field. setFilters replaces
                // whatever filters were set before.
                loan1AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                loan2AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

            } else if (currency.equalsIgnoreCase("doller")) {
                for (int i : currencyLabelIds) {
                    currencyText = (TextView) getView().findViewById(i);
                    currencyText.setText("$");
                }
                // The dollar setting allows 14 characters instead of 15.
                currencySymbol = "$";
                //For Define max length of EditText
                loan1AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                loan2AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            }
        }

        // Reloading happens only when the log screen set this marker. A marker with Log_id 0
        // clears the form instead.
        if (Design_Fragment_MainActivity.Log_Screen_Name.equalsIgnoreCase("CompareLogBtnPressed")) {
            if (Design_Fragment_MainActivity.Log_id != 0) {
                //Load data for the selected log id
                ArrayList<Model_LoanComparsionLog> data = loanLogDb.getLogDataFromId(Design_Fragment_MainActivity.Log_id);
                // Takes the first row returned for the id, so at least one row must exist. The
                // row's currency overrides the preference.
                String loggedSymbol = data.get(0).getCurrencyType();
                if (loggedSymbol.equalsIgnoreCase("₹")) {
                    for (int i : currencyLabelIds) {
                        currencyText = (TextView) getView().findViewById(i);
                        currencyText.setText("₹");
                    }
                    currencySymbol = "₹";
                    loan1AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    loan2AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

                    // The logged currency is written back to the preference with commit, which
                    // writes straight away, so other screens see the same currency.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "rupee");
                    editor.commit();

                } else if (loggedSymbol.equalsIgnoreCase("$")) {
                    for (int i : currencyLabelIds) {
                        currencyText = (TextView) getView().findViewById(i);
                        currencyText.setText("$");
                    }
                    currencySymbol = "$";
                    //For Define max length of EditText
                    loan1AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    loan2AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "doller");
                    editor.commit();
                }

                // Stored amounts have the shape "symbol space formatted number", as calculate
                // saved them. Commas, both symbols and spaces are stripped here, with regex
                // escapes so that "$" is matched literally.
                String loan1Amount = data.get(0).getAmount1().replaceAll(",", "").replaceAll("\\$", "").replaceAll("\\u20B9", "").replaceAll(" ", "");
                String loan2Amount = data.get(0).getAmount2().replaceAll(",", "").replaceAll("\\$", "").replaceAll("\\u20B9", "").replaceAll(" ", "");

                // setText fires the amount watchers, which regroup the digits for the symbol just
                // chosen and fill in the words lines.
                loan1AmountEdit.setText(Constant_CurrencyFormatDoller.dollerFormat(loan1Amount, loggedSymbol));
                loan2AmountEdit.setText(Constant_CurrencyFormatDoller.dollerFormat(loan2Amount, loggedSymbol));
                loan1InterestEdit.setText(data.get(0).getInterest1());
                loan2InterestEdit.setText(data.get(0).getInterest2());
                loan1TenureEdit.setText(data.get(0).getTenure1());
                loan2TenureEdit.setText(data.get(0).getTenure2());
                // The saved type texts are restored so that calculate can match them against the
                // flat and reducing strings.
                loan1TypeSpinner.setText(data.get(0).getEmiType1());
                loan2TypeSpinner.setText(data.get(0).getEmiType2());

                //Calculate report
                calculate();
                // The fields are now filled from the log and calculate has run on them. This marks
                // the form as no longer fresh.
                freshState = false;
                // Cleared after the reload, so the next onResume keeps what the user types next.
                Design_Fragment_MainActivity.Log_Screen_Name = "";
            } else {
                // Reached when the marker is set but Log_id is 0. Every input, including both
                // spinners, is emptied.
                loan1AmountEdit.setText("");
                loan2AmountEdit.setText("");
                loan1InterestEdit.setText("");
                loan2InterestEdit.setText("");
                loan1TenureEdit.setText("");
                loan2TenureEdit.setText("");
                loan1TypeSpinner.setText("");
                loan2TypeSpinner.setText("");
            }
        }
    }



    /**
     * Builds a content URI for the file through the FileProvider whose authority is the package
     * name plus ".provider", and keeps it in fileUri.
     */
    public void openScreenshot(File imageFile) {
        fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getBaseContext().getPackageName() + ".provider", imageFile);
    }
}
