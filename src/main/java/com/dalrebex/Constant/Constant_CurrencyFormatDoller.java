/*
 * Turns a number string into grouped digits in five steps. It strips symbols and separators, pulls
 * off a leading minus and rounds any fraction to two places. It then groups the whole part and
 * puts the sign and fraction back.
 */
package com.dalrebex.Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Groups a number by currency: "₹" gives Indian grouping (12,34,567), "$" gives western grouping
 * (1,234,567). The result carries no symbol.
 */
public class Constant_CurrencyFormatDoller {

    /**
     * Symbols, spaces and commas in the input are ignored. A whole number stays whole; a number
     * with a fraction keeps two decimals, e.g. "8792.594" gives "8,792.59".
     */
    public static String dollerFormat(String number, String currencySymbol) {
        // Stripping these lets already formatted text, such as "₹ 1,00,000", be passed back in.
        String value = number.replaceAll("[,\\s$\u20B9]", "");
        if (value.isEmpty()) {
            return "";
        }
        String sign = "";
        if (value.startsWith("-")) {
            sign = "-";
            value = value.substring(1);
        }
        String fraction = "";
        // "E" covers String.valueOf(double) for large values, e.g. "1.2345678E7". A lone "." as
        // typed first into an amount field reads as 0.
        if (value.contains(".") || value.toUpperCase().contains("E")) {
            value = new BigDecimal("0" + value).setScale(2, RoundingMode.HALF_UP).toPlainString();
            // After setScale(2) the plain string always has a dot, e.g. "1.2345678E7" becomes
            // "12345678.00", split into "12345678" and ".00"; rounding can carry into the whole
            // part, e.g. "0.999" gives "1" and ".00".
            fraction = value.substring(value.indexOf('.'));
            value = value.substring(0, value.indexOf('.'));
        }
        if (currencySymbol.equals("$")) {
            // Long.parseLong throws if anything other than digits is left, for example a lone "-".
            value = String.format(java.util.Locale.US, "%,d", Long.parseLong(value));
        } else {
            value = Constant_CurrencyFormat.rupeeFormat(value);
        }
        return sign + value + fraction;
    }
}
