/*
 * Runs a home-loan eligibility screen that estimates a loan limit three ways (from the affordable
 * monthly EMI, from a percentage of the property value, and from a percentage of the agreement
 * value), shows each one and the smallest, and records the inputs and results. Text watchers on
 * the salary, existing-EMI and salary-percentage inputs keep the eligible EMI and new possible EMI
 * fields updated as the user types. calculate() validates the inputs, fills the result views,
 * builds historyModel from them, and stores it through DB_CheckEligiblity_History when
 * CompareValues allows. The two static fields let the history screen ask onResume to reload a
 * saved row, and buildShareText turns the latest historyModel into shareable text.
 */
package com.dalrebex.design;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Databasehelper.DB_CheckEligiblity_History;
import com.dalrebex.Model.Model_CheckEligiblity_History;
import com.dalrebex.R;
import com.dalrebex.Utility.InterstitialAdvertise;
import com.dalrebex.Utility.Utility_CalculateEMI;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;

public class Design_Check_Eligiblity extends BaseActivity {
    /**
     * Static so it survives the trip to the history screen; onResume acts on it only when it
     * equals "EligibleLogBtnPressed", and this class itself only ever clears it.
     */
    public static String _btnType = "";
    /**
     * Id of the saved history row to reload; onResume loads that row when it is non-zero and calls
     * reset() when it is 0.
     */
    public static int LogID = 0;
    public EditText edAgreementValue, edExisting, edNewPossibleEmi, edEligible,edSalary,edInterest,edYear,edPropertyValue;
    public MaterialBetterSpinner spSalaryPer,spAgreementPer,spPropertyPer;
    public TextView tvEligibleEMI, tvSalaryWord;
    Utility_CalculateEMI emiUtility;
    LinearLayout buttonLayout, resultLayout;
    TextView loanBasedOnSalary, loanBasedOnProperty, loanBasedOnAgreement, minimumLoan, emiPerLac;
    Button calculateButton, resetButton, historyButton,shareButton;
    DB_CheckEligiblity_History historyDb;
    Model_CheckEligiblity_History historyModel;
    ScrollView scrollView;
    InterstitialAdvertise interstitialAd;
    /**
     * Shared scratch value written by both the salary and existing-EMI watchers; each overwrites
     * it at the start of its own onTextChanged before reading it.
     */
    String cleanedInput;
    @Override
    public void onBackPressed() {
        // Asks the interstitial helper to show its ad, then lets the default back handling finish
        // the activity.
        if(interstitialAd!=null)
        {
            interstitialAd.showrewardedInterstitialAd();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_check__eligiblity);
        super.onCreate(savedInstanceState);

        // Change Title Code
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_check_eligibility));
        getSupportActionBar().setSubtitle(getResources().getString(R.string.sub_title_activity_check_eligibility));
        // Ads are set up before init(), so the interstitial already exists when the back button is
        // first handled.
        interstitialAd = new InterstitialAdvertise(this, getString(R.string.aEMI_Rintertitial_eligiblity));
        loadAdView(getString(R.string.banner_checkeligibility));
        // Load All Control In this Method
        init();
        // Click Listener


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first so the result area that calculate() reveals and
                // scrolls to is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                calculate();
            }
        });
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Design_Check_Eligiblity.this, Design_CheckEligiblity_Log.class);
                // Clears the shared static state before opening the history screen, so a plain
                // return from it does not reload an old row.
                LogID = 0;
                _btnType = "";
                startActivity(intent);

            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        // agreement value spinner % value
        String[] agreementPer = new String[]{
                "80", "90", "100", "110", "120","130", "140","144", "150", "160", "170","180", "190","200"
        };
        ArrayAdapter<String> adapterAgreement = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, agreementPer);
        spAgreementPer.setAdapter(adapterAgreement);
        // These starting selections (80 here, 35 for salary, 60 for property) match the defaults
        // reset() restores; change both places together.
        spAgreementPer.setText("80");
        currencyFormetforEdittext(edAgreementValue);
        // Salary Percentage Spinner value
        String[] salaryPer = new String[]{
                "35", "40","45", "50", "55", "60","65","70","75", "80", "85", "90","95"
        };
        ArrayAdapter<String> adapterSalary = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, salaryPer);
        spSalaryPer.setAdapter(adapterSalary);
        spSalaryPer.setText("35");
        // Salary edittext textchanged
        edSalary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes grouping commas and the rupee sign so only the digits typed are
                // reformatted, for example "50,000" becomes "50000".
                cleanedInput =  edSalary.getText().toString()
                        .replaceAll(",", "")
                        .replaceAll("\u20B9","")
                        .trim();
                if (cleanedInput.length() >= 1) {
                    // The watcher detaches itself before setText, because setText would fire
                    // onTextChanged again and loop forever; it is reattached right after.
                    edSalary.removeTextChangedListener(this);

                    String formattedString = Constant_CurrencyFormatDoller.dollerFormat(cleanedInput,"\u20B9");
                    // Any rupee sign in the formatted result is stripped, so the field holds only
                    // the grouped number.
                    formattedString = formattedString.replaceAll("\u20B9","")
                            .trim();
                    edSalary.setText(formattedString);
                    edSalary.addTextChangedListener(this);
                    // The eligible EMI is the chosen FOIR percentage of the salary, for example 35
                    // x 50000 / 100 = 17500; the commas added by formatting are removed again
                    // before parsing.
                    int per = Integer.parseInt( spSalaryPer.getText().toString());
                    double eligibleAmount = 0;
                    if(edSalary.getText().length() >0) {
                        eligibleAmount = per * Double.parseDouble(edSalary.getText().toString().replaceAll(",", "")) / 100.0;
                        if (eligibleAmount < 0.0) {
                            eligibleAmount = 0.0;
                        }
                        String _eligibleAmount = Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(eligibleAmount), "\u20B9")
                                .replaceAll("\u20B9", "").trim();
                        edEligible.setText(_eligibleAmount);
                        // The new possible EMI starts equal to the eligible EMI; the existing-EMI
                        // watcher later subtracts any existing EMI from it.
                        edNewPossibleEmi.setText(_eligibleAmount);
                    }
                    else
                    {
                        edEligible.setText("");
                        edNewPossibleEmi.setText("");
                        tvSalaryWord.setText("");
                        tvSalaryWord.setVisibility(View.GONE);
                    }
                    // After setText the cursor would jump to the start, so it is moved to the end
                    // of the reformatted text.
                    edSalary.setSelection(formattedString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
                // onTextChanged does nothing when the cleaned text is empty, so clearing the
                // salary is handled here by blanking the eligible EMI.
                if(edSalary.getText().length()==0)
                {
                   edEligible.setText("");
                }
            }
        });
        // Exisiting EMI edittext Textchange
        edExisting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same cleanup as the salary field before reformatting the existing EMI in place.
                cleanedInput = edExisting.getText().toString()
                        .replaceAll(",","")
                        .replaceAll("$","")
                        .replaceAll("\u20B9","")
                        .trim();
                if(cleanedInput.length()>=1)
                {
                    // Detached during setText for the same reason as the salary watcher, to avoid
                    // reentering this method.
                    edExisting.removeTextChangedListener(this);

                    String formattedString = Constant_CurrencyFormatDoller.dollerFormat(cleanedInput,"\u20B9");
                    formattedString = formattedString.replaceAll("$","").replaceAll("\u20B9","").trim();
                    edExisting.setText(formattedString);
                    edExisting.addTextChangedListener(this);

                    double eligibleEMI = 0.0,existingEMI = 0.0,newPossibleEmi;
                    if(cleanedInput.length() >0)
                    {
                        // Parsed from the cleaned input rather than the reformatted field text, so
                        // the value is read before grouping commas are added back.
                        existingEMI = Double.parseDouble(cleanedInput.replaceAll(",",""));
                    }
                    if(edExisting.getText().length()==0)
                    {
                        eligibleEMI = 0.0;
                        edNewPossibleEmi.setText("");
                    }
                    else
                    {
                        if(edEligible.getText().length() >0) {
                            eligibleEMI = Double.parseDouble(edEligible.getText().toString().replaceAll(",", ""));
                        }
                    }
                    // The new possible EMI is updated only when both values are non-zero, for
                    // example 17500 - 5000 = 12500; a result below zero is shown as 0 instead.
                    if(eligibleEMI!=0.0 && existingEMI!=0.0)
                    {
                        newPossibleEmi = eligibleEMI - existingEMI;
                        if(newPossibleEmi<0.0)
                        {
                            newPossibleEmi = 0.0;
                        }
                        edNewPossibleEmi.setText(Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(newPossibleEmi),"\u20B9"));
                    }
                    edExisting.setSelection(formattedString.length());
                }
                else
                {
                    // When the existing EMI is cleared, the full eligible EMI becomes the new
                    // possible EMI again.
                    edNewPossibleEmi.setText(edEligible.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Salary Percentage Changing Event
        spSalaryPer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                int per;
                String salaryText = edSalary.getText().toString().replaceAll(",", "");
                // Recomputes the eligible EMI when a different percentage is picked, using the
                // salary already entered; nothing changes while the salary field is empty.
                per = Integer.parseInt(spSalaryPer.getText().toString());
                if(salaryText.length() >0)
                {
                    // With salary 50000 at 40 percent this gives 20000, which overwrites both the
                    // eligible EMI and the new possible EMI.
                    double eligibleAmount = Double.parseDouble(salaryText) * per / 100.0;
                    if (eligibleAmount<0.0)
                    {
                        eligibleAmount = 0.0;
                    }
                    String _eligibleAmount = Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(eligibleAmount),"\u20B9");
                    edEligible.setText(_eligibleAmount);
                    edNewPossibleEmi.setText(_eligibleAmount);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Property Percentage Initialization
        String[] propertyPer = new String[]{
                "60", "65","70", "75", "80","85","90","95", "100"
        };
        ArrayAdapter<String> adapterProperty = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, propertyPer);
        spPropertyPer.setAdapter(adapterProperty);
        // Property LTV defaults to 60, the same value reset() restores.
        spPropertyPer.setText("60");
        currencyFormetforEdittext(edPropertyValue);
        shareButton.setOnClickListener(new View.OnClickListener() {
            // Marked for API 21 because the layout-resource form of AlertDialog.Builder.setView
            // arrived in that level.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(Design_Check_Eligiblity.this).setView(R.layout.dialog_name).setTitle("Enter Your Name").create();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                dialog.show();
                // The name field and save button are looked up only after show(), once the dialog
                // content is in place.
                final EditText  nameEdit  =(EditText)dialog.findViewById(R.id.dialog_pdfsave_ed_name);
                nameEdit.requestFocus();
                Button saveButton = (Button)dialog.findViewById(R.id.dialog_pdfsave_btn_save);
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = nameEdit.getText()+"";
                        // A blank entry becomes "", which buildShareText replaces with a generic
                        // label.
                        if (!name.isEmpty() && !name.equalsIgnoreCase("")) {
                            name = name+ "";
                        }
                        else
                        {
                            name = "";
                        }
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, buildShareText(name));
                        startActivity(Intent.createChooser(sharingIntent, "Suggest to Friends"));
                        dialog.dismiss();
                        // The keyboard forced visible for the dialog is hidden again after
                        // sharing.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                });



            }
        });
    }
    /**
     * Builds the shared message from historyModel, so calculate() must have run first; the text
     * reflects the last calculation, not the current, unsaved state of the fields.
     */
    String buildShareText(String name)
    {
        String ShareBody ="";
        if(name.equalsIgnoreCase(""))
        {
            // An empty name becomes "Salaried Person"; a name such as X becomes "X (Salaried
            // Person)".
            name = "Salaried Person";
        }
        else
        {
            name = name+" (Salaried Person)";
        }
        ShareBody = "*Home Loan Eligiblity For "+name+"*";
        ShareBody = ShareBody+"\n--SALARY DETAIL--";
        // No rupee sign is added here because calculate() already stores the salary with the sign
        // prefixed, while the lines below add it for fields stored without one.
        ShareBody = ShareBody+"\nMonthly Salary: "+historyModel.getSalary();
        ShareBody = ShareBody+"\nFOIR (Max % of salary as EMI): "+historyModel.getSalaryPer()+"%";
        ShareBody = ShareBody+"\nExisting EMI: \u20B9"+historyModel.getExistingEmi();
        ShareBody = ShareBody+"\nEligible EMI: \u20B9"+historyModel.getEligibleEmi();
        ShareBody = ShareBody+"\nInterest Rate: "+historyModel.getInterestRate()+"%";
        ShareBody = ShareBody+"\nTenure: "+historyModel.getYear()+" Year";
        ShareBody = ShareBody+"\n\n--PROPERTY DETAIL--";
        ShareBody = ShareBody+"\nProperty Value: \u20B9"+ historyModel.getPropertyValue();
        ShareBody = ShareBody+"\nLTV (Max % of Property) Value: "+historyModel.getPropertyPer()+"%";
        ShareBody = ShareBody+"\n\n--DOCUMENT DETAIL--";
        ShareBody = ShareBody+"\nAgreement Value: \u20B9"+historyModel.getAgreementValue();
        ShareBody = ShareBody+"\nMax % of Agreement Value: "+historyModel.getAgreementPer()+"%";
        ShareBody = ShareBody+"\n\n*Loan Amount Based On*";
        // The loan amounts and minimum were copied from the result views and already carry their
        // rupee sign.
        ShareBody = ShareBody+"\nSalary: "+historyModel.getLoanBasedOnSalary();
        ShareBody = ShareBody+"\nProperty: "+historyModel.getLoanBasedOnProperty();
        ShareBody = ShareBody+"\nAgreement: "+historyModel.getLoanBasedOnAgreement();
        ShareBody = ShareBody + "\n*Minimum Eligible Loan Amount is "+historyModel.getMinimum()+" with "+historyModel.getMinimumEMI()+" EMI*";

        ShareBody = ShareBody + "\n \nDownload 4.6\u2605 rated App for EMI Calculation, Loan comparison with advanced feature like Processing Fees, GST on Interest, Fixed Rate etc.";
        ShareBody = ShareBody +"\nCalculated Using\nAndroid: http://links.example/a_aemi\niPhone: http://links.example/a_iemi";
        return ShareBody;
    }
    @Override
    protected void onResume() {
        // Runs on every resume, but reloads only when the static flag was set and points at a row.
        if(_btnType.equalsIgnoreCase("EligibleLogBtnPressed"))
        {
            if(LogID!=0)
            {
                 // Only the first row returned for the id is used.
                 ArrayList<Model_CheckEligiblity_History> listData = historyDb.getHistoryFromID(LogID);
                 // Setting salary fires its watcher, which recomputes the eligible and new
                 // possible EMI; the stored values set afterwards overwrite those recomputed ones.
                 edSalary.setText(Constant_CurrencyFormatDoller.dollerFormat(listData.get(0).getSalary(),"\u20B9"));
                spSalaryPer.setText(listData.get(0).getSalaryPer());
                edEligible.setText(Constant_CurrencyFormatDoller.dollerFormat(listData.get(0).getEligibleEmi(),"\u20B9"));
                String existingEMI = listData.get(0).getExistingEmi();
                // An empty stored existing EMI is shown as a formatted 0 rather than left blank.
                if(!existingEMI.equalsIgnoreCase("") && existingEMI.length() !=0)
                {
                    edExisting.setText(Constant_CurrencyFormatDoller.dollerFormat(existingEMI,"\u20B9"));
                }
                else
                {
                    edExisting.setText(Constant_CurrencyFormatDoller.dollerFormat("0","\u20B9"));
                }
                // Set after the existing EMI, whose watcher would otherwise have replaced it, so
                // the saved value is what remains on screen.
                edNewPossibleEmi.setText(Constant_CurrencyFormatDoller.dollerFormat(listData.get(0).getNewPossibleEmi(),"\u20B9"));
                edInterest.setText(listData.get(0).getInterestRate());
                edYear.setText(listData.get(0).getYear());
                edPropertyValue.setText(Constant_CurrencyFormatDoller.dollerFormat(listData.get(0).getPropertyValue(),"\u20B9"));
                spPropertyPer.setText(listData.get(0).getPropertyPer());
                edAgreementValue.setText(Constant_CurrencyFormatDoller.dollerFormat(listData.get(0).getAgreementValue(),"\u20B9"));
                spAgreementPer.setText(listData.get(0).getAgreementPer());
                // Recomputes and shows the results for the reloaded inputs.
                calculate();
                // Cleared after the reload, so the next onResume keeps what the user types next.
                LogID = 0;
                _btnType = "";
            }
            else
            {
                // The flag was set without a row id, so the form returns to its empty defaults.
                reset();
            }
        }
        super.onResume();
    }

   /**
    * Looks up every view, sets up the history database and EMI helper, applies the icon font to
    * the four buttons, and blocks copy and paste on each input field.
    */
   void init()
    {
        scrollView = findViewById(R.id.activity_eligible_scrollview);
        calculateButton = findViewById(R.id.activity__eligible_btn_calculate);
        resetButton = findViewById(R.id.activity__eligible_btn_reset);
        historyButton = findViewById(R.id.activity__eligible_btn_history);
        buttonLayout = findViewById(R.id.check__eligiblity_ll_btn);
        resultLayout = findViewById(R.id.activity_eligible_ll_result);
        // Results stay hidden until calculate() succeeds.
        resultLayout.setVisibility(View.GONE);

        // Result Initialization
        loanBasedOnSalary = findViewById(R.id.activity__eligible_tv_loan_based_on_salary);
        loanBasedOnProperty = findViewById(R.id.activity__eligible_tv_property);
        loanBasedOnAgreement = findViewById(R.id.activity__eligible_tv_agreement);
        minimumLoan = findViewById(R.id.activity__eligible_tv_minimum);
        emiPerLac = findViewById(R.id.activity__eligible_tv_emi_per_lac);
        tvEligibleEMI = findViewById(R.id.activity__eligible_tv_emi);
        shareButton = findViewById(R.id.activity_pre_payment_btn_share);
        // All Control Interface
        edAgreementValue = findViewById(R.id.eligiblity_document_ed_agreement_value);
        spAgreementPer = findViewById(R.id.eligiblity_document_sp_agreement_value_per);
        historyDb = new DB_CheckEligiblity_History(this);
        emiUtility =new Utility_CalculateEMI();
        edSalary = findViewById(R.id.eligiblity_salary_ed_salary);
        edEligible = findViewById(R.id.eligiblity_salary_ed_eligible_emi);
        edExisting = findViewById(R.id.eligiblity_salary_ed_existing_emi);
        edNewPossibleEmi = findViewById(R.id.eligiblity_salary_ed_newpossible_emi);
        edInterest = findViewById(R.id.eligiblity_salary_ed_interest_rate);
        edYear = findViewById(R.id.eligiblity_salary_ed_year);
        spSalaryPer = findViewById(R.id.eligible_salary_sp_emi_percentage);
        tvSalaryWord = findViewById(R.id. activity_calculate_emi_tv_amountword);
        edAgreementValue = findViewById(R.id.eligiblity_document_ed_agreement_value);
        spAgreementPer = findViewById(R.id.eligiblity_document_sp_agreement_value_per);
        edPropertyValue = findViewById(R.id.eligiblity_property_ed_property_value);
        spPropertyPer = findViewById(R.id.eligiblity_property_sp_property_value_per);
        // The buttons render glyphs from this icon font asset.
        Typeface font = Typeface.createFromAsset(getAssets(), "materialdesignicons-webfont.ttf");
        calculateButton.setTypeface(font);
        resetButton.setTypeface(font);
        historyButton.setTypeface(font);
        shareButton.setTypeface(font);
        // Set copy Past Action Mode
        preventCopyPastAction(edAgreementValue);
        preventCopyPastAction(edEligible);
        preventCopyPastAction(edExisting);
        preventCopyPastAction(edInterest);
        preventCopyPastAction(edNewPossibleEmi);
        preventCopyPastAction(edPropertyValue);
        preventCopyPastAction(edSalary);
        preventCopyPastAction(edYear);
    }
  /**
   * Clears every input and its error, hides and blanks the results, and restores the default
   * percentages 35, 80 and 60.
   */
  public void reset()
  {
      // Field Assign
     edSalary.setText("");
     edSalary.setError(null);
      edEligible.setText("");
      edExisting.setText("");
      edNewPossibleEmi.setText("");
      edInterest.setText("");
      edInterest.setError(null);
      edYear.setText("");
      edYear.setError(null);
      edPropertyValue.setText("");
      edPropertyValue.setError(null);
      edAgreementValue.setText("");
      edAgreementValue.setError(null);
      resultLayout.setVisibility(View.GONE);
      // Assign value
      loanBasedOnSalary.setText("");
      loanBasedOnProperty.setText("");
      loanBasedOnAgreement.setText("");
      minimumLoan.setText("");
      emiPerLac.setText("");
      spSalaryPer.setText("35");
      spAgreementPer.setText("80");
      spPropertyPer.setText("60");
  }
   /**
    * Checks the required fields; only when all pass does it compute the three loan estimates, pick
    * the smallest, compute its EMI, save the history record if allowed, and scroll to the results.
    */
   public void calculate()
    {
       double salaryAmount,agreementValue,propertyValue,propertyPer,agreementPer,salaryBasedAmount,propBasedAmount,agreementBasedAmount;
        String emiPerLac_Value = "";
        // Check Error
        boolean hasError = false;
       // Every check runs, with no early return, so each empty field shows its error; the last
       // failing field checked (salary comes last) keeps the focus.
       if(edAgreementValue.getText().length() == 0){
           edAgreementValue.setError("Enter Document Value");
           edAgreementValue.requestFocus();
           hasError = true;
       }
        if(edPropertyValue.getText().length() == 0){
            edPropertyValue.setError("Enter Property Value");
            edPropertyValue.requestFocus();
            hasError = true;
        }
        if(edYear.getText().length() == 0){
            edYear.setError("Enter Year");
            edYear.requestFocus();
            hasError = true;
        }
        // A lone decimal point is rejected separately from an empty rate.
        if(edInterest.getText().toString().equalsIgnoreCase(".")){
            edInterest.setError("Can't Enter Dot Only");
            edInterest.requestFocus();
            hasError = true;
        }
        else if(edInterest.getText().length() == 0){

            edInterest.setError("Enter Interest Rate");
            edInterest.requestFocus();

            hasError = true;
        }
        if(edSalary.getText().length()==0)
        {
            edSalary.setError("Enter Salary");
            edSalary.requestFocus();
            hasError = true;
        }
           // If error is not then step enter

           if(!hasError) {
               // The salary-based loan uses the new possible EMI (eligible EMI minus existing
               // EMI), not the raw salary.
               String newPossibleEmiEdit = edNewPossibleEmi.getText().toString().replaceAll(",", "");
               String emiRateEdit = edInterest.getText().toString();
               // Tenure is converted to months, so 20 years becomes "240".
               String emiPeriodEdit = String.valueOf(Integer.parseInt(edYear.getText().toString()) * 12);
               String propertyValueEdit = edPropertyValue.getText().toString().replaceAll(",", "");
               String LTVEdit = spPropertyPer.getText().toString();
               String documentValueEdit = edAgreementValue.getText().toString().replaceAll(",", "");
               String agreementPerEdit = spAgreementPer.getText().toString();
               resultLayout.setVisibility(View.VISIBLE);
               salaryAmount = Double.parseDouble(newPossibleEmiEdit);
               // Calculation
               propertyValue = Double.parseDouble(propertyValueEdit);
               propertyPer = Double.parseDouble(LTVEdit);
               agreementValue = Double.parseDouble(documentValueEdit);
               agreementPer = Double.parseDouble(agreementPerEdit);
               // Loan Based on Property
               propertyValue = propertyValue * propertyPer / 100.0;
               String propertyValueFormat = Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(propertyValue), "\u20B9");
               propBasedAmount = propertyValue;
               loanBasedOnProperty.setText("\u20B9" + propertyValueFormat);
               // Loan Based on Document
               agreementValue = agreementValue * agreementPer / 100.0;
               String agreementValueFormat = Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(agreementValue), "\u20B9");
               loanBasedOnAgreement.setText("\u20B9" + agreementValueFormat);
               agreementBasedAmount = agreementValue;
               // Get EMI per Lac

               emiPerLac_Value = emiUtility.getEmiamount("100000", emiPeriodEdit, emiRateEdit, "0");
               // If that EMI comes back "0" or empty, the salary-based and minimum loans are shown
               // as 0 and the EMI-per-lakh view keeps its previous text.
               if (emiPerLac_Value.equalsIgnoreCase("0") || emiPerLac_Value.length() == 0) {
                   loanBasedOnSalary.setText("\u20B9" + "0");
                   minimumLoan.setText("\u20B9" + "0");
               } else {
                   String emiPerLacFormat = Constant_CurrencyFormatDoller.dollerFormat(emiPerLac_Value, "\u20B9");
                   emiPerLac.setText("\u20B9" + emiPerLacFormat);
                   // Loan based on Salary
                   salaryAmount = salaryAmount * 100000.0;
                   salaryAmount = salaryAmount / Double.parseDouble(emiPerLac_Value);
                   String salaryBaseFormat = Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(salaryAmount), "\u20B9");
                   loanBasedOnSalary.setText("\u20B9" + salaryBaseFormat);
                   salaryBasedAmount = salaryAmount;
                   // finding minimum number
                   if (salaryBasedAmount <= agreementBasedAmount && salaryBasedAmount <= propBasedAmount) {
                       minimumLoan.setText("\u20B9" + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(salaryBasedAmount), "\u20B9"));
                   } else if (agreementBasedAmount <= salaryBasedAmount && agreementBasedAmount <= propBasedAmount) {
                       minimumLoan.setText("\u20B9" + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(agreementBasedAmount), "\u20B9"));
                   } else if (propBasedAmount <= salaryBasedAmount && propBasedAmount <= agreementBasedAmount) {
                       minimumLoan.setText("\u20B9" + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(propBasedAmount), "\u20B9"));
                   } else {
                       // With real numbers one of the three checks always matches, so this branch
                       // is reached only when a comparison cannot succeed, such as with NaN.
                       minimumLoan.setText("\u20B9" + Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(salaryBasedAmount), "\u20B9"));
                   }
               }
               // EMI CALCULATION FOR MINIMUM LOAN AMOUNT
               String minimumLoanAmount = minimumLoan.getText().toString().replace("\u20B9", "").trim();
               Utility_CalculateEMI calculateEMI = new Utility_CalculateEMI();
               String _emiAmount = "";

               _emiAmount = calculateEMI.getEmiamount(minimumLoanAmount, emiPeriodEdit, emiRateEdit, "0");
               _emiAmount = Constant_CurrencyFormatDoller.dollerFormat(_emiAmount, "\u20B9");
               // The EMI text ends with " )", which is stripped again when it is stored in the
               // model.
               tvEligibleEMI.setText("\u20B9" + _emiAmount + " )");
               // assign value to model
               historyModel = new Model_CheckEligiblity_History();

               // Salary and new possible EMI are stored with a rupee sign prefixed; the other
               // field values are stored as shown on screen.
               historyModel.setSalary("\u20B9" + edSalary.getText().toString());
               historyModel.setSalaryPer(spSalaryPer.getText().toString());
               historyModel.setEligibleEmi(edEligible.getText().toString());
               historyModel.setExistingEmi(edExisting.getText().toString());
               historyModel.setNewPossibleEmi("\u20B9" + edNewPossibleEmi.getText().toString());

               historyModel.setInterestRate(edInterest.getText().toString());
               historyModel.setYear(edYear.getText().toString());
               historyModel.setPropertyValue(edPropertyValue.getText().toString());
               historyModel.setPropertyPer(spPropertyPer.getText().toString());
               historyModel.setAgreementValue(edAgreementValue.getText().toString());
               historyModel.setAgreementPer(spAgreementPer.getText().toString());


               // Loan based
               historyModel.setLoanBasedOnSalary(loanBasedOnSalary.getText().toString());
               historyModel.setLoanBasedOnProperty(loanBasedOnProperty.getText().toString());
               historyModel.setLoanBasedOnAgreement(loanBasedOnAgreement.getText().toString());
               historyModel.setMinimum(minimumLoan.getText().toString());
               historyModel.setMinimumEMI(tvEligibleEMI.getText().toString().replace(")", ""));
               // Compare And Insert Values in log
               boolean isInsert = historyDb.CompareValues(historyModel);
               if (isInsert) {
                   historyDb.insertHistory(historyModel);
               }
               // Scroll to Bottom

               final Runnable r = new Runnable() {
                   public void run() {
                       scrollView.fullScroll(View.FOCUS_DOWN);

                   }
               };

               // Posted rather than run at once so the scroll happens after layout, when the newly
               // visible result area has its size.
               scrollView.post(r);
           }


    }

}
