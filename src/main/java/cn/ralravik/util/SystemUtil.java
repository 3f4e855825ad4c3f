/*
 * Static Android helpers with no shared state. Deletion helpers walk directory trees depth-first,
 * removing children before their parent. Other helpers query system services (ActivityManager,
 * ConnectivityManager, AppOpsManager, PackageManager) and branch on Build.VERSION.SDK_INT where
 * the platform API differs. A language tag of the form language-country can be reduced to a short
 * code by substring matching. Several methods reach the PackageManager through App.getInstance()
 * instead of a passed Context, so that instance must be available before they are called.
 */
package cn.ralravik.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.provider.Settings;
import android.util.Log;

import cn.ralravik.App;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class SystemUtil {

    /**
     * Each cache directory itself is removed along with its contents. The result of deleteDir is
     * ignored, so a failure partway through leaves the rest of that tree in place. External cache
     * is touched only when the storage state is MEDIA_MOUNTED.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Recursion stops at the first child that fails, returning false and leaving later siblings
     * undeleted. A directory whose list() returns null also yields false without deleting
     * anything.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            for (int i = 0; i < children.length; i++) {
                // Children must be removed first because File.delete() fails on a non-empty
                // directory.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A null dir reaches this line and returns false. A plain file skips the loop and is deleted
        // directly.
        return dir != null && dir.delete();
    }

    /**
     * setPackage limits delivery to receivers inside this app's own package; the passed Intent
     * itself is modified.
     */
    public static void sendPrivateBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    public static void sendPrivateBroadcast(Context context, String aciton) {
        context.sendBroadcast(new Intent(aciton).setPackage(context.getPackageName()));
    }

    public static boolean api18() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean api21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isNetworkAvailable(Context context) {

        // getActiveNetworkInfo() returns null when there is no default network, which the null
        // check turns into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnected();

    }

    /**
     * Maps a tag such as "en-US" to a short code using case-sensitive substring tests in fixed
     * order; the first hit wins. Null input throws inside the try, is caught, and falls through to
     * "en".
     */
    public static String getLanCode(String languageCountryCode) {
        try {



            // Order matters: "zh-hant" is tested before "zh" and "fil" before "fi", so
            // "zh-hant-tw" gives "zh-hant" rather than "zh". The test is case-sensitive, so
            // "zh-Hant" only matches "zh". The country part is searched too; for example "es-US"
            // contains no earlier code and gives "es".
            if (languageCountryCode.contains("zh-hant")) {
                return "zh-hant";
            } else if (languageCountryCode.contains("zh")) {
                return "zh";
            } else if (languageCountryCode.contains("en")) {
                return "en";
            } else if (languageCountryCode.contains("de")) {
                return "de";
            } else if (languageCountryCode.contains("es")) {
                return "es";
            } else if (languageCountryCode.contains("fr")) {
                return "fr";
            } else if (languageCountryCode.contains("it")) {
                return "it";
            } else if (languageCountryCode.contains("ja")) {
                return "ja";
            } else if (languageCountryCode.contains("ko")) {
                return "ko";
            } else if (languageCountryCode.contains("ru")) {
                return "ru";
            } else if (languageCountryCode.contains("hi")) {
                return "hi";
            } else if (languageCountryCode.contains("th")) {
                return "th";
            } else if (languageCountryCode.contains("ar")) {
                return "ar";
            } else if (languageCountryCode.contains("pt")) {
                return "pt";
            } else if (languageCountryCode.contains("bn")) {
                return "bn";
            } else if (languageCountryCode.contains("ms")) {
                return "ms";
            } else if (languageCountryCode.contains("nl")) {
                return "nl";
            } else if (languageCountryCode.contains("el")) {
                return "el";
            } else if (languageCountryCode.contains("la")) {
                return "la";
            } else if (languageCountryCode.contains("sv")) {
                return "sv";
            } else if (languageCountryCode.contains("in")) { //in is Indonesian
                return "in";
            } else if (languageCountryCode.contains("pl")) {
                return "pl";
            } else if (languageCountryCode.contains("tr")) {
                return "tr";
            } else if (languageCountryCode.contains("cs")) {
                return "cs";
            } else if (languageCountryCode.contains("et")) {
                return "et";
            } else if (languageCountryCode.contains("vi")) {
                return "vi";
            } else if (languageCountryCode.contains("fil")) {
                return "fil";
            } else if (languageCountryCode.contains("fi")) {
                return "fi";
            } else if (languageCountryCode.contains("iw")) {//hebrew
                return "iw";
            } else if (languageCountryCode.contains("is")) {
                return "is";
            } else if (languageCountryCode.contains("nb")) {
                return "nb";
            } else if (languageCountryCode.contains("uk")) {
                return "uk";
            } else if (languageCountryCode.contains("da")) {
                return "da";
            } else {
                // Any tag matching none of the codes defaults to English.
                return "en";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "en";
    }

    /**
     * Returns "" when the package lookup throws NameNotFoundException; otherwise the label from
     * the manifest.
     */
    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = App.getInstance().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    App.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * 判断某个服务是否处于开启状态
     */
    private static boolean serviceIsStart(List<ActivityManager.RunningServiceInfo> lists, String className) {

        // Linear scan comparing only the class name of each running service, not its package or
        // uid.
        for (int i = 0; i < lists.size(); i++) {
            if (className.equals(lists.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查看某项服务是否开启
     */

    public static boolean isServiceRunning(String serviceName, Context context) {
        // Only services owned by this process's uid count, so a same-named class in another app is
        // ignored. Integer.MAX_VALUE leaves the returned list uncapped. The loop keeps scanning
        // after a match.
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        int myUid = android.os.Process.myUid();
        for (ActivityManager.RunningServiceInfo running : runningService) {
            if (running.uid == myUid) {
                if (running.service.getClassName().equals(serviceName)) {
                    isWork = true;
                }
            }
        }
        return isWork;
    }

    /**
     * On API 21 and above the full ABI list comes from Build.SUPPORTED_ABIS; older devices get a
     * fixed two-element array of the primary and secondary ABI fields.
     */
    public static String[] getSupportedAbis() {

            if (api21()) {
                return Build.SUPPORTED_ABIS;
            } else {
                return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
    }

    /**
     * 判断app是否安装
     */
    public static boolean isInstall(String packageString) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // maps to false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = App.getInstance().getPackageManager().getPackageInfo(packageString, 0);
            if (packageInfo != null) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Below API 23 there is no runtime overlay check here, so the method reports true.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        } else {
            return true;
        }
    }

    /**
     * Version ladder: below 19 returns true; 19 to 22 uses reflection; 23 to 25 uses
     * Settings.canDrawOverlays; 26 and above also consult the app-op mode. The outer catch returns
     * true, while the inner reflective branch returns false on its own errors.
     */
    public static boolean checkFloatPermission(Context context) {
        try {
            if (Build.VERSION.SDK_INT < 19) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    if (appOpsMgr == null) {
                        return false;
                    }
                    int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName());
                    // Granted if any of three hold: canDrawOverlays, or the op mode is
                    // MODE_ALLOWED or MODE_IGNORED.
                    return Settings.canDrawOverlays(context) || mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED;
                } else {
                    return Settings.canDrawOverlays(context);
                }
            } else {
                // API 19-22: call AppOpsManager.checkOp via reflection
                try {
                    // APP_OPS_SERVICE is a static field, so the argument passed to field.get is
                    // ignored. The value must be a String to be used as a service name.
                    Class<?> clazz = Class.forName("android.content.Context");
                    Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                    field.setAccessible(true);
                    Object object = field.get(clazz);
                    if (!(object instanceof String)) {
                        return false;
                    }
                    String str = (String) object;
                    object = clazz.getMethod("getSystemService", String.class).invoke(context, str);
                    if (object == null) {
                        return false;
                    }
                    clazz = Class.forName("android.app.AppOpsManager");
                    field = clazz.getDeclaredField("MODE_ALLOWED");
                    field.setAccessible(true);
                    Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
                    // checkOp is called reflectively with op 24 and the calling uid. Outside a
                    // binder call, Binder.getCallingUid() returns this process's own uid. Only a
                    // mode equal to the reflectively read MODE_ALLOWED counts as granted.
                    Integer result = (Integer) method.invoke(object, 24,
                            Binder.getCallingUid(), context.getPackageName());
                    int rst = result.intValue();
                    int target = field.getInt(clazz);
                    return rst == target;
                } catch (Exception e) {
                    return false;
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * bytes to int 大端对齐
     */
    public static int parseIntFromBytes(byte[] bytes, int startIndex) {
        // Big-endian read of four bytes, so bytes[startIndex] is most significant. Masking with
        // 0xff stops sign extension: a byte 0xFF contributes 255, not -1. For example
        // {0x00,0x00,0x01,0x02} at index 0 gives 258. startIndex+3 must be inside the array, or an
        // ArrayIndexOutOfBoundsException is thrown.
        return (bytes[startIndex + 0] & 0xff) << 24
                | (bytes[startIndex + 1] & 0xff) << 16
                | (bytes[startIndex + 2] & 0xff) << 8
                | (bytes[startIndex + 3] & 0xff) << 0;

    }

    /**
     * Relaunches this app's launcher activity with the "REBOOT" extra for that activity to read.
     * getLaunchIntentForPackage returns null when the package has no launcher activity, in which
     * case addFlags throws a NullPointerException.
     */
    public static void restartAPP(Context context) {
        // 创建启动Activity的Intent
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("REBOOT", "reboot");
        // 重启应用，得到重启标志
        context.startActivity(intent);
    }

    /**
     * Does nothing for a missing path. The results of delete() are ignored, so failures are
     * silent. A directory whose listFiles() returns null is treated like an empty one and deleted
     * directly.
     */
    public static void DeleteFile(File f) {
        if (!f.exists()) {
            //文件不存在，结束
            return;
        }

        if (f.isFile()) {
            //删除文件
            f.delete();
        } else if (f.isDirectory()) {
            File[] files = f.listFiles();

            if ((files==null)||(files.length == 0)) {
                //删除空文件夹
                f.delete();
                return;
            }

            //递归遍历文件夹
            for (File file : files) {
                // Contents are removed before the final delete so the now-empty directory can be
                // deleted.
                DeleteFile(file);
            }

            //删除文件夹
            f.delete();
        }
    }

    /**
     * Checks if the app is in foreground
     * 查看程序是不是在前台运行
     */
    public static boolean isAppOnForeground(Context context) {
        // Only a process named exactly like the package, that is the app's default process, at
        // IMPORTANCE_FOREGROUND counts. Other processes of the app are not considered. A null
        // process list gives false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前设备是否支持BLE
     */
    public static boolean hasBLE() {
        // Both the BLE system feature and API level 18 or above are required.
        boolean hasBLE = App.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        boolean sdkBLE = Build.VERSION.SDK_INT >= 18;
        return hasBLE && sdkBLE;
    }

    /**
     * 获取当前进程名
     */
    public static String getCurProcessName(Context context) {

        // Looks up this process's pid first among running app processes. If it is absent, it falls
        // back to running services, and returns "" when neither list contains the pid.
        ActivityManager activityManager =(ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        //获取正在运行的进程列表
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();

        int pid = android.os.Process.myPid();  //获取当前进程的 pid
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : processInfoList)
                if (appProcessInfo.pid == pid) {
                    return appProcessInfo.processName;  //如果匹配成功就返回进程名
                }
        }
        L.e("rd72", "am.getRunningAppProcesses()中不包含当前进程: " + pid);

        //未找到时，从正在运行的服务中查找当前进程
        List<ActivityManager.RunningServiceInfo> processInfoList2 = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (processInfoList2 != null) {
            for (ActivityManager.RunningServiceInfo appProcessInfo : processInfoList2)
                if (appProcessInfo.pid == pid) {
                    return appProcessInfo.process;  //如果匹配成功就返回进程名
                }
        }
        return "";
    }

    /**
     * Builds "language-country" from the first user locale on API 24 and above, or from the
     * default locale on older versions. For example, English in the US gives "en-US". An empty
     * country gives a trailing dash such as "en-", and an exception yields "".
     */
    public static String getSystemLanguage() {

        try {
            Locale l;
            if (Build.VERSION.SDK_INT >= 24) {
                l = LocaleList.getDefault().get(0);
            } else {
                l = Locale.getDefault();
            }
            String language = l.getLanguage() + "-"+l.getCountry();
            Log.i("systemutil", "language = " + language);
            return language;
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }
}
