/*
 * Holds the string keys and small integer codes that name each kind of exchange with a K6 device.
 * SEND_R groups keys for data and commands going out, plus a send-result code. RCVD groups keys
 * for data coming back, plus connection-state codes. Nothing here runs; the class only supplies
 * compile-time constants, so both sides of an exchange must use the same field for a key to match.
 * The string value, not the field name, is what gets compared, and several values differ from
 * their field names, so refer to the field rather than retyping its text.
 */
package ce.com.cenewbluesdk.entity.k6;

/**
 * K6 传输Action定义
 */

public class K6_Action {
    /**
     * 发送广播定义
     */
    public static class SEND_R {
        /**
         * Result codes for a send attempt: 0 for failure and 1 for success. They reuse the numbers
         * of RCVD's connection codes, so compare them only against SEND_R fields.
         */
        public static final int DATA_SEND_FAIL = 0;//失败
        public static final int DATA_SEND_SUCCESS = 1;//成功
        /**
         * The contact add and delete keys are separate values. The sync key two lines down uses a
         * SEND_K6_ prefix instead of SEND_DATA_TYPE_, so match on the constant, not on a guessed
         * prefix.
         */
        public static final String SEND_DATA_TYPE_CONTACT_ADD = "SEND_DATA_TYPE_CONTACT_ADD";//发送APP添加联系人
        public static final String SEND_DATA_TYPE_CONTACT_DELETE = "SEND_DATA_TYPE_CONTACT_DELETE";//发送APP删除联系人
        public static final String SEND_K6_DATA_TYPE_CONTACT_SYNC = "SEND_K6_DATA_TYPE_CONTACT_SYNC";
        public static final String SEND_DATA_TYPE_MUSIC_CONTROL = "SEND_DATA_TYPE_MUSIC_CONTROL";//音乐控制指令
        public static final String SEND_DATA_TYPE_HAND_RISE_SWITCH = "SEND_DATA_TYPE_HAND_RISE_SWITCH";//设置抬手亮屏
        /**
         * From here the value carries a _k6 suffix that the field name lacks; for example,
         * SEND_ALARM holds SEND_ALARM_k6. A string built from the field name would not match.
         */
        public static final String SEND_ALARM = "SEND_ALARM_k6";//闹钟发送
        public static final String SEND_USER_INFO = "SEND_USER_INFO_k6";//用户信息
        public static final String SEND_TIME = "SEND_TIME_k6";//校时
        public static final String SEND_REAL_TIME_WEATHER = "SEND_REAL_TIME_WEATHER_k6";//气温等天气发送
        public static final String SEND_SET_PHOTO_SWITCH = "SEND_SET_PHOTO_SWITCH_k6";//设置拍照开关
        public static final String SEND_MESSAGE_NOTICE = "SEND_MESSAGE_NOTICE_k6";//消息提醒
        public static final String SEND_DATA_TYPE_FIND_PHONE = "SEND_DATA_TYPE_FIND_PHONE";//手机找手表
        public static final String SEND_DEV_GOAL = "SEND_DEV_GOAL_k6";//目标
        public static final String SEND_DEV_UNITSET = "SEND_DEV_UNITSET_k6";//单位设置
        public static final String SEND_FORGET_DISTURB = "SEND_FORGET_DISTURB_k6";//防丢蓝牙开关
        public static final String SEND_SET_DATA_SWITCH = "SEND_SET_DATA_SWITCH_k6";//设置上传数据开关
        public static final String SEND_START_OTA = "SEND_START_OTA_k6";//开始OTA
        /**
         * This value has no _k6 suffix, so it is not SEND_START_OTA's value with a word appended.
         * The two keys share only the leading SEND_START_OTA text.
         */
        public static final String SEND_START_OTA_FORCE = "SEND_START_OTA_FORCE";//强制更新
        public static final String SEND_OTA_DATA = "SEND_OTA_DATA_k6";//OTA Data
        /**
         * This key is distinct from SEND_DATA_TYPE_MUSIC_CONTROL and REQUEST_SEND_MUSIC_CONTROL;
         * the three are separate values and are not interchangeable.
         */
        public static final String SEND_MUSIC_CONTROLL_SET = "SEND_MUSIC_CONTROLL_SET_k6";//音乐上一首、下一首
        public static final String SEND_PAIR_FINISH = "SEND_PAIR_FINISH_k6";//配对完成
        public static final String SEND_RESTART_SET = "SEND_RESTART_SET_k6";//重启手环
        public static final String SEND_MIX_INFO = "SEND_MIX_INFO_k6";//混合数据
        public static final String SEND_SITTING_REMIND = "SEND_SITTING_REMIND_k6";//久坐提醒
        /**
         * Two weather keys exist: SEND_REAL_TIME_WEATHER above and this struct form. They are
         * separate values, so sender and receiver must agree on which one they use.
         */
        public static final String SEND_WEATHER_STRUCT = "SEND_WEATHER_STRUCT_k6";//气温等天气发送new
        public static final String SEND_APP_SPORT_STRUCT = "SEND_APP_SPORT_STRUCT";//运动开关发送new
        /**
         * The real-time ECG, BP and O2 keys correspond by name to RCVD_DATA_TYPE_REAL_ECG, _BP and
         * _O2. Those RCVD values drop the K6_ part, so the outgoing and incoming texts are not
         * mirror images of each other.
         */
        public static final String SEND_K6_DATA_TYPE_REAL_ECG = "SEND_K6_DATA_TYPE_REAL_ECG";
        public static final String SEND_K6_DATA_TYPE_REAL_BP = "SEND_K6_DATA_TYPE_REAL_BP";
        public static final String SEND_K6_DATA_TYPE_REAL_O2 = "SEND_K6_DATA_TYPE_REAL_O2";
        public static final String SEND_K6_DATA_TYPE_REAL_HR_SWITCH = "SEND_K6_DATA_TYPE_REAL_HR_SWITCH";
        public static final String SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO = "SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO";//经期
        public static final String SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH = "SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH";//心率定期测量开启关闭
        /**
         * RCVD holds matching watch-face SYNC, INFO and START keys. The delete and clear keys
         * further down have no counterpart there.
         */
        public static final String SEND_K6_DATA_TYPE_WATCH_FACE_SYNC = "SEND_K6_DATA_TYPE_WATCH_FACE_SYNC";//K6表盘同步包
        public static final String SEND_DATA_TYPE_WATCH_FACE_INFO = "SEND_DATA_TYPE_WATCH_FACE_INFO";//表盘信息
        public static final String SEND_K6_DATA_TYPE_QR_CODE_INFO = "SEND_K6_DATA_TYPE_QR_CODE_INFO";//二维码同步包
        public static final String SEND_K6_DATA_TYPE_LANGUAGE_SETTING = "SEND_K6_DATA_TYPE_LANGUAGE_SETTING";//K6语言设置包
        /** 文件请求*/
        public static final String REQUEST_SEND_ASYN_INFO = "REQUEST_SEND_ASYN_INFO";//发送到请求获取下载的二维码和表盘状态
        /**
         * This value differs from SEND_DATA_TYPE_MUSIC_CONTROL, and its own note ties it to
         * starting a QR-code or watch-face download, so the two must not be swapped.
         */
        public static final String REQUEST_SEND_MUSIC_CONTROL = "REQUEST_SEND_MUSIC_CONTROL";//发送开始下载二维码或者表盘的指令
        public static final String SEND_TYPE_TARGET_ALARM = "SEND_TYPE_TARGET_ALARM";//通知
        /**
         * The incoming key with the matching name, RCVD_WATCH_FACE_AND_NOTIFICATION_SET, spells
         * its value in mixed case. Comparison of these strings is case-sensitive.
         */
        public static final String SEND_WATCH_FACE_AND_NOTIFICATION_SET = "SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6";//同步表盘
        /** 同步表盘或者二维码*/
        public static final String SEND_START_FILE_DOWNLOAD = "SEND_START_FILE_DOWNLOAD";//发送开始下载资源的广播
        public static final String SEND_K6_DATA_TYPE_WATCH_FACE_START = "SEND_K6_DATA_TYPE_WATCH_FACE_START";
        public static final String SEND_K6_DATA_TYPE_PHOTO_WATCHFACE_DEL = "SEND_K6_DATA_TYPE_PHOTO_WATCHFACE_DEL";//K6删除照片表盘
        public static final String SEND_K6_DATA_TYPE_POWER_LOGO_DEL = "SEND_K6_DATA_TYPE_POWER_LOGO_DEL";//K6删除开关机动画
        public static final String SEND_K6_DATA_TYPE_QR_CODE_DEL = "SEND_K6_DATA_TYPE_QR_CODE_DEL";//K6删除二维码
        public static final String SEND_K6_DATA_TYPE_QR_CODE_CLEAR = "SEND_K6_DATA_TYPE_QR_CODE_CLEAR";//K6清空二维码
        public static final String SEND_K6_DATA_TYPE_DRINK_ALARM = "SEND_K6_DATA_TYPE_DRINK_ALARM";//提醒喝水报警
        /**
         * This key corresponds by name to RCVD_DATA_TYPE_MOTION_GAME, whose value lacks the K6_
         * part.
         */
        public static final String SEND_K6_DATA_TYPE_MOTION_GAME = "SEND_K6_DATA_TYPE_MOTION_GAME";//小游戏模式切换




    }

