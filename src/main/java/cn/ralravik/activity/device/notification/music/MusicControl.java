package cn.ralravik.activity.device.notification.music;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.List;

import cn.ralravik.util.SharedPreferenceUtils;

/**
 * 音乐控制: the music player the watch's music keys drive. The user picks a player among the apps
 * that take media buttons (saved in SharedPreferenceUtils); the notification listener keeps the
 * playing session's package and track name here so the link service can answer the watch.
 */
public class MusicControl {

    /** The package of the player that plays now, as its media session tells; empty when none is known. */
    public static String musicPackage = "";
    /** The title of the track playing now; empty when none is known. */
    public static String MusicName = "";

    /**
     * The media key of a watch music command: 1 play, 2 pause, 3 previous, 4 next, 5 stop,
     * 6 play/pause; 0 for anything else.
     */
    public static int getKeyCodeByCmd(Integer cmd) {
        switch (cmd) {
            case 1:
                return KeyEvent.KEYCODE_MEDIA_PLAY;
            case 2:
                return KeyEvent.KEYCODE_MEDIA_PAUSE;
            case 3:
                return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            case 4:
                return KeyEvent.KEYCODE_MEDIA_NEXT;
            case 5:
                return KeyEvent.KEYCODE_MEDIA_STOP;
            case 6:
                return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
            default:
                return KeyEvent.KEYCODE_UNKNOWN;
        }
    }

    /** The apps that take media-button broadcasts, the players the user can choose from. */
    public static List<ResolveInfo> getMediaButtonReceiver(PackageManager pm) {
        return pm.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0);
    }

    /**
     * The chosen player among them; when none is chosen or it is gone, the first of them, the
     * default that the main screen saves and a first choice replaces; null when no app takes them.
     */
    public static ResolveInfo getPrefMusicPlayer(Context context) {
        String pkg = SharedPreferenceUtils.getInstance().getMusicPackageName();
        List<ResolveInfo> players = getMediaButtonReceiver(context.getPackageManager());
        for (ResolveInfo info : players) {
            if (info.activityInfo.packageName.equals(pkg)) {
                return info;
            }
        }
        return players.isEmpty() ? null : players.get(0);
    }

    public static void saveMusicPkg(String pkg) {
        SharedPreferenceUtils.getInstance().setMusicPackageName(pkg);
    }

    /** Starts the chosen player, so that a play key has a player to go to. */
    public static void openMusicApplication(Context context) {
        String pkg = SharedPreferenceUtils.getInstance().getMusicPackageName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
