package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * One change of sleep state: the state (1 falls asleep, 2 deep, 3 light, 4 wakes up) and when,
 * in seconds.
 */
public class K6_Sleep implements Serializable {
    private final int sleepType;
    private final int sleepTime;

    public K6_Sleep(int sleepType, int sleepTime) {
        this.sleepType = sleepType;
        this.sleepTime = sleepTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    @Override
    public String toString() {
        return "K6_Sleep{sleepType=" + sleepType + ", sleepTime=" + sleepTime + '}';
    }
}
