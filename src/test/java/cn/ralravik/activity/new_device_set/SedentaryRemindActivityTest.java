package cn.ralravik.activity.new_device_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/** The sedentary reminder's days and hours set from the Device tab reach the watch on leaving. */
@RunWith(RobolectricTestRunner.class)
public class SedentaryRemindActivityTest {

    @Test
    public void daysAndStartTimeReachTheWatchAndShowWhenReopened() throws Exception {
        V2MainActivity main = DeviceTab.open();
        SedentaryRemindActivity remind = DeviceTab.tap(main, R.id.setting_long);
        DeviceTab.click(remind, R.id.ll_sitting_time);
        DeviceTab.click(remind, R.id.cb_saturday);
        DeviceTab.click(remind, R.id.tv_right_btn);
        DeviceTab.click(remind, R.id.ll_start_time);
        DeviceTab.turn(R.id.npv_select_left, 1);
        DeviceTab.click(remind, R.id.tv_remove_yes);
        // Leaving the screen is what sends the settings to the watch, so the checks come after
        // back.
        DeviceTab.back(remind);

        K6_SittingRemind held = (K6_SittingRemind) AppHost.watch.settings().get(K6_SittingRemind.DATA_TYPE);
        assertEquals(1, held.getSwitch_flag());
        // The mask keeps seven day bits. Only Saturday was tapped here, and the second test finds
        // Friday alone as 0b100000. So bits 1 to 5 are Monday to Friday, bit 6 is Saturday, and
        // the dialog started with Monday to Friday checked.
        assertEquals(0b1111110, held.getRepeat() & 0x7f);
        assertEquals(10, held.getStart_time_hour());
        assertEquals(19, held.getEnd_time_hour());

        SedentaryRemindActivity reopened = DeviceTab.tap(main, R.id.setting_long);
        assertEquals("10:00", ((TextView) reopened.findViewById(R.id.tv_start_time)).getText().toString());
        assertTrue(((TextView) reopened.findViewById(R.id.tv_sitting_time)).getText().toString().contains(reopened.getString(R.string.CE_Saturday_repeat)));
    }

    @Test
    public void theLastDayStaysCheckedHoweverOftenItIsUnchecked() throws Exception {
        SedentaryRemindActivity remind = DeviceTab.tap(DeviceTab.open(), R.id.setting_long);
        DeviceTab.click(remind, R.id.ll_sitting_time);
        // Friday is tapped twice. Once Monday to Thursday are unchecked it is the only day left,
        // and both taps must leave it checked.
        for (int day : new int[]{R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday, R.id.cb_friday, R.id.cb_friday}) {
            DeviceTab.click(remind, day);
        }
        assertTrue(((CheckBox) AppHost.dialog().findViewById(R.id.cb_friday)).isChecked());
        DeviceTab.click(remind, R.id.tv_right_btn);
        DeviceTab.back(remind);
        assertEquals(0b100000, ((K6_SittingRemind) AppHost.watch.settings().get(K6_SittingRemind.DATA_TYPE)).getRepeat() & 0x7f);
    }
}
