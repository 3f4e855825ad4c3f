/*
 * Starts a uCrop crop session for picked images, giving each source image its own aspect ratio,
 * and uses Glide to load images inside the cropper. The ratio follows the screen size stored in
 * UriSharedPreferenceUtils. A faceType of 0 adds a circular dimmed overlay, and 0 is also what the
 * no-argument constructor leaves. The options are built anew on every onStartCrop call, so
 * setFaceType affects the next crop that starts.
 */
package cn.dradanor.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropImageEngine;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.ArrayList;

public class ImageFileCropEngine implements CropFileEngine {

    /**
     * Stays 0 unless it is set, and 0 selects the circular overlay in buildOptions.
     */
    private int faceType;

    public ImageFileCropEngine() {
    }

    public ImageFileCropEngine(int faceType) {
        this.faceType = faceType;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // The size of dataSource sets the length of the ratio array, so each image in a
        // multi-image crop gets its own entry. An empty list gives an empty array.
        UCrop.Options options = buildOptions(faceType, dataSource.size());
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Thumbnails are always loaded at a fixed 180 by 180 size.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Full images are decoded within the size the cropper asks for. The callback gets
                // the bitmap once it is ready and null when the load is cleared; nothing is called
                // when call is null.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }
                });
            }
        });

        // The result comes back to the fragment under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }

    /**
     * 配制UCrop
     */
    private UCrop.Options buildOptions(int faceType, int rotateNum) {
        UCrop.Options options = new UCrop.Options();


        //多个的情况的比例数据
        AspectRatio[] aspectRatio = new AspectRatio[rotateNum];
        float width_ = 0;
        float height_ = 0;


        width_ = UriSharedPreferenceUtils.getScreenWidth();
        height_ = UriSharedPreferenceUtils.getScreenHigh();
        //获取屏幕的比例
        if (width_ <= 0 || height_ <= 0) {
            width_ = 240;
            height_ = 240;
        }
        for (int i = 0; i < aspectRatio.length; i++) {
            String title = i + "";
            aspectRatio[i] = new AspectRatio(title, width_, height_);
        }
        options.setMultipleCropAspectRatio(aspectRatio);

        if (faceType == 0) {
            //适用于圆形表盘
            options.setCircleDimmedLayer(true);
        }

        // The arguments follow uCrop's order of scale, rotate and aspect-ratio tabs. The rotate
        // tab gets no gestures, and the other two allow all gestures.
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);//设置手势生效
        options.setToolbarTitle(WordUtil.getString(R.string.prompt));//设置标题栏文字
        options.setCropGridStrokeWidth(2);//设置网格线宽度
        options.setCropFrameStrokeWidth(2);//设置裁剪框宽度
        options.setMaxScaleMultiplier(3);//设置最大缩放比例
        options.setHideBottomControls(true);//是否隐藏下面的控件
        options.setShowCropGrid(false);//是否隐藏网格线
        options.setMaxBitmapSize(800);//缩小
        options.setShowCropFrame(true);//显示裁剪框
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));//标题字的颜色以及按钮颜色
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));//画布背景
        options.setToolbarColor(Color.parseColor("#000000"));//标题栏颜色
        options.setStatusBarColor(Color.parseColor("#000000"));//状态栏颜色
        options.setCropGridColor(Color.WHITE);//网格线颜色
        options.setCropFrameColor(Color.WHITE);//裁剪框颜色
        return options;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }
}
