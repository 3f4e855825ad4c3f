package ce.com.cenewbluesdk.proxy;

import android.content.Context;

/**
 * Holds the one link proxy of the process and the application context the SDK works with.
 */
public class BleFactory {
    private static BleFactory instance;
    private Context context;
    private CEDevK6Proxy k6Proxy;

    public static synchronized BleFactory getInstance() {
        if (instance == null) {
            instance = new BleFactory();
        }
        return instance;
    }

    public static BleFactory getInstance(Context context) {
        BleFactory factory = getInstance();
        if (factory.context == null) {
            factory.context = context.getApplicationContext();
        }
        return factory;
    }

    /** Called by the link's service when it starts. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        getK6Proxy();
    }

    public synchronized CEDevK6Proxy getK6Proxy() {
        if (k6Proxy == null) {
            k6Proxy = new CEDevK6Proxy(getContext());
        }
        return k6Proxy;
    }

    /**
     * The context given by init, or in a process that never called it (the app reads the SDK's
     * preferences from its main process too) the process's application.
     */
    public Context getContext() {
        if (context != null) {
            return context;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BleFactory used before init", e);
        }
    }
}
