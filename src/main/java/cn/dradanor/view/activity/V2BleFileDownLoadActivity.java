/*
 * Runs the screen that sends a watch face to the connected watch and shows how far the transfer
 * has got. The caller passes a JSON string under DOWNLOADJSON, and onCreate hands it to the view
 * model through setWatchBin and showDialplate, then calls K6BlueTools.watchFaceStart. From then on
 * the screen only reacts to the view model's LiveData: progress, Bluetooth link status, the face
 * preview and the face shape. Back is refused until progress reaches 100, when the activity sets
 * RESULT_OK and closes itself, and the screen is kept on throughout.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.proxy.BleFactory;

import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2BleFileDownLoadVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityFiledownloadBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

public class V2BleFileDownLoadActivity extends BaseActivity<V2BleFileDownLoadVM, V2ActivityFiledownloadBinding> {

    private String download;
    private int faceType; //判断 表盘是否是圆形

    /**
     * Starts false and becomes true only in updateProgress at 100 percent; a true link report from
     * bleStatus sets it back to false, so back stays blocked while the transfer runs.
     */
    private boolean isOpenBleDialog = false; //是否可以返回
    private boolean isReconect = false; //是否重连
    private int reconectCount = 0;


    public static void startActivity(Context context, String json) {
        Intent intent = new Intent(context, V2BleFileDownLoadActivity.class);
        intent.putExtra(DOWNLOADJSON, json);
        context.startActivity(intent);
    }

    /**
     * The int is passed to startActivityForResult as its request code; the caller gets RESULT_OK
     * once progress reaches 100.
     */
    public static void startActivityForResult(Activity activity, String json, int resultCode) {
        Intent intent = new Intent(activity, V2BleFileDownLoadActivity.class);
        intent.putExtra(DOWNLOADJSON, json);
        activity.startActivityForResult(intent, resultCode);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    public static final String DOWNLOADJSON = "DOWNLOADJSON";

    public void obtainJson() {
        viewModel.downloadBle(download);
    }

    @Override
    public void onBackPressed() {
        // Until isOpenBleDialog is set, back only shows a toast and the activity stays open.
        if (!isOpenBleDialog) {
            ToastUtil.showToast(this, R.string.watch_face_download_back_unennable);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_filedownload);
        setTitle(R.string.watch_face_download_title);
        // A missing extra gives null here, and that null is what setWatchBin and showDialplate
        // receive below.
        download = getIntent().getStringExtra(DOWNLOADJSON);

        initImmersionBar();
        refreshWhiteBg();
        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                updateProgress(integer);
            }
        });
        viewModel.bleStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A lost link marks a reconnect and asks K6BlueTools to reconnect at once. When
                // the link reports true, pairing is started again only if such a reconnect was
                // marked, so a true report with no earlier loss does not start pairing.
                if (!aBoolean) {
                    isReconect = true;
                    K6BlueTools.reconectDevDirect();
                } else {
                    isOpenBleDialog = false;
                    if (isReconect) {
                        isReconect = false;
                        BleFactory.getInstance().getK6Proxy().startPair();
                    }
                }
            }
        });
        viewModel.modifyWatchInfoMutableLiveData.observe(this, new Observer<ModifyWatchInfo>() {
            @Override
            public void onChanged(@Nullable ModifyWatchInfo modifyWatchInfo) {
                // Color 0 means a picture preview: an http path is loaded through Glide and any
                // other non-empty path is shown as a local file. A nonzero color hides the picture
                // and shows editWatchView instead.
                if (modifyWatchInfo == null) return;
                if (modifyWatchInfo.getColor() == 0) {
                    if (!TextUtils.isEmpty(modifyWatchInfo.getFilePath())) {
                        if (modifyWatchInfo.getFilePath().contains("http"))
                        {
                            // faceType is the field set by the faceType observer below; until that
                            // observer runs it still holds its default 0, so the image is loaded
                            // as a circle.
                            if (faceType == 0) {   //json接口中 表盘规定  =0为圆形 ，=1， 为矩形
                                GlideUtil.loadCircleImage(V2BleFileDownLoadActivity.this
                                        , modifyWatchInfo.getFilePath(), bindingView.watchface);
                            } else {
                                GlideUtil.loadImage(V2BleFileDownLoadActivity.this
                                        , modifyWatchInfo.getFilePath(), bindingView.watchface, DiskCacheStrategy.ALL);
                            }
                        }else{
                            Uri uri = Uri.fromFile(new File(modifyWatchInfo.getFilePath()));
                            bindingView.watchface.setImageURI(uri);
                        }
                    }
                } else {
                    bindingView.watchface.setVisibility(View.GONE);
                    bindingView.editWatchView.setVisibility(View.VISIBLE);
                    bindingView.editWatchView.display(modifyWatchInfo);
                }
            }
        });

        viewModel.faceType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Stored for the preview observer above; 0 picks the round frame and circle
                // clipping on both preview views, and any other value picks the rectangular ones.
                faceType = integer;
                if (integer == 0) {
                    bindingView.llWatchFace.setBackgroundResource(R.mipmap.watch_download_all_circle);
                    bindingView.watchface.setShowCircle(true);
                    bindingView.editWatchView.getWatchFace().setShowCircle(true);
                } else {
                    bindingView.llWatchFace.setBackgroundResource(R.mipmap.watch_download_all);
                    bindingView.watchface.setShowCircle(false);
                    bindingView.editWatchView.getWatchFace().setShowCircle(false);
                }
            }
        });
        // The same JSON string feeds both the file to send and the preview; watchFaceStart is
        // called only after both.
        viewModel.setWatchBin(download);
        viewModel.showDialplate(download); //显示表盘信息
        K6BlueTools.watchFaceStart();
        // Keeps the screen from turning off while this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Shows the value as text, so 42 becomes 42%, and on the bar. At 100 or more it sets
     * RESULT_OK, allows back and finishes this activity through ActivityController.
     */
    public void updateProgress(int progress) {
        bindingView.otaUpdateProgress.setText(progress + "%");
        bindingView.otaProgressbar.setProgress(progress);
        if (progress >= 100) {
            setResult(RESULT_OK);
            isOpenBleDialog = true;
            ActivityController.finishActivity(V2BleFileDownLoadActivity.class);
        }
    }
}
