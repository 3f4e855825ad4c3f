package com.talsaro.v2.gps.map.gpsutils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer from construction until close() and tells whether the phone has been
 * still over its recent readings, which the auto-pause of a workout asks once a second.
 */
public class AccSensorWrapper implements SensorEventListener {
    /** Readings kept; at the normal sensor rate this is about the last four seconds. */
    private static final int WINDOW = 20;
    /** Largest swing of the acceleration's size (m/s²) that still counts as standing still. */
    private static final float STILL_RANGE = 0.6f;

    private final SensorManager sensorManager;
    private final float[] magnitudes = new float[WINDOW];
    private int count;
    private int next;

    public AccSensorWrapper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * True only after a full window of readings that all stay within STILL_RANGE; without an
     * accelerometer or enough readings it is false, so no workout is paused on a guess.
     */
    public synchronized boolean isMotionless() {
        if (count < WINDOW) return false;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (float m : magnitudes) {
            min = Math.min(min, m);
            max = Math.max(max, m);
        }
        return max - min < STILL_RANGE;
    }

    public void close() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        magnitudes[next] = (float) Math.sqrt(x * x + y * y + z * z);
        next = (next + 1) % WINDOW;
        if (count < WINDOW) count++;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
