/*
 * Spells a whole number in words using thousand, million and billion groups. It recurses on the
 * part above each boundary and on the remainder, and hands anything under a thousand to the
 * Indian-system speller.
 */
package com.dalrebex.Constant;

/**
 * Amount in words in the international system, e.g. 1234567 gives
 * "One Million Two Hundred Thirty Four Thousand Five Hundred Sixty Seven".
 */
public class Constant_NumToWord_Doller {

    public static String convert(long n) {
        if (n == 0) {
            return "Zero";
        }
        if (n < 0) {
            return "Minus " + convert(-n);
        }
        return words(n).trim();
    }

    static String words(long n) {
        if (n < 1000) {
            // Below a thousand both systems read the same.
            return Constant_NumToWord_Rupee.words(n);
        }
        if (n < 1000000) {
            return words(n / 1000).trim() + " Thousand " + words(n % 1000);
        }
        if (n < 1000000000) {
            return words(n / 1000000).trim() + " Million " + words(n % 1000000);
        }
        // Billions are not capped, so 5000 billion reads "Five Thousand Billion".
        return words(n / 1000000000).trim() + " Billion " + words(n % 1000000000);
    }
}
