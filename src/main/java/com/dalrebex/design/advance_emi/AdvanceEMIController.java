/*
 * Declares a calculate entry point taking BeanLoanDetails whose body does nothing.
 */
package com.dalrebex.design.advance_emi;

public class AdvanceEMIController {


    public void calculate(BeanLoanDetails beanLoanDetails){
    }
}
