package com.talsaro.v2.gps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The GPS signal of a running workout as three bars, from the accuracy of the latest fix: up to
 * 10 m three bars, up to 30 m two, up to 75 m (the least a fix needs to be recorded) one, else
 * none.
 */
public class GpsSignLevelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bars;

    public GpsSignLevelView(Context context) {
        super(context);
    }

    public GpsSignLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * accuracy in metres.
     */
    public void setLevel(int accuracy) {
        bars = accuracy <= 0 ? 0 : accuracy <= 10 ? 3 : accuracy <= 30 ? 2 : accuracy <= 75 ? 1 : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float textSize = h * 0.6f;
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        canvas.drawText("GPS", 0, (h + textSize) / 2 - paint.descent() / 2, paint);
        float x = paint.measureText("GPS ");
        float w = Math.max(2, (getWidth() - x) / 5);
        for (int i = 0; i < 3; i++) {
            paint.setColor(i < bars ? Color.rgb(126, 211, 33) : Color.argb(90, 255, 255, 255));
            float top = h - h * (i + 1) / 3f;
            canvas.drawRect(x + i * w * 1.6f, top, x + i * w * 1.6f + w, h, paint);
        }
    }
}
