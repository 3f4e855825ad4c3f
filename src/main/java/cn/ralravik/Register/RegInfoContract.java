package cn.ralravik.Register;

import java.io.File;

import cn.ralravik.entity.USerInfo;

/**
 * 用户资料: what the profile screens (registration's profile step and the personal info screen)
 * show and what their presenter does.
 */
public interface RegInfoContract {

    interface View {
        void showProgressDialog();

        void showLoginOk(USerInfo userInfo);

        void showLoginError();

        void showModeTourists(USerInfo userInfo);

        void showUserInfoOk(USerInfo userInfo);

        void showUserInfoError();
    }

    interface Presenter {
        void appLogin(String phoneNumber, String password);

        void appSetUserInfoWithHeadImage(File headIconFile, USerInfo.Info info);

        void appThirdLogin(String openId, int loginType);
    }
}
