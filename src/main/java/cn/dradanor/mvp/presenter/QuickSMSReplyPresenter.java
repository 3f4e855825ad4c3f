/*
 * Binds an IQuickSMSReplyView to the base presenter, adding no behaviour of its own.
 */
package cn.dradanor.mvp.presenter;

import cn.dradanor.mvp.view.interfaceview.IQuickSMSReplyView;

public class QuickSMSReplyPresenter<T extends IQuickSMSReplyView> extends BasePresenter<T> {
    public QuickSMSReplyPresenter(T view) {
        super(view);
    }
}
