// The start command: runs the app in its host, Robolectric (README: mvn -B test -Dtest=AppStart).
package standin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.ralravik.activity.login.SplashActivity;

/**
 * App is created from the manifest by Robolectric; this starts the stand-ins and the services, opens
 * the launcher activity (or -Dactivity=<class>), saves a PNG of the window (-Dpng=<file>, default
 * target/start.png) and prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.start();
        String name = System.getProperty("activity", SplashActivity.class.getName());
        Activity activity = AppHost.open(Class.forName(name).asSubclass(Activity.class));
        File png = new File(System.getProperty("png", "target/start.png"));
        AppHost.screenshot(activity, png);
        System.out.println("== " + name + " (" + png + ")");
        for (String text : AppHost.texts(activity)) {
            System.out.println(text);
        }
    }
}
