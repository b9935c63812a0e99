/*
 * Binds each history row to a card with its ID and an HTML summary, adding a red second line for
 * either the prepayment amount or the new rate. Tapping a card writes the row's ID into static
 * fields of PrePaymentCalculationActivity and finishes the hosting activity, which is how the
 * chosen entry is passed on. The adapter reads the list it was given and never changes it.
 */
package com.dalrebex.PrePaymentModule;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrebex.R;

import java.util.ArrayList;

public class PrePaymentHistoryAdapter extends RecyclerView.Adapter<PrePaymentHistoryAdapter.MyViewHolder> {

    /**
     * Same list object the activity loaded; the adapter holds no copy.
     */
    ArrayList<Model_PrePayment> items;
    Activity activity;

    public PrePaymentHistoryAdapter(Activity activity, ArrayList<Model_PrePayment> items) {
        this.items = items;
        this.activity = activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView idText;
        TextView commonText;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.history_ID);
            commonText = (TextView) itemView.findViewById(R.id.listhistory_tv_common);
            cardView = (CardView) itemView.findViewById(R.id.history_layout_main);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final Model_PrePayment itemData = items.get(position);
        holder.idText.setText("" + itemData.getPrePaymentID());
        // Prepayment takes priority: PrePayAmount "5000" gives the summary, a line break, bold
        // "Pre payment " and red "5000"; only when it is empty is a new rate shown, e.g. "8.5%",
        // and with neither only the summary remains.
        if (!TextUtils.isEmpty(itemData.getPrePayAmount())) {
            holder.commonText.setText(Html.fromHtml(itemData.getCommon() + " <br/>" + "<b>Pre payment" + " " + "</b>" + "<font color=\"red\">" + items.get(position).getPrePayAmount() + "</font>"));
        } else if (!TextUtils.isEmpty(itemData.getNewROI())) {
            holder.commonText.setText(Html.fromHtml(itemData.getCommon() + " <br/>" + "<b>New ROI" + " " + "</b>" + "<font color=\"red\">" + items.get(position).getNewROI() + "%</font>"));
        } else {
            // The empty-string prefix turns a null summary into the text "null" rather than
            // passing null to Html.fromHtml.
            holder.commonText.setText(Html.fromHtml("" + itemData.getCommon()));
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The choice is handed over through static fields instead of an Intent result, so
                // they keep their values until something else resets them.
                PrePaymentCalculationActivity.isFromHisory = true;
                PrePaymentCalculationActivity.hisroryID = itemData.getPrePaymentID();
                // Finishing the activity passed in removes the history screen from the back stack.
                activity.finish();
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the layout parameters apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_history_log, parent, false);
        return new MyViewHolder(v);
    }
}
