/*
 * Shows the watch faces for the connected device as a selectable list and lets the user edit a
 * custom face or pick extra faces from a separate "more" screen. The presenter loads the data and
 * calls back through loadMyDialList, loadMoreWatch, setMyWatchInfo and setMoreBtn, while the
 * adapter holds the items and the selected position. Edits and picks are started for a result;
 * onActivityResult either patches the list in place or asks the presenter to read the watch again
 * over Bluetooth. The last item is the slot for a face from the more list, marked by editable 2:
 * both the result path and loadMoreWatch append it once and replace it afterwards.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.dradanor.Constant;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.FitLoader;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.mvp.presenter.DialMarketPresenter;
import cn.dradanor.mvp.view.adapter.DialMarketAdapter;
import cn.dradanor.mvp.view.interfaceview.IDialMarketView;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.V2MoreWatchFaceActivity;
import cn.dradanor.widget.VaryConfig;
import cn.dradanor.widget.VaryConfigBuilder;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 功能：表盘商店、选择表盘
 */
public class DialMarketActivity extends MultipleActivity<DialMarketPresenter<IDialMarketView>, IDialMarketView> implements IDialMarketView {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DialMarketAdapter dialMarketAdapter;
    private View footerEmpty, footerMore;

    /**
     * faceType comes from the first loaded face and is passed to both the edit and the more
     * screens; the two request codes tell their results apart in onActivityResult, and
     * choiceMoreDial holds the image URL returned by the more screen.
     */
    private int faceType, requestMore = 10012, requestModifyWatch = Constant.REQRESCODE.MODIFY_WATCH;String choiceMoreDial;
private K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialmarket;
    }

    @Override
    protected DialMarketPresenter<IDialMarketView> createPresenter() {
        return new DialMarketPresenter<IDialMarketView>(this);
    }

    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @Override
    protected View getDataView() {
        return recyclerView;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    protected VaryConfig getVaryConfig() {
        return new VaryConfigBuilder()
                .setEmptyBtnVisible(View.GONE)
                .setErrorClickListener(v -> {
                    presenter.getMyDialList();
                }).createVaryConfig();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs the parent setup before the title text, colours and back icon are applied below.
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.watch_face_choice_title));
        setTitleBackground(R.color.homebg);
        // Empty text with an icon id shows the back arrow as an icon-only left button.
        setLeftText2("", R.mipmap.jiantou_back, 0);

        initFooter();


        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);//避免ItemChange闪烁


        dialMarketAdapter = new DialMarketAdapter();
        // The more footer is added up front; setMoreBtn can only remove it later, never add it
        // back.
        dialMarketAdapter.addFooterView(footerMore);
        // Seeds the selection from the last cached watch face info so the list can mark the
        // current face before setMyWatchInfo delivers a fresh reading.
        presenter.watchFaceInfo = (K6_DATA_TYPE_WATCH_FACE_INFO) SPUtils.readObject("WATCHFACEINFO");
        if (presenter.watchFaceInfo != null)
            dialMarketAdapter.setWatchFaceInfo(presenter.watchFaceInfo);
        recyclerView.setAdapter(dialMarketAdapter);
        dialMarketAdapter.addChildClickViewIds(R.id.btn_edit);
        dialMarketAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.btn_edit) {
                    editWatchFace();
                }
            }
        });
        dialMarketAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The presenter decides whether the tap is an accepted choice; only then is the
                // highlight moved.
                if (presenter.choiceIndex(position))
                    updateChoice(position);
            }
        });
    }

    FaceConfigBean lastFaceConfig;

    /**
     * The old position must be saved before setSelPosition overwrites it, so the previous and the
     * new rows can each be refreshed instead of the whole list.
     */
    private void updateChoice(int position) {
        dialMarketAdapter.saveOldPosition();
        dialMarketAdapter.setSelPosition(position);
        dialMarketAdapter.updateOldPosition();
        dialMarketAdapter.updateNewPosition();
    }


    private void editWatchFace() {
        if (K6BlueTools.isConnectOk()) {
            // Without watch face info nothing is opened and no message is shown.
            if (presenter.watchFaceInfo == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("faceType", faceType);
            // The bean is added only when device info exists, so the editor can receive a bundle
            // holding just faceType.
            if (presenter.dev_Info_Struct != null)
                bundle.putSerializable("bean", presenter.watchFaceInfo.getCmd2());
            // A stored function-control record decides the editor: watches that support photo
            // faces get the multi-image editor, all others the single custom one; a missing record
            // counts as unsupported.
            k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject("SAVE_DATA_TYPE_FUNCTION_CONTROL");
            if (k6_data_type_function_control != null && k6_data_type_function_control.isPhoto_watchface()){
                readyGoForResult(ModifyMultipleCustomDialActivity.class, requestModifyWatch, bundle);
            }
            else
                readyGoForResult(ModifyCustomDialActivity.class, requestModifyWatch, bundle);
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    private void initFooter() {
        footerEmpty = LayoutInflater.from(this).inflate(R.layout.choice_watch_face_empty, recyclerView, false);


        footerMore = LayoutInflater.from(this).inflate(R.layout.choice_watch_face_more, recyclerView, false);
        footerMore.setOnClickListener(v -> {
            if (K6BlueTools.isConnectOk()) {
                // Requires presenter.dev_Info_Struct to be set by the time the footer is tapped,
                // since its customer id is read directly.
                V2MoreWatchFaceActivity.startActivity(this, requestMore, faceType, presenter.dev_Info_Struct.getCustomer_id());
            } else {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        });
    }


    @Override
    public void loadMyDialList(List<FaceConfigBean> list) {
        // The data view is shown even for an empty or null list, and faceType keeps its previous
        // value in that case.
        showDataView();
        if (list != null && list.size() > 0) {
            dialMarketAdapter.setList(list);
            faceType = list.get(0).getType();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestMore) {
            if (resultCode == RESULT_OK && null != data){
                try {
                    choiceMoreDial = data.getStringExtra("CHOICEMOREDIAL");
                    // The last item is the slot for a face picked from the "more" list; unless
                    // editable 2 marks it as already coming from that list, a new item is appended,
                    // otherwise the slot is replaced.
                    lastFaceConfig = dialMarketAdapter.getData().get(dialMarketAdapter.getLastPosition());
                    // Example: with 5 items whose last has editable 1, the pick is appended at
                    // index 5 and selected; if the last already had editable 2, index 4 is
                    // overwritten and selected. getLastPosition is read after the change, so it
                    // points at the new item either way.
                    if (!TextUtils.isEmpty(choiceMoreDial)) {
                        FaceConfigBean faceConfigBean = new FaceConfigBean();
                        faceConfigBean.setSelected(true);faceConfigBean.setEditable(2);
                        faceConfigBean.setImgUrl(choiceMoreDial);
                        if (lastFaceConfig.getEditable() != 2)
                            dialMarketAdapter.addData(faceConfigBean);
                        else
                            dialMarketAdapter.setData(dialMarketAdapter.getLastPosition(), faceConfigBean);
                        updateChoice(dialMarketAdapter.getLastPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //同步异常信息（例如有位置同步失败、表盘同步失败等）,重新获取手表表盘信息
                        FitLoader.showLoading(context);
                        presenter.requestBleInfo(false);
                }
            }
        } else if (requestCode == requestModifyWatch) {
            // A completed edit changed the watch, so its face info is read again over Bluetooth; a
            // cancelled edit leaves the list as it is.
            if (resultCode == RESULT_OK) {
                presenter.requestBleInfo(true);
            }
        }
    }

    @Override
    public void loadMoreWatch(FaceConfigBean faceConfig) {
        try {
            // Nothing is appended to an empty list, so the more face only ever follows loaded
            // faces.
            if (dialMarketAdapter != null && dialMarketAdapter.getData().size() > 0) {
                if (dialMarketAdapter.getItem(dialMarketAdapter.getLastPosition()).getEditable() != 2)
                    dialMarketAdapter.addData(faceConfig);
                else
                    dialMarketAdapter.setData(dialMarketAdapter.getLastPosition(), faceConfig);
            }
            if (presenter != null && presenter.watchFaceInfo != null) {
                // Selection is restored from the watch's reported index and the whole list
                // redrawn, since the append or replace above did not update the selection.
                dialMarketAdapter.setSelPosition(presenter.watchFaceInfo.getIndex());
                dialMarketAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMyDialFailure() {
        showErrorView();
    }

    @Override
    public void loadMyDialCodeError() {
        showErrorView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the more and edit screens close, so
        // the more face is refreshed each time.
        presenter.getMoreDialList();
    }

    @Override
    public void setMoreBtn(boolean show) {
        // Only removes the footer; a later call with true leaves the current state unchanged.
        if (!show)
            dialMarketAdapter.removeFooterView(footerMore);
    }


    @Override
    public void setMyWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFacheInfo) {
        // Does nothing before initView has created the adapter; watchFacheInfo itself must not be
        // null.
        if (dialMarketAdapter != null) {
            dialMarketAdapter.setWatchFaceInfo(watchFacheInfo);
            dialMarketAdapter.setSelPosition(watchFacheInfo.getIndex());
            dialMarketAdapter.notifyDataSetChanged();
            // Scrolls only when the reported index has a row, so an index past the end keeps the
            // selection but skips the scroll.
            if (dialMarketAdapter.getData().size() > watchFacheInfo.getIndex())
                recyclerView.smoothScrollToPosition(watchFacheInfo.getIndex());
        }
    }
}
