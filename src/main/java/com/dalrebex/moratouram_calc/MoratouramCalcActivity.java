/*
 * Runs a loan moratorium calculator screen that compares three repayment scenarios side by side.
 * Calculate runs validateInputs and, only if that passes, calculateMoratorium. That method finds
 * the tenure with no moratorium and grows the principal by monthly interest over the moratorium.
 * It then recomputes either the EMI while keeping the tenure, or the tenure while keeping the EMI.
 * displayResults writes the three EMIBean results, and their differences from the first, into a
 * table. The beans are shared by the calculation, the display and the three schedule buttons,
 * which send one scenario to Design_ProfileStatisticsActivity.
 */
package com.dalrebex.moratouram_calc;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalrebex.Constant.Constant_NumToWord_Rupee;
import com.dalrebex.MyApplication;
import com.dalrebex.R;
import com.dalrebex.Utility.Constant;
import com.dalrebex.Utility.DecimalDigitsInputFilter;
import com.dalrebex.Utility.InputFilterMinMax;
import com.dalrebex.calculation.EMIBean;
import com.dalrebex.calculation.EMICalculator;
import com.dalrebex.design.BaseActivity;
import com.dalrebex.design.profile.Design_ProfileStatisticsActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MoratouramCalcActivity extends BaseActivity {
    TextInputEditText principalField, moratoriumField, interestRateField, emiField;
    Button calculateButton, resetButton, scheduleButtonOne, scheduleButtonTwo, scheduleButtonThree;
    TextView principalValueOne, principalValueTwo, principalValueThree,
            emiValueOne, emiValueTwo, emiValueThree,
            tenureValueOne, tenureValueTwo, tenureValueThree,
            interestValueOne, interestValueTwo, interestValueThree,
            totalPaymentValueOne, totalPaymentValueTwo, totalPaymentValueThree,
            interestDiffValueOne, interestDiffValueTwo, interestDiffValueThree,
            emiDiffValueOne, emiDiffValueTwo, emiDiffValueThree,
            tenureDiffValueOne, tenureDiffValueTwo, tenureDiffValueThree,
            titleOne, titleTwo, titleThree;
    TableRow headerRow, principalRow, emiRow, interestRow,
            totalPaymentRow, interestDiffRow, emiDiffRow, tenureDiffRow;
    LinearLayout resultLayout;
    Spinner moratoriumSpinner;
    ScrollView scrollView;
    TextInputLayout principalLayout, emiLayout;
    /**
     * Each scenario pairs a calculator with the bean it last produced. calculateMoratorium
     * replaces the beans with calculator output; until then they are fresh EMIBean objects, and
     * the schedule buttons would still read them.
     */
    EMIBean scenarioOneBean = new EMIBean() ;
    EMICalculator calculatorOne = new EMICalculator();
    EMIBean scenarioTwoBean = new EMIBean();
    EMICalculator calculatorTwo = new EMICalculator();
    EMIBean scenarioThreeBean = new EMIBean();
    EMICalculator calculatorThree = new EMICalculator();
    EMIBean scenarioFourBean = new EMIBean();
    EMICalculator calculatorFour = new EMICalculator();
    /**
     * Sent to the schedule screen as its Currency extra; the table here formats amounts through
     * MyApplication.printCurrency instead.
     */
    String currencySymbol = "₹";
    /**
     * Overwritten from the moratorium field at the start of each calculation and then used in two
     * column titles; the value 3 only holds until the first run.
     */
    int moratoriumMonths = 3;
    /**
     * Set by loanPaidCalculator to the balance left after its four passes.
     */
    double principalBalance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before init so that the findViewById calls there resolve against it.
        setContentView(R.layout.activity_moratouram_calc);
        super.onCreate(savedInstanceState);
        init();

        loadAdView(getString(R.string.aEmi_Moratorium));

    }

    /**
     * Looks up each view once, then sets input filters and button fonts, clears the form and
     * attaches the listeners; it needs the layout from onCreate to be in place.
     */
    void init() {

        setTitle("Moratorium Calculator");
        principalField = findViewById(R.id.etPrincipalAmount);
        moratoriumField = findViewById(R.id.etMoratoriumPeriod);
        principalLayout = findViewById(R.id.tilPrincipalAmount);
        interestRateField = findViewById(R.id.etInterestRate);
        emiField = findViewById(R.id.etEMI);
        emiLayout = findViewById(R.id.tilEMI);
        calculateButton = findViewById(R.id.btnCalculate);
        resetButton = findViewById(R.id.btnReset);

        headerRow = findViewById(R.id.row1);
        principalValueOne = findViewById(R.id.tvPrincipalX);
        principalValueTwo = findViewById(R.id.tvPrincipalY);
        principalValueThree = findViewById(R.id.tvPrincipalZ);
        principalRow = findViewById(R.id.rowPrincipal);
        emiValueOne = findViewById(R.id.tvEMIX);
        emiValueTwo = findViewById(R.id.tvEMIY);
        emiValueThree = findViewById(R.id.tvEMIZ);
        emiRow = findViewById(R.id.rowEMI);
        tenureValueOne = findViewById(R.id.tvTenureX);
        tenureValueTwo = findViewById(R.id.tvTenureY);
        tenureValueThree = findViewById(R.id.tvTenureZ);
        TableRow tenureRow = findViewById(R.id.rowTenure);
        interestValueOne = findViewById(R.id.tvInterestX);
        interestValueTwo = findViewById(R.id.tvInterestY);
        interestValueThree = findViewById(R.id.tvInterestZ);
        interestRow = findViewById(R.id.rowInterest);
        totalPaymentValueOne = findViewById(R.id.tvTotalPaymentX);
        totalPaymentValueTwo = findViewById(R.id.tvTotalPaymentY);
        totalPaymentValueThree = findViewById(R.id.tvTotalPaymentZ);
        totalPaymentRow = findViewById(R.id.rowTotalPayment);
        interestDiffValueOne = findViewById(R.id.tvInterestDifferenceX);
        interestDiffValueTwo = findViewById(R.id.tvInterestDifferenceY);
        interestDiffValueThree = findViewById(R.id.tvInterestDifferenceZ);
        interestDiffRow = findViewById(R.id.rowInterestDifference);
        emiDiffValueOne = findViewById(R.id.tvEMIDifferenceX);
        emiDiffValueTwo = findViewById(R.id.tvEMIDifferenceY);
        emiDiffValueThree = findViewById(R.id.tvEMIDifferenceZ);
        emiDiffRow = findViewById(R.id.rowEMIDifference);
        tenureDiffValueOne = findViewById(R.id.tvTenureDifferenceX);
        tenureDiffValueTwo = findViewById(R.id.tvTenureDifferenceY);
        tenureDiffValueThree = findViewById(R.id.tvTenureDifferenceZ);
        tenureDiffRow = findViewById(R.id.rowTenureDifference);
        scheduleButtonOne = findViewById(R.id.btnSchedualX);
        scheduleButtonTwo = findViewById(R.id.btnSchedualY);
        scheduleButtonThree = findViewById(R.id.btnSchedualZ);
        resultLayout = findViewById(R.id.llResult);
        scrollView = findViewById(R.id.scrollView);
        moratoriumSpinner = findViewById(R.id.spMoratoriumPeriod);
        titleOne = findViewById(R.id.titleX);
        titleTwo = findViewById(R.id.titleY);
        titleThree = findViewById(R.id.titleZ);


        // The interest rate field accepts only input that InputFilterMinMax allows in the range 0
        // to 50 and that DecimalDigitsInputFilter also lets through.
        interestRateField.setFilters(new InputFilter[]{ new InputFilterMinMax(0,50), new DecimalDigitsInputFilter()});
        // The buttons get the Material Design Icons font from assets, so their labels can show
        // icon glyphs.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "materialdesignicons-webfont.ttf");
        calculateButton.setTypeface(typeface);
        resetButton.setTypeface(typeface);
        scheduleButtonOne.setTypeface(typeface);
        scheduleButtonTwo.setTypeface(typeface);
        scheduleButtonThree.setTypeface(typeface);

        // Principal and EMI hold comma-grouped text, so each read of them below passes through
        // clearFormet before parsing.
        currencyFormetforEdittext(emiField);
        currencyFormetforEdittext(principalField);
        preventCopyPastAction(interestRateField);

        // The form is cleared before the text watcher is attached, so this first reset does not
        // update the hint. Later resets from the button do fire the watcher, and the empty text
        // restores the plain hint.
        reset();

        principalField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.length() <= 0) {
                    principalLayout.setHint(getString(R.string.hint_principal_amount));
                } else {
                    // Grouping commas are stripped before parsing. For example, "1,50,000.50" becomes
                    // 150000, and its words are appended to the hint; the leading 0 lets a lone "."
                    // read as zero. When the field is emptied, the hint goes back to the plain label.
                    principalLayout.setHint(getString(R.string.hint_principal_amount) + " (" + Constant_NumToWord_Rupee.convertNumberToWords((long) Double.parseDouble("0" + text.replaceAll(",", ""))).trim() + ")");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Calculation runs only when validateInputs returns true. So calculateMoratorium sees all
        // four fields filled, and the EMI has passed the principal and minimum checks.
        calculateButton.setOnClickListener(view -> {
            if (validateInputs())
                calculateMoratorium();
        });

        resetButton.setOnClickListener(view -> reset());


        // Each schedule button reads its bean at click time, so it sends whatever the last
        // calculation produced. The tenure goes through the shared formatter, while the other
        // values are sent as String.valueOf text.
        scheduleButtonOne.setOnClickListener(view -> {
            Intent intent =  new Intent(MoratouramCalcActivity.this, Design_ProfileStatisticsActivity.class);
            intent.putExtra("tenure", formatter.format(scenarioOneBean.getTenure()));
            intent.putExtra("amount", String.valueOf(scenarioOneBean.getPrincipalAmount()));
            intent.putExtra(Constant.Interest, String.valueOf(scenarioOneBean.getInterest()));
            intent.putExtra("emi", String.valueOf(scenarioOneBean.getEmi()));
            intent.putExtra("interestAmount", String.valueOf(scenarioOneBean.getTotalPayableIntrest()));
            intent.putExtra("Currency", currencySymbol);
            startActivity(intent);
        }
                );

        // Sends the same extras as the first button, taken from the revised-EMI scenario.
        scheduleButtonTwo.setOnClickListener(view ->
        {
            Intent intent =  new Intent(MoratouramCalcActivity.this, Design_ProfileStatisticsActivity.class);
            intent.putExtra("tenure", formatter.format(scenarioTwoBean.getTenure()));
            intent.putExtra("amount", String.valueOf(scenarioTwoBean.getPrincipalAmount()));
            intent.putExtra(Constant.Interest, String.valueOf(scenarioTwoBean.getInterest()));
            intent.putExtra("emi", String.valueOf(scenarioTwoBean.getEmi()));
            intent.putExtra("interestAmount", String.valueOf(scenarioTwoBean.getTotalPayableIntrest()));
            intent.putExtra("Currency", currencySymbol);
            startActivity(intent);
        });
        // Sends the same extras again, taken from the revised-tenure scenario.
        scheduleButtonThree.setOnClickListener(view ->
        {
            Intent intent =  new Intent(MoratouramCalcActivity.this, Design_ProfileStatisticsActivity.class);
            intent.putExtra("tenure", formatter.format(scenarioThreeBean.getTenure()));
            intent.putExtra("amount", String.valueOf(scenarioThreeBean.getPrincipalAmount()));
            intent.putExtra(Constant.Interest, String.valueOf(scenarioThreeBean.getInterest()));
            intent.putExtra("emi", String.valueOf(scenarioThreeBean.getEmi()));
            intent.putExtra("interestAmount", String.valueOf(scenarioThreeBean.getTotalPayableIntrest()));
            intent.putExtra("Currency", currencySymbol);
            startActivity(intent);
        });
    }
    /**
     * Returns interest without compounding, for a rate given as an annual percentage over a span
     * given in months. Example: a principal of 100000 at 12 for 1 month gives 100000 × 12 × (1/12)
     * / 100 = 1000.
     */
    public double simpleInterest(double principal, double annualRate, double months) {
        return ((principal * annualRate * (months / 12.0)) / 100.0);
    }
    /**
     * Fills the three scenario beans in a fixed order. Scenario one must run first because
     * scenario two reuses its tenure. The moratorium loop must finish before scenarios two and
     * three, since both start from the grown loanAmount.
     */
    void calculateMoratorium() {
        // Parsed as a whole number of months; this also sets the count shown in the column titles.
        moratoriumMonths = Integer.parseInt(moratoriumField.getText().toString());
        // loanAmount starts at the principal and is grown in place by the moratorium loop below.
        double loanAmount = Double.parseDouble(clearFormet(principalField.getText().toString()));
        //Calculator-1
        if (!TextUtils.isEmpty(principalField.getText()) && !TextUtils.isEmpty(emiField.getText()) && !TextUtils.isEmpty(interestRateField.getText())) {
            // Scenario one is the tenure needed to repay the original principal at the entered EMI
            // and rate, with no moratorium.
            calculatorOne.calculatorTenureInMounth(Double.parseDouble(clearFormet(principalField.getText().toString())),
                    Double.parseDouble(clearFormet(emiField.getText().toString())),
                    Double.parseDouble(clearFormet(interestRateField.getText().toString())),true);
            scenarioOneBean = calculatorOne.getEMIBean();
        }
        //Revise EMI Calculator
        for (int i = 1; i <= moratoriumMonths;i++){
            loanAmount+= simpleInterest(loanAmount,Double.parseDouble(clearFormet(interestRateField.getText().toString())), 1.0);
        }
        // Scenario two keeps scenario one's tenure and computes a new EMI for the grown balance,
        // so its EMI difference is the extra monthly cost of the moratorium.
        calculatorTwo.calculateEMI(loanAmount,scenarioOneBean.getTenure(),Double.parseDouble(clearFormet(interestRateField.getText().toString())),true);
        scenarioTwoBean = calculatorTwo.getEMIBean();
        //Revise Tenure Calculator
        calculatorThree.calculatorTenureInMounth(loanAmount, Double.parseDouble(clearFormet(emiField.getText().toString())),
                Double.parseDouble(clearFormet(interestRateField.getText().toString())),true);
        // Scenario three keeps the entered EMI and takes the tenure needed for the grown balance,
        // so the moratorium shows up as extra months instead of a higher EMI.
        scenarioThreeBean = calculatorThree.getEMIBean();
        // displayResults reads all three beans, so it has to come after they are set.
        displayResults();

    }

    /**
     * Takes the original loan through four monthly installments (i = 0 to 3) at the monthly rate,
     * which is the annual rate divided by 1200. Each pass takes the interest on the balance out of
     * the EMI and subtracts the rest from principalBalance. Example: 100000 at 12 with an EMI of
     * 5000 gives interest of 1000, so the first pass lowers the balance by 4000 to 96000.
     */
    public void loanPaidCalculator()
    {
        double interestRate = Double.parseDouble(interestRateField.getText().toString()) / 1200.0;
        principalBalance = parseDouble(clearFormet(principalField.getText().toString())); // initialize variable with principal amount
        double installmentAmount = parseDouble(clearFormet(emiField.getText().toString())); // initialize variable with installment amount

        for (int i = 0; i <= 3; i++) {
            // Math.round returns the interest rounded to a whole unit; for example, 960.4 becomes
            // 960.
            double interest = Math.round(principalBalance * interestRate * 100.0 / 100.0); // calculate interest
            double principal = installmentAmount - interest; // calculate principal
            principalBalance -= principal; // update principal balance

        }


    }
    /**
     * Clears leftover field errors, fills the result table from the three beans, makes it visible
     * and then scrolls down to it.
     */
    void displayResults() {
        principalField.setError(null);
        emiField.setError(null);
        interestRateField.setError(null);
        loanPaidCalculator();
        // The column titles are rebuilt on each run because two of them include the moratorium
        // month count.
        titleOne.setText("No\nMoratorium\n EMI Paid");
        titleTwo.setText(moratoriumMonths + " Months\nMoratorium \nRevise EMI");
        titleThree.setText(moratoriumMonths + " Months\nMoratorium\nRevise Tenure");
        resultLayout.setVisibility(View.VISIBLE);
        principalValueOne.setText(MyApplication.getInstance().printCurrency(scenarioOneBean.getPrincipalAmount()));
        emiValueOne.setText(MyApplication.getInstance().printCurrency(scenarioOneBean.getEmi()));
        tenureValueOne.setText(formatter.format(scenarioOneBean.getTenure()) + " Months");
        interestValueOne.setText(MyApplication.getInstance().printCurrency(scenarioOneBean.getTotalPayableIntrest()));
        totalPaymentValueOne.setText(MyApplication.getInstance().printCurrency(scenarioOneBean.getTotalPayableAmount()));
        // The first column is the baseline, so its difference cells always show zero.
        interestDiffValueOne.setText(MyApplication.getInstance().printCurrency(0.00));
        emiDiffValueOne.setText(MyApplication.getInstance().printCurrency(0.00));
        tenureDiffValueOne.setText(formatter.format(0L) + " Months");


        principalValueTwo.setText(MyApplication.getInstance().printCurrency(scenarioTwoBean.getPrincipalAmount()));
        emiValueTwo.setText(MyApplication.getInstance().printCurrency(scenarioTwoBean.getEmi()));
        tenureValueTwo.setText(formatter.format(scenarioTwoBean.getTenure()) + " Months");
        interestValueTwo.setText(MyApplication.getInstance().printCurrency(scenarioTwoBean.getTotalPayableIntrest()));
        totalPaymentValueTwo.setText(MyApplication.getInstance().printCurrency(scenarioTwoBean.getTotalPayableAmount()));
        // Each difference is the scenario minus the no-moratorium baseline, so positive values are
        // the extra interest, EMI or months caused by the moratorium.
        interestDiffValueTwo.setText(MyApplication.getInstance().printCurrency(scenarioTwoBean.getTotalPayableIntrest()-scenarioOneBean.getTotalPayableIntrest()));
        emiDiffValueTwo.setText(MyApplication.getInstance().printCurrency(scenarioTwoBean.getEmi()-scenarioOneBean.getEmi()));
        tenureDiffValueTwo.setText(formatter.format(scenarioTwoBean.getTenure()-scenarioOneBean.getTenure()) + " Months");


        principalValueThree.setText(MyApplication.getInstance().printCurrency(scenarioThreeBean.getPrincipalAmount()));
        emiValueThree.setText(MyApplication.getInstance().printCurrency(scenarioThreeBean.getEmi()));
        tenureValueThree.setText(formatter.format(scenarioThreeBean.getTenure()) + " Months");
        interestValueThree.setText(MyApplication.getInstance().printCurrency(scenarioThreeBean.getTotalPayableIntrest()));
        totalPaymentValueThree.setText(MyApplication.getInstance().printCurrency(scenarioThreeBean.getTotalPayableAmount()));
        interestDiffValueThree.setText(MyApplication.getInstance().printCurrency(scenarioThreeBean.getTotalPayableIntrest()-scenarioOneBean.getTotalPayableIntrest()));
        emiDiffValueThree.setText(MyApplication.getInstance().printCurrency(scenarioThreeBean.getEmi()-scenarioOneBean.getEmi()));
        tenureDiffValueThree.setText(formatter.format(scenarioThreeBean.getTenure()-scenarioOneBean.getTenure()) + " Months");


        Runnable scroll = new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        };
        // Posting queues the scroll on the UI thread to run after this method returns. By then the
        // newly visible result layout has been laid out, so fullScroll reaches its real bottom.
        scrollView.post(scroll);
    }


    /**
     * Marks each empty field with its own error before deciding, so all missing inputs show at
     * once. The value checks after that run only when principal, EMI and rate are all filled and
     * none is a lone ".", and each returns false at once.
     */
    boolean validateInputs() {
        boolean isValid = true;
        if (TextUtils.isEmpty(moratoriumField.getText())) {
            moratoriumField.setError("Enter Moratorium Period");
            isValid = false;
        }
        if (TextUtils.isEmpty(principalField.getText())) {
            principalField.setError("Enter value");
            isValid = false;
        }
        if (TextUtils.isEmpty(emiField.getText())) {
            emiField.setError("Enter value");
            isValid = false;
        }

        if (TextUtils.isEmpty(interestRateField.getText())) {
            interestRateField.setError("Enter  value");
            isValid = false;
        }
        if (!TextUtils.isEmpty(principalField.getText()) && !TextUtils.isEmpty(emiField.getText()) && !TextUtils.isEmpty(interestRateField.getText())) {

            // A lone "." passes the emptiness check but has no numeric value, so it is rejected
            // here.
            if ((principalField.getText()).toString().equalsIgnoreCase(".")) {
                principalField.setError("Enter Valid value");
                isValid = false;
            }
            if ((emiField.getText()).toString().equalsIgnoreCase(".")) {
                emiField.setError("Enter Valid value");
                isValid = false;
            }
            if ((interestRateField.getText()).toString().equalsIgnoreCase(".")) {
                interestRateField.setError("Enter Valid value");
                isValid = false;
            }
            if (!(principalField.getText()).toString().equalsIgnoreCase(".") && !(emiField.getText()).toString().equalsIgnoreCase(".") && !(interestRateField.getText()).toString().equalsIgnoreCase(".")) {
                // Rejects an EMI above the principal, while equal values pass. Example: a
                // principal of 50,000 with an EMI of 60,000 fails.
                if (parseDouble(clearFormet(principalField.getText().toString())) < parseDouble(clearFormet(emiField.getText().toString()))) {
                    emiField.setError("EMI must be less then Principal Amount");
                    return false;
                }
                // The minimum EMI comes from emi_calculator, given the principal, the rate text
                // and 999 as its third argument. An EMI below it is rejected, and the message
                // shows that amount.
                double minEMI = emi_calculator(parseDouble(clearFormet( principalField.getText().toString())), parseDouble(interestRateField.getText().toString()),999);
                if (parseDouble(clearFormet( emiField.getText().toString()))<minEMI){
                    emiField.setError("Minimum EMI must be " + MyApplication.getInstance().printCurrency(minEMI));
                    return false;
                }

            }

        }

        return isValid;
    }

    /**
     * Empties all four inputs and their errors and hides the results. Setting the principal text
     * to null fires its watcher once it is attached, which restores the plain hint.
     */
    void reset() {
        principalField.setText(null);
        emiField.setText(null);
        interestRateField.setText(null);
        principalField.setError(null);
        emiField.setError(null);
        interestRateField.setError(null);
        moratoriumField.setError( null);
        moratoriumField.setText(null);
        resultLayout.setVisibility(View.GONE);
    }


}
