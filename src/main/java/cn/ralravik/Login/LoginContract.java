package cn.ralravik.Login;

import cn.ralravik.entity.USerInfo;

/**
 * 登录: what the login screen shows and what its presenter does.
 */
public interface LoginContract {

    interface View {
        void showLoginOk(USerInfo userInfo);

        void showLoginError();
    }

    interface Presenter {
        void appLogin(String email, String password);

        void loginByThree(String userId, int loginType);
    }
}
