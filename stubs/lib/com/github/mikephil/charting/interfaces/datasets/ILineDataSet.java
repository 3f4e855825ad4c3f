// Replacement for MPAndroidChart (com.github.mikephil.charting): a set of entries drawn as one line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();
}
