// Replacement for MPAndroidChart (com.github.mikephil.charting): turns an axis or entry value into the text drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    /** axis is null when the value is an entry's, not an axis label. */
    String getFormattedValue(float value, AxisBase axis);
}
