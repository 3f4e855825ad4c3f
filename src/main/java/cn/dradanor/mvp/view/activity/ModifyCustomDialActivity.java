/*
 * Lets the user edit a custom watch face and send it to a connected device. Intent extras supply
 * the current face info and the face shape, and initView hands the info to the presenter. After
 * that, presenter.modifyWatchInfo is the shared state: every dialog choice, colour tap and cropped
 * photo changes it, then setWatchInfo redraws the preview and the row labels. onActivityResult
 * chains a gallery pick or camera shot into a crop and stores the cropped file path. The confirm
 * button asks the presenter to build the bin file; a successful REQUESTDOWNLOAD result, or
 * progress 100 with the photo unchanged, closes the screen with RESULT_OK.
 */
package cn.dradanor.mvp.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.FitLoader;
import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MyWatchCustomView;
import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.mvp.presenter.ModifyCustomDialPresenter;
import cn.dradanor.mvp.view.interfaceview.IModifyCustomDialView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.watchprocesshelper.TakePhotoUtils;
import cn.dradanor.view.adapter.V2ModifyClockDialtextcolorAdapter;
import cn.dortafen.sport.R;

import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

public class ModifyCustomDialActivity extends MultipleActivity<ModifyCustomDialPresenter<IModifyCustomDialView>, IModifyCustomDialView> implements IModifyCustomDialView {
    /**
     * Request code handled in onActivityResult: RESULT_OK there finishes the activity, and any
     * other result stops the loader and shows the not-connected toast.
     */
    public static final int REQUESTDOWNLOAD = 0x3E9;
    /**
     * Read from the "bean" extra; initView passes it to the presenter, so it has to be set before
     * then.
     */
    private K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 watchFaceInfoCMD;
    /**
     * Chooses the crop shape given to TakePhotoUtils, whether the cropped image is masked to a
     * circle, and whether the preview draws a circle; any value other than 0 takes the square
     * paths.
     */
    private int faceType;  //0圆形，1方形

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.rv_color_choice)
    RecyclerView rvColorChoice;
    @BindView(R.id.item_above_time)
    MyItemView itemAboveTime;
    @BindView(R.id.item_below_time)
    MyItemView itemBelowTime;
    @BindView(R.id.item_time_position)
    MyItemView itemTimePosition;
    @BindView(R.id.item_font_size)
    MyItemView itemFontSize;
    @BindView(R.id.tv_restore_watch)
    TextView tvRestoreWatch;
    @BindView(R.id.select_pic)
    TextView selectPic;
    @BindView(R.id.my_watch_view)
    MyWatchCustomView myWatchView;
    private V2ModifyClockDialtextcolorAdapter adapter;
    private TakePhotoUtils takePhotoUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modyfydial;
    }

    @Override
    protected void handleIntentExtras(@NonNull Bundle extras) {
        super.handleIntentExtras(extras);
        // A missing "bean" key leaves this field null; the cast assumes the extra holds this type.
        watchFaceInfoCMD = (K6_DATA_TYPE_WATCH_FACE_INFO_CMD2) extras.getSerializable("bean");
        // getInt returns 0 when "faceType" is absent, so a missing extra is treated as a round
        // face.
        faceType = extras.getInt("faceType");
    }

    @Override
    protected View getTitleBarView() {
        return root_view;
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
        // The colour adapter is created before the presenter gets the face info, because
        // setWatchInfo refreshes that adapter.
        setCenterText(WordUtil.getString(R.string.watch_face_modify_title));
        setTitleBackground(R.color.homebg);
        setRightText2(WordUtil.getString(R.string.Comment_sure), 0, 0);
        setRightTextColor(R.color.colorPrimary);
        initColorAdapter();
        // onActivityResult depends on this instance for the camera uri and for starting each crop.
        takePhotoUtils = new TakePhotoUtils(this, Constant.FILEPATH.getTakePhotoPath());
        presenter.setWatchInfo(watchFaceInfoCMD);
    }

    /**
     * Builds the horizontal text-colour strip from Constant.WATCHINFO.TEXT_COLORS. A tap copies
     * that item's colour into presenter.modifyWatchInfo and redraws through setWatchInfo, which
     * also moves the choice flag to the matching colour. Taps are ignored while no face info is
     * loaded or the item is null.
     */
    private void initColorAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置滚动方向 （水平或垂直）
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvColorChoice.setLayoutManager(manager);
        adapter = new V2ModifyClockDialtextcolorAdapter();
        // Must be set before setAdapter below, because RecyclerView rejects this change once the
        // adapter has registered observers.
        adapter.setHasStableIds(true);
        rvColorChoice.setAdapter(adapter);
        adapter.setOnItemClickListener((view, i) -> {
            if (presenter.modifyWatchInfo == null) return;
            if (adapter.getItem(i) == null) return;
            presenter.modifyWatchInfo.setColor(adapter.getItem(i).getColor());
            setWatchInfo(presenter.modifyWatchInfo);
        });

        adapter.refresh(Constant.WATCHINFO.TEXT_COLORS);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Without a live Bluetooth link only a toast is shown; otherwise the presenter builds the
        // bin file for the current face shape.
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            return;
        }
        presenter.createBinFile(faceType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes form a chain: a gallery or camera result starts a crop, and the crop
        // result stores the new background. Each photo name carries the current time in
        // milliseconds, so successive crops get different names.
        if (requestCode == 0x3FE && resultCode == RESULT_OK && data != null) {
            /*标识选择"相册"返回时执行*/
            Uri localUri = data.getData();
            String PHOTO_NAME = "custom_pic" + System.currentTimeMillis() + ".jpg";
            takePhotoUtils.startPhotoTypeCrop(localUri, PHOTO_NAME, faceType);

        } else if (requestCode == 0x3FD && resultCode == RESULT_OK) { //相机
            String PHOTO_NAME = "custom_pic" + System.currentTimeMillis() + ".jpg";
            // This branch does not read data, because the photo comes from the uri that
            // TakePhotoUtils created before opening the camera.
            takePhotoUtils.startPhotoTypeCrop(takePhotoUtils.getPhotoUri(), PHOTO_NAME, faceType);


        } else if (requestCode == 0x45 && resultCode == RESULT_OK && data != null) { //裁剪之后操作。
            //剪切成功
            presenter.changePhoto = true;
            presenter.modifyWatchInfo.setChange(true);
            //获得图片路径
            final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            Log.d("crop", "path=" + resultUri.getPath());
            // For a round face the crop is masked to a circle and saved as a PNG in the app files
            // directory, named with the customer id; for example, id 42 gives custom42.png. If any
            // step throws, the unmasked cropped path is used instead, so the preview still gets an
            // image.
            if (faceType == 0) {
                try {
                    Bitmap bitmap = V2SystemUtils.getDiskBitmap(resultUri.getPath());
                    Bitmap bm2 = V2SystemUtils.drawCircleView(bitmap);
                    String path = V2SystemUtils.saveBitmap(getFilesDir() + File.separator + "custom" + UriSharedPreferenceUtils.getCustomerId() + ".png", bm2);
                    presenter.modifyWatchInfo.setFilePath(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    presenter.modifyWatchInfo.setFilePath(resultUri.getPath());
                }
            } else {
                presenter.modifyWatchInfo.setFilePath(resultUri.getPath());
            }
            setWatchInfo(presenter.modifyWatchInfo);

        } else if (requestCode == REQUESTDOWNLOAD) {
            // Only RESULT_OK counts as a completed transfer: the custom image is built under
            // CUSTOMFILENAME, RESULT_OK is set and the activity is closed through ActivityManager.
            if (resultCode != RESULT_OK) {
                FitLoader.stopLoading(context);
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            } else {
                Log.i("ModifyCustomDial", "自定义表盘传输完成1");
                presenter.createCustomImage(Constant.FILEPATH.CUSTOMFILENAME);
                setResult(RESULT_OK);
                ActivityManager.getAppManager().finishActivity(ModifyCustomDialActivity.class);
            }

        }
    }

    @Override
    protected ModifyCustomDialPresenter<IModifyCustomDialView> createPresenter() {
        return new ModifyCustomDialPresenter<IModifyCustomDialView>(this);
    }

    /**
     * The four option rows each open a single-choice dialog seeded with the current value.
     * presenter.valueOfData maps the picked index back to a stored value, and each listener
     * redraws and then dismisses its dialog. These rows do nothing until face info is loaded.
     */
    @OnClick({R.id.item_above_time, R.id.item_below_time, R.id.item_time_position, R.id.item_font_size, R.id.tv_restore_watch, R.id.select_pic})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.item_above_time:
                if (presenter.modifyWatchInfo == null) {
                    return;
                }
                showChoiceDialog(Constant.WATCHINFO.ABOVE_TIMES, presenter.modifyWatchInfo != null ? presenter.modifyWatchInfo.getTime_up() : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter.modifyWatchInfo != null) {
                            presenter.modifyWatchInfo.setTime_up(presenter.valueOfData(which, Constant.WATCHINFO.ABOVE_TIMES));
                            setWatchInfo(presenter.modifyWatchInfo);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.item_below_time:
                if (presenter.modifyWatchInfo == null) {
                    return;
                }
                showChoiceDialog(Constant.WATCHINFO.BELOW_TIMES, presenter.modifyWatchInfo.getTime_down(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.modifyWatchInfo.setTime_down(presenter.valueOfData(which, Constant.WATCHINFO.BELOW_TIMES));
                        setWatchInfo(presenter.modifyWatchInfo);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.item_time_position:
                if (presenter.modifyWatchInfo == null) {
                    return;
                }
                showChoiceDialog(Constant.WATCHINFO.TIME_POSITIONS, presenter.modifyWatchInfo.getTime_pos(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.modifyWatchInfo.setTime_pos(presenter.valueOfData(which, Constant.WATCHINFO.TIME_POSITIONS));
                        setWatchInfo(presenter.modifyWatchInfo);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.item_font_size:
                if (presenter.modifyWatchInfo == null) {
                    return;
                }
                showChoiceDialog(Constant.WATCHINFO.FONT_SIZE, presenter.modifyWatchInfo.getFontSize(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.modifyWatchInfo.setFontSize(presenter.valueOfData(which, Constant.WATCHINFO.FONT_SIZE));
                        setWatchInfo(presenter.modifyWatchInfo);
                        dialog.dismiss();
                    }
                });
                break;
            // Restoring clears changePhoto, so setDialProgress can close the screen later. It also
            // points the file path back to Constant.customUrl, resets the preview and has the
            // presenter build the default image.
            case R.id.tv_restore_watch:
                //恢复原来的图片时,并且把原来背景传下去
                presenter.changePhoto = false;
                presenter.modifyWatchInfo.setFilePath(Constant.customUrl);
                myWatchView.setDefaultImage();
                presenter.createDefaultImage();
                break;
            case R.id.select_pic:
                // With camera permission already granted, the photo source picker opens at once;
                // otherwise the presenter handles the permission request.
                if (XXPermissions.isHasPermission(ModifyCustomDialActivity.this, "android.permission.CAMERA")) {
                    takePhotoUtils.open();
                } else {
                    presenter.getRequestPermissions();
                }
                break;
        }
    }

    /**
     * Acts only at progress 100 and only when the background was not changed. If the path is not
     * the temporary custom image, it clears Constant.customImg and the path, deletes the stored
     * custom file for Constant.customId and rebuilds the default image. Either way it then sets
     * RESULT_OK and finishes.
     */
    @Override
    public void setDialProgress(int progress) {
        if (progress == 100) {
            if (!presenter.changePhoto) {  //没改背景
                if (!presenter.modifyWatchInfo.getFilePath().equals(Constant.tempCustomImg)) {
                    //不是临时表盘图片
                    Constant.customImg = "";
                    presenter.modifyWatchInfo.setFilePath("");
                    //删除custom图片
                    FileUtil.delFile(new File(Constant.FILEPATH.getCustomPath(Constant.customId)));
                    //生成默认自定义图片
                    presenter.createCustomImage(Constant.FILEPATH.CUSTOM_DEFAULT_FILENAME);
                }
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Turns the option list into labels and maps the stored value to its index, so the dialog
     * opens with the current choice checked.
     */
    private void showChoiceDialog(List<ClockDialOtherData> datas, int cur, final DialogInterface.OnClickListener listener) {
        showSelectTimeStyle(presenter.datas2Strings(datas), presenter.indexOfDatas(cur, datas), listener);
    }

    private void showSelectTimeStyle(String[] datas, int lastChoice, DialogInterface.OnClickListener listener) {
        // The ContextThemeWrapper applies the overlay theme to this dialog only, not to the
        // activity.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this,
                        R.style.AppThemeOverlay_Light));
        dialog.setTitle(R.string.prompt);
        // Single-choice items do not close the dialog on a tap, so each listener dismisses it
        // itself.
        dialog.setSingleChoiceItems(datas, lastChoice, listener);
        dialog.show();
    }

    /**
     * Null input is ignored. Each row label is looked up by its stored value through
     * presenter.beanofDatas, the circle outline follows faceType, and the face is drawn before the
     * colour flags are updated.
     */
    @Override
    public void setWatchInfo(ModifyWatchInfo modifyWatchInfo) {
        if (modifyWatchInfo == null) return;
        itemTimePosition.setContent(getString(presenter.beanofDatas(modifyWatchInfo.getTime_pos(), Constant.WATCHINFO.TIME_POSITIONS).getShow()));
        itemAboveTime.setContent(getString(presenter.beanofDatas(modifyWatchInfo.getTime_up(), Constant.WATCHINFO.ABOVE_TIMES).getShow()));
        itemBelowTime.setContent(getString(presenter.beanofDatas(modifyWatchInfo.getTime_down(), Constant.WATCHINFO.BELOW_TIMES).getShow()));
        itemFontSize.setContent(getString(presenter.beanofDatas(modifyWatchInfo.getFontSize(), Constant.WATCHINFO.FONT_SIZE).getShow()));
        if (faceType == 0) {
            myWatchView.getWatchFace().setShowCircle(true);
        } else {
            myWatchView.getWatchFace().setShowCircle(false);
        }
        myWatchView.display(modifyWatchInfo);
        // TEXT_COLORS is a static list, so the choice flags set here stay on those shared objects.
        // An entry is marked only when its colour equals the face colour, and all other entries
        // are cleared.
        for (ClockDialTextColorBean bean : Constant.WATCHINFO.TEXT_COLORS) {
            if (modifyWatchInfo.getColor() == bean.getColor()) {
                bean.setChoice(true);
            } else {
                bean.setChoice(false);
            }
        }
        adapter.refresh(Constant.WATCHINFO.TEXT_COLORS);
    }

}
