// Stand-in for MPAndroidChart (not served by Maven Central): keeps no data and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {
    /**
     * Drops the data set, which the library keeps.
     */
    public PieData(PieDataSet dataSet) {
    }

    public void setValueFormatter(PercentFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
