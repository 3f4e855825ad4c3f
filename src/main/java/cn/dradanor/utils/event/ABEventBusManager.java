package cn.dradanor.utils.event;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's event registry: screens that take part in app events register while they live and
 * unregister when they are destroyed.
 */
public class ABEventBusManager {

    public static final ABEventBusManager instance = new ABEventBusManager();

    private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

    private ABEventBusManager() {
    }

    public void registEvent(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unRegistEvent(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
