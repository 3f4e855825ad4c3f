package cn.dradanor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that looks faded while it is disabled, so a save that is not allowed yet can be told from
 * one that is.
 */
public class StateButton extends AppCompatButton {

    private static final float DISABLED_ALPHA = 0.4f;

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
