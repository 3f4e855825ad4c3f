/*
 * Builds its content in the constructor from a two-button layout: it sets the log-out question as
 * the tip, hides the layout's extra button and wires the cancel and confirm views to whichever
 * listeners are set. Neither click dismisses the dialog here; that is left to the listeners.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dortafen.sport.R;

/**
 * 退出登录确认框: asks whether to log out, with cancel and confirm; the listeners decide what each
 * does.
 */
public class UnLoginDialog extends Dialog {

    public interface SetOnCompleteClickListener {
        void onCompleteClickListener(View v);
    }

    public interface SetOnCancelClickListener {
        void onCancelClickListener(View v);
    }

    private SetOnCompleteClickListener onCompleteClickListener;
    private SetOnCancelClickListener onCancelClickListener;

    public UnLoginDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_util_out);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.unlogin_content);
        // The layout has a third button that this dialog does not use.
        findViewById(R.id.tv_other_but).setVisibility(View.GONE);
        findViewById(R.id.tv_remove_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so one set after construction still takes
                // effect; with none set, a tap does nothing.
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClickListener(v);
                }
            }
        });
        findViewById(R.id.tv_remove_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCompleteClickListener != null) {
                    onCompleteClickListener.onCompleteClickListener(v);
                }
            }
        });
    }

    public void setOnCompleteclickListener(SetOnCompleteClickListener listener) {
        this.onCompleteClickListener = listener;
    }

    public void setOnCancelClickListener(SetOnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }
}
