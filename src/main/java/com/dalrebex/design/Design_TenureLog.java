/*
 * Shows the saved tenure calculations, read from DB_History under the screen name "Tenure", as a
 * list, and hands a picked entry back to Design_Fragment_MainActivity. A tap reads the entry's ID
 * from the tapped row and stores it, with the marker "TenureLogBtnPressed", in that activity's
 * static fields. It then closes this screen, so the opener has to read those fields once control
 * returns. The options menu clears every "Tenure" entry after a confirmation, then rebuilds the
 * list from the emptied table.
 */
package com.dalrebex.design;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.dalrebex.design.advance_emi.Adapter_AdvanceHistory;
import com.dalrebex.Databasehelper.DB_History;
import com.dalrebex.Fragment.Fragment_CalculateTenureActivity;
import com.dalrebex.Model.Model_History;
import com.dalrebex.R;

import java.util.ArrayList;

public class Design_TenureLog extends BaseActivity {

    ListView logListView;
    DB_History historyDb;
    Fragment_CalculateTenureActivity calculatorFragment;
    /**
     * Key that limits every DB_History read, count and delete in this class to tenure entries.
     */
    String screenName = "Tenure";
    /**
     * ID of the last tapped entry; it stays 0 until a row is tapped.
     */
    int selectedLogId = 0;
    TextView selectedIdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tenurelog);
        super.onCreate(savedInstanceState);
        calculatorFragment = new Fragment_CalculateTenureActivity();
        historyDb = new DB_History(this);
        loadAdView(getString(R.string.banner_calculatetenurelog));
        setTitle("Calculate Tenure History");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        logListView = (ListView)findViewById(R.id.tenurelog_lv_log);
        // Loaded once here; the list is only rebuilt again after a clear.
        ArrayList<Model_History> logList = historyDb.getAllLogData(screenName);
        logListView.setAdapter(new Adapter_AdvanceHistory(this, logList));
        logListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIdView = (TextView)view.findViewById(R.id.history_ID);
                // The ID is taken from the row's history_ID text, so each row must hold a plain
                // integer there; trim drops surrounding spaces, so " 12 " yields 12.
                selectedLogId = Integer.parseInt(selectedIdView.getText().toString().trim());
                // The static fields carry the choice back to the main activity, and finish() then
                // returns control to it.
                Design_Fragment_MainActivity.Log_id = Design_TenureLog.this.selectedLogId;
                Design_Fragment_MainActivity.Log_Screen_Name = "TenureLogBtnPressed";
                Design_TenureLog.this.finish();
            }
        });
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.common_option_menu, menu);
		menu.findItem(R.id.menu_clear_log).setTitle("Clear Tenure History");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_clear_log: {
				// Checking the count first means no confirmation is shown when there is nothing to
				// delete.
				if (historyDb.getCountOfScreenHistory(screenName) == 0) {
					Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
				} else {
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
							new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog)
					);
					builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle(
							"Confirm").setMessage(
							"Are you sure want to clear all logs?").setPositiveButton(
							"Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									historyDb.clearAllLog(screenName);
									// Queries again after the delete, so the list shows the
									// now-empty table instead of the rows loaded in onCreate.
									logListView.setAdapter(new Adapter_AdvanceHistory(Design_TenureLog.this, historyDb.getAllLogData(screenName)));
									Toast.makeText(Design_TenureLog.this.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("No", null).show();
				}
				// Returning true marks the item as handled; any other item falls through to the
				// superclass.
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
