/*
 * Creates, sends and deletes QR code entries on a connected device, keeping a copy of the list in
 * shared preferences per customer. The code's text comes from createQRCodeWithLogo or from
 * decoding an image and is kept in qrResult, and sendQRCode sends it with a slot index, type and
 * name. Save and delete results arrive in OnDataReceived, which updates the stored list or
 * re-enables the view's buttons.
 */
package cn.dradanor.mvp.presenter;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.FitLoader;
import cn.dradanor.mvp.view.activity.AddQRCodeActivity;
import cn.dradanor.mvp.view.interfaceview.IAddQRCodeView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.JsonUtils;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.widget.StateButton;
import cn.dortafen.sport.R;

import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddQRCodePresenter<T extends IAddQRCodeView> extends BasePresenter<T> {
    /**
     * Stored under "QRCODEMANAGER" plus the customer ID; every write replaces the whole JSON, and
     * the code here guards against the list being null.
     */
    private List<K6_DATA_TYPE_QR_CODE_INFO> qrCodeList;
    /**
     * Must be set by createQRCodeWithLogo before sendQRCode runs, because sendQRCode reads its
     * bytes.
     */
    public String qrResult;
    private String beanList;
    /**
     * Index of the pending send or delete; both result handlers match saved entries against it, so
     * only one operation should be outstanding at a time.
     */
    private int qrIndex;
    private K6_DATA_TYPE_QR_CODE_INFO qr_code_info;
    private boolean isAddQRCode;

    public AddQRCodePresenter(T baseView) {
        super(baseView);
        qrCodeList = JsonUtils.jsonToBeanList(SPUtils.getString("QRCODEMANAGER" + CEBlueSharedPreference.getCustomerId(), ""), K6_DATA_TYPE_QR_CODE_INFO.class);
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        switch (msg.what) {
            // QR code info save result
            case 1519085138:
                // An arg1 of 1 saves the entry and closes the screen, 0 re-enables the save
                // button, and any other value does nothing.
                if (msg.arg1 == 1) {
                    addAndChangeQRCode();
                    ToastUtil.show(WordUtil.getString(R.string.qr_code_add_success));
                }
                else if (msg.arg1 == 0) {
                    ToastUtil.show(R.string.qr_code_saving_failure);
                    if (viewRef != null) {
                        viewRef.get().enableSaveBtn();
                    }
                }
                break;
            // QR code delete result
            case -1983004086:
                if (msg.arg1 == 1) {
                    Logger.i("二维码删除成功");
                    ToastUtil.show(WordUtil.getString(R.string.qr_code_del_success));

                    if (qrCodeList != null && qrCodeList.size() > 0) {
                        try {
                            // Removes only the first matching entry; the break right after remove
                            // keeps the for-each from throwing ConcurrentModificationException.
                            for (K6_DATA_TYPE_QR_CODE_INFO qr_code_info : qrCodeList) {
                                if (qrIndex == qr_code_info.getQrIndex()) {
                                    qrCodeList.remove(qr_code_info);
                                    break;
                                }
                            }
                            SPUtils.putString("QRCODEMANAGER" + CEBlueSharedPreference.getCustomerId(), JsonUtils.beanToJson(qrCodeList));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //删除之后，按钮才能进行下一步操作
                    if (viewRef != null) {
                        viewRef.get().enableDelBtn();
                    }

                }
                break;
        }
    }

    /**
     * qrResult is set even when the view is gone, so a later send uses this content. The 400 by
     * 400 code is built off the main thread with a null logo and then handed to the view.
     */
    public void createQRCodeWithLogo(final String content) {
        qrResult = content;
        if (viewRef == null) {
            return;
        }
        FitLoader.showLoading(viewRef.get().getSelfContext());
        RXJavaUtils.backProcessor(viewRef.get().getSelfContext(), new OnRxJavaBackProcessorListenter<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) {
                Bitmap bitmap = XQRCode.createQRCodeWithLogo(content, 400, 400, null);
                e.onNext(bitmap);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (viewRef != null) {
                    viewRef.get().showQRCode(bitmap);
                }
            }
        });
    }

    /**
     * 解析二维码图片
     */
    public void getAnalyzeQRCodeResult(String path) {
        // An empty decode result is dropped without any message; otherwise the text replaces
        // qrResult and the preview is redrawn.
        XQRCode.analyzeQRCode(path, new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                if(TextUtils.isEmpty(result)){
                    return;
                }
                createQRCodeWithLogo(result);
            }

            @Override
            public void onAnalyzeFailed() {
                ToastUtil.show("解析出错1");
            }
        });
    }

    public void qrCodeDel(int qrIndex) {
        this.qrIndex = qrIndex;
        K6BlueTools.qrCodeDel(qrIndex);
    }

    /**
     * isAddQRCode is stored before the checks, yet nothing is sent when the device is not
     * connected or the content exceeds 400 bytes. getBytes uses the default charset, UTF-8 on
     * Android, so 150 Chinese characters give 450 bytes and are rejected. An empty name becomes
     * the default for qr_type.
     */
    public void sendQRCode(StateButton saveAndJumpBtn, int qrIndex, boolean isBleConnected, int qr_type, String qrName, boolean isAddQRCode) {

        this.isAddQRCode = isAddQRCode;

        if (!isBleConnected) {
            return;
        }

        if (TextUtils.isEmpty(qrName)) {
            qrName = AppUtils.getQRCodeName(qr_type);
        }
        this.qrIndex = qrIndex;
        qr_code_info = new K6_DATA_TYPE_QR_CODE_INFO(qrIndex, qr_type, qrName, qrResult.getBytes().length, qrResult);

        if (!K6BlueTools.isConnectOk()) {
            return;
        }

        if(qr_code_info.getQrContent().getBytes().length>400){
            ToastUtil.show(WordUtil.getString(R.string.qr_code_not_supported));
            return;
        }
        // Disabled only once the send actually goes out; a failed save result calls the view's
        // enableSaveBtn.
        saveAndJumpBtn.setEnabled(false);
        K6BlueTools.send_k6_data_type_qr_code_info(qr_code_info);
    }

    /**
     * An add appends, creating the list if none was saved; a change first removes every entry with
     * this index, so one entry per index remains, and gives up if no list exists. The list is then
     * saved and the add screen closed.
     */
    private void addAndChangeQRCode() {
        if (isAddQRCode) {
            if (qrCodeList == null) {
                qrCodeList = new ArrayList<>();
            }
        } else {
            if (qrCodeList == null){
                return;
            }
            Iterator<K6_DATA_TYPE_QR_CODE_INFO> iterator = qrCodeList.iterator();
            while(iterator.hasNext()){
                K6_DATA_TYPE_QR_CODE_INFO next = iterator.next();
                if(qrIndex == next.getQrIndex()){
                    iterator.remove();
                }
            }
        }
        qrCodeList.add(qr_code_info);
        beanList = JsonUtils.beanToJson(qrCodeList);
        SPUtils.putString("QRCODEMANAGER" + CEBlueSharedPreference.getCustomerId(), beanList);
        Logger.i(Lg.getClassName(this), qrCodeList != null ? beanList : "qrCodeList为空");
        ActivityManager.getAppManager().finishActivity(AddQRCodeActivity.class);
    }

}
