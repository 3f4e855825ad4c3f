/*
 * Shows a bottom sheet where the user takes a photo or picks one from the gallery, and hands the
 * resulting image file to the host activity. show() adds the fragment over the activity's decor
 * view with a named back-stack entry, and close() pops that entry. A click starts the camera or
 * the picker. onActivityResult turns the result into a Uri and either sends it to UCrop for a
 * square crop or runs GetImgAsyncTask to copy and downscale it. cameraImg and cropImg hold the
 * temporary files between launching another screen and getting its result.
 */
package cn.ralravik.activity.account;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.ralravik.App;
import cn.ralravik.listener.OnDialogDismissListener;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.StorageUtils;
import cn.dortafen.sport.R;

import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * 选择图片 fragment
 */
public class GetImageFragment extends Fragment implements View.OnClickListener {

    /**
     * The same name is used when adding and when popping, so close removes exactly this fragment's
     * entry along with anything pushed above it.
     */
    private static final String BACK_STACK_NAME = "GetImgFragment";
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and system-crop results
     * apart.
     */
    private static final int CODE_CAMERA = 0x0b;
    private static final int CODE_SELECT = 0x0c;
    private static final int CODE_CROP = 0x0d;
    private RelativeLayout root_view;
    private View container;
    /**
     * Read from the arguments in onCreateView; when true the chosen Uri goes to UCrop, otherwise
     * it goes to GetImgAsyncTask.
     */
    private boolean needCrop = false;
    private int TAKE_PHOTO_REQUEST_CODE = 1111;

    public interface GetImgInterface {
        void onGetImg(File imgFile);
    }

    public interface OnIconChangedListener {
        void IconChanged();
    }

    /**
     * Builds the arguments that onCreateView reads back, then adds the fragment with slide
     * animations for both entering and popping.
     */
    public static void show(Activity activity, boolean needCrop, int cancleTextColor,
                            OnDialogDismissListener dismissListener) {
        // The listener is static, so only the latest show() call's listener is kept. It is
        // called and then cleared in onDestroyView.
        GetImageFragment.dismissListener = dismissListener;
        // add() needs a container id, so the window's decor view is given one and the sheet
        // overlays the whole window.
        activity.getWindow().getDecorView().setId(R.id.decor_view);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCrop", needCrop);
        bundle.putInt("cancleTextColor", cancleTextColor);
        activity.getFragmentManager().beginTransaction().setCustomAnimations(R.animator.from_the_bottom_up, R.animator.from_top_to_bottom, R.animator.from_the_bottom_up, R.animator.from_top_to_bottom).add(R.id.decor_view, Fragment.instantiate(activity, GetImageFragment.class.getName(), bundle)).addToBackStack(BACK_STACK_NAME).commit();

    }

    /**
     * Any exception from the pop, such as having no fragment manager once detached, is caught and
     * ignored, so extra calls are harmless.
     */
    public void close() {
        try {
            getFragmentManager().popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path, so a result that arrives after the activity was
        // recreated while the camera app ran still finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraImg") != null)
            cameraImg = new File(savedInstanceState.getString("cameraImg"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of onCreate: only the camera file survives recreation through the saved
        // state.
        if (cameraImg != null)
            outState.putString("cameraImg", cameraImg.getAbsolutePath());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_img, container, false);
        view.findViewById(R.id.camera_img).setOnClickListener(this);
        view.findViewById(R.id.select_img).setOnClickListener(this);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel);
        cancelTextView.setOnClickListener(this);
        root_view = (RelativeLayout) view.findViewById(R.id.root_view);
        root_view.setOnClickListener(this);
        // The panel that slides in and out; root_view around it acts as the tap-to-dismiss
        // background.
        this.container = view.findViewById(com.xuexiang.xui.R.id.container);

        // Arguments come from show(); without them needCrop stays false and the cancel text keeps
        // its layout color.
        if (getArguments() != null) {
            needCrop = getArguments().getBoolean("needCrop");
            cancelTextView.setTextColor(getArguments().getInt("cancleTextColor"));
        }

        // Slides the panel up from 200 px below its resting place over 500 ms.
        ObjectAnimator.ofFloat(this.container, "translationY", 200, 0).setDuration(500).start();

        return view;
    }

    /**
     * 检查相机服务
     */
    public boolean isCameraAvailable() {
        // Opens the default camera and writes its own parameters back; any exception, including
        // the one raised when open() returns null on a device without a back camera, gives false.
        // The camera is released on both paths so the capture app can open it afterwards.
        boolean isAvailable;
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            isAvailable = true;
        } catch (Exception e) {
            isAvailable = false;
            e.printStackTrace();
        }

        if (camera != null)
            camera.release();

        return isAvailable;
    }

