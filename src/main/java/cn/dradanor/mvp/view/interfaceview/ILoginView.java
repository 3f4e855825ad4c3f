package cn.dradanor.mvp.view.interfaceview;

public interface ILoginView extends IBaseView {
    /**
     * 设置邮箱和密码
     *
     * @param email
     * @param password
     */
    void setEmailAndPwd(String email, String password);

    /**
     * 设置输入框的状态
     *
     * @param isEdit
     */
    void setEditStatus(boolean isEdit);
}
