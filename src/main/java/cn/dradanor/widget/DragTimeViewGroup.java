/*
 * A RelativeLayout the user drags with one finger: it follows each move, is kept inside the screen
 * and a 450 by 540 area, and turns its top-left corner into relativeX and relativeY. onMeasure
 * caches this view's measured size and the screen size, which onTouchEvent then relies on. A move
 * before the first measure therefore works with zero sizes. DOWN records the touch point. MOVE
 * shifts the view, calls layout and recomputes the relative values. UP writes the position into
 * layout margins. The relative values can also be set from outside.
 */
package cn.dradanor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.utils.ArithUtil;
import cn.dradanor.utils.ScreenUtil;

public class DragTimeViewGroup extends RelativeLayout {
    private Context context;



    private int mWidth = 0;//父view的宽度
    private int mHeight = 0;//父view的高度
    private int screenWidth = 0;//屏幕的宽度
    private int screenHeight = 0;//屏幕的高度
    private float downX = 0;
    private float  downY= 0;


    /**
     * Factors built from 450, 540 and the screen sizes stored by UriSharedPreferenceUtils; they
     * are recomputed on each accepted move.
     */
    private float tempX, tempy;
    /**
     * Scaled position of the view's top-left corner, kept until the next accepted move or setter
     * call.
     */
    private int relativeX, relativeY;
    boolean isDrag = false;

    public int getRelativeX() {
        return relativeX;
    }

    public int getRelativeY() {
        return relativeY;
    }

    public DragTimeViewGroup(Context context) {
        this(context, null);
    }

    public DragTimeViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTimeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here because onTouchEvent builds right and bottom from these sizes rather than
        // from the current bounds.
        mWidth = this.getMeasuredWidth();
        mHeight = this.getMeasuredHeight();
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called for its side effects only; its return value is ignored, and the result comes from
        // the branches below.
        super.onTouchEvent(event);
        int left, right, top, bottom;

        // Any exception is printed and falls through to return false.
        try {
            if (isEnabled()) {
                int action = event.getAction();
                // Returning true on DOWN keeps this view as the target for the MOVE and UP events
                // of the gesture.
                if (action == MotionEvent.ACTION_DOWN) {
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Event coordinates are relative to this view, which is moved on each step, so
                    // the offset from the down point is the shift still needed.
                    float moveX = event.getX() - downX;
                    float moveY = event.getY() - downY;
                    isDrag = true;
                    left = (int) (getLeft() + moveX);
                    right = left + mWidth;
                    top = (int) (getTop() + moveY);
                    bottom = top + mHeight;
                    // With width 100 and screen width 1080, a left of 1000 gives right 1100, which
                    // is clamped to right 1080 and left 980; a negative left becomes 0.
                    if (left < 0) {                  //检测是否划出屏幕
                        left = 0;                      //设置left为0，也就是紧贴到父view左侧
                        right = left + mWidth;         //重新设置right
                    }
                    else if (right > screenWidth) {  //检测是否划出屏幕
                        right = screenWidth;           //设置right为屏幕的宽度
                        left = right - mWidth;         //重新设置left
                    }
                    if (top < 0) {                   //检测是否划出屏幕
                        top = 0;                       //设置top为0,也就是紧贴到父view上方
                        bottom = top + mHeight;        //重新设置bottom
                    }
                    else if (bottom > screenHeight) {//检测是否划出屏幕
                        bottom = screenHeight;         //设置bottom为屏幕的高度
                        top = bottom - mHeight;        //重新设置top
                    }
                    // ignore moves that leave the 450x540 area
                    if(right>=450){
                        return true;
                    }
                    if(bottom>540){
                        return true;
                    }
                    // layout moves the view only until the parent lays it out again, which is why
                    // UP also stores the position in margins.
                    layout(left, top, right, bottom);
                    Logger.i("aaaaaaaaaaa    l=" + left + " t=" + top + " r=" + right + " b=" + bottom);
                    tempX = ArithUtil.div(450f, UriSharedPreferenceUtils.getScreenWidth());
                    tempy = ArithUtil.div(540f, UriSharedPreferenceUtils.getScreenHigh());

                    // A corner at 0 maps straight to 0 without calling ArithUtil.div; other
                    // results are cast to int, which drops any fraction.
                    if(left==0){
                        relativeX =0;
                    }else {
                        relativeX = (int) ArithUtil.div(left, tempX);
                    }
                    if(top==0){
                        relativeY = 0;
                    }else {
                        relativeY = (int) ArithUtil.div(top, tempy);
                    }
                    Logger.i("aaaaaaaaaaa    relativeX=" + relativeX + " relativeY=" + relativeY);
                    return true;
                } else if (action == MotionEvent.ACTION_UP) {
                    // The new params hold only the cached size and left and top margins equal to
                    // the current position, so the next layout pass keeps the dragged spot.
                    LayoutParams params=new LayoutParams(mWidth,mHeight);
                    params.setMargins(getLeft(),getTop(),0,0);
                    setLayoutParams(params);
                    setPressed(false);
                    return true;
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    // CANCEL only clears the pressed state, so the position from the last layout
                    // is not written to margins.
                    setPressed(false);
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached when the view is disabled, for actions not handled above, or after an exception.
        return false;
    }

    /**
     * Overwrites the value until the next accepted MOVE recomputes it.
     */
    public void setRelativeX(int relativeX) {
        this.relativeX = relativeX;
    }

    public void setRelativeY(int relativeY) {
        this.relativeY = relativeY;
    }
}
