/*
 * Turns raw touch events on a RecyclerView into item tap and long-press callbacks. The
 * RecyclerView feeds every event to onInterceptTouchEvent, which hands it to a GestureDetector.
 * The detector's listener finds the child under the touch point and reports it with its layout
 * position to the OnItemClickListener. The detector does all the work, so onTouchEvent and
 * onRequestDisallowInterceptTouchEvent are left empty.
 */
package cn.ralravik.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView的点击监听
 */

public class RecycleViewClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mClickListener;// 声明自定义的接口
    private GestureDetector mGestureDetector;//定义手势检测器实例


    /**
     * 创建构造函数
     *
     * @param context       上下文
     * @param recyclerView  RecyclerView
     * @param clickListener 点击事件
     */
    public RecycleViewClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener
            clickListener) {
        // Stored before the detector is built because both gesture callbacks read this field; a
        // null listener makes every tap and long press a no-op.
        this.mClickListener = clickListener;
        //实例化手势检测器
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            // 长按的监听事件
            @Override
            public void onLongPress(MotionEvent e) {
                // 获取View实例，返回点击位置在屏幕的视图
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // Touches in gaps between items or past the last item find no child and are
                // ignored.
                if (child != null && mClickListener != null) {
                    //调用长按事件的回到接口
                    mClickListener.onItemLongClick(child, recyclerView.getChildLayoutPosition(child));
                }
            }

            // 单击的事件监听
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 获取View实例，返回点击位置在屏幕的视图
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mClickListener != null) {
                    //调用单击事件的回调接口
                    mClickListener.onItemClick(child, recyclerView.getChildLayoutPosition(child));
                    // A true result makes onInterceptTouchEvent return true, so RecyclerView takes
                    // this up event and its children get a cancel instead of their own click.
                    return true;
                }
                // Empty space or no listener leaves the event to the children.
                return false;
            }

        });
    }

    //主要走这里，向外提供回调
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // The detector must see every event, the down included, to tell taps from long presses; a
        // long press fires from the detector's own timer and never makes this return true.
        if (mGestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }

    /**
     * Nothing to do: the tap was already reported before interception began.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    //点击事件监听
    public interface OnItemClickListener {
        /**
         * 点击事件的回调接口
         *
         * @param itemView view本身
         * @param position view的position值
         */
        void onItemClick(View itemView, int position);

        /**
         * 长按事件的回调接口
         *
         * @param itemView view本身
         * @param position view的position值
         */
        void onItemLongClick(View itemView, int position);
    }


}
