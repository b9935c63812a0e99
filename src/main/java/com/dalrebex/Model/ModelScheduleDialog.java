/*
 * Holds one row of schedule values: EmiNo, PrincipalAmountPaid and OutstandingAmount. All three
 * are kept as Strings, so any arithmetic needs parsing by the caller.
 */
package com.dalrebex.Model;

public class ModelScheduleDialog {

    /**
     * Fields are package-private, so classes in com.dalrebex.Model can write them without going
     * through the setters.
     */
    String EmiNo;
    String PrincipalAmountPaid;
    String OutstandingAmount;

    public String getEmiNo() {
        return EmiNo;
    }

    public String getOutstandingAmount() {
        return OutstandingAmount;
    }

    public String getPrincipalAmountPaid() {
        return PrincipalAmountPaid;
    }

    public void setEmiNo(String emiNo) {
        EmiNo = emiNo;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        OutstandingAmount = outstandingAmount;
    }

    public void setPrincipalAmountPaid(String principalAmountPaid) {
        PrincipalAmountPaid = principalAmountPaid;
    }
}
