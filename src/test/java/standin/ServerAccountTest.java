package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.config.ResponseCode;
import cn.dradanor.network.http.RetrofitFactory;
import cn.ralravik.entity.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account job's sign-up and login (RegisterAccountModel, LoginModel) through the app's own
 * Retrofit, against the server stand-in that the proxy setting routes http://api.example/ to.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAccountTest {

    @Test
    public void registersLogsInAndRefusesAWrongPassword() throws Exception {
        AppHost.start();
        V2HttpInterface api = RetrofitFactory.getInstence().API(V2HttpInterface.class);
        String email = "runner@example.org";

        BaseEntity<UserInfoBean> registered = api.appRegister(email, "secret123").blockingFirst();
        assertTrue(registered.isSuccess());
        assertFalse(registered.getResult().getToken().isEmpty());

        BaseEntity<UserInfoBean> loggedIn = api.appLogin(email, "secret123").blockingFirst();
        assertTrue(loggedIn.isSuccess());
        // The login finds the account made by appRegister, not a new one.
        assertEquals(registered.getResult().getUserId(), loggedIn.getResult().getUserId());
        assertFalse(loggedIn.getResult().getToken().isEmpty());

        BaseEntity<UserInfoBean> refused = api.appLogin(email, "wrong-password").blockingFirst();
        assertFalse(refused.isSuccess());
        assertEquals(ResponseCode.WRONG_PASSWORD.getValue(), refused.getCode());
        assertNull(refused.getResult());
    }
}
