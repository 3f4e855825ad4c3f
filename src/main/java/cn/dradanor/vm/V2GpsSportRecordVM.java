/*
 * Loads the user's GPS sport records on an IO thread and turns them into calendar markers and a
 * list of today's sports. The query uses the stored user id and Bluetooth address and covers
 * 2018-01-01 up to now. getSchemes calls getDataFromListByCalender once for each record to count
 * the qualifying sports on that record's day. That method also posts todayListLive on every call,
 * so getDataList finishes with a call for the current time to make today's list the last value
 * posted. Sports shorter than 60 seconds are never counted or listed.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.haibin.calendarview.Calendar;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class V2GpsSportRecordVM extends BaseBlueToothVM {

    /**
     * Replaced by initSportType in the constructor, so the empty initial list is only seen before
     * construction ends.
     */
    public List<SportType> sportTypeList = new ArrayList<>();
    // 设备有的运动类型
    public List<SportType> sportTypeFromDev = new ArrayList<>();

    public V2GpsSportRecordVM(@NonNull Application application) {
        super(application);
        initSportType();

        Log.d("zhou", SharedPreferenceUtils.getInstance().getUserId() + " " + SharedPreferenceUtils.getInstance().getBlueAddress());
        // The load is asynchronous, so observers get schemes and todayListLive only after the IO
        // work completes.
        getDataList();
    }

    /**
     * 获取日历对象
     *
     * @param year
     * @param month
     * @param day
     * @param color    小圆点颜色
     * @param schemeId 标记数量
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, int schemeId) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        // java.util.Calendar months are zero-based and the calendar view's are not, so MONTH 0
        // (January) becomes 1.
        calendar.setMonth(month + 1);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        // One "rightTop" scheme is added per counted sport, so schemeId is a count: a day with 3
        // sports gets three entries.
        for (int i = 0; i < schemeId; i++) {
            calendar.addScheme(-1, "rightTop");
        }
        return calendar;
    }

    private void initSportType() {
        sportTypeList = AppUtils.getAppSportTypeList();
        sportTypeFromDev = AppUtils.getDevSportList();
    }


    public ArrayList<DevMixSport> dataList = new ArrayList<>();
    public List<DevMixSport> todayList = new ArrayList<>();
    public MutableLiveData<List<DevMixSport>> todayListLive = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, Calendar>> schemes = new MutableLiveData<>();

    /**
     * @param time 当天内任意时刻的毫秒数
     */
    public List<DevMixSport> getDataFromListByCalender(long time) {
        // A null or empty list still posts an empty list, so observers clear any list they show.
        if (dataList == null || dataList.size() == 0) {
            todayListLive.postValue(new ArrayList<>());
            return new ArrayList<>();
        }
        // todayList is reused between calls and the method returns that same object, so a caller
        // must read it before the next call changes it.
        todayList.clear();

        java.util.Calendar ca = java.util.Calendar.getInstance();
        ca.setTimeInMillis(time);

        // Builds midnight of the day containing time, in the default time zone, from that day's
        // year, month and date.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, ca.get(java.util.Calendar.YEAR));
        calendar.set(java.util.Calendar.MONTH, ca.get(java.util.Calendar.MONTH));
        calendar.set(java.util.Calendar.DATE, ca.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        // MILLISECOND is reset too, so startTime is exactly midnight.
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);

//获取当天凌晨时间毫秒数
        long startTime = calendar.getTimeInMillis();
        // Adding a calendar day gives the next midnight even on a 23- or 25-hour daylight-saving
        // day.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
//获取次日凌晨时间毫秒数
        long endTime = calendar.getTimeInMillis();

        for (DevMixSport sport : dataList) {
            // A sport counts if it starts in [startTime, endTime) and lasts at least 60 s; one
            // from 09:00:00 to 09:00:59 lasts 59 s and is dropped.
            if (startTime <= sport.getStartTime() && endTime > sport.getStartTime() && ((sport.getEndTime() - sport.getStartTime()) / 1000) >= 60) {
                todayList.add(sport);
            }
        }
        // Posts a copy so that observers never hold the list this method clears on its next call.
        todayListLive.postValue(new ArrayList<>(todayList));
        return todayList;
    }

    @SuppressLint("CheckResult")
    public void getDataList() {
        Single.create((SingleOnSubscribe<Integer>) emitter -> {
            // The manager's result is cast to ArrayList, so it must return one; the time range is
            // 2018-01-01 to the moment of the query.
            dataList = (ArrayList<DevMixSport>) DataManagerFactory.getInstance().getGpsDataManager().getDataList("" + SharedPreferenceUtils.getInstance().getUserId(),
                    SharedPreferenceUtils.getInstance().getBlueAddress(), new long[]{TimeUtil.string2Long("2018-01-01", "yyyy-MM-dd"),
                            TimeUtil.now()});
            emitter.onSuccess(0);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(integer -> {
            // getSchemes runs first because each of its calls posts todayListLive; the later call
            // with the current time leaves today's sports as the final value.
            getSchemes();
            getDataFromListByCalender(System.currentTimeMillis());
        });
    }

    public void getSchemes() {
        // Keys are Calendar.toString() of the marker, so records on the same day overwrite one key
        // with an equal marker. Three sports on one day give one entry with three schemes.
        HashMap<String, Calendar> map = new HashMap<>();
        for (DevMixSport sport : dataList) {
            java.util.Calendar ca = java.util.Calendar.getInstance();
            ca.setTimeInMillis(sport.getStartTime());
            List<DevMixSport> size = getDataFromListByCalender(sport.getStartTime());
            // Skips days whose sports all last under 60 s, so those days get no marker.
            if (size.size() == 0) {
                continue;
            }
            map.put(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH), ca.get(java.util.Calendar.DATE), 0xff4a4bd2, size.size()).toString(),
                    getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH), ca.get(java.util.Calendar.DATE), 0xff4a4bd2, size.size()));
        }
        schemes.postValue(map);
    }


    /**
     * Bluetooth messages are ignored by this screen.
     */
    @Override
    public void OnDataReceived(Message message) {

    }
}
