/*
 * Listens for player broadcasts. For any intent carrying a "track" extra, it logs every extra and
 * then, if the BleFactory's K6 proxy reports a connection, sends the track name to the watch as a
 * music-control packet.
 */
package cn.ralravik.data.blue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.proxy.BleFactory;

import java.util.Set;

/**
 * 监听手机音乐软件播放音乐广播
 */
public class MusicBroadcastReceiver extends BroadcastReceiver {
    BleFactory bleFactory;
    /**
     * The factory must be non-null, since onReceive dereferences it on every broadcast that has a
     * track.
     */
    public MusicBroadcastReceiver(BleFactory factory){
        bleFactory = factory;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("artist");
        // A broadcast without a track (or without extras) has nothing to tell the watch.
        String track = intent.getStringExtra("track");
        if (track == null) {
            return;
        }
        Log.d("test","onReceive:    "+intent.toString());
        Bundle bundle = intent.getExtras();
        // getExtras is non-null here because the track extra was found.
        Set<String> keys = bundle.keySet();

        for(String key:keys){
            Log.i("IntentActivity","key:"+key+" value:"+bundle.get(key));
        }
        if(bleFactory.getK6Proxy().isConnectOK()){
            K6_DATA_TYPE_MUSIC_CONTROL k6DataTypeMusicControl =
                    new K6_DATA_TYPE_MUSIC_CONTROL(7, track.getBytes());
            bleFactory.getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(k6DataTypeMusicControl);
        }
    }
}
