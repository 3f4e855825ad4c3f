/*
 * Turns raw location fixes into the sport track. The location client created in onCreate calls
 * onMyLocationChange, which drops empty or zero fixes and passes the rest to
 * processReceiveLocation. That filter rejects fixes taken while paused, repeated, without speed or
 * too inaccurate. It then derives speed from the distance and time since the last accepted fix,
 * adds a PointData to the view model's point list, and posts both the list and the latest
 * location. The last accepted fix and its time are kept between calls, and pause clears the fix so
 * no segment spans a pause.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.location.Location;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.vm.V2GpsSportVM;

import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.gpsutils.L;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.ILocationClient;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;

public class GpsAction   extends EmptyAction implements  ILocationClient.MyLocationChangeListener{
    V2GpsSportVM sportVM;
    ILocationClient locationClient;
    GSState state;
    Context context;
    private long startTime ;
    private String sportId;
    private boolean isSearchingFlag = true;
    private Location lastestBDLoc;//最后一个点；
    private Location lastValidBDLoc;//最后一个有效点；
    private long lastTime ;

    public GpsAction(Context context, V2GpsSportVM sportVM, GSState state){
        this.context = context;
        this.sportVM = sportVM;
        this.state = state;
    }

    @Override
    public void onCreate() {
        locationClient = MapFactory.createLocationClient(context,this);
        locationClient.start();
        internalStart();
    }

    @Override
    public void onDestroy() {
        // Background location is turned off before the client is stopped.
        if (locationClient !=null){
            locationClient.enableBackgroundLocation(false, 0, null);
        }
        if(locationClient != null){
            locationClient.stop();
        }
    }

    private void internalStart() {
        // Requires devMixSportMutableLiveData to hold a value before onCreate; the sport id is
        // built from the user id and this start time.
        startTime =sportVM.devMixSportMutableLiveData.getValue().getStartTime();
        sportId = GPSMapInitUtils.getUserId()+startTime ;
    }

    /**
     * Returns true only when the fix was added to the point list; the caller posts rejected fixes
     * itself so the map can still show the position.
     */
    private boolean processReceiveLocation(Location location) {
        double speed = 0;
        if(sportVM.isPause() ){
            L.wGps("已暂停");
            return false;
        }
        if (isSearchingGpsSignal() ){
            if (location.getAccuracy()>1000){
                L.wGps("第一个点，精度大于1000");
                //第一个有效点，精度需要小于1000米
                return false;
            }
        }
        if (lastValidBDLoc!= null&& location.getLatitude()==lastValidBDLoc.getLatitude()&& location.getLongitude()==lastValidBDLoc.getLongitude()){
            L.wGps("相同的点");
            return false;
        }

        //不是GPS直接返回
        if (location.getSpeed()==0){
            L.wGps("不是GPS定位");
            return false;
        }

        if (location.getAccuracy()>75){
            L.wGps("经度不够");
            return false;
        }
        if(location.getLongitude() == 0.0 && location.getLongitude() == 0.0){
            L.wGps("经纬度为0的点剔除");
            return false;
        }

        // The first accepted fix ends the searching phase, so isSearchingGpsSignal returns false
        // from then on.
        if (isSearchingGpsSignal()){
                isSearchingFlag = false;
        }

        speed = location.getSpeed();
        // With a previous accepted fix, the GPS speed is replaced by distance over wall-clock
        // time; for example, 12 m since a fix accepted 4000 ms ago gives 3.0 m/s. The segment
        // length is also passed to GSState.
        if (lastValidBDLoc != null){
            double distance = locationClient.distance(lastValidBDLoc,location);
            //距离过大的点不计算速度
            if (getPointList() != null && distance < 1000000){
                long cha = System.currentTimeMillis()-lastTime;
                // Elapsed seconds including the fraction; a zero interval gives speed 0.
                double time = cha/1000.0;
                state.setDistance(this,(int)distance);

                speed = time==0?0:distance/time;
            }
        }

        // getPointList must be non-null here; timestamps are stored in whole seconds.
        getPointList().add(new PointData(location.getLatitude(),location.getLongitude(),
                location.getAccuracy(),speed,0,(int)(System.currentTimeMillis()/1000),location.getAltitude()));

        MapUtil.limitPointsLessThan10000(getPointList());
        if (sportVM !=null){
            sportVM.locationMutableLiveData.postValue(getLastestBDLoc());
            sportVM.pointList.postValue(getPointList());
        }
        // Recorded only on acceptance, so rejected fixes never become the reference for the next
        // distance or duplicate check.
        lastValidBDLoc = location;
        lastTime = System.currentTimeMillis();

        return true;
    }

    public ArrayList<PointData> getPointList(){
        return sportVM.pointList.getValue();
    }

    public DevMixSport getDevMixSport(){
        return sportVM.devMixSportMutableLiveData.getValue();
    }


    public Location getLastestBDLoc() {
        return lastestBDLoc;
    }

    public void getLastestLoc() {
        if (locationClient != null) {
            Lg.e("GpsAction getLastestLoc = " + locationClient.obtainLastKnowLocation());
        }
    }

    public String getSportId() {
        return sportId;
    }

    public long getStartTimeLong() {
        return startTime;
    }

    public boolean isSearchingGpsSignal() {
        return isSearchingFlag;
    }

    @Override
    public void stop() {
    }


    @Override
    public void onMyLocationChange(Location mapLocation) {
        // Stored before any filtering, so getLastestBDLoc returns the newest fix even when it is
        // rejected or null.
        lastestBDLoc = mapLocation;
        L.wGps(mapLocation);
        if (mapLocation == null) {
            L.wGps("L == null");
            return;
        }
        float lati = (float) mapLocation.getLatitude();
        float longi = (float) mapLocation.getLongitude();
        if (lati == 0 && longi == 0) {
            L.wGps("0,0点");
            return;
        }
        mapLocation.getAccuracy();
        if (!processReceiveLocation(mapLocation)){
                sportVM.locationMutableLiveData.postValue(mapLocation);
        }



    }

    @Override
    public void pause() {
        // Clearing the reference fix makes the first fix after a pause keep its own GPS speed and
        // adds no distance across the paused gap.
        lastValidBDLoc = null;
        lastestBDLoc = lastestBDLoc;
    }

    @Override
    public void restart() {

    }

    //输出最近5个点的平均速度
    public  void verifySpeed(){
        if (getPointList() ==null)return;
        if (getPointList().size()<5){
            return;
        }

        double avg =0;
        // Walks indices size-1 down to size-5, exactly five points; speeds 1, 2, 3, 4 and 5 log
        // 3.0.
        for (int i = getPointList().size()-1 ; i >=getPointList().size()-5 ; i--) {
            avg = avg+getPointList().get(i).getSpeed();
        }
        L.wSpeed("当前的速度是："+avg/5);

    }


    public  void enableBackgroundLocation(){
    }

}
