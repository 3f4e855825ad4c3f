/*
 * Adds a new QR code entry or edits an existing one, identified by qrIndex, and hands it to the
 * presenter for sending. A K6_DATA_TYPE_QR_CODE_INFO "bean" extra fills the image, type, name and
 * presenter.qrResult through initData. Without that extra, only the "QRINDEX" index arrives, and
 * "ISADDQR" hides the delete button. Selecting an image opens GetImageFragment, whose file path
 * goes to the presenter, and showQRCode puts a bitmap into the image view. Save requires
 * presenter.qrResult and passes the index, change flag, 1-based type and trimmed name. Delete,
 * after confirmation, disables its button until enableDelBtn re-enables it and closes the screen.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.activity.account.GetImageFragment;
import cn.ralravik.listener.OnDialogDismissListener;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.AddQRCodePresenter;
import cn.dradanor.mvp.view.interfaceview.IAddQRCodeView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.SystemTool;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.widget.StateButton;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.io.File;

public class AddQRCodeActivity extends MultipleActivity<AddQRCodePresenter<IAddQRCodeView>, IAddQRCodeView> implements IAddQRCodeView, GetImageFragment.GetImgInterface, GetImageFragment.OnIconChangedListener {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.iv_qrCode)
    ImageView iv_qrCode;//二维码显示图片
    @BindView(R.id.spinner)
    MaterialSpinner materialSpinner;//设置二维码类型
    @BindView(R.id.et_qrCodeName)
    AppCompatEditText qrCodeName;//二维码名字
    @BindView(R.id.bt_select)
    StateButton bt_select;//选择二维码
    @BindView(R.id.bt_clean)
    StateButton bt_clean;//删除二维码
    @BindView(R.id.bt_save)
    StateButton bt_save;//保存二维码
    /**
     * Read from "ISADDQR" (false if absent); true hides the delete button.
     */
    private boolean isAddQRCode;//是否是第一次添加二维码
    private K6_DATA_TYPE_QR_CODE_INFO qr_code_info;//二维码信息
    private CustomDialog delQRCodeDialog;// 删除二维码
    /**
     * Slot index sent with save and delete. It comes from the passed-in info or from the "QRINDEX"
     * extra, which gives 0 if absent.
     */
    private int qrIndex;//二维码num
    /**
     * Passed to sendQRCode. It is set true by IconChanged and when an over-long name is reverted,
     * and it is never reset here.
     */
    private boolean isChange;//二维码是否发生改变
    /**
     * Name text before the current edit, restored when an edit goes past 15 bytes.
     */
    private String tempQRName;//二维码名字
    /**
     * 1-based type, equal to the spinner position + 1; it defaults to 1, the first entry.
     */
    private int qrType = 1;//二维码类型
    private String qrName;//二维码名字

    @Override
    protected void handleIntentExtras(@NonNull Bundle bundle) {
        super.handleIntentExtras(bundle);
        qr_code_info = (K6_DATA_TYPE_QR_CODE_INFO) bundle.getSerializable("bean");
        // When info is present, the index and display name come from it and qrName becomes the
        // title; otherwise only the index extra is read.
        if (qr_code_info != null) {
            qrIndex = qr_code_info.getQrIndex();
            qrName = qr_code_info.getQrName();//二维码显示名称
        } else
            qrIndex = bundle.getInt("QRINDEX");
        isAddQRCode = bundle.getBoolean("ISADDQR", false);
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (!TextUtils.isEmpty(qrName)) {
            setCenterText(qrName);
        } else {
            setCenterText(WordUtil.getString(R.string.add_qrcode));
        }
        setCenterTextColor(R.color.black);
        setTitleBackground(R.color.white);
        setLeftText2("", R.mipmap.icon_black_back, 0);
        initImmersionBars();
        if (isAddQRCode) {
            bt_clean.setVisibility(View.GONE);
        } else {
            bt_clean.setVisibility(View.VISIBLE);
        }
        materialSpinner.setItems(getResources().getStringArray(R.array.qrcode_mode_entry));
        materialSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Spinner positions are 0-based and qrType is 1-based, so position 2 gives qrType
                // 3.
                qrType = position + 1;
                Logger.i("qrType=" + qrType + "position=" + position + " item" + item);
            }
        });
        // With the default qrType of 1, this selects the first spinner entry.
        if (qrType > 0)
            materialSpinner.setSelectedIndex(qrType - 1);

        qrCodeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tempQRName = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) return;
                String trim = V2SystemUtils.filterEmoji(editable.toString());
                if (TextUtils.isEmpty(trim)) {
                    qrCodeName.setText("");
                    return;
                }
                // The limit counts bytes in the default charset (UTF-8 on Android), so 6 Chinese
                // characters (18 bytes) are rejected while 15 ASCII letters fit. The revert
                // re-enters this watcher with the earlier text and also marks the entry as
                // changed.
                if (editable.toString().getBytes().length > 15) {
                    qrCodeName.setText(tempQRName);
                    isChange = true;
                }
            }
        });
        // initData runs after the watcher is attached, so the pre-filled name goes through the
        // same checks.
        if (qr_code_info != null)
            initData();

    }

    private void initData() {
        // Calling IconChanged sets isChange to true for every existing entry shown.
        IconChanged();
        presenter.createQRCodeWithLogo(qr_code_info.getQrContent());
        // The type is copied into qrType directly afterwards, so the value holds whether or not
        // setSelectedIndex fires the selection listener.
        if (qr_code_info.getQrType() > 0)
            materialSpinner.setSelectedIndex(qr_code_info.getQrType() - 1);
        qrType = qr_code_info.getQrType();
        qrCodeName.setText(qr_code_info.getQrName());
        // Seeding qrResult lets save go ahead without picking a new image.
        presenter.qrResult = qr_code_info.getQrContent();

    }

    private void initImmersionBars() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @OnClick({R.id.bt_select, R.id.bt_clean, R.id.bt_save})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_select:
                // The navigation bar stays hidden while the image picker is open and is shown
                // again in its dismiss callback.
                SystemTool.hideKeyboardSafe(context);
                initImmersionBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                GetImageFragment.show(this, false, getResources().getColor(R.color.black), new OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        initImmersionBar(BarHide.FLAG_SHOW_BAR);
                    }
                });
                break;
            case R.id.bt_clean:
                showDelQRCodeDialog();
                break;
            case R.id.bt_save:
                SystemTool.hideKeyboardSafe(context);
                String qrResult = presenter.qrResult;
                // qrResult stays empty until it is set, for example by initData, so saving without
                // a code only shows a prompt.
                if (TextUtils.isEmpty(qrResult)) {
                    ToastUtil.show(WordUtil.getString(R.string.select_qr_code));
                    return;
                }
                // bt_save is passed along, and enableSaveBtn is the view-side way to enable it
                // again.
                presenter.sendQRCode(bt_save, qrIndex, isChange, qrType, qrCodeName.getText().toString().trim(), isAddQRCode);
                break;
        }
    }

    private void showDelQRCodeDialog() {
        // Built once with both actions. Confirming disables bt_clean, so another delete cannot be
        // requested until enableDelBtn runs.
        if (delQRCodeDialog == null) {
            delQRCodeDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.delete_qr_code));
            delQRCodeDialog.setOnLeftBtnListener((view1 -> delQRCodeDialog.dismiss()));
            delQRCodeDialog.setOnRightBtnListener((view1 -> {
                delQRCodeDialog.dismiss();
                bt_clean.setEnabled(false);
                presenter.qrCodeDel(qrIndex);
            }));
        }
        delQRCodeDialog.show();
    }

    /**
     * 改变沉浸状态栏中的显示隐藏模式
     *
     * @param flag
     */
    public void initImmersionBar(BarHide flag) {
        // Uses rootView as the title bar; the flag chooses whether the navigation bar is hidden or
        // all bars are shown.
        ImmersionBar.with(this)
                .titleBar(rootView)
                .hideBar(flag)
                .init();

    }

    @Override
    public void IconChanged() {
        // Called from initData and also as the OnIconChangedListener callback.
        isChange = true;
    }

    @Override
    public void onGetImg(File img) {
        // Only the picked file's path goes to the presenter for analysis.
        presenter.getAnalyzeQRCodeResult(img.getPath());
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        // Once a code is shown, the select button is relabelled to offer changing it.
        iv_qrCode.setImageBitmap(bitmap);
        bt_select.setText(WordUtil.getString(R.string.changeqr));
    }


    @Override
    protected AddQRCodePresenter<IAddQRCodeView> createPresenter() {
        return new AddQRCodePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addqrcode;
    }

    @Override
    public void enableDelBtn() {
        // Also finishes this activity through ActivityManager, so the screen closes as soon as
        // this is called.
        bt_clean.setEnabled(true);//使删除按钮可以使用
        ActivityManager.getAppManager().finishActivity(AddQRCodeActivity.class);
    }

    @Override
    public void enableSaveBtn() {
        bt_save.setEnabled(true);
    }
}
