/*
 * Builds a custom watch-face binary file on disk from a ModifyWatchInfo and reports its path in a
 * JSON message. createBinFile shows a loader, then runs cBinFile through
 * RXJavaUtils.backProcessor. cBinFile writes either a short settings record or a settings header
 * followed by the pixels of one resized image. The width, height and RGB fields are shared state
 * that only the image branch rewrites, from the screen values stored in UriSharedPreferenceUtils.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.ColorTransition;

import cn.ralravik.App;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.FitLoader;
import cn.dradanor.Constant;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.modelinterface.IBaseModifyCustomDialModel;
import cn.dradanor.utils.RXJavaUtils;

import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.ObservableEmitter;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyCustomDialModel extends BaseModel implements IBaseModifyCustomDialModel {

    /**
     * Output image size in pixels; 240 by 240 is kept whenever the stored screen size is zero or
     * negative.
     */
    private int width = 240, height = 240;

    /**
     * Pixel format selector: 0 writes 2 bytes per pixel, any other value writes 3 bytes per pixel.
     */
    private int RGB = 0;

    public ModifyCustomDialModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Writes either a 6-byte settings-only file (isImage false) or a header plus pixel data.
     * Returns null if writing failed.
     */
    private String cBinFile(ModifyWatchInfo modifyWatchInfo, int faceType,boolean isImage) {
        byte[] binByte = null;
        if (!isImage) {
            int k = 0;
            binByte = new byte[6];

            // Byte order: time_pos, time_up, time_down, the colour as 2 bytes of its bgr565 value,
            // then a flag that is 0 when the face uses Constant.tempCustomImg and 1 otherwise.
            binByte[k++] = (byte) modifyWatchInfo.getTime_pos();//0
            binByte[k++] = (byte) modifyWatchInfo.getTime_up();//1
            binByte[k++] = (byte) modifyWatchInfo.getTime_down();//2
            System.arraycopy(ByteUtil.int2bytes2(ColorTransition.bgr565Value(modifyWatchInfo.getColor())), 0, binByte, k, 2);//3
            k += 2;//5

            if (modifyWatchInfo.getFilePath().equals(Constant.tempCustomImg)) {
                binByte[k++] = 0;
            } else {
                binByte[k++] = 1;
            }
            //写入Bin文件
            File file = new File(Constant.FILEPATH.getCustomPath(Constant.customId), "customDefault.bin");
            File fileName = new File(Constant.FILEPATH.getCustomPath(Constant.customId));
            try {
                // The folder for Constant.customId is created on first use, and the old file is
                // removed so createNewFile starts a fresh one.
                if (!fileName.exists()) {
                    fileName.mkdirs();
                }
                FileUtil.delFile(file);
                file.createNewFile();
                FileUtil.writeBytesToFile(binByte, file);
            } catch (Exception e) {
                e.printStackTrace();
                // The null return is turned into an onError by createBinFile, so no message is
                // sent.
                return null;
            }
            return file.getAbsolutePath();


        } else {

            Bitmap bitmap = null;
            // The previous image file is removed before the compress-and-resize work and again
            // just before writing.
            File binfile = new File(Constant.FILEPATH.getCustomPath(Constant.customId), "customImg.bin");
            //删除临时的bin文件
            FileUtil.delFile(binfile);
            width = UriSharedPreferenceUtils.getScreenWidth();
            height = UriSharedPreferenceUtils.getScreenHigh();
            RGB = UriSharedPreferenceUtils.getScreenRGB();
            if (width <= 0 || height <= 0) {
                //如果没有获取到手表屏幕尺寸则默认输出240*240
                width = 240;
                height = 240;
            }
            try {
                // The chosen image is compressed first; if compression throws, the original file
                // is resized instead.
                File file = CompressHelper.getDefault(App.getInstance()).compressToFile(new File(modifyWatchInfo.getFilePath()));
                String imgPath = file.getPath();
                bitmap = FileUtil.resizeImage(imgPath, width, height, RGB);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = FileUtil.resizeImage(modifyWatchInfo.getFilePath(), width, height, RGB);
            }

            // The bitmap is forced to width by height because getPixels below reads exactly that
            // many pixels.
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                //当bitmap的大小不合预设不同时，修改bitmap的大小
                bitmap = FileUtil.changeBitmapSize(bitmap, width, height);
            }


            int[] pixels = new int[width * height];
            //去除透明度
            bitmap.setHasAlpha(false);
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            bitmap.setHasAlpha(false);
            // Size is 10 header bytes plus the pixels: for 240 by 240 that is 240*240*2+10 =
            // 115210 bytes in 2-byte mode, or 240*240*3+10 = 172810 in 3-byte mode.
            if (RGB ==0) {
                binByte = new byte[width * height * 2 + 10];
            } else {
                binByte = new byte[width * height * 3 + 10];
            }
            int k = 0;

            binByte[k++] = (byte) modifyWatchInfo.getTime_pos();//0
            binByte[k++] = (byte) modifyWatchInfo.getTime_up();//1
            binByte[k++] = (byte) modifyWatchInfo.getTime_down();//2
            System.arraycopy(ByteUtil.int2bytes2(ColorTransition.bgr565Value(modifyWatchInfo.getColor())), 0, binByte, k, 2);//3
            k += 2;//5

            if (modifyWatchInfo.getFilePath().equals(Constant.tempCustomImg)) {
                binByte[k++] = 0;
            } else {
                // In the image layout the flag is 0 for Constant.tempCustomImg and 2 for any other
                // image.
                binByte[k++] = 2;
            }

            // Bytes 6 to 9 hold width then height, 2 bytes each, so pixel data starts at offset
            // 10.
            System.arraycopy(ByteUtil.int2bytes2(width), 0, binByte, k, 2);
            k += 2;
            System.arraycopy(ByteUtil.int2bytes2(height), 0, binByte, k, 2);
            k += 2;

            for (int i = 0; i < pixels.length; i++) {
                if (RGB ==0) {
                    System.arraycopy(ByteUtil.int2byte2(ColorTransition.RGB888ToRGB565(pixels[i])), 0, binByte, k, 2);
                    k += 2;
                } else {
                    // 3-byte mode swaps the first and third bytes from int2byte3, reversing the
                    // order of the three colour bytes in each pixel.
                    byte[] temp = ByteUtil.int2byte3(pixels[i]);
                    byte a = temp[0];
                    temp[0] = temp[2];
                    temp[2] = a;
                    System.arraycopy(temp, 0, binByte, k, 3);
                    k += 3;
                }
            }

            //写入Bin文件
            File file = new File(Constant.FILEPATH.getCustomPath(Constant.customId), "customImg.bin");
            File fileName = new File(Constant.FILEPATH.getCustomPath(Constant.customId));
            try {
                if (!fileName.exists()) {
                    fileName.mkdirs();
                }
                FileUtil.delFile(file);
                file.createNewFile();
                FileUtil.writeBytesToFile(binByte, file);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return file.getAbsolutePath();

        }

    }


    /**
     * 在后台生成自定义表盘bin文件
     */
    @Override
    public void createBinFile(Context context, ModifyWatchInfo modifyWatchInfo, int
			faceType,boolean isImage, OnLoadDataListener<JSONObject> listener) {
        // The loader is shown on the caller's thread before the background work starts.
        FitLoader.showLoading(context);

        RXJavaUtils.backProcessor(context, new OnRxJavaBackProcessorListenter<JSONObject>() {

            @Override
            public void subscribe(ObservableEmitter<JSONObject> e) {
                String Path = cBinFile(modifyWatchInfo, faceType,isImage);
                if (Path == null) {
                    e.onError(new Exception("Failed to write bin file"));
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // cmd and index are fixed at 2; the timing and colour values are the raw
                    // settings, not their encoded bytes.
                    jsonObject.put("cmd", 2);
                    jsonObject.put("index", 2);
                    jsonObject.put("filePath", Path);
                    jsonObject.put("imgPath", modifyWatchInfo.getFilePath());
                    jsonObject.put("faceType", faceType);
                    jsonObject.put("time_pos",modifyWatchInfo.getTime_pos());
                    jsonObject.put("time_up",modifyWatchInfo.getTime_up());
                    jsonObject.put("time_down",modifyWatchInfo.getTime_down());
                    jsonObject.put("color",modifyWatchInfo.getColor());

                    e.onNext(jsonObject);
                    e.onComplete();
        }catch (JSONException e1) {
             e1.printStackTrace();
             e.onError(e1);

              }
          }
          @Override
          public void onNext(JSONObject jsonObject) {
               // Only success reaches this listener; nothing in this method passes errors emitted
               // above to it.
               if (listener != null) {
                     listener.onSuccess(jsonObject);}}}); }}
