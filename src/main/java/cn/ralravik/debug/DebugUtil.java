/*
 * Gathers standalone debug helpers that share no state. The helpers copy a file, give today's
 * local midnight and report whether Wi‑Fi or mobile data is connected. Another helper reads a
 * comma-separated sleep text file from the app's external files directory and turns each long
 * enough line into a SleepSourceData. That record gets the stored user ID and Bluetooth address
 * and is saved through the sleep data manager. getDayList formats one date per day from a given
 * time up to now. All helpers are static except getDayList, which needs an instance.
 */
package cn.ralravik.debug;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.ralravik.App;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.SleepSourceData;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DebugUtil {


    /**
     * Copies in 1 KB chunks and reports success as true. Any IOException, including a missing
     * source file, makes the result false.
     */
    private static boolean copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            File fileNew = new File(newPath);
            InputStream inStream = new FileInputStream(oldFile);
            OutputStream fs = new FileOutputStream(fileNew);
            byte[] buffer = new byte[1024];
            int length;
            //不用担心文件大小，此处截取字符串长度，决定了本次复制读取的长度
            while ((length = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, length);
            }
            inStream.close();
            fs.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * 得到当天零点时间
     */
    public static long getDayStart() {
        // Calendar.getInstance uses the default time zone, so the result is local midnight as
        // epoch milliseconds.
        Calendar cald = Calendar.getInstance();
        cald.setTime(new Date());
        // Milliseconds are cleared as well, so the result is exactly midnight.
        cald.set(Calendar.HOUR_OF_DAY, 0);
        cald.set(Calendar.MINUTE, 0);
        cald.set(Calendar.SECOND, 0);
        cald.set(Calendar.MILLISECOND, 0);
        return cald.getTime().getTime();
    }

    /**
     * 判断网络连接状态
     *
     * @return wifi或移动网络是否已连接
     */
    public static boolean getNetWorkState() {
        // 用于获取手机所有连接管理对象
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo can return null on a device with no such network type, which is treated
        // as not connected.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
        L.e("rd95", "getNetWorkState: is wifi connected= " + wifiConnected);
        NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean netConnected = netInfo != null && netInfo.isConnected();
        L.e("rd95", "getNetWorkState: is net connected= " + netConnected);

        // Either network alone counts as connected; both must be down for false.
        if (wifiConnected || netConnected) {
            return true;
        }
        return false;
    }


    /**
     * 解析保存在外部存储中的睡眠文件
     */
    public static void parseSleepTxt(Context context) {
        BufferedReader reader;
        try {
            // The file is read from a fixed sleep.txt under the app-specific external files
            // directory; a missing file is logged by the FileNotFoundException catch and nothing
            // is saved.
            File fileSleep = new File(context.getExternalFilesDir(null) + "/k6_android/sleep/", "sleep.txt");
            reader = new BufferedReader(new FileReader(fileSleep));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] data = line.split(",");
                // The inner try limits a parse failure to its own line, so one bad line is logged
                // and reading continues with the next.
                try {
                    //STARTSECS,ENDSECS,STEPSTOTALNUM,WALKTIMES,WALKONCEMAXSTEPS,SLOPETOTALNUM,SLOPEONCEMAXNUM,NOMOTIONTOTALNUM,XAXISSAMETOTALNUM,XAXISSAMEONCEMAXNUM,XAXISSAMEAVGDATA,DEVSTATUS,RESERVECHARS
                    if (data.length > 7) {
                        SleepSourceData sleepData = new SleepSourceData();
                        // Prefixing "" turns the user ID into a String whatever type getUserId
                        // returns.
                        sleepData.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
                        // 28800 seconds (eight hours) is subtracted before storing the value as a
                        // string; a start of 1000000 becomes "971200".
                        sleepData.setStartSecs(Long.parseLong(data[0].trim()) - 28800 + "");
                        sleepData.setStepsTotalNum(Integer.parseInt(data[2].trim()));
                        sleepData.setWalkTimes(Integer.parseInt(data[3].trim()));
                        sleepData.setWalkOnceMaxSteps(Integer.parseInt(data[4].trim()));
                        sleepData.setSlopeTotalNum(Integer.parseInt(data[5].trim()));
                        sleepData.setSlopeOnceMaxNum(Integer.parseInt(data[6].trim()));
                        sleepData.setNoMotionTotalNum(Integer.parseInt(data[7].trim()));
                        sleepData.setxAxisSameTotalNum(Integer.parseInt(data[8].trim()));
                        sleepData.setxAxisSameOnceMaxNum(Integer.parseInt(data[9].trim()));
                        sleepData.setxAxisSameAvgData(Integer.parseInt(data[10].trim()));
                        sleepData.setDevStatus(Integer.parseInt(data[11].trim()));
                        sleepData.setReserveChars(Integer.parseInt(data[12].trim()));
                        sleepData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
                        L.e("rd95","sleep data="+sleepData.toSleepRaw().toString());
                        // Each valid line is saved on its own as soon as it is parsed, so lines
                        // read before a later failure stay saved.
                        DataManagerFactory.getInstance().getSleepDataManager().saveData(sleepData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成日期列表
     *
     * @return 从time起到当前的每天日期
     */
    public String[] getDayList(long time) {
        // A new formatter per call uses the default locale and time zone, so each entry is a local
        // calendar date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long longCur = System.currentTimeMillis();
        long dl = 24 * 3600 * 1000;
        // Ceiling division turns the elapsed milliseconds into a day count, and Math.max keeps the
        // array length from going negative.
        long dataLen = Math.max(0, (longCur - time + dl - 1) / dl);
        // Partial days count: a time 2.5 days back gives 3 entries, and a future time gives an
        // empty list.
        String[] dates = new String[(int) dataLen];
        long cur = time;
        int i = 0;
        // Every slot gets filled, since the ceiling makes time plus (count - 1) days still earlier
        // than now. Each entry is the date at the same time of day as time, advanced 24 hours per
        // step.
        while (cur < longCur && i < dates.length) {
            dates[i++] = sdf.format(new Date(cur));
            cur += dl;
        }
        return dates;
    }
}
