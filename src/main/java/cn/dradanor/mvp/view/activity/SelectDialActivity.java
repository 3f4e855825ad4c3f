/*
 * Shows a header list of the watch faces configured on the connected watch above a paged market
 * list that can be pulled to refresh or extended. The presenter fetches market pages and watch
 * info and calls back into the view methods here, which fill the two adapters and end the refresh
 * layout's animations. Tapping a market item records its row and asks the presenter to download
 * it. showDownLoadWatchFaceDialog asks for confirmation before the transfer starts, and
 * setFaceProgress tracks the transfer until 100 triggers a new watch info request. While
 * presenter.isComplete is false, market taps, refresh, load-more and back are all held off.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.dradanor.Constant;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.mvp.presenter.SelectDialPresenter;
import cn.dradanor.mvp.view.adapter.HeadDialAdapter;
import cn.dradanor.mvp.view.adapter.SelectDialAdapter;
import cn.dradanor.mvp.view.interfaceview.ISelectDialView;
import cn.dradanor.widget.VaryConfig;
import cn.dradanor.widget.VaryConfigBuilder;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own refresh and load-more listener, so both gestures pass through the isComplete
 * checks in onRefresh and onLoadMore.
 */
public class SelectDialActivity extends MultipleActivity<SelectDialPresenter<ISelectDialView>, ISelectDialView>
        implements ISelectDialView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.headRcview)
    RecyclerView headRcview;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HeadDialAdapter headDialAdapter;
    private SelectDialAdapter selectDialAdapter;
    /**
     * Market item last tapped; it is set only when presenter.isComplete allowed the download to
     * begin.
     */
    private FaceMoreDetailBean currentDial;
    private CustomDialog dialog;
    /**
     * Adapter index of the row being downloaded; setFaceProgress writes progress to this row, so
     * it must stay in step with currentDial while a transfer runs.
     */
    private int sPosition;

    /**
     * Type of the first configured face from loadMyDialList, passed to the edit screen and the
     * market adapter; stays 0 until that list arrives.
     */
    private int faceType;
    public static final int WATCH_FACE_TYPE_CIRCLE=0;
    public static final int WATCH_FACE_TYPE_SQUARE=1;

    /**
     * Latest face info reported by the watch; editWatchFace does nothing while it is null.
     */
    private K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo;

    @Override
    protected SelectDialPresenter<ISelectDialView> createPresenter() {
        return new SelectDialPresenter<>(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectdial;
    }

    @Override
    protected View getTitleBarView() {
        return rootView;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected View getDataView() {
        return recyclerView;
    }

    @Override
    protected VaryConfig getVaryConfig() {
        // The error view's retry reloads from the first page: action 0 is the same value onRefresh
        // uses, while onLoadMore uses 1.
        return new VaryConfigBuilder()
                .setEmptyBtnVisible(View.GONE)
                .setErrorClickListener(v -> {
                    presenter.setAction(0);
                    presenter.getDialMarket();
                })
                .createVaryConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterText(this.getString(R.string.watch_face_choice_title));
        this.setTitleBackground(R.color.homebg);

        headRcview.setNestedScrollingEnabled(true);
        recyclerView.setNestedScrollingEnabled(true);

        // Turning off change animations stops rows from flickering when notifyItemChanged redraws
        // them, as setFaceProgress does on every update; the cast assumes the default animator is
        // still installed.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) headRcview.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        headDialAdapter = new HeadDialAdapter();
        selectDialAdapter = new SelectDialAdapter();

        headDialAdapter.setComplete(true);
        headRcview.setAdapter(headDialAdapter);
        recyclerView.setAdapter(selectDialAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Only clicks on the iv_edit child are reported, and the id check below routes just those
        // to editWatchFace.
        headDialAdapter.addChildClickViewIds(R.id.iv_edit);
        headDialAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId() == R.id.iv_edit){
                    editWatchFace();
                }
            }
        });
        selectDialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap is ignored while presenter.isComplete is false, the same flag that blocks
                // leaving the screen, so sPosition and currentDial are not replaced mid-transfer.
                if(presenter.isComplete) {
                    sPosition = position;

                    // The cast relies on the market adapter holding only FaceMoreDetailBean items.
                    currentDial = (FaceMoreDetailBean) selectDialAdapter.getData().get(position);
                    presenter.downloadChoiceFile(currentDial, selectDialAdapter.getFaceType());
                }
            }
        });
    }

    private void editWatchFace() {

        if(K6BlueTools.isConnectOk()) {
            // Without face info from the watch there is nothing to edit, so the tap is dropped
            // without a message.
            if(watchFaceInfo == null)
                return;

            Bundle bundle = new Bundle();

            bundle.putInt("faceType", faceType);
            // The bean extra is added only when the presenter holds device info; otherwise the
            // edit screen receives only faceType.
            if(presenter.getDev_Info_Struct() != null)
                bundle.putSerializable("bean", watchFaceInfo.getCmd2());
            // Request code MODIFY_WATCH must match the check in onActivityResult, which re-reads the
            // watch state after a successful edit.
            readyGoForResult(ModifyCustomDialActivity.class, Constant.REQRESCODE.MODIFY_WATCH, bundle);
        } else {
            ToastUtil.showToast(this.getApplication(), R.string.device_not_connected);
        }
    }

    @Override
    public void loadDialMarket(List<FaceMoreDetailBean> data) {
        // A null or empty first page shows the empty view and leaves the adapter's old items in
        // place.
        if (data != null && data.size() > 0) {
            showDataView();
            selectDialAdapter.setList(data);
        } else {
            showEmptyView();
        }
        // The refresh animation is ended in both branches so the spinner never stays open.
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadDialMarketCodeError() {
        showErrorView();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void loadDialMarketFailure() {
        showErrorView();
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadDialMarketMoreData(List<FaceMoreDetailBean> data) {
        showDataView();
        // Appends the next page to the items already shown instead of replacing them.
        selectDialAdapter.addData(data);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setFaceProgress(int progress) {
        if (selectDialAdapter != null) {
            // The adapter receives 100 minus progress, so a transfer at 30 percent is stored as 70
            // and a finished one as 0.
            selectDialAdapter.setProgress(sPosition, 100 - progress);
            selectDialAdapter.notifyItemChanged(sPosition);
        }

        // At 100 the row is reset and the watch is queried again with false, unlike the true
        // passed after an edit in onActivityResult.
        if (progress == 100) {
            selectDialAdapter.setProgress(sPosition, 0);
            presenter.requestBleInfo(false);
        }
    }

    @Override
    public void setMyWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo) {
        // Stored even before the adapter exists, so editWatchFace can still use it.
        this.watchFaceInfo = watchFaceInfo;
        if(headDialAdapter != null) {
            headDialAdapter.setWatchFaceInfo(watchFaceInfo);
            headDialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreWatch(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo, FaceConfigBean config) {
        this.watchFaceInfo = watchFaceInfo;
        // Runs only when the header list already has entries; with an empty list the new config is
        // not shown.
        if (headDialAdapter != null && headDialAdapter.getData().size() > 0) {
            int editable = headDialAdapter.getItem(headDialAdapter.getLastPosition()).getEditable();
            // If the last entry's editable value is 2, that slot is overwritten with config;
            // otherwise config is appended. For example, a last editable of 1 grows the list by
            // one, while 2 keeps its size.
            if(editable != 2) {
                headDialAdapter.addData(config);
            } else {
                headDialAdapter.setData(headDialAdapter.getLastPosition(), config);
            }
            headDialAdapter.setWatchFaceInfo(watchFaceInfo);
            headDialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMyDialList(List<FaceConfigBean> configBeans) {
        if(configBeans != null && configBeans.size() > 0) {
            headDialAdapter.setList(configBeans);
            // The first config's type is taken as the watch's face type and given to the market
            // adapter, whose getFaceType is passed to downloadChoiceFile; a null or empty list
            // leaves the previous type.
            faceType = configBeans.get(0).getType();
            selectDialAdapter.setFaceType(faceType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Constant.REQRESCODE.MODIFY_WATCH && resultCode == RESULT_OK) {
            presenter.requestBleInfo(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refreshing reloads page one with action 0; while isComplete is false the gesture is
        // closed at once so the spinner does not hang.
        if (presenter.isComplete) {
            presenter.setAction(0);
            presenter.getDialMarket();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (presenter.isComplete) {
            // Action 1 requests the next page, whose items reach loadDialMarketMoreData.
            presenter.setAction(1);
            presenter.getDialMarket();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    public HeadDialAdapter getHeadDialAdapter() {
        return headDialAdapter;
    }

    @Override
    public void showDownLoadWatchFaceDialog(JSONObject watchFaceObj) {
        // The dialog and its cancel action are built once and reused, but the confirm listener is
        // replaced on each call so that it captures the current watchFaceObj.
        if (dialog == null) {
            dialog = new CustomDialog(this);
            dialog.setText(getString(R.string.prompt), getString(R.string.download_this_dial),
                    getString(R.string.CE_Cancel), getString(R.string.CE_Affirm));
            dialog.setOnLeftBtnListener(v -> dialog.dismiss());
        }
        dialog.setOnRightBtnListener(v -> {
            dialog.dismiss();
            // The connection is checked again at confirm time because it may have dropped while
            // the dialog was open. setFaceProgress(0) then marks the row as fully pending, stored
            // as 100.
            if(K6BlueTools.isConnectOk()) {
                presenter.setWatchBin(watchFaceObj.toString());
                presenter.startDownLoadWatchFace();
                setFaceProgress(0);
            }else
                ToastUtil.showToast(this.getApplication(), R.string.device_not_connected);
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is refused with a toast while presenter.isComplete is false.
        if(presenter.isComplete){
            super.onBackPressed();
        } else {
            ToastUtil.showToast(this, R.string.watch_face_download_back_unennable);
        }
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }
}
