/*
 * Holds one history row as read from the prepayment history table. The list query fills Common,
 * the ID, NewROI and PrePayAmount, while the single-row lookup fills every field except Common.
 * Amounts and rates are kept as strings exactly as stored.
 */
package com.dalrebex.PrePaymentModule;

public class Model_PrePayment {

    /**
     * HTML summary of old EMI, outstanding amount and old rate, built by the list query and only
     * set for rows loaded as a list.
     */
    private String Common;
    private String NewROI;
    private String OutstandingAmount;
    private String OldROI;
    private String OldEMI;
    /**
     * Primary key of the row; stays 0 when a lookup finds no row.
     */
    private int PrePaymentID;
    private String PrePayAmount;

    public String getCommon() {
        return Common;
    }

    public String getNewROI() {
        return NewROI;
    }

    public String getOldEMI() {
        return OldEMI;
    }

    public String getOldROI() {
        return OldROI;
    }

    public String getOutstandingAmount() {
        return OutstandingAmount;
    }

    public String getPrePayAmount() {
        return PrePayAmount;
    }

    public int getPrePaymentID() {
        return PrePaymentID;
    }

    public void setCommon(String common) {
        Common = common;
    }

    public void setNewROI(String newROI) {
        NewROI = newROI;
    }

    public void setOldEMI(String oldEMI) {
        OldEMI = oldEMI;
    }

    public void setOldROI(String oldROI) {
        OldROI = oldROI;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        OutstandingAmount = outstandingAmount;
    }

    public void setPrePayAmount(String prePayAmount) {
        PrePayAmount = prePayAmount;
    }

    public void setPrePaymentID(int prePaymentID) {
        PrePaymentID = prePaymentID;
    }
}
