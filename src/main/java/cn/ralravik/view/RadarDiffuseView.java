/*
 * One endless, linear 2.4 s animator drives a shared phase from 0 to 1. Each update stores the
 * phase and invalidates, and onDraw works out every ring's radius and alpha from it.
 */
package cn.ralravik.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import cn.dortafen.sport.R;

/**
 * The scan screen's radar: while shown, rings spread from the centre and fade, one after another,
 * until it is hidden.
 */
public class RadarDiffuseView extends View {

    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public RadarDiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        animator.setDuration(2400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
        // The isStarted check keeps repeated show calls from restarting the cycle.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void hide() {
        animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the endless animator stops invalidating a view that is no longer
        // on screen.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Rings are a third of a cycle apart; at phase 0.5 they sit at t = 0.5, 0.833 and
            // 0.167, and each wraps back to 0 when it passes 1.
            float t = (phase + (float) i / RINGS) % 1f;
            // Alpha falls as a ring grows, so at t = 0.75 it is drawn at 63 of 255 and fades out
            // at the edge.
            paint.setAlpha((int) (255 * (1 - t)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * t, paint);
        }
    }
}
