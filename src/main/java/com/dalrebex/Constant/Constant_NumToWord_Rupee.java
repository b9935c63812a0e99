/*
 * Spells a whole number in words using Indian grouping: thousand, lakh and crore. It recurses on
 * the part above each boundary and on the remainder.
 */
package com.dalrebex.Constant;

/**
 * Amount in words in the Indian system, e.g. 1234567 gives
 * "Twelve Lakh Thirty Four Thousand Five Hundred Sixty Seven".
 */
public class Constant_NumToWord_Rupee {

    static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
            "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    public static String convertNumberToWords(long n) {
        if (n == 0) {
            return "Zero";
        }
        if (n < 0) {
            return "Minus " + convertNumberToWords(-n);
        }
        return words(n).trim();
    }

    static String words(long n) {
        if (n < 20) {
            // Also handles a zero remainder: UNITS[0] is empty, so it adds no words.
            return UNITS[(int) n];
        }
        if (n < 100) {
            // A round ten such as 40 gives "Forty " with a trailing space; callers trim the parts
            // above a boundary and convertNumberToWords trims the whole, so these spaces never
            // reach the result.
            return TENS[(int) (n / 10)] + " " + UNITS[(int) (n % 10)];
        }
        if (n < 1000) {
            return UNITS[(int) (n / 100)] + " Hundred " + words(n % 100);
        }
        if (n < 100000) {
            return words(n / 1000).trim() + " Thousand " + words(n % 1000);
        }
        if (n < 10000000) {
            return words(n / 100000).trim() + " Lakh " + words(n % 100000);
        }
        // Crores may exceed 99, e.g. 1000 crore is "One Thousand Crore".
        return words(n / 10000000).trim() + " Crore " + words(n % 10000000);
    }
}
