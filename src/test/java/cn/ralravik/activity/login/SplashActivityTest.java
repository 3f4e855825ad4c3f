/*
 * Checks the splash screen's consent dialog and its routing. A tap on agree with the box unchecked
 * only shakes the agreement row. The two policy links open local pages, and agreeing with the box
 * checked stores SHOWPRIVACY, closes the dialog and opens the welcome screen. A second start with
 * a stored user id skips the dialog and opens the main screen, while declining finishes the splash
 * screen with nothing stored.
 */
package cn.ralravik.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.dortafen.sport.R;
import cn.dradanor.utils.SPNeverUtils;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;

/** The privacy consent on first start and the routing to the welcome or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void consentIsAskedOnceThenTheAppRoutesByLogin() throws Exception {
        AppHost.start();
        SplashActivity splash = AppHost.open(SplashActivity.class);
        Dialog dialog = AppHost.dialog();
        assertNotNull(dialog);
        View row = dialog.findViewById(R.id.agreementLinear);

        dialog.findViewById(R.id.tv_right_btn).performClick();
        // 25 ms is enough to catch the row mid-shake, when its translation is not yet back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        assertNotEquals(0f, row.getTranslationX(), 0f);
        assertTrue(dialog.isShowing());
        assertFalse(SPNeverUtils.getBoolean("SHOWPRIVACY", false));

        dialog.findViewById(R.id.tv_policy).performClick();
        // Each link starts its own screen, and AppHost.next opens the latest one the splash screen
        // started.
        Activity privacy = AppHost.next(splash);
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.wb_privacy)).getLastLoadedUrl());
        dialog.findViewById(R.id.tv_agreements).performClick();
        privacy = AppHost.next(splash);
        assertEquals("file:///android_asset/agreements.html", shadowOf((WebView) privacy.findViewById(R.id.wb_privacy)).getLastLoadedUrl());
        // Both pages ship with the app, so they show offline.
        privacy.getAssets().open("privacy.html").close();
        privacy.getAssets().open("agreements.html").close();

        ((CheckBox) dialog.findViewById(R.id.cb_agree)).setChecked(true);
        dialog.findViewById(R.id.tv_right_btn).performClick();
        // Routing waits on the main looper, so the clock is moved on before looking for the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(SPNeverUtils.getBoolean("SHOWPRIVACY", false));
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.next(splash) instanceof YDWelcomeActivity);

        // A stored user id is what sends the second start to the main screen instead of the
        // welcome one.
        SharedPreferenceUtils.getInstance().setUserId(10001);
        SplashActivity again = AppHost.open(SplashActivity.class);
        // The consent stored above keeps the dialog from showing again.
        assertNull(AppHost.dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(AppHost.next(again) instanceof V2MainActivity);
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        AppHost.start();
        SplashActivity splash = AppHost.open(SplashActivity.class);
        AppHost.dialog().findViewById(R.id.tv_left_btn).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPNeverUtils.getBoolean("SHOWPRIVACY", false));
    }
}
