/*
 * Holds app-wide constants and shared mutable state: string keys, request codes, device filter
 * names and ids, file path builders, and the option lists used for watch face settings. Nested
 * static classes group the values. Most values are compile-time constants, but several fields are
 * non-final statics that any caller can reassign. The WATCHINFO lists are filled by a static
 * initializer the first time that class is used. The path helpers join FileUtil's SD path, or the
 * App instance's files directory, with fixed folder names.
 */
package cn.dradanor;

import cn.ralravik.App;
import cn.ralravik.util.FileUtil;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.entity.SwitchModeBean;
import cn.dradanor.entity.SwitchTimeBean;
import cn.dortafen.sport.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Constant {

    /**
     * Not final, so any code can change it at runtime; it starts at 1.
     */
    public static int LOGIN_TYPE = 1;

    /**
     * Built when Constant initializes, by reading the current FILTER_NAME fields. Those fields are
     * not final, so reassigning them later does not change this array. It is index-aligned with
     * DEVSID: entry 0 pairs sens4 with 230, and entry 1 pairs Army Force with 271.
     */
    public static final String[] DEVSNAME = {FILTER_NAME.SENS4_NAME, FILTER_NAME.ARMY_FORCE_NAME};
    /**
     * final only fixes the array reference, so elements can still be overwritten, and this array
     * and DEVSNAME must stay in the same order to keep names matched with ids.
     */
    public static final String[] DEVSID = {FILTER_ID.SENS4_ID, FILTER_ID.ARMY_FORCE_ID};

    public static final int MODE_TOURISTS_ID = -2;

    /**
     * These type codes are public static but not final, so they are shared mutable values rather
     * than compile-time constants.
     */
    public static final class PHOTOTYPE {

        public static int NOCHANGE_TYPE = 0;
        public static int SYSTEM_TYPE = 1;
        public static int CUSTOM_TYPE = 2;
    }

    public static final class MESSAGE_WHAT {

        public static int WEATHER = 1000;

    }

    /**
     * MALE is 1 and FEMALE is 0; as in PHOTOTYPE, these fields can be reassigned.
     */
    public static final class SEXTYPE {

        public static int MALE = 1;
        public static int FEMALE = 0;

    }

    public static final class ORDER {

        public static final String APPID = "177";

        public static final String COMMAND = "command";

        public static final int OPENCAMERA = 1;

    }

    public static final class BUNDLEKEY {

        public static final String FLAG = "FLAG";

        public static final String FACE_TYPE = "faceType";

        public static final String OPENCAMERA = "OPENCAMERA";

        public static final String CHOICEMOREDIAL = "CHOICEMOREDIAL";

        public static final String BEAN = "bean";

        public static final String UPDATEUI = "UPDATEUI";

        public static final String EMAIL = "EMAIL";

        public static final String QRINDEX = "QRINDEX";

        public static final String ISADDQR = "ISADDQR";

        public static final String TOURISTS_MODE = "TOURISTS_MODE";

    }

    public static final class FILTER_NAME {

        /**
         * Not final: DEVSNAME copies these values when Constant initializes, so later edits reach
         * only code that reads these fields directly.
         */
        public static String ARMY_FORCE_NAME = "Army Force";
        public static String SENS4_NAME = "sens4";

    }

    public static final class FILTER_ID {

        /**
         * Same as FILTER_NAME: DEVSID holds the values these fields had when Constant initialized.
         */
        public static String ARMY_FORCE_ID = "271";
        public static String SENS4_ID = "230";

    }

    public static final class PACKAGEINFO {

        public static final String KEYAPPNAME = "keyAppName";
        public static final String KEYAPPPACKAGENAME = "keyAppPackageName";
        public static final String KEYAPPICON = "keyAppIcon";
        public static final String KEYAPPISOPEN = "keyAppIsOpen";
    }

    public static final class SPKEY {

        public static final String USERNAME = "username";

        public static final String PASSWORD = "password";

        public static final String GOALSTEP = "goalStep";

        public static final String GOALDURATION = "goalDuration";

        public static final String GOALCALORIE = "goalCalorie";

        public static final String GOALDISTANCE = "goalDistance";

        public static final String GOALSLEEP = "goalSleep";

        public static final String FACEMOREINFO = "FACEMOREINFO";

        public static final String ALBUMDIALINFO = "ALBUMDIALINFO";

        public static final String WATCHFACEINFO = "WATCHFACEINFO";

        public static final String ADDRESS = "ADDRESS";

        public static final String TOKEN = "token";

        public static final String USERID = "userId";

        public static final String PHOTOLIST = "PHOTOLIST";

        public static final String PHOTOLIST_TEMP = "PHOTOLIST_TEMP";

        public static final String QRCODEMANAGER = "QRCODEMANAGER";

        public static final String LONGITUDE = "LONGITUDE";

        public static final String LATITUDE = "LATITUDE";

        public static final String SETMAXVOLUMENUM = "SETMAXVOLUMENUM";

        public static final String ONSCREENPATH = "ONSCREENPATH";

        public static final String OFFSCREENPATH = "OFFSCREENPATH";

        public static final String FIRSTENTER = "FIRSTENTER";

        public static final String LOCATIONPERMISSION = "LOCATIONPERMISSION";

        public static final String MODE_TOURISTS_BEAN = "MODE_TOURISTS_BEAN";

        public static final String SHOWPRIVACY = "SHOWPRIVACY";

        public static final String SOFTWAREVER = "SOFTWAREVER";

        public static final String OS = "os";

        public static final String APPID = "APPID";

    }

    public static final class MUSICPACKAGE {

        public static final String music_qq = "com.tencent.qqmusic";

        public static final String music_joox = "com.tencent.ibg.joox";
    }

    /**
     * Shared mutable state across the app; each of these strings starts empty until some caller
     * assigns it.
     */
    public static String customImg = "";

    public static String customUrl = "";

    public static String customId = "";

    public static String tempCustomImg = "";

    public static String NOTIFICATION = "Notification";

    public static final class FACETYPE {

        public static final int TYPE_CIRCULAR = 0;
        public static final int TYPE_SQUARE = 1;

    }

    public static final class FILEPATH {

        public static String ONSCREENFILENAME = "on_screen_pic.jpg";

        public static String OFFSCREENFILENAME = "off_screen_pic.jpg";

        public static String CUSTOMFILENAME = "custom_pic.jpg";

        public static String CUSTOM_DEFAULT_FILENAME = "custom_default.jpg";

        /**
         * Starts empty, and nothing in this class sets it.
         */
        public static String MORE_IMG_PATH = "";

        /**
         * Concatenates the SD root, a Custom_Face folder and corePath, ending with a separator so
         * callers can append a file name; for corePath "abc" the result is <sd>/Custom_Face/abc/.
         * A null corePath becomes the text "null" through string concatenation.
         */
        public static String getCustomPath(String corePath) {
            String customPath = FileUtil.getSDPath() + File.separator +
                    "Custom_Face" + File.separator + corePath + File.separator;
            return customPath;
        }

        /**
         * Reads the App singleton's internal files directory, so App.getInstance() must already
         * return a live instance. The result ends with a separator, for example
         * <files>/takePhoto/.
         */
        public static String getTakePhotoPath() {
            String takePhotoPath = App.getInstance().getFilesDir().getAbsolutePath()+ File.separator +
                    "takePhoto"+File.separator;
            return takePhotoPath;
        }

        /**
         * Builds <sd>/Watch_Face/corePath/pathName.bin with no trailing separator.
         * getMoreDialPngPath uses the same folder and name, so a dial's .bin and .png files sit
         * side by side.
         */
        public static String getMoreDialBinPath(String corePath, String pathName) {
            String moreDialBinPath = FileUtil.getSDPath() + File.separator + "Watch_Face"
                    + File.separator + corePath + File.separator + pathName + ".bin";
            return moreDialBinPath;
        }

        /**
         * Only the extension differs from getMoreDialBinPath; change both builders together if the
         * folder layout changes.
         */
        public static String getMoreDialPngPath(String corePath, String pathName) {
            String moreDialPngPath = FileUtil.getSDPath() + File.separator + "Watch_Face"
                    + File.separator + corePath + File.separator + pathName + ".png";
            return moreDialPngPath;
        }

    }

    /**
     * The codes are distinct within this class, so handlers can tell them apart; a new code needs
     * a value not already used here.
     */
    public static final class REQRESCODE {

        public static final int CLOSE = 0;

        public static final int TAKEPHOTO = 1;

        public static final int UPDATE_TIME = 111;

        public static final int UPDATE_IMG = 112;

        public static final int MODIFY_WATCH = 10013;

        public static final int PHONE = 10014;

        public static final int ADDNUMBER = 10015;

        public static final int UPDATEPHONE = 10016;

        public static final int REQUEST_IMAGE = 10017;

    }

    public static final class HARDWARE_INFO {

        //色彩模式
        public static final int LCD_RGB565 = 0;     //RGB565
        public static final int LCD_RGB888 = 1;     //RGB888

    }

    public static final class WATCHINFO {

        /**
         * Public mutable lists shared by every caller; adding or removing entries changes them
         * app-wide, and list order is the order in which options appear to readers.
         */
        public static List<ClockDialTextColorBean> TEXT_COLORS = new ArrayList<>();
        public static List<ClockDialOtherData> TIME_POSITIONS = new ArrayList<>();
        public static List<ClockDialOtherData> ABOVE_TIMES = new ArrayList<>();
        public static List<ClockDialOtherData> BELOW_TIMES = new ArrayList<>();
        public static List<ClockDialOtherData> FONT_SIZE = new ArrayList<>();
        public static List<SwitchModeBean> SWITCHMODE = new ArrayList<>();
        public static List<SwitchTimeBean> SWITCHTIME =new ArrayList<>();


        static {

            // Runs once, when WATCHINFO is first initialized. Mode codes 0 and 1 each pair with a
            // string resource.
            SWITCHMODE.add(new SwitchModeBean(0, R.string.click_switch));
            SWITCHMODE.add(new SwitchModeBean(1, R.string.automatic_carousel));

            // Five entries, with values 1 through 5 in ascending order.
            SWITCHTIME.add(new SwitchTimeBean(1));
            SWITCHTIME.add(new SwitchTimeBean(2));
            SWITCHTIME.add(new SwitchTimeBean(3));
            SWITCHTIME.add(new SwitchTimeBean(4));
            SWITCHTIME.add(new SwitchTimeBean(5));
            // 颜色数据
            TEXT_COLORS.add(new ClockDialTextColorBean(0xffffffff)); //white
            // Each value keeps ff in its top byte, the same as the white entry above.
            TEXT_COLORS.add(new ClockDialTextColorBean(0xff00000a));
            TEXT_COLORS.add(new ClockDialTextColorBean(0xfff2dd36));
            TEXT_COLORS.add(new ClockDialTextColorBean(0xffe02f17));
            TEXT_COLORS.add(new ClockDialTextColorBean(0xffe88c8b));
            TEXT_COLORS.add(new ClockDialTextColorBean(0xff639aa9));
            TEXT_COLORS.add(new ClockDialTextColorBean(0xff051bf4));
            TEXT_COLORS.add(new ClockDialTextColorBean(0xffabe8e6));
            TEXT_COLORS.add(new ClockDialTextColorBean(0xff87fa2a));

            // 时间位置
            TIME_POSITIONS.add(new ClockDialOtherData(0, R.string.watch_face_position_above));
            // Position codes 0 and 1 map to the above and below string resources.
            TIME_POSITIONS.add(new ClockDialOtherData(1, R.string.watch_face_position_below));

            // 其他
            ABOVE_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, "", 0));
            // After the none entry, the codes are 1, 2, 4 and 8, each a distinct single bit. The
            // third argument is a fixed string per entry, and the fourth is a mipmap resource, or
            // 0 where no icon is given.
            ABOVE_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1", 0));
            ABOVE_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m", R.mipmap.watch_sleep));
            ABOVE_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000", R.mipmap.watch_heartrate));
            ABOVE_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0", R.mipmap.watch_steps));

            // Same codes, resources and strings as ABOVE_TIMES, but the none and date entries use
            // the three-argument constructor instead of passing 0 as a fourth value.
            BELOW_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, ""));
            BELOW_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1"));
            BELOW_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m", R.mipmap.watch_sleep));
            BELOW_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000", R.mipmap.watch_heartrate));
            BELOW_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0", R.mipmap.watch_steps));

            // 字体大小
            FONT_SIZE.add(new ClockDialOtherData(0, R.string.font_small));
            // Values step by 10, from 0 for small to 20 for big.
            FONT_SIZE.add(new ClockDialOtherData(10, R.string.font_middle));
            FONT_SIZE.add(new ClockDialOtherData(20, R.string.font_big));
        }

    }

    public static final class BROADCASTACTION {

        /**
         * Non-final static String, so any code can reassign this action at runtime.
         */
        public static String RECEIVER_ACTION_FINDPSD = "cn.ralravik.activity.login.FindPSDActivity3";
    }

}
