package cn.ralravik.activity.login;

import static cn.dradanor.mvp.view.activity.RegisterAccountActivityTest.nextWhenStarted;
import static cn.dradanor.mvp.view.activity.RegisterAccountActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.dortafen.sport.R;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dradanor.mvp.view.activity.RegUserInfo_newActivity;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.http.RetrofitFactory;
import standin.AppHost;

/** A forgotten password is reset with the code the server mailed, and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPSDActivityTest {

    @Test
    public void resetsThePasswordWithTheMailedCode() throws Exception {
        AppHost.start();
        List<String> log = new ArrayList<>();
        // The stand-in writes the code it mails to its log, where a person trying the flow reads it.
        Handler mail = new Handler() {
            @Override public void publish(LogRecord record) { log.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("standin.server").addHandler(mail);
        // blockingFirst waits for the server's answer, so the account exists before the login
        // screen opens.
        RetrofitFactory.getInstence().API(V2HttpInterface.class).appRegister("runner@example.org", "secret123").blockingFirst();

        Login_newActivity login = AppHost.open(Login_newActivity.class);
        login.findViewById(R.id.tv_forgetpwd).performClick();
        Activity find = AppHost.next(login);
        ((EditText) find.findViewById(R.id.et_emailnumber)).setText("runner@example.org");
        find.findViewById(0x7f090174).performClick();
        Activity verify = nextWhenStarted(find);
        assertTrue(verify instanceof FindPSDActivity2);
        // Detached once the code screen is up, so the search below sees only what was logged until
        // then.
        Logger.getLogger("standin.server").removeHandler(mail);
        Matcher code = Pattern.compile("code for runner@example.org: (\\d+)").matcher(String.join("\n", log));
        assertTrue(code.find());

        ((EditText) verify.findViewById(R.id.et_smsverify)).setText("x" + code.group(1));
        verify.findViewById(R.id.btn_next).performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // A refused code starts no screen, so the user is still on the code screen for the next
        // try.
        assertNull(shadowOf(verify).peekNextStartedActivity());
        ((EditText) verify.findViewById(R.id.et_smsverify)).setText(code.group(1));
        verify.findViewById(R.id.btn_next).performClick();
        Activity reset = nextWhenStarted(verify);
        ((EditText) reset.findViewById(R.id.et_newpsd)).setText("changed123");
        ((EditText) reset.findViewById(R.id.et_newpsd2)).setText("changed123");
        // The screen takes a tap only 500 ms after the last one, and Robolectric's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reset.findViewById(R.id.btn_complete).performClick();
        assertTrue(nextWhenStarted(reset) instanceof Login_newActivity);

        // The login screen opened at the start, not a new one, is the one that now holds the new
        // password.
        assertEquals("changed123", ((EditText) login.findViewById(R.id.et_login_pwd)).getText().toString());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        // Logging in with the changed password gets past the login screen.
        assertTrue(nextWhenStarted(login) instanceof RegUserInfo_newActivity);
    }
}
