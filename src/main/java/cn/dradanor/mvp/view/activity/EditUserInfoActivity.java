/*
 * Lets the user edit a profile's avatar, nickname, sex, birth year, height and weight, each opened
 * from a row click. initView calls initData, which reads the stored values from
 * SharedPreferenceUtils, shows them in the stored length and weight units and builds the
 * UserInfoBean that the dialogs then edit. A confirmed dialog writes into that bean and calls
 * saveUserInfo when the value differs (the feet-and-inches height calls it unconditionally).
 * saveUserInfo updates preferences, hands the bean to the presenter and stores it under the key
 * USERINFO. The avatar path runs through a camera permission check, GetImageFragment, the crop
 * result in onActivityResult and onGetImg, and flags the icon as changed so the presenter also
 * receives the image file.
 */
package cn.dradanor.mvp.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralravik.activity.account.GetImageFragment;
import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.listener.OnDialogDismissListener;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.mvp.presenter.EditUserInfoPresenter;
import cn.dradanor.mvp.view.interfaceview.IEditUserInfoView;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the view for EditUserInfoPresenter and implements GetImageFragment's image and
 * icon-change callbacks, which onActivityResult also calls directly after a crop.
 */
public class EditUserInfoActivity extends MultipleActivity<EditUserInfoPresenter<IEditUserInfoView>, IEditUserInfoView>
        implements IEditUserInfoView, GetImageFragment.GetImgInterface , GetImageFragment.OnIconChangedListener {
    /**
     * Avatar view: initData fills it from the stored image path through Glide, and onGetImg
     * replaces it with the decoded cropped bitmap.
     */
    @BindView(R.id.iv_icon)
    ShapedImageView mIvIcon;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_bir)
    TextView mTvBir;
    @BindView(R.id.tv_heigh)
    TextView mTvHeight;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    /**
     * saveUserInfo reads the nickname back from this view rather than from userInfo, so its text
     * decides what is saved.
     */
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    private boolean isSelectedMen = true;
    /**
     * Snapshot read from preferences in initData; these values seed the displayed text and
     * userInfo, and the dialogs never update them.
     */
    private String defImageUrl, defNickName;
    private int defSex;
    private int defBirthYear;
    private float defHeight, defWeight;
    /**
     * Set only by IconChanged; it decides whether saveUserInfo passes the image file to the
     * presenter, and nothing in this class sets it back to false.
     */
    private boolean isChangedIcon = false;
    /**
     * Created in initData and edited by the dialogs; any dialog opened before initData has run
     * would find it null.
     */
    private UserInfoBean userInfo;
    /**
     * The last image received by onGetImg; it stays null until one arrives.
     */
    private File file;

    /**
     * Checks the CAMERA permission only. When that permission is missing, it starts an
     * asynchronous request with code 100 and returns true so the caller stops, and the answer
     * arrives in onRequestPermissionsResult. requestPermissions exists from API 23, hence the
     * TargetApi mark and the caller's systemAbove6 guard.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestExternalStoragePermission() {
        if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            return true;
        }
        return false;
    }

    /**
     * onActivityResult calls this before onGetImg, so the flag is already set when that save runs
     * and the file goes to the presenter.
     */
    @Override
    public void IconChanged() {
        Log.e("qob","IconChanged");
        isChangedIcon  = true;
    }

    /**
     * 将用户信息保存到sharepreference
     */
    private void saveUserInfo() {
        // A blank or whitespace-only nickname aborts the save and leaves the screen, so none of
        // the fields edited in userInfo reach preferences or the presenter on that call.
        if (mTvNickname.getText().toString().trim().equals("")){
            onBackPressed();
            return;
        }
        // The trimmed displayed name overrides whatever the bean held, so every save resends the
        // nickname too.
        userInfo.setNickName(mTvNickname.getText().toString().trim());
        SharedPreferenceUtils.getInstance().setNickName(userInfo.getNickName());
        // The head icon path is only updated in the bean and preferences after onGetImg has
        // supplied a file.
        if (file != null) {
            userInfo.setHeadIcon(file.getAbsolutePath());
            SharedPreferenceUtils.getInstance().setHeadIcon(file.getAbsolutePath());
        }
        // Because the flag is never cleared, every later save of any field passes the same file
        // again after one icon change; before that, the presenter gets null and only the bean.
        if(isChangedIcon){
            presenter.appSetUserInfoWithHeadImage(file,userInfo);
        }else{
            presenter.appSetUserInfoWithHeadImage(null,userInfo);
        }
        // The whole bean is stored after it has been handed to the presenter.
        SharedPreferenceUtils.saveObject("USERINFO", userInfo);
    }

    /**
     * Routes the bound row clicks to their dialogs; super.onClick runs first for every click.
     */
    @Override
    @OnClick({R.id.ll_img, R.id.ll_name, R.id.ll_sexual, R.id.ll_birth, R.id.ll_weight, R.id.ll_height})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_img://更改头像
                // The navigation bar is hidden before the picker opens, and selectIcon's dismiss
                // listener shows it again.
                setImmersionBarHide(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                // Where systemAbove6 is true and camera permission is missing, a request is made
                // and the picker opens later from onRequestPermissionsResult instead.
                if (V2SystemUtils.systemAbove6()) {
                    if (requestExternalStoragePermission()) {
                        return;
                    }
                }
                selectIcon();
                break;
            case R.id.ll_name://更改昵称
                selectNickName();//选择名字
                break;
            case R.id.ll_sexual://更改性别
                selectSex();
                break;
            case R.id.ll_birth://更改出生年份
                selectYear();
                break;
            case R.id.ll_height://身高
                // Length unit 0 picks the whole-centimetre picker; any other value uses the
                // feet-and-inches picker.
                if(SharedPreferenceUtils.getInstance().isLengthUnit() == 0){
                    selectHeight();//选择身高
                }else{
                    selectHeightWithFoot();//选择身高英尺
                }

                break;
            case R.id.ll_weight://体重
                // Only 0 and 1 are checked explicitly; every other value, not just 2, falls
                // through to stones.
                int isWeightUnit = SharedPreferenceUtils.getInstance().isWeightUnit();
                if(isWeightUnit == 0){//kg
                    selectWeight();
                }else if(isWeightUnit == 1){//lb
                    selectWeightWithPound();
                }else{//st
                    selectWeightWithStones();
                }
                break;
        }
    }

    /**
     * Shows a single-column picker of whole centimetres preset at the current height. On confirm
     * it writes the choice to the height text and userInfo, saving only when the value differs.
     */
    private void selectHeight() {
        View heightView = View.inflate(this, R.layout.dialog_select_single, null);
        ((TextView) heightView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectHeight));
        ((TextView) heightView.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unit_cm));
        final PlanPickerView heightPicker = (PlanPickerView) heightView.findViewById(R.id.npv_select_single);
        heightPicker.setShowCount(5);
        // 191 entries cover 60 through 250 cm inclusive, so entry i shows i + 60.
        String[] datas = new String[191];
        // Adding 0.5 before the cast rounds to the nearest centimetre. Since initData truncated
        // the stored value into userInfo, a stored 172.6 arrives here as 172 and lands on index
        // 112.
        int height = (int) (userInfo.getHeight() + 0.5f);//四舍五入
        int index = 2;
        // Out-of-range heights clamp to the ends: below 60 selects 60, above 250 selects 250.
        // Every height inside the range is matched by the loop, so the default of 2 is always
        // overwritten.
        if (height < 60) {
            index = 0;
        } else if (height > 250) {
            index = 190;
        } else {
            index = 2;
        }
        for (int i = 0; i < 191; i++) {
            int temp = i + 60;
            datas[i] = "" + temp;
            if (height == temp) {
                index = i;
            }
        }
        heightPicker.setDisplayedValuesAndPickedIndex(datas, index, true);

        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowNum(2).setContentView(heightView).setTip(
                getString(R.string.CE_Height)).setLeftText(
                getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure)).
                addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {
                        dia.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                String cm = heightPicker.getContentByCurrValue();
                mTvHeight.setText(cm + " " + getString(R.string.CE_unit_cm));
                // The comparison runs before the setter, so confirming the unchanged value skips
                // the save.
                boolean isChanged = ((userInfo.getHeight() == Integer.parseInt(cm)) ? false : true);
                userInfo.setHeight(Integer.parseInt(cm));
                dia.dismiss();
                if (isChanged) {
                    saveUserInfo();
                }
            }
        }).create().show();
    }

    /**
     * Shows two pickers, feet 1 to 8 and inches 0 to 11, preset from UnitUtil.cm2ft of the current
     * height. On confirm it converts back to centimetres and calls saveUserInfo without a change
     * check.
     */
    private void selectHeightWithFoot() {
        View heightView = View.inflate(this, R.layout.dialog_select_two, null);
        ((TextView) heightView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectHeight));
        ((TextView) heightView.findViewById(R.id.tv_right)).setText("");
        heightView.findViewById(R.id.view_point).setBackgroundColor(Color.TRANSPARENT);

        final PlanPickerView npvLeftPicker = (PlanPickerView) heightView.findViewById(R.id.npv_select_left);
        npvLeftPicker.setShowCount(5);
        String[] leftCM = new String[8];
        // Element 0 is read as feet and element 1 as inches.
        int[] height = UnitUtil.cm2ft(userInfo.getHeight());
        // If the feet value is outside 1 to 8, no entry matches and the picker stays at index 2,
        // which shows 3'.
        int leftIndex = 2;
        for (int i = 0; i < 8; i++) {
            leftCM[i] = (i + 1) + "'";
            if (i+1 == height[0]) {
                leftIndex = i;
            }
        }
        npvLeftPicker.setDisplayedValuesAndPickedIndex(leftCM, leftIndex, true);

        final PlanPickerView npvRightPicker = (PlanPickerView) heightView.findViewById(R.id.npv_select_right);
        npvRightPicker.setShowCount(5);
        String[] rightCM = new String[12];
        // The inch value is used directly as the index because entry j shows j inches, which
        // assumes cm2ft returns 0 to 11 here.
        int rightIndex = height[1];
        for (int j = 0; j < 12; j++) {
            rightCM[j] = j + "''";
        }
        npvRightPicker.setDisplayedValuesAndPickedIndex(rightCM, rightIndex, true);

        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowNum(2).setContentView(heightView).setTip(
                getString(R.string.CE_Height)).setLeftText(
                getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure)).
                addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {
                        dia.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                String l = npvLeftPicker.getContentByCurrValue();
                String r = npvRightPicker.getContentByCurrValue();
                // Strips the one-character foot mark and the two-character inch mark, so 5'
                // becomes 5 and 7'' becomes 7 before parsing.
                l = l.substring(0, l.length() - 1);
                r = r.substring(0, r.length() - 2);
                Log.e("qob", "l " + l + " r " + r);
                int left = Integer.parseInt(l);
                int right = Integer.parseInt(r);
                float height = UnitUtil.ft_in2cm(left,right);
                mTvHeight.setText(left + "'" + right + "''");
                // The cast drops the fraction from ft_in2cm, so the stored centimetres are
                // truncated, not rounded.
                userInfo.setHeight((int) height);
                dia.dismiss();
                saveUserInfo();
            }
        }).create().show();
    }

    /**
     * Opens GetImageFragment over this activity with a black colour; its dismiss listener restores
     * the system bars that onClick hid.
     */
    private void selectIcon() {
        GetImageFragment.show(this, true, getResources().getColor(R.color.black), new OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                setImmersionBarHide(BarHide.FLAG_SHOW_BAR);
            }
        });
    }

    /**
     * Shows an edit dialog prefilled with the current nickname and opens the keyboard. On confirm
     * the untrimmed text goes to the view and the bean, and saveUserInfo runs only if the text
     * differs from the previous name.
     */
    private void selectNickName() {
        View inflate = View.inflate(this, R.layout.dialog_edit_nickname, null);
        final EditText edittext = (EditText) inflate.findViewById(R.id.et_nickname);
        edittext.setText(userInfo.getNickName());
        setEdittextStyle(edittext);
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowNum(2).setContentView(inflate).setTip(
                getString(R.string.CE_Nike)).setLeftText(
                getResources().getString(R.string.CE_Cancel))
                .setLineGone(View.GONE)
                .setRightText(getString(R.string.Comment_sure)).
                addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                String name = edittext.getText().toString();
                mTvNickname.setText(name);
                // An empty confirmed name still counts as changed, and saveUserInfo then leaves
                // the screen instead of saving.
                boolean isChanged = ((userInfo.getNickName().equals(name)) ? false : true);
                userInfo.setNickName(name);
                dia.dismiss();
                if (isChanged) {
                    saveUserInfo();
                }
            }
        }).create().show();
    }

    /**
     * Offers the woman and man labels preset at index userInfo.getSex(), and maps the confirmed
     * label back to 0 for woman and 1 for anything else.
     */
    private void selectSex() {
        View sexView = View.inflate(this, R.layout.dialog_select_single, null);
        ((TextView) sexView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectSex));
        final PlanPickerView mPlanPickerView = (PlanPickerView) sexView.findViewById(R.id.npv_select_single);
        // The labels appear twice, so indexes 0 and 2 read as woman and 1 and 3 as man. Mapping by
        // label text rather than index keeps the stored value at 0 or 1 whichever copy is chosen.
        String datas[] = {getResources().getString(R.string.CE_WoMan), getResources().getString(R.string.CE_Man),
                getResources().getString(R.string.CE_WoMan), getResources().getString(R.string.CE_Man)};
        mPlanPickerView.setDisplayedValuesAndPickedIndex(datas, userInfo.getSex(), true);
        mPlanPickerView.setNormalTextColor(getResources().getColor(R.color.gray_aa));
        mPlanPickerView.setSelectedTextColor(getResources().getColor(R.color.C05));
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowNum(2).setContentView(sexView).setTip(
                getString(R.string.CE_Sex)).setLeftText(
                getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure)).
                addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {
                        dia.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                String select = mPlanPickerView.getContentByCurrValue();
                mTvSex.setText(select);
                // Matching is by the localized label, so it depends on CE_WoMan and CE_Man being
                // different strings.
                int isMan = select.equals(getResources().getString(R.string.CE_WoMan)) ? 0 : 1;
                boolean isChanged = ((userInfo.getSex() == isMan) ? false : true);
                userInfo.setSex(isMan);
                dia.dismiss();
                if (isChanged) {
                    saveUserInfo();
                }
            }
        }).create().show();
    }

    /**
     * Kilogram picker of whole values preset at the rounded current weight. On confirm the choice
     * is shown through showWeight and saved only when it differs from the bean.
     */
    private void selectWeight() {
        View weightView = View.inflate(this, R.layout.dialog_select_single, null);
        ((TextView) weightView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectWeight));
        ((TextView) weightView.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unit_kg));
        final PlanPickerView mPlanPickerView = (PlanPickerView) weightView.findViewById(R.id.npv_select_single);
        mPlanPickerView.setShowCount(5);
        // 281 entries cover 20 through 300 kg, with entry i showing i + 20, so a weight of 68
        // matches index 48.
        String[] datas = new String[281];
        int weight = (int) (userInfo.getWeight() + 0.5f);//四舍五入
        int index = 0;
        // Weights above 300 clamp to the last entry; weights below 20 keep index 0, the first
        // entry, because the loop finds no match.
        if (weight > 300) {
            index = 280;
        } else {
            index = 0;
        }
        for (int i = 0; i < 281; i++) {
            int temp = i + 20;
            datas[i] = "" + temp;
            if (weight == temp) {
                index = i;
            }
        }
        mPlanPickerView.setDisplayedValuesAndPickedIndex(datas, index, true);

        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowNum(2).setContentView(weightView).setTip(
                getString(R.string.CE_Weight)).setLeftText(
                getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure)).
                addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {
                        dia.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                String select = mPlanPickerView.getContentByCurrValue();
                int w = Integer.parseInt(select);
                showWeight(w,0);
                boolean isChanged = ((userInfo.getWeight() == w) ? false : true);
                userInfo.setWeight(w);
                dia.dismiss();
                if (isChanged) {
                    saveUserInfo();
                }
            }
        }).create().show();
    }

    /**
     * Pound picker of whole values preset from kg2lb of the current weight. On confirm the pounds
     * are shown as chosen but stored as kilograms from lb2kg.
     */
    private void selectWeightWithPound() {
        View weightView = View.inflate(this, R.layout.dialog_select_single, null);
        ((TextView) weightView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectWeight));
        ((TextView) weightView.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unitPound_lb));
        final PlanPickerView mPlanPickerView = (PlanPickerView) weightView.findViewById(R.id.npv_select_single);
        mPlanPickerView.setShowCount(5);
        // 397 entries cover 55 through 451 lb, with entry i showing i + 55; heavier values clamp
        // to the last entry and lighter ones to the first.
        String[] datas = new String[397];
        int weight = UnitUtil.kg2lb(userInfo.getWeight());
        int index = 0;
        if (weight > 451) {
            index = 396;
        } else {
            index = 0;
        }
        for (int i = 0; i < 397; i++) {
            int temp = i + 55;
            datas[i] = "" + temp;
            if (weight == temp) {
                index = i;
            }
        }
        mPlanPickerView.setDisplayedValuesAndPickedIndex(datas, index, true);

        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowNum(2).setContentView(weightView).setTip(
                getString(R.string.CE_Weight)).setLeftText(
                getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure)).
                addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {
                        dia.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                String select = mPlanPickerView.getContentByCurrValue();
                int w = Integer.parseInt(select);
                float kg = UnitUtil.lb2kg(w);
                showWeight(w,1);
                // The check compares against the unrounded kg value, while the setter stores it
                // truncated by the cast, so a result of 68.9 kg is kept as 68.
                boolean isChanged = ((userInfo.getWeight() == kg) ? false : true);
                userInfo.setWeight((int) kg);
                dia.dismiss();
                if (isChanged) {
                    saveUserInfo();
                }
            }
        }).create().show();
    }

    /**
     * Stone picker of whole values preset from kg2st. Confirmed stones are converted with st2kg
     * and stored as truncated kilograms, as in the pound picker.
     */
    private void selectWeightWithStones() {
        View weightView = View.inflate(this, R.layout.dialog_select_single, null);
        ((TextView) weightView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectWeight));
        ((TextView) weightView.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unitStones_st));
        final PlanPickerView mPlanPickerView = (PlanPickerView) weightView.findViewById(R.id.npv_select_single);
        mPlanPickerView.setShowCount(5);
        // 29 entries cover 4 through 32 st; above 32 clamps to the last entry, and below 4 stays
        // on the first.
        String[] datas = new String[29];
        int weight = UnitUtil.kg2st(userInfo.getWeight());
        int index = 0;
        if (weight > 32) {
            index = 28;
        } else {
            index = 0;
        }
        for (int i = 0; i < 29; i++) {
            int temp = i + 4;
            datas[i] = "" + temp;
            if (weight == temp) {
                index = i;
            }
        }
        mPlanPickerView.setDisplayedValuesAndPickedIndex(datas, index, true);

        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowNum(2).setContentView(weightView).setTip(
                getString(R.string.CE_Weight)).setLeftText(
                getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure)).
                addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dia, int which) {
                        dia.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                String select = mPlanPickerView.getContentByCurrValue();
                int w = Integer.parseInt(select);
                float kg = UnitUtil.st2kg(w);
                showWeight(w , 2);
                boolean isChanged = ((userInfo.getWeight() == kg) ? false : true);
                userInfo.setWeight((int) kg);
                dia.dismiss();
                if (isChanged) {
                    saveUserInfo();
                }
            }
        }).create().show();
    }

    /**
     * Exceptions thrown while the dialog is built are printed and swallowed, so the dialog simply
     * does not appear; the confirm handler runs later, outside this try.
     */
    private void selectYear() {
        try {
            View yearView = View.inflate(this, R.layout.dialog_select_single, null);
            ((TextView) yearView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectYear));
            ((TextView) yearView.findViewById(R.id.tv_right)).setText(getString(R.string.Comment_Year));
            final PlanPickerView mPlanPickerView = (PlanPickerView) yearView.findViewById(R.id.npv_select_single);
            mPlanPickerView.setShowCount(5);
            int index = 2;
            List<String> datas = new ArrayList<>();
            // The upper bound is exclusive, so years 1920 to 2017 are offered. A matching birth
            // year sits at year minus 1920, e.g. 1990 at index 70; otherwise the picker starts at
            // index 2, showing 1922.
            for (int i = 1920; i < 2018; i++) {
                datas.add("" + i);
                if (userInfo.getBirthYear() == i) {
                    index = i - 1920;
                }
            }
            mPlanPickerView.setDisplayedValuesAndPickedIndex(datas.toArray(new String[]{}), index, true);
            DialogBuilder dialog = new DialogBuilder(this);
            dialog.setShowNum(2).setContentView(yearView).setTip(
                    getString(R.string.CE_Year)).setLeftText(
                    getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure)).
                    addLeftClick(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dia, int which) {
                            dia.dismiss();
                        }
                    }).addRightClick(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dia, int which) {
                    String year = mPlanPickerView.getContentByCurrValue();
                    // The chosen year is shown with the year suffix, unlike initData, which shows
                    // the bare number.
                    mTvBir.setText(year + getString(R.string.Comment_Year));
                    boolean isChanged = ((userInfo.getBirthYear() == Integer.parseInt(year)) ? false : true);
                    userInfo.setBirthYear(Integer.parseInt(year));
                    dia.dismiss();
                    if (isChanged) {
                        saveUserInfo();
                    }
                }
            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Return the activity and context fields inherited from the base activity, giving the
     * presenter access to them through the view interface.
     */
    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    protected EditUserInfoPresenter<IEditUserInfoView> createPresenter() {
        // Passes this activity as the presenter's view.
        return new EditUserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edituserinfo;
    }

    /**
     * Keeps the file, shows it decoded at full resolution in the avatar view and saves at once;
     * later saves resend the file while isChangedIcon is true.
     */
    @Override
    public void onGetImg(File file) {
        Log.e("qob", "onGetImg");
        this.file = file;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        mIvIcon.setImageBitmap(bitmap);
        saveUserInfo();
    }


    /**
     * Only request code 100, the camera request from onClick, is handled. A grant on the first
     * result hides the navigation bar and opens the picker; a denial or an empty result shows a
     * toast instead.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setImmersionBarHide(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                selectIcon();
            } else {
                Toast.makeText(this, R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the stored profile and fills every text view before building userInfo, so it must run
     * before any dialog opens; initView calls it once.
     */
    @Override
    public void initData() {
        defImageUrl = SharedPreferenceUtils.getInstance().getHeadIcon();
        defNickName = SharedPreferenceUtils.getInstance().getNickName();
        defSex = SharedPreferenceUtils.getInstance().getSex();
        defBirthYear = SharedPreferenceUtils.getInstance().getBirthYear();
        defHeight = SharedPreferenceUtils.getInstance().getHeight();
        defWeight = SharedPreferenceUtils.getInstance().getWeight();
        int isLengthUnit = SharedPreferenceUtils.getInstance().isLengthUnit();//0厘米 1英尺
        if(isLengthUnit == 0){
            // The displayed centimetres are rounded with +0.5, while userInfo below gets the
            // truncated value, so 172.6 shows as 173 but is held as 172.
            mTvHeight.setText((int) (defHeight + 0.5f) + " " + getResources().getString(R.string.CE_unit_cm));
        }else{
            int[] height = UnitUtil.cm2ft(defHeight);
            mTvHeight.setText(height[0]+"'"+height[1]+"''");
        }

        int isWeightUnit = SharedPreferenceUtils.getInstance().isWeightUnit();//0千克 1磅 2英石
        if(isWeightUnit == 0){
            // Kilograms are rounded for display, while pounds and stones already come from
            // UnitUtil as whole numbers.
            showWeight((int) (defWeight + 0.5f),isWeightUnit);
        }else if(isWeightUnit == 1){
            showWeight(UnitUtil.kg2lb(defWeight),isWeightUnit);
        }else{
            showWeight(UnitUtil.kg2st(defWeight),isWeightUnit);
        }

        // An empty stored path skips Glide and leaves the avatar view as inflated.
        if (!defImageUrl.equals("")) {
            Glide.with(this).load(defImageUrl).apply(GlideMediaLoader.getRequestOptions()).into(mIvIcon);
        }
        mTvNickname.setText(defNickName);
        // A stored sex of -1 leaves the sex text as inflated; any other value is shown as man only
        // when it is 1.
        if (SharedPreferenceUtils.getInstance().getSex() != -1) {
            mTvSex.setText(defSex == 1 ? getResources().getString(R.string.CE_Man) : getResources().getString(R.string.CE_WoMan));
            isSelectedMen = SharedPreferenceUtils.getInstance().getSex() == 1;
        }
        mTvBir.setText(defBirthYear+"");

        // The bean starts without a head icon, which saveUserInfo adds only after a new file
        // arrives, and the user id is copied from preferences.
        userInfo = new UserInfoBean();
        userInfo.setNickName(defNickName);
        userInfo.setSex(defSex);
        userInfo.setBirthYear(defBirthYear);
        userInfo.setHeight((int) defHeight);
        userInfo.setWeight((int) defWeight);
        userInfo.setUserId(SharedPreferenceUtils.getInstance().getUserId());
    }

    /**
     * 设置输入框为焦点，并弹出软键盘
     *
     * @param input 输入框控件
     */
    private void setEdittextStyle(final EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();

        // The keyboard call is delayed 200 ms on a one-shot Timer so the dialog can show first.
        // The task then cancels its Timer so the background thread ends. toggleSoftInput flips the
        // keyboard's state rather than forcing it open.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) EditUserInfoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 200);

    }

    @Override
    protected View getTitleBarView() {
        // Hands the base class the title bar layout.
        return llTitle;
    }

    /**
     * Formats a whole weight with its unit label; any unit other than 0 or 1 gets the stone label,
     * matching how isWeightUnit values are branched elsewhere.
     */
    private void showWeight(int weight , int unit){
        if(unit == 0){//kg
            mTvWeight.setText(weight + " " + getResources().getString(R.string.CE_unit_kg));
        }else if(unit == 1){//lb
            mTvWeight.setText(weight + " " + getResources().getString(R.string.CE_unitPound_lb));
        }else{//st
            mTvWeight.setText(weight + " " + getResources().getString(R.string.CE_unitStones_st));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base setup runs first; then the title is set and the stored profile is loaded
        // through initData.
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.CE_MyInfo));
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //头像剪切完成（69 为 uCrop 的裁剪请求码）
        if (requestCode == 69) {
            // A missing intent, missing output URI or null result from FileUtil.roundImg ends
            // silently, with the icon and userInfo left unchanged.
            if (data == null) return;
            final Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (resultUri == null) {
                return;
            }
            File selfImgUri = new File(resultUri.getPath());
            selfImgUri = FileUtil.roundImg(selfImgUri);
            if (selfImgUri == null) return;
            // The icon is flagged before onGetImg so that its immediate save includes the file.
            IconChanged();
            onGetImg(selfImgUri);

        }
    }
}
