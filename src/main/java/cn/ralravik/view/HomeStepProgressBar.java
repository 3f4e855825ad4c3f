/*
 * Draws a ring-shaped progress indicator whose arc grows clockwise from the top. Along the sweep,
 * its color blends between two fixed colors. setCurrentDegree turns a 0–1 fraction into degrees
 * and starts a ValueAnimator from the degree now shown to that target; while one runs, it only
 * records a larger pending target, which onAnimationEnd chains into a follow-up run. Each frame
 * stores the animated degree in currentDegree and invalidates, and onDraw paints the arc up to it
 * plus a white handle rotated to the arc's end. onMeasure forces a square and derives stroke, arc
 * bounds and handle geometry from its side.
 */
package cn.ralravik.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

/**
 * 自定义圆形进度条
 */
public class HomeStepProgressBar extends View {

    /**
     * Degrees of arc currently shown, counted clockwise from the top; written by the animator's
     * update listener and read by both draw methods.
     */
    private int currentDegree = 0;

    /**
     * Centerline of the ring, inset by half the stroke on every side so the thick stroke stays
     * inside the square view; filled in by onMeasure.
     */
    private RectF oval = new RectF();

    private Paint progressPaint;
    private Paint textPaint;
    private Paint blockPaint;
    private Paint blockLinePaint;
    /**
     * Handle rectangle in unrotated coordinates, centered horizontally inside the stroke band at
     * the top; drawBlockAndLine rotates the canvas to move it along the ring.
     */
    private RectF roalRect;

    /**
     * Ring thickness; the initial 60 is replaced by one fifth of the view's side in onMeasure, and
     * the block sizes below are derived from it there.
     */
    private static int strokeWidth = 60;
    private static int blockWidth;
    private static int blockLineHeight;
    private static int blockLineMagin;
    private static int blockMargin;
    private static final int blockLineWidth = 2;

    /**
     * Blends two ARGB colors channel by channel for a fraction in 0..1; drawProgressbar calls it
     * once per degree.
     */
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private boolean isGradual = true;

    public HomeStepProgressBar(Context context) {
        this(context, null);
    }

