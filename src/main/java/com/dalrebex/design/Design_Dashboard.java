/*
 * Main menu screen that routes taps on twelve buttons to the app's calculator and information
 * screens. Each screen is started with a "Position" string extra: "1", "2", "3" or "5" for
 * Design_Fragment_MainActivity, and otherwise empty. The loan amount button's icon follows a
 * currency choice kept in default shared preferences under "Currency". updateCurrencyIcon reads
 * that choice in onCreate and again in every onResume, and the options menu's currency dialog
 * writes it and swaps the icon at once. A banner ad is requested only when CheckInternet reports
 * the device online. Leaving with back takes two presses within two seconds.
 */
package com.dalrebex.design;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrebex.Constant.Constant_Variable;
import com.dalrebex.R;
import com.dalrebex.Utility.CheckInternet;
import com.dalrebex.design.advance_emi.ActivityCalculateAdvanceEmi;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

public class Design_Dashboard extends AppCompatActivity {


    /**
     * init() binds all twelve from the dashboard layout, so it must run after setContentView; the
     * click listeners in onCreate and updateCurrencyIcon both rely on these fields being set.
     */
    Button emiButton, loanAmountButton, tenureButton, interestButton, compareButton, profileButton, checkEligibilityButton, faqButton, documentButton, currentRoiButton, emiPerLacButton, developerButton;
    private static long time;
    /**
     * Reassigned to the default shared preferences each time the currency is read; the currency
     * dialog's listeners write through whatever instance it last held.
     */
    SharedPreferences preferences;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is still true lets the activity close.
     */
    boolean backPressedOnce = false;

    /**
     * Bound from the currency dialog each time it opens, so they refer to the most recently shown
     * dialog's buttons.
     */
    RadioButton dollarRadio, rupeeRadio;

    public void init() {
        emiButton = (Button) findViewById(R.id.activity_dashboard_btn_emi);
        loanAmountButton = (Button) findViewById(R.id.activity_dashboard_btn_loanamount);
        tenureButton = (Button) findViewById(R.id.activity_dashboard_btn_tenure);
        interestButton = (Button) findViewById(R.id.activity_dashboard_btn_interest);
        compareButton = (Button) findViewById(R.id.activity_dashboard_btn_compare);
        profileButton = (Button) findViewById(R.id.activity_dashboard_btn_profile);
        checkEligibilityButton = (Button) findViewById(R.id.activity_dashboard_btn_check_eligiblity);
        faqButton = (Button) findViewById(R.id.activity_dashboard_btn_faq);
        documentButton = (Button) findViewById(R.id.activity_dashboard_btn_document);
        currentRoiButton = (Button) findViewById(R.id.activity_dashboard_btn_current_roi);
        emiPerLacButton = (Button) findViewById(R.id.activity_dashboard_btn_emi_per_lac);
        developerButton = (Button) findViewById(R.id.activity_dashboard_btn_developer);

    }


