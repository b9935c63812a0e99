/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * lines. A group position indexes into groupTitles, and the title found there is the key into
 * childItems. So every title must have an entry in the map, and duplicate titles share one child
 * list. Rows use the framework's built-in single-text layouts, reusing convertView when the list
 * passes one back.
 */
package com.dalrebex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Group titles with their child lines, keyed by title text, shown with the framework's plain
 * rows.
 */
public class Adapter_ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupTitles;
    private HashMap<String, List<String>> childItems;

    public Adapter_ExpandableListAdapter(Context context, List<String> groupTitles, HashMap<String, List<String>> childItems) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childItems = childItems;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title with no entry in the map gives null here, and the size() call then throws.
        return childItems.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; a reused view keeps its layout and only
        // gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click listeners on the list receive taps.
        return true;
    }
}
