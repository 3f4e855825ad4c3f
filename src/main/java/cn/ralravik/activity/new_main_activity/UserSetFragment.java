/*
 * Drives the user settings screen. onCreateView inflates the layout, and findView binds the clicks
 * and sets which rows are visible. It also registers a receiver for avatar changes and loads the
 * name and avatar from SharedPreferenceUtils. Taps go to onSingleClick, which opens other
 * activities, confirmation dialogs, the map-style chooser or the update flow. Logging out and a
 * successful account removal both end in toUnLogin, which clears the stored device data and calls
 * toLoginActivity. The V2MainVM is shared with the host activity and is fetched only in
 * onActivityCreated.
 */
package cn.ralravik.activity.new_main_activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.App;
import cn.ralravik.UnitSetting.YDUnitSettingActivity;
import cn.ralravik.activity.account.DailyGoalsActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseFragment;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.ralravik.view.UnLoginDialog;
import cn.dradanor.Constant;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.mvp.view.activity.EditUserInfoActivity;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dradanor.mvp.view.activity.ProblemFeedbackActivity;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.GoogleFitActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class UserSetFragment extends BaseFragment {
    /**
     * Created and registered once by regRec, and unregistered in onDestroy.
     */
    private IcoChangedReceiver icoChangedReceiver;
    private TextView mUserNickName;
    private ImageView mUsericon;
    private ImageView iv_ota_updateflag;
    private TextView setting_versionnum;
    private LinearLayout settingMap;
    private LinearLayout llThird;
    private TextView tv_setting_map;
    /**
     * Extra key read by IcoChangedReceiver; a value of 0 under this key makes it refresh the name
     * and avatar.
     */
    public static final String ICO_CHANGED = "ICO_CHANGED";
    /**
     * Broadcast action the receiver filters on; a sender must use exactly this string for the
     * refresh to happen.
     */
    public final static String ICO_CHANGED_RECEIVER = "CN.RALRAVIK.ACTIVITY.ACCOUNT.ACCOUNTACTIVITY";
    LinearLayout removeAccountLayout, clearDataLayout, feedbackLayout;
    CustomDialog removeAccountDialog,clearDataDialog;
    View accountDivider,clearDataDivider;
    private TextView tv_userId;
    /**
     * Indexes the two-element mapStyleNames, so it must hold 0 or 1; it is loaded from preferences
     * in findView and changed by the chooser.
     */
    int mapType;
    String selectedMapName;
    String[] mapStyleNames = null;
    /**
     * Activity-scoped view model; it stays null until onActivityCreated has run.
     */
    private V2MainVM mV2MainVM;

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
    }

    private void showSelectMapStyle(int selected) {
        showChoiceDialog(mapStyleNames, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any row other than the first maps to 1. Example: opening with selected 1 and
                // picking row 0 sets mapType to 0, which differs from 1, so the choice is saved
                // and the app restarts.
                if (which == 0){
                    mapType = 0;
                }else {
                    mapType = 1;
                }
                // Picking the row that is already checked skips the save, the toast and the
                // restart.
                if (selected != mapType) {
                    selectedMapName = mapStyleNames[mapType];
                    SharedPreferenceUtils.getInstance().settingMapType(mapType);

                    // The restart applies the new map style; the host must be a V2MainActivity or
                    // the cast throws.
                    ToastUtil.showToast(getContext(),R.string.CE_SaveSuccess);
                    ((V2MainActivity)getActivity()).restartApplication(getContext());
                }

            }
        });
    }

    private void showChoiceDialog(String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        // The light theme wrapper gives the dialog its style.
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.prompt);
        // The listener fires on each row tap; a single-choice list does not dismiss the dialog by
        // itself.
        builder.setSingleChoiceItems(items, checkedItem, listener);
        builder.show();
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        findView(view);
        // Order matters: findView must fill mUsericon and mUserNickName before upuserNameAndIcon
        // writes to them.
        regRec();
        upuserNameAndIcon();
        initImmersionBar(view);
        return view;
    }

    private void findView(View view) {
        // Each of these rows uses this fragment as its listener, and the switch in onSingleClick
        // tells them apart by view id.
        view.findViewById(R.id.edit_image).setOnClickListener(this);
        view.findViewById(R.id.rv_daytaget).setOnClickListener(this);
        view.findViewById(R.id.rv_about).setOnClickListener(this);

        view.findViewById(R.id.login_out_tv).setOnClickListener(this);
        view.findViewById(R.id.rv_unitsetting).setOnClickListener(this);
        view.findViewById(R.id.setting_upgrades).setOnClickListener(this);
        feedbackLayout = view.findViewById(R.id.rv_feedback);
        feedbackLayout.setOnClickListener(this);

        // The upgrade row is hidden right after its listener is set; the listener stays in place.
        view.findViewById(R.id.setting_upgrades).setVisibility(View.GONE);
        accountDivider = view.findViewById(R.id.v_account);
        clearDataLayout = view.findViewById(R.id.rv_clearData);
        removeAccountLayout = view.findViewById(R.id.rv_remove_an_account);
        tv_userId = view.findViewById(R.id.tv_userId);
        clearDataDivider = view.findViewById(R.id.v_clear);
        removeAccountLayout.setOnClickListener(this);
        clearDataLayout.setOnClickListener(this);
        settingMap = view.findViewById(R.id.ll_setting_map);
        llThird = view.findViewById(R.id.ll_third);
        settingMap.setOnClickListener(this);
        llThird.setOnClickListener(this);
        // A user id of zero or below counts as having no account, so the id label, the
        // remove-account row and its divider are hidden.
        if (SharedPreferenceUtils.getInstance().getUserId() <= 0) {
            tv_userId.setVisibility(View.GONE);
            removeAccountLayout.setVisibility(View.GONE);
            accountDivider.setVisibility(View.GONE);
        }else {
            tv_userId.setVisibility(View.VISIBLE);
            tv_userId.setText("ID:" + SharedPreferenceUtils.getInstance().getUserId());
            removeAccountLayout.setVisibility(View.VISIBLE);
            accountDivider.setVisibility(View.VISIBLE);
        }

        // The map row and the third-party row are shown only when isHuaWei returns false.
        if (V2SystemUtils.isHuaWei()){
            settingMap.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        }else {
            settingMap.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
        }
        // The clear-data row shows only when customId equals "230"; onHiddenChanged repeats this
        // check so the row matches the current value each time the fragment is shown again.
        if(!TextUtils.isEmpty(Constant.customId)&&Constant.customId.equals("230")){
            clearDataLayout.setVisibility(View.VISIBLE);
            clearDataDivider.setVisibility(View.VISIBLE);
        }else {
            clearDataLayout.setVisibility(View.GONE);
            clearDataDivider.setVisibility(View.GONE);
        }

        mUsericon = (ImageView) view.findViewById(R.id.usericon);
        mUserNickName = (TextView) view.findViewById(R.id.tv_usernickname);
        iv_ota_updateflag = (ImageView) view.findViewById(R.id.iv_ota_updateflag);

        // Must be 0 or 1, because it indexes mapStyleNames just below.
        mapType = SharedPreferenceUtils.getInstance().getMapType();
        tv_setting_map = view.findViewById(R.id.tv_setting_map);
        // Index 0 is a localized string resource and index 1 a fixed literal; the order matches
        // the values 0 and 1 of mapType.
        mapStyleNames = new String[2];
        mapStyleNames[0] = getString(R.string.map_gaode);
        mapStyleNames[1] = "google";
        tv_setting_map.setText(mapStyleNames[mapType]);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to the activity, so this fragment gets the same V2MainVM instance
        // as its host.
        mV2MainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
    }

    /**
     * 注册头像变化广播
     */
    private void regRec() {
        // The null check keeps a later onCreateView call from registering a second receiver.
        if (icoChangedReceiver == null) {
            icoChangedReceiver = new IcoChangedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ICO_CHANGED_RECEIVER);
            getActivity().registerReceiver(icoChangedReceiver, intentFilter);
        }
    }

    private void unregRec() {
        if (icoChangedReceiver != null) {
            getActivity().unregisterReceiver(icoChangedReceiver);
        }
    }

    @Override
    public void onSingleClick( View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.login_out_tv:
                unLogin();
                break;
            case R.id.edit_image:
                intent = new Intent(getActivity(), EditUserInfoActivity.class);
                startActivity(intent);
                break;


            case R.id.rv_daytaget://目标
                intent = new Intent(getActivity(), DailyGoalsActivity.class);
                startActivity(intent);
                break;


            case R.id.rv_about://关于智能

                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.rv_unitsetting://单位设置

                intent = new Intent(getActivity(), YDUnitSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rv_feedback://问题反馈
                startActivity(new Intent(getActivity(), ProblemFeedbackActivity.class));
                break;

            case R.id.rv_remove_an_account:
                showRemoveAccountDialog();
                break;
            case R.id.rv_clearData:
                showClearDataDialog();
                break;
            case R.id.ll_third:
                startActivity(new Intent(getContext(), GoogleFitActivity.class));
                break;
            case R.id.ll_setting_map:
                // The current mapType becomes the checked row and is the value a new choice is
                // compared against.
                showSelectMapStyle(mapType);
                break;
            // Update flow. It reads the latest AppUpdate from the view model and acts only when an
            // update is needed. If that version is already downloading, it shows a toast. If the
            // APK is ready, it opens the install prompt. Otherwise it starts the download.
            case R.id.setting_upgrades: {
                V2MainVM v2MainVM = mV2MainVM;
                // mV2MainVM is null before onActivityCreated, so a tap before that does nothing.
                if (v2MainVM != null && v2MainVM.showAppUpdateTabbarDot != null) {
                    AppUpdate appUpdate = (AppUpdate) v2MainVM.showAppUpdateTabbarDot.getValue();
                    if (appUpdate!=null&&appUpdate.isNeedUpdate()){
                        boolean isDownLoading =  DownLoadUtils.getInstance().checkIsDownLoading(appUpdate.mOtaModel.versionCode);
                        if (isDownLoading){
                            ToastUtil.showToast(getContext(),R.string.app_update_background_doing);
                            break;
                        }else {
                            if (appUpdate.mOtaModel.apkIsReady){
                                ((V2MainActivity) getActivity()).openApkInstallTipsDialog();
                                break;
                            }else {
                                DownLoadUtils.getInstance().downLoad(getActivity(),appUpdate.mOtaModel.versionCode);
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Sends the unregister request with the stored email and token on an IO thread and handles the
     * reply on the main thread; only a success logs the user out, and a failure leaves the session
     * as it is.
     */
    private void removeAccount() {
        RetrofitFactory.getInstence().API(V2HttpInterface.class).unregister(SharedPreferenceUtils.getInstance().getEmail()
                ,SharedPreferenceUtils.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver(getActivity(),true) {
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {

                    }

                    @Override
                    protected void onSuccess(Object data) {
                      toUnLogin();
                    }

                    @Override
                    protected void onCodeError(BaseEntity baseEntity) {
                        super.onCodeError(baseEntity);
                    }
                });

    }

    /**
     * The dialog and its cancel listener are built once and reused; the confirm listener is set
     * again on every call.
     */
    private void showRemoveAccountDialog() {
        if (removeAccountDialog == null) {
            removeAccountDialog = DialogHelper.showDoubleDialog(getActivity()
                    , WordUtil.getString(R.string.remove_an_account)
                    , WordUtil.getString(R.string.remove_an_account_content));
            removeAccountDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAccountDialog.dismiss();
                }
            });
        }
        removeAccountDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAccountDialog.dismiss();
                // The request runs after the dialog is dismissed; the logout happens later, in its
                // success callback.
                removeAccount();
            }
        });

        removeAccountDialog.show();
    }

    /**
     * Same reuse pattern as the remove-account dialog: built once, with the confirm listener set
     * again on each call.
     */
    private void showClearDataDialog() {
        if (clearDataDialog == null) {
            clearDataDialog = DialogHelper.showDoubleDialog(getActivity()
                    , WordUtil.getString(R.string.clear_data_title)
                    , WordUtil.getString(R.string.clear_data_content));
            clearDataDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearDataDialog.dismiss();
                }
            });
        }
        clearDataDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDataDialog.dismiss();
                // Any exception from opening the app details screen is printed and swallowed, so
                // the tap cannot crash the fragment.
                try {
                    V2SystemUtils.gotoAppDetailIntent(App.getInstance().getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        clearDataDialog.show();
    }

    /**
     * Static, so any Context can call it. It clears the saved device info and logs out through
     * SharedPreferenceUtils. It puts the launch-show flag back only when it was 1, so the one-time
     * view is not shown again. Example: a value of 1 read before logout is written back as 1.
     */
    public static void toLoginActivity(Context context) {
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", null);
        int lauchShow = SharedPreferenceUtils.getInstance().getLauchShow();//only once show view
        SharedPreferenceUtils.getInstance().unLogin();//unlogin & clear user info
        if (lauchShow == 1) {
            SharedPreferenceUtils.getInstance().setLauchShow(1); //only once show view
        }
        //close all activity and go to loginActivity
        ActivityController.finishAll();
        Intent intent = new Intent(context, Login_newActivity.class);
        context.startActivity(intent);
    }

    /**
     * The device info must be read here, before toLoginActivity sets SOFT_WARE_DEVINFO to null;
     * its customer id names the watch-face cache key that gets cleared.
     */
    private void toUnLogin() {
        //reset local data
        // clear the net data in netdata
        K6_DevInfoStruct devInfoStruct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        if (devInfoStruct != null) {
            // Example: a customer id of 5 gives the key NET_WATCH_FACE_INFO5.
            String key = "NET_WATCH_FACE_INFO" + devInfoStruct.getCustomer_id();
            SharedPreferenceUtils.saveObject(key, null);
        }
        toLoginActivity(getContext());
    }

    /**
     * Only the confirm button logs out; cancel just closes the dialog.
     */
    private void unLogin() {
        final UnLoginDialog unLoginDialog = new UnLoginDialog(getActivity());
        unLoginDialog.setOnCompleteclickListener(new cn.ralravik.view.UnLoginDialog.SetOnCompleteClickListener() {
            @Override
            public void onCompleteClickListener(View v) {
                toUnLogin();
                unLoginDialog.dismiss();
            }
        });
        unLoginDialog.setOnCancelClickListener(new cn.ralravik.view.UnLoginDialog.SetOnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                unLoginDialog.dismiss();
            }
        });
        unLoginDialog.show();
    }

    public void upuserNameAndIcon() {
        //更新头像和名字
        String head = SharedPreferenceUtils.getInstance().getHeadIcon();
        // An empty stored value leaves the current avatar and name as they are; the getters must
        // not return null, because equals is called on their results.
        if (!head.equals("")) {
            // Glide.with(this) ties the image load to the fragment's lifecycle.
            Glide.with(this).load(head).apply(GlideMediaLoader.getRequestOptions()).into(mUsericon);
        }
        if (!SharedPreferenceUtils.getInstance().getNickName().equals("")) {
            mUserNickName.setText(SharedPreferenceUtils.getInstance().getNickName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so edits made in EditUserInfoActivity appear on return.
        upuserNameAndIcon();

    }

    public void initImmersionBar(View v) {
        //设置共同沉浸式样式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.BRAND.equals("Huawei")) {
            if (ImmersionBar.hasNavigationBar(getActivity())) {
                ImmersionBar.with(this)
                        .fullScreen(true)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .init();
            }
        } else {
            ImmersionBar.with(this)
                    .init();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with regRec in onCreateView, so the host activity does not keep the receiver after
        // this fragment is destroyed.
        unregRec();
        super.onDestroy();
    }

    /**
     * 广播的接受者
     */
    public class IcoChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras is ignored.
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;
            // getInt returns 0 when the key is absent, so an extras bundle without ICO_CHANGED
            // also triggers a refresh.
            int logoBack = bundle.getInt(ICO_CHANGED);
            if (logoBack == 0)
                upuserNameAndIcon();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // These null checks skip the update when findView has not yet bound the views.
            if(clearDataLayout==null){
                return;
            }
            if(clearDataDivider==null){
                return;
            }
            if(!TextUtils.isEmpty(Constant.customId)&&Constant.customId.equals("230")){
                clearDataLayout.setVisibility(View.VISIBLE);
                clearDataDivider.setVisibility(View.VISIBLE);
            }else {
                clearDataLayout.setVisibility(View.GONE);
                clearDataDivider.setVisibility(View.GONE);
            }
        }
    }
}