    /**
     * Static so show() can set it before the fragment exists; only one listener is held at a time.
     */
    private static OnDialogDismissListener dismissListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Plays the slide-out, from the resting position down by the panel's own height.
        ObjectAnimator.ofFloat(this.container, "translationY", 0, this.container.getHeight()).setDuration(500).start();
        // Cancelling makes the copy loop stop at its next chunk, and onCancelled runs instead of
        // onPostExecute, so no file is delivered.
        if (mGetImgAsyncTask != null)
            mGetImgAsyncTask.cancel(true);
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        // After launching the camera or picker the sheet is hidden but kept on the back stack, so
        // onActivityResult still reaches this fragment.
        if (v.getId() == R.id.camera_img) {

            if (isCameraAvailable()) {
                // 相机可用
                doTakePhoto();
                root_view.setVisibility(View.GONE);
            } else {
                Log.e("qob", "isCameraAvailable " + isCameraAvailable());
                Toast.makeText(getActivity(), R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.select_img) {

            // Gallery pick limited to external images; its result comes back under CODE_SELECT.
            Intent imgIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            imgIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(imgIntent, CODE_SELECT);
            root_view.setVisibility(View.GONE);
        } else if (v.getId() == R.id.root_view) {
            // Tapping the dimmed background or the cancel text both dismiss the sheet.
            close();
        } else if (v.getId() == R.id.cancel) {
            close();
        }
    }

    private File cameraImg;

    /**
     * Creates an empty JPEG named by the current time in the photo cache and stores it in
     * cameraImg before launching, because the result intent does not name the file. From API 24 a
     * file Uri cannot be given to another app, so a FileProvider Uri is used there. Any failure
     * shows the same toast as an unavailable camera.
     */
    private void doTakePhoto() {
        try {
            File file = new File(FileUtil.getTakePhotoCache(App.getInstance()), "temp" + System.currentTimeMillis() + ".jpg");
            cameraImg = file;
            // Recreated empty so the camera writes into a fresh file.
            if (file.exists())
                file.delete();
            file.createNewFile();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                doTakePhotoIn7();
            }else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, CODE_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Needs cameraImg already set by doTakePhoto; the read and write grants let the camera app
     * write through the content Uri.
     */
    private void doTakePhotoIn7() {
        /**
         * 7.0拍照适配
         */

        Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.coolwatch.coolwear.ydFileProvider", cameraImg);
        Log.e("doTakePhotoIn7","contentUri: " + contentUri + " cameraImg " + cameraImg.getAbsolutePath());
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        startActivityForResult(pictureIntent, CODE_CAMERA);
    }

    private ProgressBar mProgressBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("qob", "onActivityResult: " + requestCode + " ; " + resultCode + " ; " + data+" " + Activity.RESULT_OK);

        // Any result other than OK, such as backing out of the camera or picker, closes the whole
        // sheet.
        if (resultCode != Activity.RESULT_OK) {

            close();
            return;
        }
        switch (requestCode) {
            case CODE_CAMERA:
            case CODE_SELECT:
                Uri uri = null;
                // cameraImg is set in doTakePhoto and restored from the saved state. If it is
                // still null, the Uri stays null and the chooser is closed.
                if (requestCode == CODE_CAMERA) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Rebuilt with the same provider authority as in doTakePhotoIn7, so it
                            // points at the file the camera wrote.
                            uri = FileProvider.getUriForFile(getActivity(), "com.coolwatch.coolwear.ydFileProvider", cameraImg);
                        } else {
                            uri = Uri.fromFile(cameraImg);
                        }
                    } catch (NullPointerException e) {

                    }
                } else {
                    // A pick result without a data Uri returns here without calling close.
                    if (data == null || data.getData() == null)
                        return;
                    try {
                        uri = data.getData();
                    } catch (NullPointerException e) {

                    }
                }

