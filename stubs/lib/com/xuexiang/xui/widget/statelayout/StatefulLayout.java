// Replacement for XUI (com.xuexiang.xui): a layout that shows its content, or an empty or error message in its place.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.R;

/**
 * showEmpty and showError hide the children and show a message instead (the error one retries
 * on a tap); showContent shows the children again.
 */
public class StatefulLayout extends LinearLayout {
    private TextView message;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        showChildren(true);
    }

    public void showEmpty() {
        showMessage(R.string.gps_detail_no_data, null);
    }

    public void showError(View.OnClickListener retry) {
        showMessage(R.string.Comment_netWorkError, retry);
    }

    private void showMessage(int text, View.OnClickListener onClick) {
        if (message == null) {
            message = new TextView(getContext());
            message.setGravity(Gravity.CENTER);
            addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showChildren(false);
        message.setText(text);
        message.setOnClickListener(onClick);
        message.setVisibility(VISIBLE);
    }

    private void showChildren(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == message ? (show ? GONE : VISIBLE) : (show ? VISIBLE : GONE));
        }
    }
}
