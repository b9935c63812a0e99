// Stand-in for MPAndroidChart (not served by Maven Central): keeps no data and draws nothing.
package com.github.mikephil.charting.data;

public class PieEntry {
    /**
     * Keeps neither value nor label, unlike the library.
     */
    public PieEntry(float value, String label) {
    }
}
