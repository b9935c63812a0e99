/*
 * Calculates the monthly installment on a fixed principal of 100000 from a tenure in months and an
 * interest rate that the user enters. Calculate validates both fields and passes them with the
 * fixed principal to Utility_CalculateEMI.getEmiamount. It then formats the result with the rupee
 * sign and shows it in a result panel. reset empties the fields and hides that panel again. An
 * explanatory HTML page from app assets is shown in a web view on the same screen.
 */
package com.dalrebex.design;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;
import com.dalrebex.R;
import com.dalrebex.Utility.Utility_CalculateEMI;

public class Design_EMIPerLac extends BaseActivity {

    EditText interestEditText, tenureEditText;
    Button calculateButton, resetButton;
    Utility_CalculateEMI calculator;
    TextView answerTextView;
    LinearLayout resultLayout;
    InputMethodManager inputMethodManager;
    WebView webView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_per_lac);
        super.onCreate(savedInstanceState);

        loadAdView(getString(R.string.banner_emiperlacs));
        setTitle("EMI Per Lakh (1,00,000)");

        interestEditText = (EditText) findViewById(R.id.emi_per_lac_ed_interest);
        tenureEditText = (EditText) findViewById(R.id.emi_per_lac_ed_tenure);
        // Neither field starts with focus; the web view requests it further down instead.
        interestEditText.clearFocus();
        tenureEditText.clearFocus();
        preventCopyPastAction(interestEditText);
        preventCopyPastAction(tenureEditText);
        calculateButton = (Button) findViewById(R.id.emi_per_lac_btn_calculate);
        resetButton = (Button) findViewById(R.id.emi_per_lac_btn_reset);
        answerTextView = (TextView) findViewById(R.id.emi_per_lac_answer_emi);
        resultLayout = (LinearLayout) findViewById(R.id.emi_per_lac_ll_visible);
        webView = (WebView) findViewById(R.id.activity_wb_common);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl("file:///android_asset/html/emiperlakh.html");
        webView.requestFocus();
        webView.setLongClickable(false);

        calculator = new Utility_CalculateEMI();

        // Both buttons use an icon font loaded from assets, so their labels are drawn as glyphs
        // from that font.
        Typeface fontIcon = Typeface.createFromAsset(getAssets(), "materialdesignicons-webfont.ttf");
        calculateButton.setTypeface(fontIcon);
        resetButton.setTypeface(fontIcon);

        tenureEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                // Pressing Done in the tenure field runs the same validation and calculation as
                // tapping Calculate; returning false leaves the keyboard's own handling of the
                // action in place.
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    calculateButton.performClick();
                }
                return false;
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are validated before deciding, so errors on both show together; when
                // both fail, focus ends on the interest field because it is checked last.
                boolean actionCancel = false;

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                if (tenureEditText.getText().length() == 0) {
                    tenureEditText.setError("Enter Tenure");
                    tenureEditText.requestFocus();
                    actionCancel = true;
                } else if (Integer.parseInt(tenureEditText.getText().toString()) > 600) {
                    tenureEditText.setError("Enter Months less then 600");
                    tenureEditText.requestFocus();
                    actionCancel = true;
                }

                if (interestEditText.getText().length() == 0) {
                    interestEditText.setError("Enter Interest");
                    interestEditText.requestFocus();
                    actionCancel = true;

                } else if (interestEditText.getText().toString().equalsIgnoreCase(".")) {
                    interestEditText.setError("Can't Enter Dot Only");
                    interestEditText.requestFocus();
                    actionCancel = true;

                } else if (Double.parseDouble(interestEditText.getText().toString()) > 100) {
                    interestEditText.setError("Enter Interest Between 1 to 100");
                    interestEditText.requestFocus();
                    actionCancel = true;
                }

                if (actionCancel == false) {
                    // The principal is always "100000", so for example 240 months at 8.5 gives the
                    // installment per one lakh; the last argument is passed as "0".
                    String emiAmount = Constant_CurrencyFormatDoller.dollerFormat(calculator.getEmiamount(
                            "100000",
                            tenureEditText.getText().toString(),
                            interestEditText.getText().toString(), "0"), "\u20b9");
                    // An empty formatted string leaves the result panel and answer as they were.
                    if (emiAmount.length() != 0) {
                        resultLayout.setVisibility(View.VISIBLE);
                        answerTextView.setText("\u20b9 " + emiAmount);
                        answerTextView.requestFocus();
                    }
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
    }

    /**
     * Clears both inputs and their error markers and hides the result panel, restoring the
     * starting state apart from focus.
     */
    public void reset() {
        interestEditText.setText("");
        interestEditText.setError(null);
        tenureEditText.setText("");
        tenureEditText.setError(null);
        resultLayout.setVisibility(View.GONE);
        answerTextView.setText("");
    }
}
