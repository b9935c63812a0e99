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
 * Screen that compares two loans side by side. Each loan is calculated as flat or reducing
 * interest, and the screen shows EMI, total interest and total payment for each, plus the absolute
 * difference of each figure. Each valid calculation can be written to the comparison log, and an
 * entry picked there is loaded back in onResume.
 */
public class Fragment_CompareActivity extends Fragment {
    SharedPreferences preferences;
    Design_Fragment_MainActivity mainActivity;
    /**
     * Symbol used when the "Currency" preference is missing or holds neither "rupee" nor "doller".
     */
    String currencySymbol = "₹";
    Utility_CalculateLoanCompare loanCalculator;
    DB_LoanComparsionLog loanLogDb;
    EditText loan1AmountEdit, loan1InterestEdit, loan1TenureEdit, loan2AmountEdit, loan2InterestEdit,
            loan2TenureEdit;
    TextView loan1EmiText, loan1TotalInterestText, loan1TotalPaymentText, loan2EmiText,diffEmiText, loan2TotalInterestText,
            loan2TotalPaymentText,diffInterestText,diffTotalText,loan1AmountWordText, loan2AmountWordText;
    Button calculateButton, resetButton, shareButton,interestCopyButton,tenureCopyButton,amountCopyButton,logButton,typeCopyButton;
    LinearLayout resultLayout,layout1Container;
    TextView currencyText;
    Uri fileUri;
    Constant_ScreenShot screenShot;

    MaterialBetterSpinner loan1TypeSpinner, loan2TypeSpinner;
    BaseActivity baseActivity;
    boolean freshState = true;
    /**
     * Ids of the two currency labels. Both are always updated together whenever the symbol
     * changes.
     */
    int currencyFigure[] = new int[]{R.id.activity_compare_loan1_tv_currency1, R.id.activity_compare_loan2_tv_currency2
    };
    ScrollView scrollView;



