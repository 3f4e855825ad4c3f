package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * A workout the watch has running: when it started (seconds), how long it has run (seconds) and
 * its state, so the phone can join it.
 */
public class K6_ExerciseState implements Serializable {
    private final int startTime;
    private final int totalTime;
    private final int value;

    public K6_ExerciseState(int startTime, int totalTime, int value) {
        this.startTime = startTime;
        this.totalTime = totalTime;
        this.value = value;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getValue() {
        return value;
    }
}
