/*
 * One shared instance that gets the EMI from Utility_CalculateEMI and simulates repayment month by
 * month to find the tenure. getTenure also leaves the size of the final instalment in the static
 * lastEMI.
 */
package com.dalrebex.Utility;

/**
 * Reducing-balance EMI and tenure, with the annual rate in percent.
 */
public class LoanCalculation {

    private static LoanCalculation instance;
    // Final (usually smaller) instalment of the last getTenure call.
    public static double lastEMI = 0.0;

    public static LoanCalculation getInstance() {
        if (instance == null) {
            instance = new LoanCalculation();
        }
        return instance;
    }

    public double getEMI(double principal, int months, double annualRate) {
        return new Utility_CalculateEMI().getEmiamount(principal, months, annualRate, 0);
    }

    /**
     * Months needed to repay principal at emi. The EMI must exceed the first month's interest,
     * or the balance never falls; callers check it against the 999-month EMI first.
     */
    public int getTenure(double principal, double emi, double annualRate) {
        double rate = annualRate / 12 / 100;
        double balance = principal;
        int months = 0;
        lastEMI = 0.0;
        // Each month adds interest. If the whole amount due fits in one EMI, the loop ends;
        // otherwise one EMI is paid and the rest carries over. E.g. 1000 at 0% with emi 300 takes
        // 4 months, the last being 100.
        while (balance > 0) {
            double due = balance + balance * rate;
            months++;
            // The small margin absorbs rounding when emi is the exact EMI for a whole term.
            if (due <= emi + 1e-6) {
                lastEMI = due;
                break;
            }
            balance = due - emi;
        }
        return months;
    }
}
