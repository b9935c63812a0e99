package com.dalrebex.calculation;

import android.util.Log;

import com.dalrebex.design.BaseActivity;

import java.text.DecimalFormat;

public class EMICalculator {

    private double principal;
    private double intrestRate, emi;
    private double tenureInMounth;
    private static EMICalculator instance;

    private boolean isReducingIntrest;
    private double gstOnIntrest;
    private double processingFees;
    private boolean isArrearsEMI;

    EMIBean emiBean = new EMIBean();

    /**
     * Converts the annual percent to a monthly fraction: 12 gives 12 / 1200 = 0.01.
     */
    double getMonthlyRate() {
        return intrestRate / 1200;  // 12 months *100% to make % easier
    }

    public void calculateEMI(double principal, double tenure, double rate, boolean reducingInt) {
        this.principal = principal;
        this.tenureInMounth = tenure;
        this.intrestRate = rate;
        this.isReducingIntrest = reducingInt;
        getEMI();
    }

    public void calculateROI(double principal, double emi, double tenure, boolean reducingInt) {
        this.principal = principal;
        this.tenureInMounth = tenure;
        this.emi = emi;
        this.isReducingIntrest = reducingInt;
        getROI();
    }

    public void calculatorPrincipal(double emi, double tenure, double rate, boolean reducingInt) {
        this.emi = emi;
        this.tenureInMounth = tenure;
        this.intrestRate = rate;
        this.isReducingIntrest = reducingInt;
        getPrincipalAmount();
    }

    public void calculatorTenureInMounth(double principal, double emi, double roi, boolean reducingInt) {
        this.principal = principal;
        this.emi = emi;
        this.intrestRate = roi;
        this.isReducingIntrest = reducingInt;
        getTenureInMounth();
    }

    /**
     * Reducing EMI is P*r*(1+r)^n / ((1+r)^n - 1), so 100000 at 12% over 12 months gives about
     * 8884.88. Fixed EMI is (P + flat interest) / n. A zero rate makes the reducing form 0/0
     * (NaN), and zero months divides by zero.
     */
    public void getEMI() {

        if (isReducingIntrest)
            // calculated emi by reduction method
            emi = principal * getMonthlyRate() * (float) Math.pow(1 + getMonthlyRate(), tenureInMounth) / (float) (Math.pow(1 + getMonthlyRate(), tenureInMounth) - 1);
        else
            //caluclated emi by fix method
            emi = (principal + getFixedInterest()) / tenureInMounth;
    }

    /**
     * setEmi must run before the totals are set, because getTotalPayabletAmount reads the EMI back
     * from emiBean. Interest payable is total minus principal, so it is set last.
     */
    public EMIBean getEMIBean() {
        emiBean.setTenure(tenureInMounth);
        emiBean.setPrincipalAmount(principal);
        emiBean.setInterest(intrestRate);
        emiBean.setEmi(emi);
        emiBean.setTotalPayableAmount(getTotalPayabletAmount());
        emiBean.setTotalPayableIntrest(getInteresPayabletAmount());
        return emiBean;
    }

    /**
     * Flat interest on the full principal for the whole term: 100000 at 12% over 24 months gives
     * 24000.
     */
    public double getFixedInterest() {
        return ((principal * intrestRate / 100) * tenureInMounth / 12);
    }

    public double getInteresPayabletAmount() {
        return getTotalPayabletAmount() - principal;
    }

    /**
     * The reducing-EMI formula solved for principal. It also overwrites the principal field.
     */
    public double getPrincipalAmount() {
        return principal = emi * (1 - Math.pow(1 + getMonthlyRate(), -tenureInMounth)) / getMonthlyRate();
    }

    /**
     * Bisection on the annual rate, starting at 100%. A too-high EMI keeps the rate as the upper
     * bound and moves halfway toward the lower bound; a too-low EMI keeps it as the lower bound and
     * moves halfway toward the upper one. A rate whose EMI is within 0.001 of the target is kept and
     * returned; the search returns 0 once the rate falls below 1.
     */
    public double getROI() {
        double upper = 0.0;
        double lower = 0.0;
        double trialEmi = 0.0;
        intrestRate = 100;
        if (emi != trialEmi) {
            do {
                if (emi == trialEmi)
                    break;
                double monthlyRate = intrestRate / 12 / 100;
                double factor = Math.pow(1 + monthlyRate, tenureInMounth);
                trialEmi = (principal * monthlyRate * factor) / (factor - 1);
                if (trialEmi > emi + 0.001) {
                    upper = intrestRate;
                    intrestRate = (lower + upper) / 2;
                } else if (trialEmi < emi - 0.001) {
                    lower = intrestRate;
                    intrestRate = (intrestRate + upper) / 2;
                }
                // stops the search in case of bad data
                if (intrestRate < 1) {
                    intrestRate = 0;
                    break;
                }
            } while (Math.abs(emi - trialEmi) > 0.001);
        }
        return intrestRate;
    }

    /**
     * Simulates the schedule, rounding to whole units each month. The month whose payment drives
     * the balance below zero is still counted. An EMI that pays no principal is replaced by the
     * 999-month EMI, and the tenure is then 999 months.
     */
    public double getTenureInMounth() {

        int month = 0;
        double balance = Math.round(principal);
        while (balance != 0) {
            Log.d("balance", new DecimalFormat("#.##").format(balance));
            double intrest = Math.round(getMonthlyRate() * balance);
            double principalPaid = Math.round(emi - intrest);
            if (principalPaid <= 0) {
                emi = new BaseActivity().emi_calculator(principal, intrestRate, 999);
                // Rounded to whole units, even that EMI may pay no principal, so the loop stops here.
                month = 999;
                break;
            }
            balance = Math.round(balance - principalPaid);
            month++;
            if (balance < 0) {
                Log.d("balance", new DecimalFormat("#.##").format(0.0));
                break;
            }
        }

        tenureInMounth = month;

        return month;
    }

    /**
     * Reads the EMI stored in emiBean, not the emi field, so the result is current only after
     * getEMIBean has set it.
     */
    public double getTotalPayabletAmount() {
        return (emiBean.getEmi() * tenureInMounth);
    }
}
