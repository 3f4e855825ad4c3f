package cn.dradanor.mvp.view.activity;

import static cn.dradanor.mvp.view.activity.WatchScreens.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.DeviceTab;
import standin.AppHost;

/**
 * The motion game screen opens from the Device tab and lists the engine's games; a tapped game
 * puts the watch in game mode and takes its moves until the game or the screen ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiMiGameActivityTest {

    /** The watch's game-mode switch (DATA_TYPE_MOTION_GAME) as the app last set it. */
    private static final int GAME_MODE = 143;

    @Test
    public void aTappedGameTakesTheWatchsMovesInGameModeUntilTheGameOrTheScreenEnds() throws Exception {
        V2MainActivity main = DeviceTab.open();
        DeviceTab.click(main, R.id.shiMiGame);
        ActivityController<ShiMiGameActivity> screen =
                Robolectric.buildActivity(ShiMiGameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppHost.idle();
        assertTrue(AppHost.texts(screen.get()).contains("Darts"));
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);

        DeviceTab.click(list.getChildAt(0));
        until(() -> Integer.valueOf(1).equals(AppHost.watch.settings().get(GAME_MODE)));
        for (int i = 0; i < 3; i++) {
            AppHost.watch.motionGame(320, 40, 75);
        }
        // the game is over after its throws, and the watch leaves game mode
        until(() -> Integer.valueOf(0).equals(AppHost.watch.settings().get(GAME_MODE)));

        DeviceTab.click(list.getChildAt(1));
        until(() -> Integer.valueOf(1).equals(AppHost.watch.settings().get(GAME_MODE)));
        screen.pause().stop().destroy();
        until(() -> Integer.valueOf(0).equals(AppHost.watch.settings().get(GAME_MODE)));
    }

    @Test
    public void withNoWatchConnectedAGameDoesNotStart() throws Exception {
        AppHost.start();
        V2MainActivity main = AppHost.open(V2MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle();
        ShiMiGameActivity screen = DeviceTab.tap(main, R.id.shiMiGame);
        DeviceTab.click(((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0));
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.device_not_connected)));
        assertNull(AppHost.watch.settings().get(GAME_MODE));
    }
}
