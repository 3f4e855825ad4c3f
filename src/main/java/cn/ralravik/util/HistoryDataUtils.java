/*
 * Provides date helpers for history views. A static Calendar is captured at class load and
 * replaced by each constructor call. It backs the instance getters and initDate, so their values
 * describe that captured moment rather than the current time, and all instances share them.
 * getDatesBetweenTwoDate expands a range into one Date per day, and getRecyclerViewDataList turns
 * the range from a fixed start date up to today into HisData rows.
 */
package cn.ralravik.util;

import cn.ralravik.entity.HisData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryDataUtils {

    private static Calendar calendar = Calendar.getInstance();
    private static String TAG = "HistoryDataUtils";
    public enum TYPE {
        WEEK,
        DAY,
        MONTH
    }

    public HistoryDataUtils() {
        // Reassigns the shared static field, so every instance and the static initDate see the new
        // time.
        calendar = Calendar.getInstance();
    }


    /**
     * 获取现在时间
     *
     * @return 返回时间 年,月,日,时,分
     */
    public static String getDate() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);           //获取年份
        int month = ca.get(Calendar.MONTH) + 1;         //获取月份
        int day = ca.get(Calendar.DATE);            //获取日
        int minute = ca.get(Calendar.MINUTE);       //分
        int hour = ca.get(Calendar.HOUR_OF_DAY);    //小时
        // Fields are not zero-padded; at 9:05 the last two parts are 9,5.
        return year+","+month+","+day + ","+hour+","+minute;
    }


    /**
     * 获取当前月的最大天数
     *
     * @return
     */
    public int getCurrentMonthLastDay() {
        // 本月的第一天
        calendar.set(Calendar.DATE, 1);
        // 第一天减去一天就是本月的最后一天
        calendar.roll(Calendar.DATE, -1);
        // 获取本月的最后一天的具体时间
        return calendar.get(Calendar.DATE);
    }

    private int getMonth() {

        // Calendar months are zero-based, hence the +1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    private int getDay() {

        return calendar.get(Calendar.DATE);
    }

    private int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }





    /**
     * 获取两个日期之间的所有日期
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return
     */
    public static List<Date> getDatesBetweenTwoDate(Date startDate, Date endDate) {
        List<Date> lDate = new ArrayList<Date>();

        // The start date is always the first entry and endDate always the last, even when endDate
        // is not after startDate. For equal dates the list holds the same date twice.
        lDate.add(startDate);//把开始时间加入集合
        Calendar cal = Calendar.getInstance();
        //使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(startDate);
        boolean bContinue = true;
        while (bContinue) {
            //根据日历的规则，为给定的日历字段添加或减去指定的时间量
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // 测试此日期是否在指定日期之后
            if (endDate.after(cal.getTime())) {
                lDate.add(cal.getTime());
            } else {
                break;
            }
        }
        lDate.add(endDate);//把结束时间加入集合
        return lDate;
    }


    public static List<HisData> getRecyclerViewDataList() throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date nowTime = new Date(System.currentTimeMillis());

        String format = sdf.format(nowTime);
        Date parse = sdf.parse("2017-01-01");
        // Formatting today with the date-only pattern and parsing it back drops the time of day.
        // The range therefore ends at midnight today, matching the midnight start.
        Date parse2 = sdf.parse(format);


        List<Date> datesBetweenTwoDate = HistoryDataUtils.getDatesBetweenTwoDate(parse, parse2);
        List<HisData> data = new ArrayList<>();

        for (Date date : datesBetweenTwoDate) {

            int year=date.getYear()+1900;
            int month=date.getMonth()+1;
            int day=date.getDate();
            int week=date.getDay();
            // The Sunday adjustment affects only the printed line; HisData receives the raw getDay
            // value, which is 0 for Sunday.
            if (week==0){
                week = 7;
            }
            System.out.println(year + "年-" + month + "月-" + day + "日" + "-星期" + week);

                    data.add(new HisData(date.getYear()+1900,date.getMonth()+1,date.getDate(),date.getDay(),false));
        }

        return data;
    }


    public static void initDate() {
        /**
         * 获取当前日期
         */

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
            Date nowTime = new Date(System.currentTimeMillis());
            String format = sdf.format(nowTime);
            L.e(TAG, "当前时间:" + format);
            // These fields come from the shared calendar, not from nowTime, and MONTH here is
            // zero-based.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            L.e(TAG, "年:" + year);
            L.e(TAG, "月:" + month);
            L.e(TAG, "日:" + day);
            L.e(TAG, "小时:" + hour);
            L.e(TAG, "分钟:" + minute);


    }

}
