/*
 * Lets the user choose or take an image for the watch's on-screen and off-screen slots, crop it,
 * send it through the presenter, and delete it. isOnScreen records which slot the current flow
 * targets. Clicks set it, and onActivityResult and delLogoImage read it to pick the path, preview
 * and check mark to update. The chosen paths live in onPath and offPath. They are restored from
 * SPUtils in initView and written back only when a RESULT_OK result with request code 1001
 * arrives. The usual order is: tap a preview, get a camera or picker result, get a crop result,
 * tap confirm, then receive the 1001 result.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.Constant;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.OnOffWatchScreenPresenter;
import cn.dradanor.mvp.view.interfaceview.IOnOffWatchScreenView;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.watchprocesshelper.TakePhotoUtils;
import cn.dortafen.sport.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.io.File;

public class OnOffWatchScreenActivity extends MultipleActivity<OnOffWatchScreenPresenter<IOnOffWatchScreenView>, IOnOffWatchScreenView> implements IOnOffWatchScreenView {

    /**
     * Passed to cropping and createBinFile; onActivityResult applies circular masking to the
     * cropped image only when this is 0.
     */
    private int faceType = 1;
    private TakePhotoUtils takePhotoUtils;
    private CustomDialog dialog;
    /**
     * An empty string means no image for that slot; the confirm and delete buttons return early
     * while it is empty.
     */
    private String onPath="",offPath="";
    /**
     * true targets iv_onscreen/onPath, false targets iv_offscreen/offPath. Every later result is
     * applied to whichever slot the last click chose.
     */
    private boolean isOnScreen;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;


    @BindView(R.id.iv_onscreen)
    RadiusImageView iv_onscreen;
    @BindView(R.id.iv_offscreen)
    RadiusImageView iv_offscreen;

    /**
     * Check marks are visible only while the slot's current image has been confirmed and stored;
     * choosing a new image hides them.
     */
    @BindView(R.id.iv_ongou)
    ImageView iv_ongou;
    @BindView(R.id.iv_offgou)
    ImageView iv_offgou;


    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    private void initImmersionBars() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected OnOffWatchScreenPresenter<IOnOffWatchScreenView> createPresenter() {
        return new OnOffWatchScreenPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onoffwatchscreen;
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.on_off_screen));
        setLeftText2("", R.mipmap.icon_black_back, 0);
        setCenterTextColor(R.color.black);
        setTitleBackground(R.color.white);
        // Camera photos are written under the app-specific external files directory.
        takePhotoUtils = new TakePhotoUtils(this, getExternalFilesDir("").getAbsolutePath());
        initImmersionBars();

        // The key is a prefix plus Constant.customId, so each customId keeps its own images.
        // onActivityResult and delLogoImage use the same keys.
        String getOnPath = SPUtils.getString("ONSCREENPATH"+Constant.customId,"");
        if (!TextUtils.isEmpty(getOnPath)) {
            onPath = getOnPath;
            // Glide's disk cache is off, so a file rewritten at the same path, like the fixed
            // on_screen path used below, is read again instead of shown stale.
            GlideUtil.loadImage(context, getOnPath, iv_onscreen, DiskCacheStrategy.NONE);
            iv_ongou.setVisibility(View.VISIBLE);
        }else {
          iv_ongou.setVisibility(View.GONE);
        }

        String getOffPath = SPUtils.getString("OFFSCREENPATH"+Constant.customId,"");
        if (!TextUtils.isEmpty(getOffPath)) {
            offPath = getOffPath;
            GlideUtil.loadImage(context, getOffPath, iv_offscreen, DiskCacheStrategy.NONE);
            iv_offgou.setVisibility(View.VISIBLE);
        }else {
          iv_offgou.setVisibility(View.GONE);
        }
    }




    /**
     * type is 0 for the on slot and 1 for the off slot, as the click handlers pass. The left
     * button only dismisses. The right button asks K6BlueTools to delete; local state is cleared
     * later in delLogoImage, not here.
     */
    private void showDelDialog(final int type, String msg) {
        dialog = DialogHelper.showDoubleDialog(context, WordUtil.getString(R.string.prompt), msg);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                K6BlueTools.delWatchScreen(type);
            }
        });
        dialog.show();
    }

    private void showImage() {
        // The picker opens only if the presenter reports camera permission; otherwise this tap
        // does nothing here.
        if (presenter.checkCameraPermission()) {
            takePhotoUtils.open();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying a picked image URI. It goes to cropping under a timestamped name such
        // as onScreen_pic<millis>.jpg, so repeated crops do not overwrite each other.
        if (requestCode == 1022 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String fileName;
            if (isOnScreen) {
                fileName = "onScreen_pic" + System.currentTimeMillis() + ".jpg";
            } else {
                fileName = "offScreen_pic" + System.currentTimeMillis() + ".jpg";
            }
            takePhotoUtils.startPhotoTypeCrop(uri, fileName, faceType);
        } else if (requestCode == 1021 && resultCode == RESULT_OK) {//拍照
            String fileName;
            if (isOnScreen) {
                fileName = "onScreen_pic" + System.currentTimeMillis() + ".jpg";
            } else {
                fileName = "offScreen_pic" + System.currentTimeMillis() + ".jpg";
            }
            // A camera result carries no data, so the URI that takePhotoUtils stored when it
            // opened the camera is cropped instead.
            takePhotoUtils.startPhotoTypeCrop(takePhotoUtils.getPhotoUri(), fileName, faceType);
        } else if (requestCode == 69 && resultCode == RESULT_OK && data != null) {//裁切结果
            Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            // In mode 0 the crop is decoded, masked to a circle and saved as a PNG at a fixed
            // per-customer path. If any step throws, the raw cropped file is used as in the other
            // mode.
            if (faceType == 0) {
                try {
                    Bitmap bitmap = V2SystemUtils.getDiskBitmap(resultUri.getPath());
                    Bitmap bitmap2 = V2SystemUtils.drawCircleView(bitmap);
                    if (isOnScreen) {
                        // The check mark is hidden because this new image has not been confirmed
                        // yet.
                        iv_ongou.setVisibility(View.GONE);
                        onPath = V2SystemUtils.saveBitmap(getFilesDir() + File.separator + "on_screen" + UriSharedPreferenceUtils.getCustomerId() + ".png", bitmap2);
                        GlideUtil.loadImage(context, onPath, iv_onscreen, DiskCacheStrategy.NONE);
                    } else {
                        iv_offgou.setVisibility(View.GONE);
                        offPath = V2SystemUtils.saveBitmap(getFilesDir() + File.separator + "off_screen" + UriSharedPreferenceUtils.getCustomerId() + ".png", bitmap2);
                        GlideUtil.loadImage(context, offPath, iv_offscreen, DiskCacheStrategy.NONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isOnScreen) {
                        iv_ongou.setVisibility(View.GONE);
                        onPath = resultUri.getPath();
                        GlideUtil.loadImage(context, resultUri.getPath(), iv_onscreen, DiskCacheStrategy.NONE);
                    } else {
                        iv_offgou.setVisibility(View.GONE);
                        offPath = resultUri.getPath();
                        GlideUtil.loadImage(context, resultUri.getPath(), iv_offscreen, DiskCacheStrategy.NONE);
                    }

                }
            } else {
                if (isOnScreen) {
                    iv_ongou.setVisibility(View.GONE);
                    onPath = resultUri.getPath();
                    GlideUtil.loadImage(context, resultUri.getPath(), iv_onscreen, DiskCacheStrategy.NONE);
                } else {
                    iv_offgou.setVisibility(View.GONE);
                    offPath = resultUri.getPath();
                    GlideUtil.loadImage(context, resultUri.getPath(), iv_offscreen, DiskCacheStrategy.NONE);
                }
            }
        }else if (resultCode == RESULT_OK && requestCode == 1001){
            try {
                if (isOnScreen){
                    iv_ongou.setVisibility(View.VISIBLE);
                    SPUtils.putString("ONSCREENPATH"+Constant.customId, onPath);
                }else {
                    iv_offgou.setVisibility(View.VISIBLE);
                    SPUtils.putString("OFFSCREENPATH"+Constant.customId, offPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick({R.id.iv_onscreen, R.id.iv_offscreen, R.id.onsure, R.id.offsure, R.id.btn_delon, R.id.btn_deloff})
    @Override
    public void onClick(View view) {
        // The base class's handling runs first for every id bound here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_onscreen:
                isOnScreen = true;
                showImage();
                break;
            case R.id.iv_offscreen:
                isOnScreen = false;
                showImage();
                break;
            case R.id.onsure:
                if (TextUtils.isEmpty(onPath)) {
                    return;
                }
                // isOnScreen is set before createBinFile, so the later 1001 result stores the path
                // for this slot.
                isOnScreen = true;
                presenter.createBinFile(faceType, onPath, isOnScreen);
                break;
            case R.id.offsure:
                if (TextUtils.isEmpty(offPath)) {
                    return;
                }
                isOnScreen = false;
                presenter.createBinFile(faceType, offPath, isOnScreen);
                break;
            case R.id.btn_delon:
                if (TextUtils.isEmpty(onPath)) {
                    return;
                }
                // isOnScreen is set before the dialog, so delLogoImage clears this slot once the
                // deletion completes.
                isOnScreen = true;
                showDelDialog(0, WordUtil.getString(R.string.delete_boot_logo));
                break;
            case R.id.btn_deloff:
                if (TextUtils.isEmpty(offPath)) {
                    return;
                }
                isOnScreen = false;
                showDelDialog(1, WordUtil.getString(R.string.delete_shutdown_logo));
                break;
            default:
                break;
        }
    }

     @Override
     public void delLogoImage() {
         if (isOnScreen) {
             onPath = "";
             SPUtils.putString("ONSCREENPATH" + Constant.customId, onPath);
             iv_onscreen.setImageResource(R.mipmap.icon_addlogo);
             iv_ongou.setVisibility(View.GONE);
         } else {
             offPath = "";
             SPUtils.putString("OFFSCREENPATH" + Constant.customId, offPath);
             iv_offscreen.setImageResource(R.mipmap.icon_addlogo);
             iv_offgou.setVisibility(View.GONE);
         }
     }
}
