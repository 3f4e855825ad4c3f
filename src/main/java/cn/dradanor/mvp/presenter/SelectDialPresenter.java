package cn.dradanor.mvp.presenter;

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
import cn.dradanor.mvp.model.SelectDialModel;
import cn.dradanor.mvp.model.modelinterface.IBaseSelectDialModel;
import cn.dradanor.mvp.view.interfaceview.ISelectDialView;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.utils.SPUtils;
import cn.dortafen.sport.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Watch face picker: the faces on the watch (top list), the market faces of the watch's customer
 * id page by page (bottom list), and the download of a market face and its transfer to the watch.
 */
public class SelectDialPresenter<T extends ISelectDialView> extends BasePresenter<T> {

    /**
     * Paging actions of getDialMarket: reload the first page, or fetch the next one.
     */
    public static final int ACTION_REFRESH = 0;
    public static final int ACTION_LOAD_MORE = 1;

    /**
     * False while a face is downloaded or sent to the watch; the screen blocks new downloads,
     * refreshes and leaving until it is true again.
     */
    public boolean isComplete = true;

    private final IBaseSelectDialModel selectDialModel;
    private K6_DevInfoStruct dev_Info_Struct;
    private K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo;
    /**
     * Set by requestBleInfo; only then is the watch's face info cached and shown as "my watch".
     */
    private boolean isOnlyLoadMyWatch;
    private int action = ACTION_REFRESH;
    private int pageIndex;
    /**
     * Transfer parameters of the face to send, given by setWatchBin before the transfer starts.
     */
    private String watchBin;
    /**
     * True once the watch reports the whole file received.
     */
    private boolean isFileSent;

    /**
     * Loads the cached device info (publishing its customer id to Constant) and, when there is
     * one, the faces on the watch and the first market page.
     */
    public SelectDialPresenter(T view) {
        super(view);
        selectDialModel = new SelectDialModel(App.getInstance());
        dev_Info_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        if (dev_Info_Struct != null) {
            Constant.customId = dev_Info_Struct.getCustomer_id() + "";
            getMyDialList();
            getDialMarket();
        }
    }

    public K6_DevInfoStruct getDev_Info_Struct() {
        return dev_Info_Struct;
    }

