/*
 * Drives the login screen end to end under Robolectric: account registers a user through the app's
 * own API, logIn fills and submits the login form, and the tests then check toasts, the next
 * started screen and what SharedPreferenceUtils holds. Server replies arrive off the main thread,
 * so the waits go through until and nextWhenStarted from RegisterAccountActivityTest, which idle
 * the main looper while they poll. Each test calls AppHost.start before it opens any screen or
 * calls the API.
 */
package cn.dradanor.mvp.view.activity;

import static cn.dradanor.mvp.view.activity.RegisterAccountActivityTest.nextWhenStarted;
import static cn.dradanor.mvp.view.activity.RegisterAccountActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cn.dortafen.sport.R;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;

/** Logging in with email and password (a refused password, then the right one), and tourist mode. */
@RunWith(RobolectricTestRunner.class)
public class Login_newActivityTest {

    /** Registers an account with a nickname through the app's API, so that login skips the profile screen. */
    public static UserInfoBean account(String email, String password) {
        // blockingFirst waits for the first reply, so the account exists on the server before any
        // screen opens.
        V2HttpInterface api = RetrofitFactory.getInstence().API(V2HttpInterface.class);
        UserInfoBean account = api.appRegister(email, password).blockingFirst().getResult();
        // Map.of rejects null values, so a reply without a token fails here with a
        // NullPointerException instead of sending an empty one; setting the nickname is what lets
        // login skip the profile screen.
        api.appSetUserInfo(Map.of("token", account.getToken(), "nickName", "Runner")).blockingFirst();
        return account;
    }

    /** Types the account into the login screen, with the agreement ticked, and taps log in (then lets the tap's frame end). */
    public static void logIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement is ticked before the click, because an unticked box stops the request, as
        // the second test shows.
        login.findViewById(R.id.bt_login).performClick();
        AppHost.idle();
    }

    /**
     * A refused password must leave the user on the login screen with its fields usable again;
     * only the second attempt opens the main screen and stores the account's id, nickname and age.
     */
    @Test
    public void logsInWithTheAccountsPassword() throws Exception {
        AppHost.start();
        UserInfoBean account = account("runner@example.org", "secret123");
        YDWelcomeActivity welcome = AppHost.open(YDWelcomeActivity.class);
        welcome.findViewById(R.id.welcome_login).performClick();
        Activity login = AppHost.next(welcome);

        logIn(login, "runner@example.org", "wrong-password");
        // The toast comes from the server's reply on another thread, so the check polls instead of
        // reading it right after the click.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Focusable again means the lock set while the request was out was lifted after the
        // refusal.
        assertTrue(login.findViewById(R.id.et_login_pwd).isFocusable());

        logIn(login, "runner@example.org", "secret123");
        // nextWhenStarted waits until some screen has been started, then the check is that it is
        // the main screen.
        assertTrue(nextWhenStarted(login) instanceof V2MainActivity);
        assertEquals(account.getUserId(), SharedPreferenceUtils.getInstance().getUserId());
        assertEquals("Runner", SharedPreferenceUtils.getInstance().getNickName());
        // the account has no birth year yet, so the age falls back to 20
        assertEquals(20, SharedPreferenceUtils.getInstance().getUserAge());
    }

    /**
     * Each bad form is checked only through its toast or the agreement row, and the fields stay
     * focusable because no request goes out.
     */
    @Test
    public void anUntickedAgreementOrABadFormSendsNothing() throws Exception {
        AppHost.start();
        Login_newActivity login = AppHost.open(Login_newActivity.class);
        login.findViewById(R.id.bt_login).performClick();
        // 25 ms of looper time lets the agreement row's movement begin, so its translationX is no
        // longer 0 when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        assertNotEquals(0f, login.findViewById(R.id.agreementLinear).getTranslationX(), 0f);
        // An address with no domain ending is refused by the form with the email toast.
        logIn(login, "runner@example", "secret123");
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        // "short" has 5 characters, fewer than the 8 the message names.
        logIn(login, "runner@example.org", "short");
        assertEquals("The password must be 8 to 16 characters", ShadowToast.getTextOfLatestToast());
        // A request locks the fields until the reply.
        assertTrue(login.findViewById(R.id.et_login_email).isFocusable());
    }

    /**
     * The welcome screen's enter-now link opens the login screen, which goes on to the profile
     * screen; completing that opens the main screen with user id -2 and the default nickname.
     */
    @Test
    public void touristModeGoesStraightIn() throws Exception {
        AppHost.start();
        YDWelcomeActivity welcome = AppHost.open(YDWelcomeActivity.class);
        welcome.findViewById(R.id.tv_enterNow).performClick();
        // The login screen is built by hand from the intent the welcome screen started, so the
        // test holds its controller and can pause and resume it later.
        ActivityController<Login_newActivity> login = Robolectric.buildActivity(Login_newActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        AppHost.idle();
        Activity profile = AppHost.next(login.get());
        assertTrue(profile instanceof RegUserInfo_newActivity);
        // back from the profile screen, the login screen stays
        login.pause().resume();
        // After the resume nothing new has been started, so coming back does not open a second
        // profile screen.
        assertNull(shadowOf(login.get()).peekNextStartedActivity());
        profile.findViewById(R.id.ll_complete).performClick();
        AppHost.idle();
        assertTrue(AppHost.next(profile) instanceof V2MainActivity);
        assertEquals(-2, SharedPreferenceUtils.getInstance().getUserId());
        assertEquals("CoolWear", SharedPreferenceUtils.getInstance().getNickName());
    }
}
