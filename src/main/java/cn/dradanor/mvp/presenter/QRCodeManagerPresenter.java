/*
 * Deletes a QR code entry on the connected device over Bluetooth and, once the device reports
 * success, removes the matching entry from the caller's list, saves that list as JSON under a
 * per-customer key and asks the view to refresh. DelQRCode records the list and index before
 * sending the delete command, so a success reply handled by OnDataReceived can only find its entry
 * after DelQRCode has run. A second message kind, on success, tells the view to clear every QR
 * code and shows a toast.
 */
package cn.dradanor.mvp.presenter;

import android.os.Message;

import androidx.lifecycle.ViewModelProvider;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.mvp.model.QRCodeManagerModel;
import cn.dradanor.mvp.model.modelinterface.IBaseQRCodeManagerModel;
import cn.dradanor.mvp.view.interfaceview.IQRCodeManagerView;
import cn.dradanor.utils.JsonUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import java.util.List;

public class QRCodeManagerPresenter<T extends IQRCodeManagerView> extends BasePresenter<T> {
    private IBaseQRCodeManagerModel qrCodeManagerModel;
    private List<K6_DATA_TYPE_QR_CODE_INFO> qrCodeList;
    private int qrIndex;

    public QRCodeManagerPresenter(T view) {
        super(view);
        qrCodeManagerModel = new ViewModelProvider(viewRef.get().getSelfActivity(), new ViewModelProvider.AndroidViewModelFactory(App.getInstance())).get(QRCodeManagerModel.class);
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so the later removal changes that same
     * list the view holds.
     */
    public void DelQRCode(List<K6_DATA_TYPE_QR_CODE_INFO> qrCodeList, int qrIndex) {
        this.qrCodeList = qrCodeList;
        this.qrIndex = qrIndex;
        K6BlueTools.qrCodeDel(qrIndex);
    }

    @Override
    public void OnDataReceived(Message message) {
        super.OnDataReceived(message);
        switch (message.what) {
            case -1983004086:
                // Only an arg1 of 1 counts as success; any other value leaves the list and stored
                // JSON untouched.
                if (message.arg1 == 1) {
                    Logger.i("二维码删除成功");
                    ToastUtil.show(WordUtil.getString(R.string.qr_code_del_success));
                    if (qrCodeList != null && qrCodeList.size() > 0) {
                        try {
                            // Removes the first entry whose index matches and stops at once;
                            // continuing the for-each after remove would throw
                            // ConcurrentModificationException.
                            for (K6_DATA_TYPE_QR_CODE_INFO info : qrCodeList) {
                                if (this.qrIndex == info.getQrIndex()) {
                                    qrCodeList.remove(info);
                                    break;
                                }
                            }
                            // The list is written even when no entry matched, keyed by
                            // "QRCODEMANAGER" plus the customer id so each customer keeps a
                            // separate list.
                            SPUtils.putString("QRCODEMANAGER" + CEBlueSharedPreference.getCustomerId(), JsonUtils.beanToJson(qrCodeList));
                            if (viewRef != null) viewRef.get().refresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // On success this only clears the view; qrCodeList and the saved JSON are not changed
            // here.
            case 1297833164:
                if (message.arg1 == 1) {
                    if (viewRef != null) {
                        viewRef.get().clearAllQRCode();
                        ToastUtil.show(WordUtil.getString(R.string.qr_clear_success));
                    }
                }
                break;
        }
    }
}
