package cn.dradanor.mvp.presenter;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.mvp.view.interfaceview.IShiMiGameView;
import cn.dortafen.sport.R;

import com.tenmeter.smlibrary.entity.SMGameInfo;

import java.util.ArrayList;

/**
 * Motion-sensing games played with the watch as controller. Plain stand-in for the third-party
 * game engine, which is not part of this build and holds the games and their player: the list of
 * installed games is empty, and starting a game only checks that the watch is connected.
 */
public class ShiMiGamePresenter<T extends IShiMiGameView> extends BasePresenter<T> {

    public ShiMiGamePresenter(T view) {
        super(view);
    }

    /**
     * Shows the games the engine has installed.
     */
    public void loadGameList() {
        viewRef.get().loadGameList(new ArrayList<SMGameInfo>());
    }

    /**
     * A game needs the watch's motion data, so it starts only while the watch is connected.
     */
    public void startGame(SMGameInfo gameInfo) {
        if (gameInfo == null) {
            return;
        }
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.show(R.string.device_not_connected);
        }
    }
}
