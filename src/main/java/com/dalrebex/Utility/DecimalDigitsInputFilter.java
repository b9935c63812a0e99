/*
 * Checks every edit to a text field by building the text the edit would produce. The edit is kept
 * only if that text matches the pattern.
 */
package com.dalrebex.Utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Rate input: at most two digits before and two after the dot, e.g. "99.99".
 */
public class DecimalDigitsInputFilter implements InputFilter {

    /**
     * Every part may be empty, so "", "5", "." and "5." pass while the user is typing.
     */
    Pattern pattern = Pattern.compile("[0-9]{0,2}(\\.[0-9]{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // null keeps the edit, "" drops it.
        return pattern.matcher(result).matches() ? null : "";
    }
}
