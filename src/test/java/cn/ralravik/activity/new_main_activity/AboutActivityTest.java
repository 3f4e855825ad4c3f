/*
 * Opens the main screen's fourth tab, taps its About row and checks the version text. It then
 * opens the two policy pages from About and checks the asset URL each WebView loads. Each page is
 * reached with AppHost.next from the About screen, so the taps must go one at a time.
 */
package cn.ralravik.activity.new_main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import standin.AppHost;

/** The Me tab's About screen shows the version and opens the user agreement and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutOpensTheAgreementAndThePolicy() throws Exception {
        AppHost.start();
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Empties the queue of screens the main screen started on its own, so AppHost.next below
        // gets the About screen.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // Moves the clock past the rows' 500 ms tap guard so the click is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.rv_about).performClick();
        Activity about = AppHost.next(main);
        assertTrue(about instanceof AboutActivity);
        assertTrue(((TextView) about.findViewById(R.id.version_tv)).getText().toString().startsWith("V1.2.13.1"));

        about.findViewById(R.id.tv_agreements).performClick();
        WebView page = AppHost.next(about).findViewById(R.id.wb_privacy);
        assertEquals("file:///android_asset/agreements.html", shadowOf(page).getLastLoadedUrl());
        about.findViewById(R.id.tv_policy).performClick();
        page = AppHost.next(about).findViewById(R.id.wb_privacy);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
    }
}
