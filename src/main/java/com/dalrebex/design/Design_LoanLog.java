/*
 * Lists the saved history entries of the "LoanAmount" screen type and lets the user pick one or
 * clear them all. A tap reads the entry's id from the row view, puts it in static fields of
 * Design_Fragment_MainActivity and finishes, so the choice reaches that screen through shared
 * static state rather than an activity result. The options menu clears every entry of this type
 * after the user confirms and then rebuilds the list from a new query.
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

public class Design_LoanLog extends BaseActivity {

    ListView listview;
    TextView history_ID;


    DB_History dbHistory;
    /**
     * Every history query and the clear action use this key, so only entries of this screen type
     * are shown or deleted.
     */
    String Screen_Type = "LoanAmount";
    int Log_Id=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loanlog);
        super.onCreate(savedInstanceState);

        dbHistory = new DB_History(this);
        loadAdView(getString(R.string.banner_calculateloanamountlog));
        setTitle("Calculate Principal History");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        listview = (ListView) findViewById(R.id.list_loanlog);

        ArrayList<Model_History> historyList = dbHistory.getAllLogData(Screen_Type);
        Adapter_AdvanceHistory adapter_history = new Adapter_AdvanceHistory(Design_LoanLog.this, historyList);
        listview.setAdapter(adapter_history);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id comes from the text of the row's history_ID view, which must hold an
                // integer or parseInt throws.
                history_ID = (TextView) view.findViewById(R.id.history_ID);
                Log_Id = Integer.parseInt(history_ID.getText().toString().trim());
                // The static fields carry the choice back; the screen name value marks the request
                // as coming from this log.
                Design_Fragment_MainActivity.Log_id=Log_Id;
                Design_Fragment_MainActivity.Log_Screen_Name="LoanLogBtnPressed";
                finish();

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.common_option_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_clear_log);
        // The shared menu layout is reused, and only the clear item's title is changed for this
        // screen.
        item.setTitle("Clear Principle History");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_clear_log:

                // When the count for this type is zero there is nothing to clear, so only a toast
                // is shown and no dialog opens.
                if (dbHistory.getCountOfScreenHistory(Screen_Type) == 0) {
                    Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();

                } else {
                    new AlertDialog.Builder(new ContextThemeWrapper(Design_LoanLog.this, android.R.style.Theme_Holo_Light_Dialog))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Confirm")
                            .setMessage("Are you sure want to clear all logs?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After deleting, the list is given a new adapter from a fresh
                                    // query instead of being edited in place, so the view matches
                                    // the database.
                                    dbHistory.clearAllLog(Screen_Type);
                                    ArrayList<Model_History> historyList = dbHistory
                                            .getAllLogData(Screen_Type);
                                    Adapter_AdvanceHistory adapter_history = new Adapter_AdvanceHistory(
                                            Design_LoanLog.this, historyList);
                                    listview.setAdapter(adapter_history);
                                    Toast.makeText(getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                                }
                            }).setNegativeButton("No", null).show();

                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only for the clear item; other items return from the default branch.
        return true;
    }
}
