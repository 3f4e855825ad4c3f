// Replacement for MPAndroidChart (com.github.mikephil.charting): draws the entries as slices of a ring or disc, with an optional centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Slices run clockwise from the rotation angle, each its share of the total. The hole in the
 * middle is holeRadius percent of the radius in the hole colour, ringed up to
 * transparentCircleRadius percent by a half-transparent band of it. Values (as percentages when
 * asked) and entry labels are written in the middle of their slices.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float degrees) {
        rotationAngle = degrees;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dp(4);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            float textRadius = radius * (1 + Math.max(holeRadius, 0) / 100f) / 2;
            float tx = cx + (float) Math.cos(middle) * textRadius;
            float ty = cy + (float) Math.sin(middle) * textRadius;
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                paint.setColor(mData.getValueTextColor());
                paint.setTextSize(dp(mData.getValueTextSize()));
                canvas.drawText(mData.formatValue(usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue()), tx, ty, paint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(10));
                canvas.drawText(e.getLabel(), tx, ty + paint.getTextSize(), paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            angle += sweep;
        }
        paint.setTextSize(dp(10));
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(holeColor);
            // Unlike MPAndroidChart, which draws this band in its own transparent-circle colour
            // and alpha, this stub draws it in the hole colour at half that colour's alpha, so a
            // fully transparent hole colour gives no band.
            paint.setAlpha(Color.alpha(holeColor) / 2);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
        }
        if (holeRadius > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(centerTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            // Only one drawText of the plain string is made, so spans and line breaks in the
            // CharSequence do not show, whereas MPAndroidChart lays the centre text out with a
            // StaticLayout over several lines.
            canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(dp(10));
        }
    }
}
