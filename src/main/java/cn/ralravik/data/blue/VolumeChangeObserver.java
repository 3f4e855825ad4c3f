/*
 * Turns system music-volume changes into a 0–100 value and sends it as a one-byte music-control
 * packet through the K6 proxy. The constructor reads the stream maximum into the static max that
 * scaling divides by. registerReceiver must be called before any change is seen, and
 * unregisterReceiver undoes it. The receiver reaches the observer through a weak reference and
 * drops every change while CEDevQueue.isSyncDial is true. Helpers read the volume, set it to
 * maximum, or step it by one unit.
 */
package cn.ralravik.data.blue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.CEDevQueue;
import ce.com.cenewbluesdk.uitl.Lg;

import java.lang.ref.WeakReference;

public class VolumeChangeObserver {
    /**
     * 音量最大时候的音量
     */
    private static int max = 0;
    /**
     * 系统音量改变的广播
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    /**
     * Snapshot from construction that is only logged; broadcasts do not refresh it, and the
     * receiver reads the live volume instead.
     */
    private int current;
    private Context mContext;

    private VolumeBroadcastReceiver mVolumeBroadcastReceiver;
    private VolumeChangeListener mVolumeChangeListener;
    private AudioManager mAudioManager;
    /**
     * Lets unregisterReceiver skip the call when nothing is registered, so repeating it, or
     * calling it first, does no harm.
     */
    private boolean mRegistered = false;

    private static class VolumeBroadcastReceiver extends BroadcastReceiver {

        /**
         * Weak so the registered receiver does not keep the observer alive; once it is collected,
         * volumeAction sends nothing.
         */
        private WeakReference<VolumeChangeObserver> mObserverWeakReference;

        public VolumeBroadcastReceiver(VolumeChangeObserver volumeChangeObserver) {
            mObserverWeakReference = new WeakReference<>(volumeChangeObserver);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Lg.e("volume", "data5 媒体音量改变通知");


            // Changes arriving while isSyncDial is true are dropped, not queued, so they are never
            // sent later.
            if(!CEDevQueue.isSyncDial) {
                Lg.e("volume", "data5 媒体音量改变通知执行");
                volumeAction(context, intent);
            }else{
                Lg.e("volume", "data5 媒体音量改变通知不执行");
            }
        }

        private void volumeAction(Context context, Intent intent){
            // The -1 default means a broadcast without the stream extra is never taken as a music
            // change.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC)) {
                final VolumeChangeObserver volumeChangeObserver = mObserverWeakReference.get();
                if (volumeChangeObserver != null) {
                    //当前的媒体音量
                    int currentVolume = volumeChangeObserver.getCurrentMusicVolume();
                    Lg.e("volume", "volume=" + currentVolume);
                    // -1 from getCurrentMusicVolume means no AudioManager or a failed read, so
                    // nothing is sent.
                    if (currentVolume < 0) return;

                    byte[] data = new byte[1];
                    // With max 15 and volume 7, 7*100/15 truncates to 46, sent as one byte; scaled
                    // values span 0 to 100.
                    data[0] = (byte) (getVolumeNum(currentVolume) & 0xff);

                    Lg.e("volume", "volume=" + getVolumeNum(currentVolume));
                    K6_DATA_TYPE_MUSIC_CONTROL control = new K6_DATA_TYPE_MUSIC_CONTROL(10, data);
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(control);
                }
            }else{
                Lg.e("volume", "不是媒体音量");
            }
        }
    }

    /**
     * 缩放音量，按设备的最大音量缩放到0-100的范围
     *
     * @param volume
     * @return
     */
    public static int getVolumeNum(int volume) {
        // Integer division truncates: with max 15, volume 1 gives 6 and volume 15 gives 100. It
        // relies on a constructor having set the static max first.
        return volume * 100 / max;
    }

    public VolumeChangeObserver(Context context) {
        super();
        mContext = context;
        mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // max is static, so every instance shares it and the most recently constructed observer
        // sets it.
        max = getMaxMusicVolume();
        current = getCurrentMusicVolume();
        Lg.e("volume", "max=" + max + " current=" + current);
    }


    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.mVolumeChangeListener = volumeChangeListener;
    }

    public VolumeChangeListener getVolumeChangeListener() {
        return mVolumeChangeListener;
    }

    public void registerReceiver() {
        mVolumeBroadcastReceiver = new VolumeBroadcastReceiver(VolumeChangeObserver.this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        // The filter takes changes on every stream; volumeAction keeps only STREAM_MUSIC.
        mContext.registerReceiver(mVolumeBroadcastReceiver, filter);
        mRegistered = true;
    }


    public void setMaxVolume(){

        // This local shadows the static max, and flags 0 set the volume without showing the system
        // panel.
        int max = getMaxMusicVolume();
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
    }

    public void unregisterReceiver() {
        // The try catches, for example, the IllegalArgumentException that unregisterReceiver
        // throws for a receiver this context no longer holds.
        try {
            if (mRegistered) {
                mContext.unregisterReceiver(mVolumeBroadcastReceiver);
                mVolumeChangeListener = null;
                mRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 使用系统接口，调节媒体音量
     *
     * @param flag 1 调高一个单位  -1 调低一个单位
     */
    public void adjustVolume(int flag) {
        // flag is passed straight through as the direction, since AudioManager.ADJUST_RAISE is 1
        // and ADJUST_LOWER is -1; FLAG_SHOW_UI shows the system volume panel.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, flag, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 获取当前媒体音量
     */
    public int getCurrentMusicVolume() {
        try {
            return mAudioManager != null ? mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 获取最大媒体音量
     */
    public int getMaxMusicVolume() {
        try {
            // Falls back to 15 when unavailable, so max is not left at 0 then.
            return mAudioManager != null ? mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
        } catch (Exception e) {
            return 15;
        }
    }
    /**
     * 当系统音量改变时候回调
     * The listener
     */
    public interface VolumeChangeListener {
        /**
         * 执行音量改变回调
         *
         * @param volume 音量
         */
        void onVolumeChanged(int volume);
    }
}
