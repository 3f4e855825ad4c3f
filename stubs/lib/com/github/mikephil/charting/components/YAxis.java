// Replacement for MPAndroidChart (com.github.mikephil.charting): a y axis and the room it leaves above and below the data.
package com.github.mikephil.charting.components;

/**
 * Without a fixed minimum or maximum, the axis reaches spaceBottom and spaceTop percent of the data's
 * range beyond the data.
 */
public class YAxis extends AxisBase {
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    /** The axis range for data from dataMin to dataMax. */
    public float[] range(float dataMin, float dataMax) {
        float span = Math.max(dataMax - dataMin, 1f);
        float min = hasAxisMinimum() ? getAxisMinimum(0) : dataMin - span * spaceBottom / 100f;
        float max = hasAxisMaximum() ? getAxisMaximum(0) : dataMax + span * spaceTop / 100f;
        return new float[]{min, max > min ? max : min + 1};
    }
}
