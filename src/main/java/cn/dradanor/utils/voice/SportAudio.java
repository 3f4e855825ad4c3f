package cn.dradanor.utils.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.media.ToneGenerator;
import android.util.Log;

/**
 * Sound prompts of a workout (countdown, start, pause, continue, stop) and the camera shutter.
 * The recorded voice clips of the prompts are not part of the project; in their place each prompt
 * plays a system tone of its own on the music stream, and the shutter is the system's shutter
 * sound.
 */
public class SportAudio {

    private static final String TAG = "SportAudio";
    private static final int TONE_VOLUME = 80;
    private static final int SHORT_TONE_MS = 200;
    private static final int LONG_TONE_MS = 600;

    private static SportAudio instance;

    private Context context;
    private ToneGenerator toneGenerator;
    private MediaActionSound shutterSound;

    public static synchronized SportAudio instance() {
        if (instance == null) {
            instance = new SportAudio();
        }
        return instance;
    }

    private SportAudio() {
    }

    /**
     * The context the prompts play for; the application context is kept, never a screen.
     */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One count of the countdown before a workout starts.
     */
    public void play_number_sport(String number) {
        playTone(ToneGenerator.TONE_PROP_BEEP, SHORT_TONE_MS);
    }

    public void play_start_sport() {
        playTone(ToneGenerator.TONE_PROP_BEEP2, LONG_TONE_MS);
    }

    public void play_pause_sport() {
        playTone(ToneGenerator.TONE_PROP_NACK, SHORT_TONE_MS);
    }

    public void play_continue_sport() {
        playTone(ToneGenerator.TONE_PROP_ACK, SHORT_TONE_MS);
    }

    public void play_stop_sport() {
        playTone(ToneGenerator.TONE_PROP_PROMPT, LONG_TONE_MS);
    }

    public void takePhoto() {
        if (shutterSound == null) {
            shutterSound = new MediaActionSound();
        }
        shutterSound.play(MediaActionSound.SHUTTER_CLICK);
    }

    /**
     * Stops a playing prompt and frees the players; the next prompt creates them again.
     */
    public void reset() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
        if (shutterSound != null) {
            shutterSound.release();
            shutterSound = null;
        }
    }

    private void playTone(int tone, int durationMs) {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, TONE_VOLUME);
            }
            toneGenerator.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            // A phone without a free audio track plays no prompt rather than stopping the workout.
            Log.w(TAG, "prompt not played", e);
        }
    }
}
