package com.dalrebex.Utility;

import com.dalrebex.Constant.Constant_CurrencyFormat;

public class Utility_CalculateAmount
{
    double loanAmount, instalment, totalPayment,  totalInterest;
    int months;
    Constant_CurrencyFormat formatter;

    /*
    *
    * Computes the loan amount that the given monthly instalment repays
    * over the given number of months at the given annual interest rate.
    *
    * */

    public String getTotalInterestPayable()
    {
        /*
        *   Total Interest Amount Payable
        * */
        return formatter.format((instalment * months) - Math.round(loanAmount));
    }

    public String getTotalPayment()
    {
        /*
         *   Principal amount + Total Interest Amount Payable
         * */

        totalPayment = instalment * months;
        return formatter.format(totalPayment);
    }

    /**
     * Parses the inputs and returns the loan amount that an instalment of Amount repays over
     * Months at a yearly Rate percent, e.g. 1,000 over 12 months at 12% gives about 11,255.08.
     * A zero rate gives Amount times Months.
     */
    public double getamount(String Amount, String Months, String Rate)
    {

        formatter = new Constant_CurrencyFormat();
        // Commas are stripped so grouped input such as "1,00,000" parses.
        instalment = Double.parseDouble(Amount.replaceAll(",",""));
        months = Integer.parseInt(Months);
        // Yearly percent to monthly fraction: 12 becomes 0.01.
        double interest = (Double.parseDouble(Rate) / 12 / 100);
        loanAmount = interest == 0 ? instalment * months : ((Math.pow((1 + interest), months)) - 1) * instalment / (interest * (Math.pow((1 + interest), months)));
        totalInterest = (int) Math.ceil((instalment * months) - loanAmount);

        return  loanAmount;


    }
}
