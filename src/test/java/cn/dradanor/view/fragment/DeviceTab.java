package cn.dradanor.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import standin.AppHost;

/**
 * For the setting jobs' tests: the app started, the simulated watch bound and connected
 * from the Device tab as the user binds it, and the user's taps on the tab and on the
 * screens it opens.
 */
public final class DeviceTab {

    private DeviceTab() {
    }

    /** Starts the app, shows the Device tab and binds the watch from it. */
    public static V2MainActivity open() throws Exception {
        App app = AppHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof V2EquipmentFragment).findFirst().get().getView();
        click(tab.findViewById(R.id.fl_rootview));
        click(AppHost.next(main).findViewById(R.id.deviceIcon1));
        return main;
    }

    /** Opens the app with the watch bound (open), then the Home tab after the sync the main screen asks for when it comes back. */
    public static V2MainActivity home() throws Exception {
        V2MainActivity main = open();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        K6BlueTools.sendAsynInfo();
        AppHost.idle();
        return main;
    }

    /** Taps a view of the screen (or of the dialog on top when the screen lacks it) and opens the screen the tap started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tap(Activity screen, int id) {
        click(screen, id);
        return (T) AppHost.next(screen);
    }

    /** Taps a view of the dialog on top, or of the screen when no dialog is shown. */
    public static void click(Activity screen, int id) {
        View view = AppHost.dialog() != null ? AppHost.dialog().findViewById(id) : null;
        click(view != null ? view : screen.findViewById(id));
    }

    /** Taps a view, a second after the last tap, as a user does. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Turns a wheel picker of the dialog on top by rows (down the list when positive), a tap a row. */
    public static void turn(int pickerId, int rows) {
        View picker = AppHost.dialog().findViewById(pickerId);
        float row = picker.getHeight() / 5f;
        for (int i = 0; i < Math.abs(rows); i++) {
            float y = picker.getHeight() / 2f + (rows > 0 ? 2 : -2) * row;
            long now = SystemClock.uptimeMillis();
            picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        }
    }

    /** The row of a screen that a text labels: the view holding the label. */
    public static View row(Activity screen, int label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(label), View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !((TextView) view).getText().toString().equals(screen.getString(label)));
        return (View) found.get(found.size() - 1).getParent();
    }

    /** Hands a finished screen's result to the screen that opened it for one, as Android does. */
    public static void result(Activity finished, Activity opener) {
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idle();
    }

    /** Leaves a screen by its title bar's back button. */
    public static void back(Activity screen) {
        click(screen.findViewById(R.id.base_left_imgBtn));
    }
}
