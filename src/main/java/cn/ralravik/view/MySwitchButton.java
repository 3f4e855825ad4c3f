/*
 * Holds one boolean and redraws from it. The view is its own click listener, so a tap flips the
 * state and then reports the new value, while setOpen only stores it and redraws.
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
 * 开关按钮: a rounded track with a round thumb, green with the thumb right when open, grey with the
 * thumb left when closed. A tap toggles it and tells the listener; setOpen changes it silently.
 */
public class MySwitchButton extends View implements View.OnClickListener {

    public interface OnSwithButonChangedListener {
        void onCheckedChanged(boolean isOpen);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean open;
    private OnSwithButonChangedListener mOnSwithButonChangedListener;

    public MySwitchButton(Context context) {
        this(context, null);
    }

    public MySwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Toggling depends on this; a click listener set from outside would replace it and the
        // switch would stop flipping.
        setOnClickListener(this);
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        invalidate();
    }

    public void setmOnSwithButonChangedListener(OnSwithButonChangedListener listener) {
        this.mOnSwithButonChangedListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state changes before the listener runs, so the listener and isOpen() both see the
        // new value.
        setOpen(!open);
        if (mOnSwithButonChangedListener != null) {
            mOnSwithButonChangedListener.onCheckedChanged(open);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 x 30 dp; resolveSize keeps that unless the parent's spec asks for
        // exactly, or at most, another size.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Half the height is both the corner radius, giving fully round track ends, and the
        // thumb's centre line.
        float radius = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(ContextCompat.getColor(getContext(), open ? R.color.step_green : R.color.gray_cc));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        float cx = open ? getWidth() - radius : radius;
        // The thumb radius is 3 dp less than half the height, which leaves a 3 dp rim of track
        // around it.
        canvas.drawCircle(cx, radius, radius - 3 * getResources().getDisplayMetrics().density, paint);
    }
}
