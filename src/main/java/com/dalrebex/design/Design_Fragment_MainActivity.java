/*
 * Hosts five calculator fragments in a tabbed ViewPager and picks the starting page from the
 * "Position" intent extra. Log screens talk back through the static Log_Screen_Name and Log_id:
 * they set both and finish, and onResume then selects the matching tab and copies Log_id into id.
 * The navigation handler opens the FAQ, eligibility and store screens or shares a text. It can
 * also show a currency dialog that saves "doller" or "rupee" under "Currency" in default shared
 * preferences and rebuilds the pager while keeping the current page. The drawer is locked closed
 * and its view hidden, so in the shown code onBackPressed reaches finish() after showing the
 * interstitial.
 */
package com.dalrebex.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalrebex.Adapter.ViewPagerAdapter;
import com.dalrebex.Fragment.Fragment_CalculateEmiActivity;
import com.dalrebex.Fragment.Fragment_CalculateInterestActivity;
import com.dalrebex.Fragment.Fragment_CalculateLoanAmountActivity;
import com.dalrebex.Fragment.Fragment_CalculateTenureActivity;
import com.dalrebex.Fragment.Fragment_CompareActivity;
import com.dalrebex.R;
import com.dalrebex.Utility.InterstitialAdvertise;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

public class Design_Fragment_MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    InterstitialAdvertise interstitialAd;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    public static Design_Fragment_MainActivity instance;
    /**
     * Written by the log screens before they finish. onResume compares it case-insensitively with
     * five fixed tags, and both onCreate and a currency change reset it to empty.
     */
    public static String Log_Screen_Name = "";
    public static int Log_id = 0;
    SharedPreferences preferences;
    RadioButton rupeeRadio, dollarRadio;
    /**
     * Receives Log_id in onResume when Log_Screen_Name matches a tag; otherwise it keeps its last
     * value.
     */
    public static int id = 0;
    public static String strcurrency = "";

    /**
     * Page indices follow the addFragment order: 0 EMI, 1 loan amount, 2 Tenure, 3 ROI, 4 Compare.
     * The switch in onCreate and the tags in onResume depend on this order. Each call creates new
     * fragment instances and a new adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Fragment_CalculateEmiActivity(), "EMI");
        adapter.addFragment(new Fragment_CalculateLoanAmountActivity(), getResources().getString(R.string.title_fragment_loan_aount));
        adapter.addFragment(new Fragment_CalculateTenureActivity(), "Tenure");
        adapter.addFragment(new Fragment_CalculateInterestActivity(), "ROI");
        adapter.addFragment(new Fragment_CompareActivity(this), "Compare");
        viewPager.setAdapter(adapter);
    }

    /**
     * Creates EmiCalculator and its Schedule subfolder under external storage. mkdirs also creates
     * any missing parents, and the exists checks skip directories that are already present.
     */
    public void makedir() {
        File file = new File(Environment.getExternalStorageDirectory()+ File.separator + "EmiCalculator");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(Environment.getExternalStorageDirectory()+ File.separator + "EmiCalculator"+ File.separator + "Schedule");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested on every back press, before the drawer check, so it runs
        // whether the drawer closes or the activity finishes.
        interstitialAd.showrewardedInterstitialAd();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        setTitle("EMI Calculator");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getSupportActionBar can return null here because setSupportActionBar is only called
        // further down. Any exception is ignored so startup continues.
        try {
            getSupportActionBar().setElevation(0);
        } catch (Exception e) {
        }
        interstitialAd = new InterstitialAdvertise(this, getString(R.string.aEMI_Rintertitial_Dashboard));
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed means a swipe cannot open the drawer. With the indicator disabled below
        // and the navigation view hidden, the shown code gives the user no way to open it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        toggle.setDrawerIndicatorEnabled(false);
        loadAdView(getString(R.string.banner_calculateemi));
        // Clears any log selection left over from an earlier instance, so onResume does not jump
        // to a tab on first start.
        Log_id = 0;
        Log_Screen_Name = "";
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.main_tabs);
        tabLayout.setupWithViewPager(viewPager);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setVisibility(View.GONE);
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        makedir();
        // The extra holds 1 to 5 as text and maps to the page index one lower; for example, "3"
        // opens Tenure at index 2. Any other number leaves the pager on its first page.
        int fragmentId = Integer.parseInt(getIntent().getStringExtra("Position"));
        switch (fragmentId) {
            case 1:
                viewPager.setCurrentItem(0);
                break;
            case 2:
                viewPager.setCurrentItem(1);
                break;
            case 3:
                viewPager.setCurrentItem(2);
                break;
            case 4:
                viewPager.setCurrentItem(3);
                break;
            case 5:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Each branch handles one menu id. Every path then closes the drawer and returns true to mark
     * the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_faq) {
            Intent intentFaq = new Intent(this, Design_FaqActivity.class);
            startActivity(intentFaq);
        } else if (id == R.id.nav_developer) {
            Intent intentDeveloper = new Intent(this, Design_DeveloperActivity.class);
            startActivity(intentDeveloper);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download 4.6★ rated App for EMI Calculation, Loan comparison with advanced feature like Processing Fees, GST on Interest, Fixed Rate etc.\nCalculated Using\nAndroid: http://links.example/a_aemi\niPhone: http://links.example/a_iemi");
            startActivity(sendIntent);
        } else if (id == R.id.nav_rate_us) {
            // Opens the store listing for this package through the market: scheme. The update item
            // below uses the same link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (id == R.id.nav_check_for_update) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (id == R.id.nav_check_eligiblity) {
            startActivity(new Intent(this, Design_Check_Eligiblity.class));
        } else if (id == R.id.nav_currency_setting) {
            // The dialog's views exist only after show() has inflated its layout, so the radio
            // buttons are looked up after it is shown.
            AlertDialog currencydialog = new AlertDialog.Builder(this).setView(R.layout.activity_currency_select).setTitle("Select Currency").create();
            currencydialog.show();
            dollarRadio = (RadioButton) currencydialog.findViewById(R.id.activity_currency_select_doller);
            rupeeRadio = (RadioButton) currencydialog.findViewById(R.id.activity_currency_select_rupee);
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // With no saved value, rupee is preselected. A saved value matching neither word
            // leaves both buttons unchecked.
            if (preferences.contains("Currency")) {
                String currency = preferences.getString("Currency", "");
                if (currency.equalsIgnoreCase("doller")) {
                    dollarRadio.setChecked(true);
                } else if (currency.equalsIgnoreCase("rupee")) {
                    rupeeRadio.setChecked(true);
                }
            } else {
                rupeeRadio.setChecked(true);
            }
            // Listeners are attached after the initial check, so restoring the saved choice does
            // not itself save and close the dialog.
            dollarRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The listener also fires when this button becomes unchecked, so only the
                    // newly checked button writes its value.
                    if (dollarRadio.isChecked()) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("Currency", "doller");
                        editor.commit();
                        currencydialog.dismiss();
                        // Resets the log handoff so a later onResume does not switch tabs or
                        // overwrite id with a stale selection.
                        Log_id = 0;
                        Log_Screen_Name = "";
                        // setupViewPager installs a new adapter, so the current index is read
                        // first and set again afterwards. On the Tenure tab, for example, 2 is
                        // saved and restored.
                        int currentItem = viewPager.getCurrentItem();
                        setupViewPager(viewPager);
                        viewPager.setCurrentItem(currentItem);
                    }
                }
            });
            rupeeRadio.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (rupeeRadio.isChecked()) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("Currency", "rupee");
                                editor.commit();
                                currencydialog.dismiss();
                                Log_id = 0;
                                Log_Screen_Name = "";
                                int currentItem = viewPager.getCurrentItem();
                                setupViewPager(viewPager);
                                viewPager.setCurrentItem(currentItem);
                            }
                        }
                    });
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Maps each log tag to its tab (Emi 0, Loan 1, Tenure 2, Interest 3, Compare 4) and copies
     * Log_id into id. The tag is not cleared here, so later resumes reselect the same tab until
     * onCreate or a currency change resets it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewPager.refreshDrawableState();
        if (Log_Screen_Name.equalsIgnoreCase("EmiLogBtnPressed")) {
            viewPager.setCurrentItem(0);
            id = Log_id;
        } else if (Log_Screen_Name.equalsIgnoreCase("LoanLogBtnPressed")) {
            viewPager.setCurrentItem(1);
            id = Log_id;
        } else if (Log_Screen_Name.equalsIgnoreCase("TenureLogBtnPressed")) {
            viewPager.setCurrentItem(2);
            id = Log_id;
        } else if (Log_Screen_Name.equalsIgnoreCase("InterestLogBtnPressed")) {
            viewPager.setCurrentItem(3);
            id = Log_id;
        } else if (Log_Screen_Name.equalsIgnoreCase("CompareLogBtnPressed")) {
            viewPager.setCurrentItem(4);
            id = Log_id;
        }
    }
}
