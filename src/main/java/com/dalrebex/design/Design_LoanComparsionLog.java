/*
 * Shows the loan comparison log through a SimpleCursorAdapter and hands a tapped row's id back to
 * the main screen. The adapter binds each name in cursorColumns to the view at the same index in
 * viewIds. A tap reads the id from the bound _id view, stores it with the "CompareLogBtnPressed"
 * tag and finishes, so the main screen's onResume opens the Compare tab. Confirming a clear swaps
 * in an adapter over a new cursor, and onDestroy closes whichever cursor is current.
 */
package com.dalrebex.design;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrebex.Databasehelper.DB_LoanComparsionLog;
import com.dalrebex.R;

public class Design_LoanComparsionLog extends BaseActivity {

    ListView logListView;
    DB_LoanComparsionLog loanLogDb;
    String cursorColumns[];
    int viewIds[];
    TextView selectedIdView;
    int selectedLogId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loancomparsionlog);
        super.onCreate(savedInstanceState);
        loanLogDb = new DB_LoanComparsionLog(this);
        loadAdView(getString(R.string.banner_calculateinterestlog));
        setTitle("Calculate Loan History");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        logListView = (ListView) findViewById(R.id.loanComparsion_ll_log);
        // CursorAdapter needs an _id column. This order must match viewIds one to one; for
        // example, Interest1 lands in listloancomparsion_tv_intrest1log.
        cursorColumns = new String[]{
                "_id",
                "Amount1",
                "Amount2",
                "Interest1",
                "Interest2",
                "Tenure1",
                "Tenure2"};
        viewIds = new int[]{
                R.id.LogLoanComparsion_ID,
                R.id.listloancomaprsion_tv_amount1log,
                R.id.listloancomaprsion_tv_amount2log,
                R.id.listloancomparsion_tv_intrest1log,
                R.id.listloancomparsion_tv_intrest2log,
                R.id.listloancomparsion_tv_tenure1log,
                R.id.listloancomparsion_tv_tenure2log};
        // Flag 0 registers no content observer, so the list does not update by itself when the
        // table changes. The clear handler builds a new adapter instead.
        SimpleCursorAdapter simpleCursorAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.list_loancomparsionlog, loanLogDb.getAllLogData(), cursorColumns, viewIds, 0);
        logListView.setAdapter(simpleCursorAdapter);
        logListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the text of the view bound to _id, not from the id argument.
                // It must parse as an integer after trimming.
                selectedIdView = (TextView) view.findViewById(R.id.LogLoanComparsion_ID);
                selectedLogId = Integer.parseInt(selectedIdView.getText().toString().trim());
                Design_Fragment_MainActivity.Log_id =selectedLogId;
                // Matched in the main screen's onResume, which selects page 4 and copies Log_id
                // into its id field.
                Design_Fragment_MainActivity.Log_Screen_Name ="CompareLogBtnPressed";
                finish();//finishing activity
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_option_menu, menu);
        menu.findItem(R.id.menu_clear_log).setTitle("Clear Loan Compare History");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_clear_log:
                // An empty table gets a toast instead of a confirmation dialog.
                if (loanLogDb.getCountOfLoanComparsiontLog() == 0) {
                    Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog))
                            .setIcon(android.R.drawable.ic_dialog_alert).setTitle("Confirm").setMessage("Are you sure want to clear all logs?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loanLogDb.clearAllLog();
                            // A fresh cursor and adapter make the list reflect the cleared table; the
                            // old adapter's cursor is closed first.
                            ((SimpleCursorAdapter) logListView.getAdapter()).getCursor().close();
                            logListView.setAdapter(new SimpleCursorAdapter(getApplicationContext(), R.layout.list_loancomparsionlog, loanLogDb.getAllLogData(), cursorColumns, viewIds, 0));
                            Toast.makeText(getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("No", null).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Closes the cursor of the adapter in place at destruction. After a clear, that is the newest
     * cursor, since the previous one was closed when it was replaced.
     */
    @Override
    protected void onDestroy() {
        ((SimpleCursorAdapter) logListView.getAdapter()).getCursor().close();
        super.onDestroy();
    }
}
