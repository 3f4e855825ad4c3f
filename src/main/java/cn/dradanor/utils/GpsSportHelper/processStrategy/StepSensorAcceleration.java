package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Counts steps from the accelerometer, for phones without a step sensor: each swing of the
 * acceleration's size above gravity by STEP_THRESHOLD and back counts one step, and the running
 * total goes to the callback.
 */
public class StepSensorAcceleration implements SensorEventListener {
    /** How far (m/s²) above gravity a swing must go to count as a step. */
    private static final float STEP_THRESHOLD = 2.0f;
    /** Steps closer than this (ms) are one shake, not two steps. */
    private static final long MIN_STEP_INTERVAL = 250;

    private final SensorManager sensorManager;
    private final StepCallBack callBack;
    private int steps;
    private boolean above;
    private long lastStepTime;

    public StepSensorAcceleration(Context context, StepCallBack callBack) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.callBack = callBack;
    }

    public void registerStep() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregisterStep() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float swing = (float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (!above && swing > STEP_THRESHOLD) {
            above = true;
        } else if (above && swing < 0) {
            above = false;
            long now = SystemClock.elapsedRealtime();
            if (now - lastStepTime >= MIN_STEP_INTERVAL) {
                lastStepTime = now;
                steps++;
                if (callBack != null) callBack.Step(steps);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
