/*
 * Draws a ring anchored to the bottom of the view with a dot at its centre. A small dot sits on an
 * inner circle at mProgress degrees, measured clockwise from the top, and the app icon bitmap is
 * drawn above the ring. All geometry is recomputed in each onDraw from the current width and
 * height. setProgress stores an angle and requests a redraw. smoothFlow animates from the current
 * angle to a target over 300 ms through setProgress, cancelling any animation it started before.
 */
package cn.ralravik.debug;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.ralravik.App;
import cn.dortafen.sport.R;

/****************
 * 绕圆环转动的view
 */
public class CirclePointView extends View {

    //绘制圆的Paint
    private Paint mPaint;
    //圆的颜色
    private int mColor;
    //圆的半径
    private int mRadius;
    //自定义view的宽度
    private int mWidth;
    //自定义view的高度
    private int mHeight;
    //小圆的当前位置（角度）
    private int mProgress;
    /**
     * Centre of the ring in pixels, rewritten on each draw.
     */
    private int mX, mY;
    private Bitmap updraw;
    /**
     * The last animator started by smoothFlow, kept so the next call can cancel it before starting
     * another.
     */
    private ValueAnimator mAnimator;

    public CirclePointView(Context context) {
        this(context, null);
    }

    public CirclePointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getProgress() {
        return mProgress;
    }

    public void init() {
        mColor = Color.GREEN;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mProgress = 0;
        updraw = BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.ic_launcher_app);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
        mHeight = getHeight();
        mWidth = getWidth();
        mX = mWidth / 2;

        // The centre sits half the width above the bottom edge, so the ring's square ends at the
        // bottom. With width 200 and height 300, the centre is (100, 200) and the ring radius is
        // 90.
        mY = mHeight - mWidth / 2;
        //定义圆环的半径
        mRadius = mWidth / 2 - 10;
        //画一个圆
        canvas.drawCircle(mX, mY, mRadius, mPaint);
        //画出圆心
        canvas.drawCircle(mX, mY, 3, mPaint);

        //计算小球应该在圆环什么位置，已知半径R，知道圆心(a,b)，距离圆心角度为α
        //小球位置的计算公式为--->x = Rsinα ; y = Rcosα
        double radin = mProgress * 1.f / 360 * 1.f * 2 * Math.PI; //将progress转换成弧度
        // The dot runs 20 px inside the ring. mRadius is reset from the width on every draw, so
        // this subtraction never accumulates.
        mRadius = mRadius - 20;
        float x = mX + (float) Math.sin(radin) * mRadius;
        // Subtracting the cosine makes 0 degrees the top and turns clockwise. At progress 90,
        // radin is π/2, so the dot lands at (mX + r, mY) on the right.
        float y = mY - (float) Math.cos(radin) * mRadius;

        //画小球
        canvas.drawCircle(x, y, 3, mPaint);
        //画图片
        canvas.drawBitmap(updraw, mX - updraw.getWidth() / 2,
                mHeight - mWidth - updraw.getHeight() / 3, mPaint);
    }


    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();

    }

    /**
     * 圆平滑滚动
     *
     * @param progress 目标位置（角度）
     */
    public void smoothFlow(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current mProgress lets an interrupted animation continue from the
        // angle already shown instead of jumping.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mProgress, progress);
        mAnimator = valueAnimator;
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The animated float is truncated to whole degrees, so each redraw moves in steps
                // of at least one degree.
                setProgress((int) value);
            }
        });
    }
}
