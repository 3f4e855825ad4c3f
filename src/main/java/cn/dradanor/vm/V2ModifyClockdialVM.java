/*
 * Keeps the editable state of a custom watch face in one LiveData ModifyWatchInfo and turns it
 * into a bin file for the watch. The constructor restores that state from a JSON string in shared
 * preferences, falling back to a picture found in the edit folder. cmd2WatchInfo overwrites the
 * time layout and colour with values read from the device, and processDefaultFileCache points the
 * state at either a user picture or the bundled default. processDefaultFile copies that picture
 * into the edit folder and saves the JSON, while cBinFile builds either a 6-byte settings record
 * or a 240x240 RGB565 image record. The useChosenPic flag, together with the default file name,
 * picks the branch in processDefaultFile, cBinFile and isDefaultOrNoChange.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.ColorTransition;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.utils.V2FileUtil;
import cn.dradanor.utils.watchprocesshelper.GetAssertFiles;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主要功能:修改表盘
 */

public class V2ModifyClockdialVM extends BaseBlueToothVM {
    /**
     * Several methods tell the default picture from a custom one only by checking whether the path
     * ends with this name.
     */
    public static String fileDefaultName = "icon_dial_0_default.png";//默认图片
    public static final String WATCHEDIT = "watchedit";//自定义
    public static final String WATCHEDITDEFAULT = "watcheditdefault";//默认
    /**
     * Time text colours as ARGB ints; index 0 is the colour given to brand-new state in
     * jsonStr2Data.
     */
    public static List<ClockDialTextColorBean> TEXT_COLORS = new ArrayList<>();
    /**
     * The state object every method reads and changes; it stays null if jsonStr2Data finds no edit
     * folder, and the public methods that check for null then return early.
     */
    public MutableLiveData<ModifyWatchInfo> watchInfo = new MutableLiveData<>();
    public static List<ClockDialOtherData> TIME_POSITIONS = new ArrayList<>();
    /**
     * Choices for the slot above the time: the int keys 0, 1, 2, 4, 8 are what time_up holds and
     * what beanofDatas and indexOfDatas match, the string is preview text and the last argument an
     * icon resource or 0.
     */
    public static List<ClockDialOtherData> ABOVE_TIMES = new ArrayList<>();
    /**
     * Same keys as ABOVE_TIMES, for the slot below the time (time_down); the none and date entries
     * use the constructor without an icon.
     */
    public static List<ClockDialOtherData> BELOW_TIMES = new ArrayList<>();

    Gson gson = new Gson();
    /**
     * Built in the constructor under the selected custom face's folder; no method in this class
     * reads it.
     */
    public String fileCachePath;//缓存文件夹
    public String watchPath = "watchEdit";//自定义
    /**
     * Folder holding the one picture of the custom face and also the bin files cBinFile writes.
     */
    public String modifyFileDefaultPath;//编辑的自定义
    /**
     * processDefaultFile appends a timestamp and ".jpg" to this prefix when copying a user
     * picture.
     */
    public String fileChoiceName = "choicepic";//选择文件的名字

