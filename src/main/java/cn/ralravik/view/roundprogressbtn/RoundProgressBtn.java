/*
 * A single 0-to-1 animator, started on each touch down, both paints the ring through progress and
 * decides the outcome: if it ends without a cancel, it sets finished and reports onFinish. On up
 * or cancel the touch handler checks finished; if the hold is not complete it cancels the
 * animator, reports onCancle and, for a real lift, performs a click. Either way progress goes back
 * to zero, so the ring vanishes.
 */
package cn.ralravik.view.roundprogressbtn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import cn.dortafen.sport.R;

/**
 * A round button that must be held: while pressed a ring fills around it, and only a press held
 * until the ring is full (PRESS_MS) counts. The listener hears when the press starts, when it is
 * full, and when it is let go early; a press let go early is also a plain click.
 */
public class RoundProgressBtn extends AppCompatImageView {

    public interface OnProgressTouchListener {
        void onStart(RoundProgressBtn progressBtn);

        void onFinish(RoundProgressBtn progressBtn);

        void onCancle(RoundProgressBtn progressBtn);
    }

    private static final long PRESS_MS = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private OnProgressTouchListener listener;
    private float progress;
    /**
     * Set only when the animator runs to its end; it tells the release branch whether the hold
     * already completed.
     */
    private boolean finished;

    public RoundProgressBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.white));
        animator.setDuration(PRESS_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after a cancel too, so this flag separates a full
            // hold from an early release.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared at each start so a cancel from an earlier press cannot block this
                // press's finish.
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    finished = true;
                    if (listener != null) {
                        listener.onFinish(RoundProgressBtn.this);
                    }
                }
            }
        });
    }

    public void setOnProgressTouchListener(OnProgressTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset before the animator starts so a press that finished earlier does not make
                // this one count as complete.
                finished = false;
                if (listener != null) {
                    listener.onStart(this);
                }
                animator.start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Once finished, releasing only clears the ring: there is no cancel callback and
                // no click.
                if (!finished) {
                    animator.cancel();
                    if (listener != null) {
                        listener.onCancle(this);
                    }
                    // Only a lift counts as a click; a system ACTION_CANCEL still reports onCancle
                    // but performs no click.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                progress = 0;
                invalidate();
                return true;
            default:
                // Returning true for every action keeps this view receiving the rest of the
                // gesture.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc is skipped at progress 0, so after release only the image shows.
        if (progress > 0) {
            float stroke = 4 * getResources().getDisplayMetrics().density;
            paint.setStrokeWidth(stroke);
            // Inset by half the stroke so the stroke's outer edge meets the view's edge; at
            // progress 0.75 the arc sweeps 270 degrees from 12 o'clock.
            oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
        }
    }
}
