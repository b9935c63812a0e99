/*
 * Holds one saved calculation record. HistoryID is a nullable Integer, and every other value,
 * including the Is* flags, is a String. The fields are public and mirrored by getters and setters
 * that copy values through without checks. Any numeric or yes/no meaning has to be parsed by the
 * caller.
 */
package com.dalrebex.Model;

public class Model_History {

    /**
     * Integer rather than int, so a record whose id was never set reads as null, not 0.
     */
    public Integer HistoryID;
    /**
     * The flags IsEMIArrears, IsReduceIntrest and IsProcessingRS are Strings, not booleans. Code
     * must compare their text, and a null flag fails a call such as equals made on it.
     */
    public String Amount, Interest, Tenure, TypeofTenure, CurrencyType, ScreenType, IsEMIArrears, IsReduceIntrest,IsProcessingRS ,GST, Emi, common,ProcessinngFees;

    public String getAmount() {
        return Amount;
    }

    public String getCommon() {
        return common;
    }

    public String getCurrencyType() {
        return CurrencyType;
    }

    public String getEmi() {
        return Emi;
    }

    public String getGST() {
        return GST;
    }

    public Integer getHistoryID() {
        return HistoryID;
    }

    public String getInterest() {
        return Interest;
    }

    public String getIsEMIArrears() {
        return IsEMIArrears;
    }

    public String getIsProcessingRS() {
        return IsProcessingRS;
    }

    public String getIsReduceIntrest() {
        return IsReduceIntrest;
    }

    /**
     * The getter and setter names repeat the field's spelling, ProcessinngFees, so callers must
     * use that exact spelling.
     */
    public String getProcessinngFees() {
        return ProcessinngFees;
    }

    public String getScreenType() {
        return ScreenType;
    }

    public String getTenure() {
        return Tenure;
    }

    public String getTypeofTenure() {
        return TypeofTenure;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    /**
     * The this prefix is needed because the parameter has the same name as the field common;
     * without it the field would stay unchanged.
     */
    public void setCommon(String common) {
        this.common = common;
    }

    public void setCurrencyType(String currencyType) {
        CurrencyType = currencyType;
    }

    public void setEmi(String emi) {
        Emi = emi;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public void setHistoryID(Integer historyID) {
        HistoryID = historyID;
    }

    public void setInterest(String interest) {
        Interest = interest;
    }

    public void setIsEMIArrears(String isEMIArrears) {
        IsEMIArrears = isEMIArrears;
    }

    public void setIsProcessingRS(String isProcessingRS) {
        IsProcessingRS = isProcessingRS;
    }

    public void setIsReduceIntrest(String isReduceIntrest) {
        IsReduceIntrest = isReduceIntrest;
    }

    public void setProcessinngFees(String processinngFees) {
        ProcessinngFees = processinngFees;
    }

    public void setScreenType(String screenType) {
        ScreenType = screenType;
    }

    public void setTenure(String tenure) {
        Tenure = tenure;
    }

    public void setTypeofTenure(String typeofTenure) {
        TypeofTenure = typeofTenure;
    }
}