    static {
        TEXT_COLORS.add(new ClockDialTextColorBean(-1));
        TEXT_COLORS.add(new ClockDialTextColorBean(-16777206));
        TEXT_COLORS.add(new ClockDialTextColorBean(-860874));
        TEXT_COLORS.add(new ClockDialTextColorBean(-2085097));
        TEXT_COLORS.add(new ClockDialTextColorBean(-1536885));
        TEXT_COLORS.add(new ClockDialTextColorBean(-10249559));
        TEXT_COLORS.add(new ClockDialTextColorBean(-16442380));
        TEXT_COLORS.add(new ClockDialTextColorBean(-5510938));
        TEXT_COLORS.add(new ClockDialTextColorBean(-7865814));
        TIME_POSITIONS.add(new ClockDialOtherData(0, R.string.watch_face_position_above));
        TIME_POSITIONS.add(new ClockDialOtherData(1, R.string.watch_face_position_below));
        ABOVE_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, "", 0));
        ABOVE_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1", 0));
        ABOVE_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m", R.mipmap.watch_sleep));
        ABOVE_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000", R.mipmap.watch_heartrate));
        ABOVE_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0", R.mipmap.watch_steps));

        BELOW_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, ""));
        BELOW_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1"));
        BELOW_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m", R.mipmap.watch_sleep));
        BELOW_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000", R.mipmap.watch_heartrate));
        BELOW_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0", R.mipmap.watch_steps));
    }

    public V2ModifyClockdialVM(@NonNull Application application) {
        super(application);
        // The path comes from statics of V2ChoiceClockdialVM (WATCH_MAIN_PATH, customId,
        // filePathDefault), so those must be set before this VM is created.
        fileCachePath = FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH
                + File.separator + V2ChoiceClockdialVM.customId + File.separator + "cache" + File.separator;
        modifyFileDefaultPath = V2ChoiceClockdialVM.filePathDefault + watchPath + File.separator;//编辑的自定义

        // Must run after modifyFileDefaultPath is assigned, because jsonStr2Data scans that
        // folder.
        String s = SharedPreferenceUtils.getInstance().getModifyWatchFaceInfo();
        jsonStr2Data(s);
    }

    public MutableLiveData<Integer> progress = new MutableLiveData<>();
    /**
     * Set true only by processDefaultFileCache(true, ...); nothing here sets it back to false, so
     * a later switch to the default is detected by the file name instead.
     */
    boolean useChosenPic = false;

    @Override
    public void OnDataReceived(Message msg) {
        switch (msg.what) {
            case -325001435:
                int pro = (int) msg.arg1;
                // Posts 100 whatever arg1 carries; setValue must be called on the main thread.
                progress.setValue(100);
                break;
        }
    }


    //从string转为bean
    private void jsonStr2Data(String s) {
        if (TextUtils.isEmpty(s)) {//没有保存过数据
            ModifyWatchInfo modifyWatchInfo = new ModifyWatchInfo();
            if (TextUtils.isEmpty(modifyWatchInfo.getFilePath())) {//没有图片
                File file = new File(modifyFileDefaultPath);//找当前选中的自定义文件夹下的图片
                // listFiles returns null when the folder is missing or not a directory; returning
                // here leaves watchInfo null.
                if (file.listFiles() == null) {
                    return;
                }
                // The loop does not stop at a match, so with several pictures the last one listed
                // wins, and listFiles gives no fixed order.
                for (File sonFile : file.listFiles()) {
                    if (V2FileUtil.isPic(sonFile)) {
                        modifyWatchInfo.setFilePath(sonFile.getAbsolutePath());
                    }
                }
                // Only brand-new state gets a colour here; restored JSON keeps its saved colour.
                modifyWatchInfo.setColor(TEXT_COLORS.get(0).getColor());//第一个默认白色
            }
            watchInfo.setValue(modifyWatchInfo);
        } else {
            ModifyWatchInfo modifyWatchInfo = gson.fromJson(s, ModifyWatchInfo.class);
            if (TextUtils.isEmpty(modifyWatchInfo.getFilePath())) {//没有图片
                File file = new File(modifyFileDefaultPath);//找当前选中的自定义文件夹下的图片
                if (file.listFiles() == null) {
                    return;
                }
                for (File sonFile : file.listFiles()) {
                    if (V2FileUtil.isPic(sonFile)) {
                        modifyWatchInfo.setFilePath(sonFile.getAbsolutePath());
                    }
                }
            }
            watchInfo.setValue(modifyWatchInfo);
        }


    }

    public void bean2Json() {
        processDefaultFile();
    }

    /**
     * A null command, or state not loaded yet, is ignored and the device values are dropped.
     */
    public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd) {
        if (cmd != null) {
            if (watchInfo.getValue() == null) {
                return;
            }
            watchInfo.getValue().setTime_pos(cmd.getTime_pos());
            watchInfo.getValue().setTime_down(cmd.getTime_down());
            watchInfo.getValue().setTime_up(cmd.getTime_up());
            // The device reports colour as BGR565; cBinFile converts back with bgr565Value.
            watchInfo.getValue().setColor(ColorTransition.colorWithBGR565Value(cmd.getColor()));
            // Setting the same object again is what notifies observers; changing its fields alone
            // does not.
            watchInfo.setValue(watchInfo.getValue());
        }
    }

    /**
     * Labels come out in list order, so an array index equals the list index used by indexOfDatas
     * and valueofDatas.
     */
    public String[] datas2Strings(List<ClockDialOtherData> list) {
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = App.getInstance().getResources().getString(list.get(i).getShow());
        }

        return strings;
    }

    /**
     * Returns the first entry whose key equals key, or null; for example key 4 in ABOVE_TIMES
     * gives the heart rate entry.
     */
    public static ClockDialOtherData beanofDatas(int key, List<ClockDialOtherData> list) {
        for (ClockDialOtherData data : list) {
            if (key == data.getValue()) {
                return data;
            }
        }
        return null;
    }

    /**
     * 获取值在list中的下标，找不到时返回0
     */
    public int indexOfDatas(int key, List<ClockDialOtherData> list) {
        // For example key 8 in BELOW_TIMES returns 4; an unknown key returns 0, the same as the
        // none entry.
        for (ClockDialOtherData data : list) {
            if (key == data.getValue()) {
                return list.indexOf(data);
            }
        }
        return 0;
    }

    /**
     * Here key is a list index, not a value: valueofDatas(3, ABOVE_TIMES) returns 4; an index
     * outside the list throws IndexOutOfBoundsException.
     */
    public int valueofDatas(int key, List<ClockDialOtherData> list) {
        return list.get(key).getValue();
    }

    //处理文件。。将文件存到处理后的文件夹
    public void processDefaultFile() {
        if (watchInfo.getValue() == null) {
            return;
        }
        String fileName = watchInfo.getValue().getFilePath();
        // Stays empty when neither branch runs, i.e. the path is not the default and no picture
        // was chosen this session; the saved JSON then has an empty path and jsonStr2Data rescans
        // the folder next time.
        String newFilePath = "";
        // The folder may hold only one picture. All files in it are deleted before the copy, and
        // the same delete clears bins written there by cBinFile. The copy happens whether or not
        // the folder held any files.
        if (!fileName.endsWith(fileDefaultName) && useChosenPic) {//没有使用默认
            File fileOthers = new File(modifyFileDefaultPath);//删除默认文件夹的图片。。（每个自定义文件夹下只能有一个图片。。）
            File[]    filess          =
                    fileOthers.listFiles();
            if (filess != null && filess.length > 0) {
                for (File f : filess) {
                    f.delete();
                }
            }
                // The timestamp gives each saved copy a new name.
                newFilePath =
                        modifyFileDefaultPath +
                                fileChoiceName +
                                System
                                        .currentTimeMillis
                                                () +
                                ".jpg";
                GetAssertFiles.copyFile(fileName, newFilePath);
        } else if (fileName.endsWith(fileDefaultName)) {
            File fileOthers = new File(modifyFileDefaultPath);//删除默认文件夹的图片。。（每个自定义文件夹下只能有一个图片。。）
            File[] filess = fileOthers.listFiles();
            if (filess != null && filess.length > 0) {
                for (File f : filess) {
                    f.delete();
                }
            }

            // Source and copy both end with fileDefaultName, so later checks still see the
            // default.
            newFilePath = modifyFileDefaultPath + fileDefaultName;
            GetAssertFiles.copyFile(FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator
                    + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId
                    + File.separator + "watcheditdefault" + File.separator + fileDefaultName, modifyFileDefaultPath + fileDefaultName);
        }
        // Saved after the copy, with the path now pointing into the edit folder instead of the
        // picked source.
        ModifyWatchInfo modifyWatchInfo = watchInfo.getValue();
        if (modifyWatchInfo != null) {
            modifyWatchInfo.setFilePath(newFilePath);
            SharedPreferenceUtils.getInstance().setModifyWatchFaceInfo(gson.toJson(modifyWatchInfo));
        }
    }

    //设置当前使用的图片路径
    public void processDefaultFileCache(boolean whichCache, String filePath) {
        if (watchInfo.getValue() == null) {
            return;
        }
        if (whichCache) {//使用传入的图片
            useChosenPic = true;
            watchInfo.getValue().setFilePath(filePath);
            watchInfo.setValue(watchInfo.getValue());
        } else {
            // The default picture sits in the watcheditdefault folder next to the edit folder;
            // useChosenPic keeps its value, but the path ending in fileDefaultName routes later
            // checks to the default branch.
            watchInfo.getValue().setFilePath(FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH
                    + File.separator + V2ChoiceClockdialVM.customId + File.separator + WATCHEDITDEFAULT + File.separator + fileDefaultName);
            watchInfo.setValue(watchInfo.getValue());
        }
    }

    //全部数据处理好，返回bin文件
    public String cBinFile(ImageView iv_clock_time_above) {
        ModifyWatchInfo info = watchInfo.getValue();
        if (info == null) {
            return null;
        }
        Lg.d("cBinfile filepath =" + info.getFilePath());
        // Only a picture chosen this session that is not the default takes the full image route.
        if (!info.getFilePath().endsWith(fileDefaultName) && useChosenPic) {//没有使用默认
            return cBinFile();
        } else {
            // Layout: byte 0 time_pos, 1 time_up, 2 time_down, 3-4 the BGR565 colour as split by
            // int2bytes2, 5 the picture flag; the casts keep the low 8 bits.
            byte[] zory_name = new byte[6];
            zory_name[0] = (byte) info.getTime_pos();
            zory_name[1] = (byte) info.getTime_up();
            zory_name[2] = (byte) info.getTime_down();
            int r = ColorTransition.bgr565Value(info.getColor());

            System.arraycopy(ByteUtil.int2bytes2(r), 0, zory_name, 3, 2);
            if (info.getFilePath().endsWith(fileDefaultName)) {//默认
                // 1 means the default picture, 0 keeps the existing custom picture; the image
                // record uses other flag values.
                zory_name[5] = 1;
            } else {
                zory_name[5] = 0;
            }

            // Written into the folder processDefaultFile empties, so older bins are removed on the
            // next save.
            File file = new File(modifyFileDefaultPath, new StringBuilder().append("bin").append(System.currentTimeMillis()).append(".bin").toString());
            // If the name already exists nothing is written, and an IOException is only printed;
            // either way the path is still returned.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    writeBytesToFile(zory_name, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return file.getAbsolutePath();
        }
    }


    /**
     * Scales x and y independently to exactly w by h, so the aspect ratio can change: 480x360 to
     * 240x240 uses factors 0.5 and 0.667.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float) w / (float) width;
        float scaleHeight = (float) h / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        resizedBitmap.setConfig(Bitmap.Config.RGB_565);
        return resizedBitmap;

    }

    public static Bitmap resizeImage(String url, int w, int h) {//根据路径创建图片,按照给定的尺寸计算采样率压缩图片,以免发生内存溢出
        // 获取到位图的宽高，但是并不把它加载到内存当中去
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass fills only outWidth and outHeight, so the sample size can be chosen without
        // loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        // 通过刚传递的参数来算出最合适的采样率
        options.inSampleSize = Utils.calculateInSampleSize(options, w, h);
        // 设置位图颜色显示优化方式
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 使用计算出来的采样率生成图片
        options.inJustDecodeBounds = false;
        // Sampling gives a size near w by h, not exactly it; decodeFile returns null if the file
        // cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(url, options);
        return bitmap;
    }

    private String cBinFile() {
        Bitmap bitmap;

        //从文件路径读取并压缩为240x240的bitmap
        bitmap = resizeImage(watchInfo.getValue().getFilePath(), 240, 240);
        Log.d("dialbin", "width=" + bitmap.getWidth() + " height =" + bitmap.getHeight());
        // Stretching to exactly 240x240 makes getPixels below fill the whole 57600-entry array.
        if (bitmap.getWidth() != 240 || bitmap.getHeight() != 240) {
            bitmap = changeBitmapSize(bitmap, 240, 240);
        }
        //使用bitmap.getPixels获取每个像素点的ARGB值
        int[] newColor = new int[57600];
        // Row-major with stride 240: pixel (x, y) lands at index y*240+x.
        bitmap.getPixels(newColor, 0, 240, 0, 0, 240, 240);
        ModifyWatchInfo info = watchInfo.getValue();
        //10字节头 + 每个像素2字节
        byte[] zory_name = new byte[115210];
        // The first five bytes match the short record in the public cBinFile.
        zory_name[0] = (byte) info.getTime_pos();
        zory_name[1] = (byte) info.getTime_up();
        zory_name[2] = (byte) info.getTime_down();
        int r = ColorTransition.bgr565Value(info.getColor());

        System.arraycopy(ByteUtil.int2bytes2(r), 0, zory_name, 3, 2);
        // Flag 0 for the default picture, 2 for a custom one.
        if (info.getFilePath().endsWith(fileDefaultName)) {//默认
            zory_name[5] = 0;
        } else {
            zory_name[5] = 2;
        }
        // Bytes 6-7 hold the width and 8-9 the height, both 240.
        System.arraycopy(ByteUtil.int2bytes2(240), 0, zory_name, 6, 2);
        System.arraycopy(ByteUtil.int2bytes2(240), 0, zory_name, 8, 2);
        int m = 0;
        for (int i = 0; i < newColor.length; i++) {
            // Each ARGB pixel becomes a 16-bit RGB565 value; alpha is dropped.
            int p = ColorTransition.RGB888ToRGB565(newColor[i]);
            Log.d("dialbin", "i=" + i + "pixels[i]=" + Integer.toHexString(newColor[i]) + "p=" + Integer.toHexString(p) + "bytes =" + Arrays.toString(ByteUtil.int2byte2High(p)));
            //高在前，低在后
            System.arraycopy(ByteUtil.int2byte2High(p), 0, zory_name,
                    10 + m, 2);
            // m is always 2*i, so pixel i goes to offsets 10+2i: pixel (1,1) is i=241 at 492-493,
            // and the last pixel, 57599, fills 115208-115209, the end of the array.
            m = m + 2;
        }
        File file = new File(modifyFileDefaultPath, new StringBuilder().append("bin").append(System.currentTimeMillis()).append(".bin").toString());
        if (!file.exists()) {
            try {
                file.createNewFile();
                writeBytesToFile(zory_name, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Same scaling as resizeImage(Bitmap, int, int) but keeps the bitmap's own config.
     */
    private Bitmap changeBitmapSize(Bitmap bm, int widthNew, int heightNew) {
//获得bitmap的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        Log.e("width", "width:" + width);
        Log.e("height", "height:" + height);
//计算缩放的比例
        float scaleWidth = (float) widthNew / width;
        float scaleHeight = (float) heightNew / height;
//取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
//得到新的图片
        bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        int newWidth = bm.getWidth();
        int newHeight = bm.getHeight();
        Log.e("newWidth", "newWidth" + newWidth);
        Log.e("newHeight", "newHeight" + newHeight);
        return bm;
    }

    /**
     * Any IOException from the write reaches the caller, which in cBinFile only prints it.
     */
    public static void writeBytesToFile(byte[] array, File file) throws IOException {
        FileUtil.writeBytesToFile(array, file);
    }

    //判别文件改变没有
    public boolean isDefaultOrNoChange() {
        String fileName = "";
        ModifyWatchInfo info = watchInfo.getValue();
        fileName = info.getFilePath();
        // Returns false only when a picture was chosen this session and it is not the default,
        // which is exactly when cBinFile builds the full image record.
        if (!useChosenPic || fileName.endsWith(fileDefaultName)) {//没有更换图片或者使用默认
            return true;
        } else {
            return false;
        }
    }
}
