/*
 * Static helpers that turn raw codes into display data for the app: weather codes into icons and
 * device codes, small integer keys into localized text, and fixed ranges into picker value lists.
 * Weather conversion runs in two steps. getWeatherCode maps a provider code to an app code in
 * 10–23, or to 100, and that app code is what getWeatherImgSrc (as text) and
 * appWeatherCodeToOriginalDeviceWeatherCode both key on. The two sport tables are static lists
 * that each call clears and rebuilds, so all callers share one instance per table. The
 * location-service start and stop methods and the saved QR-code reader wrap platform and
 * preference calls and swallow any exception they raise.
 */
package cn.dradanor.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.App;
import cn.dradanor.Constant;
import cn.dradanor.entity.SportType;
import cn.dradanor.systemLocation.GetLocationService;
import cn.dortafen.sport.R;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static and no method keeps per-call state. The two sport lists are the only
 * fields that any method here writes to, and they are filled on demand rather than when the class
 * loads.
 */
public class AppUtils {

    //将应用天气代码转换为设备原有的天气代码 0~4，未匹配时返回 0
    public static
    int
    appWeatherCodeToOriginalDeviceWeatherCode(int appWeatherCode) {
        // Groups are tested in ascending order and the first list that contains the code decides,
        // so a code placed in two lists gets the lower group number. Lookup uses List.contains on
        // boxed Integers, which compares by value, so any int works, not only the small values the
        // JVM caches.
        if (appWeatherCodesGroup0.contains(appWeatherCode))
            return 0;
        if (appWeatherCodesGroup1.contains(appWeatherCode))
            return 1;
        if (appWeatherCodesGroup2.contains(appWeatherCode))
            return 2;
        if (appWeatherCodesGroup3.contains(appWeatherCode))
            return 3;
        if (appWeatherCodesGroup4.contains(appWeatherCode))
            return 4;

        // Every code outside all five lists lands here. For example, 23 and the 100 that
        // getWeatherCode returns for unknown provider codes both come out as 0, the same result
        // that group 0's own member 10 gives.
        return 0;
    }

    /**
     * Each group is built with Arrays.asList, so the list has a fixed size. Calling add() or
     * remove() on it throws UnsupportedOperationException, so change membership by editing the
     * literal instead.
     */
    static List<Integer> appWeatherCodesGroup0 = Arrays.asList(
            10
    );

    static List<Integer> appWeatherCodesGroup1 = Arrays.asList(
    );

    /**
     * Members are app codes from getWeatherCode's table. For example, 22 is the row that collects
     * the 500-range provider codes, and 11 and 12 head the 101–153 and 104/200-range rows.
     */
    static List<Integer> appWeatherCodesGroup2 = Arrays.asList(
            11,
            12,
            22,
            13
    );

    /**
     * These app codes head the getWeatherCode rows for the 300-series provider codes (13 to 17)
     * and for the 404–406 row (18).
     */
    static List<Integer> appWeatherCodesGroup3 = Arrays.asList(
            13,
            14,
            15,
            16,
            17,
            18
    );
    /**
     * 19, 20 and 21 head the getWeatherCode rows for the remaining 400-series provider codes:
     * 400/407/499, 401/408 and 402/403/409/410.
     */
    static List<Integer> appWeatherCodesGroup4 = Arrays.asList(

            19,
            20,
            21
    );


    //天气代码对应的图标
    public static int getWeatherImgSrc(String weather) {
        // weather12 also serves as the fallback. Any text that does not parse, or that parses to a
        // number with no case below, ends up with this icon.
        int fateIcon = R.mipmap.weather12;
        // Starting at 0 matters. When parsing fails this value stays 0, which has no case, so
        // control falls to the default branch and keeps the initial icon.
        int weatherNumber = 0;
        try {
            // Integer.parseInt accepts an optional sign but no spaces or decimal point, and it
            // throws NumberFormatException on null. So "12" gives 12, while " 12", "12.0" or null
            // all leave 0 and return weather12.
            weatherNumber = Integer.parseInt(weather);
        } catch (Exception e) {

        }

        // The cases cover exactly the app codes 10 to 23 that getWeatherCode can produce. Its
        // unmatched result, 100, takes the default branch. Passing an unconverted provider code
        // such as "305" also yields weather12, because 305 has no case.
        switch (weatherNumber) {

            // Each case maps app code n to mipmap weathern. An app code added to getWeatherCode's
            // table needs a matching case here, or it shows weather12.
            case 10:
                fateIcon = R.mipmap.weather10;
                break;
            case 11:
                fateIcon = R.mipmap.weather11;
                break;
            case 12:
                // Case 12 repeats the initial value, so 12 and every unmatched input share one
                // icon.
                fateIcon = R.mipmap.weather12;
                break;

            case 13:
                fateIcon = R.mipmap.weather13;
                break;
            case 14:
                fateIcon = R.mipmap.weather14;
                break;

            case 15:
                fateIcon = R.mipmap.weather15;
                break;

            case 16:
                fateIcon = R.mipmap.weather16;
                break;
            case 17:
                fateIcon = R.mipmap.weather17;
                break;

            case 18:
                fateIcon = R.mipmap.weather18;
                break;
            case 19:
                fateIcon = R.mipmap.weather19;
                break;
            case 20:
                fateIcon = R.mipmap.weather20;
                break;

            case 21:
                fateIcon = R.mipmap.weather21;
                break;
            case 22:
                fateIcon = R.mipmap.weather22;
                break;
            case 23:
                fateIcon = R.mipmap.weather23;
                break;
            default:
                break;
        }
        // The result is a mipmap resource id, not a loaded image. The caller still has to resolve
        // it against the app's resources.
        return fateIcon;
    }


