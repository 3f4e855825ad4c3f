/*
 * Draws the ring in onDraw from one clamped progress value: a full grey circle first, then a red
 * arc from the top drawn over it.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.dortafen.sport.R;

/**
 * The home card's heart-rate ring: a grey ring with a red arc for the last reading, full at
 * MAX_HEART bpm.
 */
public class HeartRateProgressView extends View {

    private static final int MAX_HEART = 220;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public HeartRateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The heart rate in bpm. */
    public void setProgress(int progress) {
        // Clamped to 0..220 so the arc never sweeps backwards or past a full turn; 250 becomes 220
        // and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX_HEART, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 6 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        // Inset by one stroke width on each side so the thick stroke stays inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_cc));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.common_heart_red));
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise in proportion; 110 bpm gives 360
        // * 110 / 220 = 180 degrees, half the ring.
        canvas.drawArc(oval, -90, 360f * progress / MAX_HEART, false, paint);
    }
}
