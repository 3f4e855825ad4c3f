package cn.ralravik.Register;

import cn.ralravik.entity.USerInfo;

/**
 * 注册: what the registration screen shows and what its presenter does.
 */
public interface RegisterContract {

    interface View {
        void showProgressDialog();

        void hideProgressDialog();

        void showRegisterOk(USerInfo userInfo);

        void showRegisterError();
    }

    interface Presenter {
        void appRegister(String email, String password);
    }
}
