/*
 * Holds static network settings: a log tag, a timeout value, several base URLs, a domain, a debug
 * switch and the names of common request parameters.
 */
package cn.dradanor.network.config;

/**
 * className:HttpConfig
 * FunctionDescription:http相关配置
 */
public class HttpConfig {
    public static final String TAG = ("net");

    /**
     * This field is not final, so other code can change it at runtime; every later read of
     * HttpConfig.HTTP_TIME sees the new value.
     */
    public static int HTTP_TIME = 50000;

    public static final String RELEASE_URL = "https://xxx.xxx.xxx/";
    public static final String HTTP_URL = "http://api.example/";
    public static final String DEBUG_URL = "http://203.0.113.1/";
    public static final String LOCAL_URL = "http://192.168.1.3:9999/";
    public static final String DOMAIN = "xxx.xxx.xxx";

    /**
     * isDebug always returns false, so any branch that depends on it takes the non-debug path.
     */
    public static boolean isDebug() {
        return false;
    }

    /**
     * String keys for common request parameters, plus the fixed string ANDROID; code that uses
     * these constants shares one spelling of each key.
     */
    public static final class COMMONPARAMETER {
        public static final String param = "param";
        public static final String TIMESTAMP = "timestamp";
        public static final String NONCE = "nonce";
        public static final String SIGN = "sign";
        public static final String DEVICETYPE = "deviceType";
        public static final String DEVICEID = "deviceId";
        public static final String TOKEN = "token";
        public static final String ANDROID = "ANDROID";
        public static final String APPVERSION = "version";
        public static final String APPVERSIONNAME = "versionName";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String UID = "uid";
    }
}