    /**
     * Picks the loan amount icon from the saved currency: "doller" in any case gives the dollar
     * icon, "rupee" or no saved value gives the default loan amount icon, and any other stored
     * string leaves the icon unchanged.
     */
    void updateCurrencyIcon() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (preferences.contains("Currency")) {
            String currencyType = preferences.getString("Currency", "");
            if (currencyType.equalsIgnoreCase("doller")) {
                loanAmountButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_doller, 0, 0);
            } else if (currencyType.equalsIgnoreCase("rupee")) {
                loanAmountButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_loanamount, 0, 0);
            }
        } else {
            loanAmountButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_loanamount, 0, 0);
        }
    }


    /**
     * Starts activityClass from this screen with value under the "Position" extra; callers pass an
     * empty string where the target gets no position.
     */
    void openActivity(Class activityClass, String value) {

        Intent intent = new Intent(Design_Dashboard.this, activityClass);
        intent.putExtra("Position", value);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Example: a press at 0 ms sets the flag and shows the hint; a second press at 1500 ms
        // exits, but one at 2500 ms finds the flag already reset and only shows the hint again.
        backPressedOnce = true;
        Snackbar.make(findViewById(android.R.id.content), "Press once again to exit", Snackbar.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and init(), so every view lookup below finds the
        // dashboard's views.
        setContentView(R.layout.activity_design__dashboard);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.activity_ll_dashboard);
        // Offline, no ad request is made and the ad container keeps whatever visibility the layout
        // gives it.
        if (CheckInternet.isOnline(Design_Dashboard.this)) {
            adLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);
        }

        // Needs init() to have run first, since it changes the icon on loanAmountButton.
        updateCurrencyIcon();

        // The EMI, loan amount, tenure and compare buttons all open Design_Fragment_MainActivity
        // and differ only in the "Position" value; the interest button opens the advance EMI
        // calculator instead.
        emiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_Fragment_MainActivity.class, "1");
            }
        });

        loanAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_Fragment_MainActivity.class, "2");
            }
        });

        tenureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_Fragment_MainActivity.class, "3");
            }
        });

        interestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ActivityCalculateAdvanceEmi.class, "");
            }
        });

        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_Fragment_MainActivity.class, "5");
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_ProfileActivity.class, "");
            }
        });

        checkEligibilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_Check_Eligiblity.class, "");
            }
        });

        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_FaqActivity.class, "");
            }
        });

        emiPerLacButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_EMIPerLac.class, "");
            }
        });

        currentRoiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_CurrentROI.class, "");
            }
        });

        documentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_Documents.class, "");
            }
        });

        developerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(Design_DeveloperActivity.class, "");
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.dashboard_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.currency_format:
                // The dialog is shown before its radio buttons are looked up because an
                // AlertDialog inflates a view given by layout ID only when it is first shown; any
                // earlier lookup would return null.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setView(R.layout.activity_currency_select)
                        .setTitle("Select Currency")
                        .create();
                dialog.show();


                dollarRadio = (RadioButton) dialog.findViewById(R.id.activity_currency_select_doller);
                rupeeRadio = (RadioButton) dialog.findViewById(R.id.activity_currency_select_rupee);


                // The saved choice is checked on a radio button before the listeners below are
                // attached, so this preselection neither saves again nor dismisses the dialog;
                // with nothing saved, rupee is preselected.
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                if (preferences.contains("Currency")) {
                    String currencyType = preferences.getString("Currency", "");
                    if (currencyType.equalsIgnoreCase("doller")) {
                        dollarRadio.setChecked(true);
                    } else if (currencyType.equalsIgnoreCase("rupee")) {
                        rupeeRadio.setChecked(true);
                    }
                } else {
                    rupeeRadio.setChecked(true);
                }


                // onCheckedChanged also fires when a button is unchecked, so each listener acts
                // only when its own button has become checked. It then saves the choice with
                // commit(), which writes before returning, swaps the icon and closes the dialog.
                dollarRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (dollarRadio.isChecked()) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("Currency", "doller");
                            editor.commit();
                            loanAmountButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_doller, 0, 0);
                            dialog.dismiss();
                        }
                    }
                });

                rupeeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (rupeeRadio.isChecked()) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("Currency", "rupee");
                            editor.commit();
                            loanAmountButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_loanamount, 0, 0);
                            dialog.dismiss();
                        }
                    }
                });
                break;

            case R.id.developer:
                // The developer menu entry passes "0" as the position, whereas the dashboard's
                // developer button passes an empty string.
                openActivity(Design_DeveloperActivity.class, "0");
                break;

            case R.id.feedback:
                openActivity(FeedbackActivity.class, "0");
                break;

            case R.id.share:
                // Hands a plain-text share message to whichever app the user picks for
                // ACTION_SEND.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, Constant_Variable.getShareMessage(Design_Dashboard.this));
                startActivity(intent);
                break;

            case R.id.update:
                // Opens this app's store listing, keyed by the package name, if an app store is there.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app store found", Toast.LENGTH_LONG).show();
                }

                Toast.makeText(this, "call", Toast.LENGTH_LONG).show();
                break;
        }
        // Every case falls through to here, so the superclass result is returned for handled and
        // unhandled items alike.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, so the icon matches whatever
        // currency is saved in preferences at that moment.
        updateCurrencyIcon();
        super.onResume();
    }
}
