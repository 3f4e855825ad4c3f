/*
 * Lets the user create or edit one contact (a name and a phone number) and sends it over
 * K6BlueTools to the connected Bluetooth device. A K6_DATA_TYPE_CONTACT_SYNC passed as the "bean"
 * extra puts the screen in edit mode and pre-fills both fields. Without it the screen is in create
 * mode, and the contact icon opens the system contact picker, whose result fills the fields in
 * onActivityResult. A name watcher and the title bar's right button both limit the name by byte
 * length: 49 bytes when the saved device name matches devName, 20 otherwise. Confirming the dialog
 * hands the trimmed fields to the presenter and sends presenter.phoneData.
 */
package cn.dradanor.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.dradanor.Constant;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.AddPhoneNumberPresenter;
import cn.dradanor.mvp.view.interfaceview.IAddPhoneNumberView;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.Map;
import java.util.Set;

/** 添加联系人
 */
public class AddPhoneNumberActivity extends MultipleActivity<AddPhoneNumberPresenter<IAddPhoneNumberView>, IAddPhoneNumberView> implements IAddPhoneNumberView {
    @Override
    protected void handleIntentExtras(@NonNull Bundle bundle) {
        super.handleIntentExtras(bundle);
        // A missing "bean" extra leaves phoneData null, which initView reads as create mode.
        phoneData= (K6_DATA_TYPE_CONTACT_SYNC) bundle.getSerializable("bean");

    }

