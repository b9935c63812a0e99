/*
 * Solves for the annual rate at which a given EMI repays a given amount. It bisects on the
 * reducing-balance formula and keeps the parsed inputs in fields, so the two total methods report
 * on the last call.
 */
package com.dalrebex.Utility;

import com.dalrebex.Constant.Constant_CurrencyFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utility_CalculateInterestRate
{
    double principal, emi, months;

    /*
    *
    * Finds the annual interest rate at which the given monthly instalment
    * repays the amount over the given number of months.
    *
    * */

    public String getTotalInterestPayable()
    {
        /*
         *   Total of all instalments minus the amount
         * */
        return Constant_CurrencyFormat.format(Math.round(emi * months - principal));
    }

    /**
     * Reads the fields from the last getInterestrate call, so it formats 0 if none has run yet.
     */
    public String getTotalPayment()
    {
        return Constant_CurrencyFormat.format(Math.round(emi * months));
    }

    /**
     * Returns the annual rate in percent with up to two decimals, e.g. "12" for 1,00,000 repaid by
     * 8,885 over 12 months. Returns "0" when the instalments do not exceed the amount, since then
     * no positive rate fits.
     */
    public String getInterestrate(String Amount, String Months, String Emi)
    {
        principal = Double.parseDouble(Amount.replaceAll(",", ""));
        months = Double.parseDouble(Months);
        emi = Double.parseDouble(Emi.replaceAll(",", ""));
        if (emi * months <= principal) {
            return "0";
        }
        // Bisection on the monthly rate between 0 and 100% a month: the EMI grows with the rate.
        double low = 0, high = 1;
        // 100 halvings shrink the interval from 1 to far below double precision, so the loop ends
        // as close as the formula allows.
        for (int i = 0; i < 100; i++) {
            double rate = (low + high) / 2;
            double factor = Math.pow(1 + rate, months);
            // Compares the EMI that the trial rate implies with the given one and keeps the half
            // that still brackets the answer.
            if (principal * rate * factor / (factor - 1) > emi) {
                high = rate;
            } else {
                low = rate;
            }
        }
        // A dot is always the decimal mark, since callers parse the result.
        return new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format((low + high) / 2 * 12 * 100);
    }
}
