/*
 * Wraps an Android TextToSpeech engine on the app context: initTTS creates it and logs a failed
 * init, startTTS speaks text with Chinese settings and drops any queued speech, and onDestroy
 * stops and releases it.
 */
package cn.dradanor.utils.voice;

import android.speech.tts.TextToSpeech;

import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.App;

import java.util.Locale;

public class SportSpeak {
    private TextToSpeech tts = null;

    private void startTTS(String content) {
        tts.setPitch(1.0f);
        tts.setSpeechRate(1.0f);
        tts.setLanguage(Locale.CHINA);
        tts.speak(content, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void initTTS() {
        tts = new TextToSpeech(App.getInstance(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.SUCCESS) {
                    Logger.i("数据丢失或不支持");
                }
            }
        });
    }

    /**
     * initTTS must have run first, since tts starts out null.
     */
    public void onDestroy() {
        tts.stop();
        tts.shutdown();
    }

}
