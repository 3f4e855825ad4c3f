/*
 * Receives "metadata changed" broadcasts from a fixed list of music players and reads album, track
 * and artist from their extras. It registers one action per player. For each field it tries three
 * extra keys in turn: a lower-case generic key, an upper-case key, then an Amazon-prefixed key.
 * The values are kept only in local variables inside onReceive, and no state is kept between
 * broadcasts.
 */
package cn.ralravik.activity.device.notification.music;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import ce.com.cenewbluesdk.uitl.BaseBroadcastReceiver;

public class MusicInfoReceiver extends BaseBroadcastReceiver {
    /**
     * Each string becomes a filter action; a player broadcasting under any other action is not
     * received.
     */
    private static final String[] ACTION_ARRAY_META_CHANGED = {
            "com.android.music.metachanged",
            "com.amazon.mp3.metachanged",
            "com.andrew.apollo.metachanged",
            "com.htc.music.metachanged",
            "com.miui.player.metachanged",
            "com.rdio.android.metachanged",
            "com.real.IMP.metachanged",
            "com.samsung.sec.android.MusicPlayer.metachanged",
            "com.sec.android.app.music.metachanged",
            "com.sonyericsson.music.metachanged",
            "fm.last.android.metachanged",
            "com.nullsoft.winamp.metachanged",
            "com.spotify.music.metadatachanged",
			"com.coolpad.music.metachanged",
    };

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter ifilter = new IntentFilter();
        for (String act : ACTION_ARRAY_META_CHANGED) {
            ifilter.addAction(act);
        }
        return ifilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The first non-null key wins, e.g. a broadcast with only "ALBUM_NAME" yields that value;
        // if all three are absent, album stays null.
        String album = intent.getStringExtra("album");
        if(album == null){
            album = intent.getStringExtra("ALBUM_NAME");
        }

        if( album == null){
            album = intent.getStringExtra("com.amazon.mp3.album");
        }
        String track = intent.getStringExtra("track");

        if(track == null){
            track = intent.getStringExtra("TRACK_NAME");
        }
        // The same three-key order is used for track and artist, and either may end up null.
        if( track == null){
            track = intent.getStringExtra("com.amazon.mp3.track");
        }

        String artist = intent.getStringExtra("artist");
        if(artist == null){
            artist = intent.getStringExtra("ARTIST_NAME");
        }
        if( artist == null){
            artist = intent.getStringExtra("com.amazon.mp3.artist");
        }
    }
}
