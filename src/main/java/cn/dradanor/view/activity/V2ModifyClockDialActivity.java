/*
 * Lets the user edit a watch face's time position, the text above and below the time, the text
 * colour and a background photo, while previewing the result. It then sends the finished face to
 * the connected watch. The view model's watchInfo LiveData holds the one editable object: each
 * edit changes it in place and sets it again, so a single observer refreshes the labels, the
 * preview and the colour list. Confirming builds a file and a JSON description on a background
 * thread, then either starts the transfer directly or opens the download screen. Success returns
 * RESULT_OK to the caller.
 */
package cn.dradanor.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.utils.watchprocesshelper.TakePhotoUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.V2ModifyClockDialtextcolorAdapter;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The viewModel and bindingView fields used throughout are inherited from BaseActivity through its
 * two type parameters; this class also answers clicks for the option rows, restore and photo pick.
 */
public class V2ModifyClockDialActivity
        extends BaseActivity<V2ModifyClockdialVM, V2ActivityModifyClockDialBinding>
        implements View.OnClickListener {
    /**
     * Identifies the result of V2BleFileDownLoadActivity in onActivityResult; that branch returns
     * early, so it never reaches the photo branches.
     */
    private static final int REQUESTDOWNLOAD = 1001;
    /**
     * This string constant has the same name as the imported type. Java resolves it by context: in
     * getIntentData the cast names the type, while the argument names this key.
     */
    private static final String K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 = "K6_DATA_TYPE_WATCH_FACE_INFO_CMD2";
    private static final String K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE = "K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE";
    V2ModifyClockDialtextcolorAdapter textColorAdapter;
    TakePhotoUtils takePhotoUtils;
    /**
     * Read from the intent before the preview is configured; 0 turns the preview circle on, and
     * the value is also sent as faceType.
     */
    int showType =0;
    /**
     * Holds the confirm pipeline so a repeated tap or destroy can cancel it before it calls back
     * into this activity.
     */
    private Disposable rightBtnDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops a pending background build from later calling dismissLoading and
        // processRightBtn on a destroyed activity.
        if (rightBtnDisposable != null) {
            rightBtnDisposable.dispose();
            rightBtnDisposable = null;
        }
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both of the first two grants must be present and granted; checking the length first
        // keeps the index reads inside the array.
        if (requestCode == TakePhotoUtils.REQUEST_CAMERA_FILE_PERMISSION_CODE) {

            // 判断是否有权限
            if ((grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults.length > 1
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                // Once permission is granted, the picker is retried.
                takePhotoUtils.open();

            } else {
                L.e("拒绝获取相机或相册权限");
            }
        }
        L.e("已经获取相机相册权限");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_modify_clock_dial);
        initImmersionBar();
        setTitle(R.string.watch_face_modify_title);
        refreshWhiteBg();
        setRigthBtnText(getString(R.string.Comment_sure));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Colour swatches scroll in one horizontal row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bindingView.rvColorChoice.setLayoutManager(linearLayoutManager);
        textColorAdapter = new V2ModifyClockDialtextcolorAdapter();
        textColorAdapter.setHasStableIds(true);
        bindingView.rvColorChoice.setAdapter(textColorAdapter);
        bindingView.itemBelowTime.whiteBg();
        bindingView.itemTimePosition.whiteBg();
        bindingView.itemAboveTime.whiteBg();
        // A swatch tap copies that swatch's colour into the current watch info. It returns early
        // if the model, the LiveData, its value or the item is missing.
        textColorAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (viewModel == null) {
                    return;
                }

                if (viewModel.watchInfo == null) {
                    return;
                }

                if (viewModel.watchInfo.getValue() == null) {
                    return;
                }

                if (textColorAdapter.getItem(position) == null) {
                    return;
                }
                viewModel.watchInfo.getValue().setColor(textColorAdapter.getItem(position).getColor());
                // Setting the same mutated object again is what notifies the observers; changing
                // its fields alone would not redraw anything.
                viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());

            }
        });
        // Fills the swatch list before any watch info exists; the choice flags are set later by
        // the watchInfo observer.
        textColorAdapter.refresh(viewModel.TEXT_COLORS);
        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == null) {
                    return;
                }
                // Only the exact value 100 counts as finished: the info is serialised and the
                // screen closes with RESULT_OK, the same steps as a successful download result.
                if (integer == 100) {
                    viewModel.bean2Json();
                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
        viewModel.watchInfo.observe(this, new Observer<ModifyWatchInfo>() {
            @Override
            public void onChanged(@Nullable ModifyWatchInfo modifyWatchInfo) {
                if (modifyWatchInfo == null) {
                    return;
                }

                // beanofDatas finds the option matching the stored value in the given list, and
                // getShow supplies a string resource id for the row label.
                bindingView.itemTimePosition.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_pos(), viewModel.TIME_POSITIONS).getShow()));
                bindingView.itemAboveTime.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_up(), viewModel.ABOVE_TIMES).getShow()));
                bindingView.itemBelowTime.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_down(), viewModel.BELOW_TIMES).getShow()));
                bindingView.myWatchView.display(modifyWatchInfo);

                // Marks every swatch whose colour equals the face colour and clears the rest. If
                // no swatch matches, none is shown selected.
                for (ClockDialTextColorBean clockDialTextColorBean : viewModel.TEXT_COLORS) {
                    Log.d("zhou","modifyWatchInfo="+modifyWatchInfo.getColor()+"    clockDialTextColorBean="+clockDialTextColorBean.getColor());
                    if (modifyWatchInfo.getColor() == clockDialTextColorBean.getColor()) {
                        clockDialTextColorBean.setChoice(true);
                    } else {
                        clockDialTextColorBean.setChoice(false);

                    }
                }
                textColorAdapter.refresh(viewModel.TEXT_COLORS);

            }
        });
        bindingView.itemAboveTime.setOnClickListener(this);
        bindingView.itemBelowTime.setOnClickListener(this);
        bindingView.itemTimePosition.setOnClickListener(this);
        bindingView.tvRestoreWatch.setOnClickListener(this);
        bindingView.selectPic.setOnClickListener(this);
        // Captured photos and crops are stored under the app's external files directory.
        takePhotoUtils = new TakePhotoUtils(this, getExternalFilesDir("").getAbsolutePath());
        // Runs after the observers are registered, so the info that cmd2WatchInfo loads reaches
        // them. It also runs before the next line, which needs showType; for example, showType 1
        // hides the preview circle.
        getIntentData();
        bindingView.myWatchView.getWatchFace().setShowCircle(showType==0?true:false);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    /**
     * The caller gets the outcome through its own onActivityResult with the given request code;
     * showType is passed through as an intent extra.
     */
    public static void start(AppCompatActivity context,K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 k6_data_type_watch_face_info_cmd2,int requestcode,int showType) {
        Intent intent = new Intent(context, V2ModifyClockDialActivity.class);
        intent.putExtra(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2, k6_data_type_watch_face_info_cmd2);
        intent.putExtra(K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE, showType);
        context.startActivityForResult(intent, requestcode);

    }


    public void getIntentData() {
        // If the extra is absent, null is passed on to cmd2WatchInfo, and showType falls back to
        // 0.
        K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 wather = (K6_DATA_TYPE_WATCH_FACE_INFO_CMD2) getIntent().getSerializableExtra(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2);
        showType = getIntent().getIntExtra(K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE,0);
        viewModel.cmd2WatchInfo(wather);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTDOWNLOAD) {
            if (resultCode == RESULT_OK) {
                viewModel.bean2Json();
                setResult(RESULT_OK);
                finish();

            } else {
                // Any non-OK result from the download screen, including backing out, hides the
                // loading indicator and shows the not-connected message.
                dismissLoading();
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);

            }
            return;
        }



        //相册结果
        if (requestCode == 1022 && resultCode == Activity.RESULT_OK && data !=null) {
            Uri uri = data.getData();
            // A timestamp in the name gives each pick its own crop output file.
            String fileName = viewModel.fileChoiceName+System.currentTimeMillis()+".jpg";
            takePhotoUtils.startPhotoCrop(uri,fileName);
        }
        //裁剪结果
        if (requestCode == 69 && resultCode == Activity.RESULT_OK && data != null) {
                // uCrop puts the cropped file's URI under this extra key.
                Uri uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                Log.d("zhou","path="+uri.getPath());
                // The cropped path is kept in the global Constant.customImg and handed to the view
                // model with true. Restore passes false and an empty path instead.
                Constant.customImg = uri.getPath();
                viewModel.processDefaultFileCache(true,uri.getPath());

        }


        //相机回调
        if (requestCode == 1021 && resultCode == Activity.RESULT_OK) {
            String fileName = viewModel.fileChoiceName+System.currentTimeMillis()+".jpg";
            // For the camera, the image comes from the URI that takePhotoUtils prepared when it
            // opened the camera, not from the result intent.
            takePhotoUtils.startPhotoCrop(takePhotoUtils.getPhotoUri(), fileName);
        }
    }

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // The choice dialogs use the light overlay whatever the activity's own theme is.
        return new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light);
    }

    private void processRightBtn(JSONObject jsonObject) {
        // The connection is checked again because it may have dropped while the file was being
        // built in the background.
        if (K6BlueTools.isConnectOk()) {
            // An unchanged or default face goes straight to K6BlueTools with no extra screen.
            // Otherwise the download screen runs and reports back under REQUESTDOWNLOAD.
            if (viewModel.isDefaultOrNoChange()) {
                K6BlueTools.startFileDownload(jsonObject.toString());
            } else {
                V2BleFileDownLoadActivity.startActivityForResult(this, jsonObject.toString(), REQUESTDOWNLOAD);//动态配置到表盘
            }
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    private void showChoiceDialog(List<ClockDialOtherData> clockDialOtherData, int value,
                                  DialogInterface.OnClickListener onClickListener) {
        // Turns the option list into labels and finds the index of the current value, so the
        // dialog opens with it preselected.
        String[] items = viewModel.datas2Strings(clockDialOtherData);
        int choice = viewModel.indexOfDatas(value, clockDialOtherData);
        showSelectTimeStyle(items, choice, onClickListener);
    }



    private void showSelectTimeStyle(String[] items, int choice, DialogInterface.OnClickListener oncliker) {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.prompt);//设置对话框标题
        // A single-choice list does not close by itself on a tap, which is why each listener
        // dismisses the dialog.
        builder.setSingleChoiceItems(items, choice, oncliker);
        builder.show();
    }



    @Override
    public void onClick(View v) {
        if (bindingView == null) {
            return;
        }

        if (viewModel == null) {
            return;
        }

        if (bindingView.tvRestoreWatch == v) {
            // Restore hands no custom image to the view model.
            viewModel.processDefaultFileCache(false,"");
            return;
        }
        if(bindingView.selectPic == v){
            takePhotoUtils.open();
            return;
        }
        if (bindingView.itemAboveTime == v) {
            // Falls back to 0 for preselection when no info is loaded yet; the listener then skips
            // the update if the value is still null.
            showChoiceDialog(viewModel.ABOVE_TIMES, viewModel.watchInfo.getValue() == null ? 0 : viewModel.watchInfo.getValue().getTime_up(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.d("zhou", "which =" + i);
                            if (viewModel.watchInfo.getValue() != null) {
                                // valueofDatas maps the tapped index back to the stored value for
                                // that option list.
                                viewModel.watchInfo.getValue().setTime_up(viewModel.valueofDatas(i, viewModel.ABOVE_TIMES));
                                viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
                            }
                            dialogInterface.dismiss();
                        }
                    });
            return;
        }
        if (bindingView.itemBelowTime == v) {

            if (viewModel == null) {
                return;
            }

            if (viewModel.watchInfo == null) {
                return;
            }

            if (viewModel.watchInfo.getValue() == null) {
                return;
            }
            // The checks above guarantee a value here, so the listener reads it without another
            // null check.
            showChoiceDialog(viewModel.BELOW_TIMES, viewModel.watchInfo.getValue().getTime_down(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.d("zhou", "which =" + i);
                            viewModel.watchInfo.getValue().setTime_down(viewModel.valueofDatas(i, viewModel.BELOW_TIMES));
                            viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
                            dialogInterface.dismiss();
                        }
                    });
            return;
        }
        if (bindingView.itemTimePosition == v) {
            if (viewModel == null) {
                return;
            }

            if (viewModel.watchInfo == null) {
                return;
            }

            if (viewModel.watchInfo.getValue() == null) {
                return;
            }

            showChoiceDialog(viewModel.TIME_POSITIONS, viewModel.watchInfo.getValue().getTime_pos(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            viewModel.watchInfo.getValue().setTime_pos(viewModel.valueofDatas(i, viewModel.TIME_POSITIONS));
                            viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
                            dialogInterface.dismiss();
                        }
                    });


            return;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onRightBtnClick() {
        // The connection is checked first, so no loading indicator appears when nothing can be
        // sent.
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            return;
        }
        showLoading();
        // A second tap cancels the earlier build, so two results cannot both reach
        // processRightBtn.
        if (rightBtnDisposable != null) {
            rightBtnDisposable.dispose();
        }
        rightBtnDisposable = Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) {
                // The bin file is generated on the io scheduler from the preview's current watch
                // face; the returned path goes into the JSON.
                String path = viewModel.cBinFile(bindingView.myWatchView.getWatchFace());
                JSONObject jsonObject = new JSONObject();
                try {
                    // cmd and index are fixed values here; the remaining fields copy the current
                    // edits and showType.
                    jsonObject.put("cmd", 2);
                    jsonObject.put("index", 2);
                    jsonObject.put("filePath", path);
                    // A null watch info throws here. Observable.create routes exceptions thrown in
                    // subscribe to the error consumer, so the loading indicator still closes.
                    jsonObject.put("imgPath", viewModel.watchInfo.getValue().getFilePath());
                    jsonObject.put("faceType", showType);
                    jsonObject.put("time_pos", viewModel.watchInfo.getValue().getTime_pos());
                    jsonObject.put("time_up", viewModel.watchInfo.getValue().getTime_up());
                    jsonObject.put("time_down", viewModel.watchInfo.getValue().getTime_down());
                    jsonObject.put("color", viewModel.watchInfo.getValue().getColor());
                    Log.d("zhou", "ota =" + jsonObject.toString());
                    emitter.onNext(jsonObject);
                    emitter.onComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        // Loading is hidden on the main thread before the result is sent or the
                        // download screen opens.
                        dismissLoading();
                        processRightBtn(json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors only hide the loading indicator; the user sees no message.
                        dismissLoading();
                    }
                });
    }
}
