/*
 * Builds a three-question FAQ screen as an expandable list. prepareListData fills groupTitles and
 * a map from each title to a one-element answer list, and onCreate passes both to the adapter, so
 * it must run before the adapter is built. The answers are written as HTML and turned into plain
 * strings: tags like <br> become line breaks, but bold styling is lost. The group and child
 * listeners return false or do nothing, so the list's default expand, collapse and click behaviour
 * applies.
 */
package com.dalrebex.design;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrebex.Adapter.Adapter_ExpandableListAdapter;
import com.dalrebex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Design_FaqActivity extends BaseActivity {


    ExpandableListView expandableListView;
    Adapter_ExpandableListAdapter expandableAdapter;
    /**
     * Sets the group order shown in the list; each entry is also the key into childItems.
     */
    List<String> groupTitles;
    /**
     * Maps a group title to its child rows. Titles must stay unique, or a later put replaces an
     * earlier answer.
     */
    HashMap<String, List<String>> childItems;

    private void prepareListData() {
        groupTitles = new ArrayList<String>();
        childItems = new HashMap<String, List<String>>();

        groupTitles.add("What is EMI?");
        groupTitles.add("How to Calculate EMI ?");
        groupTitles.add("How to Use EMI Calculator ?");

        List<String> child1 = new ArrayList<String>();
        // Html.fromHtml returns styled text, and String.valueOf keeps only its characters, so the
        // <b> span does not survive in the stored String.
        child1.add(String.valueOf(Html.fromHtml("<p><b>DEFINITION of 'Equated Monthly Installment - EMI':</b> A fixed payment amount made by a borrower to a lender at a specified date each calendar month. Equated monthly installments are used to pay off both interest and principal each month, so that over a specified number of years, the loan is paid off in full.</p>")));

        List<String> child2 = new ArrayList<String>();
        child2.add(String.valueOf(Html.fromHtml("<p>The mathematical formula for calculating EMIs is:<br>EMI = [P x R x (1+R)^N/[(1+R)^N-1]<br>where, P stands for the loan amount or principal, R is the interest rate per month [if the interest rate per annum is 11%, then the rate of interest will be 11/(12 x 100)], and N is the number of monthly instalments</p>")));

        List<String> child3 = new ArrayList<String>();
        child3.add(String.valueOf(Html.fromHtml("<p>Enter the following information in the EMI Calculator:<br> (1) Principal loan amount you wish to avail (rupees)<br> (2) Loan term (months or years)<br> (3) Rate of interest (percentage)<br> (4) Click the calculate button<br> (5) Using save option you can save the your calculation</p>")));

        // Keys are taken from groupTitles by index, so these three puts rely on the three adds
        // above. A fourth title with no matching put would have no children in the map.
        childItems.put(groupTitles.get(0), child1); // Header, Child data
        childItems.put(groupTitles.get(1), child2);
        childItems.put(groupTitles.get(2), child3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_screen);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdView(getString(R.string.banner_faq));

        expandableListView = (ExpandableListView) findViewById(R.id.lvExp);

        // Fills the fields read on the next line. Calling it after the adapter is created would
        // hand the adapter null lists.
        prepareListData();

        expandableAdapter = new Adapter_ExpandableListAdapter(this, groupTitles, childItems);
        expandableListView.setAdapter(expandableAdapter);

        // Returning false lets the list expand and collapse the group item when user
        // click on it.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        // This method is called when user expand a group item.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int position) {
            }
        });

        // This method is called when user collapse a group item which was
        // expanded.
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int position) {
            }
        });

        // This method is called when user click on child item
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks unconsumed, so only the list's default
                // handling happens.
                return false;
            }
        });
    }
}
