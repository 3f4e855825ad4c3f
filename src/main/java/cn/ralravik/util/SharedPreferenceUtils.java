/*
 * Persists user profile, goals, unit and device settings, and app flags in Android
 * SharedPreferences through one lazily created singleton. The constructor opens three preference
 * files once: a global file holding most values, a per-user file for a few switches, and a unit
 * file whose keys are prefixed with the current user id. Bound device address, device name, user
 * id and battery are delegated to UriSharedPreferenceUtils, and getUserId moves an older int id
 * from the global file there. Static readObject and saveObject keep Java-serialized objects as
 * uppercase hex strings in a separate file, with StringToBytes and bytesToHexString as the codec.
 * The instance must only be created once App.getInstance() returns a usable context.
 */
package cn.ralravik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ce.com.cenewbluesdk.uitl.BleSystemUtils;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.utils.V2SystemUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Calendar;

/**
 * desc:本地数据存储 工具
 */

public class SharedPreferenceUtils {

    /**
     * Used only by the static object helpers and delete; the three instance files below are
     * separate files.
     */
    private static final String FILENAME = "local_data";
    /**
     * The constructor opens files named by the same literals, so these constants and the file
     * names must stay equal.
     */
    public static final String SYSTEM_GLOBAL_PARAM_SETTING = "SYSTEM_GLOBAL_PARAM_SETTING";
    public static final String CUR_USER_PARAM_SETTING = "CUR_USER_PARAM_SETTING";
    private static final String USER_UNIT_SETTING = "USER_UNIT_SETTING";
    /**
     * These stay null if the constructor's lookup threw, and then every instance accessor throws
     * NullPointerException.
     */
    private SharedPreferences globalSharedPref;
    private SharedPreferences curUserSharedPref;
    private SharedPreferences unitSharedPref;
    private static final String LAUCH_SHOW_VER = "LAUCH_SHOW_VERSION";

    /**
     * 十六进制字符串转字节数组，格式不对时返回 null
     */
    public static byte[] StringToBytes(String paramString) {
        // Uppercasing lets lowercase digits pass the A to F check, and trim removes surrounding
        // blanks before the length check. A null argument throws NullPointerException here.
        String str = paramString.toUpperCase().trim();
        // Each byte needs two digits, so odd lengths are rejected; an empty string yields a
        // zero-length array.
        if (str.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i++) {
            // Character codes 48 to 57 are '0' to '9' and 65 to 70 are 'A' to 'F'; subtracting 48
            // or 55 gives a digit value from 0 to 15, and any other character returns null.
            int j = str.charAt(i);
            if ((j >= 48) && (j <= 57)) {
                j -= 48;
            } else {
                if ((j >= 65) && (j <= 70)) {
                    j -= 55;
                } else {
                    return null;
                }
            }
            // The first digit of the pair is the high nibble.
            int k = j * 16;
            // Advancing i here, plus the loop's own increment, steps two characters per byte; i is
            // now odd, so i / 2 is the index of the pair.
            i++;
            j = str.charAt(i);
            if ((j >= 48) && (j <= 57)) {
                j -= 48;
            } else {
                if ((j >= 65) && (j <= 70)) {
                    j -= 55;
                } else {
                    return null;
                }
            }
            // Worked example for "A3": 'A' is 65, minus 55 gives 10, so k is 160; '3' is 51, minus
            // 48 gives 3; the sum 163 is cast to the byte -93.
            j = k + j;
            bytes[(i / 2)] = (byte) j;
        }
        return bytes;
    }

    public static String bytesToHexString(byte[] paramArrayOfByte) {
        // Null maps to null and an empty array to an empty string, which readObject treats as no
        // value.
        if (paramArrayOfByte == null) {
            return null;
        }
        if (paramArrayOfByte.length == 0) {
            return "";
        }
        StringBuffer buff = new StringBuffer(paramArrayOfByte.length);
        for (int i = 0; i < paramArrayOfByte.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so -93 becomes 163 and prints
            // as "a3" before uppercasing.
            String temp = Integer.toHexString(paramArrayOfByte[i] & 0xFF);
            // Pads one-digit values, so 5 prints as "05"; every byte thus takes exactly two
            // characters, which StringToBytes requires.
            if (temp.length() < 2) {
                buff.append(0);
            }
            buff.append(temp.toUpperCase());
        }
        return buff.toString();
    }

