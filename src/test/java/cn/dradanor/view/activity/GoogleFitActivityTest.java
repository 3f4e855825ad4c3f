/*
 * Opens the main screen's fourth tab and taps its row to reach GoogleFitActivity, where the info
 * text must read the disconnected string. Tapping the link button must then start a sign-in screen
 * for a result, with request code 1001.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import cn.dortafen.sport.R;
import standin.AppHost;

/** The Me tab's Google Fit row opens the link screen, which shows it unlinked and asks Google for the Fit access. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitActivityTest {

    @Test
    public void anUnlinkedAccountIsAskedForTheFitAccess() throws Exception {
        AppHost.start();
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Empties the queue of screens the main screen has started so far, so that only the screen
        // the row tap starts is left for AppHost.next.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // Moves the main looper forward one second to run posted work before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.ll_third).performClick();
        Activity fit = AppHost.next(main);
        assertTrue(fit instanceof GoogleFitActivity);
        assertEquals(fit.getString(R.string.CE_Disconnected), ((TextView) fit.findViewById(R.id.tv_info)).getText().toString());

        fit.findViewById(R.id.google_fit).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(fit).getNextStartedActivityForResult();
        assertEquals(1001, signIn.requestCode);
        // The check only requires the started component's class name to contain "SignIn".
        assertTrue(signIn.intent.getComponent().getClassName().contains("SignIn"));
    }
}
