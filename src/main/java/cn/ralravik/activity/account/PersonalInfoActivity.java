/*
 * Shows and edits the signed-in user's profile (avatar, nickname, sex, birth year, height, weight)
 * from values kept in SharedPreferenceUtils, and shows height and weight in the user's chosen
 * units. Each row opens a picker dialog that changes the working copy `info`; confirming a changed
 * value calls saveUserInfo, which sends `info` (and the cropped avatar file, if one was picked)
 * through RegInfoPresenter. The presenter reports back through the RegInfoContract.View callbacks.
 * On success the server's result is written back to preferences, pushed to a connected band over
 * Bluetooth, and the screen is rebuilt from preferences by initData.
 */
package cn.ralravik.activity.account;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;

import cn.ralravik.Register.RegInfoContract;
import cn.ralravik.Register.RegInfoPresenter;
import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.listener.OnDialogDismissListener;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.utils.V2SystemUtils;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as the click listener for every row, as the receiver for avatar images from
 * GetImageFragment, and as the view half of the register/user-info contract.
 */
public class PersonalInfoActivity extends BaseTitleBlueActivity implements View.OnClickListener, GetImageFragment.GetImgInterface, GetImageFragment.OnIconChangedListener, RegInfoContract.View {

    private TextView mTvNickname, mTvSex, mTvWeight, mTvBir, mTvHeigh;
    private LinearLayout mLlName, mLlSexual, mLlWeight, mLlBirth, mLlHeight, mLlImg;
    private ShapedImageView mIvIcon;
    private EditText mEdNickname;
    private LayoutInflater inflater;
    /**
     * Working copy of the profile. initData rebuilds it from preferences, the pickers change it,
     * and saveUserInfo uploads it.
     */
    private USerInfo.Info info;
    /**
     * Set from the stored sex in initData.
     */
    private boolean isSelectedMen = true;
    /**
     * Last avatar image chosen by the user, after cropping and rounding. saveUserInfo sends it as
     * the head icon while it is non-null.
     */
    private File file;
    /**
     * Passed to ImmersionBar as the title bar view, so initView must look it up before
     * initImmersionBar runs.
     */
    private LinearLayout rootView;

