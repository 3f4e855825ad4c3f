/*
 * Draws the track behind the progress ring as 120 dashes of 2.5 degrees, one every 3 degrees, in a
 * square measured like the foreground ring. With showWhiteStatus(false) the dashes use a fixed
 * resource color. Otherwise they use backgroundColor, which the animator from startAnimation
 * sweeps between two resource colors over 2.5 seconds. Each frame recomputes that color and
 * redraws only when the fraction changed.
 */
package cn.ralravik.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import cn.dortafen.sport.R;

/**
 * 自定义圆形进度条
 */
public class HomeStepProgressBarBg extends View {

    private int currentDegree = 0;

    private RectF oval;

    private Paint bgpaint;

    private RectF roalRect;

    private static int strokeWidth = 60;
    private static int blockWidth;
    private static int blockLineHeight;
    private static int blockLineMagin;
    private static int blockMargin;
    private static final int blockLineWidth = 2;

    @SuppressLint("RestrictedApi")
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private boolean isGradual = true;

    public HomeStepProgressBarBg(Context context) {
        this(context, null);
    }

    public HomeStepProgressBarBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The paint starts in the resource color with stroke style; its width is set in onMeasure once
     * the size is known.
     */
    public HomeStepProgressBarBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bgpaint = new Paint();
        bgpaint.setAntiAlias(true);
        bgpaint.setColor(context.getResources().getColor(R.color.color_251E39));
        oval = new RectF();
        bgpaint.setStyle(Paint.Style.STROKE);

        roalRect = new RectF();
    }

    /**
     * Each dash starts at k-90 so the first sits at the top, leaving half-degree gaps. The color
     * is chosen inside the loop but depends only on showWhite and backgroundColor, so all dashes
     * in a frame share it.
     */
    private void drawBackground(Canvas canvas) {
        for (int k = 0; k < 360; k = k + 3) {
            // When showWhite is false the paint uses color_251E39.
            if (showWhite) {
                bgpaint.setColor(backgroundColor);
            } else {
                bgpaint.setColor(getContext().getResources().getColor(R.color.color_251E39));
            }
            canvas.drawArc(oval, k - 90, 2.5f, false, bgpaint);
        }
    }
    /**
     * Current and previous animator fractions, compared to skip redraws when the value did not
     * move.
     */
    float fraction;
    float previousFraction;
    /**
     * Color the animator last produced; until its first frame it is 0, a fully transparent color.
     */
    int backgroundColor;

    /**
     * Does nothing if startAnimation was never called, since animator is created there.
     */
    public void cancleAnimation(){
        if (animator != null) {
            animator.cancel();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBackground(canvas);
    }

    /**
     * Same square sizing as the foreground ring, so at equal layout sizes both rings share bounds
     * and stroke, e.g. a 300 px side gives stroke 60 and oval 30..270.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        if (width >= height) {
            circleWidth = height;
        } else {
            circleWidth = width;
        }
        setMeasuredDimension(circleWidth, circleWidth);
        strokeWidth = circleWidth / 5;
        oval.left = (strokeWidth / 2);
        oval.top = (strokeWidth / 2);
        oval.right = circleWidth - (strokeWidth / 2);
        oval.bottom = circleWidth - (strokeWidth / 2);

        blockWidth = strokeWidth / 3;
        blockMargin = (strokeWidth - blockWidth) / 2;
        blockLineHeight = blockWidth / 2;
        blockLineMagin = blockLineHeight / 2;
        roalRect.left = circleWidth / 2 - blockWidth / 2;
        roalRect.top = blockMargin;
        roalRect.right = circleWidth / 2 + blockWidth / 2;
        roalRect.bottom = blockMargin + blockWidth;
        bgpaint.setStrokeWidth(strokeWidth);
    }

    private int circleWidth;
    @SuppressLint({"NewApi", "RestrictedApi"})
    private int width;
    private int height;

    boolean showWhite = true;

    /**
     * Redraws at once so the color switch shows without waiting for an animation frame.
     */
    public void showWhiteStatus(boolean isWhite) {
        showWhite = isWhite;
        invalidate();
    }

    ValueAnimator animator;

    /**
     * Creates the animator on the first call only and reuses it; later calls restart the same 0 to
     * 1 pass. With no repeat count set, each call plays a single pass.
     */
    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(2500);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // postInvalidate is used so the redraw request is valid from any thread, and
                    // it is skipped when the fraction did not change.
                    previousFraction = fraction;
                    fraction = (float) animation.getAnimatedValue();
                    backgroundColor = (int) argbEvaluator.evaluate(fraction,
                            getContext().getResources().getColor(R.color.white_home_bg_start),
                            getContext().getResources().getColor(R.color.white_home_bg_end));
                    if (fraction != previousFraction) {
                        postInvalidate();
                    }
                }
            });
        }

        animator.start();
    }
}
