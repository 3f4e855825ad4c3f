/*
 * Lets the user build a watch face from up to three of their own photos and edit its time layout,
 * text colour and photo switching, then have the presenter generate the face file. Chosen images
 * live in mSelectList, mirrored in multipleImageAdapter, and are saved in SharedPreferences under
 * a per-custom key ("PHOTOLIST" plus Constant.customId) and a shared "PHOTOLIST_TEMP" key. The
 * dialogs and the colour list edit the presenter's modifyWatchInfo, and setWatchInfo redraws the
 * labels and myWatchView from it. Confirming runs settingWatchFace, which calls
 * presenter.createBinFile, and setDialProgress closes the screen once progress reaches 100.
 * Removing a photo first asks the device through K6BlueTools, and delListItemPhoto then removes it
 * locally.
 */
package cn.dradanor.mvp.view.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MyWatchCustomView2;
import cn.dradanor.Constant;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.engine.ImageFileCropEngine;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.entity.MultipleImageBean;
import cn.dradanor.entity.SwitchModeBean;
import cn.dradanor.entity.SwitchTimeBean;
import cn.dradanor.mvp.presenter.ModifyMultipleCustomDialPresenter;
import cn.dradanor.mvp.view.adapter.MultipleImageAdapter;
import cn.dradanor.mvp.view.interfaceview.IModifyMultipleCustomDialView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.watchprocesshelper.TakePhotoUtils;
import cn.dradanor.view.adapter.V2ModifyClockDialtextcolorAdapter;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelectionSystemModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for ModifyMultipleCustomDialPresenter; wherever changePhoto is written, the generic
 * presenter field is cast to the raw presenter type.
 */
