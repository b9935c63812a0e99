/*
 * Mutable row holder for the repayment schedule. A schedule builder sets each field through its
 * setter, and the schedule lists read the fields back through the getters. No field is computed or
 * checked here.
 */
package com.dalrebex.Model;

/**
 * One month's row of the repayment schedule, all values as display text. Gst starts as "", which
 * the schedule adapters read as "no GST".
 */
public class Model_Monthwisecalculation {

    /**
     * Every field except Gst starts null until it is set, so a reader must not assume text is
     * present.
     */
    String Month, Balance, Interest, Principal, Emi, Gst = "", TotalPaid, PrincipalPaid, InterestPaid;

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getInterest() {
        return Interest;
    }

    public void setInterest(String interest) {
        Interest = interest;
    }

    public String getPrincipal() {
        return Principal;
    }

    public void setPrincipal(String principal) {
        Principal = principal;
    }

    public String getEmi() {
        return Emi;
    }

    public void setEmi(String emi) {
        Emi = emi;
    }

    public String getGst() {
        return Gst;
    }

    public void setGst(String gst) {
        Gst = gst;
    }

    public String getTotalPaid() {
        return TotalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        TotalPaid = totalPaid;
    }

    /**
     * PrincipalPaid, InterestPaid and TotalPaid are independent texts; nothing here keeps them
     * consistent with each other.
     */
    public String getPrincipalPaid() {
        return PrincipalPaid;
    }

    public void setPrincipalPaid(String principalPaid) {
        PrincipalPaid = principalPaid;
    }

    public String getInterestPaid() {
        return InterestPaid;
    }

    public void setInterestPaid(String interestPaid) {
        InterestPaid = interestPaid;
    }
}
