/*
 * Shows one instalment of a repayment schedule in a centred, full-width dialog. The constructor
 * only stores the six caller-supplied strings and the context. onCreate later reads the currency
 * preference, inflates the layout, fills the text views and wires the OK button. Amounts appear
 * exactly as passed, with only a currency symbol in front, so any number formatting must happen
 * before construction.
 */
package com.dalrebex.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrebex.R;

public class CustomDialogSheduleDetails extends Dialog {

    TextView emiNoView , emiNoLabelView , totalPaidView , principalPaidView , interestPaidView , outstandingView;
    Button okButton;
    SharedPreferences preferences;
    /**
     * Default symbol, kept when the Currency preference is absent or holds something other than
     * rupee or doller.
     */
    String currencySymbol = "₹";
    String emiNo , emiNoLabel , totalPaid , principalPaid , interestPaid , outstandingAmount;
    Context context;
    public CustomDialogSheduleDetails(@NonNull Context context, String emiNo , String emiNolabel,String outstandingAmount,String principalPaid , String interestPaid , String totalPaid) {
        super(context);
        this.emiNo = emiNo;
        this.emiNoLabel = emiNolabel;
        this.outstandingAmount = outstandingAmount;
        this.principalPaid = principalPaid;
        this.interestPaid = interestPaid;
        this.totalPaid = totalPaid;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dailog_shedule_details);

        // Preferences are read here rather than in the constructor, so the stored setting is taken
        // when the dialog is created. The match ignores case, so RUPEE also selects ₹.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(preferences.contains("Currency")){
            String currecyType = preferences.getString("Currency","");
            if(currecyType.equalsIgnoreCase("rupee")){
                currencySymbol = "₹";
            } else if(currecyType.equalsIgnoreCase("doller")){
                currencySymbol = "$";
            }
        }

        // Copying the current window attributes first keeps the dialog's other window settings.
        // Only the width is widened to the screen and the height is left to follow the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);

        emiNoLabelView = findViewById(R.id.shedual_dialog_emi_no_label);
        emiNoView = findViewById(R.id.shedual_dialog_emi_no);
        totalPaidView = findViewById(R.id.shedual_dialog_total_paid);
        principalPaidView = findViewById(R.id.shedual_dialog_principal_paid);
        interestPaidView = findViewById(R.id.shedual_dialog_interest_paid);
        outstandingView = findViewById(R.id.shedual_dialog_outstanding_amount);
        okButton = findViewById(R.id.shedual_dialog_btn_ok);

        emiNoView.setText(emiNo);
        // The label gets a trailing separator, so a label EMI No is shown as "EMI No : ".
        emiNoLabelView.setText(emiNoLabel + " : ");
        totalPaidView.setText(currencySymbol + " "+ totalPaid);
        principalPaidView.setText(currencySymbol + " "+ principalPaid);
        interestPaidView.setText(currencySymbol + " "+ interestPaid);
        outstandingView.setText(currencySymbol +" "+ outstandingAmount);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() only makes the dialog invisible; the dialog object is not dismissed.
                hide();
            }
        });
    }
}
