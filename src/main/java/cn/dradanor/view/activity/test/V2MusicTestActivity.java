package cn.dradanor.view.activity.test;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import cn.dortafen.sport.R;

/**
 * Test screen for music control: its buttons press the same media keys the watch's music buttons
 * lead to, so the player that would follow the watch can be tried without one.
 */
public class V2MusicTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_music_test);
    }

    public void previous(View view) {
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void playOrPause(View view) {
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void next(View view) {
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * A key press is a down event followed by an up event with the same time, handed to the
     * player that holds the media session.
     */
    private void pressMediaKey(int keyCode) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        long eventTime = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
