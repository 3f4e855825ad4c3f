/*
 * Builds a multi-image custom watch-face binary file and reports its path in a JSON message.
 * createBinFile runs cBinFile through RXJavaUtils.backProcessor. cBinFile writes either a 12-byte
 * settings record or a 16-byte header followed by the pixels of images listed under the preference
 * key PHOTOLIST_TEMP. resizeImage decodes each image into one of three bitmap and pixel field
 * pairs through setPixels, and cBinFile then copies those pixel arrays in order. These fields,
 * along with width, height and RGB, are instance state rewritten on every image build, so two
 * builds running on one instance at the same time would share them.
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
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.Constant;
import cn.dradanor.entity.MultipleImageBean;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.modelinterface.IBaseModifyMultipleCustomDialModel;
import cn.dradanor.utils.RXJavaUtils;

import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyMultipleCustomDialModel extends BaseModel implements IBaseModifyMultipleCustomDialModel {

    private int width = 240, height = 240;
    private int RGB=0;
    public ModifyMultipleCustomDialModel(@NonNull Application application) {
        super(application);
    }


    /**
     * type chooses the output: CUSTOM_TYPE writes the images, and any other value writes the
     * settings record only.
     */
    private String cBinFile(ModifyWatchInfo modifyWatchInfo, int faceType, int type) {

        byte[] binByte = null;
        if (type != Constant.PHOTOTYPE.CUSTOM_TYPE) {
            int k = 0;
            binByte = new byte[12];
            // Layout: 0 time_x, 1 zero, 2 time_y, 3 zero, 4 time_up, 5 time_down, 6-7 colour as
            // bgr565, 8 switch_mode, 9 switch_time, 10 flag, 11 zero. Each cast keeps only the low
            // 8 bits, so a time_x of 300 is stored as 44.
            binByte[k++] = (byte) modifyWatchInfo.getTime_x();//0
            k++;//1
            binByte[k++] = (byte) modifyWatchInfo.getTime_y();//2
            k++;//3
            binByte[k++] = (byte) modifyWatchInfo.getTime_up();//4
            binByte[k++] = (byte) modifyWatchInfo.getTime_down();//5
            System.arraycopy(ByteUtil.int2bytes2(ColorTransition.bgr565Value(modifyWatchInfo.getColor())), 0, binByte, k, 2);//6
            k += 2;//7
            binByte[k++] = (byte) modifyWatchInfo.getSwitch_mode();//8
            binByte[k++] = (byte) modifyWatchInfo.getSwitch_time();//9
            // Byte 10 is 0 for SYSTEM_TYPE and 0xff for every other non-custom type.
            if (type == Constant.PHOTOTYPE.SYSTEM_TYPE) {
                binByte[k++] = 0;//10
            } else {
                binByte[k++] = (byte) 0xff;//10
            }
            // Copies a single zero byte, so byte 11 stays 0 as it already was.
            System.arraycopy(new byte[1], 0, binByte, k, 1);
            k++;//11


            //写入Bin文件
            File file = new File(Constant.FILEPATH.getCustomPath(Constant.customId), "customDefault.bin");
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
        } else {
            // The image list comes from stored preferences, not from modifyWatchInfo, and must be
            // present because its size is read directly.
            List<MultipleImageBean> fileList = (List<MultipleImageBean>) SharedPreferenceUtils.readObject("PHOTOLIST_TEMP");
            File binfile = new File(Constant.FILEPATH.getCustomPath(Constant.customId), "customImg.bin");
            //删除临时的bin文件
            FileUtil.delFile(binfile);
            width = UriSharedPreferenceUtils.getScreenWidth();
            height = UriSharedPreferenceUtils.getScreenHigh();
            RGB=UriSharedPreferenceUtils.getScreenRGB();
            if (width <= 0 || height <= 0) {
                //如果没有获取到手表屏幕尺寸则默认输出240*240
                width = 240;
                height = 240;
            }
            // Clearing all six fields stops bitmaps from an earlier call being written again when
            // this call has fewer images.
            firstBitmap = null;
            secondBitmap = null;
            thirdBitmap = null;
            firstPixels = null;
            secondPixels = null;
            thirdPixels = null;
            // Only indices 0, 1 and 2 are decoded; each image is compressed first and, if that
            // throws, its original file is resized instead.
            for (int i = 0; i < fileList.size(); i++) {
                try {
                    File file = CompressHelper.getDefault(App.getInstance()).compressToFile(new File(fileList.get(i).getImgPath()));
                    resizeImage(i, file);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (i == 0) {
                        firstBitmap = FileUtil.resizeImage(fileList.get(i).getImgPath(), width, height, RGB);
                        firstPixels = new int[width * height];
                        setPixels(firstBitmap, firstPixels);
                    } else if (i == 1) {
                        secondBitmap = FileUtil.resizeImage(fileList.get(i).getImgPath(), width, height, RGB);
                        secondPixels = new int[width * height];
                        setPixels(secondBitmap, secondPixels);
                    } else if (i == 2) {
                        thirdBitmap = FileUtil.resizeImage(fileList.get(i).getImgPath(), width, height, RGB);
                        thirdPixels = new int[width * height];
                        setPixels(thirdBitmap, thirdPixels);
                    }
                }
            }
            if (RGB==0) {
                // Size is 16 header bytes plus one frame per listed image: two 240 by 240 images
                // in 2-byte mode take 240*240*2*2+16 = 230416 bytes.
                binByte = new byte[width * height * 2 * fileList.size() + 16];
            } else {
                binByte = new byte[width * height * 3 * fileList.size() + 16];
            }

            int k = 0;

            binByte[k++] = (byte) modifyWatchInfo.getTime_x();//0
            k++;//1
            binByte[k++] = (byte) modifyWatchInfo.getTime_y();//2
            k++;//3
            binByte[k++] = (byte) modifyWatchInfo.getTime_up();//4
            binByte[k++] = (byte) modifyWatchInfo.getTime_down();//5
            System.arraycopy(ByteUtil.int2bytes2(ColorTransition.bgr565Value(modifyWatchInfo.getColor())), 0, binByte, k, 2);//6
            k += 2;//7
            binByte[k++] = (byte) modifyWatchInfo.getSwitch_mode();//8
            binByte[k++] = (byte) modifyWatchInfo.getSwitch_time();//9
            // In the image layout byte 10 holds the image count instead of the type flag.
            binByte[k++] = (byte) fileList.size();//10
            System.arraycopy(new byte[1], 0, binByte, k, 1);
            k++;//11


            // Bytes 12 to 15 hold width then height, 2 bytes each, so pixel data starts at offset
            // 16.
            System.arraycopy(ByteUtil.int2bytes2(width), 0, binByte, k, 2);
            k += 2;
            System.arraycopy(ByteUtil.int2bytes2(height), 0, binByte, k, 2);
            k += 2;


            // Frames follow in list order, and a slot whose bitmap is null adds no bytes.
            if (firstBitmap != null) {

                for (int i = 0; i < firstPixels.length; i++) {
                    if (RGB==0) {
                        // 2-byte mode converts each pixel to RGB565 with ColorTransition.
                        System.arraycopy(ByteUtil.int2byte2(ColorTransition.RGB888ToRGB565(firstPixels[i])), 0, binByte, k, 2);
                        k += 2;
                    }else {
                        // 3-byte mode swaps the first and third bytes from int2byte3, reversing
                        // the order of the three colour bytes in each pixel.
                        byte[] temp = ByteUtil.int2byte3(firstPixels[i]);
                        byte a = temp[0];
                        temp[0] = temp[2];
                        temp[2] = a;
                        System.arraycopy(temp, 0, binByte, k, 3);
                        k += 3;
                    }
                }
            }
            if (secondBitmap != null) {
                for (int i = 0; i < secondPixels.length; i++) {
                    if (RGB==0) {
                        System.arraycopy(ByteUtil.int2byte2(ColorTransition.RGB888ToRGB565(secondPixels[i])), 0, binByte, k, 2);
                        k += 2;
                    }else {
                        byte[] temp = ByteUtil.int2byte3(secondPixels[i]);
                        byte a = temp[0];
                        temp[0] = temp[2];
                        temp[2] = a;
                        System.arraycopy(temp, 0, binByte, k, 3);
                        k += 3;
                    }
                }
            }
            if (thirdBitmap != null) {
                for (int i = 0; i < thirdPixels.length; i++){
                    if (RGB==0) {
                        System.arraycopy(ByteUtil.int2byte2(ColorTransition.RGB888ToRGB565(thirdPixels[i])), 0, binByte, k, 2);
                        k += 2;
                    }else {
                        byte[] temp = ByteUtil.int2byte3(thirdPixels[i]);
                        byte a = temp[0];
                        temp[0] = temp[2];
                        temp[2] = a;
                        System.arraycopy(temp, 0, binByte, k, 3);
                        k += 3;
                    }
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
     * Maps a list position to one of the three bitmap and pixel field pairs, and ignores any index
     * above 2. Each pixel array is sized width*height, so width and height must be set before the
     * call.
     */
    private void resizeImage(int i, File file) {
        if (i == 0) {
            firstBitmap = FileUtil.resizeImage(file.getPath(), width, height, RGB);
            firstPixels = new int[width * height];
            setPixels(firstBitmap, firstPixels);
        } else if (i == 1) {
            secondBitmap = FileUtil.resizeImage(file.getPath(), width, height, RGB);
            secondPixels = new int[width * height];
            setPixels(secondBitmap, secondPixels);
        } else if (i == 2) {
            thirdBitmap = FileUtil.resizeImage(file.getPath(), width, height, RGB);
            thirdPixels = new int[width * height];
            setPixels(thirdBitmap, thirdPixels);
        }
    }


    Bitmap firstBitmap;
    Bitmap secondBitmap;
    Bitmap thirdBitmap;
    int[] firstPixels;
    int[] secondPixels;
    int[] thirdPixels;


    /**
     * The resized bitmap exists only in this method, so the field passed in keeps the original;
     * the output comes from the pixel arrays, and cBinFile only tests the bitmap fields for null.
     */
    private void setPixels(Bitmap bitmap, int[] pixels) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            //当bitmap的大小不合预设不同时，修改bitmap的大小
            bitmap = FileUtil.changeBitmapSize(bitmap, width, height);
        }
        //去除透明度
        bitmap.setHasAlpha(false);
        // Fills pixels row by row with stride width, so the array must hold width*height ints, as
        // both callers allocate.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.setHasAlpha(false);
    }

    /**
     * 在后台生成多图自定义表盘bin文件
     */
    @Override
    public void createBinFile(Context context, ModifyWatchInfo modifyWatchInfo, int
            faceType, int type, OnLoadDataListener<JSONObject> listener) {

        RXJavaUtils.backProcessor(context, new OnRxJavaBackProcessorListenter<JSONObject>() {

            @Override
            public void subscribe(ObservableEmitter<JSONObject> e) {
                String Path = cBinFile(modifyWatchInfo, faceType, type);
                if (Path == null) {
                    // A failed write becomes an IOException on the emitter, so no message is sent.
                    e.onError(new IOException("bin file write failed"));
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // cmd is fixed at 4; the message carries only the new file path, faceType and
                    // the image path from modifyWatchInfo, not the settings values.
                    jsonObject.put("cmd", 4);
                    jsonObject.put("filePath", Path);
                    jsonObject.put("faceType", faceType);
                    jsonObject.put("imgPath", modifyWatchInfo.getFilePath());
                    e.onNext(jsonObject);
                    e.onComplete();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    e.onError(e1);
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Only success reaches this listener; nothing in this method passes errors emitted
                // above to it.
                if (listener != null) {
                    listener.onSuccess(jsonObject);
                }
            }
        });
    }


}
