package cn.ralravik.util;

import java.util.Locale;

import cn.dortafen.sport.R;
import cn.ralravik.App;

/**
 * 单位换算: metric and imperial forms of distances, heights, weights, paces and temperatures, by
 * the units the user chose in the unit settings (SharedPreferenceUtils: length 0 metric, 1
 * imperial; temperature 0 Celsius, 1 Fahrenheit).
 */
public class UnitUtil {

    private static final float KM_PER_MILE = 1.609344f;
    private static final float CM_PER_INCH = 2.54f;
    private static final float KG_PER_LB = 0.45359237f;
    private static final float KG_PER_ST = 6.35029318f;

    private static boolean isImperial() {
        return SharedPreferenceUtils.getInstance().isLengthUnit() == 1;
    }

    /** Meters as kilometers, or miles in imperial units. */
    public static float getDistance(int meters) {
        float km = meters / 1000f;
        return isImperial() ? km / KM_PER_MILE : km;
    }

    public static String getDistanceUnit() {
        return App.getInstance().getString(isImperial() ? R.string.CE_unitMile : R.string.Comment_Kilometer);
    }

    /** Minutes and seconds per kilometer (or mile) at the given speed in km/h, as 5'30". */
    public static String km_h2Avgpace(float kmPerHour) {
        if (kmPerHour <= 0) {
            return "0'00\"";
        }
        float perUnit = isImperial() ? kmPerHour / KM_PER_MILE : kmPerHour;
        int seconds = Math.round(3600f / perUnit);
        return String.format(Locale.ENGLISH, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    /** Centimeters as {feet, inches}. */
    public static int[] cm2ft(float cm) {
        int inches = Math.round(cm / CM_PER_INCH);
        return new int[]{inches / 12, inches % 12};
    }

    public static float ft_in2cm(int feet, int inches) {
        return (feet * 12 + inches) * CM_PER_INCH;
    }

    public static int kg2lb(float kg) {
        return Math.round(kg / KG_PER_LB);
    }

    public static float lb2kg(int lb) {
        return lb * KG_PER_LB;
    }

    public static int kg2st(float kg) {
        return Math.round(kg / KG_PER_ST);
    }

    public static float st2kg(int st) {
        return st * KG_PER_ST;
    }

    /** A Celsius reading in the chosen temperature unit, as text. */
    public static String getTempratra(int celsius) {
        if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 1) {
            return String.valueOf(Math.round(celsius * 9 / 5f + 32));
        }
        return String.valueOf(celsius);
    }

    public static String getTempratraUnit() {
        return SharedPreferenceUtils.getInstance().isTemperatureUnit() == 1 ? "℉" : "℃";
    }
}
