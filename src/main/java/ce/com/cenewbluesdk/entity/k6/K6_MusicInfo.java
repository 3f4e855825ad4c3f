package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * The track playing on the phone, sent as the music command 7 (track name) of
 * {@link K6_DATA_TYPE_MUSIC_CONTROL}.
 */
public class K6_MusicInfo extends BaseData implements Serializable {
    private final String musicName;

    public K6_MusicInfo(String musicName) {
        this.musicName = musicName;
    }

    @Override
    public CEDevData toCEDevData() {
        return new K6_DATA_TYPE_MUSIC_CONTROL(7, musicName.getBytes()).toCEDevData();
    }
}