    //将和风天气代码转换为应用天气代码（10~23），未匹配时返回 100
    public static int getWeatherCode(int hefengWeatherCode) {
        // 天气代码转换，每行第一个数为应用天气代码
        int[][] codes = new int[][]{
                {10, 100, 900, 150, 800, 801, 802, 803, 804, 805, 806, 807},
                {11, 101, 102, 103, 151, 152, 153},
                {12, 104, 200, 201, 202, 203, 204, 901, 154},
                {13, 300, 301, 350, 351},
                {14, 302, 303, 304},
                {15, 305, 309, 399, 313},
                {16, 306, 314, 315},
                {17, 307, 308, 310, 311, 312, 316, 317, 318},
                {18, 404, 405, 406},
                {19, 400, 407, 499},
                {20, 401, 408},
                {21, 402, 403, 409, 410},
                {22, 500, 501, 502, 503, 504, 507, 508, 509, 510, 511, 512, 513,
                        514, 515},
                {23, 205, 206, 207, 208, 209, 210, 211, 212, 213}};


        // 100 is the result for any provider code missing from the table. It lies outside 10–23,
        // so getWeatherImgSrc shows its fallback icon and the device conversion returns 0 for it.
        int co = 100;

        // i runs over the app codes 10 to 23 and codes[i - 10] picks the matching row, so the
        // table must have exactly 14 rows in this order. A row added without raising 23 is never
        // searched, and removing a row makes codes[i - 10] throw ArrayIndexOutOfBoundsException.
        for (int i = 10; i <= 23; i++) {
            int[] item = codes[i - 10];
            // j starts at 0, so the app code at the head of each row is matched as well. An input
            // of 15 therefore returns 15, which lets an already converted code pass through
            // unchanged.
            for (int j = 0; j < item.length; j++) {
                if (hefengWeatherCode == item[j]) {
                    co = item[0];
                    // break only leaves the inner loop, and the outer loop keeps scanning later
                    // rows, so if a code were listed in two rows the later row would win. Trace
                    // for 305: rows 10 to 14 miss, row 15 matches at j = 1, co becomes 15, rows 16
                    // to 23 miss, and 15 is returned.
                    break;
                }
            }
        }

        // Every lookup is logged at debug level, misses included, so the log shows each provider
        // code next to the app code or the 100 it produced.
        Log.d("zhou", "heWeatherCode = " + hefengWeatherCode + " AppWeatherCode=" + co);

        return co;
    }


    /**
     * 获取年份
     *
     * @return
     */
    public static List<String> getYearDatas() {

        List<String> yearDatas = new ArrayList<String>();
        // The inclusive bounds give 84 entries, first "1920" and last "2003". The range is fixed
        // in code and is not derived from the current date, so index k holds 1920 + k.
        for (int year = 1920; year <= 2003; year++) {
            // year + "" converts through string concatenation, producing plain decimal text with
            // no padding or digit grouping.
            yearDatas.add(year + "");
        }
        // A new ArrayList is built on each call, so a caller can sort or trim its copy without
        // affecting other callers.
        return yearDatas;
    }

    /**
     * 获取身高
     *
     * @return
     */
    public static List<String> getHeightDatas() {

        List<String> datas = new ArrayList<String>();
        // The inclusive bounds 60 to 250 give 191 entries, and index k holds 60 + k. For example,
        // index 110 is "170".
        for (int data = 60; data <= 250; data++) {
            datas.add(data + "");
        }
        return datas;
    }

    //获取体重
    public static List<String> getWeightDatas() {

        List<String> datas = new ArrayList<String>();
        // The inclusive bounds 20 to 250 give 231 entries, and index k holds 20 + k, so "60" sits
        // at index 40.
        for (int data = 20; data <= 250; data++) {
            datas.add(data + "");
        }
        return datas;
    }

    /**
     * Builds the goal choices as text, starting at 2000 and rising in steps of 1000, in a fresh
     * list on each call.
     */
    public static List<String> getTargetDatas() {

        List<String> targetDatas = new ArrayList<String>();
        int count = 2000;
        // i only counts iterations. Running 1 to 49 (50 is excluded) yields 49 values, from 2000
        // to 50000, because count gains 1000 after each add. Index k therefore holds 2000 +
        // 1000·k; for example, index 8 is "10000".
        for (int i = 1; i < 50; i++) {
            targetDatas.add(count + "");
            count += 1000;
        }
        return targetDatas;
    }

    /**
     * Returns one of five canned reply texts chosen by number, each looked up through WordUtil.
     */
    public static String getSmsContent(int type) {

        // Types other than 1 to 5, including 0 and negative numbers, return this empty string
        // rather than null, so the result can be used without a null check.
        String content = "";
        switch (type) {
            case 1:
                content = WordUtil.getString(R.string.call_you_later);
                break;
            case 2:
                content = WordUtil.getString(R.string.will_arrive_soon);
                break;
            case 3:
                content = WordUtil.getString(R.string.answer_the_phone);
                break;
            case 4:
                content = WordUtil.getString(R.string.call_me_later);
                break;
            case 5:
                content = WordUtil.getString(R.string.will_contact_you_later);
                break;
        }
        return content;
    }


    /**
     * A shared, publicly writable list that getAppSportTypeList rebuilds. Reading it before the
     * first call finds it empty, and any reference kept from an earlier call points to the same
     * object, which is refilled in place.
     */
    public static ArrayList<SportType> appSportList = new ArrayList<>();

