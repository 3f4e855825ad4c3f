/*
 * Parses one fixed 20-byte step record into five ints, each read from its own 4-byte slice through
 * ByteUtil.byte4ToInt; getItemSize gives that record length, which matches the five fields at
 * offsets 0, 4, 8, 12 and 16.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * One step record of the watch, 20 bytes: start in seconds (4), steps (4), distance in metres
 * (4), calories (4), duration in seconds (4).
 */
public class K6_Sport implements Serializable {
    private final int time;
    private final int walkSteps;
    private final int distance;
    private final int calories;
    private final int duration;

    /**
     * b must hold at least 20 bytes from index 0, or field throws ArrayIndexOutOfBoundsException;
     * a record that starts at another offset has to be copied out first.
     */
    public K6_Sport(byte[] b) {
        time = field(b, 0);
        walkSteps = field(b, 4);
        distance = field(b, 8);
        calories = field(b, 12);
        duration = field(b, 16);
    }

    /**
     * Copies bytes i to i+3 into a fresh array because byte4ToInt takes a whole array; for
     * example, i = 16 reads bytes 16 to 19, the last of the record.
     */
    private static int field(byte[] b, int i) {
        return ByteUtil.byte4ToInt(new byte[]{b[i], b[i + 1], b[i + 2], b[i + 3]});
    }

    public static int getItemSize() {
        return 20;
    }

    public int getTime() {
        return time;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "K6_Sport{time=" + time + ", walkSteps=" + walkSteps + '}';
    }
}
