/*
 * Covers the phone-to-watch forwarding paths with the watch linked through the main screen's
 * reconnect. startLinked must run first in each test: it stores the watch address, opens the main
 * screen, selects the Device tab and sets the shared main field, which openDeviceRow then reads to
 * find the Device fragment and open one of its rows. The notification test grants listener access
 * through secure settings, picks an app in the push list and then drives the NtfCollector service
 * by hand. The call test changes the phone's call state through the TelephonyManager shadow and a
 * broadcast, then checks what the watch holds and which SMS was sent.
 */
package cn.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Collections;
import java.util.Map;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/**
 * The apps chosen in the push settings have their notifications shown on the watch; with call
 * alerts on, an incoming call rings on the watch and a quick reply chosen on the wrist is texted
 * to the caller; the calls screen's rows read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NtfCollectorTest {

    /**
     * Set by startLinked and read by openDeviceRow; it is null until startLinked has run.
     */
    private V2MainActivity main;

    /** Starts the app with the watch bound before: the main screen reconnects it. */
    private App startLinked(String... permissions) throws Exception {
        // Location and Bluetooth permissions are always granted, and any extra permissions a test
        // asks for are granted on top of them.
        App app = AppHost.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app).grantPermissions(permissions);
        // The address is stored in both places so that the main screen's start finds a bound watch
        // and reconnects it.
        SharedPreferenceUtils.getInstance().setBlueAddress(SimulatedWatch.ADDRESS);
        K6BlueTools.setBlueAddress(SimulatedWatch.ADDRESS);
        main = AppHost.open(V2MainActivity.class);
        // Fails early if the reconnect did not happen, since every later check needs a live link
        // to the watch.
        assertTrue(K6BlueTools.isConnectOk());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle();
        return app;
    }

    /**
     * Looks up the Device fragment among the main screen's fragments, clicks the given row in its
     * view and returns the activity that click started. If the Device tab was never selected,
     * findFirst is empty and get throws.
     */
    private Activity openDeviceRow(int row) {
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof V2EquipmentFragment)
                .findFirst().get().getView().findViewById(row).performClick();
        return AppHost.next(main);
    }

    @Test
    public void aChosenAppsNotificationIsShownOnTheWatch() throws Exception {
        App app = startLinked();
        // the user grants notification access in the system settings
        ComponentName listener = new ComponentName(app, NtfCollector.class);
        // Listener access is the flattened component name stored under the secure setting key;
        // without it the push screen lists no apps, as the next test relies on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());

        Activity push = openDeviceRow(R.id.app_notification);
        ListView apps = push.findViewById(R.id.lv_pushSetting);
        // Polls up to 100 rounds of 50 ms, about 5 s, until the list has rows. If none appear,
        // getChildAt(2) below returns null and the test fails there.
        for (int i = 0; i < 100 && apps.getChildCount() == 0; i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        // the WhatsApp row's switch
        ((ViewGroup) apps.getChildAt(2)).getChildAt(2).performClick();
        // Leaving the screen is the step after which the switched row counts as chosen.
        push.onBackPressed();

        // Android binds the enabled listener
        NtfCollector collector = Robolectric.buildService(NtfCollector.class).create().get();
        collector.onListenerConnected();
        // Forty copies of a five-character string make a 200-character text, long enough that the
        // watch must receive a shortened version.
        String text = String.join("", Collections.nCopies(40, "我们八点见"));
        collector.onNotificationPosted(notification("com.whatsapp", "Ann", text));
        // This package's switch was never turned on, so this notification must not reach the
        // watch; the single notice checked below proves it was dropped.
        collector.onNotificationPosted(notification("com.tencent.mm", "Bob", "Not chosen"));
        AppHost.idle();

        assertEquals(1, AppHost.watch.notices().size());
        Map<String, Object> notice = AppHost.watch.lastNotice();
        assertEquals("Ann", notice.get("title"));
        // a long text is cut for the watch at a whole character
        String shown = (String) notice.get("content");
        // The shown content must be a non-empty proper prefix of the posted text.
        assertTrue(shown.length() > 0 && shown.length() < text.length() && text.startsWith(shown));
        assertEquals(8, notice.get("type"));
    }

    @Test
    public void leavingThePushSettingsWithoutNotificationAccessKeepsTheChosenApps() throws Exception {
        startLinked();
        // The chosen app is stored directly, because with no listener access the screen has no
        // rows that could be switched.
        UriSharedPreferenceUtils.setAppDevicePushMessage("whatsapp");
        // without notification access the screen lists no apps
        Activity push = openDeviceRow(R.id.app_notification);
        push.onBackPressed();
        // Leaving the empty screen must not overwrite the stored choice with an empty list.
        assertEquals("whatsapp", UriSharedPreferenceUtils.getAppDevicePushMessage());
    }

    @Test
    public void anIncomingCallRingsOnTheWatchAndAQuickReplyIsTexted() throws Exception {
        // READ_PHONE_STATE and SEND_SMS are granted so that both the call-state listening and the
        // SMS reply can run.
        App app = startLinked(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS);
        Activity calls = openDeviceRow(R.id.phone_call);
        // The three permission rows on the calls screen must each have a readable title.
        for (int row : new int[]{R.id.miv_sms_permission, R.id.authority_management, R.id.background_permission}) {
            assertTrue(AppHost.readable(calls.findViewById(row).findViewById(R.id.title)));
        }
        // call alerts off: a call is not shown
        calls.findViewById(R.id.sw_phone).performClick();
        ring(app, TelephonyManager.CALL_STATE_RINGING);
        // The call ends before alerts are switched back on, so the next ring is a new call.
        ring(app, TelephonyManager.CALL_STATE_IDLE);
        assertTrue(AppHost.watch.notices().isEmpty());

        // The second click turns call alerts on again.
        calls.findViewById(R.id.sw_phone).performClick();
        ring(app, TelephonyManager.CALL_STATE_RINGING);
        Map<String, Object> notice = AppHost.watch.lastNotice();
        assertEquals(1, notice.get("type"));
        // The watch notice carries the incoming number set by ring.
        assertEquals("5550123", notice.get("content"));

        // The watch picks quick reply 1, and the SMS text checked below is the call_you_later
        // string.
        AppHost.watch.smsReply(1);
        AppHost.idle();
        // The SmsManager shadow records the last text sent, so both the destination and the body
        // can be checked.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5550123", sms.getDestinationAddress());
        assertEquals(app.getString(R.string.call_you_later), sms.getText());
    }

    /** Android: the phone's call state changes; its listeners and the state broadcast hear of it. */
    private static void ring(App app, int state) {
        // The same number is used here and in the broadcast extra, so listeners on the phone state
        // and receivers of the broadcast both see the caller.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, "5550123");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", "5550123"));
        AppHost.idle();
    }

    /**
     * Builds a posted notification with the package given as both the package and the op package,
     * id 1, no tag, uid 1000, no override group key and the current time as its post time.
     */
    private static StatusBarNotification notification(String pkg, String title, String text) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 1000, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
