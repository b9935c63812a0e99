/*
 * Binds history rows to a list, each showing the entry's history id and its common text rendered
 * from HTML, on alternating backgrounds. View holders cache the two text views so recycled rows
 * skip findViewById. The bound id text is what the log screen parses when a row is tapped.
 */
package com.dalrebex.design.advance_emi;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.Model.Model_History;
import com.dalrebex.R;

import java.util.ArrayList;

public class Adapter_AdvanceHistory extends BaseAdapter {

    ArrayList<Model_History> historyList;
    Activity activity;
    LayoutInflater inflater;

    public Adapter_AdvanceHistory(Activity ctx, ArrayList<Model_History> list) {
        this.historyList = list;
        this.activity = ctx;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int i) {
        return historyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; the log screen identifies a row by the id text bound in getView
        // instead.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        Adapter_AdvanceHistory.ViewHolder holder;
        if (view == null) {
            // Inflate the view from XML
            holder = new Adapter_AdvanceHistory.ViewHolder();
            view = inflater.inflate(R.layout.list_history_log, null);
            holder.idView = (TextView) view.findViewById(R.id.history_ID);
            holder.commonView = (TextView) view.findViewById(R.id.listhistory_tv_common);
            view.setTag(holder);

        } else {
            holder = (Adapter_AdvanceHistory.ViewHolder) view.getTag();
        }
        // Appending "" turns the numeric id into the text that the log activity later parses back
        // with Integer.parseInt.
        holder.idView.setText(historyList.get(position).getHistoryID() + "");
        // Html.fromHtml interprets markup in the stored text, so tags in it style the row rather
        // than appearing literally.
        holder.commonView.setText(Html.fromHtml(historyList.get(position).getCommon()));

        // Both branches set a background because recycled views keep their last one: position 0
        // gets the even drawable, position 1 the odd.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.even_list_click);
        } else {
            view.setBackgroundResource(R.drawable.odd_list_click);
        }
        return view;
    }

    private class ViewHolder {
        TextView idView;
        TextView commonView;
    }
}
