/*
 * Entry screen that decides where the app starts. On first launch it shows a privacy dialog whose
 * accept button works only once the agreement box is checked. Accepting stores a flag so later
 * launches skip the dialog, and declining closes every activity. Routing goes through a
 * main-looper handler: goToNext sends message 0, which schedules a delayed runnable that opens the
 * main screen for a logged-in user or the welcome screen otherwise, then finishes. Pending work on
 * that handler is dropped in onDestroy.
 */
package cn.ralravik.activity.login;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.util.Utils;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.utils.SPNeverUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

public class SplashActivity extends BaseActivity {


    private LinearLayout agreementLinear;
    private TextView tv_policy;
    private TextView tv_agreements;
    private CheckBox cb_agree;
    /**
     * Bound to the main looper, so the routing runnable runs on the UI thread and can start
     * activities.
     */
    @SuppressLint("HandlerLeak")
    Handler navigationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 0 is the only message this handler acts on, and goToNext sends it.
                case 0:
                    // Routing waits 600 ms after the message. The runnable is removed in
                    // onDestroy if the activity is destroyed before it runs.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A logged-in user goes to the main screen; anyone else goes to the
                            // welcome screen.
                            if (Utils.isLoged()) {
                                startActivity(new Intent(SplashActivity.this, V2MainActivity.class));
                            } else
                                startActivity(new Intent(SplashActivity.this, YDWelcomeActivity.class));
                            // Finishing keeps the splash out of the back stack.
                            finish();
                        }
                    }, 600);

            }
        }
    };
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is brought to the front, this instance is finished at once and
        // neither the dialog nor routing starts.
        if (null != getIntent() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            ActivityController.finishActivity(SplashActivity.class);
            return;
        }
        initImmersionBar();
        // The flag defaults to false, so the dialog appears until a user accepts it once.
        if (!SPNeverUtils.getBoolean("SHOWPRIVACY", false))
            ShowPrivacyDialog();
        else
            goToNext();
    }

    private void ShowPrivacyDialog() {
        final CustomDialog dialog = DialogHelper.getCustomLayoutDialog(SplashActivity.this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.not_to_use), WordUtil.getString(R.string.pro_regwelcome_agree), R.layout.dialog_privacy);
        // view is the dialog's custom layout, where the links, checkbox and shake target are
        // found.
        view = dialog.getCustomView();
        tv_policy = view.findViewById(R.id.tv_policy);
        tv_agreements = view.findViewById(R.id.tv_agreements);
        cb_agree = view.findViewById(R.id.cb_agree);
        agreementLinear = view.findViewById(R.id.agreementLinear);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining closes all activities, leaving the app.
                ActivityController.finishAll();
            }
        });

        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting without the box checked shakes the agreement row and keeps the dialog
                // open.
                if (!cb_agree.isChecked()) {
                    startShakeByView(agreementLinear);
                } else {
                    dialog.dismiss();
                    // Stored before routing, so later launches go straight to goToNext.
                    SPNeverUtils.putBoolean("SHOWPRIVACY", true);
                    goToNext();
                }
            }
        });

        tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No url extra is passed, so PrivacyActivity falls back to its default privacy
                // URL.
                startActivity(new Intent(SplashActivity.this,PrivacyActivity.class));
            }
        });

        tv_agreements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyActivity. actionStart(SplashActivity.this, getString(R.string.agreements_url));
            }
        });

        dialog.show();
    }

    private void goToNext() {
        // The message is sent with no delay; the only wait is the 600 ms inside the handler.
        Message msg = navigationHandler.obtainMessage();
        msg.what = 0;
        navigationHandler.sendMessage(msg);
    }

    private void startShakeByView(View view) {

        // Moves the view between -10 and 10 pixels on X. With 3 repeats in reverse mode, the
        // motion runs 4 passes of 50 ms, about 200 ms in all.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", -10, 10);
        objectAnimator.setDuration(50);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(3);
        objectAnimator.start();

    }

    @Override
    protected void onDestroy() {
        // A null token clears every queued message and runnable on this handler, including a
        // message 0 not yet handled.
        navigationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    public void initImmersionBar() {
        // Hides the status and navigation bars for the full-screen splash.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }
}
