/*
 * Opens the main screen and checks two things: the first-start permissions notice with its single
 * button, and that each of the four tabs shows only its own fragment. A second test grants only
 * location and checks that the permission request the screen makes still includes Bluetooth
 * connect.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dortafen.sport.R;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.dradanor.view.fragment.V2HomeFragment;
import cn.dradanor.view.fragment.V2SportFragment;
import cn.ralravik.App;
import cn.ralravik.activity.new_main_activity.UserSetFragment;
import standin.AppHost;

/**
 * The main screen opens with its first-start permissions notice, whose one button's word reads,
 * and its four tabs, each showing its own fragment alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class V2MainActivityTest {

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        AppHost.start();
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        // The notice is found among every shown dialog by its title text, and .get() fails the
        // test if no showing dialog carries that title.
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && dialog.findViewById(R.id.tv_title) instanceof TextView
                && main.getString(R.string.system_permisstion_tips_title).contentEquals(((TextView) dialog.findViewById(R.id.tv_title)).getText()))
                .findFirst().get();
        TextView done = notice.findViewById(R.id.tv_right_btn);
        assertEquals(main.getString(R.string.complete), done.getText().toString());
        // readable comes from the test host. Here it is asked about the notice's button text.
        assertTrue(AppHost.readable(done));
        TabLayout tabs = main.findViewById(R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.textview)).getText().toString());
        }
        assertEquals(List.of("Home", "Workout", "Device", "Me"), names);

        Class<?>[] shown = {V2HomeFragment.class, V2SportFragment.class, V2EquipmentFragment.class, UserSetFragment.class};
        // Tabs are selected from last to first, so every select moves to a different tab than the
        // one selected before it.
        for (int i = shown.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            AppHost.idle();
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // A fragment counts only when it is visible and its view is actually on screen, so
                // fragments that are added but hidden are left out.
                if (fragment.isVisible() && fragment.getView() != null && fragment.getView().isShown()) {
                    visible.add(fragment.getClass());
                }
            }
            // Exactly one fragment may be visible, and it must be the one listed for the selected
            // tab.
            assertEquals(List.of(shown[i]), visible);
        }
    }

    @Test
    public void locationAloneStillAsksForTheBluetoothPermissions() throws Exception {
        App app = AppHost.start();
        // Only the two location permissions are granted, so the Bluetooth permissions are still
        // missing when the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The last permission request must carry request code 9 and include BLUETOOTH_CONNECT.
        assertEquals(9, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.BLUETOOTH_CONNECT));
    }
}
