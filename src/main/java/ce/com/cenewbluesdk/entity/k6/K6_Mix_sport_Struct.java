package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * One workout recorded on the watch, 27 bytes: start and end in seconds (4 each), sport type (1),
 * steps (4), distance in metres (4), calories (4), average and maximum heart rate (1 each),
 * average and maximum speed in hundredths of a metre per second (2 each). Times come back in
 * milliseconds, speeds in metres per second.
 */
public class K6_Mix_sport_Struct implements Serializable {
    private long startTime;
    private long endTime;
    private int sport_type;
    private int step;
    private int distance;
    private int calories;
    private int avgHr;
    private int maxHr;
    private float avgSpeed;
    private float maxSpeed;

    public static K6_Mix_sport_Struct parse(byte[] record) {
        ByteParser p = new ByteParser(record);
        K6_Mix_sport_Struct s = new K6_Mix_sport_Struct();
        s.startTime = (p.readInt(4) & 0xffffffffL) * 1000L;
        s.endTime = (p.readInt(4) & 0xffffffffL) * 1000L;
        s.sport_type = p.readInt(1);
        s.step = p.readInt(4);
        s.distance = p.readInt(4);
        s.calories = p.readInt(4);
        s.avgHr = p.readInt(1);
        s.maxHr = p.readInt(1);
        s.avgSpeed = p.readInt(2) / 100f;
        s.maxSpeed = p.readInt(2) / 100f;
        return s;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSport_type() {
        return sport_type;
    }

    public int getStep() {
        return step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }
}
