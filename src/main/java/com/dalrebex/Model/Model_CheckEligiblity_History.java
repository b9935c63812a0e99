/*
 * Holds one saved record of eligibility inputs and results. Every amount, rate and year is stored
 * as a String, and HistoryID is an int. The fields are public and also have getters and setters,
 * so code can write a value through either path. No value is validated or computed here; any
 * parsing or arithmetic on these strings happens in the caller.
 */
package com.dalrebex.Model;

public class Model_CheckEligiblity_History {

    /**
     * A primitive int, so an unset id reads as 0, unlike the nullable Integer HistoryID in
     * Model_History.
     */
    public int HistoryID;
    public String Minimum;
/**
 * All of these start as null. A getter on an unset field returns null, so String methods called on
 * the result throw NullPointerException.
 */
public String SalaryPer, InterestRate, Year, AgreementValue, PropertyValue, Salary,
        LoanBasedOnAgreement, LoanBasedOnSalary, LoanBasedOnProperty, AgreementPer, PropertyPer, MinimumEMI, ExistingEmi,
        NewPossibleEmi, CurrencyFlag, EligibleEmi;

    public String getAgreementPer() {
        return AgreementPer;
    }

    public String getAgreementValue() {
        return AgreementValue;
    }

    public String getCurrencyFlag() {
        return CurrencyFlag;
    }

    public String getEligibleEmi() {
        return EligibleEmi;
    }

    public String getExistingEmi() {
        return ExistingEmi;
    }

    public int getHistoryID() {
        return HistoryID;
    }

    public String getInterestRate() {
        return InterestRate;
    }

    public String getLoanBasedOnAgreement() {
        return LoanBasedOnAgreement;
    }

    public String getLoanBasedOnProperty() {
        return LoanBasedOnProperty;
    }

    public String getLoanBasedOnSalary() {
        return LoanBasedOnSalary;
    }

    /**
     * Minimum and MinimumEMI are separate fields; setting one never changes the other.
     */
    public String getMinimum() {
        return Minimum;
    }

    /**
     * Returns MinimumEMI, a different field from the one getMinimum returns.
     */
    public String getMinimumEMI() {
        return MinimumEMI;
    }

    public String getNewPossibleEmi() {
        return NewPossibleEmi;
    }

    public String getPropertyPer() {
        return PropertyPer;
    }

    public String getPropertyValue() {
        return PropertyValue;
    }

    public String getSalary() {
        return Salary;
    }

    public String getSalaryPer() {
        return SalaryPer;
    }

    public String getYear() {
        return Year;
    }

    public void setAgreementPer(String agreementPer) {
        AgreementPer = agreementPer;
    }

    public void setAgreementValue(String agreementValue) {
        AgreementValue = agreementValue;
    }

    public void setCurrencyFlag(String currencyFlag) {
        CurrencyFlag = currencyFlag;
    }

    public void setEligibleEmi(String eligibleEmi) {
        EligibleEmi = eligibleEmi;
    }

    public void setExistingEmi(String existingEmi) {
        ExistingEmi = existingEmi;
    }

    /**
     * Writes the same public field that other code may also assign directly, so the last write
     * wins.
     */
    public void setHistoryID(int historyID) {
        HistoryID = historyID;
    }

    public void setInterestRate(String interestRate) {
        InterestRate = interestRate;
    }

    public void setLoanBasedOnAgreement(String loanBasedOnAgreement) {
        LoanBasedOnAgreement = loanBasedOnAgreement;
    }

    public void setLoanBasedOnProperty(String loanBasedOnProperty) {
        LoanBasedOnProperty = loanBasedOnProperty;
    }

    public void setLoanBasedOnSalary(String loanBasedOnSalary) {
        LoanBasedOnSalary = loanBasedOnSalary;
    }

    public void setMinimum(String minimum) {
        Minimum = minimum;
    }

    public void setMinimumEMI(String minimumEMI) {
        MinimumEMI = minimumEMI;
    }

    public void setNewPossibleEmi(String newPossibleEmi) {
        NewPossibleEmi = newPossibleEmi;
    }

    public void setPropertyPer(String propertyPer) {
        PropertyPer = propertyPer;
    }

    public void setPropertyValue(String propertyValue) {
        PropertyValue = propertyValue;
    }

    public void setSalary(String salary) {
        Salary = salary;
    }

    public void setSalaryPer(String salaryPer) {
        SalaryPer = salaryPer;
    }

    public void setYear(String year) {
        Year = year;
    }
}
