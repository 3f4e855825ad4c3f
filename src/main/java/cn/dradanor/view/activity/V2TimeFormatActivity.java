/*
 * Shows and changes the display formats the device uses for time and date. onCreate builds the
 * layout and view model through the base class, then takes a K6_CESyncTime from getCurrentTime.
 * onStart hooks both rows to onClick, and onResume labels the rows from the view model's current
 * setting. A row click reads the object stored under EQUIPMENT_TIMEDATE_TYPE to preselect a choice
 * and opens a single-choice dialog. The picked index is written into the shared K6_CESyncTime,
 * saved as a string preference, shown in the row and passed to viewModel.sysTimeFormat.
 */
package cn.dradanor.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2TimeFormatVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityTimeFormatBinding;

import com.gyf.barlibrary.ImmersionBar;

import org.jetbrains.annotations.NotNull;

/**
 * =======================================
 * 描述 : 时间格式设置
 * =======================================
 */
public class V2TimeFormatActivity extends BaseActivity<V2TimeFormatVM, V2ActivityTimeFormatBinding>
        implements View.OnClickListener {

    /**
     * 系统时间
     */
    private K6_CESyncTime k6_ceSyncTime;
    /**
     * Last index chosen in the time dialog, always 0 or 1, and also the index into
     * viewModel.timeFormats.
     */
    private int mCurTime;
    /**
     * Last index chosen in the date dialog, always 0 or 1, compared with the preselected index so
     * that an unchanged pick is skipped.
     */
    private int mCurDate;

    /**
     * 创造亮色的上下文
     */
    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // Wraps this activity in the light overlay style, so both choice dialogs are drawn light
        // whatever the activity theme is.
        return new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light);
    }

    /**
     * Must run after setContentView in onCreate; the object stored here is the one both dialogs
     * change and hand to the view model.
     */
    private void initView() {
        //获取目前的系统时间格式设置
        k6_ceSyncTime = K6_CESyncTime.getCurrentTime();
    }

    private void setOnClick() {
        bindingView.llTimeFormat.setOnClickListener(this);
        bindingView.llDateFormat.setOnClickListener(this);
    }

    /**
     * Pads rootView below the status bar through ImmersionBar's titleBar, on top of the plain init
     * done in BaseActivity.onCreate.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    /**
     * 设置日期样式
     *
     * @param radioBtnIndex 对号下标
     */
    private void showSelectDateStyle(int radioBtnIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.CE_TimeShowType);

        // Preselects radioBtnIndex; the listener runs on each tap and closes the dialog before
        // doing anything else.
        builder.setSingleChoiceItems(viewModel.dateFormats, radioBtnIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Index 0 gives 0 and any other index gives 1, so only 0 or 1 reach
                        // setMdFormat and the preference.
                        if (which == 0) {
                            mCurDate = 0;
                        } else {
                            mCurDate = 1;
                        }

                        // Re-picking the preselected entry, for example index 1 when radioBtnIndex
                        // is 1, returns here without saving or syncing.
                        if (radioBtnIndex == mCurDate) {
                            return;
                        }
                        k6_ceSyncTime.setMdFormat(mCurDate);
                        //将选中的时间日期保存
                        UriSharedPreferenceUtils.setAppDateDisplay(mCurDate + "");

                        bindingView.tvDateFormat.setText(viewModel.dateFormats[mCurDate]);

                        // Runs last, so the view model receives the object after its month-day
                        // format has been changed.
                        viewModel.sysTimeFormat(k6_ceSyncTime);
                    }
                });

        builder.show();
    }

    /**
     * 设置时间样式
     *
     * @param radioBtnIndex 对号下标
     */
    private void showSelectTimeStyle(int radioBtnIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.CE_TimeShowType);

        // Unlike the date dialog, every pick is written, saved and passed on, including a re-pick
        // of the preselected entry.
        builder.setSingleChoiceItems(viewModel.timeFormats, radioBtnIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Index 0 gives 0 and anything else gives 1.
                        if (which == 0) {
                            mCurTime = 0;
                        } else {
                            mCurTime = 1;
                        }
                        k6_ceSyncTime.setFormat(mCurTime);
                        //将选中时间格式保存
                        UriSharedPreferenceUtils.setAppTimeDisplay(mCurTime + "");
                        bindingView.tvTimeFormat.setText(viewModel.timeFormats[mCurTime]);


                        viewModel.sysTimeFormat(k6_ceSyncTime);
                    }
                });


        builder.show();

    }


    /**
     * Both rows preselect from the same stored object: index 0 when nothing is stored, otherwise
     * its format or its month-day format. If the read or the cast throws, the trace is printed and
     * no dialog opens.
     */
    @Override
    public void onClick(View v) {
        if (bindingView.llTimeFormat == v) {
            //选择显示时间格式
            try {
                if (SharedPreferenceUtils.readObject("EQUIPMENT_TIMEDATE_TYPE") == null) {
                    showSelectTimeStyle(0);
                } else {
                    // This local shadows the field, so the stored object only picks the checked
                    // entry; the dialogs still edit the field.
                    K6_CESyncTime k6_ceSyncTime = (K6_CESyncTime) SharedPreferenceUtils.readObject("EQUIPMENT_TIMEDATE_TYPE");
                    showSelectTimeStyle(k6_ceSyncTime.getFormat());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bindingView.llDateFormat == v) {
            //选择显示日期格式
            try {
                if (SharedPreferenceUtils.readObject("EQUIPMENT_TIMEDATE_TYPE") == null) {
                    showSelectDateStyle(0);
                } else {
                    K6_CESyncTime k6_ceSyncTime = (K6_CESyncTime) SharedPreferenceUtils.readObject("EQUIPMENT_TIMEDATE_TYPE");
                    showSelectDateStyle(k6_ceSyncTime.getMdFormat());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setContentView must come first, because it creates bindingView, the view model and the title
     * view that setTitle and initImmersionBar use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_time_format);
        setTitle(R.string.equipment_time_format);
        initImmersionBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示当前时间日期格式
        try {
            // An index outside the label array, or a null setting, throws here; the exception is
            // caught and the rows keep their text.
            bindingView.tvTimeFormat.setText(viewModel.timeFormats[viewModel.getTimeFormat().getFormat()]);
            bindingView.tvDateFormat.setText(viewModel.dateFormats[viewModel.getTimeFormat().getMdFormat()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are set again on each start, and each call replaces the previous listener, so
        // repeats do not stack.
        setOnClick();
    }
}