    @Override
    protected View getTitleBarView() {

        return llTitle;
    }
    //去除字符串的特殊字符
public String  filterNonNumericChars(String  phoneNumber){
    // Strips every character that is not a digit, so "+1 (555) 0100" becomes "15550100"; null or
    // empty input gives an empty string.
    if(TextUtils.isEmpty(phoneNumber)){
        return  "";
    }
    phoneNumber = phoneNumber.replaceAll("[^\\d]","");
    return phoneNumber;
}

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.phoneName)
    AppCompatEditText et_phoneName;
    @BindView(R.id.phoneNumber)
    AppCompatEditText et_phoneNumber;
    @BindView(R.id.iv_addPhone)
    ImageView iv_addPhone;

    /**
     * Contact passed in for editing; null in create mode.
     */
    private K6_DATA_TYPE_CONTACT_SYNC phoneData;
    private CustomDialog addDialog;
    private boolean isEdit;
    /**
     * Name text as it was before the current edit, captured in beforeTextChanged so that an
     * over-long edit can be undone.
     */
    private String tempName;
    /**
     * Compared case-insensitively with the saved Bluetooth device name to choose the 49-byte name
     * limit instead of the 20-byte one.
     */
    private String devName = "DM10Pro";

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
        setRightText2(WordUtil.getString(R.string.complete), 0, 0);
        setCenterTextColor(R.color.black);
        setLeftText2("", R.mipmap.icon_black_back, 0);
        setRightTextColor(R.color.black);
        initImmersionBars();
        // Fields are filled before the watcher below is attached, so a pre-filled name is not
        // checked until onRightClick.
        if (phoneData != null) {
            isEdit = true;
            setCenterText(WordUtil.getString(R.string.edit_contacts));
            iv_addPhone.setVisibility(View.GONE);
            et_phoneName.setText(phoneData.getPhoneName());
            et_phoneNumber.setText(phoneData.getPhoneNumber());
        } else {
            setCenterText(WordUtil.getString(R.string.creating_contact));
        }
        et_phoneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tempName = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text made only of emoji is cleared. Otherwise the emoji-filtered result is used
                // only for this test, and the typed text, emoji included, stays.
                if (TextUtils.isEmpty(editable.toString())) return;
                String trim = V2SystemUtils.filterEmoji(editable.toString());
                if (TextUtils.isEmpty(trim)) {
                    et_phoneName.setText("");
                    return;
                }
                // Limits count bytes in the platform default charset (UTF-8 on Android), not
                // characters: 7 Chinese characters are 21 bytes and exceed the 20-byte limit.
                // Restoring tempName re-enters this watcher with the earlier text.
                if (SharedPreferenceUtils.getInstance().getBlueDeviceName().equalsIgnoreCase(devName)) {
                    if (editable.toString().getBytes().length > 49) {
                        et_phoneName.setText(tempName);
                        ToastUtil.show(WordUtil.getString(R.string.name_over_length));
                    }
                } else {
                    if (editable.toString().getBytes().length > 20) {
                        et_phoneName.setText(tempName);
                        ToastUtil.show(WordUtil.getString(R.string.name_over_length));
                    }
                }
            }
        });
    }

    private void initImmersionBars() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addphonenumber;
    }

    @Override
    protected AddPhoneNumberPresenter<IAddPhoneNumberView> createPresenter() {
        return new AddPhoneNumberPresenter<>(this);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // Name and number must both be non-blank. The watcher's limits are checked again on the
        // trimmed name because a name pre-filled in edit mode never passed through the watcher.
        if (TextUtils.isEmpty(et_phoneName.getText().toString().trim())) return;
        if (TextUtils.isEmpty(et_phoneNumber.getText().toString().trim())) return;
        if (SharedPreferenceUtils.getInstance().getBlueDeviceName().equalsIgnoreCase(devName)) {
            if (et_phoneName.getText().toString().trim().getBytes().length > 49) {
                ToastUtil.show(WordUtil.getString(R.string.name_over_length));
                return;
            }
        } else {
            if (et_phoneName.getText().toString().trim().getBytes().length > 20) {
                ToastUtil.show(WordUtil.getString(R.string.name_over_length));
                return;
            }
        }
        showAddDialog();
    }

    private void showAddDialog() {
        // The dialog and its cancel action are built once; the confirm action is set again on each
        // call and reads the fields only when pressed.
        if (addDialog == null) {
            addDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.add_contacts));
            addDialog.setOnLeftBtnListener((view1 -> addDialog.dismiss()));
        }
        addDialog.setOnRightBtnListener((view12) -> {
            addDialog.dismiss();
            // setPhoneData has to run first, because the send reads presenter.phoneData right
            // after it.
            presenter.setPhoneData(et_phoneName.getText().toString().trim(), et_phoneNumber.getText().toString().trim());
            K6BlueTools.sendAddContacts(presenter.phoneData);
        });
        addDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PHONE must match the request code used in openContact.
        if (Constant.REQRESCODE.PHONE == requestCode && resultCode == Activity.RESULT_OK) {
            // The picked contact's URI is queried, and the presenter turns the cursor into a
            // name-to-number map; the cursor is closed here once the presenter is done with it.
            Uri resultUri = data.getData();
            Cursor cursor = getContentResolver().query(resultUri, null, null, null, null);
            Map<String, String> contactPhone = presenter.getContactPhone(context, cursor);
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (contactPhone == null || contactPhone.isEmpty()) return;
            Set<String> strings = contactPhone.keySet();
            if (strings == null || strings.isEmpty()) return;
            // Only the first key of the map's key set is used, so when there are several entries
            // the chosen one follows the map's iteration order.
            String name = (String) strings.toArray()[0];
            String phoneNumber = contactPhone.get(name);
            et_phoneName.setText(name);
            et_phoneNumber.setText(phoneNumber);

        }
    }

    @OnClick({R.id.iv_addPhone})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_addPhone) {
            // The picker opens only when the presenter reports the read-contacts permission as
            // granted.
            if (presenter.checkReadContactsPermission()) {
                openContact();
            }
        }
    }
    //打开手机联系人列表
    //Intent.ACTION_PICK联系人数据存在于ContactsContract.Contacts.CONTENT_URI
    @Override
    public void openContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // A failure to start the picker, such as no app handling ACTION_PICK, is printed and
        // swallowed, so the screen stays open.
        try {
            startActivityForResult(intent, Constant.REQRESCODE.PHONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
