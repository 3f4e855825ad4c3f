// Replacement for MPAndroidChart (com.github.mikephil.charting): a chart's legend settings; the screens show their legends in their own layouts, so it draws nothing.
package com.github.mikephil.charting.components;

/**
 * Takes the legend's form and placement. The charts draw no legend: every screen either turns it
 * off or gives it the EMPTY form, and lists the meanings of its colours in its own views.
 */
public class Legend extends ComponentBase {

    public enum LegendForm { EMPTY, SQUARE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    public void setForm(LegendForm form) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDirection(LegendDirection direction) {
    }

    public void setDrawInside(boolean inside) {
    }
}
