/*
 * Filters clicks: onClick calls onSingleClick only when more than MIN_DELTA milliseconds of
 * elapsedRealtime have passed since the previous click.
 */
package cn.ralravik.baseActivity;

import android.os.SystemClock;
import android.view.View;

/**
 * 只有点击无效状态和0.5秒后如才会执行
 */
public abstract class OnSingleClickHelper implements View.OnClickListener {
    public static final int MIN_DELTA = 500;
    private long mPrevClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mPrevClickTime > MIN_DELTA) {
            onSingleClick(v);
        }
        // Updated even for suppressed clicks, so taps 300 ms apart keep being dropped until there
        // is a gap of more than 500 ms.
        mPrevClickTime = now;
    }

    public abstract void onSingleClick(View v);
}
