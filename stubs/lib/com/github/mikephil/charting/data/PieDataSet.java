// Replacement for MPAndroidChart (com.github.mikephil.charting): the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices' entries and colours. Values are written inside their slices; the setters for
 * selection shift and for the lines leading to values outside the slices are taken and have no
 * effect, since no slice is moved out and no value is placed outside.
 */
public class PieDataSet extends DataSet<PieEntry> {

    /** Where a slice's value is written. */
    public enum ValuePosition { INSIDE_SLICE }

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSelectionShift(float shift) {
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
    }

    public void setValueLinePart1Length(float length) {
    }

    public void setValueLinePart2Length(float length) {
    }

    public void setValueLineColor(int color) {
    }

    public void setYValuePosition(ValuePosition position) {
    }
}
