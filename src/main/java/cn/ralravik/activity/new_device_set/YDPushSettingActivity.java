/*
 * Shows the device's phone-call and app-message push settings, choosing one section by the int
 * extra that startActivity puts under TYPE. The phone section stores a 0/1 call-alert flag at once
 * and asks for call permissions when the alert is turned on. The message section works only while
 * notification-listener access is enabled: onResume checks that, then loadInstalledAppList builds
 * the fixed app rows from getMyAppList, marks each row open or closed from the saved pipe-joined
 * name list, and hands the rows to the adapter. onBackPressed writes the open rows back in the
 * same pipe-joined form, so loading and saving share one format through UriSharedPreferenceUtils.
 */
package cn.ralravik.activity.new_device_set;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;

import cn.ralravik.App;
import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.adapter.YDPushSettingAdapter;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.FitLoader;
import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dortafen.sport.R;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YDPushSettingActivity extends BaseTitleBlueActivity {

    @BindView(R.id.lv_pushSetting)
    ListView mPushSettingLv;
    @BindView(R.id.sw_phone)
    MySwitchButton mPhoneSwitch;
    @BindView(R.id.sw_AllMsg)
    MySwitchButton mAllMsgSwitch;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.settingMark)
    View settingMark;
    @BindView(R.id.background_permission)
    MyItemView background_permission;

    /**
     * Built in onCreate on installedApps; onBackPressed reads the rows back through
     * getmInstallApps, toggles included.
     */
    YDPushSettingAdapter appAdapter;

    /**
     * Created empty in onCreate and shared with the adapter; the loader clears and refills this
     * same list, and onResume clears it when listener access is off.
     */
    ArrayList<HashMap> installedApps;
    /**
     * 是否设置过推送应用 不包括 其他
     */
    private boolean isSetPush;

    //电话,消息推送的数据
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_MSG = 1;
    /**
     * Intent extra key written by startActivity and read by getBundle, so both sides always agree
     * on it.
     */
    private final static String TYPE = "TYPE";

    /**
     * 是否来电提醒(0不提醒，1提醒)
     */
    private int mIsPushPhoneValue;
    /**
     * 是否开启通知栏权限
     */
    boolean notificationEnabled;

    /**
     * Read once in onCreate; a missing extra gives 0, which equals TYPE_PHONE, and any value other
     * than TYPE_MSG shows the phone section in onResume.
     */
    private int type;

    /**
     * 获取选传过来的值
     */
    private void getBundle() {
        type = getIntent().getIntExtra(TYPE, 0);
    }

    /**
     * Use this to open the screen so the TYPE extra is set; pass TYPE_PHONE or TYPE_MSG.
     */
    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, YDPushSettingActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Builds the fixed, ordered rows for the message section, one HashMap per app holding an icon,
     * a display name and a package key. Each key is the part of a K6_MessageNoticeStruct constant
     * after its first dot, and apps known under several names join them with '|', the same
     * separator used for the saved selection. The list, its drawables and its strings are rebuilt
     * on each call.
     */
    public static List<HashMap> getMyAppList() {
        List<HashMap> list = new ArrayList<>();
        HashMap appPhone = new HashMap<>();
        appPhone.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_push_call));
        appPhone.put("keyAppName", WordUtil.getString(R.string.Phone));
        String dialer = K6_MessageNoticeStruct.DIALER;
        // indexOf returns -1 when there is no dot, so substring(0) keeps the whole string; for a
        // value "a.b.c" the result is "b.c".
        String dialerName = dialer.substring(dialer.indexOf(".") + 1);
        String contacts = K6_MessageNoticeStruct.CONTACTS;
        String contactsName = contacts.substring(contacts.indexOf(".") + 1);
        String xiaomiMissCall = K6_MessageNoticeStruct.XIAOMIMISSCALL;
        String xiaomiMissCallName = xiaomiMissCall.substring(xiaomiMissCall.indexOf(".") + 1);
        String missCallPhone = K6_MessageNoticeStruct.MISSCALLPHONE;
        String missCallPhoneName = missCallPhone.substring(missCallPhone.indexOf(".") + 1);
        String contactsHuawei = K6_MessageNoticeStruct.CONTACTS_HUAWEI;
        String contactsHuaweiName = contactsHuawei.substring(contactsHuawei.indexOf(".") + 1);
        // Five call-related names share one row, so turning the Phone row on saves all five names.
        appPhone.put("keyAppPackageName", dialerName + "|" + contactsName + "|" + xiaomiMissCallName + "|" + missCallPhoneName + "|" + contactsHuaweiName);
        list.add(appPhone);

        HashMap appWechat = new HashMap<>();
        appWechat.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_weixin));
        appWechat.put("keyAppName", WordUtil.getString(R.string.CE_Wechat));
        String weixin = K6_MessageNoticeStruct.WEIXIN;
        String weixinName = weixin.substring(weixin.indexOf(".") + 1);
        appWechat.put("keyAppPackageName", weixinName);
        list.add(appWechat);

        HashMap appWhatsapp = new HashMap<>();
        appWhatsapp.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_whatsapp));
        appWhatsapp.put("keyAppName", WordUtil.getString(R.string.CE_WhatsApp));
        String whatsapp = K6_MessageNoticeStruct.WHATSAPP;
        String whatsappName = whatsapp.substring(whatsapp.indexOf(".") + 1);
        appWhatsapp.put("keyAppPackageName", whatsappName);
        list.add(appWhatsapp);

        HashMap appLine = new HashMap<>();
        appLine.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_line));
        appLine.put("keyAppName", WordUtil.getString(R.string.CE_Line));
        String line = K6_MessageNoticeStruct.LINE;
        String lineName = line.substring(line.indexOf(".") + 1);
        appLine.put("keyAppPackageName", lineName);
        list.add(appLine);

        HashMap appMessaging = new HashMap<>();
        appMessaging.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_message));
        appMessaging.put("keyAppName", WordUtil.getString(R.string.YD_AppMessaging));
        String messaging = K6_MessageNoticeStruct.MESSAGING;
        String messagingName = messaging.substring(messaging.indexOf(".") + 1);
        String messagingGoogle = K6_MessageNoticeStruct.MESSAGING_GOOGLE;
        String messagingGoogleName = messagingGoogle.substring(messagingGoogle.indexOf(".") + 1);
        String messagingCommon = K6_MessageNoticeStruct.MESSAGING_COMMON;
        String messagingCommonName = messagingCommon.substring(messagingCommon.indexOf(".") + 1);
        String mms1 = K6_MessageNoticeStruct.MMS;
        String mmsName = mms1.substring(mms1.indexOf(".") + 1);
        String mms = K6_MessageNoticeStruct.MMS;
        String mmsName2 = mms.substring(mms.indexOf(".") + 1);
        String mms2 = K6_MessageNoticeStruct.MMS2;
        String mmsName3 = mms2.substring(mms2.indexOf(".") + 1);
        appMessaging.put("keyAppPackageName", messagingName + "|" + messagingGoogleName + "|" + messagingCommonName
                + "|" + mmsName + "|" + mmsName2 + "|" + mmsName3);
        list.add(appMessaging);

        HashMap appQq = new HashMap<>();
        appQq.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_qq));
        appQq.put("keyAppName", WordUtil.getString(R.string.CE_QQ));
        String qq = K6_MessageNoticeStruct.QQ;
        String qqName = qq.substring(qq.indexOf(".") + 1);
        appQq.put("keyAppPackageName", qqName);
        list.add(appQq);

        HashMap appTwitter = new HashMap<>();
        appTwitter.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_twitter));
        appTwitter.put("keyAppName", WordUtil.getString(R.string.CE_Twitter));
        String twitter = K6_MessageNoticeStruct.TWITTER;
        String twitterName = twitter.substring(twitter.indexOf(".") + 1);
        appTwitter.put("keyAppPackageName", twitterName);
        list.add(appTwitter);

        HashMap appFacebook = new HashMap<>();
        appFacebook.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_facebook));
        appFacebook.put("keyAppName", WordUtil.getString(R.string.CE_Facebook));
        String facebook = K6_MessageNoticeStruct.FACEBOOK;
        String facebookName = facebook.substring(facebook.indexOf(".") + 1);
        String facebookOrca = K6_MessageNoticeStruct.FACEBOOK_ORCA;
        String facebookOrcaName = facebookOrca.substring(facebookOrca.indexOf(".") + 1);
        appFacebook.put("keyAppPackageName", facebookName + "|" + facebookOrcaName);
        list.add(appFacebook);

        HashMap appSkype = new HashMap<>();
        appSkype.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_skype));
        appSkype.put("keyAppName", WordUtil.getString(R.string.CE_Skype));
        String skype = K6_MessageNoticeStruct.SKYPE;
        String skypeName = skype.substring(skype.indexOf(".") + 1);
        String skypeCn = K6_MessageNoticeStruct.SKYPE_CN;
        String skypeCnName = skypeCn.substring(skypeCn.indexOf(".") + 1);
        appSkype.put("keyAppPackageName", skypeName + "|" + skypeCnName);
        list.add(appSkype);

        HashMap appLinkedin = new HashMap<>();
        appLinkedin.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_linkedin));
        appLinkedin.put("keyAppName", WordUtil.getString(R.string.CE_Linked_in));
        String linkedin = K6_MessageNoticeStruct.LINKEDIN;
        String linkedinName = linkedin.substring(linkedin.indexOf(".") + 1);
        appLinkedin.put("keyAppPackageName", linkedinName);
        list.add(appLinkedin);

        HashMap appTelegram = new HashMap<>();
        appTelegram.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_push_telegram));
        appTelegram.put("keyAppName", WordUtil.getString(R.string.push_telegram));
        String telegram = K6_MessageNoticeStruct.TELEGRAM;
        String telegramName = telegram.substring(telegram.indexOf(".") + 1);
        String telegramWeb = K6_MessageNoticeStruct.TELEGRAM_WEB;
        String telegramWebName = telegramWeb.substring(telegramWeb.indexOf(".") + 1);
        appTelegram.put("keyAppPackageName", telegramName + "|" + telegramWebName);
        list.add(appTelegram);

        HashMap appKakao = new HashMap<>();
        appKakao.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_kakaotalk));
        appKakao.put("keyAppName", WordUtil.getString(R.string.push_kakao_talk));
        String kakaotalk = K6_MessageNoticeStruct.KAKAOTALK;
        String kakaotalkName = kakaotalk.substring(kakaotalk.indexOf(".") + 1);
        String kakaoSimple = K6_MessageNoticeStruct.KAKAO_SIMPLE;
        String kakaoSimpleName = kakaoSimple.substring(kakaoSimple.indexOf(".") + 1);
        String kakaoYellowid = K6_MessageNoticeStruct.KAKAO_YELLOWID;
        String kakaoYellowidName = kakaoYellowid.substring(kakaoYellowid.indexOf(".") + 1);
        appKakao.put("keyAppPackageName", kakaotalkName + "|" + kakaoSimpleName + "|" + kakaoYellowidName);
        list.add(appKakao);

        HashMap appInstagram = new HashMap<>();
        appInstagram.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_instagram));
        appInstagram.put("keyAppName", WordUtil.getString(R.string.CE_Instagram));
        String instagram = K6_MessageNoticeStruct.INSTAGRAM;
        String instagramName = instagram.substring(K6_MessageNoticeStruct.FACEBOOK.indexOf(".") + 1);
        appInstagram.put("keyAppPackageName", instagramName);
        list.add(appInstagram);

        HashMap appPlayStore = new HashMap<>();
        appPlayStore.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_push_playstore));
        appPlayStore.put("keyAppName", App.getInstance().getString(R.string.push_play_store));
        String playStore = K6_MessageNoticeStruct.PLAY_STORE;
        String playStoreName = playStore.substring(playStore.indexOf(".") + 1);
        appPlayStore.put("keyAppPackageName", playStoreName);
        list.add(appPlayStore);

        HashMap appOther = new HashMap<>();
        appOther.put("keyAppIcon", App.getInstance().getResources().getDrawable(R.mipmap.icon_other));
        appOther.put("keyAppName", WordUtil.getString(R.string.CE_Other));
        String pushOther = K6_MessageNoticeStruct.PUSH_OTHER;
        String pushOtherName = pushOther.substring(pushOther.indexOf(".") + 1);
        appOther.put("keyAppPackageName", pushOtherName);
        // Other is added last, so it is always the final row.
        list.add(appOther);
        return list;
    }

    /**
     * Saves the selection on a back press. It reads the adapter's current rows, so toggles
     * made in the list are kept. When no rows exist, the saved selection is left as it is.
     */
    @Override
    public void onBackPressed() {
        // super runs first and closes the screen, but the rest of this call still builds and saves
        // the selection afterwards.
        super.onBackPressed();
        // If the list was never loaded (TYPE_PHONE, listener access off, or loading unfinished),
        // this is empty, and nothing is saved.
        ArrayList<HashMap> tInstallAppList = appAdapter.getmInstallApps();
        StringBuilder tIsOpenAppStrB = new StringBuilder();
        for (HashMap tHashMap : tInstallAppList) {
            String keyAppPackageName = (String) tHashMap.get("keyAppPackageName");
            // The unboxing needs keyAppIsOpen on every row; the loader puts it on each row it
            // builds.
            boolean keyAppIsOpen = (boolean) tHashMap.get("keyAppIsOpen");
            if (keyAppIsOpen) {
                // Joins open rows with '|'. A row's key may already hold several names joined by
                // '|', so the saved string is one flat list of names. Example: open rows "p1|p2"
                // and "p3" with a closed row between them give "p1|p2|p3".
                if (tIsOpenAppStrB.length() == 0) {
                    tIsOpenAppStrB.append(keyAppPackageName);
                } else {
                    tIsOpenAppStrB.append("|" + keyAppPackageName);
                }
            }
        }
        Log.e("qob", "isAppOpen tIsOpenAppStrB " + tIsOpenAppStrB);
        if (tIsOpenAppStrB.length() > 0) {
            UriSharedPreferenceUtils.setAppDevicePushMessage(tIsOpenAppStrB.toString());
        } else if (!tInstallAppList.isEmpty()) {
            UriSharedPreferenceUtils.setAppDevicePushMessage("");
        }
    }

    /**
     * 获取已安装程序
     */
    private void loadInstalledAppList() {
        // onResume calls this on each return to the screen; when rows are already present they are
        // only redrawn, which keeps toggles not yet saved.
        if (appAdapter.getCount() > 0) {
            appAdapter.notifyDataSetChanged();
        } else {
            //开启loading
            FitLoader.showLoading(YDPushSettingActivity.this);
            // The subscribe body builds the rows and emits them; onNext gives them to the adapter
            // and ends the loading indicator started above.
            RXJavaUtils.backProcessor(YDPushSettingActivity.this, new OnRxJavaBackProcessorListenter<ArrayList<HashMap>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<HashMap>> e) {
                    String appMsgJsonString = UriSharedPreferenceUtils.getAppDevicePushMessage();
                    Log.e("qob", "appMsgJsonString: " + appMsgJsonString);
                    //"com.whatsapp|com.google.android.apps.messaging"
                    String[] split = appMsgJsonString.split("\\|");
                    ArrayList<String> tAppOpenList = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        tAppOpenList.add(split[i]);
                    }
                    Log.e("qob", "tAppOpenList: " + tAppOpenList);
                    List<HashMap> data = YDPushSettingActivity.getMyAppList();

                    // Reset on each load and set only where the default selection below is
                    // applied.
                    isSetPush = false;
                    for (HashMap hashMap : data) {
                        String keyAppPackageName = (String) hashMap.get("keyAppPackageName");
                        String[] keyAppPackageNameArr = keyAppPackageName.split("\\|");
                        // For customer ids 287, 323 and 567, a selection never set before opens
                        // every row except Other; all other customers always follow the saved
                        // list.
                        if (UriSharedPreferenceUtils.getCustomerId().equals("287") || UriSharedPreferenceUtils.getCustomerId().equals("323") || UriSharedPreferenceUtils.getCustomerId().equals("567")) {
                            // 1 means a selection was set before, so the saved list is used the
                            // same way as for other customers.
                            if(UriSharedPreferenceUtils.getIsSetPush() == 1){
                                //设置过的 可以正常判断
                                for (int j = 0; j < keyAppPackageNameArr.length; j++) {
                                    if (tAppOpenList.contains(keyAppPackageNameArr[j])) {
                                        //新增个打开的bool
                                        hashMap.put("keyAppIsOpen", true);
                                    } else {
                                        hashMap.put("keyAppIsOpen", false);
                                    }
                                }
                            }else {
                                //没设置过推送  除了其他 都打开
                                if(!((String) hashMap.get("keyAppPackageName")).equalsIgnoreCase(K6_MessageNoticeStruct.PUSH_OTHER)){
                                    isSetPush = true;
                                    hashMap.put("keyAppIsOpen", true);
                                }else {
                                    hashMap.put("keyAppIsOpen",false);
                                }
                            }
                        } else {
                            for (int j = 0; j < keyAppPackageNameArr.length; j++) {
                                if (tAppOpenList.contains(keyAppPackageNameArr[j])) {
                                    //新增个打开的bool
                                    hashMap.put("keyAppIsOpen", true);
                                } else {
                                    hashMap.put("keyAppIsOpen", false);
                                }
                            }
                        }
                    }
                    // Records that the default was applied, so later loads take the saved-list
                    // path. The default selection itself is only stored when onBackPressed saves
                    // the rows.
                    if (UriSharedPreferenceUtils.getCustomerId().equals("287") || UriSharedPreferenceUtils.getCustomerId().equals("323") || UriSharedPreferenceUtils.getCustomerId().equals("567")){
                        if(isSetPush){
                            UriSharedPreferenceUtils.setIsSetPush(1);
                        }
                    }

                    // Refilled in place because the adapter was built on this same list; the
                    // emitted value is that list too.
                    installedApps.clear();
                    installedApps.addAll(data);

                    e.onNext(installedApps);
                }

                @Override
                public void onNext(ArrayList<HashMap> apps) {
                    appAdapter.setmInstallApps(apps);
                    FitLoader.stopLoading(YDPushSettingActivity.this);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydpush_setting);
        setTitle(getString(R.string.CE_MessagePush));
        // Binding must come before any of the annotated views below is used.
        ButterKnife.bind(this);
        // 获取上个页面传过来的值
        getBundle();

        // Must exist before the adapter is built on it and before onResume, which clears it.
        installedApps = new ArrayList<>();
        appAdapter = new YDPushSettingAdapter(this, installedApps);
        mPushSettingLv.setAdapter(appAdapter);
        // A stored 0 shows the switch off; any other value shows it on.
        mIsPushPhoneValue = UriSharedPreferenceUtils.getAppDevicePushPhone();
        if (mIsPushPhoneValue == 0) {
            mPhoneSwitch.setOpen(false);
        } else {
            mPhoneSwitch.setOpen(true);
        }

        mPhoneSwitch.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean ischange) {
                if (ischange) {
                    mIsPushPhoneValue = 1;
                } else {
                    mIsPushPhoneValue = 0;
                }
                // Stored as the string "0" or "1" at once on each toggle, not on back press.
                UriSharedPreferenceUtils.setAppDevicePushPhone(mIsPushPhoneValue + "");

                // checkSelfPermission and requestPermissions need API 23, matching the TargetApi
                // on the request methods; permissions are asked for only when the alert is turned
                // on.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mIsPushPhoneValue == 1) {
                        requestReadPhoneStatePermission();
                    }
                }
            }
        });

        mAllMsgSwitch.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean ischange) {
                // Switching off cannot revoke access here; listener access is changed only in
                // system settings, so a dialog offers to go there. Cancel puts the switch back on,
                // and onResume reads the real state again after the user returns.
                if (!ischange) {
                    final CustomDialog dialog = new CustomDialog(YDPushSettingActivity.this);
                    dialog.setText(getString(R.string.Comment_Tip), getString(R.string.YD_NtfOpenTips), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
                    dialog.setOnLeftBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAllMsgSwitch.setOpen(true);
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Switching on also goes to the system listener settings; onResume then shows
                    // the result.
                    MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                }
            }
        });
        // The empty listener makes the view clickable, so taps on it are consumed and do nothing.
        settingMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        background_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notificationEnabled is refreshed in each onResume; without listener access this
                // row sends the user to grant it first.
                if (notificationEnabled) {
                    startActivity(new Intent(YDPushSettingActivity.this, V2BackGroundPermissionActivity.class));
                } else {
                    MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                }

            }
        });
    }


    /**
     * Asks only when contacts access is not yet granted, under request code 22, which
     * onRequestPermissionsResult checks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadContactPermission() {
        int hasSmsPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
        if (hasSmsPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 22);
        }
    }

    /**
     * Asks for four call and contact permissions together under code 21 when any one of them is
     * missing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadPhonePermission() {
        int hasReadPs = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int hasREF = checkSelfPermission(Manifest.permission.CALL_PHONE);
        int hasPOC = checkSelfPermission(Manifest.permission.READ_CALL_LOG);
        int hasRC = checkSelfPermission(Manifest.permission.READ_CONTACTS);

        if (hasReadPs != PackageManager.PERMISSION_GRANTED
                || hasREF != PackageManager.PERMISSION_GRANTED
                || hasPOC != PackageManager.PERMISSION_GRANTED
                || hasRC != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.CALL_PHONE
                    , Manifest.permission.READ_CALL_LOG
                    , Manifest.permission.READ_CONTACTS
            }, 21);
        }
    }


    /**
     * Called when the call alert is turned on. Missing call permissions are requested under code
     * 21; only when all four are already granted does it go on to ask for contacts under code 22,
     * so contacts are asked for on a later toggle.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadPhoneStatePermission() {
        int hasReadPs = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int hasPOC = checkSelfPermission(Manifest.permission.CALL_PHONE);
        int hasREF = checkSelfPermission(Manifest.permission.READ_CALL_LOG);
        int hasRPN = checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS);
        if (hasReadPs != PackageManager.PERMISSION_GRANTED
                || hasPOC != PackageManager.PERMISSION_GRANTED
                || hasREF != PackageManager.PERMISSION_GRANTED
                || hasRPN != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_NUMBERS}, 21);
        } else {
            requestReadContactPermission();
        }
    }

    /**
     * Only logs denials; nothing is asked again and no switch is changed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 21) {
            // The length guards avoid indexing past a shorter result array, which is empty when
            // the request is interrupted.
            if ((grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    || (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED)
                    || (grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
                Log.e("qob", "READ_PHONE_STATE PROCESS_OUTGOING_CALLS 被禁止");
            }
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Log.e("qob", "READ_CONTACTS 禁止");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Listener access is read again on each resume because it can change in system settings
        // while the screen is away.
        if (type == TYPE_MSG) {
            ll_msg.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.GONE);
            notificationEnabled = MyNotificationUtil.isNotificationListenerEnabled(this);
            mAllMsgSwitch.setOpen(notificationEnabled);
            if (notificationEnabled) {
                loadInstalledAppList();
                settingMark.setVisibility(View.GONE);
                background_permission.setVisibility(View.GONE);
                background_permission.setTitle(getString(R.string.equipment_background_permission));
                background_permission.setSubTitle(getString(R.string.background_permission_blue_alerm_tips));

            } else {
                settingMark.setVisibility(View.VISIBLE);
                background_permission.setVisibility(View.VISIBLE);
                background_permission.setTitle(getString(R.string.equipment_message_permission_obtain));
                background_permission.setSubTitle(getString(R.string.equipment_message_permission_obtain_detail));
                // Emptying the list hides stale rows and makes onBackPressed save nothing, so the
                // stored selection is kept while access is off.
                installedApps.clear();
                appAdapter.notifyDataSetChanged();
            }
        } else {
            ll_msg.setVisibility(View.GONE);
            ll_phone.setVisibility(View.VISIBLE);
        }
    }
}