    /**
     * 接收广播定义
     */
    public static class RCVD {
        /**
         * Connection-state codes are 0 for disconnected, 1 for connected and 2 for connecting.
         * They overlap SEND_R's 0 and 1, so a 1 means connected only when it is read as an RCVD
         * state.
         */
        public static final int BLUE_DISCONNECT = 0;//不连接
        public static final int BLUE_CONNECTED = 1;//连接
        public static final int BLUE_CONNECTING = 2;//连接中
        /**
         * Several values here are spelled differently from their field names. For example,
         * RCVD_DEVINFO holds RCVD_devInfo_k6 and RCVD_BATTERY holds RCVD_battery_k6. String
         * equality is case-sensitive, so only the constant itself will match.
         */
        public static final String RCVD_DEVINFO = "RCVD_devInfo_k6";//手环基本信息
        public static final String RCVD_MUSIC_CONTROL = "RCVD_MUSIC_CONTROL_k6";//接收音乐控制
        public static final String RCVD_TAKE_PHOTOS = "RCVD_TAKE_PHOTOS_k6";//接收拍照
        public static final String RCVD_BATTERY = "RCVD_battery_k6";//接收到电量信息
        public static final String RCVD_NO_DISTURB = "RCVD_NO_DISTURB_k6";//接收到勿扰模式
        /**
         * The value uses dealPhoneControl, and RCVD_PAIR_FINISH below uses dealPairFinish; neither
         * matches its field name.
         */
        public static final String RCVD_PHONE_CONTROL = "RCVD_dealPhoneControl_k6";
        public static final String RCVD_SMS_REPLY = "RCVD_SMS_REPLY";//K6短信回复
        public static final String RCVD_ALIPAY_RAW_DATA = "RCVD_ALIPAY_RAW_DATA";//接收到支付宝付款码数据
        public static final String RCVD_OTA_INFO = "RCVD_OTA_INFO_k6";//OTA基本信息
        public static final String RCVD_OTA_PROGRESS = "RCVD_OTA_PROGRESS_k6";//OTA 进度
        public static final String RCVD_BLE_FILE_DOWNLOAD_PROGRESS = "RCVD_BLE_FILE_DOWNLOAD_PROGRESS";//通讯BLE和语音OTA DFU升级进度通知App
        public static final String RCVD_SEND_MUSIC_CONTROL = "RCVD_SEND_MUSIC_CONTROL";//音乐发送通知
        public static final String RCVD_BLUE_CONNECT_STATE_CHANGE = "RCVD_BLUE_CONNECT_STATE_CHANGE";//蓝牙连接状态改变通知
        public static final String RCVD_ALLOW_WATCH = "RCVD_ALLOW_WATCH"; //是否允许dfu反控
        public static final String RCVD_FIND_PHONE = "RCVD_FIND_PHONE_k6";//查找手机
        public static final String RCVD_ALARM = "RCVD_ALARM_k6";//闹钟数据
        public static final String RCVD_MIX_SPORT_DATA = "RCVD_MIX_SPORT_DATA_k6";//混合运动数据
        public static final String RCVD_SPORT_DATA = "RCVD_SPORT_DATA_k6";//运动数据
        public static final String RCVD_SLEEP_DATA = "RCVD_SLEEP_DATA_k6";//睡眠
        public static final String RCVD_DEV_UNITSET = "RCVD_DEV_UNITSET_k6";//单位设置
        public static final String RCVD_PAIR_FINISH = "RCVD_dealPairFinish_k6";//配对完成锁定
        public static final String RCVD_WATCH_FACE_AND_NOTIFICATION_SET = "RCVD_Watch_Face_And_Notification_Set_k6";//APP选择的表盘，通知等信息
        public static final String RCVD_SPORT_HEART = "RCVD_Sport_Heart_k6";//运动心率数据
        public static final String RCVD_DAILY_HEART = "RCVD_Daily_Heart_k6";//一天的心率数据
        /**
         * This is distinct from RCVD_SPORT_HEART. Its value has no _k6 suffix and is not that
         * value with a word appended.
         */
        public static final String RCVD_SPORT_HEART_FOR_SHOW = "RCVD_SPORT_HEART_FOR_SHOW";//实时心率
        public static final String RCVD_SITTING_REMIND = "RCVD_SITTING_REMIND_k6";//久坐提醒
        public static final String RCVD_APP_SPORT = "RCVD_APP_SPORT";//APP通知的运动状态
        public static final String RCVD_TYPE_TARGET_ALARM = "RCVD_TYPE_TARGET_ALARM";
        public static final String RCVD_DATA_TYPE_REAL_ECG = "RCVD_DATA_TYPE_REAL_ECG";
        public static final String RCVD_DATA_TYPE_REAL_BP = "RCVD_DATA_TYPE_REAL_BP";
        public static final String RCVD_DATA_TYPE_REAL_O2 = "RCVD_DATA_TYPE_REAL_O2";
        public static final String RCVD_DATA_TYPE_MOTION_GAME = "RCVD_DATA_TYPE_MOTION_GAME";
        public static final String RCVD_DATA_TYPE_REAL_PRESSURE = "RCVD_DATA_TYPE_REAL_PRESSURE";
        public static final String RCVD_K6_DATA_TYPE_WATCH_FACE_START = "RCVD_K6_DATA_TYPE_WATCH_FACE_START";
        public static final String RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO = "RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO";//经期
        public static final String RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH = "RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH";//抬手检测开启
        public static final String RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH = "RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH";//心率测量开启
        public static final String RCVD_K6_DATA_TYPE_DRINK_ALARM = "RCVD_K6_DATA_TYPE_DRINK_ALARM";//喝水提醒
        /**
         * From here the values drop the _k6 suffix that most earlier RCVD keys carry.
         */
        public static final String RCVD_DATA_TYPE_WATCH_FACE_SYNC = "RCVD_DATA_TYPE_WATCH_FACE_SYNC";
        public static final String RCVD_DATA_TYPE_WATCH_FACE_INFO = "RCVD_DATA_TYPE_WATCH_FACE_INFO";
        public static final String RCVD_DATA_TYPE_QR_CODE_INFO = "RCVD_DATA_TYPE_QR_CODE_INFO";
        public static final String RCVD_DATA_TYPE_DEV_SYNC = "RCVD_DATA_TYPE_DEV_SYNC";//手表回应手机同步数据
        public static final String RCVD_TIME_TYPE = "RCVD_TIME_TYPE";

