/*
 * Checks that pictures chosen for the watch's power-on and power-off screens are cropped,
 * converted and stored on the simulated watch, and that each delete removes only its own picture.
 * send walks one picture through the choose dialog, the gallery pick, the crop and the transfer
 * screen, then hands the transfer's result back to the screen. NATIVE graphics mode gives real
 * bitmap pixels, which the byte checks on the stored files depend on.
 */
package cn.dradanor.mvp.view.activity;

import static cn.dradanor.mvp.view.activity.WatchScreens.confirm;
import static cn.dradanor.mvp.view.activity.WatchScreens.crop;
import static cn.dradanor.mvp.view.activity.WatchScreens.opened;
import static cn.dradanor.mvp.view.activity.WatchScreens.pick;
import static cn.dradanor.mvp.view.activity.WatchScreens.picture;
import static cn.dradanor.mvp.view.activity.WatchScreens.result;
import static cn.dradanor.mvp.view.activity.WatchScreens.tap;
import static cn.dradanor.mvp.view.activity.WatchScreens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import cn.dortafen.sport.R;
import cn.dradanor.Constant;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.view.activity.V2BleFileDownLoadActivity;
import cn.dradanor.view.activity.V2MainActivity;
import standin.AppHost;

/** Pictures become the watch's power-on and power-off screens, and each delete takes its own off again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnOffWatchScreenActivityTest {

    @Test
    public void thePowerOnAndOffPicturesAreSentAndDeleted() throws Exception {
        AppHost.start();
        OnOffWatchScreenActivity screen = tap(WatchScreens.deviceTab(), R.id.watch_screen, OnOffWatchScreenActivity.class);
        // Blue, 0xff0000ff as ARGB, becomes 0x001f in RGB 565, stored low byte first as 0x1f, 0.
        send(screen, R.id.iv_onscreen, picture("blue.png", 0xff0000ff), R.id.onsure);
        send(screen, R.id.iv_offscreen, picture("red.png", 0xffff0000), R.id.offsure);

        byte[] logo = AppHost.watch.file(5, 0);
        // 240 by 240 pixels at two bytes each is 115200 bytes, plus an 8-byte header, 115208 in
        // all.
        assertEquals(240 * 240 * 2 + 8, logo.length);
        // power on (0), padding, width 240, height 240, then blue in RGB 565
        assertArrayEquals(new byte[]{0, 0, 0, 0, (byte) 240, 0, (byte) 240, 0, 0x1f, 0}, Arrays.copyOf(logo, 10));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_ongou).getVisibility());
        // The chosen picture's local path is saved under customId, and its ending shows it was
        // written as a JPEG.
        assertTrue(SPUtils.getString("ONSCREENPATH" + Constant.customId, "").endsWith(".jpg"));

        // power off (1), then red in RGB 565
        assertArrayEquals(new byte[]{1, 0, 0, 0, (byte) 240, 0, (byte) 240, 0, 0, (byte) 0xf8}, Arrays.copyOf(AppHost.watch.file(5, 1), 10));

        screen.findViewById(R.id.btn_delon).performClick();
        AppHost.idle();
        // The delete only goes to the watch after the dialog with this message is confirmed.
        confirm(R.string.delete_boot_logo);
        until(() -> AppHost.watch.file(5, 0) == null);
        // The default "?" tells a cleared path ("") apart from a key that was never set.
        assertEquals("", SPUtils.getString("ONSCREENPATH" + Constant.customId, "?"));
        // Deleting the power-on picture leaves the power-off one in place, its type byte still 1.
        assertEquals(1, AppHost.watch.file(5, 1)[0]);
        screen.findViewById(R.id.btn_deloff).performClick();
        AppHost.idle();
        confirm(R.string.delete_shutdown_logo);
        until(() -> AppHost.watch.file(5, 1) == null);
    }

    /** Picks a picture for one of the two screens, crops it and sends it. */
    private static void send(OnOffWatchScreenActivity screen, int choose, File picture, int sure) {
        screen.findViewById(choose).performClick();
        AppHost.idle();
        AppHost.dialog().findViewById(R.id.select_img).performClick();
        pick(screen, picture);
        crop(screen);
        V2BleFileDownLoadActivity transfer = tap(screen, sure, V2BleFileDownLoadActivity.class);
        // The transfer screen finishes itself once the file has gone over, and that is what the
        // wait looks for.
        until(transfer::isFinishing);
        // result carries the finished transfer's result back to the screen before the next picture
        // is sent.
        result(transfer, screen);
    }

    /**
     * Without WatchScreens.deviceTab no watch is connected, so tapping the entry shows the
     * not-connected toast and opened finds no screen started.
     */
    @Test
    public void theScreenOpensOnlyWhileTheWatchIsConnected() throws Exception {
        AppHost.start();
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle();
        main.findViewById(R.id.watch_screen).performClick();
        AppHost.idle();
        assertNull(opened(main, OnOffWatchScreenActivity.class));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.device_not_connected)));
    }
}
