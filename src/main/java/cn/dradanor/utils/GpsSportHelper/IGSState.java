package cn.dradanor.utils.GpsSportHelper;

/**
 * A running GPS workout as its screen drives it: made and ended with the screen, started once
 * the workout service is bound, paused, resumed and stopped, with its parts (see GSState's
 * action names) added or removed while it runs.
 */
public interface IGSState {

    void onCreate();

    void onDestroy();

    void start();

    void pause();

    void restart();

    void stop();

    boolean hasSport(String action);

    void addAction(String action);

    void removeAction(String action);
}
