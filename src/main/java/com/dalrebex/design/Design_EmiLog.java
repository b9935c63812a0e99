/*
 * Lists saved EMI history entries for the "Emi" screen from DB_History and lets the user pick one
 * or clear them all. Picking a row parses the ID shown in that row and stores it, with the marker
 * "EmiLogBtnPressed", in static fields of Design_Fragment_MainActivity, then closes this screen.
 * The choice therefore travels through shared static state rather than an activity result.
 * Clearing asks for confirmation and then reloads the list from the database.
 */
package com.dalrebex.design;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrebex.design.advance_emi.Adapter_AdvanceHistory;
import com.dalrebex.Databasehelper.DB_History;
import com.dalrebex.Model.Model_History;
import com.dalrebex.R;

import java.util.ArrayList;

public class Design_EmiLog extends BaseActivity {
    ListView logListView;
    TextView selectedIdView;
    /**
     * Holds the ID parsed from the most recently tapped row.
     */
    int selectedLogId = 0;
    DB_History historyDb;
    /**
     * Key that limits every history query, count and clear on this screen to EMI entries.
     */
    String screenName = "Emi";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emilog);
        super.onCreate(savedInstanceState);

        historyDb = new DB_History(this);
        loadAdView(getString(R.string.banner_calculateloanamountlog));
        setTitle(getResources().getString(R.string.title_activity__log));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        logListView = (ListView) findViewById(R.id.emilog_lv_log);

        ArrayList<Model_History> arrayHistory = historyDb.getAllLogData(screenName);
        logListView.setAdapter(new Adapter_AdvanceHistory(Design_EmiLog.this, arrayHistory));

        logListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedIdView = (TextView) view.findViewById(R.id.history_ID);

                // The record ID is taken from the tapped row's history_ID text view, trimmed and
                // parsed, rather than from the position or row id arguments.
                selectedLogId = Integer.parseInt(selectedIdView.getText().toString().trim());
                Design_Fragment_MainActivity.Log_id = selectedLogId;
                Design_Fragment_MainActivity.Log_Screen_Name = "EmiLogBtnPressed";
                // Closing here returns the user to the previous screen, which can then read the
                // static fields set above.
                finish();

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.common_option_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_clear_log);
        // The shared menu's clear item is relabeled for this screen; returning true lets the menu
        // be shown.
        menuItem.setTitle("Clear Emi History");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_clear_log:
                // With no entries for this screen only a toast appears; otherwise a confirmation
                // dialog comes first.
                if (historyDb.getCountOfScreenHistory(screenName) == 0) {
                    Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(new ContextThemeWrapper(Design_EmiLog.this, android.R.style.Theme_Holo_Light_Dialog))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Confirm")
                            .setMessage("Are you sure want to clear all logs?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    historyDb.clearAllLog(screenName);
                                    // After clearing, the list is rebuilt from the database with a
                                    // new adapter, so it shows whatever entries remain.
                                    ArrayList<Model_History> arrayHistory = historyDb.getAllLogData(screenName);
                                    logListView.setAdapter(new Adapter_AdvanceHistory(Design_EmiLog.this, arrayHistory));
                                    Toast.makeText(getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
                break;
            default:
                // Only the clear item is handled here and returns true; every other item goes to
                // the superclass.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
