/*
 * Lists the saved "Interest" rows from DB_History and hands a tapped row's id back to the main
 * screen. A tap reads the id from the row view, stores it with the "InterestLogBtnPressed" tag in
 * Design_Fragment_MainActivity's static fields, and finishes. The main screen's onResume then
 * selects the ROI tab. The options menu clears the rows after confirmation and rebuilds the list.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dalrebex.design.advance_emi.Adapter_AdvanceHistory;
import com.dalrebex.Databasehelper.DB_History;
import com.dalrebex.Model.Model_History;
import com.dalrebex.R;

import java.util.ArrayList;

public class Design_InterestLog extends BaseActivity {

    ListView logListView;
    TextView historyIdView;
    DB_History historyDb;
    /**
     * Screen key passed to every DB_History call here, so loading, counting and clearing all touch
     * the same rows.
     */
    String logType = "Interest";
    int selectedLogId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_interestlog);
        super.onCreate(savedInstanceState);
        historyDb = new DB_History(this);
        loadAdView(getString(R.string.banner_calculateinterestlog));
        setTitle("Calculate ROI History");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        logListView = (ListView) findViewById(R.id.interestlog_lv_log);
        ArrayList<Model_History> interestHistory = historyDb.getAllLogData(logType);
        Adapter_AdvanceHistory listAdapter = new Adapter_AdvanceHistory(this, interestHistory);
        logListView.setAdapter(listAdapter);
        logListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id comes from the row's history_ID text rather than from the position
                // argument. The text is trimmed and must parse as an integer.
                historyIdView = (TextView) view.findViewById(R.id.history_ID);
                selectedLogId = Integer.parseInt(historyIdView.getText().toString().trim());
                Design_Fragment_MainActivity.Log_id =selectedLogId;
                // This tag is matched in the main screen's onResume, which selects page 3 and
                // copies Log_id into its id field.
                Design_Fragment_MainActivity.Log_Screen_Name ="InterestLogBtnPressed";
                finish();//finishing activity
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_option_menu, menu);
        menu.findItem(R.id.menu_clear_log).setTitle("Clear ROI History");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_clear_log:
                // An empty log gets a toast instead of a confirmation dialog.
                if (historyDb.getCountOfScreenHistory(logType) == 0) {
                    Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog))
                            .setIcon(android.R.drawable.ic_dialog_alert).setTitle("Confirm").setMessage("Are you sure want to clear all logs?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After clearing, the list is re-queried and given a new adapter so it
                            // shows the now-empty history.
                            historyDb.clearAllLog(logType);
                            ArrayList<Model_History> refreshInterestHistory = historyDb.getAllLogData(logType);
                            Adapter_AdvanceHistory refreshInterestlogadapter = new Adapter_AdvanceHistory(Design_InterestLog.this, refreshInterestHistory);
                            logListView.setAdapter(refreshInterestlogadapter);
                            Toast.makeText(getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("No", null).show();
                }
                return true;
            default:
                // Any other menu item falls through to the base handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