                if (uri == null) {
                    close();
                    return;
                }
                // UCrop starts a new screen, while the non-crop path decodes on a background
                // thread and shows the progress bar.
                if (needCrop) {
                    try {
                        cropImgUri(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("qob","捕获 cropImgUri 异常");
                    }

                } else {
                    // Kept in a field so onDestroyView can cancel it.
                    mGetImgAsyncTask = new GetImgAsyncTask();
                    mGetImgAsyncTask.execute(uri);
                }

                break;
            case CODE_CROP:
                // Result of the system crop started by cropImgUri2; callbackActivity ignores a
                // null file.
                callbackActivity(FileUtil.roundImg(cropImg));
                break;
            // Reads cropImg, which cropImgUri set before starting UCrop.
            case UCrop.REQUEST_CROP:
                callbackActivity(FileUtil.roundImg(cropImg));
                return;
            case UCrop.RESULT_ERROR:
                return;
        }
    }


    private File cropImg;

    /**
     * Starts the system crop screen for a 1:1, 200×200 result written through a file Uri to a
     * fresh cache file, with the result under CODE_CROP.
     */
    private void cropImgUri2(Uri uri) {
        Log.e("qob", "cropImgUri " + uri);
        File file = new File(FileUtil.getTakePhotoCache(App.getInstance()), "temp" + System.currentTimeMillis() + ".jpg");
        cropImg = file;
        if (file.exists())
            file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);//裁剪框的宽高比例
        intent.putExtra("outputX", 200);//裁剪后的宽的尺寸
        intent.putExtra("outputY", 200);//防止裁剪宽高过大后内存过大的问题
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);//不在intent中传递bitmap.因为在某些手机上传递bitmap二次会崩溃
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));//图片输出路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, CODE_CROP);
    }

    /**
     * Creates the output file in cropImg and starts UCrop with a fixed 1:1 ratio, a circular dim
     * overlay and no bottom controls. UCrop is started with the activity, and this sheet is closed
     * right after starting it.
     */
    private void cropImgUri(Uri uri) {
        File file = new File(FileUtil.getTakePhotoCache(App.getInstance()), "temp" + System.currentTimeMillis() + ".jpg");
        cropImg = file;
        if (file.exists())
            file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(file));
        uCrop.withAspectRatio(1, 1);
        options.setAllowedGestures(3, 0, 3);
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(2);
        options.setMaxScaleMultiplier(3.0f);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        // Caps the size of the bitmap UCrop loads, which limits memory for large photos.
        options.setMaxBitmapSize(800);
        options.setCircleDimmedLayer(true);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));//设置标题栏上手机按钮上的字体颜色
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));//设置蒙版背景颜色
        options.setToolbarColor(Color.parseColor("#000000"));//设置标题栏的背景颜色
        options.setStatusBarColor(Color.parseColor("#000000"));//设置可以背景栏的背景颜色
        options.setCropGridColor(Color.TRANSPARENT);
        options.setCropFrameColor(Color.TRANSPARENT);

        /**
         *
         withAspectRatio：按照固定宽高比进行裁剪，如果不调用此方法，用户可手动裁剪；
         withMaxResultSize：设置结果数据的最大宽高；
         withOptions：对裁剪进行全面的设置，设置样式参见 UCrop.Option 类；
         start：开始裁剪，将当前 Activity 与结果 Intent 回调；
         getIntent：构建用于启动 UCropActivity 的 Intent；
         getOutput：提取有关 Intent 的输出数据；
         getError：提取有关 Intent 的错误数据；
         */
        uCrop.withOptions(options);
        uCrop.start(getActivity());
        // Pops the sheet while UCrop is on screen.
        close();
    }


    /**
     * 生成16位随机大写字母串
     */
    private String getRandom16() {
        // Each of the 16 letters is drawn independently from 'A' to 'Z'.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int c = randomRange('A', 'Z');
            sb.append((char) c);
        }
        return sb.toString();
    }

    /**
     * Output file for GetImgAsyncTask: a random 16-letter name under the "img" cache directory.
     */
    private File newFile() {
        return new File(StorageUtils.getCacheDir("img"), getRandom16() + ".jpg");
    }

    /**
     * nextInt(to + 1 - from) yields 0 to to - from, and adding from shifts that to from through
     * to, both inclusive. For 'A' (65) and 'Z' (90): nextInt(26) gives 0–25, so 65–90. If from is
     * greater than to, the bound is zero or less and nextInt throws.
     */
    public static int randomRange(int from, int to) {
        return new Random().nextInt(to + 1 - from) + from;
    }


    /**
     * Delivers nothing and does not close when the file is null or the activity does not implement
     * GetImgInterface. OnIconChangedListener, if implemented, is told before onGetImg gets the
     * file.
     */
    private void callbackActivity(File file) {
        if (getActivity() instanceof GetImgInterface && file != null) {
            if (getActivity() instanceof OnIconChangedListener)
                ((OnIconChangedListener)getActivity()).IconChanged();
            ((GetImgInterface) getActivity()).onGetImg(file);
            close();
        }
    }

    private GetImgAsyncTask mGetImgAsyncTask;

    /**
     * Reads the whole image into memory, decodes it downsampled, and writes it as JPEG to
     * newFile(); any exception or a failed mkdirs gives null.
     */
    private class GetImgAsyncTask extends AsyncTask<Uri, Integer, File> {

        @Override
        protected File doInBackground(Uri... params) {
            Uri uri = params[0];
            InputStream is = null;

            try {
                File file = newFile();
                // mkdirs returning false means the directory could not be made, so there is
                // nowhere to write.
                if (!file.getParentFile().exists()) {
                    if (!file.getParentFile().mkdirs()) {
                        return null;
                    }
                }
                is = getActivity().getContentResolver().openInputStream(uri);

                ByteArrayOutputStream bis = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int l;
                while ((l = is.read(buf)) != -1) {
                    // Checked once per 1 KB chunk, so a cancel from onDestroyView stops a long
                    // read early.
                    if(isCancelled()){//如果任务被取消了
                        System.out.println("已取消："+bis.toByteArray().length);
                        return null;
                    }
                    bis.write(buf, 0, l);
                }
                byte[] byteArray = bis.toByteArray();


                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

                int h = options.outHeight;
                int w = options.outWidth;
                // Aims for about 800 px per side. For a 3000×4000 image, 4000/800 = 5 and 3000/800
                // = 3, so the value is 5. The decoder rounds it down to the power of two 4, giving
                // 750×1000. For images under 800 px on both sides the value is 0, which the
                // decoder treats as 1.
                options.inSampleSize = Math.max(h / 800, w / 800);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

                System.out.println(h+";"+w);
                System.out.println(bitmap.getHeight()+";"+bitmap.getWidth());

                // The file returned by bitmap2File is what reaches the activity.
                File fileOut = FileUtil.bitmap2File(bitmap, file, Bitmap.CompressFormat.JPEG);
                return fileOut;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every exit, including the cancel and mkdirs returns, so the input stream
                // is always closed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onCancelled(File file) {
            super.onCancelled(file);
            System.out.println("中断~~");
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(File result) {
            // A null result reaches callbackActivity, which then delivers nothing and leaves the
            // sheet open.
            mProgressBar.setVisibility(View.GONE);
            callbackActivity(result);
        }
    }


}
