/*
 * Groups static file and bitmap helpers: copying and deleting files, building app-specific storage
 * paths, scaling and decoding images, rounding an image in place, and writing bytes or compressed
 * bitmaps to disk. Most I/O failures are printed and reported as null or false instead of being
 * thrown; writeBytesToFile is the one method that propagates IOException. roundImg chains
 * decoding, canvas masking and bitmap2File, overwriting its input file.
 */
package cn.ralravik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cn.ralravik.App;
import cn.dradanor.vm.V2ChoiceClockdialVM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class FileUtil {

    /**
     * 文件存储根目录
     */
    public static final String FITPATH = "CoolWear";

    /**
     * Type codes accepted by getOutputMediaFile; any other value yields null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * Copies in 1 KiB chunks. Errors are printed and swallowed, so a failed copy returns normally
     * and may leave a partial target.
     */
    public static void copy(File src, File tar) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(tar);

            byte[] buf = new byte[1024];
            // 按字节读写数据
            int len = -1;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * PNG is written at quality 100. Other formats are tried from quality 100 down in steps of 2
     * until the output fits in 50 KiB. For example, 80 KiB at 100, 60 at 98 and 48 at 96 writes
     * the 96 result. If nothing fits, the quality-2 output is written and q prints as 0. Returns
     * null on an I/O error.
     */
    public static File bitmap2File(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        int maxSize = 50 * 1024;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (format == Bitmap.CompressFormat.PNG) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int q = 100;
                for (q = 100; q > 0; q -= 2) {
                    baos.reset();

                    bitmap.compress(format, q, baos);
                    if (baos.size() <= maxSize) {
                        break;
                    }
                }

                System.out.println("q= " + q);
                byte[] bit = baos.toByteArray();
                fos.write(bit);
            }

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Deletes depth-first so directories are empty before their own delete. Returns false for a
     * missing file or any exception, including a null listing; otherwise it returns only the
     * top-level delete result.
     */
    public static boolean delFile(File file) {
        try {
            if (!file.exists()) {
                return false;
            }

            // 判断是文件还是目录
            if (file.isDirectory()) {
                // 若文件夹不为空，则先删除其中的文件
                File[] files = file.listFiles();
                for (File value : files) {
                    delFile(value);
                }
            }
            return file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns only a path; no file is created. The name is IMG_ or VID_ plus a yyyyMMdd_HHmmss
     * timestamp, so two calls in the same second give the same name.
     */
    public static File getOutputMediaFile(Context context, int type) {
        File dir = getTakeFile(context);

        if (!dir.exists() && !dir.mkdirs()) {
            L.d("MyCameraApp", "failed to create directory");
            return null;
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(dir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    public static Uri getOutputMediaFileUri(Context context, int type) {
        File mediaFile = getOutputMediaFile(context, type);
        // A null file from an unknown type or a failed mkdirs becomes a null Uri.
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }

    public static String getSDPath() {
        try {
            // Points at the app's external Download directory; requireNonNull turns an unavailable
            // directory into an exception, which becomes null.
            return Objects.requireNonNull(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath();
        } catch (Exception e1) {
            return null;
        }
    }

    public static File getTakeFile(Context context) {
        // Creates the directory if missing; the mkdirs result is ignored.
        String filesDir = context.getExternalFilesDir("takephoto").getPath();
        File file = new File(filesDir + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getTakePhotoCache(Context context) {
        String filesDir = context.getExternalFilesDir("TakePhotoCache").getAbsolutePath();
        File file = new File(filesDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 表盘存放目录
     */
    public static File getWatchFileCache(Context context) {
        try {
            // If getSDPath() returns null, there is no storage directory, so this returns null.
            String sdPath = getSDPath();
            if (sdPath == null) {
                return null;
            }
            // Only builds the path; the directory is not created here.
            String path = sdPath + File.separator + FITPATH + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator;
            return new File(path);
        } catch (NullPointerException e) {
            return null;
        }

    }

    /**
     * Decodes twice: the first pass fills only the image bounds, which feed the sample size; the
     * second decodes pixels. A configType of 0 selects RGB_565, and any other value selects
     * ARGB_8888.
     */
    public static Bitmap resizeImage(String url, int width, int height, int configType) {
        //先取得圖片的尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解析圖片的邊際
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        //取得壓縮的比例
        options.inSampleSize = Utils.calculateInSampleSize(options, width, height);	//可以指定參數來決定bitmap大小
        if (configType == 0) {
            //設定為565降低解析檔大小
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        } else {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }


        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(url, options);
    }

    /**
     * Paints a filled circle, then draws the picture with SRC_IN so only pixels inside the circle
     * remain and the rest stay transparent. Returns the input unchanged if it cannot be decoded,
     * or null if writing fails.
     */
    public static File roundImg(File imgFile) {
        if (imgFile == null) {
            return null;
        }
        Bitmap picture = BitmapFactory.decodeFile(imgFile.toString());

        if (picture == null) return imgFile;

        int width = picture.getWidth();
        int height = picture.getHeight();

        Bitmap paintingBoard = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paintingBoard);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff434343);
        canvas.drawARGB(0, 0, 0, 0);
        //半径取宽高平均值的一半
        canvas.drawCircle(width / 2, height / 2, (width + height) / 4, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(picture, 0, 0, paint);

        // Overwrites the original file as PNG, keeping transparency.
        return FileUtil.bitmap2File(paintingBoard, imgFile, Bitmap.CompressFormat.PNG);
    }

    /**
     * Scales each axis separately, so the aspect ratio can change: 400x200 to 100x100 uses factors
     * 0.25 and 0.5. Filtering is on.
     */
    public static Bitmap changeBitmapSize(Bitmap origBitmap, int newWidth, int newHeight) {
        int origWidth = origBitmap.getWidth();
        int origHeight = origBitmap.getHeight();
        Log.e("width", "width:" + origWidth);
        Log.e("height", "height:" + origHeight);

        float scaleWidth = (float) newWidth / origWidth;
        float scaleHeight = (float) newHeight / origHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(origBitmap, 0, 0, origWidth, origHeight, matrix, true);

        int width = resizedBitmap.getWidth();
        int height = resizedBitmap.getHeight();

        Log.e("newWidth", "newWidth" + resizedBitmap.getWidth());
        Log.e("newHeight", "newHeight" + resizedBitmap.getHeight());

        return resizedBitmap;
    }

    /**
     * The output stream is closed even if a write fails.
     */
    public static void writeBytesToFile(byte[] data, File file) throws IOException {
        // Opens the file before the try block, so a failed open throws without anything to close.
        OutputStream outputStream = new FileOutputStream(file);
        try {
            InputStream inputStream = new ByteArrayInputStream(data);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
        } finally {
            outputStream.close();
        }
    }
}
