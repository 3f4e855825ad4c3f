// Replacement for MPAndroidChart (com.github.mikephil.charting): a view drawn over a chart at the entry the user touched.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Inflates its layout; a subclass fills it in refreshContent for the touched entry, and the chart
 * then draws it centred above that entry's point.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the touched entry before each draw; a subclass sets its texts here. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Lays the marker out at its own size and draws it with its bottom centre at (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int save = canvas.save();
        canvas.translate(x - getWidth() / 2f, y - getHeight());
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
