/*
 * Runs profile, goal, unit and sex edits from the Me tab and checks their effects on the watch's
 * settings, on the account the server holds and on the phone's stored preferences. loggedIn and
 * meTab are public so other screen tests can start from a connected Me tab, and tapLater is called
 * before each new row tap that follows another. onTheWatch waits for a setting type to be written
 * before reading it as a map.
 */
package cn.dradanor.mvp.view.activity;

import static cn.dradanor.mvp.view.activity.Login_newActivityTest.account;
import static cn.dradanor.mvp.view.activity.Login_newActivityTest.logIn;
import static cn.dradanor.mvp.view.activity.RegisterAccountActivityTest.nextWhenStarted;
import static cn.dradanor.mvp.view.activity.RegisterAccountActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import cn.dortafen.sport.R;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.view.fragment.DeviceTab;
import cn.ralravik.App;
import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * From the Me tab the profile's height and the step goal go to the server and the watch, the
 * head image chooser opens, and a unit change reaches the watch; a tourist's goal stays on the
 * phone and still reaches the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    /** Connects the watch and shows the main screen's Me tab, its rows ready for a tap. */
    public static Activity meTab(Activity main) throws Exception {
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.connectDev(SimulatedWatch.ADDRESS);
        // The watch link must report connected before the Me tab is used.
        until(K6BlueTools::isConnectOk);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Drops the permission requests of the start.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // Lets the main looper run on, so the caller's first row tap is accepted.
        tapLater();
        return main;
    }

    /** The app started, an account logged in on the login screen, and the Me tab shown. */
    public static Activity loggedIn() throws Exception {
        AppHost.start();
        account("runner@example.org", "secret123");
        Activity login = AppHost.open(Login_newActivity.class);
        logIn(login, "runner@example.org", "secret123");
        return meTab(nextWhenStarted(login));
    }

    /** The Me tab's rows take a tap only 500 ms after the last one. */
    public static void tapLater() {
        // One second of looper time is twice the 500 ms the rows need, which leaves a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Map<?, ?> onTheWatch(int type) throws Exception {
        // Waits until the watch holds an entry for the type; the cast below then lets the caller
        // read its fields by name.
        until(() -> AppHost.watch.settings().get(type) != null);
        return (Map<?, ?>) AppHost.watch.settings().get(type);
    }

    @Test
    public void profileGoalAndUnitsReachTheServerAndTheWatch() throws Exception {
        Activity main = loggedIn();
        Activity profile = DeviceTab.tap(main, R.id.edit_image);
        DeviceTab.click(profile, R.id.ll_height);
        // Five steps on the single-value picker give a height of 65 on the watch.
        DeviceTab.turn(R.id.npv_select_single, 5);
        DeviceTab.click(profile, R.id.tv_remove_yes);
        assertEquals(65, onTheWatch(K6_SendUserInfo.DATA_TYPE).get("height"));
        // Camera permission is granted before the head-image row is tapped, so the chooser with
        // the album entry can show.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        DeviceTab.click(profile, R.id.ll_img);
        assertTrue(AppHost.texts(profile).contains(profile.getString(R.string.CE_SelectPhotoFromAlbum)));

        tapLater();
        Activity goals = DeviceTab.tap(main, R.id.rv_daytaget);
        DeviceTab.click(goals, R.id.ll_walksteps);
        // Two picker steps give a step goal of 12000.
        DeviceTab.turn(R.id.npv_select_single, 2);
        DeviceTab.click(goals, R.id.tv_remove_yes);
        assertEquals(12000, onTheWatch(K6_SendGoal.DATA_TYPE).get("step"));
        // Logs in again through the API to read back what the server stored for this account.
        UserInfoBean held = RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .appLogin("runner@example.org", "secret123").blockingFirst().getResult();
        // Height is compared as a floating value with delta 0.
        assertEquals(65, held.getHeight(), 0);
        assertEquals(12000, held.getGoalStep());

        tapLater();
        // Tapping tv_miles on the unit screen sets the watch's distance unit to 1.
        DeviceTab.click(DeviceTab.tap(main, R.id.rv_unitsetting), R.id.tv_miles);
        assertEquals(1, ((K6_UnitSettingStruct) AppHost.watch.settings().get(K6_UnitSettingStruct.DATA_TYPE)).getmDistanceUnit());
    }

    @Test
    public void aTouristsGoalStaysOnThePhoneAndReachesTheWatch() throws Exception {
        AppHost.start();
        YDWelcomeActivity welcome = AppHost.open(YDWelcomeActivity.class);
        // The tourist path: enter from the welcome screen, pass two more screens, then complete
        // the profile to reach the main screen.
        welcome.findViewById(R.id.tv_enterNow).performClick();
        Activity first = AppHost.next(AppHost.next(welcome));
        first.findViewById(R.id.ll_complete).performClick();
        AppHost.idle();
        Activity main = meTab(AppHost.next(first));

        Activity goals = DeviceTab.tap(main, R.id.rv_daytaget);
        DeviceTab.click(goals, R.id.ll_walksteps);
        // Three steps back give 7000, which must be saved in the phone's preferences as well as
        // sent to the watch.
        DeviceTab.turn(R.id.npv_select_single, -3);
        DeviceTab.click(goals, R.id.tv_remove_yes);
        assertEquals(7000, onTheWatch(K6_SendGoal.DATA_TYPE).get("step"));
        assertEquals(7000, SharedPreferenceUtils.getInstance().getGoalStep());
    }

    @Test
    public void aWomanSavedWithoutTheWatchHasHerPeriodReminderOn() throws Exception {
        AppHost.start();
        String token = account("runner@example.org", "secret123").getToken();
        // Sex is set to "1" on the server before logging in, so the profile starts from that
        // value.
        RetrofitFactory.getInstence().API(V2HttpInterface.class).appSetUserInfo(Map.of("token", token, "sex", "1")).blockingFirst();
        Activity login = AppHost.open(Login_newActivity.class);
        logIn(login, "runner@example.org", "secret123");
        Activity main = nextWhenStarted(login);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        tapLater();
        // meTab is not called here, so the watch is never connected.
        assertFalse(K6BlueTools.isConnectOk());

        Activity profile = DeviceTab.tap(main, R.id.edit_image);
        DeviceTab.click(profile, R.id.ll_sexual);
        // One picker step saves sex 0 on the phone, and the stored period-reminder record must
        // have its reminder on.
        DeviceTab.turn(R.id.npv_select_single, 1);
        DeviceTab.click(profile, R.id.tv_remove_yes);
        assertEquals(0, SharedPreferenceUtils.getInstance().getSex());
        assertEquals(1, ((K6_DATA_TYPE_WOMAN_STAGE_INFO) SharedPreferenceUtils.readObject("EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO")).getRemind_onoff());
    }
}
