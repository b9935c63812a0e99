/*
 * Plain holder for one bank segment. Its ids are ints, the name is a String and it carries a
 * Sequence value. There are no Gson annotations, so the fields are filled through the setters or
 * directly from the same package.
 */
package com.dalrebex.Model;

public class ModelBTBankSegment {

    /**
     * Package-private ints that default to 0 until set, so a 0 id cannot be told apart from "never
     * assigned".
     */
    int BTCompanyID, BTBankSegmentID;
    String BankSegmentName;
    int Sequence;

    public int getBTBankSegmentID() {
        return BTBankSegmentID;
    }

    public int getBTCompanyID() {
        return BTCompanyID;
    }

    public String getBankSegmentName() {
        return BankSegmentName;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setBTBankSegmentID(int BTBankSegmentID) {
        this.BTBankSegmentID = BTBankSegmentID;
    }

    public void setBTCompanyID(int BTCompanyID) {
        this.BTCompanyID = BTCompanyID;
    }

    public void setBankSegmentName(String bankSegmentName) {
        BankSegmentName = bankSegmentName;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }
}
