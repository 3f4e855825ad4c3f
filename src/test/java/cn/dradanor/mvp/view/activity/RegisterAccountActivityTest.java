/*
 * Covers registration end to end: fill submits the email form, setProfile fills a first-profile
 * screen through its four picker dialogs, and nextWhenStarted waits for the screen that a server
 * reply starts. until and nextWhenStarted are public so the login and feedback tests reuse them.
 * Results are read back by logging in through the same API, so the tests check what the server
 * stored and not only what the screens show.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortafen.sport.R;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.Register.RegUserInfoActivity;
import cn.ralravik.Register.RegisterActivity;
import cn.ralravik.Register.YDRegWelcomeActivity;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;

/**
 * A new account is registered, its first profile (with a head image) is set on the server, and
 * the main screen opens, also through the old registration and profile screens; an email that is
 * already registered is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountActivityTest {

    /** Lets the main thread run, for up to five seconds, until done holds (the server answers on other threads). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; if done never holds the loop just ends,
        // and the caller's next assertion is what fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Each round drains the main looper so that callbacks posted by server threads get to
            // run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Enters the nickname on a first-profile screen and confirms each of its four pickers as it offers. */
    private static void setProfile(Activity profile, String nickname) {
        ((EditText) profile.findViewById(R.id.et_mininame)).setText(nickname);
        // Each picker opens a dialog whose yes button accepts the value it offers, so the profile
        // takes those values, such as the birth year 1991 and height 170 checked later.
        for (int picker : new int[]{R.id.ll_biryear, R.id.ll_heigh, R.id.ll_weight, R.id.ll_sport_target}) {
            profile.findViewById(picker).performClick();
            AppHost.idle();
            AppHost.dialog().findViewById(R.id.tv_remove_yes).performClick();
            AppHost.idle();
        }
    }

    /** Opens the screen that from starts once its server call has been answered. */
    public static Activity nextWhenStarted(Activity from) throws InterruptedException {
        // peek leaves the started intent in place, so AppHost.next can still take it.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppHost.next(from);
    }

    @Test
    public void registersAndSetsTheFirstProfile() throws Exception {
        AppHost.start();
        YDWelcomeActivity welcome = AppHost.open(YDWelcomeActivity.class);
        welcome.findViewById(R.id.welcome_joinnow).performClick();
        Activity terms = AppHost.next(welcome);
        assertTrue(terms instanceof YDRegWelcomeActivity);
        terms.findViewById(R.id.bt_regwelcome_agree).performClick();
        Activity register = AppHost.next(terms);
        fill(register, "new@example.org");
        Activity profile = nextWhenStarted(register);
        assertTrue(profile instanceof RegUserInfo_newActivity);

        setProfile(profile, "Runner");
        // The picture the crop screen hands back (the album and the camera end there).
        File picture = new File(profile.getCacheDir(), "crop.png");
        // The crop result is delivered by calling onActivityResult directly with the crop request
        // code and this file's URI, so no crop screen runs; an 8 by 8 PNG is enough for the
        // upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((RegUserInfo_newActivity) profile).onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        profile.findViewById(R.id.ll_complete).performClick();
        Activity main = nextWhenStarted(profile);
        assertTrue(main instanceof V2MainActivity);
        assertEquals("Runner", SharedPreferenceUtils.getInstance().getNickName());
        // Logging in again through the API reads the stored account back from the server.
        UserInfoBean stored = RetrofitFactory.getInstence().API(V2HttpInterface.class).appLogin("new@example.org", "secret123").blockingFirst().getResult();
        assertEquals(1991, stored.getBirthYear());
        assertEquals(1, stored.getModifyFlag());
        // The head icon is now a server address, so the picture was uploaded and not kept as a
        // local path.
        assertTrue(SharedPreferenceUtils.getInstance().getHeadIcon().startsWith("http://api.example/k6File/head/"));
    }

    @Test
    public void theOldRegistrationSetsTheProfileOnTheOldProfileScreen() throws Exception {
        AppHost.start();
        // The old registration screen is opened directly, skipping the welcome and terms screens.
        Activity register = AppHost.open(RegisterActivity.class);
        fill(register, "old@example.org");
        Activity profile = nextWhenStarted(register);
        assertTrue(profile instanceof RegUserInfoActivity);
        assertEquals(profile.getString(R.string.YD_PerfectInfo), ((TextView) profile.findViewById(R.id.base_title_tv)).getText().toString());

        setProfile(profile, "Walker");
        profile.findViewById(R.id.ll_complete).performClick();
        assertTrue(nextWhenStarted(profile) instanceof V2MainActivity);
        UserInfoBean stored = RetrofitFactory.getInstence().API(V2HttpInterface.class).appLogin("old@example.org", "secret123").blockingFirst().getResult();
        assertEquals("Walker", stored.getNickName());
        assertEquals(170f, stored.getHeight(), 0f);
    }

    @Test
    public void aRegisteredEmailIsRefused() throws Exception {
        AppHost.start();
        // The email is registered beforehand, so the form's request meets an existing account.
        RetrofitFactory.getInstence().API(V2HttpInterface.class).appRegister("new@example.org", "secret123").blockingFirst();
        RegisterAccountActivity register = AppHost.open(RegisterAccountActivity.class);
        fill(register, "new@example.org");
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This account is already registered", ShadowToast.getTextOfLatestToast());
        // The refusal starts no other screen.
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    private static void fill(Activity register, String email) {
        ((EditText) register.findViewById(R.id.et_register_email)).setText(email);
        ((EditText) register.findViewById(R.id.et_register_pwd)).setText("secret123");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        // fill does not wait; callers wait for the reply through nextWhenStarted or until, and the
        // fixed password of nine characters is the one the API logins use.
        register.findViewById(R.id.bt_register).performClick();
    }
}
