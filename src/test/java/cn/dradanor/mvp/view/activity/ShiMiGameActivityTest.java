package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ce.com.cenewbluesdk.entity.k6.k6_DATA_TYPE_MOTION_DATA;
import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.DeviceTab;
import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import standin.AppHost;

/** J35: the motion game screen opens from the Device tab, and the watch's throws reach the app. */
@RunWith(RobolectricTestRunner.class)
public class ShiMiGameActivityTest {

    @Test
    public void theGameScreenOpensAndTheWatchsThrowReachesTheApp() throws Exception {
        V2MainActivity main = DeviceTab.open();
        ShiMiGameActivity game = DeviceTab.tap(main, R.id.shiMiGame);
        assertTrue(AppHost.texts(game).contains(game.getString(R.string.motion_sensing_game)));

        List<k6_DATA_TYPE_MOTION_DATA> thrown = new ArrayList<>();
        K6BlueHandler.ReceiveBlueDataListener engine = msg -> {
            if (msg.getData().getSerializable("data") instanceof k6_DATA_TYPE_MOTION_DATA) {
                thrown.add((k6_DATA_TYPE_MOTION_DATA) msg.getData().getSerializable("data"));
            }
        };
        App.getInstance().addBlueListen(engine);
        AppHost.watch.motionGame(320, 40, 75);
        AppHost.idle();
        App.getInstance().removeBlueListen(engine);
        assertEquals(320, thrown.get(0).getSpeed_Throw());
        assertEquals(40, thrown.get(0).getX_Move_Distance());
        assertEquals(75, thrown.get(0).getY_Move_Distance());
    }
}
