/*
 * Holds app-wide state and key strings in static fields, shared by any code that reads or writes
 * them, with no synchronisation. The mutable fields (bitmap, photo_activity_is_opened, LANGUAGE,
 * BPM_MAX, SEND_NUM) keep their values for the life of the process. The final strings are fixed
 * labels.
 */
package cn.ralravik.util;

import android.graphics.Bitmap;

public class Global {
    public static Bitmap bitmap;
    public static boolean photo_activity_is_opened = false;

    public static final String ALARM = "ALARM";

    public static final String USERINFO = "USERINFO";

    public static final String SAVE_WATCHFACEPREVIEWIMAGE = "SAVE_WATCHFACEPREVIEWIMAGE";
    public static final String SAVE_DATA_TYPE_FUNCTION_CONTROL = "SAVE_DATA_TYPE_FUNCTION_CONTROL";


    /**
     * Repeat modes are plain ints from 0 to 3 rather than an enum, so any stored or compared value
     * must stay within this range.
     */
    public static final int REPEAT_ONCE = 0;//重复模式
    public static final int REPEAT_WORK_DAY = 1;
    public static final int REPEAT_EVERYDAY = 2;
    public static final int REPEAT_CUSTOM = 3;

    public static final String HEART_LAST_FOR_SHOW = "HEART_LAST_FOR_SHOW";


    public static final String EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH = "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH";
    public static final String EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH = "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH";
    public static final String EQUIPMENT_TIMEDATE_TYPE = "EQUIPMENT_TIMEDATE_TYPE";
    /**
     * Unlike most keys here, the value differs from the field name. Renaming the field is
     * harmless, but changing the text changes the key itself.
     */
    public static final String EQUIPMENT_TIME_TYPE = "EQUIPMENT_TIME_TYPE2";

    public static final String SOFT_WARE_DEVINFO = "SOFT_WARE_DEVINFO";

    public static final String SOFT_WARE_VERSION = "SOFT_WARE_VERSION";
    public static final String SOFT_WARE_VERSION2 = "SOFT_WARE_VERSION2";
    public static final String EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO = "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO";


    public static final String EQUIPMENT_DRINKREMIND = "EQUIPMENT_DRINKREMIND";
    public static final String EQUIPMENT_MARKREMIND = "EQUIPMENT_MARKREMIND";
    public static final String SITTING_REMIND = "SITTING_REMIND";


    /**
     * As with EQUIPMENT_TIME_TYPE, the stored text is not the field name.
     */
    public static final String NO_DISTURB = "NO_DISTURB_YD";
    public static final String DEV_SETTING = "DEV_SETTING";


    public static final String UNIT_DISTANCE = "UNIT_DISTANCE";


    public static final String UNIT_TEMPE = "UNIT_TEMPE";


    public static final String UNIT_WEIGHT = "UNIT_WEIGHT";


    public static final String USERINFOBEAN = "USERINFOBEAN";
    public static String LANGUAGE = "";

    public static int BPM_MAX = 220;

    /**
     * Starts at -1 and can be changed by any code in the process.
     */
    public static int SEND_NUM = -1;

    public static final String NET_WATCH_FACE_INFO = "NET_WATCH_FACE_INFO";

    public static final String WATCH_FACE = "WATCH_FACE";
    public static final String WATCH_FACE_INFO = "WATCH_FACE_INFO";

}
