package cn.ralravik.ota;

import static cn.dradanor.mvp.view.activity.WatchScreens.confirm;
import static cn.dradanor.mvp.view.activity.WatchScreens.next;
import static cn.dradanor.mvp.view.activity.WatchScreens.opened;
import static cn.dradanor.mvp.view.activity.WatchScreens.tap;
import static cn.dradanor.mvp.view.activity.WatchScreens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import cn.dortafen.sport.R;
import cn.dradanor.mvp.view.activity.WatchScreens;
import cn.dradanor.view.activity.V2ForceOtaUpdateActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.activity.device.YDDevSettingActivity;
import standin.AppHost;

/**
 * The server's newer firmware for the watch is offered on the main screen; the update screen
 * downloads it and the watch takes the image piece by piece. A watch whose ids are too old gets the
 * image shipped in the app's assets on the forced-update screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YDOtaActivityTest {

    @Test
    public void newerFirmwareIsOfferedDownloadedAndSentToTheWatch() throws Exception {
        AppHost.start();
        // firmware 1_0_0, older than the server's V1.0.9
        AppHost.watch.codeId = 1;
        AppHost.watch.pictureId = 0;
        V2MainActivity main = WatchScreens.deviceTab();
        // The offer appears as a dialog on the main screen, and confirming it starts the update
        // screen.
        confirm(R.string.upgraded_firmware_available);
        YDOtaActivity ota = next(main, YDOtaActivity.class);
        // The update button shows only once the screen is ready, so the test waits for it before
        // the tap.
        until(() -> ota.findViewById(R.id.ota_update_bt).getVisibility() == View.VISIBLE);
        ota.findViewById(R.id.ota_update_bt).performClick();
        // The screen finishes after the transfer, so the image is complete when it closes.
        until(ota::isFinishing);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/host/standin/server/data/k6File/ota/firmware.bin")),
                AppHost.watch.otaImage());
        // The watch reports progress up to 100 once the whole image has arrived.
        assertEquals(100, AppHost.watch.otaProgress());
    }

    @Test
    public void anOldWatchIsForcedToTakeTheImageFromTheAssets() throws Exception {
        AppHost.start();
        AppHost.watch.customerId = 2;
        AppHost.watch.hardwareId = 1;
        AppHost.watch.codeId = 5;
        // The main screen starts the forced-update screen itself, with no tap.
        V2ForceOtaUpdateActivity force = next(WatchScreens.deviceTab(), V2ForceOtaUpdateActivity.class);
        until(force::isFinishing);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/v2_1_6_3_0.img")), AppHost.watch.otaImage());
        assertEquals(100, AppHost.watch.otaProgress());
    }

    @Test
    public void aWatchOnTheNewestFirmwareIsOfferedNothing() throws Exception {
        AppHost.start();
        AppHost.watch.customerId = 2;
        V2MainActivity main = WatchScreens.deviceTab();
        assertNull(opened(main, V2ForceOtaUpdateActivity.class));
        YDDevSettingActivity settings = tap(main, R.id.device_update, YDDevSettingActivity.class);
        YDOtaActivity ota = tap(settings, R.id.setting_upgrades, YDOtaActivity.class);
        // An empty tip and a hidden button mean the check found nothing newer.
        until(() -> ((TextView) ota.findViewById(R.id.ota_update_tip)).getText().length() == 0);
        assertEquals(View.GONE, ota.findViewById(R.id.ota_update_bt).getVisibility());
        assertNull(AppHost.watch.otaImage());
    }
}
