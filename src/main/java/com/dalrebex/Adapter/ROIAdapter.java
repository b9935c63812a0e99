/*
 * Shows a rate table as a scrolling list, one list_roi row per Model_ROI entry with four text
 * columns. Rows are inflated from the parent's context, and each ViewHolder looks up its views
 * once. onBindViewHolder then copies the entry's values into those views for each position.
 */
package com.dalrebex.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrebex.Model.Model_ROI;
import com.dalrebex.R;

import java.util.ArrayList;

/**
 * One row per bank: its name and the rates for up to 30 lakhs, 30-70 lakhs and above 70 lakhs.
 * The list is held by reference, so callers change it and call notifyDataSetChanged.
 */
public class ROIAdapter extends RecyclerView.Adapter<ROIAdapter.ViewHolder> {

    private ArrayList<Model_ROI> roiList;

    public ROIAdapter(ArrayList<Model_ROI> roiList) {
        this.roiList = roiList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_roi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Model_ROI roi = roiList.get(position);
        holder.bankNameView.setText(roi.getBankName());
        // The three rate values are shown exactly as the model returns them, with no formatting
        // added here.
        holder.lakhs30View.setText(roi.getLakhs30());
        holder.lakhs30_70View.setText(roi.getLakhs30_70());
        holder.lakhs70View.setText(roi.getLakhs70());
    }

    @Override
    public int getItemCount() {
        return roiList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bankNameView, lakhs30View, lakhs30_70View, lakhs70View;

        ViewHolder(View view) {
            super(view);
            bankNameView = view.findViewById(R.id.list_roi_tv_bank_name);
            lakhs30View = view.findViewById(R.id.list_roi_tv_lakhs30);
            lakhs30_70View = view.findViewById(R.id.list_roi_tv_lakhs30_70);
            lakhs70View = view.findViewById(R.id.list_roi_tv_lakhs70);
        }
    }
}