    /**
     * The given activity is kept only so the share button can call its shareImage.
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
     * Parses all six inputs and checks them. If they pass, it fills the result panel and logs the
     * comparison. Requires every input to hold a number: Double.parseDouble throws on an empty
     * string or a lone ".". getValidationsForCalculate screens for those cases before the button
     * path calls this method.
     */
    public void calculate() {
        String tmp1 = "";
        String valuetmp1 = loan1AmountEdit.getText().toString();
        String condition1 = valuetmp1.replaceAll(",", "");
        Double value1 = Double.parseDouble(condition1);
        String valuetmp2 = loan1InterestEdit.getText().toString();
        String condition2 = valuetmp2.replaceAll(",", "");
        Double value2 = Double.parseDouble(condition2);
        String valuetmp3 = loan1TenureEdit.getText().toString();
        String condition3 = valuetmp3.replaceAll(",", "");
        Double value3 = Double.parseDouble(condition3);
        String valuetmp4 = loan2AmountEdit.getText().toString();
        String condition4 = valuetmp4.replaceAll(",", "");
        Double value4 = Double.parseDouble(condition4);
        String valuetmp5 = loan2InterestEdit.getText().toString();
        String condition5 = valuetmp5.replaceAll(",", "");
        Double value5 = Double.parseDouble(condition5);
        String valuetmp6 = loan2TenureEdit.getText().toString();
        String condition6 = valuetmp6.replaceAll(",", "");
        Double value6 = Double.parseDouble(condition6);

        // Checks run in a fixed order: amount 1, amount 2, rate 1, rate 2, tenure 1, tenure 2.
        // Only the first field that fails gets an error and focus. Accepted ranges: amount > 0,
        // rate strictly between 0 and 100, tenure strictly between 0 and 600 months.
        if (value1 > 0) {

            if (value4 > 0) {
                //Check interest rate
                if (value2 > 0 && value2 < 100) {

                    if (value5 > 0 && value5 < 100) {
                        //Check duration
                        if (value3 > 0 && value3 < 600) {

                            if (value6 > 0 && value6 < 600) {
                                resultLayout.setVisibility(View.VISIBLE);

                                String et1 = loan1TypeSpinner.getText().toString();
                                String et2 = loan2TypeSpinner.getText().toString();
                                // The log row is written only when getValidationStatus returns
                                // true for the same nine values. Amounts are stored with the
                                // symbol and a space in front, for example "₹ 1,00,000", and
                                // onResume strips that prefix again. Only inputs that passed every
                                // range check above reach the log.
                                Boolean status = loanLogDb.getValidationStatus(currencySymbol + " " + loan1AmountEdit.getText().toString(),
                                        currencySymbol + " " + loan2AmountEdit.getText().toString(),
                                        loan1InterestEdit.getText().toString(),
                                        loan2InterestEdit.getText().toString(),
                                        loan1TenureEdit.getText().toString(),
                                        loan2TenureEdit.getText().toString(),
                                        currencySymbol,
                                        et1,
                                        et2);

                                if (status) {
                                    loanLogDb.InsertLoanComparisonLog(currencySymbol + " " + loan1AmountEdit.getText().toString(),
                                            currencySymbol + " " + loan2AmountEdit.getText().toString(),
                                            loan1InterestEdit.getText().toString(),
                                            loan2InterestEdit.getText().toString(),
                                            loan1TenureEdit.getText().toString(),
                                            loan2TenureEdit.getText().toString(),
                                            currencySymbol,
                                            et1,
                                            et2);


                                }

                                // The loan type is matched on the spinner's text,
                                // case-insensitively, against the two interest-type strings. This
                                // is why copying the text between spinners is enough to copy the
                                // type.
                                CharSequence w1 = loan1TypeSpinner.getText();
                                CharSequence w2 = loan2TypeSpinner.getText();

                                // Requires each spinner text to equal one of the two type strings,
                                // so that x and y are both set before the EMI difference below.
                                String x = null;
                                String y = null;

                                if (w1.toString().equalsIgnoreCase(getResources().getString(R.string.interest_flat))) {
                                    //Fixed Emi
                                    x = loanCalculator.getFixedEMI(loan1AmountEdit.getText().toString(),
                                            loan1TenureEdit.getText().toString(),
                                            loan1InterestEdit.getText().toString());
                                    loan1TotalPaymentText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getFixedTotalRepayment(condition1,
                                            condition3, condition2), currencySymbol));
                                    loan1TotalInterestText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getFixedInterest(condition1,
                                            condition3, condition2), currencySymbol));
                                    loan1EmiText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(x, currencySymbol));

                                } else if (w1.toString().equalsIgnoreCase(getResources().getString(R.string.interest_reducing))) {
                                    //Reducing Emi
                                    x = loanCalculator.getEmiamount1(loan1AmountEdit.getText().toString(),
                                            loan1TenureEdit.getText().toString(),
                                            loan1InterestEdit.getText().toString());
                                    // getTotalPayment and getTotalInterestPayable take no inputs.
                                    // They are therefore read right after getEmiamount1 for this
                                    // loan, and before loan 2's getEmiamount1 call further down.
                                    loan1TotalPaymentText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getTotalPayment(), currencySymbol));

                                    loan1TotalInterestText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getTotalInterestPayable(), currencySymbol));

                                    loan1EmiText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(x, currencySymbol));

                                }

                                if (w2.toString().equalsIgnoreCase(getResources().getString(R.string.interest_flat))) {
                                    //Fixed Emi
                                    y = loanCalculator.getFixedEMI(loan2AmountEdit.getText().toString(),
                                            loan2TenureEdit.getText().toString(),
                                            loan2InterestEdit.getText().toString());
                                    loan2EmiText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(y, currencySymbol));
                                    loan2TotalPaymentText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getFixedTotalRepayment(condition4,
                                            condition6, condition5), currencySymbol));

                                    loan2TotalInterestText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getFixedInterest(condition4,
                                            condition6, condition5), currencySymbol));


                                } else if (w2.toString().equalsIgnoreCase(getResources().getString(R.string.interest_reducing))) {
                                    //Reducing Emi

                                    y = loanCalculator.getEmiamount1(loan2AmountEdit.getText().toString(),
                                            loan2TenureEdit.getText().toString(),
                                            loan2InterestEdit.getText().toString());
                                    loan2EmiText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(y, currencySymbol));
                                    // Same ordering as for loan 1: read immediately after
                                    // getEmiamount1 for loan 2.
                                    loan2TotalPaymentText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getTotalPayment(), currencySymbol));
                                    loan2TotalInterestText.setText(currencySymbol + " " + Constant_CurrencyFormatDoller.dollerFormat(loanCalculator.getTotalInterestPayable(), currencySymbol));


                                }



                                // The EMI strings may carry grouping commas, so the commas are
                                // removed before parsing. Math.abs drops the sign, so the panel
                                // shows the gap but not which loan is higher. Example: 10,000 and
                                // 12,500 both display 2,500.
                                Double ans=Double.parseDouble(x.replace(",",""))-Double.parseDouble(y.replace(",",""));
                                String ans1=Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.abs(ans)),currencySymbol);
                                String ans2=currencySymbol+" "+ans1;
                                diffEmiText.setText(ans2);

                                // The difference is taken from the displayed texts, which are in
                                // the form "<symbol> <amount>". It therefore depends on the two
                                // totals having just been set above.
                                String l = loan1TotalInterestText.getText().toString();
                                String t = loan2TotalInterestText.getText().toString();
                                String l1=l.replace(",","");
                                String tmp3="";
                                String x3 = t.replace(",","");
                                // Copies every character except the first, which drops the
                                // one-character currency symbol. Example: "₹ 1,25,000.50" becomes
                                // "₹ 125000.50", then " 125000.50". Double.parseDouble ignores the
                                // leftover leading space. This only works while the symbol is a
                                // single character.
                                char[] char3 = x3.toCharArray();
                                for (int u3 = 1; u3 < char3.length; u3++) {
                                    tmp3 = tmp3 + char3[u3];
                                }
                                String tmp4="";
                                char[] char4 = l1.toCharArray();
                                for (int u4 = 1; u4 < char4.length; u4++) {
                                    tmp4 = tmp4 + char4[u4];
                                }
                                tmp4=tmp4.replaceAll(",","");
                                tmp3=tmp3.replaceAll(",","") ;
                                // Absolute difference of the two total-interest figures, shown
                                // without a sign, like the EMI difference.
                                Double ans3=Double.parseDouble(tmp4)-Double.parseDouble(tmp3);
                                String ans4=Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.abs(ans3)),currencySymbol);
                                String ans5=currencySymbol+" "+ans4;
                                diffInterestText.setText(ans5);

                                String a=loan1TotalPaymentText.getText().toString();
                                String b=loan2TotalPaymentText.getText().toString();
                                String c=a.replace(",","");
                                String d=b.replace(",","");

                                // Same symbol-dropping loop as for total interest, applied to the
                                // total-payment texts. tmp1 was declared at the top of the method
                                // and is still empty here.
                                char[] char5=c.toCharArray();
                                String tmp2="";
                                for(int u5=1;u5<char5.length;u5 ++){
                                    tmp2=tmp2+char5[u5];

                                }

                                char [] char6=d.toCharArray();
                                for(int u6=1 ;u6<char6.length;u6++){
                                    tmp1=tmp1+char6[u6];
                                }
                                Double ans6=Double.parseDouble(tmp2)-Double.parseDouble(tmp1);
                                String ans7=Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Math.abs(ans6)),currencySymbol);
                                String ans8=currencySymbol+" "+ans7;
                                diffTotalText.setText(ans8);



                                //For auto scroll to bottom when clicked on calculate
                                Runnable run = new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                };
                                // Posted so the scroll runs after the result panel, just made
                                // visible, has been laid out. Scrolling straight away would stop
                                // short of the new content.
                                scrollView.post(run);

                            } else {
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
     * Checks every input and both spinners without stopping at the first problem, so every empty
     * field gets its own error. Focus ends on the last failing field that requests it. Returns
     * true only when nothing failed.
     */
    public boolean getValidationsForCalculate() {
        boolean temp = false;

        if (loan1AmountEdit.getText().toString().equals("")) {
            temp = true;
            loan1AmountEdit.setError("Enter Amount");
            loan1AmountEdit.requestFocus();
        }


        if (loan1InterestEdit.getText().toString().equals("")) {
            temp = true;
            loan1InterestEdit.setError("Enter Interest Rate");
            loan1InterestEdit.requestFocus();
        } else if (loan1InterestEdit.getText().toString().equals(".")) {
            temp = true;
            loan1InterestEdit.setError("Can't Enter Dot Only");
            loan1InterestEdit.requestFocus();
        }

        if (loan1TenureEdit.getText().toString().equals("")) {
            temp = true;
            loan1TenureEdit.setError("Enter Tenure");
            loan1TenureEdit.requestFocus();
        }

        if (loan2AmountEdit.getText().toString().equals("")) {
            temp = true;
            loan2AmountEdit.setError("Enter Amount");
            loan2AmountEdit.requestFocus();
        }


        if (loan2InterestEdit.getText().toString().equals("")) {
            temp = true;
            loan2InterestEdit.setError("Enter Interest Rate");
            loan2InterestEdit.requestFocus();
        } else if (loan2InterestEdit.getText().toString().equals(".")) {
            temp = true;
            loan2InterestEdit.setError("Can't Enter Dot Only");
            loan2InterestEdit.requestFocus();
        }

        if (loan2TenureEdit.getText().toString().equals("")) {
            temp = true;
            loan2TenureEdit.setError("Enter Tenure");
            loan2TenureEdit.requestFocus();
        }

        // The spinners have no error display, so a missing type is reported with a toast instead.
        if (loan1TypeSpinner.getText().length() == 0) {
            temp = true;
            Toast.makeText(getContext(), "Select Type for Loan 1", Toast.LENGTH_SHORT).show();
        }

        if (loan2TypeSpinner.getText().length() == 0) {
            temp = true;
            Toast.makeText(getContext(), "Select Type for Loan 2", Toast.LENGTH_SHORT).show();

        }



        return !temp;
    }

    /**
     * Binds the views and sets up the interest filters. The copy/paste block is applied to all six
     * inputs, which keeps pasted text from bypassing the formatting and filters.
     */
    public void init(View view) {
        loan1AmountEdit = (EditText) view.findViewById(R.id.activity_compare_loan1_et_amount);

        loan1InterestEdit = (EditText) view.findViewById(R.id.activity_compare_loan1_et_interest);

        // setFilters replaces any earlier filter array, so each field ends up with only the
        // filters set last.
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

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing a null parent means layout params from the root of the layout are not applied
        // against a container.
        View view = inflater.inflate(R.layout.activity_fragment_loan_compare, null);
        init(view);
        mainActivity = (Design_Fragment_MainActivity) getActivity();
        if (baseActivity == null) {
            baseActivity = mainActivity;
        }
        // The button labels are glyphs from this icon font, so they display correctly only with
        // this typeface.
        Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(), "materialdesignicons-webfont.ttf");
        shareButton.setTypeface(iconFont);
        resetButton.setTypeface(iconFont);
        logButton.setTypeface(iconFont);
        calculateButton.setTypeface(iconFont);

        String tmp[] = getResources().getStringArray(R.array.interest_type);
        // One adapter is shared by both spinners, so both offer the same interest types.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, tmp);

        loan1TypeSpinner.setAdapter(arrayAdapter);
        loan2TypeSpinner.setAdapter(arrayAdapter);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Picks the symbol from the preference. onResume repeats this step, so a change made
        // elsewhere shows up on return.
        if (preferences.contains("Currency")) {
            String currency = preferences.getString("Currency", "");
            if (currency.equalsIgnoreCase("rupee")) {
                for (int index : currencyFigure) {
                    currencyText = (TextView) view.findViewById(index);
                    currencyText.setText("₹");
                }
                currencySymbol = "₹";
            } else if (currency.equalsIgnoreCase("doller")) {
                for (int index : currencyFigure) {
                    currencyText = (TextView) view.findViewById(index);
                    currencyText.setText("$");
                }
                currencySymbol = "$";
            }
        }

        //Creating object of calculator
        loanCalculator = new Utility_CalculateLoanCompare();
        loanLogDb = new DB_LoanComparsionLog(getActivity());
        screenShot = new Constant_ScreenShot();



        //Tenure limited to 3 digits
        loan1TenureEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        loan2TenureEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});


        /* For Set Amount in Comma Separated Format And Amount in Word*/
        /*Loan1 Current Edit*/
        loan1AmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The watcher rewrites the field with grouping commas on every edit. The plain
                // digits are recovered first so that the commas are not formatted twice.
                String ssss = loan1AmountEdit.getText().toString().replaceAll(",", "").replaceAll("$", "").replaceAll("₹", "").trim();

                if (ssss.trim().length() > 0) {
                    // The listener is removed while setting the text, because setText would fire
                    // onTextChanged again and recurse.
                    loan1AmountEdit.removeTextChangedListener(this);
                    String dollerFormat = Constant_CurrencyFormatDoller.dollerFormat(ssss, currencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();
                    loan1AmountEdit.setText(dollerFormat);
                    loan1AmountEdit.addTextChangedListener(this);
                    // Puts the caret back at the end, since setText moves it and the formatted
                    // text length differs from what was typed.
                    loan1AmountEdit.setSelection(dollerFormat.trim().length());



                    if (currencySymbol.equalsIgnoreCase("₹")) {
                        loan1AmountWordText.setVisibility(View.VISIBLE);
                        // The number in words follows the active currency. Rupee and dollar
                        // amounts use different converters.
                        loan1AmountWordText.setText(Html.fromHtml("<p align='justify'>" + Constant_NumToWord_Rupee.convertNumberToWords(Long.parseLong(dollerFormat.replaceAll(",", ""))) + "</p>"));
                    } else if (currencySymbol.equalsIgnoreCase("$")) {
                        loan1AmountWordText.setVisibility(View.VISIBLE);
                        loan1AmountWordText.setText(Html.fromHtml("<p align='justify'>" + Constant_NumToWord_Doller.convert(Long.parseLong(dollerFormat.replaceAll(",", ""))) + "</p>"));
                    }

                } else {
                    // A field cleared to nothing hides the words. INVISIBLE keeps the row's space,
                    // so the layout does not jump.
                    loan1AmountEdit.removeTextChangedListener(this);
                    loan1AmountEdit.setText("");
                    loan1AmountEdit.addTextChangedListener(this);
                    loan1AmountEdit.setSelection(ssss.trim().length());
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

                String ssss = loan2AmountEdit.getText().toString().replaceAll(",", "").replaceAll("$", "").replaceAll("₹", "").trim();

                // Same formatting steps as the loan 1 watcher, applied to loan 2.
                if (ssss.trim().length() > 0) {
                    loan2AmountEdit.removeTextChangedListener(this);
                    String dollerFormat = Constant_CurrencyFormatDoller.dollerFormat(ssss, currencySymbol).replaceAll("$", "").replaceAll("₹", "").trim();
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
                    loan2AmountEdit.setSelection(ssss.trim().length());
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
                // An empty amount is not copied. The copied text passes through loan 2's watcher,
                // which reformats it and fills in the words.
                if(loan1AmountEdit.getText().toString().length()>0) {
                    loan2AmountEdit.setText(loan1AmountEdit.getText().toString());
                }

            }
        });
        /*For Interest Copy Button*/
        interestCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Copies only the text. calculate matches types by text, so this is enough.
                loan2TypeSpinner.setText(loan1TypeSpinner.getText().toString());
            }
        });

        logButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Design_LoanComparsionLog.class);
                // Cleared before opening the log so that onResume does not reload an old entry. A
                // reload happens only if the name is set to "CompareLogBtnPressed" and the id is
                // non-zero.
                Design_Fragment_MainActivity.Log_id = 0;
                Design_Fragment_MainActivity.Log_Screen_Name = "";
                startActivity(intent);
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation errors are set before the keyboard is hidden. The keyboard is hidden
                // whether or not validation passed.
                boolean b = getValidationsForCalculate();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

                // Validation Over
                if (b) {
                    calculate();
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides clearing the inputs, reset clears the log selection so a later onResume
                // does not refill the form. The spinners and the three difference texts are left
                // as they are.
                freshState = true;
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
                resultLayout.setVisibility(View.GONE);
                Design_Fragment_MainActivity.Log_id = 0;
                Design_Fragment_MainActivity.Log_Screen_Name = "";
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the whole window, not just this fragment, through the view's drawing
                // cache. The copy is made while the cache is enabled.
                View screenView = getActivity().getWindow().getDecorView().getRootView();
                screenView.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
                screenView.setDrawingCacheEnabled(false);

                baseActivity.shareImage(bitmap,getActivity());
            }
        });

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Errors are cleared on every return to the screen, so stale errors from a previous visit
        // are not shown.
        loan1AmountEdit.setError(null);
        loan2AmountEdit.setError(null);
        loan1InterestEdit.setError(null);
        loan2InterestEdit.setError(null);
        loan1TenureEdit.setError(null);
        loan2TenureEdit.setError(null);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (preferences.contains("Currency")) {
            String currencyspr = preferences.getString("Currency", "");
            if (currencyspr.equalsIgnoreCase("rupee")) {
                for (int i : currencyFigure) {
                    currencyText = (TextView) getView().findViewById(i);
                    currencyText.setText("₹");
                }
                currencySymbol = "₹";
                // Amount limits are set here, and they depend on the currency: 15 characters for
                // rupee, 14 for dollar. The filter sees the formatted text, so the grouping commas
                // count toward the limit.
                loan1AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                loan2AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

            } else if (currencyspr.equalsIgnoreCase("doller")) {
                for (int i : currencyFigure) {
                    currencyText = (TextView) getView().findViewById(i);
                    currencyText.setText("$");
                }
                currencySymbol = "$";
                //For Define max length of EditText
                loan1AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                loan2AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            }
        }

        // Reloads a comparison chosen in the log screen. data.get(0) requires a row to exist for
        // Log_id.
        if (Design_Fragment_MainActivity.Log_Screen_Name.equalsIgnoreCase("CompareLogBtnPressed")) {
            if (Design_Fragment_MainActivity.Log_id != 0) {
                //Load data for the selected log id
                ArrayList<Model_LoanComparsionLog> data = loanLogDb.getLogDataFromId(Design_Fragment_MainActivity.Log_id);
                String dollerSign = data.get(0).getCurrencyType();
                if (dollerSign.equalsIgnoreCase("₹")) {
                    for (int i : currencyFigure) {
                        currencyText = (TextView) getView().findViewById(i);
                        currencyText.setText("₹");
                    }
                    currencySymbol = "₹";
                    loan1AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    loan2AmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

                    // The currency of the logged row is written back to the preference, so later
                    // screens use the same symbol. commit writes it synchronously.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Currency", "rupee");
                    editor.commit();

                } else if (dollerSign.equalsIgnoreCase("$")) {
                    for (int i : currencyFigure) {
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

                // The stored amount is reduced to plain digits, for example "₹ 1,00,000" becomes
                // "100000". It is then reformatted with the row's own symbol.
                String et1 = data.get(0).getAmount1().replaceAll(",", "").replaceAll("\\$", "").replaceAll("\\u20B9", "").replaceAll(" ", "");
                String et2 = data.get(0).getAmount2().replaceAll(",", "").replaceAll("\\$", "").replaceAll("\\u20B9", "").replaceAll(" ", "");

                // setText fires the amount watchers, which format the text again and fill in the
                // amount in words.
                loan1AmountEdit.setText(Constant_CurrencyFormatDoller.dollerFormat(et1, dollerSign));
                loan2AmountEdit.setText(Constant_CurrencyFormatDoller.dollerFormat(et2, dollerSign));
                loan1InterestEdit.setText(data.get(0).getInterest1());
                loan2InterestEdit.setText(data.get(0).getInterest2());
                loan1TenureEdit.setText(data.get(0).getTenure1());
                loan2TenureEdit.setText(data.get(0).getTenure2());
                loan1TypeSpinner.setText(data.get(0).getEmiType1());
                loan2TypeSpinner.setText(data.get(0).getEmiType2());

                //Calculate report
                calculate();
                freshState = false;
                // Cleared after the reload, so the next onResume keeps what the user types next.
                Design_Fragment_MainActivity.Log_Screen_Name = "";
            } else {
                // The log screen was marked but no row was picked, so the form is emptied.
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



    public void openScreenshot(File imageFile) {
        // The authority is the package name plus ".provider". It has to match the FileProvider
        // authority the app declares, or getUriForFile throws.
        fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getBaseContext().getPackageName() + ".provider", imageFile);
    }
}
