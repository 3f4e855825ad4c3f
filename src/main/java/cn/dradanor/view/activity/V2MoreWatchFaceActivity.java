/*
 * Lists watch faces from the view model page by page in a three-column grid and lets the user send
 * one to the watch. A tap asks for confirmation, and with a connected watch it passes the face to
 * downloadChoiceFile. When the view model then posts a JSON object on choiceJsonObject, this
 * screen hands it to V2BleFileDownLoadActivity, and that screen's RESULT_OK makes this one return
 * the preview path and close. Pull-to-refresh, load-more and the retry button all call back into
 * the view model. The requestListData observer uses the refresh helper's status to decide whether
 * a page replaces the list or extends it.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.Constant;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.net.V2RefreshHelper;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.MoreWatchFaceAdapter2;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dradanor.vm.V2MoreWatchFaceVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityPhoto1Binding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Pages through the market's watch faces for the bound watch. A tapped face is downloaded by the
 * view model and sent to the watch through the transfer screen; once it is on the watch, the
 * caller gets RESULT_OK with the face's preview under "CHOICEMOREDIAL".
 */
public class V2MoreWatchFaceActivity extends BaseActivity<V2MoreWatchFaceVM, V2ActivityPhoto1Binding>
        implements OnRefreshListener, OnLoadMoreListener {

    public static final String FACE_TYPE = "FACE_TYPE";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String CHOICEMOREDIAL = "CHOICEMOREDIAL";
    /**
     * Request code that ties the transfer screen's result back to onActivityResult.
     */
    private static final int REQUEST_DOWNLOAD = 1001;

    /**
     * Folder of the bound watch's faces, <sd>/CoolWear/watchface/<customer id>/, that the dial
     * chooser reads its "moredefault" images from; startActivity points it at the given customer.
     */
    public static String myDefaultFilePath = facePath(V2ChoiceClockdialVM.customId);

    private MoreWatchFaceAdapter2 adapter;
    private CustomDialog dialog;

    /**
     * Example: customer id 42 gives the SD path, then CoolWear, the watch main folder and 42, each
     * after a separator, ending in a separator so file names can be appended directly.
     */
    private static String facePath(int customerId) {
        return FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator
                + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + customerId + File.separator;
    }

    /**
     * Opens the list for the watch with customerId, showing faces of faceType (0 round, 1
     * square); the result comes back to the caller under requestCode.
     */
    public static void startActivity(Activity activity, int requestCode, int faceType, int customerId) {
        // Static and set before launch, so anything that reads it sees this customer's folder;
        // before the first call it holds the path for V2ChoiceClockdialVM.customId as read when
        // the class loaded.
        myDefaultFilePath = facePath(customerId);
        Intent intent = new Intent(activity, V2MoreWatchFaceActivity.class);
        intent.putExtra(FACE_TYPE, faceType);
        intent.putExtra(DEVICE_ID, customerId);
        // Launched for a result, so the chosen face can come back under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_photo1);
        initImmersionBar();
        setTitle(R.string.watch_face_choice_title);
        // Missing extras default to 0, which is the round face type.
        viewModel.faceType = getIntent().getIntExtra(FACE_TYPE, 0);
        viewModel.deviceId = getIntent().getIntExtra(DEVICE_ID, 0);

        // Starts without data; the refreshData call at the end of onCreate fills it.
        adapter = new MoreWatchFaceAdapter2(null);
        adapter.setFacetype(viewModel.faceType);
        // Three faces per row.
        bindingView.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        bindingView.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Each tap passes that item's bean to the shared confirmation dialog.
                showDownloadDialog(adapter.getItem(position));
            }
        });
        bindingView.refreshLayout.setOnRefreshListener(this);
        bindingView.refreshLayout.setOnLoadMoreListener(this);
        bindingView.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.refreshData();
            }
        });

        viewModel.requestListData.observe(this, new Observer<List<FaceMoreDetailBean>>() {
            @Override
            public void onChanged(@Nullable List<FaceMoreDetailBean> faces) {
                // In refresh state the page replaces the whole list, even when it is empty.
                // Otherwise a null or empty page means no more pages, and any other page is
                // appended.
                if (viewModel.v2RefreshHelper.getStatus() == V2RefreshHelper.STATUS_REFRESH) {
                    adapter.setList(faces);
                    bindingView.refreshLayout.finishRefresh();
                } else if (faces == null || faces.isEmpty()) {
                    bindingView.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addData(faces);
                    bindingView.refreshLayout.finishLoadMore();
                }
                // Checked after the adapter changes, so the empty view matches the list now shown.
                showData(!adapter.getData().isEmpty());
            }
        });
        viewModel.showNetErrorToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                // Stops both spinners, since the failure may come from either a refresh or a
                // load-more.
                ToastUtil.showToast(V2MoreWatchFaceActivity.this, message);
                bindingView.refreshLayout.finishRefresh();
                bindingView.refreshLayout.finishLoadMore();
                showData(!adapter.getData().isEmpty());
            }
        });
        viewModel.loadingMld.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loading) {
                if (loading != null && loading) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
        viewModel.choiceJsonObject.observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(@Nullable JSONObject json) {
                // The loading indicator is closed first, even when the posted value is null.
                dismissLoading();
                if (json == null) {
                    return;
                }
                // Connection is checked again because it may drop while the file is fetched;
                // without it the transfer screen is not opened.
                if (K6BlueTools.isConnectOk()) {
                    V2BleFileDownLoadActivity.startActivityForResult(V2MoreWatchFaceActivity.this, json.toString(), REQUEST_DOWNLOAD);
                } else {
                    ToastUtil.showToast(getApplication(), R.string.device_not_connected);
                }
            }
        });
        // Loads the first page as soon as the screen is built.
        viewModel.refreshData();
    }

    /**
     * The list while there are faces, otherwise the empty view with its retry button.
     */
    private void showData(boolean hasData) {
        bindingView.llData.setVisibility(hasData ? View.VISIBLE : View.GONE);
        bindingView.llNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    private void showDownloadDialog(final FaceMoreDetailBean face) {
        // Built once with its texts and cancel action; only the confirm action changes per tap.
        if (dialog == null) {
            dialog = new CustomDialog(this);
            dialog.setText(getString(R.string.prompt), getString(R.string.download_this_dial),
                    getString(R.string.CE_Cancel), getString(R.string.CE_Affirm));
            dialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Reset on every tap, so confirming downloads the face tapped last.
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Nothing is requested without a connected watch; a toast explains instead.
                if (K6BlueTools.isConnectOk()) {
                    viewModel.downloadChoiceFile(face);
                } else {
                    ToastUtil.showToast(getApplication(), R.string.device_not_connected);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK from the transfer screen closes this one; any other result, e.g. a
        // cancelled transfer, leaves the list open.
        super.onActivityResult(requestCode, resultCode, data);
        // The face is on the watch: its preview goes back so the caller can show it as chosen.
        if (requestCode == REQUEST_DOWNLOAD && resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.putExtra(CHOICEMOREDIAL, Constant.FILEPATH.MORE_IMG_PATH);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down and the retry button both lead to refreshData.
        viewModel.refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Whether the result is appended or ends the list is decided in the requestListData
        // observer.
        viewModel.loadMoreData();
    }
}
