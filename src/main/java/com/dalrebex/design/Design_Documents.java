/*
 * Shows the home loan document checklists on two swipeable tabs, salaried and self-employed, and
 * lets the user share the visible tab's checklist as text. setupViewPager fills a ViewPagerAdapter
 * with both fragments in order. The TabLayout is tied to the pager afterwards so its tabs follow
 * the pager's pages. The share action picks its text by the pager's current page index, so that
 * index order must match the order in which the fragments are added.
 */
package com.dalrebex.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.dalrebex.Adapter.ViewPagerAdapter;
import com.dalrebex.Fragment.Fragment_Document_Bussiness;
import com.dalrebex.Fragment.Fragment_ForSalarised;
import com.dalrebex.R;
import com.google.android.material.tabs.TabLayout;

public class Design_Documents extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Page 0 is the salaried fragment and page 1 the business one, and onOptionsItemSelected
     * depends on this order when choosing what to share. The second title contains a newline.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Fragment_ForSalarised(), "Salaried");
        adapter.addFragment(new Fragment_Document_Bussiness(), "Self Employed\n(Business)");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_document);
        setTitle("Document");
        super.onCreate(savedInstanceState);
        loadAdView(getString(R.string.banner_documents));

        // The adapter is set on the pager before setupWithViewPager, which builds its tabs from
        // the pager's adapter.
        viewPager = (ViewPager) findViewById(R.id.document_main_viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.document_main_tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checklist text is built whichever item was selected, but it is used only when the
        // share item was chosen; every item then also goes to the superclass.
        int id = item.getItemId();
        String message = "";
        // Index 0 is the salaried tab; any other index, here only 1, gets the self-employed list.
        if (viewPager.getCurrentItem() == 0) {
            message = "Documents Required for Salaried Person\n" +
                    "\n" +
                    "*KYC (Applicant & Co-Applicant's)*\n" +
                    "1)PAN Card\n" +
                    "2)Two Photograph\n" +
                    "3)Residence Address Proof:\n" +
                    "  -Driving License\n" +
                    "  -Aadhar Card\n" +
                    "  -Passport\n" +
                    "  -Government Photo ID\n" +
                    "4)Professional(Doctor / Engineer / CA / Architect etc.) Degree Certificate\n" +
                    "\n" +
                    "*Income Documents*\n" +
                    "1)Salary Slip: Last Three Months\n" +
                    "2)Form 16: Last Three Years\n" +
                    "3)Bank Statement: Last 6 Months Photocopy of All Saving Account Passbook with recent entry.\n" +
                    "\n" +
                    "*Other Documents*\n" +
                    "1)Statement of Accounts (SOA) of All Current Loans.\n" +
                    "2)Processing Fees Cheque\n" +
                    "3)Photocopy of Property File\n" +
                    "4)Draft Deed\n" +
                    "5)Any other documents may require for verification.";

        } else {
            // The escaped backslash puts a single backslash between the two terms in the shared
            // text.
            message = "Documents Required for Self Employed \\ Businessman\n" +
                    "\n" +
                    "*KYC (Applicant & Co-Applicant's)*\n" +
                    "1)PAN Card\n" +
                    "2)Two Photographs\n" +
                    "3)Address Proof:\n" +
                    "   -Residence: Aadhar Card / Driving License / Passport or Any Government Photo ID.\n" +
                    "   -Company: Udyog Aadhar / Trade License / GST / VAT or any government licence which contains address.\n" +
                    "4)Firm / Company Constitution Proof. (Partnership Deed / Certificate of Incorporation / " +
                    "Shops and Establishment Certificate etc.)\n" +
                    "5)Professional (Doctor / Engineer / CA / Architect etc.) Degree Certificate.\n" +
                    "\n" +
                    "*Income Documents*\n" +
                    "1)Last Three Years' IT Returns, Computation of Income and Audit Report / Balance Sheets (All Firms, " +
                    "Applicant, Co- Applicant) (Balance Sheet Certified by CA).\n" +
                    "2)Provisional Balance Sheet of Current Financial Year (with GST Return).\n" +
                    "3)Last 12 Months' Bank Statements of All Current and CC accounts (with recent entry).\n" +
                    "4)Last 6 Months' Bank Statement of All Saving Accounts (with recent entry).\n" +
                    "\n" +
                    "*Other Documents*\n" +
                    "1)Statement of Accounts (SOA) of All Current Loans.\n" +
                    "2)Processing Fees Cheque\n" +
                    "3)Photocopy of Property File\n" +
                    "4)Draft Deed\n" +
                    "5)Any other documents may require for verification.\n";

        }

        // The shared text is the current checklist followed by an app promotion with download
        // links, sent as plain text through ACTION_SEND to an app the user picks.
        if (id == R.id.share) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, message + "\n\nDownload 4.6★ rated App for EMI Calculation, Loan comparison with advanced feature like Processing Fees, " +
                    "GST on Interest, Fixed Rate etc.\nCalculated Using\nAndroid: http://applinks.example/android\n" +
                    "iPhone: http://applinks.example/iphone");
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }
}
