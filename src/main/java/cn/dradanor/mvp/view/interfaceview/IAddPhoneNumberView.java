/*
 * View contract that adds one call, openContact, to the IBaseView accessors.
 */
package cn.dradanor.mvp.view.interfaceview;

public interface IAddPhoneNumberView extends IBaseView {

    /**
     * 导出联系人
     */
    void openContact();

}
