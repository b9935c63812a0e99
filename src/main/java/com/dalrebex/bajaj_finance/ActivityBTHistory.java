/*
 * Shows the stored history records in a list and lets the user clear them all or pick one. Records
 * are read from the DB_BTHistory singleton into a new adapter when the screen is created and again
 * after clearing. Tapping a record sends it by local broadcast with an edit flag and closes the
 * screen, leaving the receiving side to use it.
 */
package com.dalrebex.bajaj_finance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrebex.Adapter.AdapterBTHistory;
import com.dalrebex.Constant.Constant_Variable;
import com.dalrebex.Databasehelper.DB_BTHistory;
import com.dalrebex.Model.ModelBTHistory;
import com.dalrebex.R;
import com.dalrebex.design.BaseActivity;

import java.util.ArrayList;

public class ActivityBTHistory extends BaseActivity {
    ArrayList<ModelBTHistory> historyList;
    RecyclerView recyclerView;
    private AdapterBTHistory mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_b_t_history);
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.rvHistory);
        setTitle("History");
        loadHistory();
        loadAdView(getString(R.string.banner_emi_bt_history));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared menu's clear item is retitled here, so the same menu resource reads as
        // history clearing on this screen.
        getMenuInflater().inflate(R.menu.common_option_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_clear_log);
        item.setTitle("Clear History");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_clear_log:
                DB_BTHistory db_btHistory = DB_BTHistory.getInstance(this);
                // An empty store only gets a toast; otherwise deletion waits for the user to
                // confirm in the dialog.
                if (db_btHistory.getCountOfRecord() == 0) {
                    Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                } else
                    new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Confirm")
                            .setMessage("Are you sure want to clear all logs?")
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            DB_BTHistory.getInstance(ActivityBTHistory.this).clearAllLog();
                                            Toast.makeText(ActivityBTHistory.this.getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();
                                            // Reloading rebuilds the adapter from the now empty
                                            // store, so the list on screen clears at once.
                                            loadHistory();
                                        }
                                    })
                            .setNegativeButton("No", null)
                            .show();
                // Returned as soon as the dialog is shown, before the user answers, marking the
                // item as handled.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void loadHistory() {

        DB_BTHistory db_btHistory = DB_BTHistory.getInstance(this);
        // Each call replaces the list and the adapter instead of updating the old ones, so
        // repeated loads leave no stale rows.
        historyList = db_btHistory.getAllHistory();

        mAdapter = new AdapterBTHistory(ActivityBTHistory.this, historyList, new AdapterBTHistory.OnItemClickListener() {
            @Override
            public void onItemClick(ModelBTHistory item) {
                // The action and one extra key share the same constant; a receiver listening for
                // that action gets both the record and the edit flag.
                Intent intent = new Intent(Constant_Variable.BT_HISTORY);
                intent.putExtra(Constant_Variable.IS_EDIT, true);
                intent.putExtra(Constant_Variable.BT_HISTORY, item);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                // The screen closes right after sending, so the selection goes back through the
                // broadcast rather than through an activity result.
                finish();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }
}
