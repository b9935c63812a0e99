/*
 * Holds one logged comparison of two loans, stored as two parallel sets of amount, EMI type,
 * tenure and interest with suffixes 1 and 2, plus a timestamp and a currency type. Every value
 * except the int id is a String, and the fields are public alongside plain getters and setters.
 */
package com.dalrebex.Model;

public class Model_LoanComparsionLog {

    /**
     * A primitive int, so it reads as 0 until assigned.
     */
    public int LogComparisonLoan_ID;
    /**
     * Only one CurrencyType is stored for both loans, so the two amounts share a single currency
     * in a record. DateTime is kept as text, with no parsing or format check here.
     */
    public String Amount1, EmiType1, Tenure1, Interest1, Amount2, EmiType2, Tenure2, Interest2, DateTime, CurrencyType;

    public String getAmount1() {
        return Amount1;
    }

    public String getAmount2() {
        return Amount2;
    }

    public String getCurrencyType() {
        return CurrencyType;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getEmiType1() {
        return EmiType1;
    }

    public String getEmiType2() {
        return EmiType2;
    }

    public String getInterest1() {
        return Interest1;
    }

    public String getInterest2() {
        return Interest2;
    }

    public int getLogComparisonLoan_ID() {
        return LogComparisonLoan_ID;
    }

    public String getTenure1() {
        return Tenure1;
    }

    public String getTenure2() {
        return Tenure2;
    }

    /**
     * Setters for the "1" and "2" fields are independent; updating one loan's values never touches
     * the other's.
     */
    public void setAmount1(String amount1) {
        Amount1 = amount1;
    }

    public void setAmount2(String amount2) {
        Amount2 = amount2;
    }

    public void setCurrencyType(String currencyType) {
        CurrencyType = currencyType;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setEmiType1(String emiType1) {
        EmiType1 = emiType1;
    }

    public void setEmiType2(String emiType2) {
        EmiType2 = emiType2;
    }

    public void setInterest1(String interest1) {
        Interest1 = interest1;
    }

    public void setInterest2(String interest2) {
        Interest2 = interest2;
    }

    public void setLogComparisonLoan_ID(int logComparisonLoan_ID) {
        LogComparisonLoan_ID = logComparisonLoan_ID;
    }

    public void setTenure1(String tenure1) {
        Tenure1 = tenure1;
    }

    public void setTenure2(String tenure2) {
        Tenure2 = tenure2;
    }
}
