/*
 * Binds each saved balance-transfer record from a list the caller supplies into a list_bt_history
 * row showing name, mobile, BT amount and total EMI. RecyclerView calls onCreateViewHolder to
 * inflate a row and look up its four text views once. It then calls onBindViewHolder to fill those
 * views for a position and attach a click handler for that record. The list is held by reference,
 * so the adapter shows whatever the caller currently keeps in it.
 */
package com.dalrebex.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrebex.Model.ModelBTHistory;
import com.dalrebex.R;

import java.util.ArrayList;

/**
 * Saved balance-transfer calculations; tapping a row hands its record to the listener.
 */
public class AdapterBTHistory extends RecyclerView.Adapter<AdapterBTHistory.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ModelBTHistory item);
    }

    /**
     * Used only for its layout inflater when rows are created.
     */
    private Activity activity;
    private ArrayList<ModelBTHistory> historyList;
    private OnItemClickListener listener;

    public AdapterBTHistory(Activity activity, ArrayList<ModelBTHistory> historyList, OnItemClickListener listener) {
        this.activity = activity;
        this.historyList = historyList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.list_bt_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous click handler can capture it; each bind replaces the row's
        // handler, so a recycled row always reports the record it now shows.
        final ModelBTHistory item = historyList.get(position);
        holder.nameView.setText(item.getCustomerName());
        holder.mobileView.setText(item.getCustomerMobile());
        holder.btAmountView.setText(item.getBTAmount());
        holder.totalEmiView.setText(item.getTotalEMI());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called with no null check, so the constructor must be given a listener before
                // any row is tapped.
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, mobileView, btAmountView, totalEmiView;

        ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.list_bt_history_tv_name);
            mobileView = view.findViewById(R.id.list_bt_history_tv_mobile);
            btAmountView = view.findViewById(R.id.list_bt_history_tv_bt_amount);
            totalEmiView = view.findViewById(R.id.list_bt_history_tv_total_emi);
        }
    }
}
