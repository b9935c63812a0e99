/*
 * Lists every saved loan and shows totals across all of them: principal, EMI, interest paid,
 * principal paid, amount paid and amount outstanding. loadView opens a cursor on the loan table,
 * binds it to the list through a SimpleCursorAdapter and walks it once, calling loanPaidCalculator
 * per row to add each loan to shared total fields. A tap opens the loan's details, a long press
 * records the loan id that the context menu's delete then removes, and onPause and onResume keep
 * the scroll position across reloads. The display currency comes from the "Currency" preference
 * read in onCreate.
 */
package com.dalrebex.design;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.dalrebex.Databasehelper.DB_Helper;
import com.dalrebex.R;

import java.util.Date;

public class Design_ProfileActivity extends BaseActivity{

    TextView emi, interestpaid, principalpaid, amountpaid, outstandingamount, txt_no_records, loan_amt;
    ListView listview;

    DB_Helper dbHelper;
    /**
     * Kept open after loadView returns, because the list adapter reads rows from it while they are
     * displayed.
     */
    Cursor cursor;
    SharedPreferences sharedPreferences;

    double loan_total = 0;

    int noOfYear = 0;
    String currency = "₹";
    String firstEmiDate;

    String selectedLoanId;
    double loanAmount = 0;
    double Emi = 0;
    double totalInterestPaid = 0;
    double principlepaid = 0;
    double totalAmountPaid = 0;

    int scrollPosition;
    /**
     * The scroll offset saved in onPause and restored by loadView after the list is rebuilt.
     */
    int position = 0;

    public void init() {
        loan_amt = (TextView) findViewById(R.id.tvLoanAmount);
        emi = (TextView) findViewById(R.id.tvEMI);
        interestpaid = (TextView) findViewById(R.id.tvInterestPaid);
        principalpaid = (TextView) findViewById(R.id.tvPrincipalPaid);
        amountpaid = (TextView) findViewById(R.id.tvAmountPaid);
        outstandingamount = (TextView) findViewById(R.id.tvOutStandingAmount);
        txt_no_records = (TextView) findViewById(R.id.profile_tv_norecord);
        listview = (ListView) findViewById(R.id.profile_listview);
    }

    SimpleCursorAdapter adapter;

