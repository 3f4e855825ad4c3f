/*
 * Drives a watch-face screen: on creation it loads the cached device info and fetches the user's
 * own face list from the model, then asks the connected watch for its current face info. The
 * watch's reply arrives through OnDataReceived, which can publish it to the view and, when it
 * carries a nonzero cmd3Id, starts a second model fetch for more faces keyed by its bin id.
 * Results from that fetch are cached under FACEMOREINFO and replayed from the cache when a later
 * fetch fails. The isOnlyLoadMyWatch flag set by requestBleInfo decides whether the reply is also
 * saved and shown.
 */
package cn.dradanor.mvp.presenter;

import android.os.Bundle;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.FitLoader;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.DialMarketModel;
import cn.dradanor.mvp.model.modelinterface.IBaseDialMarketModel;
import cn.dradanor.mvp.view.interfaceview.IDialMarketView;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 获取我的表盘等信息
 */
public class DialMarketPresenter<T extends IDialMarketView> extends BasePresenter<T> {

    /**
     * Last face info received from the watch; every matching message overwrites it, with null if
     * the bundle carries no data.
     */
    public K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo;

    private IBaseDialMarketModel dialMarketModel;
    /**
     * Holds the bin id of the latest face info, not its cmd3Id; getMoreDial sends it, so
     * OnDataReceived must set it before that call.
     */
    private String cmd3Id;
    /**
     * Set only by requestBleInfo and read when the watch's reply arrives, so it describes the most
     * recent request.
     */
    private boolean isOnlyLoadMyWatch; // 是否仅仅开始加载手环信息
    /**
     * Cached device info, read once in the constructor; when it is null, getMyDialList and
     * getMoreDialList return without doing anything.
     */
    public K6_DevInfoStruct dev_Info_Struct;

    public DialMarketPresenter(T iView) {
        super(iView);
        dialMarketModel = new DialMarketModel(App.getInstance());
        dev_Info_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        if (dev_Info_Struct != null) {
            // The customer id is published globally as a string before any fetch runs.
            Constant.customId = dev_Info_Struct.getCustomer_id() + "";
        }
        // Starts the chain: the list fetch, then, on success, a Bluetooth face-info request.
        getMyDialList();
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);

        // Only the watch-face-info message is handled here; any other message stops after the base
        // class handling.
        if (msg.what == 1843259536) {
            Bundle bundle = msg.getData();
            watchFaceInfo = (K6_DATA_TYPE_WATCH_FACE_INFO) bundle.getSerializable("data");
            // Saving and showing depend on the flag from the last requestBleInfo call, but the
            // more-faces fetch below does not.
            if (watchFaceInfo != null && isOnlyLoadMyWatch) {
                SPUtils.saveObject("WATCHFACEINFO", watchFaceInfo);
                viewRef.get().setMyWatchInfo(watchFaceInfo);
            }
            if (watchFaceInfo != null && watchFaceInfo.getCmd3Id() != 0) {
                // Example: a reply with cmd3Id 3 stores getBinId() and fetches more faces, while
                // cmd3Id 0 skips the fetch.
                cmd3Id = watchFaceInfo.getBinId();
                getMoreDial();
            }
        }

    }

    /**
     * 选择表盘
     */
    public boolean choiceIndex(int position) {
        // Sends the sync only while the link is up; the boolean tells the caller whether the
        // request was sent, not whether the watch applied it.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_watch_face_sync(position);
            return true;
        } else {
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
            return false;
        }
    }

    /**
     * 获取更多表盘
     */
    public void getMoreDial() {
        dialMarketModel.getMoreDial(viewRef.get().getSelfContext(), cmd3Id, new OnLoadDataListener<FaceConfigBean>() {
            @Override
            public void onSuccess(FaceConfigBean resultData) {
                // Each successful result replaces the cached copy that the two error callbacks
                // fall back to.
                SPUtils.saveObject("FACEMOREINFO", resultData);
                viewRef.get().loadMoreWatch(resultData);
            }

            @Override
            public void onCodeError(BaseEntity<FaceConfigBean> entity) {
                // A server error code and a network failure are handled alike: show the last
                // cached result if there is one, otherwise leave the view unchanged.
                FaceConfigBean readObject = (FaceConfigBean) SPUtils.readObject("FACEMOREINFO");
                if (readObject != null) {
                    viewRef.get().loadMoreWatch(readObject);
                }
            }

            @Override
            public void onFailure() {
                FaceConfigBean readObject = (FaceConfigBean) SPUtils.readObject("FACEMOREINFO");
                if (readObject != null) {
                    viewRef.get().loadMoreWatch(readObject);
                }
            }
        });

    }

    /**
     * Asks the server whether this customer has more faces listed and toggles the view's more
     * button; it does not depend on the watch face info path.
     */
    public void getMoreDialList() {
        if (dev_Info_Struct == null) {
            return;
        }
        // The request runs on the io scheduler and results arrive on the main thread, so the view
        // calls below run on the UI thread.
        RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .getFaceMore(dev_Info_Struct.getCustomer_id() + "", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<FaceMoreBaseBean>(null, false) {
                    @Override
                    protected void onSuccess(FaceMoreBaseBean bean) {
                        // A null or empty page hides the more button, and any entry shows it.
                        List<FaceMoreDetailBean> pageData = bean.getPageData();
                        if (pageData != null && pageData.size() > 0) {
                            if (viewRef != null) viewRef.get().setMoreBtn(true);
                        } else {
                            if (viewRef != null) viewRef.get().setMoreBtn(false);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<FaceMoreBaseBean> entity) {
                        super.onCodeError(entity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                    }
                });
    }

    /**
     * 获取我的表盘列表
     */
    public void getMyDialList() {
        if (dev_Info_Struct == null) {
            return;
        }
        dialMarketModel.getMyDialList(viewRef.get().getSelfContext(), dev_Info_Struct, new OnLoadDataListener<List<FaceConfigBean>>() {
            @Override
            public void onSuccess(List<FaceConfigBean> resultData) {
                // The loading indicator is shown before the Bluetooth request, whose reply comes
                // back later through OnDataReceived.
                FitLoader.showLoading(viewRef.get().getSelfContext());
                viewRef.get().loadMyDialList(resultData);
                // Passing true makes the later reply get saved under WATCHFACEINFO and shown as
                // the user's current face.
                requestBleInfo(true);
            }

            @Override
            public void onCodeError(BaseEntity<List<FaceConfigBean>> entity) {
                viewRef.get().loadMyDialCodeError();
            }

            @Override
            public void onFailure() {
                viewRef.get().loadMyDialFailure();
            }
        });
    }

    public void requestBleInfo(boolean isOnlyLoadMyWatch) {
        this.isOnlyLoadMyWatch = isOnlyLoadMyWatch;
        // The flag is stored even when the watch is not connected, so it still applies to a reply
        // that arrives later.
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(viewRef.get().getSelfContext(), R.string.device_not_connected);
            return;
        }
        K6BlueTools.request_data_type_watch_face_info();
    }
}
