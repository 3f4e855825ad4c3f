/*
 * Checks that the time and date formats picked from their list dialogs become the watch's clock
 * settings, and that a reopened screen shows the held formats. Before that, it checks that three
 * Device tab rows have readable titles.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import cn.dortafen.sport.R;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/** The time and date formats picked from the Device tab (whose rows read on it) are the watch's clock's formats. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class V2TimeFormatActivityTest {

    @Test
    public void thePickedFormatsAreTheWatchsAndShowWhenReopened() throws Exception {
        V2MainActivity main = DeviceTab.open();
        // Only the title of each of these three Device tab rows is checked for readability.
        for (int row : new int[]{R.id.watch_face, R.id.shiMiGame, R.id.watch_screen}) {
            assertTrue(AppHost.readable(main.findViewById(row).findViewById(R.id.title)));
        }
        V2TimeFormatActivity format = DeviceTab.tap(main, R.id.time_format);
        pick(format, R.id.ll_time_format, 0);
        // The first pick is asserted on its own, which shows that each pick reaches the watch
        // before the next one changes it.
        assertEquals(0, ((K6_CESyncTime) AppHost.watch.settings().get(K6_CESyncTime.DATA_TYPE)).getFormat());
        pick(format, R.id.ll_time_format, 1);
        pick(format, R.id.ll_date_format, 1);

        K6_CESyncTime held = (K6_CESyncTime) AppHost.watch.settings().get(K6_CESyncTime.DATA_TYPE);
        assertEquals(1, held.getFormat());
        assertEquals(1, held.getMdFormat());
        DeviceTab.back(format);
        V2TimeFormatActivity reopened = DeviceTab.tap(main, R.id.time_format);
        // The reopened screen shows the labels for the held format 1 and month-day format 1.
        assertEquals(reopened.getString(R.string.CE_TimeShowType24), ((TextView) reopened.findViewById(R.id.tv_time_format)).getText().toString());
        assertEquals(reopened.getString(R.string.device_dateFormatDM), ((TextView) reopened.findViewById(R.id.tv_date_format)).getText().toString());
    }

    private static void pick(V2TimeFormatActivity format, int row, int item) {
        DeviceTab.click(format, row);
        ((AlertDialog) AppHost.dialog()).getListView().performItemClick(null, item, item);
        AppHost.idle();
    }
}
