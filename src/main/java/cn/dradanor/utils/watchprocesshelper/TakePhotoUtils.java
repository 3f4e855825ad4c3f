/*
 * Lets an activity get an image from the camera or the gallery and then crop it with UCrop. open
 * and openMultipleAlbum show a bottom dialog. Its first button starts the camera, which writes to
 * a fixed file in the cache folder; its second opens a single or a multiple image picker. Each
 * launch goes through startActivityForResult with REQUEST_CAMERA_CODE or REQUEST_LIST_CODE, so the
 * outcome reaches the activity's result handler. The camera file's Uri is kept in photoUri and
 * read through getPhotoUri. A chosen Uri can then go to startPhotoCrop or startPhotoTypeCrop,
 * which save the crop into the same cache folder.
 */
package cn.dradanor.utils.watchprocesshelper;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dortafen.sport.R;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class TakePhotoUtils {

    /**
     * Request codes the activity matches in its result handler to tell camera results from gallery
     * results; the camera permission request uses the third.
     */
    public static final int REQUEST_CAMERA_CODE = 1021;
    public static final int REQUEST_LIST_CODE = 1022;
    public static final int REQUEST_CAMERA_FILE_PERMISSION_CODE = 10023;//使用相机需要的文件权限

    public static final String FILE_START = "selpic_";//选择的照片的文件名前缀

    /**
     * Folder for both camera captures and crop output.
     */
    String cacheDirPath;//缓存目录
    Uri photoUri;//拍照时图片所在的Uri
    AppCompatActivity activity;

    public TakePhotoUtils(AppCompatActivity activity , String cacheDirPath) {
        this.activity = activity;
        this.cacheDirPath = cacheDirPath;

    }

   /**
    * Shows a dialog pinned to the bottom edge. The camera button reports index 0 and the album
    * button index 1, and each dismisses the dialog after the callback. Cancel and outside taps
    * only dismiss it.
    */
   static public void bottomMenuDialog(AppCompatActivity context, String[] menuIs, OnMenuItemClickListener onMenuItemClickListener){
       final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
       dialog.getWindow().setGravity(Gravity.BOTTOM);
       dialog.setContentView(R.layout.fragment_get_img1);
       dialog.setCanceledOnTouchOutside(true); // 外部点击取消
       dialog.show();
       dialog.findViewById(R.id.camera_img).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onMenuItemClickListener.onClick("",0);
               dialog.dismiss();
           }
       });
       dialog.findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onMenuItemClickListener.onClick("",1);
               dialog.dismiss();
           }
       });
       dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dialog.dismiss();
           }
       });

   }

    private String getExternalCacheDir() {
        return cacheDirPath;
    }

    /**
     * Asks for CAMERA alone under REQUEST_CAMERA_FILE_PERMISSION_CODE; the answer arrives in the
     * activity's permission callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_FILE_PERMISSION_CODE);
    }

    /**
     * Every capture reuses the same test.jpg, so a new photo replaces the previous one.
     */
    private void tackPhoto() {
        String externalCacheDir = getExternalCacheDir();
        File file = new File(externalCacheDir, "test.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(activity, "com.coolwatch.coolwear.ydFileProvider", file);
        } else {
            photoUri = Uri.fromFile(file);
        }
        //打开相机， 文件的使用，需要处理兼容性
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to photoUri instead of returning it in the result
        // Intent, which is why photoUri is kept for getPhotoUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    private void takeMultiplePic(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // ACTION_OPEN_DOCUMENT with EXTRA_ALLOW_MULTIPLE lets the user pick several images;
        // results come back under REQUEST_LIST_CODE, like the single picker.
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        activity.startActivityForResult(intent, REQUEST_LIST_CODE);
    }
    private void takePic() {
        //打开相册
        Intent picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        picIntent.setType("image/*");
        picIntent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(picIntent, REQUEST_LIST_CODE);
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * Returns true as soon as the dialog is shown; the chosen image arrives later through the
     * activity's result handler.
     */
    public boolean open() {
        //先弹出对话框选择拍照还是相册
        bottomMenuDialog(activity, new String[]{activity.getString(R.string.CE_TakePhoto),
                activity.getString(R.string.CE_SelectPhotoFromAlbum)}, new OnMenuItemClickListener() {

            @Override
            public void onClick(String s, int index) {
                if (index == 0) {
                    tackPhoto();
                } else {
                    takePic();
                }
            }
        });
        return true;
    }

    /**
     * Same as open, except that the album choice allows several images.
     */
    public boolean openMultipleAlbum() {
        //先弹出对话框选择拍照还是相册
        bottomMenuDialog(activity, new String[]{activity.getString(R.string.CE_TakePhoto),
                activity.getString(R.string.CE_SelectPhotoFromAlbum)}, new OnMenuItemClickListener() {

            @Override
            public void onClick(String s, int index) {
                if (index == 0) {
                    tackPhoto();
                } else {
                    takeMultiplePic();
                }
            }
        });
        return true;
    }

    /**
     * Crops srcUri into the cache folder as destPicName and creates the folder first. UCrop
     * launches its own activity, and the result comes back to the activity under
     * UCrop.REQUEST_CROP. Bitmaps are capped at 800 px and zoom at 3x.
     */
    public void startPhotoCrop(Uri srcUri, String destPicName) {
        File savePath = new File(getExternalCacheDir());
        //保证要存放的路径一定存在，否则抛出IOException异常
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        UCrop.Options options = new UCrop.Options();
        //裁剪后图片保存在文件夹中
        UCrop cropper = UCrop.of(srcUri, Uri.fromFile(new File(savePath, destPicName)));
        int w = 240;   // goal width
        int h = 240;   // goal height

        //从shared res中获取.
        int goalSharedW = UriSharedPreferenceUtils.getScreenWidth();   // goal width
        int goalShareH = UriSharedPreferenceUtils.getScreenHigh();
        // The frame follows the screen size saved in preferences; for example, 240 by 280 gives a
        // 240:280 frame. If either value is 0 or less, the frame falls back to a 240:240 square.
        if (goalSharedW > 0 && goalShareH > 0) {
            cropper.withAspectRatio(goalSharedW, goalShareH);
        } else {
            cropper.withAspectRatio(w, h);
        }

        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        options.setToolbarTitle(activity.getString(R.string.prompt));
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(2);
        options.setMaxScaleMultiplier(3);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        options.setMaxBitmapSize(800);
        options.setShowCropFrame(true);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff")); //图片样式颜色（size->rotate）
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));//应该是灰色选中框的颜色（遮罩层）
        options.setToolbarColor(Color.parseColor("#000000"));//头部工具栏颜色
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(Color.YELLOW);
        options.setCropFrameColor(Color.YELLOW);
        cropper.withOptions(options);
        cropper.start(activity);
    }

    public void startPhotoTypeCrop(Uri srcUri, String destPicName, int type) {
        File savePath = new File(getExternalCacheDir());
        //保证要存放的路径一定存在，否则抛出IOException异常
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        UCrop.Options options = new UCrop.Options();
        //裁剪后图片保存在文件夹中
        UCrop cropper = UCrop.of(srcUri, Uri.fromFile(new File(savePath, destPicName)));
        int w = 240;   // goal width
        int h = 240;   // goal height

        //从shared res中获取.
        int goalSharedW = UriSharedPreferenceUtils.getScreenWidth();   // goal width
        int goalShareH = UriSharedPreferenceUtils.getScreenHigh();
        // Unlike startPhotoCrop, the result is saved as PNG.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        if (goalSharedW > 0 && goalShareH > 0) {
            cropper.withAspectRatio(goalSharedW, goalShareH);
        } else {
            cropper.withAspectRatio(w, h);
        }

        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        options.setToolbarTitle(activity.getString(R.string.prompt));
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(2);
        options.setMaxScaleMultiplier(3);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        options.setMaxBitmapSize(800);
        // type 0 shows a circular mask with no rectangular frame; any other type keeps the frame
        // and drops the circle.
        if (type == 0) {
            options.setCircleDimmedLayer(true);
            options.setShowCropFrame(false);
        } else {
            options.setCircleDimmedLayer(false);
        }

        options.setToolbarWidgetColor(Color.parseColor("#ffffff")); //图片样式颜色（size->rotate）
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));//应该是灰色选中框的颜色（遮罩层）
        options.setToolbarColor(Color.parseColor("#000000"));//头部工具栏颜色
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(Color.YELLOW);
        options.setCropFrameColor(Color.YELLOW);
        cropper.withOptions(options);
        cropper.start(activity);
    }

}
