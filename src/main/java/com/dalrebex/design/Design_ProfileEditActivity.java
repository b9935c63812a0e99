/*
 * Lets the user create a new loan profile or edit a stored one, recalculating EMI, total repayment
 * and total interest as the amount, tenure and interest fields change. onCreate picks the mode
 * from the "LoanID" intent extra. The marker "saveLone" pre-fills fields from other intent extras;
 * any other value loads the matching row through DB_Helper and keeps that cursor for the save
 * step. Text watchers on the amount, tenure and interest fields call updateEmi, which also stores
 * the EMI in the emiAmount field that the save handler later writes. Saving first runs
 * validateInputs, then updates or inserts the row, returns RESULT_OK and finishes.
 */
package com.dalrebex.design;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.Databasehelper.DB_Helper;
import com.dalrebex.R;
import com.dalrebex.Utility.Utility_CalculateEMI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Design_ProfileEditActivity extends BaseActivity {
    /**
     * Form inputs found in init(). The amount and process fee hold comma-grouped text without a
     * symbol, while updateEmi writes the EMI and total interest with a currency-symbol prefix.
     */
    EditText emiEdit, loanDateEdit, emiDateEdit, totalInterestEdit, amountEdit, interestEdit,
                loanNameEdit, bankEdit, loanAccountEdit, processFeeEdit, tenureEdit;
    TextView totalRepaymentView;
    Button saveButton;
    /**
     * Start date for the next picker, filled by the date-field click handlers just before
     * DateDialog or DateDialog2 runs. The month is zero-based, as Calendar and DatePickerDialog
     * use it.
     */
    int day, month, year;
    /**
     * Values gathered by the save handler. emiAmount is set by updateEmi instead, and loanId holds
     * the raw "LoanID" extra.
     */
    String emiAmount,loanAmount,tenure,interestRate,loanName,bankName,loanAccountNo,processFee,totalInterest,loanDate,emiDate,loanId;
    /**
     * Parsed numbers from the last validateInputs run. Each becomes 0 when its field text is empty
     * after stripping.
     */
    Double amountValue=0.0, tenureValue=0.0, interestValue=0.0;
    boolean isLoaded=false;
    /**
     * Edit-mode row from getLoanDetails. It stays open on its first row so the save handler can
     * read "_id", and it is never assigned in create mode.
     */
    Cursor loanCursor;
    Utility_CalculateEMI calculator;
    InputMethodManager inputMethodManager;
    SharedPreferences preferences;
    SimpleDateFormat dateFormat;
    DB_Helper dbHelper;
    /**
     * Defaults used when no currency preference or stored row value replaces them. isAdvance is
     * sent only with a new profile.
     */
    String currencySymbol="₹", isAdvance="0";
    /**
     * Opens a picker at the stored day, month and year and writes the pick into the loan date
     * field as day/month/year without zero padding. The picker month is zero-based, so January
     * arrives as 0 and is written as 1.
     */
    public void DateDialog(){
        DatePickerDialog.OnDateSetListener listner=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int myear, int mmonth, int mdayOfMonth) {
                loanDateEdit.setText(mdayOfMonth+"/"+(mmonth+1)+"/"+myear);
            }
        };

        DatePickerDialog datePickerDialog=new DatePickerDialog(this,listner,year,month,day);
        datePickerDialog.show();
    }

    /**
     * Works the same as DateDialog but writes into the EMI date field.
     */
    public void DateDialog2(){
        DatePickerDialog.OnDateSetListener listner2=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int myyear, int mymonth, int mydayOfmonth) {
                emiDateEdit.setText(mydayOfmonth+"/"+(mymonth+1)+"/"+myyear);
            }
        };
        DatePickerDialog datePickerDialog2=new DatePickerDialog(this,listner2,year,month,day);
        datePickerDialog2.show();
    }

    /**
     * Must run after setContentView, because findViewById searches that layout. Every other method
     * relies on these references.
     */
    void init(){
        emiEdit=(EditText)findViewById(R.id.activity_profile_edit_ed_emi);
        loanDateEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_loandate);
        emiDateEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_emidate);
        totalInterestEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_total_interest);
        totalRepaymentView=(TextView) findViewById(R.id.activity_profile_edit_tv_total_repaymnet);
        amountEdit=(EditText) findViewById(R.id.activity_profile_eidit_ed_amount);
        interestEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_interest);
        loanNameEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_loanname);
        bankEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_bank);
        loanAccountEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_loanacno);
        processFeeEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_process_fee);
        tenureEdit=(EditText) findViewById(R.id.activity_profile_edit_ed_tenure);
        saveButton=(Button) findViewById(R.id.activity_prfile_ed_btn_edit);
    }
   @Override
    public void onCreate(Bundle savedInstanceState) {
       setContentView(R.layout.activity_profile_edit);
        super.onCreate(savedInstanceState);
       calculator=new Utility_CalculateEMI();
       loadAdView(getString(R.string.banner_savedprofilelog));

       init();

       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       dateFormat=new SimpleDateFormat("dd/MM/yyyy");

       // Prefixing "" turns a missing extra into the text "null". That text is not the create
       // marker, so it takes the edit branch.
       loanId=""+getIntent().getStringExtra("LoanID");

       // The "saveLone" marker, compared case-insensitively, means create mode. Any other value is
       // treated as a row id.
       if(loanId.equalsIgnoreCase("saveLone")){
          setTitle("Create Profile");

           // Only create mode reads the preference. "rupee" gives ₹, "doller" gives $, and any
           // other value or a missing key keeps the default ₹.
           preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
           /* Get Currency from shared Preferences */
           if(preferences.contains("Currency"))
           {
               String pref_currency=preferences.getString("Currency", "");

               if(pref_currency.equalsIgnoreCase("rupee")){
                   currencySymbol="₹";
               }else if(pref_currency.equalsIgnoreCase("doller")){
                   currencySymbol="$";
               }
           }
           fillFromIntent();

       }else{
           setTitle("Edit Profile");
           saveButton.setText("Edit");

           dbHelper=new DB_Helper(Design_ProfileEditActivity.this);
           // The cursor is moved to its first row and kept in loanCursor. Every field below, and
           // the later save, reads from that row.
           loanCursor=dbHelper.getLoanDetails(loanId);
           loanCursor.moveToFirst();

           // Edit mode takes the symbol stored with the row, not the preference. The save handler
           // writes that symbol as the last argument.
           currencySymbol=loanCursor.getString(loanCursor.getColumnIndex("CurrencyType"));

           // Caps the amount text, commas included, at 15 characters for $ and 14 for ₹. Any other
           // symbol sets no cap, and create mode sets none.
           if(currencySymbol.equalsIgnoreCase("$")) {
               amountEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
           }else if(currencySymbol.equalsIgnoreCase("₹")){
               amountEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(14)});
           }

           loanNameEdit.setText(loanCursor.getString(loanCursor.getColumnIndex("Loanname")));
           bankEdit.setText(loanCursor.getString(loanCursor.getColumnIndex("Bankname")));
           // Removes the parentheses the save handler wraps around the account number, so "
           // (12345)" loads back as "12345".
           loanAccountEdit.setText(loanCursor.getString(loanCursor.getColumnIndex("Loanacno")).replaceAll("\\(","").replaceAll("\\)","").trim());
           interestEdit.setText(loanCursor.getString(loanCursor.getColumnIndex("Interest")));
           tenureEdit.setText(loanCursor.getString(loanCursor.getColumnIndex("Tenure")));
           amountEdit.setText(Constant_CurrencyFormatDoller.dollerFormat(loanCursor.getString(loanCursor.getColumnIndex("Amount")),currencySymbol));
           // Strips both currency signs so that an empty stored fee leaves the field blank instead
           // of showing a formatted value.
           String pf_str=loanCursor.getString(loanCursor.getColumnIndex("Processfee")).replaceAll("₹","").replaceAll("\\$", "").trim();
           loanDateEdit.setText(loanCursor.getString(loanCursor.getColumnIndex("Loandate")));
           emiDateEdit.setText(loanCursor.getString(loanCursor.getColumnIndex("Emidate")));
           totalInterestEdit.setText(Constant_CurrencyFormatDoller.dollerFormat(loanCursor.getString(loanCursor.getColumnIndex("Totalinterest")),currencySymbol));
           if( pf_str.equalsIgnoreCase("")){
               processFeeEdit.setText("");
           }else{
               processFeeEdit.setText(Constant_CurrencyFormatDoller.dollerFormat(pf_str,currencySymbol));
           }
           // The stored EMI has its commas and $ removed and is reformatted for the row's
           // currency. Only the text before the first dot is kept, so the field shows no decimals.
           String emi_str=Constant_CurrencyFormatDoller.dollerFormat(loanCursor.getString(loanCursor.getColumnIndex("Emi")).replaceAll(",","").replaceAll("\\$", ""),currencySymbol).split("\\.")[0];
           emiEdit.setText(currencySymbol+" "+emi_str);
       }

        // Tenure is limited to three characters, so its value is at most 999.
        tenureEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(3)});
        // Puts the cursor at the end of each pre-filled field.
        loanNameEdit.setSelection(loanNameEdit.getText().length());
        amountEdit.setSelection(amountEdit.getText().length());
        bankEdit.setSelection(bankEdit.getText().length());
        loanAccountEdit.setSelection(loanAccountEdit.getText().length());
        tenureEdit.setSelection(tenureEdit.getText().length());
        interestEdit.setSelection(interestEdit.getText().length());
        processFeeEdit.setSelection(processFeeEdit.getText().length());
        /*Reformats the loan amount and recalculates the EMI while the user types*/
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips commas and both currency signs so the digits can be regrouped.
                String cleanString = amountEdit.getText().toString().replaceAll(",", "").replaceAll("\\$","").replaceAll("₹","").trim();
                if (cleanString.length() > 0) {
                    // The listener is removed before setText and added back afterwards. Without
                    // this, setText would call this same onTextChanged again and loop.
                    amountEdit.removeTextChangedListener(this);
                    String formatted = Constant_CurrencyFormatDoller.dollerFormat(cleanString,currencySymbol);
                    formatted = formatted.replaceAll("\\$","").replaceAll("₹","").trim();
                    amountEdit.setText(formatted);
                    amountEdit.addTextChangedListener(this);
                    // Keeps the cursor at the end of the regrouped text so typing continues after
                    // the last digit.
                    amountEdit.setSelection(formatted.length());
                } else {
                    // An empty amount clears the field with the listener detached. The cursor goes
                    // to position 0, the length of the empty string.
                    amountEdit.removeTextChangedListener(this);
                    amountEdit.setText("");
                    amountEdit.addTextChangedListener(this);
                    amountEdit.setSelection(cleanString.length());
                }
                // Runs on every change, but updateEmi returns early when the amount is empty, so
                // the EMI and totals keep their last values.
                updateEmi();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Regroups the process fee the same way as the amount, but does not recalculate the EMI.
        processFeeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cleanString=processFeeEdit.getText().toString().replaceAll(",","").replaceAll("\\$","").replaceAll("₹","").trim();
                if (cleanString.length() > 0) {
                    processFeeEdit.removeTextChangedListener(this);
                    String formatted = Constant_CurrencyFormatDoller.dollerFormat(cleanString,currencySymbol);
                    formatted = formatted.replaceAll("\\$","").replaceAll("₹","").trim();
                    processFeeEdit.setText(formatted);
                    processFeeEdit.addTextChangedListener(this);
                    processFeeEdit.setSelection(formatted.length());
                } else {
                    processFeeEdit.removeTextChangedListener(this);
                    processFeeEdit.setText("");
                    processFeeEdit.addTextChangedListener(this);
                    processFeeEdit.setSelection(cleanString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
       loanDateEdit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // If parsing fails, for example on an empty field, the date stays at the current
               // time and the picker opens on today. Unpadded text such as 5/3/yyyy still parses,
               // because SimpleDateFormat parsing accepts fewer digits than pattern letters when
               // fields are separated.
               Date date=new Date();

               try {
                   date = dateFormat.parse(loanDateEdit.getText()+"");
               } catch (ParseException e) {
                   e.printStackTrace();
               }
               Calendar calendar=Calendar.getInstance();
               calendar.setTime(date);
               day=calendar.get(Calendar.DAY_OF_MONTH);
               month=calendar.get(Calendar.MONTH);
               year=calendar.get(Calendar.YEAR);
               DateDialog();
           }
       });
       // Works the same as the loan date handler, but reads the EMI date and opens DateDialog2.
       emiDateEdit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Date date=new Date();
               try {
                   date=dateFormat.parse(emiDateEdit.getText()+"");
               } catch (ParseException e) {
                   e.printStackTrace();
               }
               Calendar calendar=Calendar.getInstance();
               calendar.setTime(date);
               day=calendar.get(Calendar.DAY_OF_MONTH);
               month=calendar.get(Calendar.MONTH);
               year=calendar.get(Calendar.YEAR);
               DateDialog2();
           }
       });
        // Tenure and interest changes only trigger a recalculation. Unlike the amount and fee,
        // they are not reformatted.
        tenureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateEmi();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        interestEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateEmi();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
       saveButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Hides the keyboard before validation, since validation may open date pickers for
               // empty date fields.
               inputMethodManager=(InputMethodManager) getSystemService(
                       Context.INPUT_METHOD_SERVICE);

               inputMethodManager.hideSoftInputFromWindow(
                       v.getWindowToken(), 0);
               if(validateInputs()) {
                   // Recomputes now so emiAmount matches the current inputs. Validation has
                   // already ruled out the empty and "." cases that make updateEmi skip.
                   updateEmi();
                   loanAmount = Constant_CurrencyFormatDoller.dollerFormat(amountEdit.getText().toString().trim(),currencySymbol);
                   interestRate = interestEdit.getText().toString().trim();
                   tenure = tenureEdit.getText().toString().trim();
                   loanName = loanNameEdit.getText().toString().trim();
                   bankName = bankEdit.getText().toString().trim();
                   loanAccountNo = loanAccountEdit.getText().toString().trim();
                   // A non-empty account number is stored as " (number)" with a leading space,
                   // e.g. "12345" becomes " (12345)". Edit mode strips the parentheses on load.
                   if(loanAccountNo.length()!=0){
                       loanAccountNo=" ("+loanAccountNo+")";
                   }
                   String pf_str=processFeeEdit.getText().toString().trim();
                   // An empty fee is stored as "0" instead of being passed through the formatter.
                   if(pf_str.length()==0){
                       processFee = "0";
                   }else{
                       processFee = Constant_CurrencyFormatDoller.dollerFormat(pf_str,currencySymbol);
                   }
                   totalInterest = Constant_CurrencyFormatDoller.dollerFormat(totalInterestEdit.getText().toString().replaceAll("\\$","").replaceAll("\\u20B9","").replaceAll(" ",""),currencySymbol);
                   loanDate = loanDateEdit.getText().toString().trim();
                   emiDate = emiDateEdit.getText().toString().trim();

                   //to update profile
                    DB_Helper dbHelper = new DB_Helper(Design_ProfileEditActivity.this);
                   // Edit mode updates the row whose _id is read from loanCursor, still on the
                   // first row loaded in onCreate; the local dbHelper here shadows the field.
                   // Money values are stored as the symbol, a space, then the formatted number.
                   if(!loanId.equalsIgnoreCase("saveLone")){
                       int id=Integer.parseInt(loanCursor.getString(loanCursor.getColumnIndex("_id")));
                       dbHelper.addLoanEdit(id, (currencySymbol+" "+emiAmount), (currencySymbol+" "+loanAmount), tenure, interestRate, loanName, bankName, loanAccountNo, (currencySymbol+" "+processFee), (currencySymbol+" "+totalInterest), loanDate, emiDate, currencySymbol);
                        Toast.makeText(getBaseContext(), "Loan details update successfully ", Toast.LENGTH_LONG).show();

                   }



                   //to add new profile
                   if (loanId.equalsIgnoreCase("saveLone")) {
                       // Create mode inserts a new row and is the only path that passes isAdvance.
                       dbHelper.addLoanSave((currencySymbol+" "+emiAmount), (currencySymbol+" "+loanAmount), tenure, interestRate, loanName, bankName, loanAccountNo, (currencySymbol+" "+processFee), (currencySymbol+" "+totalInterest), loanDate, emiDate, currencySymbol, isAdvance);
                       Toast.makeText(getBaseContext(), "Loan details save successfully ", Toast.LENGTH_LONG).show();
                   }
                   // Returns RESULT_OK with a "result" extra holding the
                   // Design_LoanDetailsActivity class object, then closes the screen.
                   Intent i = new Intent();
                   i.putExtra("result", Design_LoanDetailsActivity.class);
                   setResult(RESULT_OK, i);
                   finish();
               }
           }
       });
    }
    /**
     * Recalculates the EMI, total payable and total interest from the amount, tenure and interest
     * fields, writes them to the screen and sets emiAmount for saving. It does nothing unless all
     * three fields are non-empty and none is exactly ".".
     */
    void updateEmi() {
        if (!TextUtils.isEmpty(interestEdit.getText()) && !TextUtils.isEmpty(tenureEdit.getText()) && !TextUtils.isEmpty(clearFormet(amountEdit.getText().toString()))) {
            if (!interestEdit.getText().toString().equalsIgnoreCase(".") && !tenureEdit.getText().toString().equalsIgnoreCase(".") && !amountEdit.getText().toString().equalsIgnoreCase(".") ) {
                // The calculator's string result is parsed and turned back into a string, which
                // normalises it, e.g. "1234.50" becomes "1234.5", before formatting for the
                // current currency. The amount is passed with its commas still in it.
                emiAmount =Constant_CurrencyFormatDoller.dollerFormat(String.valueOf(Double.parseDouble(calculator.getEmiamount(amountEdit.getText().toString(), tenureEdit.getText().toString(), interestEdit.getText().toString(), "0"))),currencySymbol);
                // Read from the same calculator instance right after getEmiamount. The repayment
                // view shows it trimmed but unrounded, while the interest below uses the rounded
                // value.
                String totalPayable = calculator.getTotalPayable();
                totalPayable = totalPayable.trim();
                long tot_pay=Math.round(Double.parseDouble(totalPayable.trim()));
                // Total interest is the rounded total payable minus the principal, with commas
                // removed, rounded again. For example, total "112345.6" rounds to 112346; minus
                // amount "100,000" gives 12346, and minus "1,00,000.50" gives 12346 (12345.5).
                long tot_interest=Math.round(tot_pay-Double.parseDouble(amountEdit.getText().toString().replaceAll(",","").trim()));
                emiEdit.setText(currencySymbol+" "+emiAmount);
                totalRepaymentView.setText(currencySymbol + " "+totalPayable);
                totalInterestEdit.setText(currencySymbol+" "+tot_interest);
            }
        }
    }

    /**
     * Create mode only. Pre-fills the amount, interest, tenure, EMI, total interest and process
     * fee from intent extras, leaving the name, bank, account and dates for the user. The watchers
     * are attached later in onCreate, so these setText calls neither regroup nor recalculate.
     */
    void fillFromIntent(){
       amountEdit.setText(getIntent().getStringExtra("loanAmount"));
        interestEdit.setText(getIntent().getStringExtra("interestRate"));
        tenureEdit.setText(getIntent().getStringExtra("tenure"));
        emiEdit.setText(getIntent().getStringExtra("emi"));
        totalInterestEdit.setText(getIntent().getStringExtra("totalInterest"));
        // isAdvance is replaced by the extra, and only addLoanSave uses it.
        isAdvance=getIntent().getStringExtra("isAdvance");
        processFeeEdit.setText(getIntent().getStringExtra("processingfees"));
        saveButton.setText("Save");
    }
    /**
     * Checks every field instead of stopping at the first error, so several errors can show at
     * once. Each failure sets an error and requests focus, so the last failing field in order
     * (loan date, EMI date, name, amount, tenure, interest) keeps the focus. Returns true only
     * when none fail.
     */
    boolean validateInputs(){
        boolean isValid=true;

        if(loanDateEdit.getText().toString().equalsIgnoreCase("")){
            loanDateEdit.setError("Select loan date");
            loanDateEdit.isFocusable();
            loanDateEdit.requestFocus();
            // An empty date also opens its picker by running the field's click handler. If both
            // dates are empty, both pickers open.
            loanDateEdit.callOnClick();
            isValid=false;
        }
        if(emiDateEdit.getText().toString().equalsIgnoreCase("")){
            emiDateEdit.setError("Select EMI date");
            emiDateEdit.isFocusable();
            emiDateEdit.requestFocus();
            emiDateEdit.callOnClick();
            isValid=false;
        }
        if (loanNameEdit.getText().toString().equalsIgnoreCase("")) {
            loanNameEdit.setError("Select loan name");
            loanNameEdit.isFocusable();
            loanNameEdit.requestFocus();
            isValid=false;
        }

        if (TextUtils.isEmpty(clearFormet(amountEdit.getText().toString()))) {
            amountEdit.setError("Enter Loan Amount");
            amountEdit.isFocusable();
            amountEdit.requestFocus();
            isValid=false;
        }
        else{
            if(amountEdit.getText().toString().equalsIgnoreCase(".")){
                amountEdit.setError("Enter valid value");
                amountEdit.isFocusable();
                amountEdit.requestFocus();
                isValid=false;
            }else {
                // Grouping commas are removed before parsing, so "1,00,000" gives 100000.0. Zero
                // or a negative value fails.
                String amount_str=amountEdit.getText().toString().replaceAll(",", "");
              amountValue =amount_str.equalsIgnoreCase("")?0:Double.parseDouble(amount_str);
               if (amountValue <=0) {
                    amountEdit.setError("Enter the value more than zero");
                    amountEdit.isFocusable();
                    amountEdit.requestFocus();
                    isValid=false;
                }


            }
        }
        if (TextUtils.isEmpty(tenureEdit.getText())) {

            tenureEdit.setError("Enter Tenure");
            tenureEdit.isFocusable();
            tenureEdit.requestFocus();
            isValid=false;
        }
        else{
            if(tenureEdit.getText().toString().equalsIgnoreCase(".")){

                tenureEdit.setError("Enter valid value");
                tenureEdit.isFocusable();
                tenureEdit.requestFocus();
                isValid=false;
            }
            else
            {

                String tenure_str=tenureEdit.getText().toString();
                // Tenure is parsed as a double, so a decimal tenure such as "1.5" passes this
                // check.
                tenureValue = tenure_str.equalsIgnoreCase("")?0:Double.parseDouble(tenure_str);
                if(tenureValue<=0){

                    tenureEdit.setError("Enter the value greater than zero");
                    tenureEdit.isFocusable();
                    tenureEdit.requestFocus();
                    isValid=false;
                }

            }
        }
        if (TextUtils.isEmpty(interestEdit.getText())) {
            interestEdit.setError("Enter Interest Rate");
            interestEdit.isFocusable();
            interestEdit.requestFocus();
            isValid=false;
        }
        else{
            if(interestEdit.getText().toString().equalsIgnoreCase(".")){

                interestEdit.setError("Enter valid value");
                interestEdit.isFocusable();
                interestEdit.requestFocus();
                isValid=false;
            }else {

                String interestRate_str=interestEdit.getText().toString();
                // The only numeric check on the rate is that it is above zero.
                interestValue =interestRate_str.equalsIgnoreCase("")?0:Double.parseDouble(interestRate_str);
                if (interestValue <= 0) {

                    interestEdit.setError("Enter the value between 0 to 100");
                    interestEdit.isFocusable();
                    interestEdit.requestFocus();
                    isValid=false;
                }
            }
        }
        return isValid;
    }


}
