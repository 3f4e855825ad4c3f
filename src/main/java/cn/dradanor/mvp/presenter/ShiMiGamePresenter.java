package cn.dradanor.mvp.presenter;

import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import ce.com.cenewbluesdk.entity.k6.K6_Action;
import ce.com.cenewbluesdk.entity.k6.k6_DATA_TYPE_MOTION_DATA;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.mvp.view.interfaceview.IShiMiGameView;
import cn.dortafen.sport.R;

import com.tenmeter.smlibrary.SMGameEngine;
import com.tenmeter.smlibrary.entity.SMGameInfo;

/**
 * Motion-sensing games played with the watch as controller: the game engine holds the games and
 * their player, and while a game runs the watch is in game mode and its moves go to the game.
 */
public class ShiMiGamePresenter<T extends IShiMiGameView> extends BasePresenter<T> implements SMGameEngine.OnGameOverListener {

    /** Whether a game runs, so that game mode is switched off once, when the game or the screen ends. */
    private boolean playing;

    public ShiMiGamePresenter(T view) {
        super(view);
    }

    /**
     * Shows the games the engine has installed.
     */
    public void loadGameList() {
        viewRef.get().loadGameList(SMGameEngine.getInstalledGames());
    }

    /**
     * A game needs the watch's motion data, so it starts only while the watch is connected: the
     * watch goes into game mode and streams its moves, which OnDataReceived hands to the game.
     */
    public void startGame(SMGameInfo gameInfo) {
        if (gameInfo == null) {
            return;
        }
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.show(R.string.device_not_connected);
            return;
        }
        playing = true;
        K6BlueTools.switchGSensor(1);
        SMGameEngine.start(gameInfo, this);
    }

    @Override
    public void onGameOver() {
        stopGame();
    }

    private void stopGame() {
        if (playing) {
            playing = false;
            SMGameEngine.stop();
            K6BlueTools.switchGSensor(0);
        }
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        if (playing && msg.what == K6_Action.RCVD.RCVD_DATA_TYPE_MOTION_DATA.hashCode()) {
            k6_DATA_TYPE_MOTION_DATA motion = (k6_DATA_TYPE_MOTION_DATA) msg.getData().getSerializable("data");
            SMGameEngine.move(motion.getSpeed_Throw(), motion.getX_Move_Distance(), motion.getY_Move_Distance());
        }
    }

    /** The screen's end ends the game too, and with it the watch's game mode. */
    @Override
    protected void onDestory(LifecycleOwner owner) {
        stopGame();
        super.onDestory(owner);
    }
}
