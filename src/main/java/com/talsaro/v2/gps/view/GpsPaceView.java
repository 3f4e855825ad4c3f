/*
 * Draws a workout's pace samples as bars across the view: each bar's left edge follows its
 * sample's time between startTime and endTime, and its height is its speed as a share of the
 * fastest speed. setDatas stores the samples and the time span, hides the view when there is
 * nothing to draw and asks for a redraw. onDraw first scans for the fastest sample, then draws
 * every bar, the fastest in its own colour, and finally that top pace as text at the top left.
 */
package com.talsaro.v2.gps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.dradanor.vm.V2GpsSportDetailVM;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The pace samples of a workout as bars along its time, the longer the faster, the fastest
 * labelled with its pace.
 */
public class GpsPaceView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<GpsStepInfoPoint> datas = new ArrayList<>();
    private long startTime;
    private long endTime;

    public GpsPaceView(Context context) {
        super(context);
    }

    public GpsPaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pace samples (speed in m/s at curTime in ms) of a workout from startTime to endTime.
     */
    public void setDatas(List<GpsStepInfoPoint> datas, long startTime, long endTime) {
        // A null list becomes an empty one; any other list is copied, so later edits to the
        // caller's list do not change the bars.
        this.datas = datas == null ? new ArrayList<GpsStepInfoPoint>() : new ArrayList<>(datas);
        this.startTime = startTime;
        // Keeps the span at least 1 ms so the divisor in onDraw is never zero or negative; for
        // example, start and end both 5000 give an end of 5001.
        this.endTime = Math.max(startTime + 1, endTime);
        setVisibility(this.datas.isEmpty() ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (datas.isEmpty()) return;
        float max = 0;
        // The strict > below keeps the earliest sample as the fastest when several share the top
        // speed.
        GpsStepInfoPoint fastest = datas.get(0);
        for (GpsStepInfoPoint p : datas) {
            if (p.getSpeed() > max) {
                max = p.getSpeed();
                fastest = p;
            }
        }
        // When every speed is zero or less, nothing is drawn; this also keeps max out of the
        // divisor in the bar heights.
        if (max <= 0) return;
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12 * density;
        float chartTop = textSize * 1.6f;
        float h = getHeight() - chartTop;
        // Each bar is half the width per sample, but never under 2 dp; for example, 1000 px and 50
        // samples give 10 px.
        float barWidth = Math.max(2 * density, getWidth() / (float) (datas.size() * 2));
        for (GpsStepInfoPoint p : datas) {
            // Maps time linearly onto 0..width-barWidth so a sample at endTime ends at the right
            // edge; at half the span, 1000 px and 10 px bars give x = 495.
            float x = (p.getCurTime() - startTime) * (getWidth() - barWidth) / (float) (endTime - startTime);
            float top = chartTop + h - h * p.getSpeed() / max;
            paint.setColor(p == fastest ? Color.rgb(245, 166, 35) : Color.rgb(74, 144, 226));
            canvas.drawRect(x, top, x + barWidth, getHeight(), paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // Passes the top speed in metres per minute; for example, 2.5 m/s gives 150.
        canvas.drawText(V2GpsSportDetailVM.getPaceStrBySpeed(Math.round(max * 60)), 0, textSize, paint);
    }
}
