/*
 * Binds an IQrScanView to the base presenter, adding no behaviour of its own.
 */
package cn.dradanor.mvp.presenter;

import cn.dradanor.mvp.view.interfaceview.IQrScanView;

public class QrScanPresenter<T extends IQrScanView> extends BasePresenter<T> {
    public QrScanPresenter(T view) {
        super(view);
    }

}
