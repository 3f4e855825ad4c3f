/*
 * Backs a home screen with the latest sport, mixed-sport, sleep, heart-rate, blood-pressure,
 * blood-oxygen and pressure records for the current user and bound device. Each record type has a
 * loader that reads it off the main thread and posts it, or null when nothing is found, to a
 * LiveData field. Incoming device messages arrive through OnDataReceived, which either reloads a
 * record from storage or first converts and stores device structures and then reloads. Sleep
 * segments from one day are merged by transSleepData and joinJSONArray into a single record whose
 * detail string is a JSON array of one-key objects. The last heart reading is also cached in
 * shared preferences under HEART_LAST_FOR_SHOW, and loadHeartData reads that cache before it
 * queries the database.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.manager.sleepdataAnalysis.DateTimeUtil;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.PressureDB;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseBlueToothVM, which delivers device messages to the OnDataReceived override below;
 * initData must be called to fill the LiveData fields before any device message arrives.
 */
public class HomeVM extends BaseBlueToothVM {
        /**
         * Filled by loadSportData with the last entry of today's step records, or null when there
         * are none or the query fails.
         */
        public MutableLiveData<DevSport> devSportLivedata = new MutableLiveData<>();
        /**
         * Holds the merged sleep record for the current sleep day built by transSleepData; set to
         * null when no segment is found or merging fails.
         */
        public MutableLiveData<SleepData> sleepDataLivedata = new MutableLiveData<>();
        /**
         * Fed from three places: the shared-preference cache, the database fallback in
         * loadHeartData, and live readings in OnDataReceived.
         */
        public MutableLiveData<HeartData> heartDataLivedata = new MutableLiveData<>();
        public MutableLiveData<String>  tPbArrLiveData = new MutableLiveData<>();
        /**
         * Holds the newest mixed-sport record from the GPS data manager, or null.
         */
        public MutableLiveData<DevMixSport> devMixSportLiveData = new MutableLiveData<>();
        public MutableLiveData<BloodPressure>     devBloodPressureLiveData = new MutableLiveData<>();
        public MutableLiveData<BloodOxygen>     devBloodOxygenLiveData = new MutableLiveData<>();
        public MutableLiveData<PressureDB> devPressureLiveData = new MutableLiveData<>();

    /**
     * Requests the sport, heart, sleep and GPS managers from the factory at construction; the
     * returned references are not kept here, and the loaders fetch them again when needed.
     */
    public HomeVM(@NonNull Application application) {
        super(application);
        Log.d("trace","HomeVM");
        DataManagerFactory.getInstance().getDevSportDataManager();
        DataManagerFactory.getInstance().getHeartDataManager();
        DataManagerFactory.getInstance().getSleepDataManager();
        DataManagerFactory.getInstance().getGpsDataManager();
    }

