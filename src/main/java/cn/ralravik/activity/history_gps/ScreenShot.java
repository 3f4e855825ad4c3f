package cn.ralravik.activity.history_gps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏分享: draws a screen, or the whole content of a scroll view, into a PNG in the cache folder,
 * for the share sheet. Returns the file, or null when it could not be written.
 */
public class ScreenShot {

    /** The activity's window as it is shown. */
    public static File shoot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        return save(root, root.getWidth(), root.getHeight());
    }

    /** All of the scroll view's child, the part scrolled out of sight included. */
    public static File shootScrollView(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        return save(scrollView, scrollView.getWidth(), height);
    }

    private static File save(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(view.getContext().getExternalCacheDir() != null ? view.getContext().getExternalCacheDir()
                : view.getContext().getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
