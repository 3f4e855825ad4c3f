// The host of a run: under Robolectric (Android here) it starts the server and watch stand-ins and
// plays Android's part for the services the app starts, then opens and shows the app's screens.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.server.StandInServer;
import standin.watch.SimulatedWatch;

/**
 * Robolectric creates cn.ralravik.App from the manifest before a run starts; App then starts and
 * binds BlueToothService. The pom runs Robolectric with robolectric.bindRealServices, so a bind
 * creates the service and hands its binder to the app, as Android does. {@link #start} adds the rest
 * of Android's part: each service the app started is created (or found, when a bind created it) and
 * its start command run.
 */
public final class AppHost {

    public static SimulatedWatch watch;
    /** The services this host created for the app's starts, by class. */
    private static final Map<Class<?>, Service> started = new HashMap<>();

    private AppHost() {
    }

    /**
     * Starts the stand-ins (the proxy setting points the app's HTTP at the server; a server left from
     * an earlier run in this JVM is stopped first, so each run starts with no accounts) and the
     * services.
     */
    public static App start() throws Exception {
        freshProcess();
        StandInServer.stop();
        started.clear();
        StandInServer.start();
        App app = (App) RuntimeEnvironment.getApplication();
        watch = SimulatedWatch.install(app);
        runServices();
        return app;
    }

    /**
     * Android starts each run in a new process, while Robolectric keeps one class loader for all the
     * tests of a JVM; the statics an earlier test left are put back as a new process has them:
     * ButterKnife's click debounce (re-enabled by a main-thread post that the looper's reset between
     * tests drops, which would leave every bound click ignored), the picture selector's (its last
     * click time, against a clock that starts anew each test, would drop the gallery's opening), the
     * app's settings store (which would still hold the earlier test's preferences, token and user),
     * lifecycle's shared view model factory (which would hand view models the earlier test's
     * application) and the link's data listeners but the one this App added (the others would pass
     * the watch's data to an earlier test's screens).
     */
    private static void freshProcess() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        Field settings = SharedPreferenceUtils.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        Field viewModels = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        viewModels.setAccessible(true);
        viewModels.set(null, null);
        Field listeners = K6BlueHandler.class.getDeclaredField("arrayList");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).retainAll(Collections.singleton(App.getInstance().getK6DevManager()));
    }

    /** Creates the services the app started since the last call and runs their start commands. */
    public static void runServices() throws Exception {
        idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Service service = service(type);
            if (service == null) {
                service = Robolectric.buildService(type, intent).create().get();
                started.put(type, service);
            }
            service.onStartCommand(intent, 0, 1);
            idle();
        }
    }

    /** Lets the main thread run what the app posted to it. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an activity the way the launcher or a startActivity does, and runs it to resumed. */
    public static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the given activity started last, as Android would; null if it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog on top of the screen, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts (an empty field's hint among them) of the screen and of the dialog on top of it, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Saves the window (and the dialog on top of it) as a PNG; needs Robolectric's native graphics. */
    public static void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Whether what a view shows (its text or mark) stands out from what it is drawn on, as its
     * window draws it: the darkest and lightest of its pixels differ in contrast by 3 to 1 or more.
     * Needs Robolectric's native graphics.
     */
    public static boolean readable(View view) {
        View root = view.getRootView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int[] pixels = new int[view.getWidth() * view.getHeight()];
        window.getPixels(pixels, 0, view.getWidth(), at[0], at[1], view.getWidth(), view.getHeight());
        double dark = 1;
        double light = 0;
        for (int pixel : pixels) {
            dark = Math.min(dark, Color.luminance(pixel));
            light = Math.max(light, Color.luminance(pixel));
        }
        return (light + 0.05) / (dark + 0.05) >= 3;
    }

    /** The running instance of an app service: the one a bind or a start created, or null. */
    public static <T extends Service> T service(Class<T> type) throws Exception {
        if (started.containsKey(type)) {
            return type.cast(started.get(type));
        }
        ComponentName component = new ComponentName(RuntimeEnvironment.getApplication(), type);
        Object instrumentation = shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        Object bound = field(instrumentation, "realBoundServices");
        Map<?, ?> records = bound == null ? null : (Map<?, ?>) field(bound, "records");
        Object record = records == null ? null : records.get(component);
        return record == null ? null : type.cast(field(record, "service"));
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
