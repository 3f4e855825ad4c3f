// Replacement for Android-PickerView (com.bigkoo.pickerview): a picker shown as a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected Dialog dialog;

    public void setOnDismissListener(OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
    }

    public void show() {
        dialog.show();
    }
}
