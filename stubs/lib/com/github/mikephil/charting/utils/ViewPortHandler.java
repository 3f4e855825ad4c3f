// Replacement for MPAndroidChart (com.github.mikephil.charting): the limit on how far a chart may be zoomed in.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;

    /** The visible x range never gets smaller than the whole range divided by this. */
    public void setMaximumScaleX(float maxScaleX) {
        this.maxScaleX = Math.max(1f, maxScaleX);
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }
}
