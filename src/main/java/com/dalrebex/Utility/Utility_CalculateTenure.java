package com.dalrebex.Utility;

import com.dalrebex.Constant.Constant_CurrencyFormat;

public class Utility_CalculateTenure
{
    int months = 0;
    double principalPart, interestPart, principal, installment, balance, monthlyRate, totalInterest, totalAmount;
    Constant_CurrencyFormat formatter;

    /*
    *
    * Counts the months until the balance is paid off by the instalment,
    * summing the interest paid along the way.
    *
    * */

    public String getTotalPayable(String input)
    {
      /*
         *   Principal amount + Total Interest Amount Payable
         * */

        totalAmount = totalInterest + principal;
        // Adds the interest summed by gettenure to the principal, so gettenure must run first;
        // input is not used.
        return totalAmount + "";
    }

    public String gettenure(String Amount, String Emi, String Rate)
    {

        Amount = Amount.replaceAll(",","");
        Emi = Emi.replaceAll(",","");
        // Fields persist between calls, so every total is reset before counting again.
        principal = 0.00;
        installment = 0.00;
        balance = 0.00;
        principalPart = 0;
        interestPart = 0;
        months = 0;
        totalAmount = 0.00;
        totalInterest = 0.00;
        monthlyRate = 0.00;

        formatter = new Constant_CurrencyFormat();
        principal = Double.parseDouble(Amount);
        installment = Double.parseDouble(Emi);
        monthlyRate = Double.parseDouble(Rate) / 12 / 100;
        balance = principal;
        // Each step is rounded to whole units, and the final month may overshoot below zero. For
        // example, 1,000 at 500 and 12% takes three months: balances 510, 15, then -485, with 15
        // of interest. An instalment that pays no principal never clears the balance, so it gives
        // "0", which the caller shows as no valid tenure.
        while (balance > 0) {
            interestPart = Math.round(monthlyRate * balance);
            totalInterest = totalInterest + interestPart;
            principalPart = Math.round(installment - interestPart);
            if (principalPart <= 0) {
                return "0";
            }
            balance = Math.round(balance - principalPart);
            months++;
        }

        return months +"";
    }
}