        /**
         * In the same package, K6_DATA_TYPE_HARDWARE_INFO decodes a payload into width, height and
         * an RGB byte.
         */
        public static final String RCVD_DATA_TYPE_HARDWARE_INFO = "RCVD_DATA_TYPE_HARDWARE_INFO";
        public static final String RCVD_DATA_TYPE_HR_CONTROL = "RCVD_DATA_TYPE_HR_CONTROL";
        public static final String RCVD_CONTACT_SYNC_TYPE = "RCVD_CONTACT_SYNC_TYPE";
        public static final String RCVD_DATA_TYPE_FUNCTION_CONTROL = "RCVD_DATA_TYPE_FUNCTION_CONTROL";
        public static final String RCVD_DATA_TYPE_CONTACT_DELETE = "RCVD_DATA_TYPE_CONTACT_DELETE";//删除通讯录
        public static final String RCVD_DATA_TYPE_BTEDR_ADDR = "RCVD_DATA_TYPE_BTEDR_ADDR";//获取BTEDR地址

        /** 同步完成包*/
        public static final String DIAL_TRANSMISSION_COMPLETED = "DIAL_TRANSMISSION_COMPLETED";
        /**
         * The preceding key, DIAL_TRANSMISSION_COMPLETED, is the only one in the file without a
         * SEND_, RCVD_ or REQUEST_ prefix, so a check on those prefixes would miss it.
         */
        public static final String RCVD_DATA_TYPE_MOTION_DATA = "RCVD_DATA_TYPE_MOTION_DATA";
    }
}
