// Stand-in for MPAndroidChart (not served by Maven Central): keeps no data and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

/**
 * An empty view: every setter is accepted and ignored.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setExtraBottomOffset(float offset) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * Drops the data, so the chart stays blank, unlike MPAndroidChart, where setData stores it and
     * the chart draws it.
     */
    public void setData(PieData data) {
    }

    public void highlightValues(Object[] highs) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    /**
     * No animation runs here, unlike the library.
     */
    public void animateXY(int durationX, int durationY) {
    }
}
