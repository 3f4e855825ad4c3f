/*
 * Turns a chosen picture into a raw screen-image file for the watch and reports its path.
 * createBinFile shows a loader, runs cBinFile through RXJavaUtils.backProcessor, and passes the
 * listener's onSuccess a JSONObject holding the file path, the source image path and the face
 * style. On every call cBinFile reloads the screen size and colour mode from
 * UriSharedPreferenceUtils into the width, height and RGB fields, so those fields hold the values
 * of the latest call.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.ColorTransition;

import cn.ralravik.App;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.FitLoader;
import cn.dradanor.Constant;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.modelinterface.IBaseOnOffWatchModel;
import cn.dradanor.utils.RXJavaUtils;

import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.ObservableEmitter;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class OnOffWatchModel extends BaseModel implements IBaseOnOffWatchModel {
    /**
     * These are starting values only; cBinFile overwrites them from saved preferences before any
     * use.
     */
    private int width = 240;
    private int height = 240;
    private int RGB = 0;

    public OnOffWatchModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void createBinFile(Context context, String imgPath, int faceStyle, boolean isOnScreen, OnLoadDataListener<JSONObject> onLoadDataListener) {

        FitLoader.showLoading(context);
        RXJavaUtils.backProcessor(context, new OnRxJavaBackProcessorListenter<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                String binPath = cBinFile(imgPath, faceStyle, isOnScreen);

                JSONObject object = new JSONObject();
                try {
                    object.put("cmd", 5);
                    object.put("filePath", binPath);
                    object.put("imgPath", imgPath);
                    object.put("faceType", faceStyle);
                    emitter.onNext(object);
                    emitter.onComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }

            }

            @Override
            public void onNext(JSONObject jsonObject) {

                if (onLoadDataListener != null) {
                    onLoadDataListener.onSuccess(jsonObject);
                }
            }

        });

    }

    /**
     * Writes onScreenImg.bin when isLightScreen is true, else offScreenImg.bin, and returns its
     * absolute path; throws a RuntimeException if writing failed.
     */
    private String cBinFile(String imgPath, int faceType, boolean isLightScreen) {

        // The old file of the same kind is deleted first, so a light-screen call replaces only
        // onScreenImg.bin and leaves offScreenImg.bin alone.
        String screenImgName = "onScreenImg.bin";
        //删除原有的背景图
        FileUtil.delFile(new File(Constant.FILEPATH.getCustomPath(Constant.customId),
                isLightScreen ? screenImgName : "offScreenImg.bin"));

        width = UriSharedPreferenceUtils.getScreenWidth();
        height = UriSharedPreferenceUtils.getScreenHigh();
        RGB = UriSharedPreferenceUtils.getScreenRGB();

        // A missing or non-positive size falls back to 240 by 240, so the buffer sizes below stay
        // positive.
        if (width <= 0 || height <= 0) {
            width = 240;
            height = 240;
        }
        int[] color = new int[width * height];

        Bitmap resizeBmp = null;
        try {
            // If compressing the file, or resizing the compressed copy, throws, the original file
            // is resized instead.
            String imgPathSrc = CompressHelper.getDefault(App.getInstance()).compressToFile(new File(imgPath)).getPath();
            resizeBmp = FileUtil.resizeImage(imgPathSrc, width, height, RGB);
        } catch (Exception e) {
            e.printStackTrace();
            resizeBmp = FileUtil.resizeImage(imgPath, width, height, RGB);
        }

        // Forces a bitmap of exactly width by height, so getPixels fills the color array without
        // going out of bounds.
        if (resizeBmp.getWidth() != width || resizeBmp.getHeight() != height) {
            resizeBmp = FileUtil.changeBitmapSize(resizeBmp, width, height);
        }

        resizeBmp.setHasAlpha(false);
        //获取图片RGB
        resizeBmp.getPixels(color, 0, width, 0, 0, width, height);
        resizeBmp.setHasAlpha(false);
        byte[] bKeepData = null;// 所写数据
        int cKeepCounts = 0;


        //判断位数,; // rgb565
        if (RGB == 0) {
            // The buffer is an 8-byte header plus the pixels. For 240 by 240, RGB 0 gives
            // 240*240*2+8 = 115208 bytes, and any other RGB gives 240*240*3+8 = 172808 bytes.
            bKeepData = new byte[width * height * 2 + 8];
        } else {
            bKeepData = new byte[width * height * 3 + 8];
        }
        //图片数据
        cKeepCounts = 0;

        // aod标识符
        byte[] isLight = {(byte) (isLightScreen ? 0 : 1)};
        // Header byte 0 is 0 for the light-screen image and 1 otherwise; bytes 1 to 3 stay zero.
        System.arraycopy(isLight, 0, bKeepData, cKeepCounts, isLight.length);
        cKeepCounts += isLight.length;

        byte[] bConvert = {0, 0, 0};
        System.arraycopy(bConvert, 0, bKeepData, cKeepCounts, bConvert.length);
        cKeepCounts += bConvert.length;

        // 图片宽高
        System.arraycopy(ByteUtil.int2bytes2(width), 0, bKeepData, cKeepCounts, 2);
        // Width and height take two bytes each from ByteUtil.int2bytes2, so pixel data starts at
        // offset 8.
        cKeepCounts += 2;
        System.arraycopy(ByteUtil.int2bytes2(height), 0, bKeepData, cKeepCounts, 2);
        cKeepCounts += 2;


        // 图片内容
        for (int i = 0; i < color.length; i++) {
            // Colour mode 0 writes two bytes per pixel from RGB888ToRGB565, and any other mode
            // writes three; the offset grows to exactly the buffer length.
            if (RGB == 0) {
                int pixel = color[i];
                int rgb565 = ColorTransition.RGB888ToRGB565(pixel);

                System.arraycopy(ByteUtil.int2byte2(rgb565), 0, bKeepData, cKeepCounts, 2);
                cKeepCounts += 2;

            } else {
                byte[] bColor = ByteUtil.int2byte3(color[i]);


                // Swaps the first and third bytes from int2byte3, reversing their order before
                // they are stored.
                byte ttbColor = bColor[0];
                bColor[0] = bColor[2];
                bColor[2] = ttbColor;

                System.arraycopy(bColor, 0, bKeepData, cKeepCounts, bColor.length);
                cKeepCounts += bColor.length;

            }
        }
        File file = new File(Constant.FILEPATH.getCustomPath(Constant.customId),
                !isLightScreen ? "offScreenImg.bin" : screenImgName);

        File dir = new File(Constant.FILEPATH.getCustomPath(Constant.customId));

        try {

            // The folder is created first so that createNewFile does not fail on a missing parent.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileUtil.delFile(file);
            file.createNewFile();


            FileUtil.writeBytesToFile(bKeepData, file);


        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return file.getAbsolutePath();
    }

}
