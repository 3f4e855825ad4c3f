package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * For the tests of the jobs that send files and lists to the watch: the started app
 * (AppHost.start) with the simulated watch bound as the pairing leaves it, the main screen on its
 * Device tab once the watch's info is in, and the parts Android plays around the screens: the
 * gallery a screen asks for a picture, and handing a finished screen's result back.
 */
public final class WatchScreens {

    private WatchScreens() {
    }

    /**
     * Saves the watch as bound and connects it, as the pairing screen does, with the permissions the
     * user grants; then opens the main screen, whose start syncs the watch, and shows its Device tab.
     */
    public static V2MainActivity deviceTab() {
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        SharedPreferenceUtils.getInstance().setBlueDeviceName(SimulatedWatch.NAME);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_CONTACTS);
        K6BlueTools.connectDev(SimulatedWatch.ADDRESS);
        AppHost.idle();
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        until(() -> SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO") != null);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle();
        return main;
    }

    /** Runs the main thread until the condition holds (the app's HTTP and file work runs on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppHost.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        AppHost.idle();
    }

    /** Taps a view of the screen and opens the screen of the given type that the tap starts. */
    public static <T extends Activity> T tap(Activity screen, int id, Class<T> type) {
        screen.findViewById(id).performClick();
        return next(screen, type);
    }

    /** Waits for the screen to start one of the given type (some start after work on other threads), and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        List<T> found = new ArrayList<>();
        until(() -> found.add(opened(from, type)) && found.get(found.size() - 1) != null);
        return found.get(found.size() - 1);
    }

    /** Taps the view that shows a text, or the nearest clickable one holding it. */
    public static void tapText(Activity screen, int text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    /** Opens the last screen of the given type that the screen started, as Android would; null if none. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        T opened = null;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                opened = Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        AppHost.idle();
        return opened;
    }

    /** Waits for the dialog that shows the message and taps its confirm button. */
    public static void confirm(int message) {
        List<Dialog> found = new ArrayList<>();
        until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView content = dialog.isShowing() ? dialog.findViewById(R.id.tv_content) : null;
                if (content != null && content.getText().toString().equals(dialog.getContext().getString(message))) {
                    return found.add(dialog);
                }
            }
            return false;
        });
        found.get(0).findViewById(R.id.tv_right_btn).performClick();
        AppHost.idle();
    }

    /** A 400 x 300 picture of one colour, in a file. */
    public static File picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery's answer to the picture the screen asked for last: the picture, under a media URI. */
    public static void pick(Activity screen, File picture) {
        Uri uri = Uri.parse("content://media/external/images/media/" + picture.getName().hashCode());
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(picture);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.idle();
    }

    /** Runs the crop screen the screen started last and hands its result back. */
    public static void crop(Activity screen) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        shadowOf(screen).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHost.idle();
    }

    /** Hands a finished screen's result to the screen that opened it for one, as Android does. */
    public static void result(Activity finished, Activity opener) {
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idle();
    }
}
