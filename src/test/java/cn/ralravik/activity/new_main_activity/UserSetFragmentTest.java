package cn.ralravik.activity.new_main_activity;

import static cn.dradanor.mvp.view.activity.Login_newActivityTest.account;
import static cn.dradanor.mvp.view.activity.Login_newActivityTest.logIn;
import static cn.dradanor.mvp.view.activity.RegisterAccountActivityTest.nextWhenStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.dortafen.sport.R;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.ResponseCode;
import cn.dradanor.network.http.RetrofitFactory;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;

/**
 * From the Me tab, logging out, the forced exit broadcast and deleting the account each end on
 * the login screen with the user forgotten; a deleted account is gone from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSetFragmentTest {

    /** Logs the account in on the login screen and opens the main screen's Me tab. */
    private static Activity meTab(Activity login) throws Exception {
        logIn(login, "runner@example.org", "secret123");
        Activity main = nextWhenStarted(login);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Drops the permission requests of the start; the rows take a tap only 500 ms after the last one.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    private static void assertLoggedOut(Activity login) {
        assertTrue(login instanceof Login_newActivity);
        assertEquals(-1, SharedPreferenceUtils.getInstance().getUserId());
        assertEquals("", SharedPreferenceUtils.getInstance().getToken());
    }

    @Test
    public void logOutForcedExitAndDeletingEndOnTheLoginScreen() throws Exception {
        AppHost.start();
        account("runner@example.org", "secret123");

        Activity main = meTab(AppHost.open(Login_newActivity.class));
        main.findViewById(R.id.login_out_tv).performClick();
        AppHost.dialog().findViewById(R.id.tv_remove_yes).performClick();
        Activity login = AppHost.next(main);
        assertLoggedOut(login);

        main = meTab(login);
        main.sendBroadcast(new Intent("cn.ralravik.broadcast.FORCE_EXIT"));
        AppHost.idle();
        assertTrue(AppHost.texts(main).contains(main.getString(R.string.forceExit)));
        AppHost.dialog().findViewById(R.id.tv_right_btn).performClick();
        login = AppHost.next(main);
        assertLoggedOut(login);
        // On the login screen the broadcast asks nothing.
        Dialog shown = AppHost.dialog();
        login.sendBroadcast(new Intent("cn.ralravik.broadcast.FORCE_EXIT"));
        AppHost.idle();
        assertSame(shown, AppHost.dialog());

        main = meTab(login);
        main.findViewById(R.id.rv_remove_an_account).performClick();
        AppHost.dialog().findViewById(R.id.tv_right_btn).performClick();
        assertLoggedOut(nextWhenStarted(main));
        assertEquals(ResponseCode.IS_NOT_REGISTERED.getValue(), RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .appLogin("runner@example.org", "secret123").blockingFirst().getCode());
    }
}
