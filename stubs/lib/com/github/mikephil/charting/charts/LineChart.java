// Replacement for MPAndroidChart (com.github.mikephil.charting): draws each data set as a line through its entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Each set is one line in its first colour, straight or, in CUBIC_BEZIER mode, curved between
 * the points, with a dot on each point when the set draws circles.
 */
public class LineChart extends BarLineChartBase<LineData> {

    /**
     * Unlike MPAndroidChart, which shapes the curve from the neighbouring points and the set's
     * cubic intensity, this stub puts both control points at the horizontal midpoint, at the
     * previous and the current y.
     */
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xToPixel(e.getX());
                float y = yToPixel(e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + x) / 2;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            paint.setColor(set.getColor(0));
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width is fixed here and read from no set setting, unlike MPAndroidChart,
            // where each line data set carries its own line width.
            paint.setStrokeWidth(dp(1.5f));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(xToPixel(e.getX()), yToPixel(e.getY()), dp(3), paint);
                }
            }
            drawValues(canvas, set);
        }
    }
}