    //  defalut Info
    private String defImageUrl, defNickName;
    /**
     * Snapshot of the stored profile, taken by initData, used to fill in the text views and to
     * seed `info`.
     */
    private int defSex, defBirthYear;
    private float defHeight, defWeight;
    private RegInfoPresenter mUseInfoPresenter;
    /**
     * Chooses whether saveUserInfo passes the image file to the presenter. It is only ever set to
     * true in the shown code, so after the first avatar change every later save also passes
     * `file`.
     */
    private boolean isChangedIcon = false;//是否修改头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initImmersionBar and initData, because both use the views it
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
        initImmersionBar(BarHide.FLAG_SHOW_BAR);
        initData();
        // The presenter is created last, but uploads only start from user actions, and those come
        // after onCreate returns.
        mUseInfoPresenter = new RegInfoPresenter(this);
    }

    @Override
    public void showProgressDialog() {
        // Called through the contract while an upload is in progress; the dialog shows the
        // "saving" text.
        showProgressDialog(getString(R.string.YD_saveing));
    }

    @Override
    public void showLoginOk(USerInfo register) {

    }

    @Override
    public void showLoginError() {

    }

    @Override
    public void showModeTourists(USerInfo register) {
        // Same handling as a normal user-info save: the code check, the preference update and the
        // band sync below all apply.
        showUserInfoOk(register);
    }

    /**
     * Result handler for an upload. Code 0 means success. Code 400 broadcasts the force-exit
     * action. Any other code only closes the progress dialog and shows nothing.
     */
    @Override
    public void showUserInfoOk(USerInfo register) {
        L.e("上传成功");
        dismissProgressDialog();
        if (register.getCode() == 0) {
            Toast.makeText(PersonalInfoActivity.this, R.string.CE_SaveSuccess, Toast.LENGTH_SHORT).show();
            // The server's result, not the local `info`, is saved, so values changed on the server
            // side show up after initData.
            upDateSp(register.getResult());

            // set user info
            if (K6BlueTools.isConnectOk()){//连接
                // These values are read back from preferences right after upDateSp, so the band
                // gets what was just saved.
                int userid = SharedPreferenceUtils.getInstance().getUserId();
                // The band uses the opposite gender coding: stored 1 is sent as 0, and any other
                // stored value (0 or -1) is sent as 1.
                int gender = SharedPreferenceUtils.getInstance().getSex()==1 ? 0:1;
                int age = SharedPreferenceUtils.getInstance().getUserAge();
                // Height and weight are cut to whole numbers by the cast, not rounded: 172.9 cm is
                // sent as 172.
                int height = (int) SharedPreferenceUtils.getInstance().getHeight();
                int weight = (int) SharedPreferenceUtils.getInstance().getWeight();
                int device_user_info = 0;
                K6_SendUserInfo k6_sendUserInfo = new K6_SendUserInfo(userid,gender,age,height,weight,device_user_info);
                K6BlueTools.sendUserInfo(k6_sendUserInfo);
            }

            // Rebuilds the labels and a fresh `info` from the saved preferences. This also drops
            // any local change the server did not keep.
            initData();
        } else if (register.getCode() == 400) {
            Intent intent = new Intent("cn.ralravik.broadcast.FORCE_EXIT");
            sendBroadcast(intent);

        }

    }


    @Override
    public void showUserInfoError() {
        dismissProgressDialog();
        // Any failure of the request leaves `info` holding the edited values, while the
        // preferences still hold the old ones until the next successful save.
        Toast.makeText(PersonalInfoActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the stored profile into the def* fields, formats the height and weight labels for the
     * current unit settings, loads the avatar, and creates a new `info` from the stored values.
     * The head icon is not copied into `info`; it is set only in saveUserInfo when a file exists.
     */
    private void initData() {

        defImageUrl = SharedPreferenceUtils.getInstance().getHeadIcon();
        defNickName = SharedPreferenceUtils.getInstance().getNickName();
        defSex = SharedPreferenceUtils.getInstance().getSex();
        defBirthYear = SharedPreferenceUtils.getInstance().getBirthYear();
        defHeight = SharedPreferenceUtils.getInstance().getHeight();
        defWeight = SharedPreferenceUtils.getInstance().getWeight();
        L.e("defHeight:" + defHeight);
        L.e("defWeight:" + defWeight);

        // Length unit: 0 shows centimetres. Any other value shows feet and inches.
        int j = SharedPreferenceUtils.getInstance().isLengthUnit();
        if (j == 0) {//0:mi   1:ft
            // Adding 0.5 before the int cast rounds to the nearest centimetre: 172.6 becomes 173.
            mTvHeigh.setText((int) (defHeight + 0.5F) + " " + getResources().getString(R.string.CE_unit_cm));
            //cm
        } else {
            //ft  转化成  ft   in
            int[] height = UnitUtil.cm2ft(defHeight);
            mTvHeigh.setText(height[0] + "'" + height[1] + "''");
        }

        // Weight unit: 0 is kilograms (rounded like height), 1 is pounds, and anything else is
        // stones. The same split is used in onSingleClick and showWeight.
        int i = SharedPreferenceUtils.getInstance().isWeightUnit();
        if (i == 0) {
            showWeight((int) (defWeight + 0.5F), i);
        } else if (i == 1) {
            showWeight(UnitUtil.kg2lb(defWeight), i);
        } else {
            showWeight(UnitUtil.kg2st(defWeight), i);
        }

        // An empty stored URL skips Glide, so the layout's default image stays in place.
        if (!defImageUrl.equals("")) {
            //加载头像
            Glide.with(this).load(defImageUrl).
                    apply(GlideMediaLoader.getRequestOptions()).into(mIvIcon);
        }
        mTvNickname.setText(defNickName);
        // A stored sex of -1 means none was set, so the sex label is left untouched.
        if (SharedPreferenceUtils.getInstance().getSex() != -1) {
            mTvSex.setText(defSex == 1 ? getResources().getString(R.string.CE_Man) : getResources().getString(R.string.CE_WoMan));
            isSelectedMen = SharedPreferenceUtils.getInstance().getSex() == 1 ? true : false;
        }

        mTvBir.setText("" + defBirthYear);

        info = new USerInfo.Info();
        info.setNickName(defNickName);
        info.setSex(defSex);
        info.setBirthYear(defBirthYear);
        info.setHeight(defHeight);
        info.setWeight(defWeight);
        info.setUserId(SharedPreferenceUtils.getInstance().getUserId());

    }

    /**
     * Looks up the views and registers this activity as the click handler for each row and for the
     * back button. Clicks arrive in onSingleClick.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.CE_MyInfo));
        inflater = LayoutInflater.from(this);

        mTvNickname = (TextView) findViewById(R.id.tv_nickname);

        findViewById(R.id.ll_img).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_sexual).setOnClickListener(this);
        findViewById(R.id.ll_birth).setOnClickListener(this);
        findViewById(R.id.ll_height).setOnClickListener(this);
        findViewById(R.id.ll_weight).setOnClickListener(this);

        mIvIcon = (ShapedImageView) findViewById(R.id.iv_icon);
        mLlImg = (LinearLayout) findViewById(R.id.ll_img);
        mLlImg.setOnClickListener(this);

        mLlName = (LinearLayout) findViewById(R.id.ll_name);
        mLlName.setOnClickListener(this);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mLlSexual = (LinearLayout) findViewById(R.id.ll_sexual);
        mLlSexual.setOnClickListener(this);

        mTvBir = (TextView) findViewById(R.id.tv_bir);
        mLlBirth = (LinearLayout) findViewById(R.id.ll_birth);
        mLlBirth.setOnClickListener(this);

        mTvHeigh = (TextView) findViewById(R.id.tv_heigh);
        mLlHeight = (LinearLayout) findViewById(R.id.ll_height);
        mLlHeight.setOnClickListener(this);

        mTvWeight = (TextView) findViewById(R.id.tv_weight);
        mLlWeight = (LinearLayout) findViewById(R.id.ll_weight);
        mLlWeight.setOnClickListener(this);
        mIbBack = findViewById(R.id.base_left_imgBtn);
        mIbBack.setOnClickListener(this);
        rootView = findViewById(R.id.rootView);

    }

    /**
     * Changes which system bars are shown. The avatar flow hides the navigation bar and then
     * brings it back when the image fragment is dismissed or permission is refused.
     */
    public void initImmersionBar(BarHide flag) {
        ImmersionBar.with(this)
                .titleBar(rootView)
                .hideBar(flag).init();

    }

    /**
     * Checks the CAMERA permission. It returns true when a request was just issued; the caller
     * must then wait for onRequestPermissionsResult with code 100. It returns false when the
     * permission is already granted, and the caller can go on at once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestExternalStoragePermission() {
        int i = checkCallingOrSelfPermission( Manifest.permission.CAMERA );
        if (i != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {//动态获取权限的回调信息
        super.onRequestPermissionsResult(requestCode, permissions, results);
        if (requestCode == 100) {
            // An empty results array (a cancelled request) is treated as a refusal.
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                L.d("onRequestPermissionsResult", "CAMERA permission granted");
                // Hides the navigation bar again before opening the picker. selectIcon's dismiss
                // listener shows it again.
                initImmersionBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                selectIcon();
            } else {
                L.d("onRequestPermissionsResult", "CAMERA permission not granted");
                initImmersionBar(BarHide.FLAG_SHOW_BAR);
                Toast.makeText(this, R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSingleClick(View view) {
        super.onSingleClick(view);

        // Each row opens its own editor. For height and weight, the editor is picked by the unit
        // setting read at click time.
        switch (view.getId()) {
            case R.id.ll_img:
                initImmersionBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                // From Android 6 on, the picker opens at once only when the permission is already
                // granted. Otherwise it opens later from the permission callback.
                if (V2SystemUtils.systemAbove6()) {
                    if (!requestExternalStoragePermission())
                        selectIcon();
                } else {
                    selectIcon();
                }

                break;
            case R.id.ll_name:
                selectNickName();
                break;
            case R.id.ll_sexual:
                selectSex();
                break;
            case R.id.ll_birth:
                selectYear();
                break;
            case R.id.ll_height:
                int j = SharedPreferenceUtils.getInstance().isLengthUnit();
                if (j == 0) {
                    selectHeight();
                } else {
                    selectHeightWithFoot();
                }
                break;
            case R.id.ll_weight:
                int i = SharedPreferenceUtils.getInstance().isWeightUnit();
                if (i == 0) {
                    selectWeight();
                } else if (i == 1) {
                    selectWeightWithPound();
                } else {
                    selectWeightWithStones();
                }
                break;
            case R.id.base_left_imgBtn:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Uploads `info`. The nickname comes from the label, not from `info`. If the label is empty,
     * the screen is closed and nothing is sent. Callers set the edited field in `info` (and the
     * label) before calling this.
     */
    private void saveUserInfo() {
        if (mTvNickname.getText().toString().trim().equals("")) {
            onBackPressed();
            return;
        }
        info.setNickName(mTvNickname.getText().toString().trim());

        // The nickname and avatar path are written to preferences before the request. So they stay
        // changed locally even if the upload fails, unlike the other fields, which are written
        // only in upDateSp.
        SharedPreferenceUtils.getInstance().setNickName(info.getNickName());
        if (file != null) {
            this.info.setHeadIcon(file.getAbsolutePath());
            SharedPreferenceUtils.getInstance().setHeadIcon(file.getAbsolutePath());
        }
        Log.e("qob", "req before " + info );
        // Passing null sends only the profile fields; passing `file` also sends the image.
        if (isChangedIcon){// 上传图像的请求
            mUseInfoPresenter.appSetUserInfoWithHeadImage(file, info);
        }else {
            // 上传 非图像 的请求
            mUseInfoPresenter.appSetUserInfoWithHeadImage(null, info);
        }
    }

    /**
     * Focuses the field and, 200 ms later on a Timer thread, toggles the soft keyboard. It is
     * called before the dialog is created and shown, so the delay lets the toggle happen after the
     * dialog is up.
     */
    private void setEdittextStyle( EditText edit ) {
        edit.setFocusable( true );
        edit.setFocusableInTouchMode( true );
        edit.requestFocus();
        final Timer timer = new Timer();
        timer.schedule( new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
                inputManager.toggleSoftInput( 0, InputMethodManager.HIDE_NOT_ALWAYS );
                timer.cancel();
            }
        }, 200 );
    }

    /**
     * Centimetre height picker with 191 entries from 60 to 250. The stored height is rounded to
     * find the start index: 172.4 rounds to 172, which is index 112. Values below 60 start at
     * index 0, and values above 250 start at the last index. Any in-range value always matches, so
     * the initial 2 is always replaced.
     */
    private void selectHeight() {
        View view = inflater.inflate( R.layout.dialog_select_single, null );
        TextView top = (TextView) view.findViewById( R.id.tv_top );
        top.setText( getString( R.string.CE_SelectHeight ) );
        TextView rightUnit = (TextView) view.findViewById( R.id.tv_right );
        rightUnit.setText( getString( R.string.CE_unit_cm ) );
        final PlanPickerView selectView = (PlanPickerView) view.findViewById( R.id.npv_select_single );
        selectView.setShowCount( 5 );
        String[] heights = new String[191];
        int current = (int) (info.getHeight() + 0.5F);
        int def = 2;
        if (current < 60){
            def = 0;
        }else if (current > 250){
            def = 190;
        }

        for (int i = 0; i < heights.length; i++) {
            heights[i] = "" + (i + 60);
            if (current == (i + 60)) {
                def = i;
            }
        }
        selectView.setDisplayedValuesAndPickedIndex( heights, def, true );
        selectView.setNormalTextColor(getResources().getColor(R.color.green_50));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_50));

        new DialogBuilder( this )
                .setShowNum( 2 )
                .setContentView( view )
                .setTip( getString( R.string.CE_Height ) )
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } )
                .addRightClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        String value = selectView.getContentByCurrValue();
                        mTvHeigh.setText( value + " " + getString( R.string.CE_unit_cm ) );
                        // The stored height may be fractional (for example 172.4 after a feet/inch
                        // edit). That never equals the picked whole number, so confirming without
                        // moving the wheel still counts as a change and saves.
                        boolean isC = !(info.getHeight() == Integer.parseInt( value ) );
                        info.setHeight( Integer.parseInt( value ) );
                        dialog.dismiss();
                        if (isC) {
                            saveUserInfo();
                        }
                    }
                } ).create().show();
    }

    /**
     * Feet-and-inch picker. The left wheel shows 1' to 8', and the right wheel shows 0'' to 11''.
     * If the stored height is not 1 to 8 feet, the left wheel starts at index 2 (3'). The right
     * wheel starts at the inch value from cm2ft, which matches its index because the labels begin
     * at 0.
     */
    private void selectHeightWithFoot() {
        View view = inflater.inflate( R.layout.dialog_select_two, null );
        TextView top = (TextView) view.findViewById( R.id.tv_top );
        top.setText( getString( R.string.CE_SelectHeight ) );
        TextView rightUnit = (TextView) view.findViewById( R.id.tv_right );
        rightUnit.setText( "" );
        View middleView = view.findViewById( R.id.view_point );
        // Clears the background of the middle separator view.
        middleView.setBackgroundColor( 0 );
        final PlanPickerView selectViewLeft = (PlanPickerView) view.findViewById( R.id.npv_select_left );
        selectViewLeft.setShowCount( 5 );
        String[] heightsL = new String[8];
        int[] height = UnitUtil.cm2ft( info.getHeight() );
        int defL = 2;

        for (int i = 0; i < heightsL.length; i++) {
            heightsL[i] = (i + 1) + "'";
            if (i + 1 == height[0]) {
                defL = i;
            }
        }
        selectViewLeft.setDisplayedValuesAndPickedIndex( heightsL, defL, true );
        selectViewLeft.setNormalTextColor(getResources().getColor(R.color.green_50));
        selectViewLeft.setSelectedTextColor(getResources().getColor(R.color.green_50));

        final PlanPickerView selectViewRight = (PlanPickerView) view.findViewById( R.id.npv_select_right );
        selectViewRight.setShowCount( 5 );
        String[] heightsR = new String[12];
        int defR = height[1];

        for (int i = 0; i < heightsR.length; i++) {
            heightsR[i] = (i) + "''";
        }
        selectViewRight.setDisplayedValuesAndPickedIndex( heightsR, defR, true );
        selectViewRight.setNormalTextColor(getResources().getColor(R.color.green_50));
        selectViewRight.setSelectedTextColor(getResources().getColor(R.color.green_50));

        new DialogBuilder( this )
                .setShowNum( 2 )
                .setContentView( view )
                .setTip( getString( R.string.CE_Height ) )
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } )
                .addRightClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        String valueL = selectViewLeft.getContentByCurrValue();
                        String valueR = selectViewRight.getContentByCurrValue();
                        // Removes the unit marks before parsing: one character for the feet mark
                        // ("5'" becomes "5") and two for the inch mark ("7''" becomes "7").
                        valueL = valueL.substring( 0, valueL.length() - 1 );
                        valueR = valueR.substring( 0, valueR.length() - 2 );
                        Log.e("qob", "l " + valueL + " r " + valueR );
                        int l = Integer.parseInt( valueL );
                        int r = Integer.parseInt( valueR );
                        // The feet/inch pair is turned back into centimetres, because `info` and
                        // preferences always hold height in centimetres.
                        float cm = UnitUtil.ft_in2cm( l, r );
                        mTvHeigh.setText( l + "'" + r + "''" );
                        info.setHeight( cm );
                        dialog.dismiss();
                        // Unlike the other pickers, this one saves on every confirm with no check
                        // for a change.
                        saveUserInfo();
                    }
                } ).create().show();
    }

    /**
     * Sex picker. The stored sex is used directly as the start index: 0 picks the woman label and
     * 1 picks the man label.
     */
    private void selectSex() {
        View view = inflater.inflate( R.layout.dialog_select_single, null );
        TextView top = (TextView) view.findViewById( R.id.tv_top );
        top.setText( getString( R.string.CE_SelectSex ) );

        final PlanPickerView selectView = (PlanPickerView) view.findViewById( R.id.npv_select_single );
        String[] strings = new String[]{getResources().getString(R.string.CE_WoMan), getResources().getString(R.string.CE_Man),
                getResources().getString(R.string.CE_WoMan), getResources().getString(R.string.CE_Man)};
        selectView.setDisplayedValuesAndPickedIndex( strings, info.getSex(), true );
        selectView.setNormalTextColor(getResources().getColor(R.color.green_50));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_50));

        new DialogBuilder( this )
                .setShowNum( 2 )
                .setContentView( view )
                .setTip( getString( R.string.CE_Sex ) )
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } )
                .addRightClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        String value = selectView.getContentByCurrValue();
                        mTvSex.setText( value );
                        // The choice is stored by comparing labels: the woman text gives 0, and
                        // anything else gives 1.
                        int sex = value.equals( getResources().getString( R.string.CE_WoMan ) ) ? 0 : 1;
                        boolean isC = !(info.getSex() == sex);
                        info.setSex( sex );
                        dialog.dismiss();
                        if (isC) {
                            saveUserInfo();
                        }
                    }
                } ).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69: crop request code, extra: cropped image output uri
        if (requestCode == 69 && data != null) {
            final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (resultUri == null) {
                return;
            } else {
                // The cropped image is rounded by FileUtil.roundImg, and the returned file is what
                // gets shown and uploaded.
                file = FileUtil.roundImg(new File(resultUri.getPath()));
                if (file == null) return;
                // Must run before onGetImg, because onGetImg calls saveUserInfo, which reads
                // isChangedIcon to decide whether to send the image.
                IconChanged();
                onGetImg(file);
            }
        }

    }

    /**
     * Shows the chosen image and saves the profile at once; there is no extra confirm step. This
     * is also the GetImgInterface callback, so `file` here replaces any earlier one.
     */
    @Override
    public void onGetImg(File file) {
        Log.e("qob", "onGetImg" );
        this.file = file;
        //展示头像
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        mIvIcon.setImageBitmap(bitmap);
        saveUserInfo();
    }

    private void selectIcon() {
        // The dismiss listener brings back the system bars that were hidden when the avatar row
        // was tapped.
        GetImageFragment.show(this, true, getResources().getColor(R.color.black), new OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                initImmersionBar(BarHide.FLAG_SHOW_BAR);
            }
        });
    }

    /**
     * GetImageFragment callback that marks the avatar as changed. The next saveUserInfo then sends
     * the image.
     */
    @Override
    public void IconChanged() {
        Log.e("qob", "IconChanged" );
        isChangedIcon = true;
    }

    /**
     * Nickname editor, started with the current nickname and with the keyboard raised. The entered
     * text is saved only when it differs from `info`'s nickname. If it is cleared to empty,
     * saveUserInfo sees an empty label and closes the screen without uploading.
     */
    private void selectNickName() {

        View view = inflater.inflate( R.layout.dialog_edit_nickname, null );
        final EditText edittext = (EditText) view.findViewById( R.id.et_nickname );
        edittext.setText( info.getNickName() );
        setEdittextStyle( edittext );

        new DialogBuilder( this )
                .setShowNum( 2 )
                .setContentView( view )
                .setTip( getString( R.string.CE_Nike ) )
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setLineGone(View.GONE)
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } )
                .addRightClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        String value = edittext.getText().toString();
                        mTvNickname.setText( value );
                        boolean isC = !(info.getNickName().equals( value ));
                        info.setNickName( value );
                        dialog.dismiss();
                        if (isC) {
                            saveUserInfo();
                        }
                    }
                } ).create().show();

    }

    /**
     * Birth-year picker listing 1920 to 2017 (98 entries). A stored year in that range starts at
     * its offset, so 1990 is index 70. Any other year starts at index 2, which is 1922.
     */
    private void selectYear() {
        View view = inflater.inflate( R.layout.dialog_select_single, null );
        TextView top = (TextView) view.findViewById( R.id.tv_top );
        top.setText( getString( R.string.CE_SelectYear ) );
        TextView rightUnit = (TextView) view.findViewById( R.id.tv_right );
        rightUnit.setText( getString( R.string.Comment_Year ) );
        final PlanPickerView selectView = (PlanPickerView) view.findViewById( R.id.npv_select_single );
        selectView.setShowCount( 5 );
        List<String> weights = new ArrayList();
        int year = 2018;
        int defS = 2;
        for (int i = 1920; i < year; i++) {
            weights.add( i + "" );
            if (info.getBirthYear() == i) {
                defS = i - 1920;
            }
        }
        String[] dstrings = new String[weights.size()];
        selectView.setDisplayedValuesAndPickedIndex( weights.toArray( dstrings ), defS, true );
        selectView.setNormalTextColor(getResources().getColor(R.color.green_50));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_50));


        new DialogBuilder( this )
                .setShowNum( 2 )
                .setContentView( view )
                .setTip( getString( R.string.CE_Year ) )
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } )
                .addRightClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        String value = selectView.getContentByCurrValue();
                        // The label here adds the year text, while initData shows the bare number.
                        // The label is replaced by initData after a successful save.
                        mTvBir.setText( value + getString( R.string.Comment_Year ) );
                        boolean isC = !(info.getBirthYear() == Integer.parseInt( value ));
                        info.setBirthYear( Integer.parseInt( value ) );
                        dialog.dismiss();
                        if (isC) {
                            saveUserInfo();
                        }
                    }
                } ).create().show();

    }

    /**
     * Kilogram picker with 281 entries from 20 to 300. The stored weight is rounded to find the
     * start index: 65.4 rounds to 65, which is index 45. Above 300 starts at the last entry, and
     * below 20 starts at index 0.
     */
    private void selectWeight() {


        View view = inflater.inflate( R.layout.dialog_select_single, null );
        TextView top = (TextView) view.findViewById( R.id.tv_top );
        top.setText( getString( R.string.CE_SelectWeight ) );
        TextView rightUnit = (TextView) view.findViewById( R.id.tv_right );
        rightUnit.setText( getString( R.string.CE_unit_kg ) );
        final PlanPickerView selectView = (PlanPickerView) view.findViewById( R.id.npv_select_single );
        selectView.setShowCount( 5 );
        String[] weights = new String[281];
        int def = 0;
        int current = (int) (info.getWeight() + 0.5F);
        if (current > 300){
            def = 280;
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] = (i + 20) + "";
            if (current == i + 20) {
                def = i;
            }
        }
        selectView.setDisplayedValuesAndPickedIndex( weights, def, true );
        selectView.setNormalTextColor(getResources().getColor(R.color.green_50));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_50));


        new DialogBuilder( this )
                .setShowNum( 2 )
                .setContentView( view )
                .setTip( getString( R.string.CE_Weight ) )
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } )
                .addRightClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        String value = selectView.getContentByCurrValue();
                        int hvalue = Integer.parseInt( value );
                        showWeight( hvalue, 0 );
                        // A fractional stored weight (for example from a pound or stone edit)
                        // never equals the picked whole number, so confirming counts as a change.
                        boolean isC = !(info.getWeight() == hvalue);
                        info.setWeight( hvalue );
                        dialog.dismiss();
                        if (isC) {
                            saveUserInfo();
                        }
                    }
                } ).create().show();


    }

    /**
     * Pound picker with 397 entries from 55 to 451. It starts at the kg2lb value of the stored
     * weight; above 451 starts at the last entry and below 55 at index 0.
     */
    private void selectWeightWithPound() {

        View view = inflater.inflate( R.layout.dialog_select_single, null );
        TextView top = (TextView) view.findViewById( R.id.tv_top );
        top.setText( getString( R.string.CE_SelectWeight ) );
        TextView rightUnit = (TextView) view.findViewById( R.id.tv_right );
        rightUnit.setText( getString( R.string.CE_unitPound_lb ) );
        final PlanPickerView selectView = (PlanPickerView) view.findViewById( R.id.npv_select_single );
        selectView.setShowCount( 5 );
        String[] weights = new String[397];
        int def = 0;
        int current = UnitUtil.kg2lb( info.getWeight() );
        if (current > 451){
            def = 396;
        }

        for (int i = 0; i < weights.length; i++) {
            weights[i] = (i + 55) + "";
            if (current == i + 55) {
                def = i;
            }
        }
        selectView.setDisplayedValuesAndPickedIndex( weights, def, true );
        selectView.setNormalTextColor(getResources().getColor(R.color.green_50));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_50));


        new DialogBuilder( this )
                .setShowNum( 2 )
                .setContentView( view )
                .setTip( getString( R.string.CE_Weight ) )
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } )
                .addRightClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        String value = selectView.getContentByCurrValue();
                        int hvalue = Integer.parseInt( value );
                        // The picked pounds are turned back into kilograms for `info`, while the
                        // label keeps showing the whole pound value.
                        float pound = UnitUtil.lb2kg( hvalue );
                        showWeight( hvalue, 1 );
                        boolean isC = !(info.getWeight() == pound);
                        info.setWeight( pound );
                        dialog.dismiss();
                        if (isC) {
                            saveUserInfo();
                        }
                    }
                } ).create().show();


    }

    /**
     * Stone picker with 29 entries from 4 to 32. It starts at the kg2st value of the stored
     * weight; above 32 starts at the last entry and below 4 at index 0.
     */
    private void selectWeightWithStones() {

        View view = inflater.inflate( R.layout.dialog_select_single, null );
        TextView top = (TextView) view.findViewById( R.id.tv_top );
        top.setText( getString( R.string.CE_SelectWeight ) );
        TextView rightUnit = (TextView) view.findViewById( R.id.tv_right );
        rightUnit.setText( getString( R.string.CE_unitStones_st ) );
        final PlanPickerView selectView = (PlanPickerView) view.findViewById( R.id.npv_select_single );
        selectView.setShowCount( 5 );
        String[] weights = new String[29];
        int def = 0;

        int current = UnitUtil.kg2st( info.getWeight() );
        if (current > 32){
            def = 28;
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] = (i + 4) + "";
            if (current == i + 4) {
                def = i;
            }
        }
        selectView.setDisplayedValuesAndPickedIndex( weights, def, true );
        selectView.setNormalTextColor(getResources().getColor(R.color.green_50));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_50));


        new DialogBuilder( this )
                .setShowNum( 2 )
                .setContentView( view )
                .setTip( getString( R.string.CE_Weight ) )
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } )
                .addRightClick( new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        String value = selectView.getContentByCurrValue();
                        int hvalue = Integer.parseInt( value );
                        // Stones are turned back into kilograms for storage, and the label shows
                        // the picked whole number of stones.
                        float stones = UnitUtil.st2kg( hvalue );
                        showWeight( hvalue, 2 );
                        boolean isC = !(info.getWeight() == stones);
                        info.setWeight( stones );
                        dialog.dismiss();
                        if (isC) {
                            saveUserInfo();
                        }
                    }
                } ).create().show();


    }

    /**
     * Writes the weight label. The caller has already turned the number into the unit: 0 is kg, 1
     * is lb, and anything else is st.
     */
    private void showWeight(int hvalue, int unit) {

        if (unit == 0) {
            mTvWeight.setText( hvalue + " " + getResources().getString( R.string.CE_unit_kg ) );
        } else if (unit == 1) {
            mTvWeight.setText( hvalue + " " + getResources().getString( R.string.CE_unitPound_lb ) );
        } else {
            mTvWeight.setText( hvalue + " " + getResources().getString( R.string.CE_unitStones_st ) );
        }
    }

    /**
     * Copies the server's profile into preferences, works out the age, and stores a JSON summary
     * through UriSharedPreferenceUtils. The band sync in showUserInfoOk reads these values right
     * after.
     */
    private void upDateSp(USerInfo.Info info) {
        // An empty head icon in the response keeps the avatar path already stored.
        if (!TextUtils.isEmpty( info.getHeadIcon() )) {
            SharedPreferenceUtils.getInstance().setHeadIcon( info.getHeadIcon() );
        }
        SharedPreferenceUtils.getInstance().setNickName( info.getNickName() );
        SharedPreferenceUtils.getInstance().setSex( info.getSex() );
        SharedPreferenceUtils.getInstance().setBirthYear( info.getBirthYear() );
        SharedPreferenceUtils.getInstance().setHeight( info.getHeight() );
        SharedPreferenceUtils.getInstance().setWeight( info.getWeight() );
        // The age is the current year minus the birth year. If that is under 1 (for example a
        // birth year equal to or later than the current year), it is replaced by 20.
        int age = Calendar.getInstance().get( Calendar.YEAR ) - info.getBirthYear();
        if (age < 1) {
            //避免出错
            age = 20;
        }
        SharedPreferenceUtils.getInstance().setUserAge( age  );

        // The JSON keys are userId, userSex, userAge, userHeight and userWeight. Height and weight
        // are cut to whole numbers, like the values sent to the band.
        Map<String, Object> userparams = new HashMap<>();
        userparams.put( "userId", SharedPreferenceUtils.getInstance().getUserId() );
        userparams.put( "userSex", SharedPreferenceUtils.getInstance().getSex() );
        userparams.put( "userAge", SharedPreferenceUtils.getInstance().getUserAge() );
        userparams.put( "userHeight", (int) SharedPreferenceUtils.getInstance().getHeight() );
        userparams.put( "userWeight", (int) SharedPreferenceUtils.getInstance().getWeight() );
        UriSharedPreferenceUtils.setAppDeviceUserInfo( new JSONObject( userparams ).toString() );
        L.e("设置界面修改用户数据:"+info.toString());

    }
}
