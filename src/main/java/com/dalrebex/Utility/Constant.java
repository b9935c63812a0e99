/*
 * One shared key constant, so the sending and receiving screens use the same text.
 */
package com.dalrebex.Utility;

public class Constant {
    // Intent extra key for the interest rate, read back as "interest" by the statistics screens.
    public static final String Interest = "interest";
}