    /**
     * ACTION_REFRESH or ACTION_LOAD_MORE for the next getDialMarket.
     */
    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Fetches the first page (ACTION_REFRESH) or the next page (ACTION_LOAD_MORE) of market faces
     * for the watch's customer id.
     */
    public void getDialMarket() {
        if (dev_Info_Struct == null) {
            viewRef.get().loadDialMarketFailure();
            return;
        }
        final boolean loadMore = action == ACTION_LOAD_MORE;
        final int page = loadMore ? pageIndex + 1 : 0;
        // The model's first number goes out as the device id and its second as the page index.
        selectDialModel.getDialMarket(viewRef.get().getSelfContext(), dev_Info_Struct.getCustomer_id(), page,
                new OnLoadDataListener<FaceMoreBaseBean>() {
                    @Override
                    public void onSuccess(FaceMoreBaseBean data) {
                        if (viewRef == null || viewRef.get() == null) {
                            return;
                        }
                        List<FaceMoreDetailBean> pageData = data == null ? null : data.getPageData();
                        if (!loadMore) {
                            pageIndex = page;
                            viewRef.get().loadDialMarket(pageData);
                        } else if (pageData == null || pageData.isEmpty()) {
                            viewRef.get().finishLoadMoreWithNoMoreData();
                        } else {
                            pageIndex = page;
                            viewRef.get().loadDialMarketMoreData(pageData);
                        }
                    }

                    @Override
                    public void onCodeError(BaseEntity<FaceMoreBaseBean> entity) {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().loadDialMarketCodeError();
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().loadDialMarketFailure();
                        }
                    }
                });
    }

    /**
     * The faces the watch's customer id offers, shown as the watch's own list; afterwards the
     * watch is asked which one it shows.
     */
    public void getMyDialList() {
        selectDialModel.getMyDialList(viewRef.get().getSelfContext(), dev_Info_Struct, new OnLoadDataListener<List<FaceConfigBean>>() {
            @Override
            public void onSuccess(List<FaceConfigBean> data) {
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                viewRef.get().loadMyDialList(data);
                requestBleInfo(true);
            }

            @Override
            public void onCodeError(BaseEntity<List<FaceConfigBean>> entity) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Asks the watch for its face info; the flag is kept even when the watch is not connected.
     */
    public void requestBleInfo(boolean isOnlyLoadMyWatch) {
        this.isOnlyLoadMyWatch = isOnlyLoadMyWatch;
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(viewRef.get().getSelfContext(), R.string.device_not_connected);
            return;
        }
        K6BlueTools.request_data_type_watch_face_info();
    }

    /**
     * Downloads the preview and bin of a market face into the customer id's folder, then asks the
     * user whether to send it to the watch.
     */
    public void downloadChoiceFile(FaceMoreDetailBean detailBean, int faceType) {
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(viewRef.get().getSelfContext(), R.string.device_not_connected);
            return;
        }
        String dialPath = dev_Info_Struct == null ? Constant.customId : dev_Info_Struct.getCustomer_id() + "";
        selectDialModel.downloadChoiceFile(viewRef.get().getSelfContext(), detailBean, dialPath, faceType,
                new OnLoadDataListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (viewRef == null || viewRef.get() == null) {
                            return;
                        }
                        FitLoader.stopLoading(viewRef.get().getSelfContext());
                        viewRef.get().showDownLoadWatchFaceDialog(data);
                    }

                    @Override
                    public void onCodeError(BaseEntity<JSONObject> entity) {
                        onFailure();
                    }

                    @Override
                    public void onFailure() {
                        if (viewRef == null || viewRef.get() == null) {
                            return;
                        }
                        FitLoader.stopLoading(viewRef.get().getSelfContext());
                        ToastUtil.showToast(viewRef.get().getSelfContext(), R.string.submit_failure);
                    }
                });
    }

    public void setWatchBin(String watchBin) {
        this.watchBin = watchBin;
    }

    /**
     * Starts the transfer of the face given by setWatchBin: the watch is told a face is coming and
     * answers when it is ready to receive the file.
     */
    public void startDownLoadWatchFace() {
        isComplete = false;
        isFileSent = false;
        K6BlueTools.watchFaceStart();
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        switch (msg.what) {
            case 1843259536: // the watch's face info
                watchFaceInfo = (K6_DATA_TYPE_WATCH_FACE_INFO) msg.getData().getSerializable("data");
                if (watchFaceInfo == null) {
                    return;
                }
                if (isOnlyLoadMyWatch) {
                    SPUtils.saveObject("WATCHFACEINFO", watchFaceInfo);
                    viewRef.get().setMyWatchInfo(watchFaceInfo);
                }
                // A face from the market on the watch is shown after the watch's own list.
                if (watchFaceInfo.getCmd3Id() != 0) {
                    getMoreDial(watchFaceInfo.getBinId());
                }
                break;
            case -1903046444: // the watch is ready for the file
                if (!isComplete && watchBin != null) {
                    K6BlueTools.startFileDownload(watchBin);
                }
                break;
            case -325001435: // transfer progress in percent
                if (!isComplete) {
                    viewRef.get().setFaceProgress(msg.arg1);
                }
                break;
            case -1188848833: // the whole file is sent
                isFileSent = true;
                break;
            case 1843568253: // the watch's answer to the transfer; -101 is success
                if (isComplete) {
                    return;
                }
                isComplete = true;
                if (msg.arg1 != -101) {
                    ToastUtil.showToast(viewRef.get().getSelfContext(), R.string.submit_failure);
                    K6BlueTools.reconectDevDirect();
                } else if (isFileSent) {
                    viewRef.get().setFaceProgress(100);
                }
                break;
            case -362897480: // link state; a lost link ends a running transfer
                if (msg.arg1 != 1 && !isComplete) {
                    isComplete = true;
                    viewRef.get().setFaceProgress(100);
                }
                break;
            default:
                break;
        }
    }

    private void getMoreDial(String binId) {
        final K6_DATA_TYPE_WATCH_FACE_INFO info = watchFaceInfo;
        selectDialModel.getMoreDial(viewRef.get().getSelfContext(), binId, new OnLoadDataListener<FaceConfigBean>() {
            @Override
            public void onSuccess(FaceConfigBean data) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().loadMoreWatch(info, data);
                }
            }

            @Override
            public void onCodeError(BaseEntity<FaceConfigBean> entity) {
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
