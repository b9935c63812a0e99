/*
 * Formats amounts in Indian digit grouping (three digits, then pairs, as in 12,34,567): format
 * starts from a double, rupeeFormat from a digit string, and CurrencyFormattedvalue uses the en-IN
 * currency format.
 */
package com.dalrebex.Constant;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Constant_CurrencyFormat {

    public static String format(double n) {
        // Rounded first (half to even, as DecimalFormat does), so 1999.7 gives "2,000", not "1,1000".
        n = Math.rint(n);
        if (n < 1e3)
            return format("###", n);
        // The ",##" pattern groups the thousands in pairs and "000" pads the rest to three digits,
        // so 1234567 gives "12,34" + "," + "567".
        return format(",##", (int) (n / 1000)) + "," + format("000", n % 1000);
    }

    static private String format(String pattern, Object value) {
        return new DecimalFormat(pattern).format(value);
    }
    static public String rupeeFormat(String value){
        value=value.replaceAll(",","");
        // The last digit is set aside and a comma goes before every second digit to its left, so
        // "1234567" gives "12,34,56" then "7". An empty value throws.
        char lastDigit = value.charAt(value.length() - 1);
        String result = "";
        int len = value.length() - 1;
        int nDigits = 0;

        for (int i = len - 1; i >= 0; i--)
        {
            result = value.charAt(i) + result;
            nDigits++;
            if (((nDigits % 2) == 0) && (i > 0))
            {
                result = "," + result;
            }
        }
        return (result + lastDigit);
    }

    public String CurrencyFormattedvalue(double value){
        Locale indiaLocale=new Locale("en","IN");
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(indiaLocale);
        return numberFormat.format(value);
    }
}
