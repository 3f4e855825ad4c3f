/*
 * Collects a newly registered user's profile (nickname, avatar, sex, birth year, height, weight
 * and daily step goal), writes each choice into the USerInfo.Info bean passed in the launching
 * intent, and submits that bean through RegInfoPresenter. Each picker is a bottom dialog built
 * with DialogBuilder around a PlanPickerView, and each remembers its last list index in a position
 * field. The presenter answers through the RegInfoContract.View callbacks. On success, a user who
 * is not yet logged in is first logged in automatically; only after that is the profile copied
 * into SharedPreferenceUtils and the main screen opened. The avatar reaches the upload through the
 * file field, either from the prefilled URL or from the crop result.
 */
package cn.ralravik.Register;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.ralravik.activity.account.GetImageFragment;
import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.listener.OnDialogDismissListener;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the focus, image-picking and icon-change callbacks and the presenter's view contract;
 * clicks from every view registered with setOnClickListener(this) arrive in the overriding
 * onClick.
 */
public class RegUserInfoActivity extends BaseTitleBlueActivity implements View.OnFocusChangeListener, GetImageFragment.GetImgInterface, GetImageFragment.OnIconChangedListener, RegInfoContract.View {
    /**
     * Stays null until an avatar is downloaded or cropped; on submit it is passed to the presenter
     * as it stands, null included.
     */
    private File file;//头像图片文件
    /**
     * Decides the starting row of the height and weight pickers; initView sets it to true, and
     * only tapping the woman option clears it.
     */
    private boolean isSelectedMen = true;
    /**
     * Each position is an index into its matching list, with -1 meaning no row chosen yet; a
     * picker replaces -1 with its default when it opens.
     */
    private int heightPosition = -1;
    private int yearPosition = -1;
    private int targetPosition = -1;
    private RegInfoPresenter mRegInfoP;
    /**
     * Copied from the intent's bean and used only for the phone-and-password auto-login in
     * unLogin.
     */
    private String phone;
    private String password;
    /**
     * Every picker writes into this bean directly on confirm, and it is the object submitted; it
     * stays null when the intent carries no USerInfo.
     */
    private USerInfo.Info baseUserInfo;//注册获取的用户信息
    private List<String> heightList;
    private List<String> yearList;
    private List<String> targetList;
    ArrayList<String> weightList;
    private LayoutInflater inflater;
    private int weightPosition1 = -1;
    private LinearLayout mLLMan;
    private LinearLayout mLLWoman;
    private LinearLayout mLlBiryear;
    private LinearLayout mLlHeigh;
    private LinearLayout mLlWeight;
    private LinearLayout mLlSportTarget;
    private RelativeLayout mLlComplete;
    private EditText mEtMininame;
    private TextView mTvBirthYear;
    private ShapedImageView mSivIcon;
    private TextView mTvHeight;
    private TextView mTvWeight;
    private TextView mTvSportTaget;
    private ScrollView rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.YD_PerfectInfo));

        // The serialized bean from the registration screen; phone and password are read from it
        // before any view exists.
        USerInfo uSerInfo = (USerInfo) getIntent().getSerializableExtra(RegisterActivity.USERINFO);
        if (uSerInfo != null) {
            baseUserInfo = uSerInfo.getResult();
            phone = baseUserInfo.getPhone();
            password = baseUserInfo.getPassword();
        }
        initDataList();
        setContentView(R.layout.activity_register_user_info);
        // initView also preselects male, which writes sex 1 into baseUserInfo when that bean is
        // set.
        initView();
        initImmersionBar(BarHide.FLAG_SHOW_BAR);
        setTitleTextColor(getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.green_back);
        setNavBarLineGone();
        // Prefilling must come after initView because it writes into the views found there.
        if (baseUserInfo != null) {
            initUserData(baseUserInfo);
        }
        // The presenter is created last; nothing earlier in onCreate uses it.
        mRegInfoP = new RegInfoPresenter(this);
    }

    /**
     * Builds every picker entry as a string, so a picked value can be found again with indexOf and
     * turned back into a number with Integer.parseInt.
     */
    private void initDataList() {
        heightList = new ArrayList<>();
        // Heights 60 to 250 inclusive, 191 entries; index 110 holds "170" and index 100 holds
        // "160", the defaults used by selectHeigh2.
        for (int i = 60; i <= 250; i++)
            heightList.add(i + "");
        yearList = new ArrayList<>();
        // Years 1920 to 2003, 84 entries; "1991", the default in selectYear2, sits at index 71.
        for (int i = 1920; i <= 2003; i++)
            yearList.add(i + "");
        targetList = new ArrayList<>();
        // index is raised before each add, so i from 1 to 49 yields 2000, 3000, up to 50000 (49
        // entries); "10000" ends up at index 8.
        int index = 1000;
        for (int i = 1; i < 50; i++) {
            index = index + 1000;
            targetList.add(index + "");
        }
        weightList = new ArrayList<String>();//重量
        // Weights 20 to 250; "60" is at index 40 and "50" at index 30, the two defaults in
        // selectWeight2.
        for (int i = 20; i <= 250; i++) {
            weightList.add(i + "");
        }
    }

    /**
     * A numeric field of 0 is read as unset and keeps its placeholder text, which checkedIn looks
     * for. Prefilled values are shown as bare numbers without a unit, and they do not move the
     * picker positions, which still open at their defaults.
     */
    private void initUserData(USerInfo.Info baseUserInfo) {
        if (baseUserInfo.getBirthYear() != 0) {
            setTextStyleAndText(mTvBirthYear, baseUserInfo.getBirthYear() + "");
        }
        if (baseUserInfo.getHeight() != 0) {
            setTextStyleAndText(mTvHeight, baseUserInfo.getHeight() + "");
        }
        if (baseUserInfo.getWeight() != 0) {
            setTextStyleAndText(mTvWeight, baseUserInfo.getWeight() + "");
        }
        if (baseUserInfo.getGoalStep() != 0) {
            setTextStyleAndText(mTvSportTaget, baseUserInfo.getGoalStep() + "");
        }
        final String nickName = baseUserInfo.getNickName();
        final String headIcon = baseUserInfo.getHeadIcon();
        if (nickName != null && !nickName.equals("")) {
            if (mEtMininame != null) {
                mEtMininame.setText(nickName);
            }
        }
        if (headIcon != null && !headIcon.equals("")) {
            // The avatar URL is loaded asynchronously; failure and cancellation do nothing, so the
            // icon and the file field stay as they were.
            ImageLoader.getInstance().loadImage(headIcon, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    L.e("imageUri--:" + imageUri);
                    if (file != null)
                        return;
                    mSivIcon.setImageBitmap(loadedImage);
                    // The bitmap is shown at once and written to a file 100 ms later on the main
                    // thread; that file becomes the avatar sent on submit unless the user picks
                    // another one first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null)
                                return;
                            file = null;
                            file = (Utils.saveBitmapFile(RegUserInfoActivity.this, loadedImage));
                            L.e("-- 头像保持成功 --");
                        }
                    }, 100);

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

    }


    private void initView() {
        inflater = LayoutInflater.from(this);
        mSivIcon = (ShapedImageView) findViewById(R.id.siv_icon);
        mSivIcon.setOnClickListener(this);
        mLLMan = (LinearLayout) findViewById(R.id.ll_men);
        mLLMan.setOnClickListener(this);
        mLLWoman = (LinearLayout) findViewById(R.id.ll_women);
        mLLWoman.setOnClickListener(this);
        mLlBiryear = (LinearLayout) findViewById(R.id.ll_biryear);
        mLlBiryear.setOnClickListener(this);
        mLlHeigh = (LinearLayout) findViewById(R.id.ll_heigh);
        mLlHeigh.setOnClickListener(this);
        mLlWeight = (LinearLayout) findViewById(R.id.ll_weight);
        mLlWeight.setOnClickListener(this);
        mLlSportTarget = (LinearLayout) findViewById(R.id.ll_sport_target);
        mLlSportTarget.setOnClickListener(this);
        mLlComplete = (RelativeLayout) findViewById(R.id.ll_complete);
        mLlComplete.setOnClickListener(this);
        mEtMininame = (EditText) findViewById(R.id.et_mininame);
        // The hint gets its own 16 dp size through an AbsoluteSizeSpan, independent of the
        // EditText's text size.
        SpannableString spannableString1 = new SpannableString(getResources().getString(R.string.CE_inputNike));
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(16, true);
        spannableString1.setSpan(ass1, 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtMininame.setHint(new SpannedString(spannableString1));
        mEtMininame.setOnFocusChangeListener(this);
        mTvBirthYear = (TextView) findViewById(R.id.tv_birth_year);
        mTvHeight = (TextView) findViewById(R.id.tv_height);
        mTvWeight = (TextView) findViewById(R.id.tv_weight);
        mTvSportTaget = (TextView) findViewById(R.id.tv_sport_taget);
        rootView = findViewById(R.id.rootView);
        // Preselecting male sets a default sex before any input, so both the highlight and the
        // bean start in a chosen state.
        selectSex(true);
    }


    /**
     * A tap outside the focused EditText closes the keyboard. When the keyboard really was closed,
     * the down event is consumed, so the same tap does not also click whatever lies under it. Only
     * ACTION_DOWN is examined, and all other events pass straight through.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                if (isShouldHideInput(v, ev)) {

                    if (hideInputMethod(this, v)) {
                        return true; //隐藏键盘时，其他控件不响应点击事件
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can ask for the keyboard to be hidden; any other view returns
        // false and the touch is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Compares the touch with the field's bounds in window coordinates; the comparisons
            // are strict, so a touch exactly on an edge counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns whatever hideSoftInputFromWindow reports, or false when no input method service
        // is available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 显示获取到的头像图片
     *
     * @param file 选择头像图片文件
     */
    @Override
    public void onGetImg(File file) {
        // A null file leaves the current avatar and the file field untouched.
        if (file == null)
            return;
        // The whole file is decoded only to show it; the File, not the bitmap, is what gets kept
        // for upload.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        Log.d("zhou", "onGetImg =" + file.getAbsolutePath());
        mSivIcon.setImageBitmap(bitmap);
        this.file = null;
        this.file = file;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 69: 裁剪结果
        if (requestCode == 69 && data != null) {
            // The crop result arrives as a Uri in the extra that uCrop uses for its output; when
            // that extra is missing nothing changes.
            final Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (resultUri == null) {
                return;
            }
            // The cropped file goes through FileUtil.roundImg, and the file it returns is the one
            // shown and kept for upload.
            final File cuttedIcon = FileUtil.roundImg(new File(resultUri.getPath()));
            IconChanged();
            onGetImg(cuttedIcon);
        }
    }

    @Override
    public void IconChanged() {
    }

    /**
     * 完善个人信息  基本检查
     */
    private boolean checkedIn() {
        // Each unset field still shows its placeholder string, so each check compares the trimmed
        // text with that placeholder; the first failure shows its toast and returns. This returns
        // true when everything passes, the opposite of chexkSEX. On success only the nickname is
        // copied into the bean, because the pickers already wrote every other value when they were
        // confirmed.
        String birthYear = mTvBirthYear.getText().toString().trim();
        String nickName = mEtMininame.getText().toString().trim();
        String height = mTvHeight.getText().toString().trim();
        String weight = mTvWeight.getText().toString().trim();
        String traget = mTvSportTaget.getText().toString().trim();

        // The nickname prompt is only a hint, so an empty field reads as "" and fails here as
        // well.
        if (nickName.equals(getResources().getString(R.string.CE_inputNike)) || nickName.equals("")) {
            Toast.makeText(this, R.string.CE_inputNike, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (chexkSEX())
            return false;//true 表示有问题，false表示可以通过

        if (birthYear.equals(getResources().getString(R.string.CE_SelectYear))) {
            Toast.makeText(this, R.string.CE_SelectYear, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (height.equals(getResources().getString(R.string.CE_SelectHeight))) {
            Toast.makeText(this, R.string.CE_SelectHeight, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (weight.equals(getResources().getString(R.string.CE_SelectWeight))) {
            Toast.makeText(this, R.string.CE_SelectWeight, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (traget.equals(getResources().getString(R.string.CE_SelectStep))) {
            Toast.makeText(this, R.string.CE_SelectStep, Toast.LENGTH_SHORT).show();
            return false;
        }
        //如果信息符合填写要求，则设置给baseUserInfo
        baseUserInfo.setNickName(mEtMininame.getText().toString().trim());
        return true;

    }

    /**
     * 检查性别是否选择
     *
     * @return true 表示有问题，false表示可以通过
     */
    private boolean chexkSEX() {
        // A null bean counts as passing; only sex -1 counts as unselected.
        if (baseUserInfo == null)
            return false;
        if (baseUserInfo.getSex() == -1) {
            Toast.makeText(this, R.string.CE_SelectSex, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.siv_icon:
                selectIcon();
                break;
            case R.id.ll_men:
                selectSex(true);
                break;
            case R.id.ll_women:
                selectSex(false);
                break;
            case R.id.ll_biryear:
                selectYear2();
                break;
            case R.id.ll_heigh:
                //检查未选性别
                if (chexkSEX())
                    return;
                // Sex is checked before opening the picker because it picks the row the height and
                // weight pickers start on.
                selectHeigh2(isSelectedMen);
                break;
            case R.id.ll_weight:
                if (chexkSEX())
                    return;
                selectWeight2(isSelectedMen);
                break;
            case R.id.ll_sport_target:
                selectTarget2();
                break;
            case R.id.ll_complete:
                //注册成功后的 bean 除了用户昵称 输入进去，其他 都通过 UI界面设置进去的
                if (checkedIn()){
                    L.e("- 资料填写完毕 -"+baseUserInfo.toString());
                    // The button stays disabled while the request runs; showUserInfoOk and
                    // showUserInfoError make it clickable again, so a second submit cannot start
                    // in between.
                    mLlComplete.setClickable(false);
                    mRegInfoP.appSetUserInfoWithHeadImage(file, baseUserInfo);

                }

                break;

            default:
        }
    }

    /**
     * 选择头像
     */
    private void selectIcon() {

        // With the camera permission already granted the image dialog opens directly. Otherwise,
        // on API 23 and above, the permission is requested under code 64 and
        // onRequestPermissionsResult opens the dialog once it is granted. Below API 23 without the
        // grant, nothing happens.
        if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showGetImageDialog();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 64);

        }
    }

    private void showGetImageDialog() {
        // The navigation bar is hidden while the image dialog is up, and the dismiss listener
        // shows it again.
        initImmersionBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        GetImageFragment.show(this, true, getResources().getColor(R.color.black), new OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                initImmersionBar(BarHide.FLAG_SHOW_BAR);
            }
        });
    }

    public void initImmersionBar(BarHide hide) {
        // Applies the given bar mode to this activity with rootView as the title bar view; calling
        // it again with FLAG_SHOW_BAR undoes an earlier hide.
        ImmersionBar.with(this).titleBar(rootView).hideBar(hide).init();
    }


    /**
     * 选择性别并赋值给用户信息
     */
    private void selectSex(boolean isMan) {
        // Moves the highlight between the two options and, when the bean exists, stores 1 for male
        // and 0 for female; chexkSEX treats -1 as unset.
        if (isMan) {
            isSelectedMen = true;
            mLLMan.setSelected(true);
            mLLWoman.setSelected(false);
            if (baseUserInfo != null)
                baseUserInfo.setSex(1);
        } else {
            isSelectedMen = false;
            mLLMan.setSelected(false);
            mLLWoman.setSelected(true);
            if (baseUserInfo != null)
                baseUserInfo.setSex(0);
        }
    }

    /**
     * 输入框焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * 选择出生年份，底部弹出的dialog
     */
    private void selectYear2() {
        // Year picker: it opens at the last confirmed year, or at 1991 the first time. Cancelling
        // keeps the previous position, unlike the height and weight pickers.
        View dialogV = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) dialogV.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectYear));
        ((TextView) dialogV.findViewById(R.id.tv_right)).setText(getString(R.string.Comment_Year));
        final PlanPickerView nsv = dialogV.findViewById(R.id.npv_select_single);
        nsv.setShowCount(5);

        if (yearPosition == -1) {
            yearPosition = yearList.indexOf("1991");
        }


        nsv.setDisplayedValuesAndPickedIndex(yearList.toArray(new String[yearList.size()]), yearPosition, true);
        nsv.setNormalTextColor(getResources().getColor(R.color.green_50));
        nsv.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(dialogV)
                .setTip(getString(R.string.CE_Year))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The shown string is looked up again so the stored position matches the picked
                // value, and then it is parsed into the bean.
                String year = nsv.getContentByCurrValue();
                yearPosition = yearList.indexOf(year);
                mTvBirthYear.setTextColor(getResources().getColor(R.color.color_666666));
                setTextSize(mTvBirthYear);
                mTvBirthYear.setText(year);
                baseUserInfo.setBirthYear(Integer.parseInt(year));

                dialog.dismiss();
            }
        }).create().show();
    }


    /**
     * Value texts switch to 18 sp once a value is shown; placeholders keep the size the layout
     * gives them.
     */
    private void setTextSize(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }


    /**
     * Height picker whose first row depends on sex: index 110 ("170") for men and 100 ("160") for
     * women. Both the cancel button and a dialog cancel reset the position to -1, so the next
     * opening starts from the sex default again, possibly a different one if the sex changed.
     */
    private void selectHeigh2(boolean isMan) {
        if (heightPosition == -1)
            heightPosition = isMan ? 110 : 100;

        View dialogV = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) dialogV.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectHeight));
        ((TextView) dialogV.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unit_cm));
        final PlanPickerView nsv = dialogV.findViewById(R.id.npv_select_single);
        nsv.setShowCount(5);
        nsv.setDisplayedValuesAndPickedIndex(heightList.toArray(new String[heightList.size()]), heightPosition, true);
        nsv.setNormalTextColor(getResources().getColor(R.color.green_50));
        nsv.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(dialogV)
                .setTip(getString(R.string.CE_Height))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        heightPosition = -1;
                        dialog.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String height = nsv.getContentByCurrValue();
                heightPosition = heightList.indexOf(height);
                mTvHeight.setTextColor(getResources().getColor(R.color.color_666666));
                setTextSize(mTvHeight);
                // The label carries the unit right after the number, so it never equals the
                // placeholder checked in checkedIn; only the number goes into the bean.
                mTvHeight.setText(height + getResources().getString(R.string.CE_unit_cm));
                setTextSize(mTvHeight);
                baseUserInfo.setHeight(Integer.parseInt(height));
                dialog.dismiss();
            }
        }).addCancelListener(new DialogBuilder.CancelListener() {
            @Override
            public void onClick() {
                heightPosition = -1;
            }
        }).create().show();

    }


    /**
     * 弹出选择体重的dialog
     */
    private void selectWeight2(boolean isman) {
        // Same pattern as height: the default row is "60" for men and "50" for women, and any
        // cancel resets the position to -1.
        if (weightPosition1 == -1)
            weightPosition1 = (isman ? weightList.indexOf("60") : weightList.indexOf("50"));

        View dialogV = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) dialogV.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectWeight));
        ((TextView) dialogV.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unit_kg));
        final PlanPickerView nsv = dialogV.findViewById(R.id.npv_select_single);
        nsv.setShowCount(5);
        nsv.setDisplayedValuesAndPickedIndex(weightList.toArray(new String[weightList.size()]), weightPosition1, true);
        nsv.setNormalTextColor(getResources().getColor(R.color.green_50));
        nsv.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(dialogV)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        weightPosition1 = -1;
                        dialog.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String weightChoose = nsv.getContentByCurrValue();
                // The picked string is parsed once for the bean; the label puts a space before the
                // unit, unlike the height and step labels.
                int weight = Integer.parseInt(weightChoose);
                weightPosition1 = weightList.indexOf((weightChoose) + "");
                mTvWeight.setText(weightChoose + " " + getString(R.string.CE_unit_kg));
                mTvWeight.setTextColor(getResources().getColor(R.color.color_666666));
                setTextSize(mTvWeight);
                baseUserInfo.setWeight(weight);
                dialog.dismiss();
            }
        }).addCancelListener(new DialogBuilder.CancelListener() {
            @Override
            public void onClick() {
                weightPosition1 = -1;
            }
        }).create().show();
    }

    /**
     * Step-goal picker using its own layout; it defaults to "10000" (index 8) and, like the year
     * picker, keeps its last position after a cancel.
     */
    private void selectTarget2() {
        View dialogV = inflater.inflate(R.layout.dialog_select_single3, null);
        ((TextView) dialogV.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectStep));
        ((TextView) dialogV.findViewById(R.id.tv_right)).setText(getString(R.string.Comment_Step));
        final PlanPickerView nsv = dialogV.findViewById(R.id.npv_select_single);
        nsv.setShowCount(5);
        if (targetPosition == -1) {
            targetPosition = targetList.indexOf("10000");
        }

        nsv.setDisplayedValuesAndPickedIndex(targetList.toArray(new String[targetList.size()]), targetPosition, true);
        nsv.setNormalTextColor(getResources().getColor(R.color.green_50));
        nsv.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(dialogV)
                .setTip(getString(R.string.CE_GoalStep))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picked step count becomes the new position, is shown followed by the step
                // unit and is stored as the goal step.
                String year = nsv.getContentByCurrValue();
                targetPosition = targetList.indexOf(year);

                mTvSportTaget.setTextColor(getResources().getColor(R.color.color_666666));
                setTextSize(mTvSportTaget);
                mTvSportTaget.setText(year + getResources().getString(R.string.Comment_Step));
                setTextSize(mTvSportTaget);
                baseUserInfo.setGoalStep(Integer.parseInt(year));
                dialog.dismiss();

            }
        }).create().show();
    }

    /**
     * Switches a field from its placeholder look to the value look; used when prefilling from the
     * bean.
     */
    public void setTextStyleAndText(TextView tv, String str) {
        tv.setTextColor(getResources().getColor(R.color.color_666666));
        setTextSize(tv);
        tv.setText(str);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.yd_loading));
    }

    @Override
    public void showLoginError() {
        // A failed automatic login only closes the progress dialog and shows a toast; the user
        // stays on this screen with the profile already submitted.
        dismissProgressDialog();
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserInfoError() {
        // Re-enables the complete button so the submit can be retried.
        mLlComplete.setClickable(true);
        dismissProgressDialog();
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginOk(USerInfo o) {
        // Last step of the automatic login started in unLogin: the logged-in result is saved and
        // the main screen opened.
        dismissProgressDialog();
        saveUserInfo(o.getResult(), Utils.isLoged());
        enterMainPage();
    }

    @Override
    public void showUserInfoOk(USerInfo o) {
        // A code other than 0 only re-enables the button and closes the progress dialog, with no
        // message shown.
        mLlComplete.setClickable(true);
        dismissProgressDialog();
        if (o.getCode() == 0) {
            // When already logged in, the returned profile is saved and the main screen opened at
            // once; otherwise saving waits for the login answer in showLoginOk.
            if (!Utils.isLoged()) {//未登录时先自动完成登录
                unLogin(o.getResult());
            } else {
                saveUserInfo(o.getResult(), Utils.isLoged());
                enterMainPage();
            }
        }
    }


    /**
     * 保存用户信息到本地
     */
    private void saveUserInfo(USerInfo.Info info, boolean isLoged) {
        // The whole bean is stored under "MODE_TOURISTS_BEAN" and later under "USERINFO", and each
        // field is also written on its own.
        USerInfo uSerInfo = new USerInfo();
        uSerInfo.setResult(info);
        SharedPreferenceUtils.saveObject("MODE_TOURISTS_BEAN", uSerInfo);
        SharedPreferenceUtils.getInstance().setUserId(info.getUserId());
        // Each goal of 0 is taken as unset and replaced by a fixed default; for example, a goal
        // step of 0 is stored as 10000.
        if (info.getGoalSleep() == 0)
            SharedPreferenceUtils.getInstance().setGoalSleep(27000);
        else
            SharedPreferenceUtils.getInstance().setGoalSleep(info.getGoalSleep());
        if (info.getGoalStep() == 0)
            SharedPreferenceUtils.getInstance().setGoalStep(10000);
        else
            SharedPreferenceUtils.getInstance().setGoalStep(info.getGoalStep());
        if (info.getGoalDistance() == 0)
            SharedPreferenceUtils.getInstance().setGoalDistance(5000);
        else
            SharedPreferenceUtils.getInstance().setGoalDistance(info.getGoalDistance());
        if (info.getGoalDuration() == 0)
            SharedPreferenceUtils.getInstance().setGoalDuration(10800);
        else
            SharedPreferenceUtils.getInstance().setGoalDuration(info.getGoalDuration());
        if (info.getGoalCalorie() == 0)
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        else
            SharedPreferenceUtils.getInstance().setGoalCalorie(info.getGoalCalorie());
        SharedPreferenceUtils.getInstance().setPhone(info.getPhone());
        SharedPreferenceUtils.getInstance().setEmail(info.getEmail());
        SharedPreferenceUtils.getInstance().setSex(info.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(info.getBirthYear());
        SharedPreferenceUtils.getInstance().setWeight(info.getWeight());
        SharedPreferenceUtils.getInstance().setPassword(info.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(info.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(info.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(info.getWeixinId());
        SharedPreferenceUtils.getInstance().setHeadIcon(info.getHeadIcon());
        SharedPreferenceUtils.getInstance().setHeight(info.getHeight());
        SharedPreferenceUtils.getInstance().setNickName(info.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(info.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(info.getUserName());

        // Age is the current year minus the birth year; a birth year equal to or later than the
        // current year gives an age below 1, which is stored as 20. The age is also written into
        // info before info is saved under "USERINFO".
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int age = currentYear - info.getBirthYear();
        if (age < 1)
            age = 20;
        info.setUserAge(age);
        SharedPreferenceUtils.getInstance().setUserAge(age);
        SharedPreferenceUtils.getInstance().setRegistTime(info.getRegistTime());
        SharedPreferenceUtils.getInstance().setWeixinId(info.getWeixinId());
        SharedPreferenceUtils.getInstance().setThirdId(info.getThirdId());
        SharedPreferenceUtils.getInstance().setThirdType(info.getThirdType());

        // The token is written only when no one is logged in yet, so the token of an existing
        // session is left in place.
        if (!isLoged) {
            SharedPreferenceUtils.getInstance().setToken(info.getToken());
        }
        SharedPreferenceUtils.saveObject("USERINFO", info);


        // The device payload reads its values back from the preferences just written rather than
        // from info, with height and weight cast to int, and is stored as a JSON string.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        paramsMap.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        paramsMap.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        paramsMap.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        paramsMap.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        JSONObject jsonObject = new JSONObject(paramsMap);
        String jsonStr = jsonObject.toString();
        UriSharedPreferenceUtils.setAppDeviceUserInfo(jsonStr);
        //同步服务器数据
        DataManagerFactory.getInstance().getDevSportDataManager().checkServerData();
        DataManagerFactory.getInstance().getSleepDataManager().checkServerData();


    }

    /**
     * 进入主界面并关闭当前页面
     */
    private void enterMainPage() {
        // Clears the FIRSTENTER flag and finishes this activity, so going back from the main
        // screen does not return here.
        startActivity(new Intent(this, V2MainActivity.class));
        SPUtils.putBoolean("FIRSTENTER", false);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 63 covers two permission results; && binds tighter than ||, so a denial of
            // either the first or the second result shows the storage toast.
            case 63: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "禁止了外部储存");
                    Toast.makeText(this, R.string.YD_Permission_Storage, Toast.LENGTH_SHORT).show();
                }

                // Afterwards, on API 23 and above, the camera is requested under code 64 only if
                // it is already granted, and that result then opens the image dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (checkCallingPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 64);
            }
            break;
            case 64: {
                // Only an explicit camera denial shows the toast; a grant, and also an empty
                // result array, opens the image dialog.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
                } else {
                    showGetImageDialog();
                }
            }
            break;
        }
    }

    /**
     * 游客模式
     */
    @Override
    public void showModeTourists(USerInfo o) {
        // The guest-mode result is saved and leads to the main screen in the same way as a
        // completed login.
        dismissProgressDialog();
        saveUserInfo(o.getResult(), Utils.isLoged());
        enterMainPage();
    }


    /**
     * 第三方登录下的登录方法，第三方登录 之后 先进行 自动登录
     */
    private void unLogin(USerInfo.Info result) {
        // A thirdType from 1 to 4 logs in again through the stored third-party id; any other
        // value, including 0, uses the phone and password read in onCreate. Either way, saving
        // waits for a later presenter callback.
        int thirdType = result.getThirdType();
        if (thirdType == 1 || thirdType == 2 || thirdType == 3 || thirdType == 4) {
            //原来有第三方登录保存过，则进行第三方登录
            mRegInfoP.appThirdLogin(result.getThirdId(), result.getThirdType());
            L.e("帮助用户自动三方登录的接口请求");
        } else
            //原先没有第三方登录的用户，进行手机号密码登录。
            mRegInfoP.appLogin(phone, password);

    }


}
