/*
 * Works out the loan-comparison figures from raw text fields. The flat-rate methods each rebuild
 * their result from getFlatInterest and round it on the way out. The reducing-balance path has
 * state: getEmiamount1 leaves its totals in the two fields, so getTotalPayment and
 * getTotalInterestPayable are only meaningful when called afterwards on the same instance.
 */
package com.dalrebex.Utility;

public class Utility_CalculateLoanCompare
{
    /**
     * Both start at 0, so the two total getters return "0" until getEmiamount1 has run.
     */
    double totalPayment, totalInterest;

    /*
    *
    * Both loan types of the comparison screen: flat (interest on the whole
    * amount for the whole term) and reducing (interest on the balance).
    * Tenure is in months, rate is annual percent. Results are whole numbers
    * without grouping.
    *
    * */

    double getFlatInterest(String Amount, String Tenure, String Rate)
    {
        // Only the amount has its commas stripped; a grouped Tenure or Rate makes
        // Double.parseDouble throw NumberFormatException.
        double principal = Double.parseDouble(Amount.replaceAll(",", ""));
        // Interest on the full principal for the whole term, e.g. 100000 at 12% for 12 months
        // gives 100000 * 12 / 100 * 12 / 12 = 12000.
        return principal * Double.parseDouble(Rate) / 100 * Double.parseDouble(Tenure) / 12;
    }

    public String getFixedEMI(String Amount, String Tenure, String Rate)
    {
        double principal = Double.parseDouble(Amount.replaceAll(",", ""));
        // Principal plus flat interest spread evenly over the months, e.g. (100000 + 12000) / 12 =
        // 9333.33, which rounds to "9333"; a tenure of "0" divides by zero.
        return Math.round((principal + getFlatInterest(Amount, Tenure, Rate)) / Double.parseDouble(Tenure)) + "";
    }

    public String getFixedTotalRepayment(String Amount, String Tenure, String Rate)
    {
        return Math.round(Double.parseDouble(Amount.replaceAll(",", "")) + getFlatInterest(Amount, Tenure, Rate)) + "";
    }

    public String getFixedInterest(String Amount, String Tenure, String Rate)
    {
        return Math.round(getFlatInterest(Amount, Tenure, Rate)) + "";
    }

    /**
     * Reducing-balance EMI; also keeps the totals read by getTotalPayment and
     * getTotalInterestPayable.
     */
    public String getEmiamount1(String Amount, String Tenure, String Rate)
    {
        double principal = Double.parseDouble(Amount.replaceAll(",", ""));
        double months = Double.parseDouble(Tenure);
        // The month count is cast to int here, so a fractional tenure is truncated for the EMI but
        // not for the totals below.
        double emi = new Utility_CalculateEMI().getEmiamount(principal, (int) months, Double.parseDouble(Rate), 0);
        // The totals use the unrounded EMI, e.g. 8884.88 * 12 = 106618.55, which leaves 6618.55 of
        // interest and shows as "6619".
        totalPayment = emi * months;
        totalInterest = totalPayment - principal;
        return Math.round(emi) + "";
    }

    public String getTotalPayment()
    {
        return Math.round(totalPayment) + "";
    }

    public String getTotalInterestPayable()
    {
        return Math.round(totalInterest) + "";
    }
}
