/*
 * Builds calendar markers for menstrual and ovulation phases from one stage-info record, for
 * display in a month calendar view. From the record's start time it projects cycle start dates
 * backward and forward at fixed period steps across a year range, then derives the rest of the
 * period days, an ovulation day before each start, and a fertile window around each ovulation day.
 * The work runs through a background helper, and the combined map, keyed by each marker calendar's
 * string form, is posted to menstrualData.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.dradanor.utils.DateUtils;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import com.haibin.calendarview.Calendar;

import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class V2MenstrualCalendarVM extends BaseBlueToothVM {

    private int minY=2015;
    /**
     * The upper year is at least 2025, or next year if that is later, so forward projection always
     * covers the coming year.
     */
    private int maxY=Math.max(2025, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)+1);
    /**
     * The number of days before each cycle start at which the ovulation day is placed.
     */
    private int ovulation=14;
    /**
     * 标记的日期
     */
    public MutableLiveData<Map<String, Calendar>> menstrualData=new MutableLiveData<>();
    /**
     * Replaced by a new map on each run; it holds the union of the four phase maps.
     */
    private Map<String, Calendar> map=new HashMap<>();
    /**
     * 生理期
     */
    private Map<String,Calendar> menstrualDate=new HashMap<>();
    /**
     * 生理期 经期
     */
    private Map<String,Calendar> menstrualDurationDate=new HashMap<>();
    /**
     * 排卵日
     */
    private Map<String,Calendar> ovipositDate=new HashMap<>();
    /**
     * 排卵期 前5天 后4天
     */
    private Map<String,Calendar> ovipositDurationData=new HashMap<>();
    public V2MenstrualCalendarVM(@NonNull Application application) {
        super(application);

    }

    /**
     * Builds a marker for one date, with the color and label the calendar view shows on it.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                            String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar .setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 设置日历标记
     */
    public void setMenstrualData(K6_DATA_TYPE_WOMAN_STAGE_INFO stageInfo) {
        // The lower bound is 1 January of minY at the current time of day; backward projection
        // stops once a date falls before it.
        java.util.Calendar minCal = java.util.Calendar.getInstance() ;
        // java.util.Calendar months are zero-based, so month 12 rolls into the next year.
        minCal.set(minY,0,1);
        java.util.Calendar maxCal = java.util.Calendar.getInstance() ;
        // With maxY 2025, this resolves to 31 January 2026.
        maxCal.set(maxY,12,31);
        RXJavaUtils.backProcessor(getApplication(), new OnRxJavaBackProcessorListenter<Map<String, Calendar>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Calendar>> emitter) {
                long stageInfoSatr=stageInfo.getStart_time();
                long miniCalTime=minCal.getTimeInMillis();
                long miniMax=maxCal.getTimeInMillis();
                menstrualDate.clear();
                menstrualDurationDate.clear();
                ovipositDate.clear();
                ovipositDurationData.clear();

                   // The loop steps back one period at a time from the start date, marking each
                   // cycle start, and ends only if the period is positive. With a 28-day period
                   // and a start of 1 March 2023, it marks 1 March, then 1 February, then 4
                   // January 2023, and so on back to the lower bound.
                   while (stageInfoSatr>=miniCalTime){
                       menstrualDate.put(getSchemeCalendar(DateUtils.getYear(stageInfoSatr),DateUtils.getMonth(stageInfoSatr),DateUtils.getDay(stageInfoSatr),-39039,getApplication().getResources().getString(R.string.menstrual_period)).toString(),getSchemeCalendar(DateUtils.getYear(stageInfoSatr),DateUtils.getMonth(stageInfoSatr),DateUtils.getDay(stageInfoSatr),-39039,getApplication().getResources().getString(R.string.menstrual_period)));
                       stageInfoSatr-=stageInfo.getPeroid()*1000L*24*60*60;
                   }
                 // The loop restarts from the original start and walks forward to the upper bound.
                 // The start date is marked again, but under the same key, so it keeps one entry.
                 stageInfoSatr=stageInfo.getStart_time();
                 while (stageInfoSatr<=miniMax){
                         menstrualDate.put(getSchemeCalendar(DateUtils.getYear(stageInfoSatr),DateUtils.getMonth(stageInfoSatr),DateUtils.getDay(stageInfoSatr),-39039,getApplication().getResources().getString(R.string.menstrual_period)).toString(),getSchemeCalendar(DateUtils.getYear(stageInfoSatr),DateUtils.getMonth(stageInfoSatr),DateUtils.getDay(stageInfoSatr),-39039,getApplication().getResources().getString(R.string.menstrual_period)));
                        stageInfoSatr=stageInfoSatr+stageInfo.getPeroid()*1000L*24*60*60;
                   }

                for (Calendar calendar:menstrualDate.values()){
                    // The loop begins at 1 because the cycle start itself is already in
                    // menstrualDate; with a day_num of 5, it adds the four following days in a
                    // lighter color.
                    for (int i=1;i<stageInfo.getDay_num();i++){
                        menstrualDurationDate.put(getSchemeCalendar(DateUtils.getYear(calendar.getTimeInMillis()+i*1000L*24*60*60),DateUtils.getMonth(calendar.getTimeInMillis()+i*1000L*24*60*60),DateUtils.getDay(calendar.getTimeInMillis()+i*1000L*24*60*60),-16181,getApplication().getResources().getString(R.string.menstrual_period)).toString(),getSchemeCalendar(DateUtils.getYear(calendar.getTimeInMillis()+i*1000L*24*60*60),DateUtils.getMonth(calendar.getTimeInMillis()+i*1000L*24*60*60),DateUtils.getDay(calendar.getTimeInMillis()+i*1000L*24*60*60),-16181,getApplication().getResources().getString(R.string.menstrual_period)));
                    }
                }
                for (Calendar calendar:menstrualDate.values()){
                    // The ovulation day is placed ovulation days before each cycle start: a start
                    // of 1 March 2023 gives 15 February 2023.
                    ovipositDate.put(getSchemeCalendar(DateUtils.getYear(calendar.getTimeInMillis()-ovulation*1000L*24*60*60),DateUtils.getMonth(calendar.getTimeInMillis()-ovulation*1000L*24*60*60),DateUtils.getDay(calendar.getTimeInMillis()-ovulation*1000L*24*60*60),-6737204,getApplication().getResources().getString(R.string.day_of_ovulation)).toString(),getSchemeCalendar(DateUtils.getYear(calendar.getTimeInMillis()-ovulation*1000L*24*60*60),DateUtils.getMonth(calendar.getTimeInMillis()-ovulation*1000L*24*60*60),DateUtils.getDay(calendar.getTimeInMillis()-ovulation*1000L*24*60*60),-6737204,getApplication().getResources().getString(R.string.day_of_ovulation)));
                }
                for (Calendar calendar:ovipositDate.values()){
                    // The fertile window covers five days before and four days after each
                    // ovulation day; for 15 February, that is 10 to 14 February and 16 to 19
                    // February.
                    for (int i=1;i<=5;i++){
                        ovipositDurationData.put(getSchemeCalendar(DateUtils.getYear(calendar.getTimeInMillis()-i*1000L*24*60*60),DateUtils.getMonth(calendar.getTimeInMillis()-i*1000L*24*60*60),DateUtils.getDay(calendar.getTimeInMillis()-i*1000L*24*60*60),-2461482,getApplication().getResources().getString(R.string.easy_pregnancy)).toString(),getSchemeCalendar(DateUtils.getYear(calendar.getTimeInMillis()-i*1000L*24*60*60),DateUtils.getMonth(calendar.getTimeInMillis()-i*1000L*24*60*60),DateUtils.getDay(calendar.getTimeInMillis()-i*1000L*24*60*60),-2461482,getApplication().getResources().getString(R.string.easy_pregnancy)));
                    }
                    for (int i=1;i<=4;i++){
                        ovipositDurationData.put(getSchemeCalendar(DateUtils.getYear(calendar.getTimeInMillis()+i*1000L*24*60*60),DateUtils.getMonth(calendar.getTimeInMillis()+i*1000L*24*60*60),DateUtils.getDay(calendar.getTimeInMillis()+i*1000L*24*60*60),-2461482,getApplication().getResources().getString(R.string.easy_pregnancy)).toString(),getSchemeCalendar(DateUtils.getYear(calendar.getTimeInMillis()+i*1000L*24*60*60),DateUtils.getMonth(calendar.getTimeInMillis()+i*1000L*24*60*60),DateUtils.getDay(calendar.getTimeInMillis()+i*1000L*24*60*60),-2461482,getApplication().getResources().getString(R.string.easy_pregnancy)));
                    }
                }
                map=new HashMap<>();
                // The insertion order decides any overlap: when two maps share a key, the map
                // added later wins, so fertile-window markers override ovulation, period and
                // cycle-start markers on the same day.
                map.putAll(menstrualDate);
                map.putAll(menstrualDurationDate);
                map.putAll(ovipositDate);
                map.putAll(ovipositDurationData);
                // Maps are fields, cleared at the start of each call so only the current stage
                // info is marked.
                emitter.onNext(map);
            }

            @Override
            public void onNext(Map<String, Calendar> value) {
                // postValue is used because it is safe to call from any thread, and observers
                // receive the value on the main thread.
                menstrualData.postValue(value);
            }
        });

    }


    @Override
    public void OnDataReceived(Message msg) {

    }
}
