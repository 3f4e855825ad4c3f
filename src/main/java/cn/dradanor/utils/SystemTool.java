package cn.dradanor.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Phone-side helpers: hiding the soft keyboard and reading the media volume the watch mirrors.
 */
public class SystemTool {

    /**
     * Hides the keyboard of the activity's focused view; does nothing for a non-activity context
     * or when no view has focus.
     */
    public static void hideKeyboardSafe(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Music volume as a 0-100 share of its maximum, the scale VolumeChangeObserver sends the watch.
     */
    public static int getCurrentMusicVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (max <= 0) {
            return 0;
        }
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }
}
