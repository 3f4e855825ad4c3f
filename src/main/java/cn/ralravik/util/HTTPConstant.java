/*
 * Builds the server request URLs, both as static strings and through small builder methods. BASE
 * is resolved once, when the class is first loaded, by Config.readConfig from a stored preference.
 * Every other address is derived from BASE, so switching that preference later does not change
 * these strings within the same process. The builder methods append query parameters as given,
 * without encoding, in the url?key=value&key=value shape that HttpUtils.getGsonFromUrl splits back
 * into form fields.
 */
package cn.ralravik.util;

public class HTTPConstant {
    public static final String URL = "http://api.example/";
    public static final String URL2 = "192.168.31.108";
    public static final String PORT = "80";
    public static final String PORT2 = "8080";//测试端口
    /**
     * Static fields initialise in textual order, so BASE must come before BASE_URL and everything
     * built on it. readConfig can read URL, URL2 and PORT2 even during initialisation because they
     * are compile-time constants. SharedPreferenceUtils must be ready before this class is first
     * touched.
     */
    public static final String BASE = new Config().readConfig();
    public static final String BASE_URL = BASE + "TalsaRoService/";

    public static final String APP_UPDATE = BASE_URL + "app/getAppInfo.do?";
    //验证码发送地址
    private static String SMSVERIFYBASE = BASE_URL + "user/getSmsCode.do?";
    public static final int TYPE_REG = 0;
    public static final int TYPE_FINDPWD = 1;
    //注册邮箱
    public static String USEREG = BASE_URL + "user/registEmail.do?";
    //设置用户信息
    public static String USEINFO = BASE_URL + "user/setUserInfo.do?";
    //登录地址
    public static String LOGIN = BASE_URL + "user/login.do?";
    //qq 登录
    public static String QQ_LOGIN = BASE_URL + "user/loginQQ.do?";
    //wx登录
    public static String WXLOGIN = BASE_URL + "user/loginWX.do?";

    public static String THREE_LOGIN = BASE_URL + "user/loginThird.do?";
    //发送邮件
    private static String SENDEMAILCODE = BASE_URL + "user/findPwdEmail.do?";

    private static String VERIFYCODE = BASE_URL + "user/verifyCode.do?";

    private static String RESETPWD = BASE_URL + "/user/resetPwd.do?";

    public static final String RECORDURL = BASE_URL + "record/";

    public static final String MEDAL_PIC_URL = BASE + "k6File/medal/2x/";

    public static final String URL_UPLOAD = RECORDURL + "uploadSportData.do";

    public static final String URL_DOWNLOAD = RECORDURL + "getSportData.do";

    public static final String APK_DOWN_URL = BASE + "k6File/appFile/android/1/cn.dortafen.sport.apk";



    public static String resetPWD(String email, String pwd, String vCode) {
        return RESETPWD + "email=" + email + "&password=" + pwd + "&code=" + vCode;
    }

    public static String sendEmailCode(String email) {
        // Adds the application name and a language code, derived from the system language, as
        // extra query parameters.
        return SENDEMAILCODE + "email=" + email + "&appName=" + SystemUtil.getApplicationName() + "&Language=" + SystemUtil.getLanCode(SystemUtil.getSystemLanguage());
    }

    public static String setAppUpgradeUrl(String version) {
        L.e("app升级信息请求地址:" + APP_UPDATE + "product=android&appVersion=" + version);
        return APP_UPDATE + "product=android&appVersion=" + version;
    }
    public static String verifyCode(String phone, String vcode) {
        return VERIFYCODE + "email=" + phone + "&code=" + vcode;
    }

    public static String setLoginUrl(String phone, String pwd) {
        return LOGIN + "email=" + phone + "&password=" + pwd;
    }

    public static String setLoginUrl(String openId, int type) {
        return THREE_LOGIN + "openid=" + openId + "&type=" + type;
    }

    public static String setRegUrl(String phone, String pwd) {
        return USEREG + "email=" + phone + "&password=" + pwd;
    }

    public static String setSMSVerifyUrl(String phone, int type) {
        return SMSVERIFYBASE + "phone=" + phone + "&smsType=" + type;
    }


    private static class Config {
        private String readConfig() {
            // Chooses between the two server bases using one stored flag. The false branch
            // assembles an http host:port base from URL2 and PORT2.
            if (SharedPreferenceUtils.getInstance().getIsUseCelink())
            {
                return URL;
            } else {
                return "http://" + URL2 + ":" + PORT2 + "/";
            }
        }

    }

    ;

}
