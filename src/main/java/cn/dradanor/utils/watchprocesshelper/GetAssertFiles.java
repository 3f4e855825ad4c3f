/*
 * Static helpers that move bytes between the file system and the app's bundled assets. copyFile
 * streams one file path to another and creates missing parent folders. The asset helpers open,
 * list or decode entries through AssetManager. putAssetsToSDCard walks an asset folder recursively
 * and mirrors its layout under an output folder. Errors are caught and printed rather than thrown,
 * so callers learn of a failure only through a false or null result or a file that is not there.
 */
package cn.dradanor.utils.watchprocesshelper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetAssertFiles {

    public static boolean copyFile(String oldPath, String newPath) {
        try (FileInputStream inputStream = new FileInputStream(oldPath)) {
            File file = new File(newPath);
            // Parent folders are created only when the target is absent; an existing target is
            // overwritten by the output stream.
            if (!file.exists()) {
                //创建不存在的所有的父路径
                file.getParentFile().mkdirs();
            }
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024 * 4];
                int length;
                // Copies in 4 KB chunks and writes only the count read on each pass, so a final
                // partial chunk is not padded.
                while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }
            // Both streams are closed whether or not the copy fails; a failure returns false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File getFileFromAssetsFile(Context ctx, String fileName) {
        String url = "file:///android_asset/" + fileName;
        File file = new File(url);
        return file;
    }

    /**
     * 从assets 文件夹中获取图片
     */
    public static Bitmap getImageFromAssetsFile(Context ctx, String fileName) {
        Bitmap image = null;
        AssetManager am = ctx.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            // The result stays null when the asset cannot be opened, and decodeStream gives null
            // for data it cannot decode.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }

    public static String[] getfilesFromAssets(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();
        /**
         * list(String path)方法，该方法返回的是字符串数组，
         * 其内容是指定路径下所有的文件夹名和文件名。该path参数，
         * 其实也就是项目中的assets目录。*
         */
        String[] files = null;
        try {
            // list gives only the names directly under filePath, not those at deeper levels.
            files = assetManager.list(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (String str : files) {
        }
        return files;
    }

    /**
     * 从asset中获取资源文件保存到SD卡中
     *
     * @param context        Context
     * @param assetsFilePath assets文件夹下模型文件相对路径
     * @param outFileDirPath 本地模型文件保存路径
     */
    public static void putAssetsToSDCard(Context context, String assetsFilePath, String outFileDirPath) {
        try {
            //获取此目录的资源文件名
            String[] assetsFileList = context.getAssets().list(assetsFilePath);
            // An empty listing is taken to mean assetsFilePath is a single file, so it is copied;
            // otherwise each child goes through a recursive call. Example: for "models" holding
            // "a.bin", the call recurses with "models/a.bin", which lists empty and is written to
            // outFileDirPath/models/a.bin.
            if (assetsFileList.length == 0) {
                try (InputStream inputStream = context.getAssets().open(assetsFilePath)) {
                //读
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                //不用去创建多余文件夹
                if (assetsFilePath.lastIndexOf('/') != -1
                        && !TextUtils.isEmpty(assetsFilePath.substring(0, assetsFilePath.lastIndexOf('/')))) {
                    File file = new File(outFileDirPath + File.separator + assetsFilePath.substring(0, assetsFilePath.lastIndexOf('/')));
                    //文件夹不存在再去创建
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                File file = new File(outFileDirPath + File.separator + assetsFilePath);
                Log.d("assets", " assetsPath.substring(assetsPath.lastIndexOf('/')" + assetsFilePath);
                //存在不再创建
                if (!file.exists()) {
                    file.createNewFile();
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    //读文件到buf字节数组里面，返回读了多少个字节，最大1024个字节
                    while ((byteCount = inputStream.read(buffer)) != -1) {
                        //把buf数组中的内容写
                        fileOutputStream.write(buffer, 0, byteCount);
                    }
                    fileOutputStream.flush();
                    inputStream.close();
                    fileOutputStream.close();
                    }
                }
                }
            } else {
                // For a folder only outFileDirPath itself is made here; subfolders are created by
                // the file branch when their files are written.
                File file = new File(outFileDirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : assetsFileList) {
                    //递归调用
                    putAssetsToSDCard(context, assetsFilePath + File.separator + fileName, outFileDirPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
