/*
 * Holds interest figures for one bank in three String buckets (Lakhs30, Lakhs30_70 and Lakhs70)
 * plus a Sequence number. It is shaped for Firebase Realtime Database mapping and also for Java
 * serialization.
 */
package com.dalrebex.Model;

import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;

@IgnoreExtraProperties
public class Model_ROI implements Serializable {

    String BankName, Lakhs30, Lakhs30_70, Lakhs70;
    int Sequence;

    /**
     * Firebase needs this public no-argument constructor to create instances when reading data;
     * removing it breaks that mapping.
     */
    public Model_ROI() {
    }

    public String getBankName() {
        return BankName;
    }

    public String getLakhs30() {
        return Lakhs30;
    }

    public String getLakhs30_70() {
        return Lakhs30_70;
    }

    public String getLakhs70() {
        return Lakhs70;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setLakhs30(String lakhs30) {
        Lakhs30 = lakhs30;
    }

    public void setLakhs30_70(String lakhs30_70) {
        Lakhs30_70 = lakhs30_70;
    }

    /**
     * The parameter is named rs70OrAbove, but the value is stored in Lakhs70.
     */
    public void setLakhs70(String rs70OrAbove) {
        Lakhs70 = rs70OrAbove;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    @Override
    public String toString() {
        // Omits BankName and Sequence. For example, buckets "8.5", "8.6" and "8.7" print as "30
        // Lakhs:8.5", "30-70 Lakhs:8.6" and "70 Lakhs:8.7" on three lines, and an unset bucket
        // prints as "null".
        return "30 Lakhs:" + Lakhs30 + "\n30-70 Lakhs:" + Lakhs30_70 + "\n70 Lakhs:" + Lakhs70;
    }

    /**
     * The arguments come in the order bank name, three buckets, then sequence; the assignments
     * below run in a different order but map each argument to its own field.
     */
    public Model_ROI(String bankName, String lakhs30, String lakhs30_70, String rs70OrAbove, int sequence) {
        Lakhs30 = lakhs30;
        BankName = bankName;
        Lakhs30_70 = lakhs30_70;
        Lakhs70 = rs70OrAbove;
        Sequence = sequence;
    }
}
