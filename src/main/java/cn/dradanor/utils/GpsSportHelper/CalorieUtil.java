package cn.dradanor.utils.GpsSportHelper;

import cn.ralravik.util.SharedPreferenceUtils;

/**
 * Distance from steps and calories burned, from the user's height and weight.
 */
public class CalorieUtil {
    /** A step is about this share of the body height. */
    private static final float STRIDE_OF_HEIGHT = 0.415f;

    /**
     * Metres walked in that many steps.
     */
    public static double step2distance(int steps) {
        return steps * SharedPreferenceUtils.getInstance().getHeight() * STRIDE_OF_HEIGHT / 100.0;
    }

    /**
     * Calories (cal, as DevMixSport keeps them) of a workout that covers a distance: weight (kg)
     * times km times k, k being the kcal one kg burns per km in that sport.
     */
    public static int calorieByDistance(int meters, double k) {
        return (int) (SharedPreferenceUtils.getInstance().getWeight() * meters * k);
    }

    /**
     * Calories (cal) of a workout measured by time: met (the sport's kcal per kg and hour) times
     * weight (kg) times hours.
     */
    public static int calorieByTime(int seconds, double met) {
        return (int) (met * SharedPreferenceUtils.getInstance().getWeight() * seconds * 1000 / 3600);
    }
}
