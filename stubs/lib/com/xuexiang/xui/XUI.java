// Replacement for XUI (com.xuexiang.xui): keeps the application so the library's helpers can reach its resources.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Application application;

    private XUI() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** The helpers here write no log, so there is nothing to switch. */
    public static void debug(boolean debug) {
    }

    public static Context getContext() {
        return application;
    }
}
