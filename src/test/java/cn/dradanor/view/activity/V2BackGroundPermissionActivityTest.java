/*
 * Sets the build brand to Xiaomi, starts the app and opens the Device tab, the third tab. It then
 * taps the background-permission row of V2EquipmentFragment. The guide that opens must show the
 * Xiaomi launcher text, and its jump button must start an activity in the com.miui.securitycenter
 * package.
 */
package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import cn.dortafen.sport.R;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.ralravik.App;
import standin.AppHost;

/** The Device tab's background guide shows this phone maker's advice and opens its auto-start settings. */
@RunWith(RobolectricTestRunner.class)
public class V2BackGroundPermissionActivityTest {

    @Test
    public void theGuideFollowsThePhoneMaker() throws Exception {
        // Set before the app starts and before the guide opens, so both see this brand.
        ShadowBuild.setBrand("Xiaomi");
        App app = AppHost.start();
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle();
        // The fragment is picked by type from the fragment manager; findFirst().get() throws if no
        // V2EquipmentFragment is attached.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof V2EquipmentFragment)
                .findFirst().get().getView().findViewById(R.id.background_permission).performClick();
        Activity guide = AppHost.next(main);
        assertTrue(AppHost.texts(guide).contains(app.getString(R.string.background_permission_xiaomi_launcher_content)));

        guide.findViewById(R.id.tv_jump_launcher).performClick();
        // The settings start is read from the application's shadow rather than the guide's.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("com.miui.securitycenter", settings.getComponent().getPackageName());
    }
}
