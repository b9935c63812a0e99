/*
 * Keeps a static reference to the running Application, set in onCreate, and formats amounts with
 * the currency chosen in the default preferences.
 */
package com.dalrebex;

import android.app.Application;
import android.preference.PreferenceManager;

import com.dalrebex.Constant.Constant_CurrencyFormatDoller;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
    }

    /**
     * The amount in whole units with the chosen currency, e.g. "₹ 1,00,000" or "$ -1,250".
     */
    public String printCurrency(double value) {
        String currency = PreferenceManager.getDefaultSharedPreferences(this).getString("Currency", "");
        String symbol = currency.equalsIgnoreCase("doller") ? "$" : "₹";
        // Math.round gives a long, so the formatter receives a whole-number string, e.g. 1250.6
        // becomes "1251".
        return symbol + " " + Constant_CurrencyFormatDoller.dollerFormat(Math.round(value) + "", symbol);
    }
}
