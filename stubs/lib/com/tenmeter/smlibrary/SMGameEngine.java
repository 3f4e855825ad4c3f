// Stand-in for tenmeter's motion game engine (com.tenmeter.smlibrary), an engine that is not rebuilt: its installed games are a name and a placeholder picture in the app's assets (smgame/), and the running game takes the player's moves and is over after its throws.
package com.tenmeter.smlibrary;

import com.tenmeter.smlibrary.entity.SMGameInfo;

import java.util.ArrayList;
import java.util.List;

public final class SMGameEngine {

    /** Throws a game lasts. */
    private static final int THROWS = 3;
    private static final String[][] GAMES = {{"Darts", "darts"}, {"Bowling", "bowling"}, {"Basketball", "basketball"}};

    private static SMGameInfo running;
    private static int throwsLeft;
    private static OnGameOverListener listener;

    /** Told when the running game is over by its own rules. */
    public interface OnGameOverListener {
        void onGameOver();
    }

    private SMGameEngine() {
    }

    /** The installed games. */
    public static List<SMGameInfo> getInstalledGames() {
        List<SMGameInfo> games = new ArrayList<>();
        for (String[] game : GAMES) {
            games.add(new SMGameInfo(game[0], "file:///android_asset/smgame/" + game[1] + ".png"));
        }
        return games;
    }

    /** Starts the game in place of any running one. */
    public static void start(SMGameInfo game, OnGameOverListener onGameOver) {
        running = game;
        throwsLeft = THROWS;
        listener = onGameOver;
    }

    /**
     * A move of the player's hand: the speed of a throw (0 while only aiming) and how far it moved
     * on x and y. Moves reach only a running game; its last throw ends it.
     */
    public static void move(int speed, int x, int y) {
        if (running == null || speed <= 0) {
            return;
        }
        if (--throwsLeft == 0) {
            OnGameOverListener over = listener;
            stop();
            over.onGameOver();
        }
    }

    /** Ends the running game, if any. */
    public static void stop() {
        running = null;
        listener = null;
    }
}
