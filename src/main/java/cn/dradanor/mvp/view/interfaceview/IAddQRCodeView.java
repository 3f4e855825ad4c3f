/*
 * View contract for showing a captured QR code bitmap and for updating the delete and save buttons
 * once the image is saved.
 */
package cn.dradanor.mvp.view.interfaceview;

import android.graphics.Bitmap;

public interface IAddQRCodeView extends IBaseView {
    /**
     * @param bitmap 截取的二维码图片
     */
    void showQRCode(Bitmap bitmap);

    /**
     * 图片保存后可点击删除按钮
     */
    void enableDelBtn();

    /**
     * 图片保存后不可点击保存按钮
     */
    void enableSaveBtn();
}
