/*
 * Validates each edit by building the text the field would hold and parsing it as a number. The
 * edit is kept only when that value lies within the bounds.
 */
package com.dalrebex.Utility;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops an edit whose resulting number lies outside [min, max].
 */
public class InputFilterMinMax implements InputFilter {

    private double min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Double.parseDouble throws on bounds that are not numbers, so the filter cannot be built from
     * them.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // An emptied field is allowed, so the user can clear it and type again.
        if (result.isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            // Bounds are inclusive. Because every keystroke is checked, a min above zero refuses
            // the first digits of larger allowed values, e.g. min 10 rejects a lone "5".
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: dropped below
        }
        return "";
    }
}
