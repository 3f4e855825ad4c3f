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
 * One bar of the blood-pressure and blood-oxygen day charts, on a scale from min (bottom) to max
 * (top): for blood pressure it spans diastolic to systolic, for oxygen it rises from the bottom to
 * the reading, white on the oxygen screen's red top.
 */
public class V2BloodPressureItemView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float low;
    private float high;
    private int colorRes = R.color.common_heart_red;

    public V2BloodPressureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A blood-pressure reading, systolic over diastolic, on the scale min..max. */
    public void setValue(int max, int min, int systolic, int diastolic) {
        low = fraction(diastolic, max, min);
        high = fraction(systolic, max, min);
        colorRes = R.color.common_heart_red;
        invalidate();
    }

    /** A blood-oxygen reading on the scale min..max. */
    public void setValueOxygen(int max, int min, int value) {
        low = 0;
        high = fraction(value, max, min);
        colorRes = R.color.white;
        invalidate();
    }

    private static float fraction(int value, int max, int min) {
        return max <= min ? 0 : Math.max(0f, Math.min(1f, (value - min) / (float) (max - min)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = getWidth() / 2f;
        bar.set(0, h - high * h, getWidth(), h - low * h);
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
