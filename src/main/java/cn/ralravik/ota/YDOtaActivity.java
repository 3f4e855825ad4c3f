/*
 * Runs the over-the-air update screen for the connected Bluetooth device. onCreate shows the
 * stored device name and version, then starts an OtaPresenter, which reports back through
 * showOtaUpdateInfo, showOtaUpdateError and updateProgress. Bluetooth messages reach
 * OnDataReceived, which can also push progress or close the screen. The isUpdating flag is shared
 * between that handler and onBackPressed, so back navigation is held while progress is below 100.
 * The "UPDATEUI" extra switches to a mode that hides the log views and asks for confirmation
 * before starting.
 */
package cn.ralravik.ota;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralravik.K6BlueHandler;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Acts both as the presenter's view, receiving update info, errors and progress, and as a listener
 * for raw Bluetooth messages.
 */
public class YDOtaActivity extends BaseBlueActivity implements OtaContract.View,K6BlueHandler.ReceiveBlueDataListener {

    @BindView(R.id.ota_curVersion_value)
    TextView otaCurVersionTv;
    @BindView(R.id.ota_updateLog_value)
    TextView otaUpdateLogTv;
    @BindView(R.id.ota_update_tip)
    TextView otaUpdateTipTv;
    @BindView(R.id.ota_update_bt)
    TextView otaUpdateTv;
    @BindView(R.id.ota_progressbar)
    ProgressBar otaProgressBar;
    @BindView(R.id.ota_progress_tv)
    TextView otaProgressTv;
    @BindView(R.id.ota_devicename)
    TextView otaDeviceName;
    @BindView(R.id.base_titleView_top)
    View base_titleView_top;
    @BindView(R.id.root_view)
    ConstraintLayout root_view;
    @BindView(R.id.tv_wordstockupgrade)
    TextView tv_wordstockupgrade;
    @BindView(R.id.ota_updateLog_title)
    TextView ota_updateLog_title;

    /**
     * Set only in OnDataReceived: true while a reported progress is below 100, false at 100 or
     * more.
     */
    private boolean isUpdating;
    /**
     * Holds a default model until showOtaUpdateInfo replaces it, so a click before the presenter
     * answers reads the default updateFlag.
     */
    OtaModel otaModel = new OtaModel();


    private OtaPresenter mOtaPresenter;

    /**
     * Stays false when the intent has no extras or the key is absent.
     */
    private boolean isUpdateUi;


    @Override
    public void OnDataReceived(Message message) {
        // Calls the base class first, so its own handling of every message still happens before
        // the checks below.
        super.OnDataReceived(message);

        // For this message code, an arg1 of 0 closes the screen; any other arg1 is ignored.
        if (message.what == -362897480) {
            if (message.arg1 == 0) {
                finish();
            }
        }

        // progress below 100 means the update is still running
        if (message.what == 908292122) {
            // For example, arg1 42 marks the update as running and shows "42%"; arg1 100 clears
            // the flag and closes the screen without drawing 100%.
            int progress = message.arg1;
            if (progress < 100) {
                isUpdating = true;
                updateProgress(progress);
            } else {
                isUpdating = false;
                finish();
            }
        }
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(base_titleView_top)
                .init();
    }

    @Override
    public void onBackPressed() {
        // While an update is running, an information dialog is shown and the activity stays open.
        if (isUpdating) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydota);
        // Must follow setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);
        initImmersionBar();
        setTitle(getString(R.string.YD_setting_upgrades));
        setTitleTextColor(getResources().getColor(R.color.white));

