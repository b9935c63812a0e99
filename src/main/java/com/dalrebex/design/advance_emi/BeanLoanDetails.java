/*
 * Carries loan inputs (amount, interest, tenure, processing fees, arrears and reducing-interest
 * flags, GST on interest) and results (EMI, interest payable, total payable). Every property
 * except the arrears flag has a getter and a setter sharing one name, told apart by the argument:
 * EmiAmount() reads and EmiAmount(1500.0) writes.
 */
package com.dalrebex.design.advance_emi;

public class BeanLoanDetails {

    /**
     * Boxed Double fields start as null, so unboxing one before its setter runs throws
     * NullPointerException.
     */
    private Double loanAmount;
    private Double intrest;

    private Double tenureMONTH;
    private Double processingFees;

    private Double emiAmount;
    private Double interestPayable;

    private Double totalPayable;
    /**
     * Both boolean flags default to false until set.
     */
    private boolean isArrearsEMI;

    private boolean isReducingIntrest;
    private Double gstOnIntrest;

    public Double LoanAmount() {
        return loanAmount;
    }

    public Double Intrest() {
        return intrest;
    }

    public Double TenureMONTH() {
        return tenureMONTH;
    }

    public Double ProcessingFees() {
        return processingFees;
    }

    public Double EmiAmount() {
        return emiAmount;
    }

    public void EmiAmount(Double emiAmount) {
        this.emiAmount = emiAmount;
    }

    public Double InterestPayable() {
        return interestPayable;
    }

    public void InterestPayable(Double interestPayable) {
        this.interestPayable = interestPayable;
    }

    public Double TotalPayable() {
        return totalPayable;
    }

    public void TotalPayable(Double totalPayable) {
        this.totalPayable = totalPayable;
    }

    public boolean IsArrearsEMI() {
        return isArrearsEMI;
    }

    public void LoanAmount(Double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void Intrest(Double intrest) {
        this.intrest = intrest;
    }

    public void TenureMONTH(Double tenureMONTH) {
        this.tenureMONTH = tenureMONTH;
    }

    public void ProcessingFees(Double processingFees) {
        this.processingFees = processingFees;
    }


    /**
     * This setter's spelling differs from the IsArrearsEMI getter, so this pair does not share one
     * name like the others.
     */
    public void ISArrearsEMI(boolean arrearsEMI) {
        isArrearsEMI = arrearsEMI;
    }

    public boolean ISReducingIntrest() {
        return isReducingIntrest;
    }

    public void ISReducingIntrest(boolean reducingIntrest) {
        isReducingIntrest = reducingIntrest;
    }

    public Double GSTOnIntrest() {
        return gstOnIntrest;
    }

    public void GSTOnIntrest(Double gstOnIntrest) {
        this.gstOnIntrest = gstOnIntrest;
    }
}
