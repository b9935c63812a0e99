/*
 * A serializable holder for one loan calculation: inputs (principal, annual rate, tenure and its
 * type, currency), results (EMI, total interest, total payable), extra charges and two mode flags,
 * each behind a plain getter and setter. EMICalculator.getEMIBean fills only tenure, principal,
 * interest, EMI and the two totals; every other field keeps its Java default (0, false or null)
 * unless a caller sets it.
 */
package com.dalrebex.calculation;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized earlier unreadable.
 */
public class EMIBean implements Serializable {

    int id;
    String screenName;
    /**
     * When EMICalculator fills these, tenure is in months and interest is the annual rate in
     * percent, e.g. 12 for 12%.
     */
    double principalAmount, interest, tenure;
    String tenureType;
    String currencyType;
    boolean yearlyTenure;
    double emi;
    double totalPayableIntrest;
    double totalPayableAmount;
    double processingFees;
    double gstOnIntrest;
    boolean reducingIntrest; //true for reducing intrest and false for fixed intrest
    boolean arrearsEMI; // true for arrears and false for advance

    public String getCurrencyType() {
        return currencyType;
    }

    public double getEmi() {
        return emi;
    }

    public double getGstOnIntrest() {
        return gstOnIntrest;
    }

    public int getId() {
        return id;
    }

    public double getInterest() {
        return interest;
    }

    public double getPrincipalAmount() {
        return principalAmount;
    }

    public double getProcessingFees() {
        return processingFees;
    }

    public String getScreenName() {
        return screenName;
    }

    public double getTenure() {
        return tenure;
    }

    public String getTenureType() {
        return tenureType;
    }

    public double getTotalPayableAmount() {
        return totalPayableAmount;
    }

    public double getTotalPayableIntrest() {
        return totalPayableIntrest;
    }

    public boolean isArrearsEMI() {
        return arrearsEMI;
    }

    public boolean isReducingIntrest() {
        return reducingIntrest;
    }

    public boolean isYearlyTenure() {
        return yearlyTenure;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * EMICalculator.getTotalPayabletAmount reads the EMI back from this bean, so it must be set
     * before the totals; getEMIBean calls setEmi ahead of setTotalPayableAmount.
     */
    public void setEmi(double emi) {
        this.emi = emi;
    }

    public void setGstOnIntrest(double gstOnIntrest) {
        this.gstOnIntrest = gstOnIntrest;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    /**
     * The boolean setters carry an Is prefix while the getters use is..., so code pairing
     * accessors by JavaBeans naming finds no setter for these three flags.
     */
    public void setIsArrearsEMI(boolean arrearsEMI) {
        this.arrearsEMI = arrearsEMI;
    }

    public void setIsReducingIntrest(boolean reducingIntrest) {
        this.reducingIntrest = reducingIntrest;
    }

    public void setIsYearlyTenure(boolean yearlyTenure) {
        this.yearlyTenure = yearlyTenure;
    }

    public void setPrincipalAmount(double amount) {
        this.principalAmount = amount;
    }

    public void setProcessingFees(double processingFees) {
        this.processingFees = processingFees;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setTenure(double tenure) {
        this.tenure = tenure;
    }

    public void setTenureType(String tenureType) {
        this.tenureType = tenureType;

    }

    public void setTotalPayableAmount(double totalPayableAmount) {
        this.totalPayableAmount = totalPayableAmount;

    }

    public void setTotalPayableIntrest(double totalPayableIntrest) {
        this.totalPayableIntrest = totalPayableIntrest;

    }
}
