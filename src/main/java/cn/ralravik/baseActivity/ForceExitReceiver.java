/*
 * Reacts to a broadcast by showing a modal warning dialog on whichever activity ActivityController
 * reports as current. The left button is hidden, so only the right button acts, and it calls
 * UserSetFragment.toLoginActivity. Neither an outside touch nor the back key can close the dialog.
 */
package cn.ralravik.baseActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dortafen.sport.R;

public class ForceExitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Activity activity = ActivityController.getCurrentActivity();
        // The login screen is left alone, since the dialog only leads there.
        if(activity instanceof Login_newActivity){
            return;
        }
        final CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setText("Warning",activity.getString(R.string.forceExit),
                activity.getString(R.string.CE_Cancel),activity.getString(R.string.Comment_sure));
        customDialog.hiddenLeftBtn();
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSetFragment.toLoginActivity(activity);
            }
        });
        // Skips the dialog when the current activity is already finishing, since its window may be
        // going away.
        if(!activity.isFinishing()){
            customDialog.show();
        }
    }
}
