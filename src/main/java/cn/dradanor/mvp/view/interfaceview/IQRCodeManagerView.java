/*
 * View contract for managing QR codes: refresh the shown codes or clear every one of them.
 */
package cn.dradanor.mvp.view.interfaceview;

public interface IQRCodeManagerView extends IBaseView {
    /**
     * 刷新二维码
     */
    void refresh();


    void clearAllQRCode();
}