public class ModifyMultipleCustomDialActivity extends MultipleActivity<ModifyMultipleCustomDialPresenter<IModifyMultipleCustomDialView>, IModifyMultipleCustomDialView>
        implements IModifyMultipleCustomDialView {

    /**
     * Views bound by ButterKnife; llTitle is also handed to the base class as the title bar.
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.item_time_position)
    MyItemView itemTimePosition;
    @BindView(R.id.item_above_time)
    MyItemView itemAboveTime;
    @BindView(R.id.item_below_time)
    MyItemView itemBelowTime;
    @BindView(R.id.item_switch_mode)
    MyItemView item_switch_mode;
    @BindView(R.id.item_switch_time)
    MyItemView item_switch_time;
    @BindView(R.id.ll_addAlbum)
    LinearLayout ll_addAlbum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Chosen dial images in display order; index 0 is the one used as the face background when
     * showing, generating or restoring. Deletions remove the same index from this list and from
     * the adapter.
     */
    private ArrayList<MultipleImageBean> mSelectList = new ArrayList<>();
    private MultipleImageAdapter multipleImageAdapter;
    @BindView(R.id.rv_color_choice)
    RecyclerView rvColorChoice;
    @BindView(R.id.my_watch_view)
    MyWatchCustomView2 myWatchView;
    private V2ModifyClockDialtextcolorAdapter colorAdapter;
    private PictureSelectorStyle selectorStyle;
    private K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 watchFaceInfoCMD;
    private TakePhotoUtils takePhotoUtils;
    /**
     * From the intent extras; 0 selects the circle-masked image path, and the value is also passed
     * to the crop engine, the image adapter, the watch view and createBinFile.
     */
    private int faceType;
    /**
     * Photo cap shown in the "maxnum" message and checked before the gallery opens.
     */
    private int maxNum = 3;
    /**
     * Adapter index of the last remove tap, stored before the device request so delListItemPhoto
     * removes that same item.
     */
    private int delPosition;
    private PictureSelectionSystemModel pictureSelectionSystemModel;

    private ImageFileCropEngine imageFileCropEngine;

    /**
     * Creates one crop engine lazily but reapplies faceType on every call, so it always crops for
     * the current face type.
     */
    private CropFileEngine getCropFileEngine() {

        if (null == imageFileCropEngine) imageFileCropEngine = new ImageFileCropEngine();
        imageFileCropEngine.setFaceType(faceType);
        return imageFileCropEngine;
    }


    private List<MultipleImageBean> unCropSelectList = new ArrayList<>();

    /**
     * Reads the face info and faceType, then restores the photo list saved for this custom slot;
     * initRecyclerView only shows saved photos if this has already filled mSelectList.
     */
    @Override
    protected void handleIntentExtras(@NonNull Bundle bundle) {
        super.handleIntentExtras(bundle);
        watchFaceInfoCMD = (K6_DATA_TYPE_WATCH_FACE_INFO_CMD2) bundle.getSerializable("bean");
        faceType = bundle.getInt("faceType");

        //从缓存中查找图片list
        try {

            // The key joins "PHOTOLIST" with Constant.customId, so each custom slot keeps its own
            // list; a customId of 2 gives "PHOTOLIST2". A null, empty or failed read ends as a new
            // empty list.
            mSelectList = (ArrayList<MultipleImageBean>) SharedPreferenceUtils.readObject("PHOTOLIST" + Constant.customId);
            if (mSelectList == null||(mSelectList!=null&&mSelectList.size()<=0))
                mSelectList = new ArrayList<MultipleImageBean>();
        } catch (Exception e) {
            e.printStackTrace();
            mSelectList = new ArrayList<MultipleImageBean>();
        }
    }


    /**
     * Marks the face as photo-based, drops the item at delPosition from the adapter and the list,
     * then shows the new first photo or falls back to the default face.
     */
    @Override
    public void delListItemPhoto() {
        ((ModifyMultipleCustomDialPresenter) presenter).changePhoto = Constant.PHOTOTYPE.CUSTOM_TYPE;
        // With nothing in the adapter there is nothing to remove, so the screen is reset to the
        // default image instead.
        if (multipleImageAdapter != null && multipleImageAdapter.getData() != null && multipleImageAdapter.getData().size() > 0) {
            multipleImageAdapter.removeAt(delPosition);
            mSelectList.remove(delPosition);

            // After the removal, the next photo now at index 0 becomes the preview; if none
            // remain, reduction clears the rest of the state.
            if (multipleImageAdapter != null && multipleImageAdapter.getData() != null && multipleImageAdapter.getData().size() > 0) {
                myWatchView.setImage(multipleImageAdapter.getItem(0).getImgPath());
            } else {
                reduction();
                myWatchView.setDefaultImage();
            }

        } else {
            reduction();
            myWatchView.setDefaultImage();
        }
        // An empty list is saved as null, which handleIntentExtras turns back into an empty list
        // on the next start.
        if (mSelectList != null && mSelectList.size() > 0)
            SharedPreferenceUtils.saveObject("PHOTOLIST" + Constant.customId, mSelectList);
        else
            SharedPreferenceUtils.saveObject("PHOTOLIST" + Constant.customId, null);


    }


    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content URI from its _ID. If there is no row but the file exists, it inserts one and returns
     * the new URI. It returns null for a missing file or any exception, and the finally block
     * closes the cursor on every path.
     */
    public Uri getImageContentUri(File imageFile) {
        Cursor cursor = null;
        try {
            String filePath = imageFile.getAbsolutePath();
            cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                cursor.close();
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    if (cursor != null) cursor.close();
                    return this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }


    }


    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }


    /**
     * The colour adapter must exist before setWatchInfo runs, because setWatchInfo refreshes it;
     * isFirst is true only for this first display.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.watch_face_modify_title));
        setCenterTextColor(R.color.black);
        setRightText2(WordUtil.getString(R.string.Comment_sure), 0, 0);
        setLeftText2("", R.mipmap.icon_black_back, 0);
        setRightTextColor(R.color.black);
        initImmersionBars();
        initColorAdapter();
        initRecyclerView();
        selectorStyle = new PictureSelectorStyle();
        setWatchInfo(presenter.modifyWatchInfo, true);


        // The photo helper is rooted in the app's external files directory.
        takePhotoUtils = new TakePhotoUtils(this, getExternalFilesDir("").getAbsolutePath());

    }


    /**
     * The confirm text on the right of the title bar sends the face to the watch.
     */
    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        settingWatchFace();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request REQUEST_IMAGE is the system gallery launched from ll_addAlbum; the adapter may already
        // hold images, so the cap is checked before anything is appended.
        if (requestCode == Constant.REQRESCODE.REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                // A full list rejects the whole new gallery result, so no image is appended past
                // three.
                if (multipleImageAdapter.getData().size() >= 3) {
                    ToastUtil.show(String.format(getString(R.string.maxnum), maxNum));
                    return;
                }
                // Each picked item's cut (cropped) path is used. With faceType 0 the image is
                // decoded, circle-masked and saved as a PNG, and if that fails the raw cropped
                // path is kept. The loop stops as soon as the list holds three: with one stored
                // and three returned, the second addition reaches three, shows the toast and
                // breaks, so the third is dropped.
                List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);

                if (null == mSelectList) mSelectList = new ArrayList<>();
                for (LocalMedia media : localMedia) {

                    if (faceType == 0) {
                        try {
                            Bitmap mDiskBitmap = V2SystemUtils.drawCircleView(V2SystemUtils.getDiskBitmap(media.getCutPath()));
                            // Customer id plus the current millisecond time gives each saved PNG
                            // its own name under files/MultipleDial.
                            String cropImagePath = V2SystemUtils.saveBitmap(getFilesDir() + File.separator + "MultipleDial" + File.separator + "custom" + UriSharedPreferenceUtils.getCustomerId() + "_" + System.currentTimeMillis() + ".png", mDiskBitmap);
                            MultipleImageBean multipleImageBean = new MultipleImageBean();
                            multipleImageBean.setImgPath(cropImagePath);
                            mSelectList.add(multipleImageBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MultipleImageBean multipleImageBean = new MultipleImageBean();
                            multipleImageBean.setImgPath(media.getCutPath());
                            mSelectList.add(multipleImageBean);
                        }
                    } else {
                        MultipleImageBean multipleImageBean = new MultipleImageBean();
                        multipleImageBean.setImgPath(media.getCutPath());
                        mSelectList.add(multipleImageBean);
                    }
                    if (mSelectList.size() >= 3) {
                        ToastUtil.show(String.format(getString(R.string.maxnum), maxNum));
                        break;
                    }
                }
                // The adapter gets the whole list and index 0 becomes the preview. The list goes
                // to the shared temp key, not the per-slot key, and changePhoto tells the
                // presenter to build from photos.
                multipleImageAdapter.setList(mSelectList);
                myWatchView.setImage(multipleImageAdapter.getData().get(0).getImgPath());
                SharedPreferenceUtils.saveObject("PHOTOLIST_TEMP", mSelectList);
                ((ModifyMultipleCustomDialPresenter) presenter).changePhoto = Constant.PHOTOTYPE.CUSTOM_TYPE;
            }
        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            // Request 69 returns one cropped image whose path comes from the result's crop output
            // URI. It goes through the same faceType 0 circle step but with no cap check.
            if (data != null) {
                final Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (faceType == 0) {
                    try {
                        Bitmap mDiskBitmap = V2SystemUtils.drawCircleView(V2SystemUtils.getDiskBitmap(resultUri.getPath()));
                        String cropImagePath = V2SystemUtils.saveBitmap(getFilesDir() + File.separator + "MultipleDial" + File.separator + "custom" + UriSharedPreferenceUtils.getCustomerId() + "_" + System.currentTimeMillis() + ".png", mDiskBitmap);
                        MultipleImageBean multipleImageBean = new MultipleImageBean();
                        multipleImageBean.setImgPath(cropImagePath);
                        mSelectList.add(multipleImageBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MultipleImageBean multipleImageBean = new MultipleImageBean();
                        multipleImageBean.setImgPath(resultUri.getPath());
                        mSelectList.add(multipleImageBean);
                    }
                } else {
                    MultipleImageBean multipleImageBean = new MultipleImageBean();
                    multipleImageBean.setImgPath(resultUri.getPath());
                    mSelectList.add(multipleImageBean);
                }

                multipleImageAdapter.setList(mSelectList);
                myWatchView.setImage(multipleImageAdapter.getData().get(0).getImgPath());
                SharedPreferenceUtils.saveObject("PHOTOLIST_TEMP", mSelectList);
                ((ModifyMultipleCustomDialPresenter) presenter).changePhoto = Constant.PHOTOTYPE.CUSTOM_TYPE;
            }

        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // Request 1001 rebuilds the custom image from the first temp photo, publishes its path
            // in Constant.customImg, sets RESULT_OK and saves the list under the per-slot key. The
            // activity is closed even when the temp list is empty, and exceptions are only logged.
            try {
                List<MultipleImageBean> temps = (List<MultipleImageBean>) SharedPreferenceUtils.readObject("PHOTOLIST_TEMP");
                // Constant.customImg points inside this directory, so it is wiped before the new
                // image is created; deleting afterwards would remove the new file.
                FileUtil.delFile(new File(Constant.FILEPATH.getCustomPath(Constant.customId)));
                if (temps != null && temps.size() > 0) {
                    presenter.createCustomImage(temps.get(0).getImgPath(), Constant.FILEPATH.CUSTOMFILENAME);
                    Constant.customImg = Constant.FILEPATH.getCustomPath(Constant.customId) + Constant.FILEPATH.CUSTOMFILENAME;
                    setResult(RESULT_OK);
                    SharedPreferenceUtils.saveObject("PHOTOLIST" + Constant.customId, mSelectList);
                }
                ActivityManager.getAppManager().finishActivity(ModifyMultipleCustomDialActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Horizontal list of Constant.WATCHINFO.TEXT_COLORS. A tap writes that colour into
     * modifyWatchInfo and redraws with isFirst false, and does nothing if the info or the item is
     * null.
     */
    private void initColorAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvColorChoice.setLayoutManager(linearLayoutManager);
        colorAdapter = new V2ModifyClockDialtextcolorAdapter();
        colorAdapter.setHasStableIds(true);
        rvColorChoice.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener((view, position) -> {
            if (presenter.modifyWatchInfo == null) return;
            if (colorAdapter.getItem(position) == null) return;

            presenter.modifyWatchInfo.setColor(colorAdapter.getItem(position).getColor());
            setWatchInfo(presenter.modifyWatchInfo, false);
        });
        // Initial fill; setWatchInfo later sets the choice flags and refreshes again.
        colorAdapter.refresh(Constant.WATCHINFO.TEXT_COLORS);
    }


    private void initImmersionBars() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }


    /**
     * Horizontal image strip; the remove icon on each item is registered as a child click so it is
     * handled apart from a tap on the image.
     */
    private void initRecyclerView() {

        multipleImageAdapter = new MultipleImageAdapter();
        multipleImageAdapter.setFaceType(faceType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(multipleImageAdapter);
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops RecyclerView from cross-fading items when they are
        // rebound.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        multipleImageAdapter.addChildClickViewIds(R.id.iv_remove);
        multipleImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Removal needs a connected device. Here only the index is stored and the device
                // is asked to remove the photo; the local list changes later in delListItemPhoto.
                if (!K6BlueTools.isConnectOk()) {
                    ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
                    return;
                }
                delPosition = position;
                K6BlueTools.removePhoto(position);
            }
        });

        multipleImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap only previews that photo; the order is unchanged, so index 0 is still what
                // gets sent.
                myWatchView.setImage(((MultipleImageBean) multipleImageAdapter.getItem(position)).getImgPath());
            }
        });

        // Saved photos are shown only when the restored list is non-empty.
        if (mSelectList != null && mSelectList.size() > 0)
            multipleImageAdapter.setList(mSelectList);
    }

    @Override
    protected ModifyMultipleCustomDialPresenter<IModifyMultipleCustomDialView> createPresenter() {
        return new ModifyMultipleCustomDialPresenter<>(this);
    }


    /**
     * Click handler bound by ButterKnife for the setting rows, the restore button and the
     * add-album row. The time position, above-time and below-time choices map the chosen index to
     * a value through presenter.valueOfData and redraw. Switch mode and switch time only update
     * their own row text.
     */
    @Override
    @OnClick({R.id.tv_restore_watch, R.id.item_time_position, R.id.item_above_time, R.id.item_below_time, R.id.item_switch_mode, R.id.item_switch_time,R.id.ll_addAlbum})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_switch_mode:
                showSwitchModeDialog(Constant.WATCHINFO.SWITCHMODE, presenter.modifyWatchInfo.getSwitch_mode(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen index is stored as the mode itself; setWatchInfo shows the
                        // click-switch text for 0 and the carousel text for anything else.
                        presenter.modifyWatchInfo.setSwitch_mode(which);
                        item_switch_mode.setContent(WordUtil.getString(Constant.WATCHINFO.SWITCHMODE.get(which).getSwitchContent()));
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.item_switch_time:
                showSwitchTimeDialog(Constant.WATCHINFO.SWITCHTIME, presenter.modifyWatchInfo.getSwitch_time(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the entry's seconds value, not its index: an entry whose
                        // getSwitchTime is 5 stores 5 and shows 5 followed by the "second" string.
                        presenter.modifyWatchInfo.setSwitch_time(Constant.WATCHINFO.SWITCHTIME.get(which).getSwitchTime());
                        item_switch_time.setContent(Constant.WATCHINFO.SWITCHTIME.get(which).getSwitchTime() + WordUtil.getString(R.string.second));
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.item_time_position:
                // These rows read modifyWatchInfo to mark the current choice, so they do nothing
                // while it is null.
                if (presenter.modifyWatchInfo == null) return;
                showChoiceDialog(Constant.WATCHINFO.TIME_POSITIONS, presenter.modifyWatchInfo.getTime_pos(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.modifyWatchInfo.setTime_pos(presenter.valueOfData(which, Constant.WATCHINFO.TIME_POSITIONS));
                        setWatchInfo(presenter.modifyWatchInfo, false);
                        dialog.dismiss();

                    }
                });
                break;
            case R.id.item_above_time:
                if (presenter.modifyWatchInfo == null) return;
                showChoiceDialog(Constant.WATCHINFO.ABOVE_TIMES, presenter.modifyWatchInfo != null ? presenter.modifyWatchInfo.getTime_up() : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter.modifyWatchInfo != null) {
                            presenter.modifyWatchInfo.setTime_up(presenter.valueOfData(which, Constant.WATCHINFO.ABOVE_TIMES));
                            setWatchInfo(presenter.modifyWatchInfo, false);
                        }
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.item_below_time:
                if (presenter.modifyWatchInfo == null) return;
                showChoiceDialog(Constant.WATCHINFO.BELOW_TIMES, presenter.modifyWatchInfo.getTime_down(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.modifyWatchInfo.setTime_down(presenter.valueOfData(which, Constant.WATCHINFO.BELOW_TIMES));
                        setWatchInfo(presenter.modifyWatchInfo, false);
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.tv_restore_watch:
                showDefaultDialog();
                break;
            case R.id.ll_addAlbum:
                // Needs the presenter's permission check and fewer than maxNum photos. It then
                // opens the system gallery with the crop engine, and the result comes back as
                // REQUEST_IMAGE.
                if (!presenter.checkPermission()) return;
                if (multipleImageAdapter != null && multipleImageAdapter.getData() != null) {
                    if (multipleImageAdapter.getData().size() >= maxNum) {
                        ToastUtil.show(String.format(getString(R.string.maxnum), maxNum));
                        return;
                    }
                    try {
                        pictureSelectionSystemModel = PictureSelector.create(this)
                                .openSystemGallery(SelectMimeType.ofImage())
                                .setSelectionMode(2)
                                .setCropEngine(getCropFileEngine());
                        pictureSelectionSystemModel.forSystemResultActivity(Constant.REQRESCODE.REQUEST_IMAGE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Each helper turns its option list into labels and the stored value into the checked index
     * before showing the single-choice dialog.
     */
    private void showSwitchModeDialog(List<SwitchModeBean> date, int index, DialogInterface.OnClickListener listener) {
        showSelectTimeStyle(presenter.switchMode2Strings(date), presenter.indexOfSwitchModeDatas(index, date), listener);
    }

    private void showSwitchTimeDialog(List<SwitchTimeBean> date, int index, DialogInterface.OnClickListener listener) {
        showSelectTimeStyle(presenter.switchTime2Strings(date), presenter.indexOfSwitchTimeDatas(index, date), listener);
    }


    private void showChoiceDialog(List<ClockDialOtherData> date, int index, DialogInterface.OnClickListener listener) {
        showSelectTimeStyle(presenter.datas2Strings(date), presenter.indexOfDatas(index, date), listener);
    }


    /**
     * Confirming with the right button resets to the default face and sends it at once through
     * settingWatchFace; the left button only closes the dialog.
     */
    private void showDefaultDialog() {
        CustomDialog customDialog = DialogHelper.showDoubleDialog(context, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.restore_dial));
        customDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                reduction();
                settingWatchFace();
            }
        });
        customDialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    /**
     * Returns to the system face: changePhoto becomes SYSTEM_TYPE, the file path becomes
     * Constant.customUrl and the presenter builds the default image. The adapter and list are
     * emptied, the custom directory is deleted and both temp keys are set to null. The per-slot
     * "PHOTOLIST" key is cleared later in setDialProgress, once a SYSTEM_TYPE transfer completes.
     */
    private void reduction() {
        ((ModifyMultipleCustomDialPresenter) presenter).changePhoto = Constant.PHOTOTYPE.SYSTEM_TYPE;
        presenter.modifyWatchInfo.setFilePath(Constant.customUrl);
        myWatchView.setDefaultImage();
        presenter.createDefaultImage();
        multipleImageAdapter.setList(null);
        if (mSelectList != null) mSelectList.clear();
        FileUtil.delFile(new File(Constant.FILEPATH.getCustomPath(Constant.customId)));
        SharedPreferenceUtils.saveObject("PHOTOLIST_TEMP" + Constant.customId, null);
        SharedPreferenceUtils.saveObject("PHOTOLIST_TEMP", null);
    }


    /**
     * Single-choice dialog; picking a row does not close it, so every listener passed in calls
     * dismiss itself.
     */
    private void showSelectTimeStyle(String[] items, int index, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light));
        builder.setTitle(R.string.prompt);
        builder.setSingleChoiceItems(items, index, listener);
        builder.show();
    }


    /**
     * Only while connected: stores the time block's position relative to the watch view, uses the
     * first photo as the file path, saves the temp list and the "ALBUMDIALINFO" settings, and
     * starts createBinFile. When disconnected it only shows a toast and saves nothing.
     */
    private void settingWatchFace() {
        if (K6BlueTools.isConnectOk()) {
            presenter.modifyWatchInfo.setTime_x(myWatchView.getLlDisplayinfo().getRelativeX());
            presenter.modifyWatchInfo.setTime_y(myWatchView.getLlDisplayinfo().getRelativeY());

            if (mSelectList != null && mSelectList.size() > 0) {
                presenter.modifyWatchInfo.setFilePath(mSelectList.get(0).getImgPath());
                SharedPreferenceUtils.saveObject("PHOTOLIST_TEMP", mSelectList);
            }
            SharedPreferenceUtils.saveObject("ALBUMDIALINFO", presenter.modifyWatchInfo);

            presenter.createBinFile(faceType);
        } else {
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
        }
    }


    @Override
    public void setDialProgress(int progress) {
        // Values below 100 are ignored; the screen closes only once the transfer reports
        // completion.
        if (progress >= 100) {
            // Constant.tempCustomImg holds the path from the last setWatchInfo. If the sent path
            // differs from it, the global custom image and the info's path are cleared.
            if (!presenter.modifyWatchInfo.getFilePath().equals(Constant.tempCustomImg)) {
                Constant.customImg = "";
                presenter.modifyWatchInfo.setFilePath("");
            }
            // After a restore (SYSTEM_TYPE), the per-slot photo lists and the custom directory are
            // removed so the photos are not restored next time.
            if (((ModifyMultipleCustomDialPresenter) presenter).changePhoto == Constant.PHOTOTYPE.SYSTEM_TYPE) {
                SharedPreferenceUtils.saveObject("PHOTOLIST" + Constant.customId, null);
                SharedPreferenceUtils.saveObject("PHOTOLIST_TEMP" + Constant.customId, null);
                FileUtil.delFile(new File(Constant.FILEPATH.getCustomPath(Constant.customId)));
            }

            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void setWatchInfo(ModifyWatchInfo watchInfo, boolean isFirst) {

        // Each label comes from beanofDatas, which finds the option entry for the stored value and
        // shows its string resource.
        if (watchInfo == null) return;
        itemTimePosition.setContent(getString(presenter.beanofDatas(watchInfo.getTime_pos(), Constant.WATCHINFO.TIME_POSITIONS).getShow()));
        itemAboveTime.setContent(getString(presenter.beanofDatas(watchInfo.getTime_up(), Constant.WATCHINFO.ABOVE_TIMES).getShow()));
        itemBelowTime.setContent(getString(presenter.beanofDatas(watchInfo.getTime_down(), Constant.WATCHINFO.BELOW_TIMES).getShow()));
        item_switch_mode.setContent(WordUtil.getString(watchInfo.getSwitch_mode() == 0 ? R.string.click_switch : R.string.automatic_carousel));
        item_switch_time.setContent(watchInfo.getSwitch_time() + WordUtil.getString(R.string.second));

        myWatchView.setFaceType(faceType);
        // With no photos, the background is Constant.customImg when it is set and
        // Constant.customUrl otherwise; with photos it is always the first one.
        if (mSelectList == null || mSelectList != null && mSelectList.size() <= 0) {
            if (!TextUtils.isEmpty(Constant.customImg)) {
                watchInfo.setFilePath(Constant.customImg);
            } else {
                watchInfo.setFilePath(Constant.customUrl);
            }
        } else {
            if (mSelectList != null && mSelectList.size() > 0) watchInfo.setFilePath(mSelectList.get(0).getImgPath());
        }

        // Remembered for setDialProgress, which compares it with the path that was sent.
        Constant.tempCustomImg = watchInfo.getFilePath();
        myWatchView.display(watchInfo,isFirst);

        // The choice flags are written into the shared Constant colour list itself; every entry
        // whose colour equals the info's colour is marked and all others are cleared.
        for (ClockDialTextColorBean bean : Constant.WATCHINFO.TEXT_COLORS) {
            if (watchInfo.getColor() == bean.getColor()) {
                bean.setChoice(true);
            } else
                bean.setChoice(false);

        }
        colorAdapter.refresh(Constant.WATCHINFO.TEXT_COLORS);

    }

    /**
     * Layout that holds every view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifymultiplecustomdial;
    }
}
