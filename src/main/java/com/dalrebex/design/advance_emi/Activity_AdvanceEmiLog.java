/*
 * Shows the saved advance EMI calculation history for one screen key, and lets the user pick an
 * entry or clear them all. onCreate reads every log row for screenName from DB_HistoryAdvanceEMI
 * into Adapter_AdvanceHistory. Tapping a row parses the id text the adapter bound, stores it with
 * a marker string in static fields of ActivityCalculateAdvanceEmi, and finishes. The options menu
 * clears all rows for the same key after confirmation and rebinds the list from a fresh query.
 */
package com.dalrebex.design.advance_emi;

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

import com.dalrebex.Databasehelper.DB_HistoryAdvanceEMI;
import com.dalrebex.Model.Model_History;
import com.dalrebex.R;
import com.dalrebex.design.BaseActivity;

import java.util.ArrayList;

public class Activity_AdvanceEmiLog extends BaseActivity {
    ListView logListView;
    TextView selectedIdView;
    int selectedLogId = 0;
    /**
     * Key for every database call here: reading, counting and clearing only touch rows stored
     * under this screen name.
     */
    String screenName="ActivityAdvanceEMI";

    DB_HistoryAdvanceEMI historyDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emilog);
        super.onCreate(savedInstanceState);
        historyDb = new DB_HistoryAdvanceEMI(Activity_AdvanceEmiLog.this);
        loadAdView(getString(R.string.banner_calculateemilog));
        setTitle("Calculate EMI History");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        logListView = (ListView) findViewById(R.id.emilog_lv_log);

        // Loaded once here; the list changes again only when the clear action rebinds it.
        ArrayList<Model_History> list = historyDb.getAllLogData(screenName);
        Adapter_AdvanceHistory adapter = new Adapter_AdvanceHistory(Activity_AdvanceEmiLog.this, list);
        logListView.setAdapter(adapter);

        logListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIdView = (TextView) view.findViewById(R.id.history_ID);
                // The text comes from getHistoryID() in the adapter, e.g. id 17 is bound as "17"
                // and parses back to 17; trim strips surrounding whitespace first.
                selectedLogId = Integer.parseInt(selectedIdView.getText().toString().trim());
                // The chosen id is handed over through static fields rather than an intent, and
                // this activity then closes itself.
                ActivityCalculateAdvanceEmi.Log_id = selectedLogId;
                ActivityCalculateAdvanceEmi.Log_Screen_Name = "EmiLogBtnPressed";
                finish();
            }
        });
    }

    // inflate option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_option_menu, menu);
        // Reuses the shared menu resource and only renames its clear item for this screen.
        menu.findItem(R.id.menu_clear_log).setTitle("Clear Emi History");
        return true;
    }

    // option menu click listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_clear_log:
                // An empty history gets a toast instead of a confirmation dialog.
                if (historyDb.getCountOfScreenHistory(screenName) == 0)
                    Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                else {
                    AlertDialog.Builder deleteDialog = new AlertDialog.Builder(new ContextThemeWrapper(Activity_AdvanceEmiLog.this, android.R.style.Theme_Holo_Light_Dialog));
                    deleteDialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Confirm")
                            .setMessage("Are you sure want to clear all logs?")
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface di, int i) {
                                            historyDb.clearAllLog(screenName);
                                            // Re-querying after the delete and setting a new
                                            // adapter makes the list show what is left under this
                                            // screen key.
                                            ArrayList<Model_History> list = historyDb.getAllLogData(screenName);
                                            Adapter_AdvanceHistory adapter = new Adapter_AdvanceHistory(Activity_AdvanceEmiLog.this, list);
                                            logListView.setAdapter(adapter);
                                            Toast.makeText(getApplicationContext(),
                                                    "Cleared Successfully",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                    // A null listener on "No" just dismisses the dialog and leaves the history
                    // untouched.
                    deleteDialog.setNegativeButton("No", null).show();
                }

                // Returns true whether or not anything was cleared, so the click counts as
                // handled; other items fall through to the superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
