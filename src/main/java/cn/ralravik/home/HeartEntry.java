package cn.ralravik.home;

import com.github.mikephil.charting.data.Entry;

/**
 * A point of the heart-rate line: its ten-minute slot, the bpm, the reading's time as text (empty
 * for a slot without a reading) and the kind of line it belongs to.
 */
public class HeartEntry extends Entry {
    private final String time;
    private final int type;

    public HeartEntry(int slot, float heart, String time, int type) {
        super(slot, heart);
        this.time = time;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
