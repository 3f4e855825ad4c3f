/*
 * Starts and stops a find-phone alert. The caller sets controlState and then runs this object.
 * State 1 starts a looping sound, repeating vibration, transient audio focus and maximum music
 * volume after a 300 ms delay. Any other state stops the alert and restores the saved music
 * volume. dufMusicVolume carries that volume from the start path to the stop path.
 */
package cn.ralravik.activity.device.notification.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.util.L;
import cn.dortafen.sport.R;

public class FindPhoneControl implements Runnable {
    private int controlState;
    private MediaPlayer mp;
    private Vibrator vib = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    AudioManager audioManager;

    /**
     * Music-stream volume to restore on stop, first read in the constructor.
     */
    private int dufMusicVolume;

    public FindPhoneControl() {
        super();
        audioManager = (AudioManager) App.getInstance().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        dufMusicVolume = 0;
        if (audioManager != null) {
            dufMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }


    private void createMediaPlayer() {
        try {
            // If creation fails, the exception is swallowed, and mp may stay null until the
            // delayed task tries again.
            mp = MediaPlayer.create(App.getInstance().getApplicationContext(), R.raw.aaaa);
            mp.setVolume(1.0f, 1.0f);
            mp.setLooping(true);
        } catch (Exception e) {
        }
    }

    public int getControlState() {
        return controlState;
    }

    @Override
    public void run() {

        // 1: 开始查找手机, 其他: 停止
        if (controlState == 1) {
            // A start request while the sound is already playing is ignored; otherwise any old
            // player is released before a new one is made.
            try {
                if (mp != null) {
                    if (mp.isPlaying()) {
                        return;
                    }
                    mp.release();
                }

            } catch (Exception e) {

            }
            createMediaPlayer();

            // new Handler() binds to the calling thread's Looper, so run must be called on a
            // thread that has one; the alert begins 300 ms later.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                    // Wait 2 s, vibrate 1 s, wait 2 s, vibrate 1 s; repeat index 1 keeps it
                    // cycling until vib.cancel().
                    vib.vibrate(new long[]{2000L, 1000L, 2000L, 1000L}, 1);

                    try {
                        if (mp == null) {
                            createMediaPlayer();
                        }
                        mp.start();
                    } catch (Exception e) {
                        Lg.e("KK", "查找手机播放声音失败 " + e);
                    }

                    // Every branch leaves the saved value equal to the current volume, e.g. saved
                    // 15, max 15, current 7 gives 7; this runs before volume is forced to max.
                    if (dufMusicVolume != audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                        dufMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    } else {
                        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager
                                .getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                            dufMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }

                    // Flag 0 changes the volume without showing the system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

                }
            }, 300);

        } else {
            vib.cancel();
            try {
                // If the saved volume equals the maximum, nothing is restored; otherwise it is set
                // back, e.g. saved 7 restores 7.
                if (dufMusicVolume == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                    dufMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, dufMusicVolume, 0);
                }

                // If mp is null, the caught exception also skips abandonAudioFocus.
                mp.stop();
                mp.release();
                abandonAudioFocus();
            } catch (Exception e) {

            }


        }

        L.d("liu", "发现手机" + controlState);

    }

    /**
     * Must be set before run, which reads it once to choose between start and stop.
     */
    public void setControlState(int controlState) {
        this.controlState = controlState;
    }
}
