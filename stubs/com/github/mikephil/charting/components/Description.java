// Stand-in for MPAndroidChart (not served by Maven Central): keeps no data and draws nothing.
package com.github.mikephil.charting.components;

public class Description {
    /**
     * Ignored here; the library's Description shows or hides itself.
     */
    public void setEnabled(boolean enabled) {
    }
}