        try {
            // Any failure while reading the extra is printed and leaves isUpdateUi false.
            if (getIntent().getExtras() != null) {
                isUpdateUi = getIntent().getExtras().getBoolean("UPDATEUI");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In this mode the word-stock notice, the log title, the log text and the tip are all
        // hidden.
        if (isUpdateUi) {
            tv_wordstockupgrade.setVisibility(View.GONE);
            ota_updateLog_title.setVisibility(View.GONE);
            otaUpdateLogTv.setVisibility(View.GONE);
            otaUpdateTipTv.setVisibility(View.GONE);
        }
        SharedPreferenceUtils instance = SharedPreferenceUtils.getInstance();
        String blueDeviceName = instance.getBlueDeviceName();

        otaDeviceName.setText(blueDeviceName);
        try {
            // The stored object is cast to String; a failed read or cast is caught and leaves the
            // version text as it was.
            String cur_softwareVersion = (String) (SharedPreferenceUtils.readObject("SOFT_WARE_VERSION2"));

            otaCurVersionTv.setText(cur_softwareVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created after isUpdateUi is known, because the presenter receives that flag; start()
        // begins its work.
        mOtaPresenter = new OtaPresenter(this, this, isUpdateUi);
        mOtaPresenter.start();
    }


    @OnClick({R.id.ota_update_bt})
    public void onOtaUpdateClick() {
        // In this mode, updateFlag 1 gets a dialog whose confirm closes the screen, and any other
        // value gets one whose confirm starts the update.
        if (isUpdateUi) {
            if (otaModel.updateFlag == 1) {
                showUpdateUiDialog(otaModel.updateFlag, WordUtil.getString(R.string.ota_upgradewarningfirstversion));
            } else {
                showUpdateUiDialog(otaModel.updateFlag, WordUtil.getString(R.string.ota_upgradewordstockwarning));
            }
        } else {
            otaUpdate();
        }


    }

    /**
     * Starts the presenter's update, then swaps the button for a progress bar at 0. The percentage
     * text stays hidden until the first updateProgress call.
     */
    private void otaUpdate() {
        mOtaPresenter.startOtaUpdate();

        otaUpdateTv.setVisibility(View.GONE);
        otaProgressBar.setVisibility(View.VISIBLE);
        otaProgressTv.setVisibility(View.GONE);

        otaProgressBar.setProgress(0);
        otaUpdateTipTv.setText(getString(R.string.yd_ota_update_tip));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("qob", "YDOtaActivity onDestroy");
        // Guarded because the presenter is only assigned near the end of onCreate.
        if (mOtaPresenter != null) {
            mOtaPresenter.onDestroy();
        }
    }


    @Override
    public void showOtaUpdateError(int error) {
        // Hides the button and both progress views and clears the log. An error of 0 shows the
        // check-update tip; any other value leaves the tip empty.
        otaUpdateTv.setVisibility(View.GONE);
        otaProgressBar.setVisibility(View.GONE);
        otaProgressTv.setVisibility(View.GONE);
        otaUpdateLogTv.setText("");
        if (error == 0) {
            otaUpdateTipTv.setText(getString(R.string.ota_checkupdate_tip));
        } else {
            otaUpdateTipTv.setText("");
        }
    }

    @Override
    public void showOtaUpdateInfo(OtaModel model, String curVersion) {
        // Kept so the next click reads this model's updateFlag. If the progress bar is visible, an
        // update is running, so only the log text changes.
        otaModel = model;
        if (otaProgressBar.getVisibility() == View.VISIBLE) {
            otaUpdateLogTv.setText(model.updateDesc);
        } else {
            otaUpdateLogTv.setText(model.updateDesc);
            otaUpdateTipTv.setText(getString(R.string.ota_tip_newVersion));
            otaUpdateTv.setVisibility(View.VISIBLE);
            otaProgressBar.setVisibility(View.GONE);
            otaProgressTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateProgress(int progress) {
        // The first call swaps the button for the progress bar, so progress also shows when it
        // arrives from Bluetooth rather than after a click.
        if (otaProgressBar.getVisibility() == View.GONE) {
            otaUpdateTv.setVisibility(View.GONE);
            otaProgressBar.setVisibility(View.VISIBLE);
            otaUpdateTipTv.setText(getString(R.string.yd_ota_update_tip));
        }

        if (otaProgressTv.getVisibility() == View.GONE) {
            otaProgressTv.setVisibility(View.VISIBLE);
        }

        // For example, 37 shows "37%" and moves the bar to 37.
        otaProgressTv.setText(progress + "%");
        otaProgressBar.setProgress(progress);
    }


    /**
     * 更新界面确认框
     */
    private void showUpdateUiDialog(int updateFlag, String tips) {
        CustomDialog dialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), tips);
        dialog.show();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (updateFlag == 1) {
                    finish();
                } else {
                    otaUpdate();
                }
            }
        });
    }

    /**
     * 退出确认框
     */
    private void showExitDialog() {
        CustomDialog dialog = DialogHelper.showInfoDialog(this, WordUtil.getString(R.string.YD_setting_upgrades), WordUtil.getString(R.string.ota_upgrade_in_progress));
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
