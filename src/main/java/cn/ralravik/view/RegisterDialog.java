/*
 * Shows a dialog whose content is the dialog_reg layout, set once when the dialog is constructed.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.dortafen.sport.R;

public class RegisterDialog extends Dialog {
    public RegisterDialog(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_reg);
    }
}