    public HomeStepProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The progress stroke width is not set here because it depends on the measured size and is
     * applied at the end of onMeasure.
     */
    public HomeStepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.RED);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        blockPaint = new Paint();
        blockPaint.setAntiAlias(true);
        blockPaint.setColor(Color.WHITE);
        blockPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        roalRect = new RectF();

        blockLinePaint = new Paint();
        blockLinePaint.setAntiAlias(true);
        blockLinePaint.setColor(Color.BLACK);
        blockLinePaint.setStrokeWidth(blockLineWidth);
        blockLinePaint.setStyle(Paint.Style.STROKE);
        blockLinePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(blockLineWidth);
        textPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Rotates the canvas by currentDegree around the center so the handle drawn at the top lands
     * on the arc's end; save/restore keeps the rotation from affecting later drawing. Three
     * vertical lines sit half a line height left of, on, and right of the center. With a 300 px
     * side the outer two run from y 25 to 35, and the middle one ends at strokeWidth*7/12 = 35, so
     * all three match.
     */
    private void drawBlockAndLine(Canvas canvas) {
        canvas.save();
        canvas.rotate(currentDegree, circleWidth / 2, circleWidth / 2);
        canvas.drawRoundRect(roalRect, blockWidth / 3, blockWidth / 4, blockPaint);
        canvas.drawLine((circleWidth / 2 - blockLineHeight / 2),
                (blockMargin + blockLineMagin),
                (circleWidth / 2 - blockLineHeight / 2),
                (blockMargin + blockLineMagin + blockLineHeight), blockLinePaint);
        canvas.drawLine(circleWidth / 2,
                (blockMargin + blockLineMagin),
                (circleWidth / 2),
                (strokeWidth * 7 / 12), blockLinePaint);
        canvas.drawLine((circleWidth / 2 + blockLineHeight / 2),
                (blockMargin + blockLineMagin),
                (circleWidth / 2 + blockLineHeight / 2),
                (blockMargin + blockLineMagin + blockLineHeight), blockLinePaint);
        canvas.restore();
    }

    /**
     * Draws a fixed label rotated 30 degrees behind currentDegree, at a third of the stroke's
     * size. The x offset subtracts half the measured width to center it. The baseline sits half a
     * stroke down plus half of |ascent+descent|, which roughly centers the glyphs in the stroke
     * band.
     */
    private void drawPercentText(Canvas canvas) {
        canvas.save();
        canvas.rotate(currentDegree - 30, circleWidth / 2, circleWidth / 2);
        textPaint.setTextSize(strokeWidth / 3);
        float fontWidth = textPaint.measureText("58%");
        float fontHeight = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText("58%", circleWidth / 2 - fontWidth / 2, fontHeight + strokeWidth / 2, textPaint);
        canvas.restore();
    }

    /**
     * Scratch values for drawProgressbar, kept as fields and overwritten on every draw.
     */
    float fraction;
    int drawLimit;

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressbar(canvas);
        // Gated on the animation target rather than currentDegree, so once a target above 36 is
        // set the handle shows even while the arc is still shorter.
        if (targetDegree>36) {
            drawBlockAndLine(canvas);
        }
    }

    /**
     * Builds the arc from 2-degree arcs, one at each even degree below currentDegree, each with
     * its own color. The blend fraction rises from 0 at the top to 1 at 180 and falls back toward
     * 0 near 360, so the color goes out and back; k=90 and k=270 both give 0.5.
     */
    private void drawProgressbar(Canvas canvas) {
        // Caps the loop so at most degrees 0..358 are visited.
        drawLimit = currentDegree < 359 ? currentDegree : 359;
        for (int k = 0; k < drawLimit; k++) {
            if (k <= 180) {
                fraction = (k) / 180f;
            } else {
                fraction = (360 - k) / 180f;
            }

            Integer mColor = (Integer) argbEvaluator.evaluate(fraction,
                    Color.parseColor("#695CFF"),
                    Color.parseColor("#F56BFF"));
            progressPaint.setColor(mColor);

            // Only even degrees draw; each 2-degree arc also covers the odd degree after it,
            // halving the draw calls.
            if (k % 2 == 0) {
                canvas.drawArc(oval, k - 90, 2, false, progressPaint);
            }
        }
    }

    /**
     * Range of the running animation.
     */
    int startDegree;
    int targetDegree;
    /**
     * Largest target requested while an animation runs, 0 when none is queued.
     */
    int pendingDegree;

    Handler handler = new Handler();

    ValueAnimator animator;
    /**
     * Animates currentDegree from startDegree to targetDegree over 500 ms after a 500 ms delay,
     * invalidating each frame. On end, a pending target above the one just reached becomes the
     * next run from that degree; otherwise animating is cleared. Example: a run 0→90 with 200
     * pending chains into 90→200.
     */
    public void ainimator(){
        Log.d("zhou","beforeDegree ="+startDegree+" aimnDegress="+targetDegree);
        animator = ValueAnimator.ofInt(startDegree, targetDegree);
        animator.setDuration(500);
        animator.setStartDelay(500);
        // A repeat count of 0 plays the run once, so the RESTART mode has no effect.
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(targetDegree<pendingDegree){
                    startDegree = targetDegree;
                    targetDegree = pendingDegree;
                    // Cleared so any positive request arriving during the chained run can extend
                    // it again.
                    pendingDegree = 0;
                    ainimator();
                }else{
                    animating = false;
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                currentDegree = value;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * True from the start of an animation in setCurrentDegree until a run ends with no larger
     * pending target.
     */
    boolean animating = false;
    /**
     * Advances currentDegree by one every 6 ms and wraps it to 0 once it passes 360; each run
     * reposts itself, so once posted it keeps going until removed from handler.
     */
    Runnable animationTicker = new Runnable() {
        @Override
        public void run() {

            if (currentDegree > 360) {
                currentDegree = 0;
            }
            invalidate();
            handler.postDelayed(animationTicker, 6);
            currentDegree++;
        }
    };

    /**
     * Ignores the spec modes and takes the smaller of the given sizes as the side. Example:
     * 400x300 gives side 300, stroke 60, oval 30..270, handle width 20 at margin 20, line height
     * 10, line margin 5, and handle rect (140,20)-(160,40).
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
        progressPaint.setStrokeWidth(strokeWidth);
    }

    private int circleWidth;
    @SuppressLint({"NewApi", "RestrictedApi"})
    private int width;
    private int height;

    public void setGradual(boolean isGradual) {
        this.isGradual = isGradual;
    }

    /**
     * Takes progress as a fraction of a full turn. During an animation only a degree larger than
     * the pending one is kept, so smaller or equal requests are dropped. Otherwise a new run
     * starts from the degree currently shown.
     */
    public void setCurrentDegree(float pDegree) {
        Log.d("zhou","pDegree ="+pDegree);
        if(animating){
            int degress = getDegress(pDegree);
            if(degress>pendingDegree){
                pendingDegree = degress;
            }
        }else{
            animating = true;
            startDegree = currentDegree;
            targetDegree = getDegress(pDegree);
            ainimator();
        }

    }

    /**
     * Truncates fraction*360 to whole degrees, but any value above 1e-7 yields at least 1 so tiny
     * progress still shows; zero and negatives give 0. Example: 0.002 gives 0.72, truncated to 0
     * and raised to 1; 0.5 gives 180.
     */
    private int getDegress(float pDegree){
        if (pDegree > 0.0000001f) {
            int degree = (int) (pDegree * 360);
            degree = degree == 0 ? 1 : degree;
            return degree;
        } else {
            return 0;
        }
    }
}