    /**
     * Builds 15 entries in display order. The integer passed third to each SportType does not
     * follow list order (the list starts 4, 2, 3), so an entry's position does not equal that
     * value.
     */
    public static ArrayList<SportType> getAppSportTypeList() {

        // Clearing first is what keeps repeated calls from piling up duplicate entries in the
        // shared list.
        appSportList.clear();
        // Each entry takes two mipmap ids (a normal icon and its _black variant), an integer code,
        // a label from WordUtil and a colour int read from the application's Resources at call
        // time. App.getInstance() must therefore return a live application object before this
        // runs.
        appSportList.add(new SportType(R.mipmap.sporttype_walk, R.mipmap.sporttype_walk_black, 4, WordUtil.getString(R.string.sport_type_walking), App.getInstance().getResources().getColor(R.color.color_50E3C2)));//步行
        appSportList.add(new SportType(R.mipmap.sporttype_run, R.mipmap.sporttype_run_black, 2, WordUtil.getString(R.string.sport_type_run_outdoor), App.getInstance().getResources().getColor(R.color.color_F5A623)));//户外跑步
        appSportList.add(new SportType(R.mipmap.sporttype_ride, R.mipmap.sporttype_ride_black, 3, WordUtil.getString(R.string.sport_type_cycling_outdoor), App.getInstance().getResources().getColor(R.color.color_7ED321)));//户外骑行
        appSportList.add(new SportType(R.mipmap.sporttype_climbing, R.mipmap.sporttype_climbing_black, 6, WordUtil.getString(R.string.sport_mountain), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//爬山登高
        appSportList.add(new SportType(R.mipmap.sporttype_basketball, R.mipmap.sporttype_basketball_black, 7, WordUtil.getString(R.string.sport_basketball), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//篮球
        appSportList.add(new SportType(R.mipmap.sporttype_football, R.mipmap.sporttype_football_black, 8, WordUtil.getString(R.string.sport_type_football), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//足球
        appSportList.add(new SportType(R.mipmap.sporttype_yoga_new, R.mipmap.sporttype_yoga_new_black, 15, WordUtil.getString(R.string.sport_yoga), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//瑜伽健身
        appSportList.add(new SportType(R.mipmap.sporttype_skip, R.mipmap.sporttype_skip_black, 9, WordUtil.getString(R.string.sport_type_skip), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//跳绳运动
        appSportList.add(new SportType(R.mipmap.sporttype_badminton, R.mipmap.sporttype_badminton_black, 13, WordUtil.getString(R.string.sport_badminton), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//羽毛球
        // The treadmill entry carries code 1 but sits tenth, another case where position and code
        // differ.
        appSportList.add(new SportType(R.mipmap.sporttype_treadmill, R.mipmap.sporttype_treadmill_black, 1, WordUtil.getString(R.string.sport_type_treadmill), App.getInstance().getResources().getColor(R.color.color_4A90E2)));//跑步机
        appSportList.add(new SportType(R.mipmap.sporttype_freetraining, R.mipmap.sporttype_freetraining_black, 5, WordUtil.getString(R.string.sport_type_free_exercise), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//自由运动

        appSportList.add(new SportType(R.mipmap.sporttype_elliptical_machine, R.mipmap.sporttype_elliptical_machine_black, 16, WordUtil.getString(R.string.sport_elliptical_machine), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//椭圆机
        appSportList.add(new SportType(R.mipmap.sporttype_weightlifting, R.mipmap.sporttype_weightlifting_black, 10, WordUtil.getString(R.string.sport_weight_lifting), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//举重
        appSportList.add(new SportType(R.mipmap.sporttype_tenis, R.mipmap.sporttype_tenis_black, 14, WordUtil.getString(R.string.sport_tennis), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//网球
        appSportList.add(new SportType(R.mipmap.sporttype_pingpong, R.mipmap.sporttype_pingpong_black, 12, WordUtil.getString(R.string.sport_type_pingpong), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//乒乓球

        // Returns the static list itself, not a copy. Any change a caller makes stays in place
        // until the next call clears it.
        return appSportList;
    }


    /**
     * A shared list filled only by getDevSportList. It is empty until the first call, and each
     * later call refills it in place, so references taken earlier see the new contents.
     */
    public static List<SportType> devSportList = new ArrayList<>();

    /**
     * Each call clears devSportList and refills it with the whole device sport table.
     */
    public static List<SportType> getDevSportList() {

        // Without this clear, each call would append another 144 entries after the previous ones.
        devSportList.clear();

        // Codes run from 2 to 145 without gaps in insertion order, so the entry at position p has
        // code p + 2: position 0 is code 2 and position 143 is code 145. Inserting or removing a
        // row anywhere shifts every later position.
        devSportList.add(new SportType(R.mipmap.sporttype_ride, R.mipmap.sporttype_ride_black, 2, WordUtil.getString(R.string.sport_type_cycling_outdoor), App.getInstance().getResources().getColor(R.color.color_7ED321)));//户外骑行
        devSportList.add(new SportType(R.mipmap.sporttype_ride_indoor, R.mipmap.sporttype_ride_indoor_black, 3, WordUtil.getString(R.string.sport_type_cycling_indoor), App.getInstance().getResources().getColor(R.color.color_7ED321)));//室内骑行
        devSportList.add(new SportType(R.mipmap.sporttype_treadmill, R.mipmap.sporttype_treadmill_black, 4, WordUtil.getString(R.string.sport_running_machine), App.getInstance().getResources().getColor(R.color.color_F5A623)));//跑步机
        devSportList.add(new SportType(R.mipmap.sporttype_run, R.mipmap.sporttype_run_black, 5, WordUtil.getString(R.string.sport_type_run_outdoor), App.getInstance().getResources().getColor(R.color.color_F5A623)));//户外跑步
        devSportList.add(new SportType(R.mipmap.sporttype_swim, R.mipmap.sporttype_swim_black, 6, WordUtil.getString(R.string.sport_type_swimming), App.getInstance().getResources().getColor(R.color.color_50E3C2)));//游泳
        devSportList.add(new SportType(R.mipmap.sporttype_walk, R.mipmap.sporttype_walk_black, 7, WordUtil.getString(R.string.sport_type_walking), App.getInstance().getResources().getColor(R.color.color_4A90E2)));//步行（徒步）
        devSportList.add(new SportType(R.mipmap.sporttype_weightlifting, R.mipmap.sporttype_weightlifting_black, 8, WordUtil.getString(R.string.sport_weight_lifting), App.getInstance().getResources().getColor(R.color.color_3859FF)));//举重
        devSportList.add(new SportType(R.mipmap.sporttype_yoga, R.mipmap.sporttype_yoga_black, 9, WordUtil.getString(R.string.sport_yoga), App.getInstance().getResources().getColor(R.color.color_9C7BFF)));         //瑜伽健身
        devSportList.add(new SportType(R.mipmap.sporttype_badminton, R.mipmap.sporttype_badminton_black, 10, WordUtil.getString(R.string.sport_badminton), App.getInstance().getResources().getColor(R.color.color_F8E71C)));//羽毛球
        devSportList.add(new SportType(R.mipmap.sporttype_basketball, R.mipmap.sporttype_basketball_black, 11, WordUtil.getString(R.string.sport_basketball), App.getInstance().getResources().getColor(R.color.color_F8E71C)));//篮球
        devSportList.add(new SportType(R.mipmap.sporttype_skip, R.mipmap.sporttype_skip_black, 12, WordUtil.getString(R.string.sport_type_skip), App.getInstance().getResources().getColor(R.color.color_3859FF)));  //跳绳
        devSportList.add(new SportType(R.mipmap.sporttype_freetraining, R.mipmap.sporttype_freetraining_black, 13, WordUtil.getString(R.string.sport_type_free_exercise), App.getInstance().getResources().getColor(R.color.color_F8E71C)));//自由运动
        devSportList.add(new SportType(R.mipmap.sporttype_football, R.mipmap.sporttype_football_black, 14, WordUtil.getString(R.string.sport_type_football), App.getInstance().getResources().getColor(R.color.color_F8E71C)));//足球
        devSportList.add(new SportType(R.mipmap.sporttype_climbing, R.mipmap.sporttype_climbing_black, 15, WordUtil.getString(R.string.sport_mountain), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//爬山登高
        devSportList.add(new SportType(R.mipmap.sporttype_pingpong, R.mipmap.sporttype_pingpong_black, 16, WordUtil.getString(R.string.sport_type_pingpong), App.getInstance().getResources().getColor(R.color.color_F8E71C)));//乒乓球


        // From code 17 on, entries pass the same mipmap for both icon arguments and use the shared
        // bg_other_sport_type colour. The first fifteen entries instead pair a normal icon with
        // its _black variant and use a per-sport colour.
        devSportList.add(new SportType(R.mipmap.sporttype_bowling, R.mipmap.sporttype_bowling, 17, WordUtil.getString(R.string.MIX_SPORT_BOWLING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//保龄球
        devSportList.add(new SportType(R.mipmap.sporttype_openwater, R.mipmap.sporttype_openwater, 18, WordUtil.getString(R.string.MIX_SPORT_OPENWATER), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//公开水域
        devSportList.add(new SportType(R.mipmap.sporttype_dancing, R.mipmap.sporttype_dancing, 19, WordUtil.getString(R.string.MIX_SPORT_DANCING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//舞蹈
        devSportList.add(new SportType(R.mipmap.sporttype_dumbbells, R.mipmap.sporttype_dumbbells, 20, WordUtil.getString(R.string.MIX_SPORT_DUMBBELLS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//哑铃
        devSportList.add(new SportType(R.mipmap.sporttype_hulahoop, R.mipmap.sporttype_hulahoop, 21, WordUtil.getString(R.string.MIX_SPORT_HULOHOOP), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//呼啦圈
        devSportList.add(new SportType(R.mipmap.sporttype_tairsmovement, R.mipmap.sporttype_tairsmovement, 22, WordUtil.getString(R.string.MIX_SPORT_STAIRSMOVE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//楼梯运动
        devSportList.add(new SportType(R.mipmap.sporttype_stepper, R.mipmap.sporttype_stepper, 23, WordUtil.getString(R.string.MIX_SPORT_STEPPER), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//踏步
        devSportList.add(new SportType(R.mipmap.sporttype_triathlon, R.mipmap.sporttype_triathlon, 24, WordUtil.getString(R.string.MIX_SPORT_TRIATHLON), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//铁人三项
        devSportList.add(new SportType(R.mipmap.sporttype_situps, R.mipmap.sporttype_situps, 25, WordUtil.getString(R.string.MIX_SPORT_SITUPS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//仰卧起坐
        devSportList.add(new SportType(R.mipmap.sporttype_ski, R.mipmap.sporttype_ski, 26, WordUtil.getString(R.string.MIX_SPORT_SKI), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//滑雪
        devSportList.add(new SportType(R.mipmap.sporttype_billiards, R.mipmap.sporttype_billiards, 27, WordUtil.getString(R.string.MIX_SPORT_BILLIARDS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//台球

        // Code 28 is the one entry after code 16 that keeps the two-icon, own-colour pattern,
        // reusing the elliptical machine icons and colour from the app list.
        devSportList.add(new SportType(R.mipmap.sporttype_elliptical_machine, R.mipmap.sporttype_elliptical_machine_black, 28, WordUtil.getString(R.string.MIX_SPORT_ELLIPTICAL_MACHINE), App.getInstance().getResources().getColor(R.color.color_FF4D4F)));//椭圆机

        devSportList.add(new SportType(R.mipmap.sporttype_trailrunning, R.mipmap.sporttype_trailrunning, 29, WordUtil.getString(R.string.MIX_SPORT_TRAIL_RUNNING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//越野跑
        devSportList.add(new SportType(R.mipmap.sporttype_aerobics, R.mipmap.sporttype_aerobics, 30, WordUtil.getString(R.string.MIX_SPORT_AEROBICS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//有氧健身
        devSportList.add(new SportType(R.mipmap.sporttype_pilates, R.mipmap.sporttype_pilates, 31, WordUtil.getString(R.string.MIX_SPORT_PILATES), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//普拉提
        devSportList.add(new SportType(R.mipmap.sporttype_shuttlecock, R.mipmap.sporttype_shuttlecock, 32, WordUtil.getString(R.string.MIX_SPORT_SHUTTLECOCKKICKING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//毽球运动
        devSportList.add(new SportType(R.mipmap.sporttype_spin, R.mipmap.sporttype_spin, 33, WordUtil.getString(R.string.MIX_SPORT_SPIN), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//动感单车
        devSportList.add(new SportType(R.mipmap.sporttype_walkingmachine, R.mipmap.sporttype_walkingmachine, 34, WordUtil.getString(R.string.MIX_SPORT_WALKING_MACHINE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//健走机
        devSportList.add(new SportType(R.mipmap.sporttype_cricket, R.mipmap.sporttype_cricket, 35, WordUtil.getString(R.string.MIX_SPORT_CRICKET), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//板球
        devSportList.add(new SportType(R.mipmap.sporttype_volleyball, R.mipmap.sporttype_volleyball, 36, WordUtil.getString(R.string.MIX_SPORT_VOLLEYBALL), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//排球
        devSportList.add(new SportType(R.mipmap.sporttype_judo, R.mipmap.sporttype_judo, 37, WordUtil.getString(R.string.MIX_SPORT_JUDO), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//柔道
        devSportList.add(new SportType(R.mipmap.sporttype_karete, R.mipmap.sporttype_karete, 38, WordUtil.getString(R.string.MIX_SPORT_KARETE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//空手道
        devSportList.add(new SportType(R.mipmap.sporttype_taekwondo, R.mipmap.sporttype_taekwondo, 39, WordUtil.getString(R.string.MIX_SPORT_TAEKWONDO), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//跆拳道
        devSportList.add(new SportType(R.mipmap.sporttype_rockclimbing, R.mipmap.sporttype_rockclimbing, 40, WordUtil.getString(R.string.MIX_SPORT_ROCKCLIMBING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//攀岩
        devSportList.add(new SportType(R.mipmap.sporttype_hockey, R.mipmap.sporttype_hockey, 41, WordUtil.getString(R.string.MIX_SPORT_HOCKEY), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//曲棍球
        devSportList.add(new SportType(R.mipmap.sporttype_wresting, R.mipmap.sporttype_wresting, 42, WordUtil.getString(R.string.MIX_SPORT_WRESTING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//摔跤
        devSportList.add(new SportType(R.mipmap.sporttype_rowing, R.mipmap.sporttype_rowing, 43, WordUtil.getString(R.string.MIX_SPORT_ROWING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//划船
        devSportList.add(new SportType(R.mipmap.sporttype_mountain_biking, R.mipmap.sporttype_mountain_biking, 44, WordUtil.getString(R.string.MIX_SPORT_MOUNTAIN_BIKING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//山地自行车
        devSportList.add(new SportType(R.mipmap.sporttype_motocross, R.mipmap.sporttype_motocross, 45, WordUtil.getString(R.string.MIX_SPORT_MOTOCROSS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//越野摩托车
        devSportList.add(new SportType(R.mipmap.sporttype_rowing_machine, R.mipmap.sporttype_rowing_machine, 46, WordUtil.getString(R.string.MIX_SPORT_ROWING_MACHINE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//划船机
        devSportList.add(new SportType(R.mipmap.sporttype_ballet, R.mipmap.sporttype_ballet, 47, WordUtil.getString(R.string.MIX_SPORT_BALLET), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//芭蕾舞
        devSportList.add(new SportType(R.mipmap.sporttype_street_dance, R.mipmap.sporttype_street_dance, 48, WordUtil.getString(R.string.MIX_SPORT_STREET_DANCE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//街舞
        devSportList.add(new SportType(R.mipmap.sporttype_jazz, R.mipmap.sporttype_jazz, 49, WordUtil.getString(R.string.MIX_SPORT_JAZZ), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//爵士舞
        devSportList.add(new SportType(R.mipmap.sporttype_pole_dance, R.mipmap.sporttype_pole_dance, 50, WordUtil.getString(R.string.MIX_SPORT_POLE_DANCE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//钢管舞
        devSportList.add(new SportType(R.mipmap.sporttype_folk_dance, R.mipmap.sporttype_folk_dance, 51, WordUtil.getString(R.string.MIX_SPORT_FOLK_DANCE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//民俗舞
        devSportList.add(new SportType(R.mipmap.sporttype_break_dance, R.mipmap.sporttype_break_dance, 52, WordUtil.getString(R.string.MIX_SPORT_BREAK_DANCE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//霹雳舞
        devSportList.add(new SportType(R.mipmap.sporttype_martial_arts, R.mipmap.sporttype_martial_arts, 53, WordUtil.getString(R.string.MIX_SPORT_MARTIAL_ARTS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//武术
        devSportList.add(new SportType(R.mipmap.sporttype_tai_cai, R.mipmap.sporttype_tai_cai, 54, WordUtil.getString(R.string.MIX_SPORT_TAI_CAI), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//太极拳
        devSportList.add(new SportType(R.mipmap.sporttype_jujitsu, R.mipmap.sporttype_jujitsu, 55, WordUtil.getString(R.string.MIX_SPORT_JUJITSU), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//柔术
        devSportList.add(new SportType(R.mipmap.sporttype_kendo, R.mipmap.sporttype_kendo, 56, WordUtil.getString(R.string.MIX_SPORT_KENDO), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//剑道
        devSportList.add(new SportType(R.mipmap.sporttype_beach_football, R.mipmap.sporttype_beach_football, 57, WordUtil.getString(R.string.MIX_SPORT_BEACH_FOOTBALL), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//沙滩足球
        devSportList.add(new SportType(R.mipmap.sporttype_beach_volleyball, R.mipmap.sporttype_beach_volleyball, 58, WordUtil.getString(R.string.MIX_SPORT_BEACH_VOLLEYBALL), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//沙滩排球
        devSportList.add(new SportType(R.mipmap.sporttype_baseball, R.mipmap.sporttype_baseball, 59, WordUtil.getString(R.string.MIX_SPORT_BASEBALL), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//棒球
        devSportList.add(new SportType(R.mipmap.sporttype_softball, R.mipmap.sporttype_softball, 60, WordUtil.getString(R.string.MIX_SPORT_SOFTBALL), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//垒球
        devSportList.add(new SportType(R.mipmap.sporttype_water_polo, R.mipmap.sporttype_water_polo, 61, WordUtil.getString(R.string.MIX_SPORT_WATER_POLO), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//水球
        devSportList.add(new SportType(R.mipmap.sporttype_crosscountryskiing, R.mipmap.sporttype_crosscountryskiing, 62, WordUtil.getString(R.string.MIX_SPORT_CROSSCOUNTRYSKIING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//越野滑雪
        devSportList.add(new SportType(R.mipmap.sporttype_outdoor_skating, R.mipmap.sporttype_outdoor_skating, 63, WordUtil.getString(R.string.MIX_SPORT_OUTDOOR_SKATING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//户外滑冰
        devSportList.add(new SportType(R.mipmap.sporttype_sled, R.mipmap.sporttype_sled, 64, WordUtil.getString(R.string.MIX_SPORT_SLED), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//雪橇
        devSportList.add(new SportType(R.mipmap.sporttype_snowmobile, R.mipmap.sporttype_snowmobile, 65, WordUtil.getString(R.string.MIX_SPORT_SNOWMOBILE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//雪地摩托车
        devSportList.add(new SportType(R.mipmap.sporttype_frisbee, R.mipmap.sporttype_frisbee, 66, WordUtil.getString(R.string.MIX_SPORT_FRISBEE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//飞盘
        devSportList.add(new SportType(R.mipmap.sporttype_darts, R.mipmap.sporttype_darts, 67, WordUtil.getString(R.string.MIX_SPORT_DARTS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//飞镖
        devSportList.add(new SportType(R.mipmap.sporttype_kite_flying, R.mipmap.sporttype_kite_flying, 68, WordUtil.getString(R.string.MIX_SPORT_KITE_FLYING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//放风筝
        devSportList.add(new SportType(R.mipmap.sporttype_air_walker, R.mipmap.sporttype_air_walker, 69, WordUtil.getString(R.string.MIX_SPORT_AIR_WALKER), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//漫步机
        devSportList.add(new SportType(R.mipmap.sporttype_roller_skating, R.mipmap.sporttype_roller_skating, 70, WordUtil.getString(R.string.MIX_SPORT_ROLLER_SKATING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//轮滑
        devSportList.add(new SportType(R.mipmap.sporttype_archery, R.mipmap.sporttype_archery, 71, WordUtil.getString(R.string.MIX_SPORT_ARCHERY), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//射箭
        devSportList.add(new SportType(R.mipmap.sporttype_equestrian, R.mipmap.sporttype_equestrian, 72, WordUtil.getString(R.string.MIX_SPORT_EQUESTRIAN), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//马术
        devSportList.add(new SportType(R.mipmap.sporttype_drive, R.mipmap.sporttype_drive, 73, WordUtil.getString(R.string.MIX_SPORT_DRIVE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//开车
        devSportList.add(new SportType(R.mipmap.sporttype_climb_stairs, R.mipmap.sporttype_climb_stairs, 74, WordUtil.getString(R.string.MIX_SPORT_CLIMB_STAIRS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//爬楼梯
        devSportList.add(new SportType(R.mipmap.sporttype_squash, R.mipmap.sporttype_squash, 75, WordUtil.getString(R.string.MIX_SPORT_SQUASH), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//壁球
        devSportList.add(new SportType(R.mipmap.sporttype_culing, R.mipmap.sporttype_culing, 76, WordUtil.getString(R.string.MIX_SPORT_CULING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//冰壶
        devSportList.add(new SportType(R.mipmap.sporttype_line_skating, R.mipmap.sporttype_line_skating, 77, WordUtil.getString(R.string.MIX_SPORT_LINE_SKATING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//直排轮滑
        devSportList.add(new SportType(R.mipmap.sporttype_sailing, R.mipmap.sporttype_sailing, 78, WordUtil.getString(R.string.MIX_SPORT_SAILING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//帆船
        devSportList.add(new SportType(R.mipmap.sporttype_water_sports, R.mipmap.sporttype_water_sports, 79, WordUtil.getString(R.string.MIX_SPORT_WATER_SPORTS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//水上运动
        devSportList.add(new SportType(R.mipmap.sporttype_paddle_boarding, R.mipmap.sporttype_paddle_boarding, 80, WordUtil.getString(R.string.MIX_SPORT_PADDLE_BOARDING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//桨板
        devSportList.add(new SportType(R.mipmap.sporttype_water_skiing, R.mipmap.sporttype_water_skiing, 81, WordUtil.getString(R.string.MIX_SPORT_WATER_SKIING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//滑水
        devSportList.add(new SportType(R.mipmap.sporttype_kayaking, R.mipmap.sporttype_kayaking, 82, WordUtil.getString(R.string.MIX_SPORT_KAYAKING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//皮划艇
        devSportList.add(new SportType(R.mipmap.sporttype_rafting, R.mipmap.sporttype_rafting, 83, WordUtil.getString(R.string.MIX_SPORT_RAFTING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//漂流
        devSportList.add(new SportType(R.mipmap.sporttype_dragonboat, R.mipmap.sporttype_dragonboat, 84, WordUtil.getString(R.string.MIX_SPORT_DRAGON_BOAT), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//龙舟
        devSportList.add(new SportType(R.mipmap.sporttype_powerboating, R.mipmap.sporttype_powerboating, 85, WordUtil.getString(R.string.MIX_SPORT_POWERBOATING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//摩托艇
        devSportList.add(new SportType(R.mipmap.sporttype_finswimming, R.mipmap.sporttype_finswimming, 86, WordUtil.getString(R.string.MIX_SPORT_FINSWIMMING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//蹼泳
        devSportList.add(new SportType(R.mipmap.sporttype_artistic_swimming, R.mipmap.sporttype_artistic_swimming, 87, WordUtil.getString(R.string.MIX_SPORT_ARTISTIC_SWIMMING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//花样游泳
        devSportList.add(new SportType(R.mipmap.sporttype_kitesurfng, R.mipmap.sporttype_kitesurfng, 88, WordUtil.getString(R.string.MIX_SPORT_KITESURFNG), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//风筝冲浪
        devSportList.add(new SportType(R.mipmap.sporttype_open_swim, R.mipmap.sporttype_open_swim, 89, WordUtil.getString(R.string.MIX_SPORT_OPEN_SWIM), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//公开水域游泳
        devSportList.add(new SportType(R.mipmap.sporttype_skatrboarding, R.mipmap.sporttype_skatrboarding, 90, WordUtil.getString(R.string.MIX_SPORT_SKATRBOARDING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//滑板
        devSportList.add(new SportType(R.mipmap.sporttype_parkout, R.mipmap.sporttype_parkout, 91, WordUtil.getString(R.string.MIX_SPORT_PARKOUT), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//跑酷
        devSportList.add(new SportType(R.mipmap.sporttype_atv, R.mipmap.sporttype_atv, 92, WordUtil.getString(R.string.MIX_SPORT_ATV), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//全地形车
        devSportList.add(new SportType(R.mipmap.sporttype_paragliding, R.mipmap.sporttype_paragliding, 93, WordUtil.getString(R.string.MIX_SPORT_PARAGLIDING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//滑翔伞
        // Codes 94 and 95 reuse the outdoor run and walk icons of codes 5 and 7 with different
        // labels and the shared colour, so the icon alone does not identify an entry.
        devSportList.add(new SportType(R.mipmap.sporttype_run, R.mipmap.sporttype_run, 94, WordUtil.getString(R.string.MIX_SPORT_OUTDOOR_RUNNING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//室外跑步
        devSportList.add(new SportType(R.mipmap.sporttype_walk, R.mipmap.sporttype_walk, 95, WordUtil.getString(R.string.MIX_SPORT_ON_FOOT), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//徒步
        devSportList.add(new SportType(R.mipmap.sporttype_kabaddi, R.mipmap.sporttype_kabaddi, 96, WordUtil.getString(R.string.MIX_SPORT_KABADDI), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//卡巴迪
        devSportList.add(new SportType(R.mipmap.sporttype_core_training, R.mipmap.sporttype_core_training, 97, WordUtil.getString(R.string.MIX_SPORT_CORE_TRAINING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//核心训练
        devSportList.add(new SportType(R.mipmap.sporttype_flexibility, R.mipmap.sporttype_flexibility, 98, WordUtil.getString(R.string.MIX_SPORT_FLEXIBILITY), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//柔韧性
        devSportList.add(new SportType(R.mipmap.sporttype_gymnastics, R.mipmap.sporttype_gymnastics, 99, WordUtil.getString(R.string.MIX_SPORT_GYMNASTICS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//体操
        devSportList.add(new SportType(R.mipmap.sporttype_stretching, R.mipmap.sporttype_stretching, 100, WordUtil.getString(R.string.MIX_SPORT_STRETCHING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//伸展运动
        devSportList.add(new SportType(R.mipmap.sporttype_strength, R.mipmap.sporttype_strength, 101, WordUtil.getString(R.string.MIX_SPORT_STRENGTH), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//力量
        devSportList.add(new SportType(R.mipmap.sporttype_cross_training, R.mipmap.sporttype_cross_training, 102, WordUtil.getString(R.string.MIX_SPORT_CROSS_TRAINING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//交叉训练
        devSportList.add(new SportType(R.mipmap.sporttype_physical_training, R.mipmap.sporttype_physical_training, 103, WordUtil.getString(R.string.MIX_SPORT_PHYSICAL_TRAINING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//体能训练
        devSportList.add(new SportType(R.mipmap.sporttype_barbell, R.mipmap.sporttype_barbell, 104, WordUtil.getString(R.string.MIX_SPORT_BARBELL), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//杠铃
        devSportList.add(new SportType(R.mipmap.sporttype_deadlift, R.mipmap.sporttype_deadlift, 105, WordUtil.getString(R.string.MIX_SPORT_DEADLIFT), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//硬拉
        devSportList.add(new SportType(R.mipmap.sporttype_upper_body, R.mipmap.sporttype_upper_body, 106, WordUtil.getString(R.string.MIX_SPORT_UPPER_BODY), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//上半身
        devSportList.add(new SportType(R.mipmap.sporttype_functionall_training, R.mipmap.sporttype_functionall_training, 107, WordUtil.getString(R.string.MIX_SPORT_FUNCTIONALL_TRAINING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//功能性训练
        devSportList.add(new SportType(R.mipmap.sporttype_burpee, R.mipmap.sporttype_burpee, 108, WordUtil.getString(R.string.MIX_SPORT_BURPEE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//波比跳
        devSportList.add(new SportType(R.mipmap.sporttype_back_exercise, R.mipmap.sporttype_back_exercise, 109, WordUtil.getString(R.string.MIX_SPORT_BACK_EXERCISE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//背部运动
        devSportList.add(new SportType(R.mipmap.sporttype_lower_body, R.mipmap.sporttype_lower_body, 110, WordUtil.getString(R.string.MIX_SPORT_LOWER_BODY), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//下半身
        devSportList.add(new SportType(R.mipmap.sporttype_abs, R.mipmap.sporttype_abs, 111, WordUtil.getString(R.string.MIX_SPORT_ABS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//腹肌
        devSportList.add(new SportType(R.mipmap.sporttype_hiit, R.mipmap.sporttype_hiit, 112, WordUtil.getString(R.string.MIX_SPORT_HIIT), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//高强度间歇训练
        devSportList.add(new SportType(R.mipmap.sporttype_lndoor_walking, R.mipmap.sporttype_lndoor_walking, 113, WordUtil.getString(R.string.MIX_SPORT_LNDOOR_WALKING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//室内徒步
        devSportList.add(new SportType(R.mipmap.sporttype_square_dancing, R.mipmap.sporttype_square_dancing, 114, WordUtil.getString(R.string.MIX_SPORT_SQUARE_DANCING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//广场舞
        devSportList.add(new SportType(R.mipmap.sporttype_belly_dance, R.mipmap.sporttype_belly_dance, 115, WordUtil.getString(R.string.MIX_SPORT_BELLY_DANCE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//肚皮舞
        devSportList.add(new SportType(R.mipmap.sporttype_zumba, R.mipmap.sporttype_zumba, 116, WordUtil.getString(R.string.MIX_SPORT_ZUMBA), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//尊巴舞
        devSportList.add(new SportType(R.mipmap.sporttype_latin_dance, R.mipmap.sporttype_latin_dance, 117, WordUtil.getString(R.string.MIX_SPORT_LATIN_DANCE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//拉丁舞
        devSportList.add(new SportType(R.mipmap.sporttype_jazz_dance, R.mipmap.sporttype_jazz_dance, 118, WordUtil.getString(R.string.MIX_SPORT_JAZZ_DANCE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//爵士舞
        devSportList.add(new SportType(R.mipmap.sporttype_boxing, R.mipmap.sporttype_boxing, 119, WordUtil.getString(R.string.MIX_SPORT_BOXING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//拳击
        devSportList.add(new SportType(R.mipmap.sporttype_muay_thai, R.mipmap.sporttype_muay_thai, 120, WordUtil.getString(R.string.MIX_SPORT_MUAY_THAI), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//泰拳
        devSportList.add(new SportType(R.mipmap.sporttype_fenging, R.mipmap.sporttype_fenging, 121, WordUtil.getString(R.string.MIX_SPORT_FENCING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//击剑
        devSportList.add(new SportType(R.mipmap.sporttype_handball, R.mipmap.sporttype_handball, 122, WordUtil.getString(R.string.MIX_SPORT_HANDBALL), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//手球
        devSportList.add(new SportType(R.mipmap.sporttype_shuttlecock2, R.mipmap.sporttype_shuttlecock2, 123, WordUtil.getString(R.string.MIX_SPORT_SHUTTLECOCK), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//毽球
        devSportList.add(new SportType(R.mipmap.sporttype_speak_takraw, R.mipmap.sporttype_speak_takraw, 124, WordUtil.getString(R.string.MIX_SPORT_SPEAK_TAKRAW), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//藤球
        devSportList.add(new SportType(R.mipmap.sporttype_lce_skating, R.mipmap.sporttype_lce_skating, 125, WordUtil.getString(R.string.MIX_SPORT_LCE_SKATING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//滑冰
        devSportList.add(new SportType(R.mipmap.sporttype_lce_hockey, R.mipmap.sporttype_lce_hockey, 126, WordUtil.getString(R.string.MIX_SPORT_LCE_HOCKEY), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//冰球
        devSportList.add(new SportType(R.mipmap.sporttype_bobsleigh, R.mipmap.sporttype_bobsleigh, 127, WordUtil.getString(R.string.MIX_SPORT_BOBSLEIGH), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//雪车
        devSportList.add(new SportType(R.mipmap.sporttype_tug_of_war, R.mipmap.sporttype_tug_of_war, 128, WordUtil.getString(R.string.MIX_SPORT_TUG_OF_WAR), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//拔河
        devSportList.add(new SportType(R.mipmap.sporttype_hula_hoop, R.mipmap.sporttype_hula_hoop, 129, WordUtil.getString(R.string.MIX_SPORT_HULA_HOOP), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//呼啦圈
        devSportList.add(new SportType(R.mipmap.sporttype_house_riding, R.mipmap.sporttype_house_riding, 130, WordUtil.getString(R.string.MIX_SPORT_HOUSE_RIDING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//骑马
        devSportList.add(new SportType(R.mipmap.sporttype_fishing, R.mipmap.sporttype_fishing, 131, WordUtil.getString(R.string.MIX_SPORT_FISHING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//钓鱼
        devSportList.add(new SportType(R.mipmap.sporttype_athletics, R.mipmap.sporttype_athletics, 132, WordUtil.getString(R.string.MIX_SPORT_ATHLETICS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//田径
        devSportList.add(new SportType(R.mipmap.sporttype_auto_racing, R.mipmap.sporttype_auto_racing, 133, WordUtil.getString(R.string.MIX_SPORT_AUTO_RACING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//赛车
        devSportList.add(new SportType(R.mipmap.sporttype_goalball, R.mipmap.sporttype_goalball, 134, WordUtil.getString(R.string.MIX_SPORT_GOALBALL), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//盲人门球
        devSportList.add(new SportType(R.mipmap.sporttype_golf, R.mipmap.sporttype_golf, 135, WordUtil.getString(R.string.MIX_SPORT_GOLF), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//高尔夫
        devSportList.add(new SportType(R.mipmap.sporttype_hurdle, R.mipmap.sporttype_hurdle, 136, WordUtil.getString(R.string.MIX_SPORT_HURDLE), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//跨栏
        devSportList.add(new SportType(R.mipmap.sporttype_rugby, R.mipmap.sporttype_rugby, 137, WordUtil.getString(R.string.MIX_SPORT_RUGBY), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//橄榄球
        devSportList.add(new SportType(R.mipmap.sporttype_biathion_winter, R.mipmap.sporttype_biathion_winter, 138, WordUtil.getString(R.string.MIX_SPORT_BIATHION_WINTER), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//冬季两项
        devSportList.add(new SportType(R.mipmap.sporttype_booster, R.mipmap.sporttype_booster, 139, WordUtil.getString(R.string.MIX_SPORT_BOOSTER), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//助力车
        devSportList.add(new SportType(R.mipmap.sporttype_tennis, R.mipmap.sporttype_tennis, 140, WordUtil.getString(R.string.MIX_SPORT_TENNIS), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//网球
        devSportList.add(new SportType(R.mipmap.sporttype_marathon, R.mipmap.sporttype_marathon, 141, WordUtil.getString(R.string.MIX_SPORT_MARATHON), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//马拉松
        devSportList.add(new SportType(R.mipmap.sporttype_jumping_jack, R.mipmap.sporttype_jumping_jack, 142, WordUtil.getString(R.string.MIX_SPORT_JUMPING_JACK), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//开合跳
        // Code 143 reuses the mountain biking icon of code 44 with its own label string.
        devSportList.add(new SportType(R.mipmap.sporttype_mountain_biking, R.mipmap.sporttype_mountain_biking, 143, WordUtil.getString(R.string.MIX_SPORT_MOUNTAIN_BIKING_1), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//山地骑行
        devSportList.add(new SportType(R.mipmap.sporttype_long_jump, R.mipmap.sporttype_long_jump, 144, WordUtil.getString(R.string.MIX_SPORT_LONG_JUMP), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//跳远

        devSportList.add(new SportType(R.mipmap.sporttype_boating, R.mipmap.sporttype_boating, 145, WordUtil.getString(R.string.MIX_SPORT_BOATING), App.getInstance().getResources().getColor(R.color.bg_other_sport_type)));//泛舟

        // The returned list is the static field itself. A caller that sorts or filters it changes
        // what the next reader of devSportList sees, until the next call rebuilds it.
        return devSportList;
    }


    //已有定位权限时启动定位服务
    public static void startLocationService(Context cxt) {
        // A null context returns before the permission check, so nothing is thrown or logged.
        if (cxt == null)
            return;
        try {
            // Both coarse and fine location permission names go to one XXPermissions check. If
            // that check reports them missing, the method returns silently, and this method never
            // asks the user for them.
            if (!XXPermissions.isHasPermission(cxt, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"))
                return;
            // The Intent names GetLocationService explicitly, so only that component of this app
            // is targeted.
            Intent i = new Intent(cxt, GetLocationService.class);
            // startService can throw; for example, the platform raises IllegalStateException when
            // it refuses to start a service for an app in the background. The catch below turns
            // that into log output instead of a crash.
            cxt.startService(i);
        } catch (Exception e) {
            // Prints the stack trace and logs a fixed message through the SDK Logger. The caller
            // gets no return value or exception saying the service did not start.
            e.printStackTrace();
            Logger.i("定位出错");
        }
    }

    public static void stopLocationService(Context cxt) {
        // A null context is ignored, the same way startLocationService handles it.
        if (cxt == null)
            return;
        try {
            // Stopping needs no permission check. It targets the same explicit component, and any
            // exception is printed and dropped.
            Intent i = new Intent(cxt, GetLocationService.class);
            cxt.stopService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //读取保存的二维码列表
    public static List<K6_DATA_TYPE_QR_CODE_INFO> getQRCodeList() {
        // The preference key is the text QRCODEMANAGER followed by the customer id from
        // CEBlueSharedPreference. Each customer id therefore reads its own saved JSON, and
        // changing the id changes which list is read.
        try {
            // A missing key is read as the empty-string default and handed to JsonUtils unchanged,
            // together with the element class to build.
            return JsonUtils.jsonToBeanList(SPUtils.getString("QRCODEMANAGER" + CEBlueSharedPreference.getCustomerId(), ""), K6_DATA_TYPE_QR_CODE_INFO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading or parsing threw, so callers must handle null as well as
        // whatever JsonUtils returns for empty or malformed text.
        return null;
    }

    /**
     * Maps a key id from 1 to 15 to a localized label read through WordUtil.
     */
    public static String getQRCodeName(int keyId) {

        // Ids outside 1 to 15, including 0 and negative numbers, return this literal. It is not a
        // string resource, so it is not translated.
        String name = "unknown";
        switch (keyId) {
            case 1:
                name = WordUtil.getString(R.string.CE_Wechat);
                break;
            case 2:
                name = WordUtil.getString(R.string.CE_QQ);
                break;
            case 3:
                name = WordUtil.getString(R.string.CE_alipay);
                break;
            case 4:
                name = WordUtil.getString(R.string.CE_WhatsApp);
                break;
            case 5:
                name = WordUtil.getString(R.string.CE_Twitter);
                break;
            case 6:
                name = WordUtil.getString(R.string.CE_Linked_in);
                break;
            case 7:
                name = WordUtil.getString(R.string.CE_Instagram);
                break;
            case 8:

                name = WordUtil.getString(R.string.CE_Facebook);

                break;
            case 9:

                name = WordUtil.getString(R.string.CE_WeiBo);

                break;
            case 10:

                name = WordUtil.getString(R.string.CE_Line);

                break;
            case 11:

                name = WordUtil.getString(R.string.CE_Tim);

                break;
            case 12:

                name = WordUtil.getString(R.string.CE_SNAPCHAT);

                break;
            case 13:

                name = WordUtil.getString(R.string.CE_VIBER);

                break;
            case 14:

                name = WordUtil.getString(R.string.CE_PAYPAL);

                break;
            case 15:

                // Id 15 gives the generic "other" label, which is separate from the "unknown"
                // fallback used for ids with no case.
                name = WordUtil.getString(R.string.CE_Other);

                break;
            default:
                break;
        }
        return name;
    }


    /**
     * Decides from a device id whether a button should be shown. The result is true only when the
     * id equals an entry of Constant.DEVSID, ignoring letter case.
     */
    public static boolean isShowBtnByDevId(String devId) {

        // TextUtils.isEmpty is true for null as well as for "", so both return false before the
        // loop reads the array.
        if (TextUtils.isEmpty(devId))
            return false;

        for (String id : Constant.DEVSID) {
            // equalsIgnoreCase is called on the array entry with devId as the argument, so an id
            // "abc" matches an entry "ABC". The scan stops at the first match.
            if (id.equalsIgnoreCase(devId))
                return true;
        }
        // This is also the result when Constant.DEVSID has no entries.
        return false;
    }

    /**
     * The same check as isShowBtnByDevId, made against Constant.DEVSNAME using the device name.
     */
    public static boolean isShowBtnByDevName(String devName) {

        // Null or empty names return false without scanning the array.
        if (TextUtils.isEmpty(devName))
            return false;
        for (String id : Constant.DEVSNAME) {
            // The comparison ignores letter case but not surrounding spaces, so "Name " does not
            // match an entry "name".
            if (id.equalsIgnoreCase(devName))
                return true;
        }
        return false;
    }

}
