/*
 * Pads numbers to two digits and splits a count into sixtieths and remainder.
 */
package cn.ralravik.activity.new_main_activity;

public class ExerciseUtil {
    public static String addZoo(int i){
        return i > 9 ? i+"" : "0"+i;
    }

    public static int[] getHourAndMin(int count) {
        return  new int[]{count / 60,count % 60};
    }
}
