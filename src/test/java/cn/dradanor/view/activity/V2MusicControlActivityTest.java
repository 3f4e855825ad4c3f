/*
 * Registers fake players that take media buttons, picks one on the music screen and wires a
 * playing media session for it whose proxy records each transport call. Keys sent from the
 * simulated watch must reach that session in order, and a track broadcast and a volume change must
 * reach the watch. Every key is followed by settle, since the link drops a key that arrives within
 * half a second of the one before it. A second test sends metadata broadcasts without a usable
 * track and expects the watch to get no track.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import cn.dortafen.sport.R;
import cn.dradanor.view.adapter.MusicControlAdapter;
import cn.dradanor.view.fragment.DeviceTab;
import cn.ralravik.App;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;

/**
 * The player picked on the music screen takes the watch's keys through its media session;
 * the watch hears the track a player announces and the phone's volume; the screen's rows read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class V2MusicControlActivityTest {

    /** Installs a player that takes media buttons. */
    private static void install(String pkg) {
        ComponentName keys = new ComponentName(pkg, pkg + ".MediaKeys");
        shadowOf(App.getInstance().getPackageManager()).addReceiverIfNotPresent(keys);
        // The receiver and its media-button filter let the package manager report the package as a
        // player that takes media buttons, so the screen can list it.
        shadowOf(App.getInstance().getPackageManager()).addIntentFilterForReceiver(keys, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
    }

    /** A playing media session of the package; returns the transport calls it receives. */
    private static List<String> playing(String pkg) throws Exception {
        List<String> calls = new ArrayList<>();
        Class<?> type = Class.forName("android.media.session.ISessionController");
        // The proxy stands in for the session binder and records each method name it is called
        // with.
        Object session = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> answer = method.getReturnType();
            // Primitive returns need non-null defaults of false, 0 or 0L; asBinder gets a real
            // Binder, and every other method returns null.
            return answer == boolean.class ? (Object) false : answer == int.class ? (Object) 0 : answer == long.class ? (Object) 0L
                    : method.getName().equals("asBinder") ? new Binder() : null;
        });
        // The token is built by reflection from 0 and the proxy, so the controller sends its
        // transport calls to the proxy.
        MediaController controller = new MediaController(App.getInstance(), ReflectionHelpers.callConstructor(MediaSession.Token.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(type, session)));
        shadowOf(controller).setPackageName(pkg);
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf(App.getInstance().getSystemService(MediaSessionManager.class)).addController(controller);
        // Calls made while the controller was being wired are dropped, so the list holds only the
        // calls the watch's keys cause.
        calls.clear();
        return calls;
    }

    /** Lets the link hand on a key; it drops a key that comes within half a second of the last. */
    private static void settle() throws InterruptedException {
        AppHost.idle();
        // 600 ms is more than the half-second window, so the next key is not dropped.
        Thread.sleep(600);
    }

    @Test
    public void theWatchDrivesThePickedPlayerAndHearsItsTrackAndTheVolume() throws Exception {
        V2MainActivity main = DeviceTab.open();
        install("com.example.radio");
        install("com.example.player");
        V2MusicControlActivity music = DeviceTab.tap(main, R.id.music_control);
        assertTrue(AppHost.readable(music.findViewById(R.id.background_permission).findViewById(R.id.title)));
        RecyclerView list = music.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Layout at 320 × 1000 makes the RecyclerView create its row views; without it, getChildAt
        // would return null.
        list.layout(0, 0, 320, 1000);
        MusicControlAdapter rows = (MusicControlAdapter) list.getAdapter();
        // The order of the two installed players is not fixed, so the row is chosen by its package
        // name.
        int row = rows.getDataSet().get(0).getPkgName().equals("com.example.player") ? 0 : 1;
        list.getChildAt(row).performClick();
        AppHost.idle();
        assertEquals("com.example.player", SharedPreferenceUtils.getInstance().getMusicPackageName());
        assertEquals(rows.getDataSet().get(row).getName(), ((TextView) music.findViewById(R.id.tv_musicApp_name)).getText().toString());

        List<String> calls = playing("com.example.player");
        // Each key is sent in turn and must arrive as the matching entry of the expected list,
        // pause, next and previous.
        for (int key : new int[]{6, 4, 3}) {
            AppHost.watch.musicControl(key);
            settle();
        }
        assertEquals(List.of("pause", "next", "previous"), calls);

        // The broadcast's track extra must reach the watch as its current track.
        App.getInstance().sendBroadcast(new Intent("com.android.music.metachanged").putExtra("track", "Blue Monday"));
        AppHost.idle();
        assertEquals("Blue Monday", AppHost.watch.musicTrack());

        AudioManager audio = App.getInstance().getSystemService(AudioManager.class);
        // The volume starts at 6, and the two keys that follow must leave it one step higher, at
        // 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        AppHost.watch.musicControl(8);
        settle();
        AppHost.watch.musicControl(10);
        settle();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The watch gets the volume as an integer percentage of the maximum. For example, with a
        // maximum of 15, 7 × 100 / 15 = 46.
        assertEquals(7 * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AppHost.watch.volume());
    }

    @Test
    public void aPlayersBroadcastWithoutATrackTellsTheWatchNothing() throws Exception {
        DeviceTab.open();
        App.getInstance().sendBroadcast(new Intent("com.spotify.music.metadatachanged"));
        // One broadcast has no extras, and the other carries its track under a different extra
        // name, so neither gives a track and the watch's track stays null.
        App.getInstance().sendBroadcast(new Intent("com.spotify.music.metadatachanged").putExtra("com.amazon.mp3.track", "Lost"));
        AppHost.idle();
        assertNull(AppHost.watch.musicTrack());
    }
}
