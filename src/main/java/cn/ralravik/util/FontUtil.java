/*
 * Applies one of two font files from the app assets to a TextView, creating a new Typeface on
 * every call.
 */
package cn.ralravik.util;

import android.graphics.Typeface;
import android.widget.TextView;

import cn.ralravik.App;

public class FontUtil {

    public static void setFontHomeNumber(TextView textView){
        textView.setTypeface(Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/home_number.OTF"));

    }

    public static void setFontSportShare(TextView textView){
        textView.setTypeface(Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/sport_share.OTF"));

    }
}
