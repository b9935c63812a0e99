/*
 * Lists saved eligibility-history rows from DB_CheckEligiblity_History and passes a tapped row's
 * id back to Design_Check_Eligiblity through that class's static fields, then closes this screen.
 * onCreate opens the database helper, binds a cursor over all rows to the list through a
 * SimpleCursorAdapter, and registers the tap handler. The options menu can clear the history after
 * a confirmation, and the list is then rebound to a new cursor. The helper and the list's current
 * cursor stay open for the activity's lifetime and are closed in onDestroy.
 */
package com.dalrebex.design;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.dalrebex.Databasehelper.DB_CheckEligiblity_History;
import com.dalrebex.R;

public class Design_CheckEligiblity_Log extends BaseActivity {

    // Variables
    ListView logList;

    /**
     * Opened in onCreate and used by the tap, menu and clear handlers; closed in onDestroy.
     */
    DB_CheckEligiblity_History historyDb;
    TextView selectedIdView;

    /**
     * Stays 0 until a row is tapped; it is then set from that row's id text.
     */
    int selectedLogId = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set layout
        setContentView(R.layout.activity_design_check_eligiblity__log);
        super.onCreate(savedInstanceState);

        // Initializing actionbar
        setTitle("Eligiblity History");

        //Set Orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Find Views by id's
        logList = findViewById(R.id.activity_eligible_lv_log);


        historyDb = new DB_CheckEligiblity_History(this);

        //Initialize Banner
        loadAdView(getString(R.string.banner_calculateemilog));

        // The adapter keeps this cursor open while the list shows it, so it is not closed here;
        // onDestroy or the clear handler closes it.
        Cursor cursor = historyDb.getAllLogData();

        // Each column name is bound to the view id at the same index in toField, so the two arrays
        // must keep the same order and length. SimpleCursorAdapter also requires the cursor to
        // have an "_id" column.
        String[] fromField = {"_id", "Salary", "NewPossibleEmi", "Minimum"};
        int[] toField = {R.id.eligible_history_ID, R.id.activity_eligiblelog_tv_salary, R.id.activity_eligiblelog_tv_new_possible_emi, R.id.activity_eligiblelog_tv_minimum};

        SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.list_check_eligiblity_log, cursor, fromField, toField, 0);

        logList.setAdapter(adapter);

//         When Click on ListItem
        logList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Get Selected Items
                selectedIdView = (TextView) view.findViewById(R.id.eligible_history_ID);

                // Set into variables
                selectedLogId = Integer.parseInt(selectedIdView.getText().toString().trim());

                // The id comes from the text of the row's ID view, so parseInt throws if that text
                // is empty or not an integer. The id and the button marker are handed over in
                // static fields, and finish() then closes this list.
                Design_Check_Eligiblity.LogID = selectedLogId;
                Design_Check_Eligiblity._btnType = "EligibleLogBtnPressed";

                Design_CheckEligiblity_Log.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common_option_menu, menu);
        // The menu resource is shared, so only this screen's clear item is retitled here.
        menu.findItem(R.id.menu_clear_log).setTitle("Clear Check Eligiblity History");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        int menuId = item.getItemId();

        if (menuId == R.id.menu_clear_log) {
            // A max id of 0 is taken to mean the table is empty, so a toast is shown instead of
            // the confirmation dialog.
            if (historyDb.getMaxID() == 0) {
                Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder clearDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));

                clearDialog.setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Confirm")
                        .setMessage("Are you sure want to clear all logs?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Rows are deleted before the table is queried again, so the new
                                // cursor holds the cleared table.
                                historyDb.clearAllLog();


//                              Refresh Listview
                                Cursor cursor = historyDb.getAllLogData();
                                String[] fromField = {"_id", "Salary", "NewPossibleEmi", "Minimum"};
                                int[] toField = {R.id.eligible_history_ID, R.id.activity_eligiblelog_tv_salary, R.id.activity_eligiblelog_tv_new_possible_emi, R.id.activity_eligiblelog_tv_minimum};
                                SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.list_check_eligiblity_log, cursor, fromField, toField, 0);

                                // A fresh adapter over a new cursor makes the list show the
                                // cleared table; the old adapter's cursor is closed first.
                                ((SimpleCursorAdapter) logList.getAdapter()).getCursor().close();
                                logList.setAdapter(adapter);
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();

            }
        } else
            return super.onOptionsItemSelected(item);

        // The clear item counts as handled even when only a toast or the dialog was shown.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Closes the list's cursor and the database helper.
        ((SimpleCursorAdapter) logList.getAdapter()).getCursor().close();
        // The list's cursor is closed before the helper that produced it.
        historyDb.close();
        super.onDestroy();
    }
}
