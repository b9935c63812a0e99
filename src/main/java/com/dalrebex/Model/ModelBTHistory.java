/*
 * Plain holder for one BTHistory row: an integer id and four text fields, filled through the
 * setters by DB_BTHistory.getAllHistory and read back by the history adapter.
 */
package com.dalrebex.Model;

import java.io.Serializable;

/**
 * One saved balance-transfer calculation, as listed on the BT history screen. Serializable so it
 * can travel as an Intent extra.
 */
public class ModelBTHistory implements Serializable {

    int BTHistoryID;
    /**
     * Amounts are kept as the text read from the database; nothing here parses or checks them.
     */
    String CustomerName, CustomerMobile, BTAmount, TotalEMI;

    public int getBTHistoryID() {
        return BTHistoryID;
    }

    public void setBTHistoryID(int BTHistoryID) {
        this.BTHistoryID = BTHistoryID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerMobile() {
        return CustomerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        CustomerMobile = customerMobile;
    }

    public String getBTAmount() {
        return BTAmount;
    }

    public void setBTAmount(String BTAmount) {
        this.BTAmount = BTAmount;
    }

    public String getTotalEMI() {
        return TotalEMI;
    }

    public void setTotalEMI(String totalEMI) {
        TotalEMI = totalEMI;
    }
}
