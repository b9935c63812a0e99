/*
 * Plain holder pairing a company id with its name; the id is 0 and the name is null until the
 * setters run.
 */
package com.dalrebex.Model;

public class ModelBTCompany {

    int BTCompanyID;
    String BTCompanyName;

    public int getBTCompanyID() {
        return BTCompanyID;
    }

    public String getBTCompanyName() {
        return BTCompanyName;
    }

    public void setBTCompanyID(int BTCompanyID) {
        this.BTCompanyID = BTCompanyID;
    }

    public void setBTCompanyName(String BTCompanyName) {
        this.BTCompanyName = BTCompanyName;
    }
}