    private static SharedPreferenceUtils instance = null;

    /**
     * Synchronized so concurrent first calls create just one instance.
     */
    public static synchronized SharedPreferenceUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtils();
        }
        return instance;
    }

    /**
     * Opens the three files in private mode; any Exception or Error is only printed, leaving the
     * affected fields null.
     */
    private SharedPreferenceUtils() {
        try {
            globalSharedPref = App.getInstance().getSharedPreferences("SYSTEM_GLOBAL_PARAM_SETTING", Context.MODE_PRIVATE);
            curUserSharedPref = App.getInstance().getSharedPreferences("CUR_USER_PARAM_SETTING", Context.MODE_PRIVATE);
            unitSharedPref = App.getInstance().getSharedPreferences("USER_UNIT_SETTING", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the object stored by saveObject under key, or null. The stored hex text is decoded
     * with StringToBytes and deserialized; the caller must cast to the type it saved.
     */
    public static Object readObject(String key) {
        try {
            SharedPreferences preferences = App.getInstance().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            // An absent key skips straight to the reset at the end of the method.
            if (preferences.contains(key)) {
                String tempString = preferences.getString(key, "");
                // An empty stored string returns null without rewriting the key.
                if (TextUtils.isEmpty(tempString)) {
                    return null;
                }
                // Malformed hex makes StringToBytes return null, so the stream constructor throws
                // NullPointerException, which the generic catch below handles.
                byte[] stringToBytes = StringToBytes(tempString);
                ByteArrayInputStream bis = new ByteArrayInputStream(stringToBytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                return ois.readObject();
            }
        } catch (StreamCorruptedException e2) {
            e2.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the key is absent or any decode step failed. The key is overwritten with a
        // serialized null, so later reads deserialize null instead of failing again.
        saveObject(key, null);
        return null;
    }

    /**
     * Serializes object with standard Java serialization and stores it as hex. A null object is
     * also serialized, leaving a non-empty value. A non-serializable object raises an IOException,
     * which is logged, and nothing is written.
     */
    public static void saveObject(String key, Object object) {
        try {
            SharedPreferences.Editor sp = App.getInstance().getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            String oString = bytesToHexString(bos.toByteArray());
            sp.putString(key, oString);
            // commit writes synchronously, so a readObject right after sees the new value.
            sp.commit();
        } catch (IOException e) {
            e.printStackTrace();
            L.e("", "保存obj失败");
        }
    }

    /**
     * Blanks the "blueAddress" key in the global file; getBlueAddress reads from
     * UriSharedPreferenceUtils, not from this key.
     */
    public void clearOldBlueAddress() {
        try {
            globalSharedPref.edit().putString("blueAddress", "").apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取当前绑定的设备的蓝牙地址
     */
    public String getBlueAddress() {
        return UriSharedPreferenceUtils.getKEY_DEVINFO();
    }

    public void setBlueAddress(String blueAddress) {
        try {
            UriSharedPreferenceUtils.setKEY_DEVINFO(blueAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBlueDeviceName() {
        return globalSharedPref.getString("deviceName", "");
    }

    public void setBlueDeviceName(String deviceName) {
        // Written to both the global file and UriSharedPreferenceUtils; getBlueDeviceName reads
        // only the global copy.
        globalSharedPref.edit().putString("deviceName", deviceName).apply();
        UriSharedPreferenceUtils.setKEY_DEVNAME(deviceName);
    }

    public String getNickName() {
        return globalSharedPref.getString("nickName", "");
    }

    public void setNickName(String nickName) {
        globalSharedPref.edit().putString("nickName", nickName).apply();
        L.e("写入用户昵称-->" + nickName);
    }

    public int getUserType() {
        return globalSharedPref.getInt("userType", 0);
    }

    public void setUserType(int userType) {
        globalSharedPref.edit().putInt("userType", userType).apply();
        L.e("写入用户类型-->" + userType);
    }

    public void setThirdType(int thirdType) {
        globalSharedPref.edit().putInt("thirdtype", thirdType).apply();
        L.e("写入用户thirdtype-->" + thirdType);
    }

    public String getThirdType() {
        if (!globalSharedPref.contains("thirdtype")) {
            return "";
        }
        return String.valueOf(globalSharedPref.getInt("thirdtype", 0));
    }

    public void setThirdId(String thirdid) {
        globalSharedPref.edit().putString("thirdid", thirdid).apply();
        L.e("写入用户thirdid-->" + thirdid);
    }

    public String getThirdId() {
        return globalSharedPref.getString("thirdid", "");
    }

    public void setQqId(String qqId) {
        globalSharedPref.edit().putString("qqId", qqId).apply();
        L.e("写入QQID-->" + qqId);
    }

    public String getQqId() {
        return globalSharedPref.getString("qqId", "");
    }

    public void setWeiboId(String weiboId) {
        globalSharedPref.edit().putString("weiboId", weiboId).apply();
        L.e("写入用户WEIBOID-->" + weiboId);
    }

    public String getWeiboId() {
        return globalSharedPref.getString("weiboId", "");
    }

    public void setWeixinId(String weixinId) {
        globalSharedPref.edit().putString("weixinId", weixinId).apply();
    }

    public String getWeixinId() {
        return globalSharedPref.getString("weixinId", "");
    }

    public String getUserName() {
        return globalSharedPref.getString("userName", "");
    }

    public void setUserName(String userName) {
        globalSharedPref.edit().putString("userName", userName).apply();
        L.e("写入用户UserName-->" + userName);
    }

    public int getUserAge() {
        // Defaults to 20 when no age was saved.
        return globalSharedPref.getInt("userAge", 20);
    }

    public void setUserAge(int userAge) {
        globalSharedPref.edit().putInt("userAge", userAge).apply();
        L.e("写入用户UserAge-->" + userAge);
    }

    public int getModifyFlag() {
        return globalSharedPref.getInt("modifyFlag", 0);
    }

    public void setModifyFlag(int modifyFlag) {
        globalSharedPref.edit().putInt("modifyFlag", modifyFlag).apply();
        L.e("写入用户MODIFYFLAG-->" + modifyFlag);
    }

    /**
     * 获取用户头像URL：
     */
    public String getHeadIcon() {
        return globalSharedPref.getString("headIcon", "");
    }

    public void setHeadIcon(String headIconUrl) {
        globalSharedPref.edit().putString("headIcon", headIconUrl).apply();
        L.e("写入用户头像URL-->" + headIconUrl);
    }


    /**
     * 用户性别
     */
    public int getSex() {
        // Defaults to 1 when no value was saved.
        return globalSharedPref.getInt("sex", 1);
    }

    public void setSex(int sex) {
        globalSharedPref.edit().putInt("sex", sex).apply();
        L.e("写入性别-->" + sex);
    }

    /**
     * 出生年
     */
    public int getBirthYear() {
        return globalSharedPref.getInt("birthYear", 0);
    }

    public void setBirthYear(int birthYear) {
        globalSharedPref.edit().putInt("birthYear", birthYear).apply();
        L.e("写入出生年-->" + birthYear);
    }

    public String getEmail() {
        return globalSharedPref.getString("email", "");
    }

    public void setEmail(String email) {
        globalSharedPref.edit().putString("email", email).apply();
        L.e("写入email-->" + email);
    }

    public String getPhone() {
        return globalSharedPref.getString("phone", "");
    }

    public void setPhone(String phone) {
        globalSharedPref.edit().putString("phone", phone).apply();
        L.e("写入电话-->" + phone);
    }

    /**
     * The parameter carries the token despite its name; the log line leaves the value out.
     */
    public void setToken(String depId) {
        globalSharedPref.edit().putString("token", depId).apply();
        L.e("写入用户token");
    }

    /**
     * 用户会话token
     */
    public String getToken() {
        return globalSharedPref.getString("token", "");
    }

    /**
     * 用户ID
     */
    public int getUserId() {
        // The id is kept as text in UriSharedPreferenceUtils. When that text is empty, the older
        // int under "userId" in the global file is used; if found, for example 42, it is copied
        // over through setUserId so later calls take the first path, and 42 is returned. The
        // result is -1 when neither store holds an id or the text is not a number; unLogin stores
        // "-1", which also parses to -1.
        String mySpId = UriSharedPreferenceUtils.getKEY_USERID();
        if (TextUtils.isEmpty(mySpId)) {
            int i = globalSharedPref.getInt("userId", -1);
            if (i == -1) {
                return -1;
            } else {
                setUserId(i);
                mySpId = i + "";
            }
        }
        try {
            int get = Integer.parseInt(mySpId);
            return get;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Stored as decimal text; a failure while storing is printed, and the log line is still
     * written.
     */
    public void setUserId(int deviceName) {
        try {
            UriSharedPreferenceUtils.setKEY_USERID(deviceName + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.e("写入用户ID-->" + deviceName);
    }

    public String getPassword() {
        return globalSharedPref.getString("password", "");
    }

    /**
     * The parameter carries the password despite its name; the log line leaves the value out.
     */
    public void setPassword(String headIconUrl) {
        globalSharedPref.edit().putString("password", headIconUrl).apply();
        L.e("写入密码");
    }



    /**
     * 获取用户注册时间
     */
    public String getRegistTime() {
        return globalSharedPref.getString("registTime", "");
    }

    public void setRegistTime(String registTime) {
        globalSharedPref.edit().putString("registTime", registTime).apply();
        L.e("写入用户的注册时间-->" + registTime);
    }

    /**
     * Despite the "is" prefix, returns the stored int unit choice, 0 when unset.
     */
    public int isLengthUnit() {
        return globalSharedPref.getInt("YDUnitLengthKey", 0);
    }

    public void setLengthUnit(int unit) {
        globalSharedPref.edit().putInt("YDUnitLengthKey", unit).apply();
    }

    public int isTemperatureUnit() {
        return globalSharedPref.getInt("YDUnitTemperatureKey", 0);
    }

    public void setTemperatureUnit(int unit) {
        globalSharedPref.edit().putInt("YDUnitTemperatureKey", unit).apply();
    }

    public int isWeightUnit() {
        return globalSharedPref.getInt("YDUnitWeightKey", 0);
    }

    public void setWeightUnit(int unit) {
        globalSharedPref.edit().putInt("YDUnitWeightKey", unit).apply();
    }

    /**
     * Defaults to 255 when nothing was saved.
     */
    public int getPushSettingValue() {
        return globalSharedPref.getInt("PushSettingValue", 255);
    }

    public void setPushSettingValue(int value) {
        globalSharedPref.edit().putInt("PushSettingValue", value).apply();
    }

    /**
     * Defaults to 50 when nothing was saved.
     */
    public int getSwimLaneValue() {
        return globalSharedPref.getInt("PushSwimLaneValue", 50);
    }

    public void setSwimLaneValue(int value) {
        globalSharedPref.edit().putInt("PushSwimLaneValue", value).apply();
    }

    /**
     * Kept in the per-user file, so unLogin's clear resets it to false.
     */
    public boolean getShowPrivacyDialog() {
        return curUserSharedPref.getBoolean("getShowPrivacyDialog", false);
    }

    public void setShowPrivacyDialog(boolean isShow) {
        curUserSharedPref.edit().putBoolean("getShowPrivacyDialog", isShow).apply();
    }

    /**
     * getFloat throws ClassCastException when the key holds an int, so the catch reads it as an
     * int instead; both paths default to 170.
     */
    public float getHeight() {
        try {
            return globalSharedPref.getFloat("height", 170);
        } catch (Exception e) {
            return globalSharedPref.getInt("height", 170);
        }
    }

    public void setHeight(float height) {
        globalSharedPref.edit().putFloat("height", height).apply();
        L.e("写入用户身高-->" + height);
    }

    public void setHeightUS(String height) {
        // Keys are the user id followed by a suffix, e.g. id 42 gives "42HeightUS" and a
        // logged-out id gives "-1HeightUS"; each call runs getUserId again, here twice.
        unitSharedPref.edit().putString(getUserId() + "HeightUS", height).apply();
        L.e("写入-英制-身高-key||" + getUserId() + "||->" + height);
    }


    public String getHeightUS() {
        return unitSharedPref.getString(getUserId() + "HeightUS", "");
    }

    /**
     * Same id-prefixed key scheme as the height entry; defaults to 0.
     */
    public int getDisanceUS() {
        return unitSharedPref.getInt(getUserId() + "DisanceUS", 0);
    }

    public void setDisanceUS(int disance) {
        unitSharedPref.edit().putInt(getUserId() + "DisanceUS", disance).apply();
        L.e("写入-英制-运动距离目标" + "-key" + getUserId() + "->" + disance);
    }

    public String getWeightUS() {
        return unitSharedPref.getString(getUserId() + "WeightUS", "");
    }

    public void setWeightUS(String weight) {
        unitSharedPref.edit().putString(getUserId() + "WeightUS", weight).apply();
        L.e("写入-英制-体重" + "-key" + getUserId() + "->" + weight);
    }



    /**
     * Tries three stored forms in turn: a float; else an int holding tenths, so 655 reads as 65.5;
     * else a string parsed as a whole number. Each level defaults to 50, as 500 / 10 on the int
     * path.
     */
    public float getWeight() {
        try {
            return globalSharedPref.getFloat("weight", 50f);
        } catch (Exception e) {
            try {
                int fl = globalSharedPref.getInt("weight", 500);
                return fl / 10f;
            } catch (Exception e2) {
                return Integer.parseInt(globalSharedPref.getString("weight", "50"));
            }

        }
    }

    public void setIsUseCelink(boolean isUseCelink) {
        globalSharedPref.edit().putBoolean("useCelink", isUseCelink).apply();
    }

    /**
     * Returns true without reading the "useCelink" key written above.
     */
    public boolean getIsUseCelink() {
        return true;
    }

    /**
     * Values over 300 are taken as tenths, so 655 is stored as 65.5 while 300 is stored as is. The
     * parameter name aside, this writes the weight key read by getWeight.
     */
    public void setWeight(float height) {
        if (height > 300f) {
            height = height / 10f;
        }
        globalSharedPref.edit().putFloat("weight", height).apply();
        L.e("写入体重-->" + height);
    }

    /**
     * 睡眠目标
     */
    public int getGoalSleep() {
        return globalSharedPref.getInt("goalSleep", 0);
    }

    public void setGoalSleep(int goalSleep) {
        globalSharedPref.edit().putInt("goalSleep", goalSleep).apply();
        L.e("写入睡眠目标-->" + goalSleep);
    }

    /**
     * 卡路里目标
     */
    public int getGoalCalorie() {
        return globalSharedPref.getInt("goalCalorie", 0);
    }

    public void setGoalCalorie(int goalCalorie) {
        globalSharedPref.edit().putInt("goalCalorie", goalCalorie).apply();
        L.e("写入卡路里目标-->" + goalCalorie);
    }

    /**
     * 时间目标
     */
    public int getGoalDuration() {
        return globalSharedPref.getInt("goalDuration", 0);
    }

    public void setGoalDuration(int goalDuration) {
        globalSharedPref.edit().putInt("goalDuration", goalDuration).apply();
        L.e("写入运动时长-->" + goalDuration);
    }

    /**
     * 距离目标
     */
    public int getGoalDistance() {
        // Defaults to 5000 when no goal was saved.
        return globalSharedPref.getInt("goalDistance", 5000);
    }

    public void setGoalDistance(int goalDistance) {
        globalSharedPref.edit().putInt("goalDistance", goalDistance).apply();
        L.e("写入运动距离目标-->" + goalDistance);
    }

    /**
     * 步数目标
     */
    public int getGoalStep() {
        // Defaults to 10000 when no goal was saved.
        return globalSharedPref.getInt("goalStep", 10000);
    }

    public void setGoalStep(int goalStep) {
        globalSharedPref.edit().putInt("goalStep", goalStep).apply();
        L.e("写入用户步数目标-->" + goalStep);
    }

    public String getMusicControlInfo() {
        return globalSharedPref.getString("setMusicControlInfo", "");
    }

    public void setMusicControlInfo(String info) {
        globalSharedPref.edit().putString("setMusicControlInfo", info).apply();
    }

    public String getModifyWatchFaceInfo() {
        return globalSharedPref.getString("setModifyWatchFaceInfo", "");
    }

    public void setModifyWatchFaceInfo(String info) {
        globalSharedPref.edit().putString("setModifyWatchFaceInfo", info).apply();
    }

    public String getMusicPackageName() {
        return curUserSharedPref.getString("MusicPackageName", "");
    }

    public void setMusicPackageName(String info) {
        curUserSharedPref.edit().putString("MusicPackageName", info).apply();
    }

    public boolean getMusicControlSwitch() {
        return curUserSharedPref.getBoolean("getMusicControlSwitch", false);
    }

    public void setMusicControlSwitch(boolean isOpen) {
        curUserSharedPref.edit().putBoolean("getMusicControlSwitch", isOpen).apply();
    }

    public boolean getGoogleFitStepSwitch() {
        return curUserSharedPref.getBoolean("getGoogleFitStepSwitch", false);
    }

    public void setGoogleFitStepSwitch(boolean isOpen) {
        curUserSharedPref.edit().putBoolean("getGoogleFitStepSwitch", isOpen).apply();
    }

    /**
     * Stored under the key held in LAUCH_SHOW_VER; 0 when unset.
     */
    public int getLauchShow() {
        return globalSharedPref.getInt(LAUCH_SHOW_VER, 0);
    }

    public void setLauchShow(int value) {
        globalSharedPref.edit().putInt(LAUCH_SHOW_VER, value).apply();
    }

    public String getAPPUrl() {
        // Falls back to a built-in base address when no URL was saved.
        return globalSharedPref.getString("url", "http://api.example/");
    }

    public void setAPPUrl(String url) {
        globalSharedPref.edit().putString("url", url).apply();
    }

    public String getAPPort() {
        // Defaults to "80" when no port was saved.
        return globalSharedPref.getString("port", "80");
    }

    public void setAPPPort(String url) {
        globalSharedPref.edit().putString("port", url).apply();
    }

    public long getCurrentDownloadFileId() {
        // Returns -1 when no download id was saved; the setter uses commit, so the id is written
        // before it returns.
        return globalSharedPref.getLong("getCurrentDownloadFileId", -1);
    }

    public void setCurrentDownloadFileId(long id) {
        globalSharedPref.edit().putLong("getCurrentDownloadFileId", id).commit();
    }

    /**
     * One entry per colorId, appended to the key prefix, so each id has its own slot.
     */
    public String getSAVE_WATCHFACEPREVIEWIMAGE(int colorId) {
        return globalSharedPref.getString("SAVE_WATCHFACEPREVIEWIMAGE" + colorId, "");
    }

    public void setSAVE_WATCHFACEPREVIEWIMAGE(int colorId, String value) {
        globalSharedPref.edit().putString("SAVE_WATCHFACEPREVIEWIMAGE" + colorId, value).apply();
    }

    public boolean isMaxBpmSwitchOpen() {
        return globalSharedPref.getBoolean("YDMaxBpmSwitch", false);
    }

    public void setMaxBpmSwitch(boolean isOpen) {
        globalSharedPref.edit().putBoolean("YDMaxBpmSwitch", isOpen).apply();
    }

    public int getMaxBpmValue() {
        // Falls back to Global.BPM_MAX when no limit was saved.
        return globalSharedPref.getInt("YDMaxBpmValue", Global.BPM_MAX);
    }

    public void setMaxBpmValue(int value) {
        globalSharedPref.edit().putInt("YDMaxBpmValue", value).apply();
    }

    public boolean getNoDisturbSwitch() {
        // Defaults to true when the switch was never set.
        return globalSharedPref.getBoolean("NoDisturbSwitch", true);
    }

    public void setNoDisturbSwitch(boolean isOpen) {
        globalSharedPref.edit().putBoolean("NoDisturbSwitch", isOpen).apply();
    }

    /**
     * Computes today's local midnight in seconds and returns true unless that exact value was
     * stored by setShowApplyUserRecord. The millisecond field is left as is, but dividing by 1000
     * drops it, so the value stays fixed through the day. An unset key reads 0, so the first check
     * returns true.
     */
    public boolean needShowApplyUserRecord() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        long tempValue = instance.getTimeInMillis() / 1000;
        long loaclDate = globalSharedPref.getLong("needShowApplyUserRecord", 0);
        return (tempValue != loaclDate);
    }

    /**
     * Stores today's midnight in seconds with commit, so needShowApplyUserRecord returns false
     * until the local date changes.
     */
    public void setShowApplyUserRecord() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        globalSharedPref.edit().putLong("needShowApplyUserRecord", instance.getTimeInMillis() / 1000).commit();
    }

    /**
     * Same once-per-day check as needShowApplyUserRecord, using the "getUpdateDate" key that
     * setUpdateDate writes.
     */
    public boolean needUpdate() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        long tempValue = instance.getTimeInMillis() / 1000;
        long loaclDate = globalSharedPref.getLong("getUpdateDate", 0);
        return (tempValue != loaclDate);
    }

    public void setUpdateDate() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        globalSharedPref.edit().putLong("getUpdateDate", instance.getTimeInMillis() / 1000).commit();
    }

    /**
     * Removes the key only from the object file used by readObject and saveObject, not from the
     * three instance files.
     */
    public void delete(String key) {
        SharedPreferences.Editor sp = App.getInstance().getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit();
        sp.remove(key);
        sp.commit();
    }

    /**
     * Resets the address and user id in UriSharedPreferenceUtils, clears the global and per-user
     * files, and writes a serialized null for "ALBUMDIALINFO" before disconnecting the device. The
     * unit file is not cleared, so id-prefixed unit values stay on disk.
     */
    public void unLogin() {
        SharedPreferenceUtils.getInstance().setBlueAddress("");
        SharedPreferenceUtils.getInstance().setUserId(-1);
        globalSharedPref.edit().clear().apply();
        curUserSharedPref.edit().clear().apply();
        saveObject("ALBUMDIALINFO", null);
        K6BlueTools.disConnectDev();
        K6BlueTools.setBlueAddress("");
    }

    /**
     * Returns 0 when the stored battery text is missing or not a number.
     */
    public int getDeviceBattery() {
        try {
            int lastDevice = Integer.parseInt(UriSharedPreferenceUtils.getKEY_DEVICEBATTERY());
            return lastDevice;
        } catch (Exception e) {
        }
        return 0;
    }

    public int getCameraFileType() {
        // Defaults to 1 when no type was saved.
        return globalSharedPref.getInt("lastImgFileType", 1);
    }

    public void setCameraFileType(int lastImgFileType) {
        globalSharedPref.edit().putInt("lastImgFileType", lastImgFileType).apply();
    }

    /**
     * Returns 0 when V2SystemUtils.isHuaWei() is true or the country code equals "CN" ignoring
     * case, else 1; it is computed on each call.
     */
    public int getMapType() {
        if (V2SystemUtils.isHuaWei()) {
            return 0;
        }
        String areaStr = BleSystemUtils.getCountry();
        if ("CN".equalsIgnoreCase(areaStr)) {
            return 0;
        }
        return 1;
    }

    public void settingMapType(int mapType) {
        globalSharedPref.edit().putInt("settingMapType", mapType).apply();
    }

    public boolean getShowOpenGpsSwitchDialog() {
        return globalSharedPref.getBoolean("getShowOpenGpsSwitchDialog", false);
    }

    public void setShowOpenGpsSwitchDialog(boolean isShow) {
        // The GPS-related setters below use commit, so each value is on disk before the setter
        // returns.
        globalSharedPref.edit().putBoolean("getShowOpenGpsSwitchDialog", isShow).commit();
    }

    public boolean getGPSSettingScreenOn() {
        return globalSharedPref.getBoolean("getGPSSettingScreenOn", false);
    }

    public void setGPSSettingScreenOn(boolean isOpen) {
        globalSharedPref.edit().putBoolean("getGPSSettingScreenOn", isOpen).commit();
    }

    public boolean getGPSSettingAUTOpause() {
        return globalSharedPref.getBoolean("getGPSSettingAUTOpause", false);
    }

    public void setGPSSettingAUTOpause(boolean isOpen) {
        globalSharedPref.edit().putBoolean("getGPSSettingAUTOpause", isOpen).commit();
    }

    public boolean getGPSSettingSpeech() {
        return globalSharedPref.getBoolean("getGPSSettingSpeech", true);
    }

    public void setGPSSettingSpeech(boolean isOpen) {
        globalSharedPref.edit().putBoolean("getGPSSettingSpeech", isOpen).commit();
    }

    public boolean getGPSSettingHeartRateAlert() {
        return globalSharedPref.getBoolean("getGPSSettingHeartRateAlert", false);
    }

    public void setGPSSettingHeartRateAlert(boolean isOpen) {
        globalSharedPref.edit().putBoolean("getGPSSettingHeartRateAlert", isOpen).commit();
    }

    public boolean getAppIsForeground() {
        // Defaults to true when never set.
        return globalSharedPref.getBoolean("setAppIsForeground", true);
    }

    public void setAppIsForeground(boolean appIsForeground) {
        globalSharedPref.edit().putBoolean("setAppIsForeground", appIsForeground).commit();
    }

    /**
     * Generic access to any boolean key in the global file, false when absent.
     */
    public boolean getBooleanFromKey(String Key) {
        return globalSharedPref.getBoolean(Key, false);
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public void saveBooleanForKey(String Key, Boolean bois) {
        globalSharedPref.edit().putBoolean(Key, bois).commit();
    }

    public boolean getGPSShowSettingBackgroundPermission() {
        return globalSharedPref.getBoolean("getGPSShowSettingBackgroundPermission", true);
    }

    public void setGPSShowSettingBackgroundPermission(boolean mIsShowSettingBackgroundPermission) {
        globalSharedPref.edit().putBoolean("getGPSShowSettingBackgroundPermission", mIsShowSettingBackgroundPermission).commit();
    }

    public boolean getBLueToothShowSettingBackgroundPermission() {
        return globalSharedPref.getBoolean("getBLueToothShowSettingBackgroundPermission", true);
    }

    public void setBLueToothShowSettingBackgroundPermission(boolean isShowSettingBackgroundPermission) {
        globalSharedPref.edit().putBoolean("getBLueToothShowSettingBackgroundPermission", isShowSettingBackgroundPermission).commit();
    }

    public boolean getSystemPermisstionTipsDialog() {
        return globalSharedPref.getBoolean("getSystemPermisstionTipsDialog", true);
    }

    public void setSystemPermisstionTipsDialog(boolean mIsShowSettingBackgroundPermission) {
        globalSharedPref.edit().putBoolean("getSystemPermisstionTipsDialog", mIsShowSettingBackgroundPermission).commit();
    }

    public int getBindDeviceType() {
        // Defaults to 1 when no device type was saved.
        return globalSharedPref.getInt("YDBindDeviceType", 1);
    }

    public void saveBindDeviceType(int deviceType) {
        globalSharedPref.edit().putInt("YDBindDeviceType", deviceType).apply();
    }
}
