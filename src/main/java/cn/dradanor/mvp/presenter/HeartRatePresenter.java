/*
 * Maps two watch messages to the view's heart-rate switch, one setting status 1 and the other 0,
 * and ignores every other message code.
 */
package cn.dradanor.mvp.presenter;

import android.os.Message;

import cn.dradanor.mvp.view.interfaceview.IHeartRateView;

public class HeartRatePresenter<T extends IHeartRateView> extends BasePresenter<T> {
    public HeartRatePresenter(T iView) {
        super(iView);
    }

    @Override
    public void OnDataReceived(Message message) {
        // A missing view reference drops the message instead of updating the switch.
        switch (message.what) {
            case -910498633:  //打开测心率
                if (viewRef != null)
                    viewRef.get().setSwitchStatus(1);
                break;
            case 296074808:  //关闭测心率
                if (viewRef != null)
                    viewRef.get().setSwitchStatus(0);
                break;
        }
    }
}