    public void loadView() {

        // The list is given a new cursor below, so the last load's cursor and helper are closed.
        if (cursor != null) {
            cursor.close();
            dbHelper.close();
        }
        dbHelper = new DB_Helper(this);
        cursor = dbHelper.getLoanDetailList();
        // Each column here is shown in the view at the same index of toViewsIds, so both arrays
        // must stay in the same order and length.
        String[] fromFieldNames = new String[]{"_id", "Loanname", "Emi", "Amount", "Loanacno", "CurrencyType"};
        int[] toViewsIds = new int[]{R.id.profile_list_design_tv_id, R.id.profile_list_design_tv_loan_name,
                R.id.activity_loan_profile_tv_emi, R.id.activity_loan_profile_tv_amount,
                R.id.profile_list_design_tv_account_no, R.id.activity_profile_currecny_type};
        adapter = new SimpleCursorAdapter(getApplicationContext(),
                R.layout.list_profile_design, cursor,
                fromFieldNames, toViewsIds, 0);

        // The totals are reset before each pass, because loanPaidCalculator only adds to them and
        // loadView runs on every resume and after each delete.
        if (cursor.getCount() != 0) {
            loanAmount = 0;
            Emi = 0;
            totalInterestPaid = 0;
            principlepaid = 0;
            totalAmountPaid = 0;


            cursor.moveToFirst();
            do {
                firstEmiDate = cursor.getString(cursor.getColumnIndex("Emidate"));
                double emi_amt = Double.parseDouble(clearFormet(cursor.getString(cursor.getColumnIndex("Emi"))));
                double int_rate = Double.parseDouble(clearFormet(cursor.getString(cursor.getColumnIndex("Interest"))));
                double principal_amt = Double.parseDouble(clearFormet(cursor.getString(cursor.getColumnIndex("Amount"))));
                double tenure_months = Double.parseDouble(clearFormet(cursor.getString(cursor.getColumnIndex("Tenure"))));
                // Sums each loan's full-term repayment, for example 12 × 8884.88 = 106618.56.
                totalAmountPaid = totalAmountPaid + (tenure_months * emi_amt);


                String[] parts_emi1 = firstEmiDate.split("/");
                // The stored day/month/year date is reordered to month/day/year for the
                // Date(String) constructor before monthsSince counts the months.
                double month_elapsed = monthsSince(new Date(parts_emi1[1] + "/" + parts_emi1[0] + "/" + parts_emi1[2]));
                // This adds the loan to every total, so it must be called exactly once per row in
                // each pass. A loan past its tenure counts only its own EMIs.
                loanPaidCalculator(principal_amt, int_rate, emi_amt, Math.min(month_elapsed, tenure_months - 1));

            } while (cursor.moveToNext());
            // Set once the loop is done: the list's selection moves the cursor that the loop walks.
            listview.setAdapter(adapter);
        }

        // With no rows the list is hidden, its adapter removed and every total shown as zero in
        // the chosen currency.
        if (cursor.getCount() == 0) {
            txt_no_records.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            listview.setAdapter(null);
            loan_amt.setText(formatCurrency(0, currency));
            emi.setText(formatCurrency(0, currency));
            interestpaid.setText(formatCurrency(0, currency));
            principalpaid.setText(formatCurrency(0, currency));
            amountpaid.setText(formatCurrency(0, currency));
            outstandingamount.setText(formatCurrency(0, currency));
        } else {
            txt_no_records.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            loan_amt.setText(formatCurrency(loanAmount, currency));
            emi.setText(formatCurrency(Emi, currency));
            interestpaid.setText(formatCurrency(totalInterestPaid, currency));
            principalpaid.setText(formatCurrency(principlepaid, currency));
            amountpaid.setText(formatCurrency(principlepaid + totalInterestPaid, currency));
            // Outstanding is total principal minus principal paid across all loans, for example
            // 250000 - 70000 = 180000.
            outstandingamount.setText(formatCurrency((loanAmount - principlepaid), currency));
        }
        // Restores the position from onPause, so reloading after a delete or on return does not
        // jump back to the top.
        listview.setSelectionFromTop(scrollPosition, 0);

        // Long presses on the list open the context menu built in onCreateContextMenu.
        registerForContextMenu(listview);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loan id is read from the row's bound "_id" view, not from the position, so
                // it matches the database row.
                TextView loanIdView = (TextView) view.findViewById(R.id.profile_list_design_tv_id);
                String loanId = loanIdView.getText().toString();

                Intent intent = new Intent(Design_ProfileActivity.this, Design_LoanDetailsActivity.class);
                intent.putExtra("LoanID", loanId);

                startActivity(intent);
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                TextView loanIdView = (TextView) view.findViewById(R.id.profile_list_design_tv_id);
                selectedLoanId = loanIdView.getText().toString();

                // Returning false leaves the long press unconsumed, so the context menu still
                // opens after selectedLoanId is recorded.
                return false;
            }
        });


    }// End of Load View

    // Adds one loan to the totals and sums interest and principal paid over the elapsed EMIs
    public void loanPaidCalculator(Double principal_amt, Double int_rate, Double emi_amt, double max_emi) {

        double int_per_month = int_rate / (12 * 100);
        double remaing_ammount = principal_amt;

        Emi += emi_amt;
        loanAmount += principal_amt;

        // max_emi is a double, so a value of 2.0 runs the loop three times; unlike the details
        // screen the exact EMI is used, so 0.01 monthly on 100000 with an EMI of 8884.88 gives
        // 1000 interest and 7884.88 principal.
        for (int i = 0; i <= max_emi; i++) {
            double emi_princ = Math.round(((int_per_month * remaing_ammount) * 100) / 100);
            totalInterestPaid = totalInterestPaid + emi_princ;
            emi_princ = emi_amt - emi_princ;
            principlepaid = principlepaid + emi_princ;
            remaing_ammount = remaing_ammount - emi_princ;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        new AlertDialog.Builder(Design_ProfileActivity.this, android.R.style.Theme_Holo_Light_Dialog)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Confirm")
                .setMessage("Are you sure want to delete this profile?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Deletes the row whose id was recorded by the last long press, then
                        // loadView rebuilds the list and totals.
                        dbHelper.removeFavorite(selectedLoanId);
                        loadView();
                    }
                }).setNegativeButton("No", null)

                .show();
        // The dialog is non-blocking, so this returns before the user answers, and deletion
        // happens only on "Yes".
        return super.onContextItemSelected(item);

    }// End of Context Menu Click

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile);
        super.onCreate(savedInstanceState);
        init();
        loadAdView(getString(R.string.banner_savedprofile));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        init();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // "rupee" selects ₹ and "doller" selects $; any other stored value keeps the default ₹.
        if (sharedPreferences.contains("Currency")) {
            String currencyType = sharedPreferences.getString("Currency", "");
            if (currencyType.equalsIgnoreCase("rupee")) {
                currency = "₹";
            } else if (currencyType.equalsIgnoreCase("doller")) {
                currency = "$";
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info;
        try {
            info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException e) {
            return;
        }
        // Only this one item is added, so any selection reaching onContextItemSelected is treated
        // as a delete request.
        menu.add("Delete profile ");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_profile) {
            Intent intent = new Intent(Design_ProfileActivity.this, Design_ProfileEditActivity.class);
            // The marker value "saveLone" is passed instead of a row id, with blank loan fields
            // and the current display currency.
            intent.putExtra("LoanID", "saveLone");
            intent.putExtra("loanAmount", "");
            intent.putExtra("interestRate", "");
            intent.putExtra("tenure", "");
            intent.putExtra("emi", "");
            intent.putExtra("totalInterest", "");
            intent.putExtra("strCurrency", currency);
            intent.putExtra("isAdvance", "0");
            intent.putExtra("processingfees", "");
            startActivity(intent);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so the next loadView, run from onResume, can scroll back to the same row.
        scrollPosition = listview.getFirstVisiblePosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so loans added, edited or deleted on other screens show up in
        // the list and the totals.
        loadView();
    }
}
