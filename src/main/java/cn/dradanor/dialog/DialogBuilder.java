/*
 * Builder that collects texts, click handlers, a content view and a button count, then assembles
 * them into a plain Dialog in create(). The setters only store values and return the builder, so
 * they chain in any order. Texts, the divider setting, the button count and the content view are
 * read once inside create(), so they must be set before it. Click and cancel handlers are read
 * when the event fires, so they may be added later. create() hides buttons according to showNum,
 * makes each button dismiss the dialog when it has no handler, and widens the window to 90% of the
 * screen.
 */
package cn.dradanor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dortafen.sport.R;

public class DialogBuilder {

    /**
     * Called when the dialog is cancelled, for example by the back key, not when a button
     * dismisses it.
     */
    public interface CancelListener {
        void onClick();
    }

    Context context;
    Dialog dialog;
    LinearLayout contentLayout;
    private View innerView;
    private DialogInterface.OnClickListener leftClick, rightClick, centerClick;
    private CancelListener cancelListener;

    private String lText, rText, cText, mTip;
    private TextView left, right, center, tip;

    private View view_line;
    /**
     * Visibility applied to the divider view; the default 0 equals View.VISIBLE, so the line shows
     * unless View.GONE or View.INVISIBLE is set.
     */
    private int lineGone;
    /**
     * Button count: 1 shows only the center button, 2 (the default) shows left and right, 3 shows
     * all three, and 0 keeps the layout's own visibility.
     */
    private int showNum = 2;

    public DialogBuilder(Context context) {
        this.context = context;
        rText = "right";
        lText = "left";
        cText = "center";
        mTip = "tip";
    }

    /**
     * Only touches visibilities that differ by count; case 2 hides the center button and leaves
     * left and right as the layout has them.
     */
    private void initButtonNuw() {
        switch (this.showNum) {
            case 0:
                break;
            case 1:
                right.setVisibility(View.GONE);
                left.setVisibility(View.GONE);
                center.setVisibility(View.VISIBLE);
                break;
            case 2:
                center.setVisibility(View.GONE);
                break;
            case 3:
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Any failure here, such as a null window, is printed and the dialog keeps its default width.
     */
    private void setWindowAttributes(@NonNull Activity activity) {

        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Example: a display 1080 pixels wide gives (int)(1080 * 0.9) = 972; the height is
            // left unchanged.
            params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
            window.setAttributes(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DialogBuilder addCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public DialogBuilder addCenterClick(DialogInterface.OnClickListener listener) {
        this.centerClick = listener;
        return this;
    }

    public DialogBuilder addLeftClick(DialogInterface.OnClickListener listener) {
        this.leftClick = listener;
        return this;
    }

    public DialogBuilder addRightClick(DialogInterface.OnClickListener listener) {
        this.rightClick = listener;
        return this;
    }

    /**
     * Makes a new Dialog on every call and rebinds the button fields to it.
     */
    public Dialog create() {
        dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_util_out, null);
        contentLayout = view.findViewById(R.id.ll_content_customer);
        // innerView must already have been supplied through setContentView, because it is added to
        // the container here.
        contentLayout.addView(innerView);
        left = view.findViewById(R.id.tv_remove_cancel);
        right = view.findViewById(R.id.tv_remove_yes);
        center = view.findViewById(R.id.tv_other_but);
        tip = view.findViewById(R.id.tv_tip);
        view_line = view.findViewById(R.id.view_line);
        view_line.setVisibility(this.lineGone);
        // This must run after the three buttons are looked up, because it changes their
        // visibility.
        initButtonNuw();
        left.setText(lText);
        right.setText(rText);
        center.setText(cText);
        tip.setText(mTip);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler the button only dismisses the dialog; with a handler, the
                // handler receives the dialog and decides whether to close it. The left button
                // reports BUTTON_POSITIVE.
                if (DialogBuilder.this.leftClick != null) {
                 DialogBuilder.this.leftClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (DialogBuilder.this.rightClick != null) {
                   // The right button reports BUTTON_NEGATIVE to its handler.
                   DialogBuilder.this.rightClick.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                dialog.dismiss();
                }
            }
        });
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogBuilder.this.centerClick != null) {
                    // The center button reports BUTTON_NEUTRAL.
                    DialogBuilder.this.centerClick.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                } else {
                dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        // The listener field is read at cancel time, so addCancelListener still takes effect if it
        // is called after create().
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            }
        });
        // The context is cast to Activity to read the display width, so the builder needs an
        // Activity context.
        setWindowAttributes((Activity)context);
        return dialog;
    }

    public int getLineGone() {
        return lineGone;
    }

    public int getShowNum() {
        return showNum;
    }

    public DialogBuilder setCenterText(String centerText) {
        this.cText = centerText;
        return this;
    }

    public DialogBuilder setContentView(View view) {
        this.innerView = view;
        return this;
    }

    public DialogBuilder setLeftText(String leftText) {
        this.lText = leftText;
        return this;
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    public DialogBuilder setLineGone(int lineGone) {
        this.lineGone = lineGone;
        return this;
    }

    public DialogBuilder setRightText(String rightText) {
        this.rText = rightText;
        return this;
    }

    /**
     * Values outside 0..3 are ignored and the previous count is kept; for example, setShowNum(5)
     * leaves the default of 2.
     */
    public DialogBuilder setShowNum(int showNum) {
        if (showNum < 0 || showNum > 3) {
            return this;
        }
        this.showNum = showNum;
        return this;
    }

    public DialogBuilder setTip(String tip) {
        this.mTip = tip;
        return this;
    }
}
