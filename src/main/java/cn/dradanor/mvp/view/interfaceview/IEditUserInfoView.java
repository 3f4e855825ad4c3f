/*
 * View contract with one call, initData, that fills in the user's avatar and details.
 */
package cn.dradanor.mvp.view.interfaceview;

public interface IEditUserInfoView extends IBaseView {


    /**
     * 初始化数据 设置用户头像和数据
     *
     */
    void initData();
}
