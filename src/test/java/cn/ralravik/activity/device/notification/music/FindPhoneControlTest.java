/*
 * Links the watch through the main screen's reconnect, then has the watch start and stop ringing
 * the phone and checks vibration, playback and volume. MediaPlayer creation is captured through
 * the shadow's create listener, so the first player the app makes is the ringing sound. The music
 * stream starts at volume 3, is raised to its maximum while ringing and goes back to 3 after. The
 * app's find-the-watch button and a dropped link while ringing are checked last.
 */
package cn.ralravik.activity.device.notification.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * The watch rings the phone (sound at full volume, vibration) and stops it, or the ringing
 * stops when the watch goes out of range; the app finds the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPhoneControlTest {

    @Test
    public void theWatchRingsThePhoneAndThePhoneFindsTheWatch() throws Exception {
        App app = AppHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // bound before: the main screen's start reconnects the stored watch
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        assertTrue(K6BlueTools.isConnectOk());

        // Android's decoder: the sound lasts 3 s; each player the app makes is kept to look at
        List<MediaPlayer> players = new ArrayList<>();
        // Every source is reported as 3000 ms long, so the one-second idles below stay within the
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // A known starting volume of 3 lets the test check that ringing raises it and that
        // stopping restores it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        AppHost.watch.findPhone(1);
        // Advances the main looper's clock by one second so work the find request posted has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(players.get(0).isPlaying());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        AppHost.watch.findPhone(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shadowOf(vibrator).isVibrating());
        // The player is released when ringing stops, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle();
        V2EquipmentFragment device = (V2EquipmentFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof V2EquipmentFragment).findFirst().get();
        device.getView().findViewById(R.id.find_bracelet).performClick();
        AppHost.idle();
        // The find-the-watch button sets the watch's setting key 11 to 1.
        assertEquals(1, AppHost.watch.settings().get(11));

        // ringing again, the watch goes out of range: the ringing stops
        AppHost.watch.findPhone(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(vibrator).isVibrating());
        // Dropping the link must stop ringing the same way the watch's stop request does.
        AppHost.watch.dropLink();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
