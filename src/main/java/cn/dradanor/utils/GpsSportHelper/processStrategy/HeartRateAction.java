/*
 * Bridges the sport session and the paired band over Bluetooth. It is registered with App as a
 * data listener between onCreate and onDestroy and dispatches incoming messages by message.what.
 * Those messages update the heart rate stored in DevMixSport, log command results, and apply the
 * band's pause, restart and end requests to the view model. In the other direction, start, stop,
 * pause and restart send the band a sport command with the sport type, a status code, the show
 * time and the current distance, but only while K6BlueTools reports a connection.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.L;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.vm.V2GpsSportVM;

import java.util.ArrayList;

public class HeartRateAction extends EmptyAction implements  K6BlueHandler.ReceiveBlueDataListener{
    /**
     * Latest heart reading; postMixDevData copies it into DevMixSport's avgHeart each time it
     * runs.
     */
    int heartRate;
    V2GpsSportVM sportVM;
    public HeartRateAction(Context ctx, V2GpsSportVM sportVM, GSState state){
        this.sportVM = sportVM;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.getInstance().addBlueListen(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInstance().removeBlueListen(this);
    }

    @Override
    public void OnDataReceived(Message message) {
        int msgType = message.what;
        if (msgType == -362897480) {


            // arg1 0 zeroes the heart rate. arg1 1 answers with the session state, sending status
            // 2 when sportStatus is 1 and status 1 when it is 0; other statuses send nothing.
            int status = message.arg1;
            if (status == 0) {
                heartRate = 0;
                postMixDevData();
            } else if (status == 1) {
                // Any exception in this reply, including unboxing a null sportStatus, is printed
                // and the message is otherwise ignored.
                try {
                    if(null == sportVM || null==sportVM.showTime.getValue()){
                        return;
                    }
                    if (sportVM.sportStatus.getValue()==1) {
                        sendBlueTooth(sportVM.getSportType(),2, sportVM.showTime.getValue().getS(), getDistance());
                    } else if (sportVM.sportStatus.getValue()==0) {
                        sendBlueTooth(sportVM.getSportType(), 1, sportVM.showTime.getValue().getS(), getDistance());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        if (msgType == 1609572367) {
            @SuppressWarnings("unchecked")
            ArrayList<K6_HeartStruct> medata = (ArrayList<K6_HeartStruct>) message.getData().getSerializable("data");
            // Keeps the reading with the latest time, and ties keep the first. Readings with time
            // 0 or below are skipped, so if all are skipped the old heart rate is posted again.
            // Times 10, 30 and 20 pick the reading at 30.
            long nearttime=0;
            L.e("YAN_HRART_DATA:","运动心率："+medata.toString());
            for(K6_HeartStruct k6_heartStruct : medata){
                if(k6_heartStruct.getTime()> nearttime){
                    nearttime = k6_heartStruct.getTime();
                    heartRate = k6_heartStruct.getHeartNums();
                }
            }

            postMixDevData();
        }

        if (msgType == -910498633) {
            @SuppressWarnings("unchecked")
            ArrayList<K6_HeartStruct> medata = (ArrayList<K6_HeartStruct>) message.getData().getSerializable("data");
            // medata is checked for null before it is printed.
            if(medata==null || medata.size()==0){return;}
            L.e("YAN_HRART_DATA:","运动心率forshow："+medata.toString());
                // Takes the last list entry as the current reading instead of comparing times.
                heartRate = medata.get(medata.size() - 1).getHeartNums();
            postMixDevData();
        }

        if (msgType == -153896843) {
            if(message.arg1==1){
                L.e("zhou_gps_log","  cmd发送成功");
            }else{
                L.e("zhou_gps_log","  cmd发送失败");
            }
        }

        if (msgType == -645425162) {
            K6_SEND_APP_SPORT_STRUCT k6_send = (K6_SEND_APP_SPORT_STRUCT) (message.getData().getSerializable("data"));
            if(k6_send== null){
                return;
            }
            Log.d("zhou",k6_send.toString());
            // Band status 2 marks the pause as made by the user, so GSenserAction, which checks
            // getIsUserPause, will not auto-resume it. Status 3 restarts, 4 ends after flagging
            // the no-save tip when the distance is too short, and 5 is answered with a status 5
            // command.
            if (((K6_SEND_APP_SPORT_STRUCT) k6_send).getStatus() == 2) {
                sportVM.setIsUserPause(true);
                sportVM.pause();
            } else if (((K6_SEND_APP_SPORT_STRUCT) k6_send).getStatus() == 3) {
                Log.d("zhou", "restart=heartrateaction");
                sportVM.restart();
            } else if (((K6_SEND_APP_SPORT_STRUCT) k6_send).getStatus() == 4) {
                if (!sportVM.isDistanceEnough()) {
                    sportVM.showNoSaveTip.setValue(true);
                }
                sportVM.end();
            } else if (((K6_SEND_APP_SPORT_STRUCT) k6_send).getStatus() == 5) {
                // As with status 1, nothing is sent while showTime is unset.
                if (null == sportVM.showTime.getValue()) {
                    return;
                }
                sendBlueTooth(sportVM.getSportType(),5, sportVM.showTime.getValue().getS(), getDistance());
            }
        }

    }


    /**
     * Reuses the view model's DevMixSport or creates a new one, writes the latest heart reading
     * into it and posts it with postValue, so observers receive it later on the main thread.
     */
    public void postMixDevData(){
        DevMixSport devMixSport = sportVM.devMixSportMutableLiveData.getValue();
        if (devMixSport == null){
            devMixSport = new DevMixSport();
        }
        devMixSport.setAvgHeart(heartRate);
        sportVM.devMixSportMutableLiveData.postValue(devMixSport);
    }
    @Override
    public void start() {
        // Lifecycle calls map to band status codes: start 1, stop 0, pause 2, restart 3.
        sendStartCmdToDev();
    }

    @Override
    public void stop() {
        sendStopCmdToDev();
    }

    @Override
    public void pause() {
        sendPauseCmdToDev();
    }

    @Override
    public void restart() {
        sendRestartCmdToDev();
    }

    /**
     * 告知设备已经开始使用GPS
     */

    public void sendStartCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(sportVM.getSportType(), 1,  sportVM.getShowTime(), getDistance());
        }
    }

    private boolean blueConnectOk() {
        return K6BlueTools.isConnectOk();
    }

    /**
     * 运动暂停
     */
    public void sendPauseCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(sportVM.getSportType(),2,  sportVM.getShowTime(), getDistance());
        }
    }

    /**
     * 告知设备GPS不继续使用
     */
    public void sendStopCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(sportVM.getSportType(), 0,  sportVM.getShowTime(), getDistance());
        }
    }

    /**
     * 通知手环运动继续
     */
    public void sendRestartCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(sportVM.getSportType(), 3,  sportVM.getShowTime(), getDistance());
        }
    }

    /**
     * Falls back to 0 when no DevMixSport is set or reading it throws.
     */
    private int getDistance() {
        int distance=0;
        try {
            if (sportVM.devMixSportMutableLiveData.getValue() !=null)
                distance=sportVM.devMixSportMutableLiveData.getValue().getDistance();
        }catch (Exception e){

        }
        return distance;
    }

    /**
     * Builds the command struct from the four values in this order and hands it to K6BlueTools.
     * The lifecycle senders check the connection first, but the replies to received messages call
     * this directly.
     */
    private void sendBlueTooth(int sportModel,int sportStatus,int allTime,int allDistances){
        K6_SEND_APP_SPORT_STRUCT k6SendAppSportStruct = new K6_SEND_APP_SPORT_STRUCT(sportModel, sportStatus, allTime,  allDistances);
        L.e("zhou_gps_log","  点击按钮时间"+
                " type="+sportModel+
                " status="+sportStatus+
                " time="+allTime+
                " distance ="+allDistances);
        K6BlueTools.sendAppSportCmd(k6SendAppSportStruct);
    }

}
