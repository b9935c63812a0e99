/*
 * Fills one amortisation schedule row per month entry. Each row shows a serial number, month and
 * balance, plus either principal and interest columns or EMI and GST columns, chosen by the
 * entry's GST text. Recycled rows reuse a ViewHolder, so every bind resets text, column
 * visibility, click listener and background. Tapping a row opens CustomDialogSheduleDetails
 * labelled "EMI No" with that entry's balance and its principal, interest and total paid amounts.
 */
package com.dalrebex.design.advance_emi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.Dialog.CustomDialogSheduleDetails;
import com.dalrebex.Model.Model_Monthwisecalculation;
import com.dalrebex.R;

import java.util.ArrayList;

public class Adapter_MonthlycalculationAdvanceEMI extends BaseAdapter {

    ArrayList<Model_Monthwisecalculation> monthlyList;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Holds the caller's list by reference rather than copying it; the activity supplies both the
     * inflater and the dialog context.
     */
    public Adapter_MonthlycalculationAdvanceEMI( Activity ctx , ArrayList<Model_Monthwisecalculation> list)
    {
        this.monthlyList=list;
        this.activity=ctx;
        this.inflater = activity.getLayoutInflater();

    }

    @Override
    public int getCount() {
        return monthlyList.size();
    }

    @Override
    public Object getItem(int i) {
        return monthlyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view==null)
        {
            // Inflate the view from XML
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_view_design_monthly_advanceemi, null);

            holder.monthView = (TextView) view.findViewById(R.id.tv_month);
            holder.serialNoView=(TextView)view.findViewById(R.id.tv_serial_no);
            holder.emiView = (TextView) view.findViewById(R.id.tv_emi);
            holder.principalView = (TextView) view.findViewById(R.id.tv_principal);
            holder.interestView = (TextView) view.findViewById(R.id.tv_interest);
            holder.balanceView = (TextView) view.findViewById(R.id.tv_balance);
            holder.gstView = (TextView) view.findViewById(R.id.tv_gst);

            holder.mainLayout = (LinearLayout) view.findViewById(R.id.shedualadvance_monthly_main);
            // This initial visibility is overridden on every bind by the GST check below.
            holder.gstView.setVisibility(View.VISIBLE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.monthView.setText(monthlyList.get(position).getMonth());
        holder.interestView.setText(monthlyList.get(position).getInterest());
        // Serial numbers come from position, not the model: position 0 shows "1", position 11
        // shows "12".
        holder.serialNoView.setText((position+1)+"");
        holder.principalView.setText(monthlyList.get(position).getPrincipal());
        holder.balanceView.setText(monthlyList.get(position).getBalance());
        holder.emiView.setText(monthlyList.get(position).getEmi());
        holder.gstView.setText(monthlyList.get(position).getGst());

        // A GST of "0" or blank text hides GST and EMI and shows principal and interest; any other
        // value does the reverse. Only the blank test trims, so " 0" falls into the GST branch.
        if(monthlyList.get(position).getGst().equalsIgnoreCase("0") || monthlyList.get(position).getGst().trim().equalsIgnoreCase(""))
        {
            // Each branch sets all four visibilities because a recycled row may still carry the
            // other branch's settings.
            holder.gstView.setVisibility(View.GONE);
            holder.emiView.setVisibility(View.GONE);
            holder.principalView.setVisibility(View.VISIBLE);
            holder.interestView.setVisibility(View.VISIBLE);

        }
        else {
            holder.gstView.setVisibility(View.VISIBLE);
            holder.emiView.setVisibility(View.VISIBLE);
            holder.principalView.setVisibility(View.GONE);
            holder.interestView.setVisibility(View.GONE);
        }

        // Captured as final so the click listener below can use it after getView returns.
        final String serialNoText=""+(position+1);
        final String totalPaid = monthlyList.get(position).getTotalPaid();
        final String balance = monthlyList.get(position).getBalance();

        // A new listener replaces the previous one on each bind, so a recycled row opens the
        // dialog for its current position.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reads monthlyList.get(position) when clicked, so it shows the list's
                // contents at click time, not at bind time.
                new CustomDialogSheduleDetails(activity,serialNoText,"EMI No",monthlyList.get(position).getBalance(),monthlyList.get(position).getPrincipalPaid(),monthlyList.get(position).getInterestPaid(),monthlyList.get(position).getTotalPaid()).show();
            }
        });

        // Even positions get one drawable and odd ones the other; both cases set it because
        // recycled views keep their old background.
        if(position%2==0)
        {
            view.setBackgroundResource(R.drawable.even_list_click);
        }
        else
        {
            view.setBackgroundResource(R.drawable.odd_list_click);
        }
        return view;
    }
    private class ViewHolder
    {
        TextView monthView;
        TextView serialNoView;
        TextView emiView;
        TextView principalView;
        TextView interestView;
        TextView balanceView;
        TextView gstView;
        LinearLayout mainLayout;
    }
}