    /**
     * Joins two JSON arrays of objects into one JSON array string, setting key "4" of the last
     * object of array1 to intTimeInterval first. That object is changed in place, so the caller's
     * array1 holds the new value afterwards. Example: interval 10, array1 [{"3":30},{"4":0}] and
     * array2 [{"2":20},{"4":0}] give [{"3":30},{"4":10},{"2":20},{"4":0}]. Returns null if any
     * element is not a JSONObject or any other exception is thrown.
     */
    public static String joinJSONArray(int intTimeInterval, JSONArray array1,JSONArray array2 ) {
        StringBuffer sb=new StringBuffer();
        try {
            Log.d("trace", "time joinJson =" + array1.toString()+"  array ="+array2.toString());
            int arry1_size=array1.length();

            for (int ix=0;ix < arry1_size;ix++){
                JSONObject jobj=(JSONObject) array1.get(ix);
                // Only the final object of the first array gets the gap value; put replaces the
                // existing "4" entry rather than adding a second key.
                if(ix == (arry1_size -1)){
                    jobj.put(""+0x04,intTimeInterval);
                }
                if(ix == (arry1_size -1)){
                    sb.append(jobj.toString());
                }else{
                    sb.append(jobj.toString());
                    sb.append(",");
                }
            }

            int arry2_size=array2.length();
            // The separator between the two halves is added only when array2 has elements, so an
            // empty array2 leaves no trailing comma.
            if(arry2_size > 0){
                sb.append(",");
            }
            for (int ix=0;ix < arry2_size;ix++){
                JSONObject jobj=(JSONObject) array2.get(ix);
                if(ix == (arry2_size -1)){
                    sb.append(jobj.toString());
                }else{
                    sb.append(jobj.toString());
                    sb.append(",");
                }
            }
            // The brackets go on last because the body is built as a bare comma-separated list of
            // object strings.
            sb.insert(0,"[").append("]");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Shows the last heart reading, checking the shared-preference cache before the database. A
     * cache hit is posted at once with no database access. On a miss, the latest heart record for
     * the current user id and bluetooth address is read on the io scheduler, then posted and
     * written back to the cache so the next call hits the cache.
     */
    private void loadHeartData(){
        HeartData hd = null;
        try {
            // readObject may throw when the stored object cannot be read; the exception is
            // swallowed so the database fallback below runs instead.
            hd = (HeartData) SharedPreferenceUtils.getInstance().readObject("HEART_LAST_FOR_SHOW");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(hd != null){
            heartDataLivedata.postValue(hd);
        }else{
            Single.create(new SingleOnSubscribe<HeartData>(){
                @SuppressLint("CheckResult")
                @Override
                public void subscribe(SingleEmitter<HeartData> emitter) throws Exception {
                    int userId = SharedPreferenceUtils.getInstance().getUserId();
                    long currentTime = TimeUtil.getNowLongDayStart();
                    HeartData mHeartData = DataManagerFactory.getInstance().getHeartDataManager().getLastData(userId + "", SharedPreferenceUtils.getInstance().getBlueAddress());
                    Lg.e("数据最新的一条心率数据heartData="+mHeartData);
                    if(mHeartData!=null){
                        emitter.onSuccess(mHeartData);
                    }else{
                        // An empty result is turned into an error so that the error consumer
                        // clears the LiveData.
                        emitter.onError(new Throwable("HeartList == null"));
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HeartData>() {
                @Override
                public void accept(HeartData heartData) throws Exception {
                    heartDataLivedata.postValue(heartData);
                    // Writing to the cache here means later calls skip the database until a newer
                    // reading replaces this entry.
                    SharedPreferenceUtils.getInstance().saveObject("HEART_LAST_FOR_SHOW", heartData);
                    Lg.e("数据最新的一条心率数据heartData=" + heartData);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // setValue is allowed here because observeOn moved the callback to the main
                    // thread.
                    heartDataLivedata.setValue(null);
                }
            });
        }
    }
    /**
     * Reads the newest mixed-sport record from the GPS data manager on the io scheduler and posts
     * it; a null record goes through onError so the LiveData is set to null. The Disposable
     * returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void loadMixSportData(){
        Single.create(new SingleOnSubscribe<DevMixSport>(){
            @Override
            public void subscribe(SingleEmitter<DevMixSport> emitter) throws Exception {
                DevMixSport dvSportArr = DataManagerFactory.getInstance().getGpsDataManager().getLastestMixSport();
                if(dvSportArr != null){
                    emitter.onSuccess(dvSportArr);
                }else{
                    emitter.onError(new Throwable("Today sleepData == null"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DevMixSport>() {
                    @Override
                    public void accept(DevMixSport  devMixSport) throws Exception {
                        devMixSportLiveData.postValue(devMixSport);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        devMixSportLiveData.postValue(null);
                    }
                });
    }
    /**
     * Builds the sleep record for the current sleep day from stored segments. It queries one
     * 24-hour window that starts at the sleep-day start, merges every segment found with
     * transSleepData, and sets the result on the main thread. Any failure, whether an empty list,
     * a null merge or an exception, takes the error path and sets null.
     */
    @SuppressLint("CheckResult")
    private void  loadSleepData(){

        Single.create(new SingleOnSubscribe<SleepData>(){
            @Override
            public void subscribe(SingleEmitter<SleepData> emitter) throws Exception {
                try{
                    // TimeUtil returns milliseconds and the stored sleep times are in seconds, so
                    // the window start is divided by 1000 to match them.
                    long startTime = TimeUtil.getNowLongDaySleepTimeStart() / 1000;
                    // The query arguments are user id, window start, window end (start plus 86400
                    // seconds), "0" and the bluetooth address, all passed as strings in that
                    // order.
                    List<SleepData> dvSportArr = DataManagerFactory.getInstance().getSleepDataManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId()+"",startTime+"",(startTime+24*60*60)+"","0",SharedPreferenceUtils.getInstance().getBlueAddress()});
                    Lg.e( "tsleepdatae ="+dvSportArr );
                    if(dvSportArr != null && dvSportArr.size() > 0) {
                        SleepData sleeData=transSleepData(dvSportArr);
                        Lg.e( "tsleepdatae ="+sleeData );
                        if(sleeData != null){
                            emitter.onSuccess(sleeData);
                        }else{
                            emitter.onError(new Throwable("Today sleepData == null"));
                        }
                    }else {
                        emitter.onError(new Throwable("Today sleepData == null"));
                    }
                }catch (Exception e){
                    emitter.onError(new Throwable("Today sleepData == null"));
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SleepData>() {
                    @Override
                    public void accept(SleepData sleepData) throws Exception {
                        Log.e("Constraints", "DBSleepData is:"+sleepData.toString());
                        sleepDataLivedata.setValue(sleepData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sleepDataLivedata.setValue(null);
                    }
                });

    }

    /**
     * Reads today's step records from the start of the day up to now for the current user and
     * device, and posts the last entry of the returned list. The observable emits either one item
     * or an error and never completes; an error posts null.
     */
    @SuppressLint("CheckResult")
    private void loadSportData(){
        Observable.create(new ObservableOnSubscribe<DevSport>(){
            @Override
            public void subscribe(ObservableEmitter<DevSport> emitter) throws Exception {
                    int userid = SharedPreferenceUtils.getInstance().getUserId();
                    long startTime = TimeUtil.getNowLongDayStart();
                    List<DevSport> dvSportArr = DataManagerFactory.getInstance().getDevSportDataManager().getDayDetailList(userid + "",startTime,System.currentTimeMillis(), SharedPreferenceUtils.getInstance().getBlueAddress());
                    if(dvSportArr != null && dvSportArr.size() > 0){
                        // Only the final list entry is shown; earlier entries from the same day
                        // are ignored here.
                        emitter.onNext( dvSportArr.get(dvSportArr.size()-1));
                    }else{
                        emitter.onError(new Throwable("null obj"));
                    }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DevSport>() {
                    @Override
                    public void accept(DevSport  devSport) throws Exception {
                        Log.d("loadSportData",  "loadSportData ok = "+ devSport.toString());
                        devSportLivedata.postValue(devSport);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadSportData", "loadSportData Throwable");
                        devSportLivedata.postValue(null);
                    }
                });

    }

    /**
     * Delegates to loadSleepData, so "cache" here still means the sleep records stored in the
     * database.
     */
    private void loadsleepdatafromcache(){

        loadSleepData();

    }
    /**
     * Merges one day's sleep segments into a new SleepData. First a {"4":0} object is appended to
     * each segment's detail array, and the input objects are changed in place. Then the details
     * are chained with joinJSONArray, where each gap is the segment's start minus the previous
     * end, in minutes. Example: segment A from 0 to 1800 s with [{"3":30}] and segment B from 2400
     * to 3600 s with [{"2":20}] give the detail [{"3":30},{"4":10},{"2":20},{"4":0}], revivetimes
     * 1 and sleep time 60. Returns null on any exception, including an empty list. The method is
     * synchronized on the class.
     */
    public synchronized static SleepData transSleepData(List<SleepData> dvSportArr) {
        try{
            for(SleepData sleepData: dvSportArr)
            {
                JSONArray array2 = new JSONArray(sleepData.getSleepDetail());
                JSONObject jsonObject2 = new JSONObject();
                try {
                    // Appending the trailing "4" entry gives joinJSONArray a final object whose
                    // value it can replace with the gap before the next segment.
                    jsonObject2.put(0x04+"",0);
                    array2.put(jsonObject2);
                } catch (JSONException e) {

                }
                sleepData.setSleepDetail(array2.toString());
            }
            Lg.e( "tsleepdataArr ="+dvSportArr);
            SleepData ndata = new SleepData();
            if(dvSportArr != null && dvSportArr.size() > 0)
            {
                // The count is the number of gaps between segments, which is one less than the
                // number of segments.
                int revivetimes=dvSportArr.size()-1;
                ndata.setRevivetimes(revivetimes);
            }

            // The merged start is taken from the first segment, so the query is expected to return
            // segments in start order.
            ndata.setStartTime(dvSportArr.get(0).getStartTime());
            JSONArray array2Prev = new JSONArray(dvSportArr.get(0).getSleepDetail());
            for(int ix=0;ix<dvSportArr.size();ix++){
                SleepData sleepData=dvSportArr.get(ix);
                if(ix == 0)
                {
                    ndata.setSleepDetail(sleepData.getSleepDetail());
                }else{
                    // ndata's end time still belongs to the previous segment at this point,
                    // because it is updated only further down in the same pass; times are in
                    // seconds and the division gives whole minutes.
                    long intervals=(sleepData.getStartTime()-ndata.getEndTime())/60;
                    ndata.setSleepDetail(joinJSONArray((int)intervals,array2Prev,new JSONArray(sleepData.getSleepDetail())));
                }
                ndata.setDevId(sleepData.getDevId());
                // Deep and light minutes are summed over all segments, while devId and sleepDay
                // end up being the values of the last segment.
                ndata.setDeepTime(ndata.getDeepTime() + sleepData.getDeepTime());
                ndata.setLightTime(ndata.getLightTime() + sleepData.getLightTime());
                ndata.setSleepDay(sleepData.getSleepDay());
                ndata.setEndTime(sleepData.getEndTime());
                // Total sleep time runs from the first start to the current end in minutes, so it
                // includes the gaps between segments.
                ndata.setSleepTime((int)((sleepData.getEndTime()-ndata.getStartTime())/60));
                // The accumulated detail is parsed again so the next pass appends to the whole
                // merged array and not only to the previous segment.
                array2Prev  = new JSONArray(ndata.getSleepDetail());
            }
            Lg.e( "tsleepdataArr ="+ndata );
            return ndata;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Routes device messages by their what code. Step, blood-pressure, blood-oxygen and sleep
     * messages only trigger a reload from storage. The heart-history message is handed to
     * handleBleRecvHeartData, and the live heart message is shown and cached directly. The
     * mixed-sport check is a separate if rather than part of the else-if chain, so it is tested
     * for every message.
     */
    @Override
    public void OnDataReceived( Message msg) {
        // step data
        if(msg.what == 733204565)
        {
            Bundle b = msg.getData();
            // The payload is the serializable list stored in the message bundle under the key
            // "data".
            ArrayList<K6_Sport> list = (ArrayList<K6_Sport>) b.getSerializable("data");
            L.e("rd95","OnDataReceived: todayfragment sport"+list.toString());
            handleBleRecvStepData(list);
        }
        // blood pressure
        else if(msg.what == 1622037855)
        {
            loadLastBloodPressure();
        }
        // blood oxygen
        else if(msg.what == 1622038228)
        {
            loadLastBloodOxygen();
        }
        else if(msg.what == 1143804682)
        {
            // 保存心率数据
            Bundle b = msg.getData();
            ArrayList<K6_HeartStruct> list = (ArrayList<K6_HeartStruct>) b.getSerializable("data");
            handleBleRecvHeartData(list);
        }else if(msg.what == -910498633){
            // heart rate while connected: show the latest value
            Bundle b = msg.getData();
            ArrayList<K6_HeartStruct> list = (ArrayList<K6_HeartStruct>) b.getSerializable("data");
            // An empty live heart message changes nothing, and the earlier value stays on screen.
            if(list==null || list.size()==0){
                return;
            }
            K6_HeartStruct jbHeartData = list.get(list.size()-1);

            HeartData heartData = new HeartData();
            // Live readings are marked type 0, while readings saved by handleBleRecvHeartData and
            // handleBleRecvSportHeartData use type 1. This one is cached for display but not
            // written to the database.
            heartData.setType(0);
            heartData.setStartTime(jbHeartData.getTime());
            heartData.setHeartNumber(jbHeartData.getHeartNums());
            heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
            heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            heartDataLivedata.postValue(heartData);
            SharedPreferenceUtils.getInstance().saveObject("HEART_LAST_FOR_SHOW", heartData);
        }
        // sleep data
        else if(msg.what == -2093890376){
            // The sleep message does not parse a payload here; it reloads and merges whatever the
            // sleep data manager has already stored.
            loadsleepdatafromcache();
        }
        // 混合运动数据
        if (msg.what == -1292303470) {
            Bundle b = msg.getData();
            ArrayList<K6_Mix_sport_Struct> list = (ArrayList<K6_Mix_sport_Struct>) b.getSerializable("data");
            // The bound device type is read once per message and stored as each record's devId,
            // unlike the other records, which use the bluetooth address.
            int deviceType = SharedPreferenceUtils.getInstance().getBindDeviceType();
            Log.e("qob", "锻炼运动数据 当前连接设备类型 " + deviceType);
            for (K6_Mix_sport_Struct k6_mix_sport_struct : list) {
                String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
                long start_time = k6_mix_sport_struct.getStartTime();
                long end_time = k6_mix_sport_struct.getEndTime();
                DevMixSport devMixSport = new DevMixSport();
                devMixSport.setUserId(userId);
                // An upload time of 0 is set on each new record before it is handed to the GPS
                // data manager.
                devMixSport.setUploadTime(0);
                devMixSport.setStartTime(start_time);
                devMixSport.setEndTime(end_time);
                devMixSport.setAvgHeart( k6_mix_sport_struct.getAvgHr());
                devMixSport.setDistance(k6_mix_sport_struct.getDistance());
                // When the device gives no positive average speed, one is derived as distance
                // divided by whole elapsed seconds. Example: distance 1200 over 600000 ms gives
                // 600 s and a speed of 2.0.
                if (k6_mix_sport_struct.getAvgSpeed() > 0) {
                    devMixSport.setSpeed(k6_mix_sport_struct.getAvgSpeed());
                } else {
                    devMixSport.setSpeed( k6_mix_sport_struct.getDistance() * 1.0f / ((end_time-start_time )/ 1000));
                }
                devMixSport.setCalorie(k6_mix_sport_struct.getCalories());
                devMixSport.setSportType(k6_mix_sport_struct.getSport_type());
                devMixSport.setCount(k6_mix_sport_struct.getStep());
                // Start and end times are in milliseconds, so total time is stored in whole
                // seconds.
                devMixSport.setTotalTime((int) ((end_time - start_time) / 1000));
                devMixSport.setMaxHeart(k6_mix_sport_struct.getMaxHr());
                devMixSport.setMaxSpeed(k6_mix_sport_struct.getMaxSpeed());
                devMixSport.setDevId(deviceType+"");
                // Each converted record is handed to the GPS data manager one at a time before the
                // single reload below.
                DataManagerFactory.getInstance().getGpsDataManager().handleBlueMixData(devMixSport);
            }
            // The reload runs once after the whole list, so the UI shows the newest stored
            // mixed-sport record and not necessarily one from this message.
            loadMixSportData();
        }

    }


    /**
     * Caches the last entry of a heart-history list as a type-1 reading under HEART_LAST_FOR_SHOW
     * on the io scheduler, then calls loadHeartData, which finds that cache entry and posts it.
     * The list is not written to the database here. An empty or null list still succeeds, so
     * loadHeartData shows whatever was cached before.
     */
    @SuppressLint("CheckResult")
    public void handleBleRecvHeartData(final ArrayList<K6_HeartStruct> mHeartList){
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                if(mHeartList!=null&&mHeartList.size()>0){
                    K6_HeartStruct jbHeartData = mHeartList.get(mHeartList.size()-1);
                    HeartData heartData = new HeartData();
                    heartData.setType(1);
                    heartData.setStartTime(jbHeartData.getTime());
                    heartData.setHeartNumber(jbHeartData.getHeartNums());
                    heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
                    heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                    SharedPreferenceUtils.getInstance().saveObject("HEART_LAST_FOR_SHOW", heartData);
                }
                // Success is emitted in every case; the value 0 is only a signal to start the
                // reload in the consumer.
                emitter.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        loadHeartData();
                    }
                });
    }
    /**
     * Turns a list of device sleep-state changes into one SleepData, stores it through the sleep
     * data manager and then reloads the merged day with loadSleepData. Each pair of neighbouring
     * records adds the minutes spent in the earlier state to the detail as {state: minutes}. State
     * 1 is counted as 3, state 3 minutes add to light time and state 2 minutes add to deep time.
     * Example: records at 0 s (state 1), 1800 s (state 2) and 3000 s (state 4) give
     * [{"3":30},{"2":20}], light 30, deep 20, end 3000 and sleep time 50.
     */
    @SuppressLint("CheckResult")
    public void handleBleRecvSleepData(final ArrayList<K6_Sleep> mSleepList){


        Single.create(new SingleOnSubscribe<SleepData>(){
            @Override
            public void subscribe(SingleEmitter<SleepData> emitter) throws Exception {
                try {
                    if(mSleepList != null && mSleepList.size() > 0) {
                        SleepData sleepData = new SleepData();
                        sleepData.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
                        sleepData.setUploadTime(0);
                        Lg.e( "qob","tDateStr DateTimeUtil.getFormatDate "+DateTimeUtil.getFormatDate(new Date(mSleepList.get(mSleepList.size()-1).getSleepTime()*1000L)) +" time "+mSleepList.get(0).getSleepTime()*1000L);

                        // These stay 0 when no record has state 4, so such a list is stored with
                        // end time, sleep day and total time all 0.
                        long sleepStartTime = 0;
                        long sleepEndTime = 0;
                        long signSeelpTime=0;

                        int lightTime = 0;
                        int deepTime = 0;
                        int allTime = 0;
                        K6_Sleep prevSleepData = null;
                        JSONArray sleepArr = new JSONArray();

                        for (K6_Sleep mSleep : mSleepList) {
                            if(prevSleepData == null)
                            {
                                // The first record only sets the start point; it adds no duration
                                // because there is no earlier state to charge time to.
                                prevSleepData = mSleep;
                                sleepStartTime = prevSleepData.getSleepTime();
                                signSeelpTime = prevSleepData.getSleepTime()*1000L;
                                continue;
                            }
                            int prevSleepType = prevSleepData.getSleepType();
                            // State 1 is folded into state 3, so both count as light time and
                            // share the key "3" in the detail.
                            if(prevSleepType == 1)
                                prevSleepType = 3;
                            // Sleep times are in seconds, so the gap is converted to whole minutes
                            // and the remainder is dropped.
                            int sleepTime=(int)((mSleep.getSleepTime()-prevSleepData.getSleepTime())/60);
                            if(prevSleepType == 3)
                            {
                                lightTime +=sleepTime;
                            }
                            else if(prevSleepType == 2)
                            {
                                deepTime += sleepTime;
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(prevSleepType + "", sleepTime);
                                sleepArr.put(jsonObject);

                            } catch (JSONException e) {

                            }
                            // A record with state 4 sets the end and the total, and a later
                            // state-4 record overwrites both.
                            if (mSleep.getSleepType() == 4)
                            {
                                sleepEndTime = mSleep.getSleepTime();
                                // The total is taken from the first record's time, turned into
                                // milliseconds and back to minutes.
                                allTime = (int)((mSleep.getSleepTime()*1000L-signSeelpTime)/1000/60);
                            }
                            prevSleepData = mSleep;
                        }

                        sleepData.setDeepTime(deepTime);
                        sleepData.setLightTime(lightTime);
                        sleepData.setStartTime(sleepStartTime);
                        sleepData.setEndTime(sleepEndTime);
                        sleepData.setSleepTime(allTime);
                        sleepData.setSleepDetail(sleepArr.toString());
                        // The sleep day is set to the end time in seconds, which is also the value
                        // that transSleepData copies from the last segment.
                        sleepData.setSleepDay(sleepEndTime);
                        sleepData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                        Lg.e("Constraints", "DBSleepData is:"+sleepData.toString());
                        DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(sleepData);
                        emitter.onSuccess(sleepData);
                    }else{
                        // An empty or null list is reported as an error, and the error consumer
                        // only logs it.
                        emitter.onError(new Throwable("0"));
                    }
                }catch (Exception e){
                    // An exception is only logged; the emitter gets no signal, so neither consumer
                    // runs and no reload happens.
                    e.printStackTrace();
                    Lg.e("Constraints", "DBSleepData error:"+e.getMessage());
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SleepData>() {
                    @Override
                    public void accept(SleepData sleepData) throws Exception {
                        loadSleepData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("qob", "handleBleRecv118SleepData " + throwable);
                    }
                });
    }
    /**
     * Writes each heart reading in the list to the database as type 1 through handleBlueHeartData
     * on the io scheduler. No LiveData or cache is updated. A null list throws inside subscribe
     * and reaches the error consumer, which only logs it.
     */
    @SuppressLint("CheckResult")
    public void handleBleRecvSportHeartData(final ArrayList<K6_HeartStruct> mHeartList){
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                for (K6_HeartStruct jbHeartData : mHeartList) {
                    HeartData heartData = new HeartData();
                    heartData.setType(1);
                    heartData.setStartTime(jbHeartData.getTime());
                    heartData.setHeartNumber(jbHeartData.getHeartNums());
                    heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
                    heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                    // save to db
                    DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(heartData,1);
                }
                // The value 0 only completes the Single; the success consumer does nothing with
                // it.
                emitter.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
          .subscribe(new Consumer<Integer>() {
              @Override
              public void accept(Integer integer) throws Exception {

              }
           }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                  Log.e("qob", "handleBleRecvSportHeartData " + throwable);
              }
           });
    }
    /**
     * The received step list is not parsed; the step screen data is reloaded from the sport data
     * manager instead.
     */
    public void handleBleRecvStepData(ArrayList<K6_Sport> mSportList){
            loadSportData();
    }

    /**
     * Starts all seven loaders at once. Each runs independently on its own scheduler, so the
     * LiveData fields may be filled in any order.
     */
    public void initData() {
        loadSportData();
        loadHeartData();
        loadMixSportData();
        loadsleepdatafromcache();
        loadLastBloodPressure();
        loadLastBloodOxygen();
        loadLastPressure();
    }
    /**
     * Reads the last blood-oxygen record on the io scheduler and posts it; a missing record goes
     * through onError and posts null.
     */
    @SuppressLint("CheckResult")
    public void loadLastBloodOxygen(){
        Observable.create(new ObservableOnSubscribe<BloodOxygen>(){
            @Override
            public void subscribe(ObservableEmitter<BloodOxygen> emitter) throws Exception {
                    BloodOxygen bloodOxygen = DataManagerFactory.getInstance().getBloodOxygenManager().getLastTimeData();
                    if(bloodOxygen != null){
                        emitter.onNext(bloodOxygen);
                    }else{
                        emitter.onError(new Throwable("null obj"));
                    }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BloodOxygen>() {
                    @Override
                    public void accept(BloodOxygen bloodpressure) throws Exception {
                        Log.d("BloodOxygen", "BloodOxygen ok = "+bloodpressure.toString());
                        devBloodOxygenLiveData.postValue(bloodpressure);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadbloodPressure", "loadbloodPressure Throwable");
                        devBloodOxygenLiveData.postValue(null);
                    }
                });
    }
    /**
     * Reads the last blood-pressure record on the io scheduler and posts it; a missing record goes
     * through onError and posts null.
     */
    @SuppressLint("CheckResult")
    public void loadLastBloodPressure(){
        Observable.create(new ObservableOnSubscribe<BloodPressure>(){
            @Override
            public void subscribe(ObservableEmitter<BloodPressure> emitter) throws Exception {
                    BloodPressure bloodPressure = DataManagerFactory.getInstance().getBloodPressureManager().getLastTimeData();
                    if(bloodPressure != null){
                        emitter.onNext(bloodPressure);
                    }else{
                        emitter.onError(new Throwable("null obj"));
                    }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BloodPressure>() {
                    @Override
                    public void accept(BloodPressure bloodpressure) throws Exception {
                        Log.d("loadBloodPressure", "loadBloodPressure ok = "+bloodpressure.toString());
                        devBloodPressureLiveData.postValue(bloodpressure);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadBloodPressure", "loadBloodPressure Throwable");
                        devBloodPressureLiveData.postValue(null);
                    }
                });
    }


    /**
     * Reads the last pressure record through RXJavaUtils.backProcessor and posts the value from
     * onNext. Threading and error handling are left to that helper, and unlike the other loaders
     * there is no null check before emitting.
     */
    public void loadLastPressure(){
        RXJavaUtils.backProcessor(null,new OnRxJavaBackProcessorListenter<PressureDB>(){
            @Override
            public void subscribe(ObservableEmitter<PressureDB> emitter) {
                PressureDB bloodPressure=DataManagerFactory.getInstance().getPressureManager().getLastTimeData();
                emitter.onNext(bloodPressure);
            }

            @Override
            public void onNext(PressureDB pressureDB) {
                devPressureLiveData.postValue(pressureDB);
            }
        });

    }

    @Override
    protected void onCleared() {
        super.onCleared();

    }
}
