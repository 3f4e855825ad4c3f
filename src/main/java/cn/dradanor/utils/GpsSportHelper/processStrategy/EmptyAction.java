package cn.dradanor.utils.GpsSportHelper.processStrategy;

/**
 * One part of a running workout (GPS, steps, heart rate, auto-pause) as GSState drives it: made
 * and ended with the screen (onCreate, onDestroy), run with the workout (start, pause, restart,
 * stop). Every step does nothing here, so each part overrides only the steps it needs.
 */
public abstract class EmptyAction {

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void restart() {
    }

    public void stop() {
    }
}
