/*
 * Builds Android AlertDialogs from strings or resource ids and shows images in dialogs. The
 * resource-id overload maps ids to strings and hands them to the string version, where null text
 * leaves out a title, message or button. The image helpers funnel a path or file into the Bitmap
 * version, which shows the dialog at once.
 */
package cn.ralravik.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.File;

public class DialogUtil {

    /**
     * Relies on switch fall-through: three texts add neutral, negative and positive buttons; two
     * texts add negative and positive. For example, {"OK","Cancel"} gives positive "OK" and
     * negative "Cancel". Null entries are skipped, and more than three texts add no buttons. All
     * buttons share one listener, told apart by its which argument. The dialog is created but not
     * shown.
     */
    public static AlertDialog builderSimpleDialog(Activity activity, String title, String msg, DialogInterface.OnClickListener onClickListener, String... texts) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) builder.setTitle(title);
        if (msg != null) builder.setMessage(msg);
        switch (texts.length) {
            case 3:
                if (texts[2] != null) builder.setNeutralButton(texts[2], onClickListener);
            case 2:
                if (texts[1] != null) builder.setNegativeButton(texts[1], onClickListener);
            case 1:
                if (texts[0] != null) builder.setPositiveButton(texts[0], onClickListener);
                break;
            case 0:
            default:
                break;
        }
        return builder.create();
    }

    public static String resId2String(Context context, int res) {
        // Id 0 maps to null, which the builder then treats as absent.
        return res != 0 ? context.getString(res) : null;
    }

    public static String[] resIds2Strings(Activity context, int[] ress) {
        String[] strs = new String[ress.length];
        for (int i = 0; i < ress.length; i++) {
            strs[i] = resId2String(context, ress[i]);
        }

        return strs;
    }

    /**
     * 显示图片
     */
    public static void showImageViewDialog(Activity activity, String imgPath) {
        // If the file cannot be decoded, the null bitmap is passed on and the dialog shows the
        // gray background.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        showImageViewDialog(activity, bitmap);
    }

    /**
     * 显示图片
     */
    public static void showImageViewDialog(Activity activity, File file) {
        showImageViewDialog(activity, file.getAbsolutePath());
    }

    /**
     * 显示图片
     */
    public static void showImageViewDialog(Activity activity, Bitmap img) {
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.GRAY);
        imageView.setImageBitmap(img);

        // The title comes from TimeUtil.getNowString(); the dialog is shown immediately.
        AlertDialog dialogCamera = new AlertDialog.Builder(activity).setTitle(TimeUtil.getNowString()).setView(imageView).create();
        dialogCamera.show();
    }

    /**
     * An id of 0 becomes null, so a zero title, message or button id is left out.
     */
    public static AlertDialog builderSimpleDialog(Activity context, int title, int msg, DialogInterface.OnClickListener onClickListener, int... texts) {
        return builderSimpleDialog(context, resId2String(context, title), resId2String(context, msg), onClickListener, resIds2Strings(context, texts));
    }
}
