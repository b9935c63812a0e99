// Stand-in for MPAndroidChart (not served by Maven Central): keeps no data and draws nothing.
package com.github.mikephil.charting.formatter;

/**
 * Formats nothing, unlike the library's, which adds a percent sign.
 */
public class PercentFormatter {
}
