/*
 * Builds plain-text share messages from values a calculator screen saved in the "ShareMessage"
 * preferences, and holds string keys shared between screens. getShareMessage falls back to a
 * promotional text until a loan amount is stored. Both share methods use getLoanLines for the six
 * basic loan lines and end with the download lines.
 */
package com.dalrebex.Constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Share texts built from the last result stored in the "ShareMessage" preferences, and keys used
 * across screens.
 */
public class Constant_Variable {

    public static final String BT_HISTORY = "com.dalrebex.BT_HISTORY";
    public static final String IS_EDIT = "isEdit";

    static final String APP_MESSAGE = "Download 4.6★ rated App for EMI Calculation, Loan comparison with advanced feature like Processing Fees, GST on Interest, Fixed Rate etc.\n";
    static final String APP_LINKS = "Calculated Using\nAndroid: http://links.example/a_aemi\niPhone: http://links.example/a_iemi";

    public static String getShareMessage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ShareMessage", Context.MODE_PRIVATE);
        // Nothing calculated yet: share the app itself.
        if (!prefs.contains("loanamount")) {
            return APP_MESSAGE + APP_LINKS;
        }
        return getLoanLines(prefs) + "\n" + APP_LINKS;
    }

    public static String getShareAdvanceMessage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ShareMessage", Context.MODE_PRIVATE);
        // Unlike getShareMessage this does not check for a stored result, so missing values appear
        // as empty text after each label.
        return getLoanLines(prefs)
                + "GST on Interest : " + prefs.getString("gst", "") + "\n"
                + "Processing Fees : " + prefs.getString("processingfees", "") + "\n"
                + "GST on Processing Fees : " + prefs.getString("processingfeesGST", "") + "\n"
                + "Flat Rate : " + prefs.getString("flatrate", "") + "\n"
                + "Reducing Rate : " + prefs.getString("reducingrate", "") + "\n"
                + "\n" + APP_LINKS;
    }

    /**
     * The keys must match exactly those the saving screen wrote; a missing key shows as empty
     * text. Each value must be stored as a string, since getString throws if another type is under
     * the key.
     */
    static String getLoanLines(SharedPreferences prefs) {
        return "Loan Amount : " + prefs.getString("loanamount", "") + "\n"
                + "Interest Rate : " + prefs.getString("intrestrate", "") + "\n"
                + "Tenure : " + prefs.getString("tenure", "") + "\n"
                + "EMI : " + prefs.getString("eminAmount", "") + "\n"
                + "Total Interest Payable : " + prefs.getString("totalintrestpayable", "") + "\n"
                + "Total Payable : " + prefs.getString("totalpayable", "") + "\n";
    }
}
