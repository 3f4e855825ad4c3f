/*
 * Holds three maximum sport values, a float speed and int distance and total time, each read and
 * written through a plain getter and setter pair, with toString printing all three.
 */
package cn.ralravik.data.sql.entity;

public class MaxSportData {
    /**
     * The fields have package access, so classes in the same package can set them without going
     * through the setters.
     */
    float maxSpeed;
    int maxDistance,maxTotalTime;

    public int getMaxDistance() {
        return maxDistance;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public int getMaxTotalTime() {
        return maxTotalTime;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxTotalTime(int maxTotalTime) {
        this.maxTotalTime = maxTotalTime;
    }

    @Override
    public String toString() {
        return "MaxSportData{" +
                "maxSpeed=" + maxSpeed +
                ", maxDistance=" + maxDistance +
                ", maxTotalTime=" + maxTotalTime +
                '}';
    }
}
