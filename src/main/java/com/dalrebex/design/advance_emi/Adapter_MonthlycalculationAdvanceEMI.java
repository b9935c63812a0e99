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

/**
 * One row per month of the schedule. Tapping a row opens CustomDialogSheduleDetails labelled "EMI
 * No" for that month.
 */
public class Adapter_MonthlycalculationAdvanceEMI extends BaseAdapter {

    ArrayList<Model_Monthwisecalculation> monthlyList;
    Activity activity;
    LayoutInflater inflater;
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
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder v;
        if (view==null)
        {
            // Inflate the view from XML
            v = new ViewHolder();
            view = inflater.inflate(R.layout.list_view_design_monthly_advanceemi, null);

            v.monthView = (TextView) view.findViewById(R.id.tv_month);
            v.serialNoView=(TextView)view.findViewById(R.id.tv_serial_no);
            v.emiView = (TextView) view.findViewById(R.id.tv_emi);
            v.principalView = (TextView) view.findViewById(R.id.tv_principal);
            v.interestView = (TextView) view.findViewById(R.id.tv_interest);
            v.balanceView = (TextView) view.findViewById(R.id.tv_balance);
            v.gstView = (TextView) view.findViewById(R.id.tv_gst);

            v.mainLayout = (LinearLayout) view.findViewById(R.id.shedualadvance_monthly_main);
            // This starting visibility is overwritten on every bind by the GST check below.
            v.gstView.setVisibility(View.VISIBLE);
            view.setTag(v);
        } else {
            v = (ViewHolder) view.getTag();
        }
        v.monthView.setText(monthlyList.get(i).getMonth());
        v.interestView.setText(monthlyList.get(i).getInterest());
        // The serial number is the position plus one, so position 0 shows "1".
        v.serialNoView.setText((i+1)+"");
        v.principalView.setText(monthlyList.get(i).getPrincipal());
        v.balanceView.setText(monthlyList.get(i).getBalance());
        v.emiView.setText(monthlyList.get(i).getEmi());
        v.gstView.setText(monthlyList.get(i).getGst());

        // A GST of exactly "0", or blank after trimming, shows principal and interest and hides
        // GST and EMI. Any other text, such as " 0" or "0.0", shows GST and EMI instead. Both
        // branches set all four views because a recycled row keeps the previous row's visibility.
        if(monthlyList.get(i).getGst().equalsIgnoreCase("0") || monthlyList.get(i).getGst().trim().equalsIgnoreCase(""))
        {
            v.gstView.setVisibility(View.GONE);
            v.emiView.setVisibility(View.GONE);
            v.principalView.setVisibility(View.VISIBLE);
            v.interestView.setVisibility(View.VISIBLE);

        }
        else {
            v.gstView.setVisibility(View.VISIBLE);
            v.emiView.setVisibility(View.VISIBLE);
            v.principalView.setVisibility(View.GONE);
            v.interestView.setVisibility(View.GONE);
        }

        // The position is captured as final so each row's click listener keeps its own index.
        final String serialNoText=""+(i+1);
        final String balanceData = monthlyList.get(i).getTotalPaid();
        final String balance = monthlyList.get(i).getBalance();

        v.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reads monthlyList.get(i) when clicked, so it shows the list's
                // contents at click time, not at bind time.
                new CustomDialogSheduleDetails(activity,serialNoText,"EMI No",monthlyList.get(i).getBalance(),monthlyList.get(i).getPrincipalPaid(),monthlyList.get(i).getInterestPaid(),monthlyList.get(i).getTotalPaid()).show();
            }
        });

        // Backgrounds alternate by position: even rows use even_list_click and odd rows use
        // odd_list_click.
        if(i%2==0)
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
