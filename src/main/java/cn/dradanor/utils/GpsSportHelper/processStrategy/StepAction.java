/*
 * Counts steps for the sport session from two sources. The platform step counter gives cumulative
 * readings, which are turned into per-event increments added to stepCount and converted to
 * distance for GSState. An accelerometer-based StepSensorAcceleration sets stepNum through its
 * callback. Both are started by start() and released by stop(), while onCreate and onDestroy do
 * nothing. Each update posts DevMixSport with stepCount, or with stepNum while stepCount is still
 * zero.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.dradanor.utils.GpsSportHelper.CalorieUtil;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.vm.V2GpsSportVM;

public class StepAction extends EmptyAction implements SensorEventListener {

    StepSensorAcceleration stepSensor;
    int stepNum ;
    GSState state;
    Context context;
    V2GpsSportVM sportVM;
    SensorManager sensorManager;
    int  stepCount;
    public StepAction(Context ctx, V2GpsSportVM sportVM, GSState state){
        this.context = ctx;
        this.sportVM = sportVM;
        this.state = state;
        // Seeds stepCount from an existing DevMixSport so counting continues from the stored
        // total.
        if (sportVM.devMixSportMutableLiveData.getValue() != null) {
            stepCount = sportVM.devMixSportMutableLiveData.getValue().getCount();
        }
    }

    // 判断是否开启计步传感器
    private void addCountStepListener() {

        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        // Only a present counter sets sensorType, and onSensorChanged adds steps only when it is
        // set.
        if (countSensor != null) {
            sensorType = Sensor.TYPE_STEP_COUNTER;
            sensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }

        // registerListener returns false for a null sensor, so a missing detector falls through to
        // registering the counter again.
        boolean enabled = sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_GAME);

        if (enabled) {
            Logger.i("计步传感器Detector可用！");
        } else if (sensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_GAME)) {
            Logger.i("计步传感器Counter可用！");
        } else {
            Logger.i("计步传感器不可用！");
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    private void startStepDetector() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        // Only reached from start(); the step counter listeners are registered only on KitKat or
        // later.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            addCountStepListener();
        }
        // 加速传感器监听器
        try {

            if (stepSensor != null) {
                stepSensor = null;
            }

            stepSensor = new StepSensorAcceleration(context, new StepCallBack() {
                //加速传感器计步回调
                @Override
                public void Step(int stepNum) {
                    Log.i("加速传感器类型", "stepNum=" + stepNum);
                    Log.i("计步传感器类型", "nowBuSu=" + stepCount);
                    StepAction.this.stepNum = stepNum;
                    updateNotification();
                }
            });

            stepSensor.registerStep();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopStepDetctor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        if (stepSensor != null) {
            stepSensor.unregisterStep();
        }
    }

    @Override
    public void start() {
        startStepDetector();
    }

    @Override
    public void stop() {
        stopStepDetctor();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 原理: 第一次只记录初始步数，从第二次开始计步
        if (sensorType == Sensor.TYPE_STEP_COUNTER && event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {

            int step = (int) event.values[0];
            if (!initialized) {
                // 这是第一次，需要记录一些数据
                initialized = true;
                baseStep = step; // 记录初始的步数
            } else {

                // Readings are cumulative, so only the change since the previous event is added;
                // with a base of 5000, a reading of 5012 adds 12 and then 5020 adds 8.
                int mStepDetector = step - baseStep; // 从第二次开始计算
                int counts = mStepDetector - lastSteps;

                // While paused, steps are not added but lastSteps still advances below, so steps
                // taken during a pause are dropped instead of counted later.
                if (context != null&&!sportVM.isPause()) {

                    stepCount += counts;

                    distance = CalorieUtil.step2distance(stepCount);

                    state.setDistance(this,(int) distance);

                }
                lastSteps = mStepDetector;
            }

        }

        // Posts on every sensor event, including detector events that add no steps.
        updateNotification();
    }

    /**
     * Baseline state of the step counter: initialized flips once at the first counter event,
     * baseStep holds that raw reading, and lastSteps holds the offset from it at the previous
     * event.
     */
    boolean initialized;

    int lastSteps;
    double distance;
    int baseStep;
    int sensorType;
    private DevMixSport getMixSport(){
        DevMixSport devMixSport = sportVM.devMixSportMutableLiveData.getValue();
        if (devMixSport == null){
            devMixSport = new DevMixSport();
        }
        // stepCount is used once it is positive; before that the accelerometer count is shown.
        if (stepCount <=0){
            devMixSport.setCount(stepNum);
        }else {
            devMixSport.setCount(stepCount);
        }
        return devMixSport;
    }

    private void updateNotification() {
        sportVM.devMixSportMutableLiveData.postValue(getMixSport());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void pause() {
    }

    @Override
    public void restart() {
    }

    public double getDistance() {
        return distance;
    }
}
