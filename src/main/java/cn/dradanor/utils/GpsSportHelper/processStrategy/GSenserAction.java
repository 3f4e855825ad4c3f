/*
 * Auto-pauses and auto-resumes a sport session from accelerometer stillness. Each add() call asks
 * the sensor wrapper whether the phone is still. It counts consecutive still calls while the
 * session runs and auto-pause is on, and otherwise resumes a session that the user did not pause.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.V2GpsSportVM;

import com.talsaro.v2.gps.map.gpsutils.AccSensorWrapper;

public class GSenserAction extends  EmptyAction{
    V2GpsSportVM sportVM;
    private int count = 0;
    AccSensorWrapper sensorWrapper;
    public GSenserAction(Context ctx,V2GpsSportVM sportVM){
        sensorWrapper = new AccSensorWrapper(ctx);
        this.sportVM =sportVM;}

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorWrapper!= null){
            sensorWrapper.close();
        }
    }

    @Override
    public void start() {
        // start and restart zero the counter, so stillness before them does not carry over.
        count=0;
    }

    @Override
    public void stop() {

    }


    /**
     * Sixteen still calls in a row (count passes 15) pause the session and reset the counter. Any
     * motion resets it and resumes only when the status is 1 and the pause was not made by the
     * user.
     */
    public void add() {
        if (sensorWrapper.isMotionless()){
            if(sportVM.sportStatus.getValue()!=null&&sportVM.sportStatus.getValue()!=1){
                //已经开始运动中
                if(SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause()) {
                    count++;
                    if (count > 15) {
                        count=0;
                        sportVM.pause();
                    }
                }
            }
        }else{
            count=0;
            if(sportVM.sportStatus.getValue()==null)return;
            if(!sportVM.getIsUserPause()){
                if (sportVM.sportStatus.getValue()==null||sportVM.sportStatus.getValue()==1){
                    //暂停中
                    sportVM.restart();
                }
            }
        }
    }


    @Override
    public void pause() {
    }

    @Override
    public void restart() {
        count=0;
    }

}
