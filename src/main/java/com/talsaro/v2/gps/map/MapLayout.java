package com.talsaro.v2.gps.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the map and tells a listener how far a finger drags over it, before the map itself
 * handles the touch.
 */
public class MapLayout extends FrameLayout {

    public interface OnTouchMoveListener {
        /**
         * The finger's move since the last report, in pixels.
         */
        void onMove(float distanceX, float distanceY);
    }

    private OnTouchMoveListener onTouchMoveListener;
    private float lastX;
    private float lastY;

    public MapLayout(Context context) {
        super(context);
    }

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchMoveListener(OnTouchMoveListener listener) {
        this.onTouchMoveListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (onTouchMoveListener != null) {
                    onTouchMoveListener.onMove(ev.getX() - lastX, ev.getY() - lastY);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
