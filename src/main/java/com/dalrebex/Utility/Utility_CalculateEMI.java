/*
 * Computes loan instalments and keeps the last EMI and total in fields. getTotalPayable and
 * getTotalPayabled therefore report the latest getEmiamount or getFixedEmiamount call on the same
 * object.
 */
package com.dalrebex.Utility;

public class Utility_CalculateEMI
{
    double emi, totalPayable;

    /*
    *
    * Monthly instalment of a loan by the reducing-balance formula
    * P * r * (1 + r)^n / ((1 + r)^n - 1), r being the monthly rate.
    * The processing fee is charged apart and does not change the EMI.
    *
    * */

    /**
     * Returns the EMI unrounded, e.g. about "8884.88" for "1,00,000" over "12" months at "12"
     * percent, or "0" when no EMI repays the loan (no months, or no rate).
     */
    public String getEmiamount(String Amount, String Months, String Rate, String Fee)
    {
        // Commas are removed so grouped input like "1,00,000" parses; Months must be a plain
        // integer and Rate a plain number, or parsing throws.
        double principal = Double.parseDouble(Amount.replaceAll(",", ""));
        getEmiamount(principal, Integer.parseInt(Months), Double.parseDouble(Rate), 0);
        return Double.isNaN(emi) || Double.isInfinite(emi) ? "0" : emi + "";
    }

    /**
     * EMI * months of the last calculation, unrounded and without grouping.
     */
    public String getTotalPayable()
    {
        return totalPayable + "";
    }

    public double getEmiamount(double principal, int months, double rate, double processingFees)
    {
        double interest = rate / 12 / 100;
        // With rate 0 both interest and factor - 1 are 0, so the EMI is 0/0, NaN; the String
        // overload turns that into "0".
        double factor = Math.pow(1 + interest, months);
        emi = principal * interest * factor / (factor - 1);
        totalPayable = emi * months;
        return emi;
    }

    /**
     * Flat rate: interest on the full principal for the whole term, spread evenly, e.g. 100000 at
     * 12% over 12 months gives (100000 + 12000) / 12.
     */
    public double getFixedEmiamount(double principal, int months, double rate, double processingFees)
    {
        // months of 0 divides by zero here, and the Infinity or NaN result is returned as it is.
        emi = (principal + principal * rate / 100 * months / 12) / months;
        totalPayable = emi * months;
        return emi;
    }

    public double getTotalPayabled()
    {
        return totalPayable;
    }
}
