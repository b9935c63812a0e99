/*
 * Shows the stored prepayment history in a list and lets the user wipe it. onCreate reads all rows
 * through DB_PrePayment and hands that list to PrePaymentHistoryAdapter. The options menu adds a
 * "Clear History" item that, after a confirmation dialog, deletes every row, reloads the now empty
 * list and installs a fresh adapter. Picking a row is handled inside the adapter, which ends this
 * activity.
 */
package com.dalrebex.PrePaymentModule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrebex.R;
import com.dalrebex.design.BaseActivity;

import java.util.ArrayList;

public class PrePaymentHistoryActivity extends BaseActivity {

    DB_PrePayment dbPrePayment;
    private PrePaymentHistoryAdapter mAdapter;
    private ArrayList<Model_PrePayment> listPrePayment;
    private RecyclerView recyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pre_payment_history);
        super.onCreate(savedInstanceState);

        setTitle("Pre Payment History");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dbPrePayment = new DB_PrePayment(PrePaymentHistoryActivity.this);

        // Loaded once here; the list is not refreshed on resume, and the clear option checks this
        // same list to decide whether anything exists to delete.
        listPrePayment = dbPrePayment.getAllLogData();
        mAdapter = new PrePaymentHistoryAdapter(PrePaymentHistoryActivity.this, listPrePayment);
        // The layout manager gets the application context, while the adapter gets the activity so
        // it can finish it on a tap.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        loadAdView(getString(R.string.banner_pre_payment_history));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_option_menu, menu);
        // The menu file is shared, so the clear item's title is set here for this screen.
        MenuItem itemClearLog = menu.findItem(R.id.menu_clear_log);
        itemClearLog.setTitle("Clear History");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();

        switch (itemID) {
            case R.id.menu_clear_log:

                // Emptiness is judged from the list loaded in memory, not by querying the table
                // again.
                if (listPrePayment.size() == 0) {
                    Toast.makeText(getApplicationContext(), "No log found", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(new ContextThemeWrapper(PrePaymentHistoryActivity.this, android.R.style.Theme_Holo_Light_Dialog))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Confirm")
                            .setMessage("Are you sure want to clear all logs?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes every row, then rereads the table so the list field,
                                    // which the emptiness check uses, matches the database.
                                    dbPrePayment.clearAllLog();
                                    listPrePayment = dbPrePayment.getAllLogData();
                                    // A new adapter and layout manager are set instead of
                                    // notifying the old adapter, since the list field now points
                                    // to a different object.
                                    mAdapter = new PrePaymentHistoryAdapter(PrePaymentHistoryActivity.this, listPrePayment);
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(mAdapter);
                                    Toast.makeText(getApplicationContext(), "Cleared Successfully", Toast.LENGTH_SHORT).show();

                                }

                            })
                            .setNegativeButton("No", null)
                            .show();

                }
                return true;

            default:
                // Items other than the clear option go to the base activity.
                return super.onOptionsItemSelected(item);
        }
    }

}
