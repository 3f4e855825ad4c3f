package cn.ralravik;

import android.app.Notification;
import android.content.ComponentName;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.ralravik.activity.new_device_set.YDPushSettingActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.UriSharedPreferenceUtils;

/**
 * 通知监听: the notification listener the user grants the app. It forwards the notifications of the
 * apps chosen in the push settings to the watch (title and text; any app outside the catalogue
 * when "Other" is chosen), and follows the phone's media sessions so that the watch's music keys
 * reach the playing player and the watch is told the track's name.
 */
public class NtfCollector extends NotificationListenerService {

    /** Notice kinds of the watch by app; apps not listed are shown as messages (2). */
    private static final Map<String, Byte> NOTICE_TYPES = new HashMap<>();
    private static final byte TYPE_MESSAGE = 2;

    static {
        NOTICE_TYPES.put(K6_MessageNoticeStruct.QQ, (byte) 3);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.WEIXIN, (byte) 4);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.FACEBOOK, (byte) 6);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.FACEBOOK_ORCA, (byte) 6);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.TWITTER, (byte) 7);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.WHATSAPP, (byte) 8);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.INSTAGRAM, (byte) 9);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.SKYPE, (byte) 10);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.SKYPE_CN, (byte) 10);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.LINKEDIN, (byte) 11);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.LINE, (byte) 12);
    }

    /** The catalogue's app keys (a package without the text up to its first dot). */
    private Set<String> catalogue;
    private MediaSessionManager sessionManager;
    /** The sessions followed, each with the callback that hears its track changes. */
    private final Map<MediaController, MediaController.Callback> controllers = new HashMap<>();

    private final MediaSessionManager.OnActiveSessionsChangedListener sessionsListener =
            new MediaSessionManager.OnActiveSessionsChangedListener() {
                @Override
                public void onActiveSessionsChanged(List<MediaController> sessions) {
                    followSessions(sessions);
                }
            };

    /** The key the push settings save an app under: its package without the text up to its first dot. */
    static String appKey(String pkg) {
        return pkg.substring(pkg.indexOf(".") + 1);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        sessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        ComponentName me = new ComponentName(this, NtfCollector.class);
        sessionManager.addOnActiveSessionsChangedListener(sessionsListener, me);
        followSessions(sessionManager.getActiveSessions(me));
    }

    @Override
    public void onListenerDisconnected() {
        if (sessionManager != null) {
            sessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
        }
        followSessions(null);
        super.onListenerDisconnected();
    }

    private void followSessions(List<MediaController> sessions) {
        for (Map.Entry<MediaController, MediaController.Callback> followed : controllers.entrySet()) {
            followed.getKey().unregisterCallback(followed.getValue());
        }
        controllers.clear();
        if (sessions == null) {
            return;
        }
        for (final MediaController controller : sessions) {
            MediaController.Callback callback = new MediaController.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadata metadata) {
                    playing(controller);
                }
            };
            controller.registerCallback(callback);
            controllers.put(controller, callback);
        }
        if (!sessions.isEmpty()) {
            playing(sessions.get(0));
        }
    }

    /** Notes the session's player and track, and tells the watch a new track name. */
    private void playing(MediaController controller) {
        MusicControl.musicPackage = controller.getPackageName();
        MediaMetadata metadata = controller.getMetadata();
        String title = metadata == null ? null : metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        if (TextUtils.isEmpty(title) || title.equals(MusicControl.MusicName)) {
            return;
        }
        MusicControl.MusicName = title;
        K6_DATA_TYPE_MUSIC_CONTROL name = new K6_DATA_TYPE_MUSIC_CONTROL(7, title.getBytes());
        if (App.getInstance().getDevMessenger() != null) {
            K6BlueTools.SEND_DATA_TYPE_MUSIC_CONTROL(name);
        } else {
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(name);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (sbn.isOngoing() || getPackageName().equals(sbn.getPackageName())
                || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        if (!isPushed(sbn.getPackageName())) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        if (TextUtils.isEmpty(text)) {
            text = extras.getCharSequence(Notification.EXTRA_TEXT);
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }
        Byte type = NOTICE_TYPES.get(sbn.getPackageName());
        K6_MessageNoticeStruct notice = new K6_MessageNoticeStruct(TimeUtil.now(), type == null ? TYPE_MESSAGE : type);
        notice.setSendContext(title == null ? "" : title.toString(), (byte) 2, text == null ? "" : text.toString());
        if (App.getInstance().getDevMessenger() != null) {
            K6BlueTools.sendMessage_notice(notice);
        } else {
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendMessage_notice(notice);
        }
    }

    /** Whether the push settings choose the app, by its key or, outside the catalogue, as "Other". */
    private boolean isPushed(String pkg) {
        String saved = UriSharedPreferenceUtils.getAppDevicePushMessage();
        if (TextUtils.isEmpty(saved)) {
            return false;
        }
        Set<String> chosen = new HashSet<>();
        for (String key : saved.split("\\|")) {
            chosen.add(key);
        }
        String key = appKey(pkg);
        if (chosen.contains(key)) {
            return true;
        }
        return chosen.contains(appKey(K6_MessageNoticeStruct.PUSH_OTHER)) && !catalogue().contains(key);
    }

    private Set<String> catalogue() {
        if (catalogue == null) {
            catalogue = new HashSet<>();
            for (HashMap app : YDPushSettingActivity.getMyAppList()) {
                for (String key : ((String) app.get("keyAppPackageName")).split("\\|")) {
                    catalogue.add(key);
                }
            }
        }
        return catalogue;
    }
}
