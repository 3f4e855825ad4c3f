/*
 * Collects a new user's profile (nickname, sex, birth year, height, weight, daily step goal and
 * avatar) into a UserInfoBean and hands it to RegUserInfoPresenter for validation and upload. Each
 * picker row opens a DialogBuilder dialog around a PlanPickerView filled from one of the
 * presenter's lists. Its confirm button writes the chosen value both to the row's TextView and to
 * userInfo. The avatar reaches the file field from a cropped UCrop result, from the
 * GetImgInterface callback onGetImg, or from downloading the head icon of a bean passed in the
 * intent. The complete button then sends that file together with userInfo.
 */
package cn.dradanor.mvp.view.activity;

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
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralravik.activity.account.GetImageFragment;
import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.listener.OnDialogDismissListener;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.L;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.dialog.DialogBuilder;
import cn.dradanor.mvp.presenter.RegUserInfoPresenter;
import cn.dradanor.mvp.view.interfaceview.IRegUserInfoView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.BarHide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class RegUserInfo_newActivity extends MultipleActivity<RegUserInfoPresenter<IRegUserInfoView>,IRegUserInfoView> implements IRegUserInfoView, GetImageFragment.GetImgInterface {

    /**
     * Mirrors the sex rows and picks the default start index of the height and weight pickers. It
     * starts true, and initView also calls selectSex(true).
     */
    private boolean isSelectedMen = true;
    /**
     * Each position is the index, in its presenter list, of the last confirmed value. -1 means no
     * value yet, so the next dialog works out a default. Height and weight go back to -1 on
     * cancel; year and target keep their last value.
     */
    private int yearPosition = -1;
    private int heightPosition = -1;
    private int weightPosition = -1;
    private int targetPosition = -1;


    /**
     * The bean every picker, selectSex and the nickname field write into. After initView it is
     * either the bean from the intent or a new one.
     */
    private UserInfoBean userInfo;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.siv_icon)
    ShapedImageView mSivIcon;
    @BindView(R.id.ll_men)
    LinearLayout mLLMan;
    @BindView(R.id.ll_women)
    LinearLayout mLLWoman;
    @BindView(R.id.tv_sport_taget)
    TextView mTvSportTaget;
    @BindView(R.id.ll_biryear)
    LinearLayout mLlBiryear;
    @BindView(R.id.ll_heigh)
    LinearLayout mLlHeigh;
    @BindView(R.id.ll_weight)
    LinearLayout mLlWeight;
    @BindView(R.id.ll_sport_target)
    LinearLayout mLlSportTarget;
    @BindView(R.id.ll_complete)
    RelativeLayout mLlComplete;
    @BindView(R.id.et_mininame)
    EditText mEtMininame;
    @BindView(R.id.tv_birth_year)
    TextView mTvBirthYear;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;

    @Override
    protected RegUserInfoPresenter<IRegUserInfoView> createPresenter() {
        return new RegUserInfoPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_user_info;
    }

    @Override
    protected void handleIntentExtras(@NonNull Bundle bundle) {
        super.handleIntentExtras(bundle);
        // The "bean" extra can be absent. initView treats the resulting null as "no existing
        // profile" and creates a fresh bean.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("bean");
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
    protected void onLeftClick(View v) {
        super.onLeftClick(v);
        // Sends the title bar's left button down the same path as the system back key, so the
        // userId check in onBackPressed runs for both.
        onBackPressed();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.YD_PerfectInfo));
        // The presenter's year, height, weight and target lists must be filled before any picker
        // reads them. selectSex runs before the bean branch below, so a passed bean gets sex 1
        // here, while a newly created bean is built afterwards and this call does not touch it.
        presenter.initDataList();
        selectSex(true);

        if (userInfo != null) {
            initUserData(userInfo);
        } else {
            userInfo = new UserInfoBean();
            // The stored user id is a string and is only parsed when non-empty. Non-numeric text
            // would make Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(UriSharedPreferenceUtils.getKEY_USERID())) {
                userInfo.setUserId(Integer.parseInt(UriSharedPreferenceUtils.getKEY_USERID()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled, and resultCode is not checked. Missing data or a missing
        // output URI simply returns with the avatar unchanged.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                //得到处理好的图片的uri
                final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

                if (resultUri == null) {
                    return;
                }

                // The cropped file goes through FileUtil.roundImg and then through onGetImg, so
                // the preview and the upload file are both updated in one place.
                File file = FileUtil.roundImg(new File(resultUri.getPath()));
                onGetImg(file);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super finishes this screen first. When the bean's userId is -2, both this activity and
        // Login_newActivity are also finished through ActivityManager. userInfo is assumed
        // non-null here because initView always assigns it.
        super.onBackPressed();
        if (userInfo.getUserId() == -2) {
            ActivityManager.getAppManager().finishActivity(RegUserInfo_newActivity.class);
            ActivityManager.getAppManager().finishActivity(Login_newActivity.class);
        }
    }

    @Override
    @OnClick({R.id.siv_icon, R.id.ll_men, R.id.ll_women, R.id.ll_biryear, R.id.ll_heigh, R.id.ll_weight, R.id.ll_sport_target, R.id.ll_complete})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_biryear:
                selectYear();
                break;
            case R.id.ll_heigh:
                // The height and weight pickers open only when chexkSEX returns false. A true
                // result returns with no dialog.
                if (presenter.chexkSEX(userInfo)) {
                    return;
                }
                selectHeigh(isSelectedMen);
                break;
            case R.id.ll_men:
                selectSex(true);
                break;
            case R.id.ll_sport_target:
                selectTarget();
                break;
            case R.id.ll_weight:
                if (presenter.chexkSEX(userInfo)) {
                    return;
                }
                selectWeight(isSelectedMen);
                break;
            case R.id.ll_women:
                selectSex(false);
                break;
            case R.id.ll_complete:
                // The EditText is not bound to the bean, so the trimmed nickname is copied in just
                // before checkedIn validates. If no avatar was picked or loaded, file is still
                // null and is passed on as is.
                userInfo.setNickName(mEtMininame.getText().toString().trim());
                if (presenter.checkedIn(userInfo)) {
                    presenter.appSetUserInfoWithHeadImage(file, userInfo);
                }
                break;
            case R.id.siv_icon:
                selectIcon();
                break;
        }

    }

    /**
     * The avatar file to upload. onGetImg and the delayed save in initUserData both replace it,
     * and whichever runs last wins.
     */
    private File file;

    @Override
    public void onGetImg(File file) {
        // A null file is ignored, so the previous preview and upload file stay in place.
        if (file == null) {
            return;
        }
        // Decodes the whole file for the preview and keeps the File itself, not the bitmap, for
        // upload.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        mSivIcon.setImageBitmap(bitmap);
        this.file = null;
        this.file = file;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The && checks bind tighter than ||, so each length test only guards its own index. For
        // example, results {GRANTED, DENIED} trigger the storage warning, and so does a single
        // DENIED. Afterwards, on M and above, the camera is requested with code 64 only when
        // checkCallingPermission reports it granted.
        switch (requestCode) {
            case 63:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "禁止了外部储存");
                    Toast.makeText(this, R.string.YD_Permission_Storage, Toast.LENGTH_SHORT).show();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkedSelfPermission = checkCallingPermission(Manifest.permission.CAMERA);

                    if (checkedSelfPermission == PackageManager.PERMISSION_GRANTED) {
                        String[] permissions_g = new String[1];
                        permissions_g[0] = Manifest.permission.CAMERA;
                        requestPermissions(permissions_g, 64);
                    }
                }
                break;
            // Code 64 is the request selectIcon makes. A denial shows a toast. A grant, or an
            // empty result array, opens the image source dialog.
            case 64:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
                } else {
                    showGetImageDialog();
                }
                break;
        }
    }


    /**
     * Switches a placeholder row to the filled style (grey 666666 text at 18sp) and then sets its
     * text.
     */
    public void setTextStyleAndText(TextView textView, String s) {
        textView.setTextColor(getResources().getColor(R.color.color_666666));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(s);
    }

    private void initUserData(UserInfoBean userInfo) {
        // A value of zero counts as unset and leaves the row's placeholder in place. Unlike the
        // picker confirm buttons, these rows show the bare number with no unit suffix. The picker
        // positions stay -1, so each dialog still opens at its default.
        if (userInfo.getBirthYear() != 0) {
            setTextStyleAndText(mTvBirthYear, userInfo.getBirthYear() + "");
        }
        if (userInfo.getHeight() != 0) {
            setTextStyleAndText(mTvHeight, userInfo.getHeight() + "");
        }
        if (userInfo.getWeight() != 0) {
            setTextStyleAndText(mTvWeight, userInfo.getWeight() + "");
        }
        if (userInfo.getGoalStep() != 0) {
            setTextStyleAndText(mTvSportTaget, userInfo.getGoalStep() + "");
        }
        String nickName = userInfo.getNickName();
        String headIcon = userInfo.getHeadIcon();

        // An empty or null nickname leaves the EditText as it is.
        if (nickName != null && !nickName.equals("")) {
            mEtMininame.setText(nickName);
        }

        if (headIcon != null && !headIcon.equals("")) {
            // loadImage has no target view, so only onLoadingComplete does anything. The other
            // three callbacks are empty.
            ImageLoader.getInstance().loadImage(headIcon, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                    // Guards against the download yielding no bitmap and against the bound view
                    // being null.
                    if (mSivIcon != null && bitmap != null) {
                        mSivIcon.setImageBitmap(bitmap);
                    }
                    // After 100 ms the downloaded bitmap is written to a file through
                    // Utils.saveBitmapFile and stored in file. A user who keeps the existing
                    // avatar therefore still uploads it on complete.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null) {
                                file = null;
                            }
                            file = Utils.saveBitmapFile(RegUserInfo_newActivity.this, bitmap);
                        }
                    },100);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    /**
     * Shows a single-column year picker. Confirming parses the chosen string into birthYear;
     * cancelling keeps yearPosition, so the dialog reopens at the last confirmed year.
     */
    private void selectYear() {
        View inflate = View.inflate(this, R.layout.dialog_select_single, null);
        TextView tv_top = (TextView) inflate.findViewById(R.id.tv_top);
        TextView tv_right = (TextView) inflate.findViewById(R.id.tv_right);

        tv_top.setText(getString(R.string.CE_SelectYear));
        tv_right.setText(getString(R.string.Comment_Year));

        final PlanPickerView npv = (PlanPickerView) inflate.findViewById(R.id.npv_select_single);
        npv.setShowCount(5);
        if (yearPosition == -1) {
            // The first opening starts at "1991". If that string is not in yearList, indexOf gives
            // -1 and that value goes to the picker unchanged.
            yearPosition = presenter.yearList.indexOf("1991");
        }
        // The list is copied into a fresh array each time the dialog opens, so the picker always
        // shows the presenter's current contents.
        npv.setDisplayedValuesAndPickedIndex(presenter.yearList.toArray(new String[presenter.yearList.size()]), yearPosition, true);
        npv.setNormalTextColor(getResources().getColor(R.color.green_50));
        npv.setSelectedTextColor(getResources().getColor(R.color.green_50));

        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(inflate)
                .setTip(getString(R.string.CE_Year))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker returns the displayed string. Its index is stored so the next
                        // opening starts there. For example, choosing "1995" sets yearPosition to
                        // indexOf("1995"), shows "1995" and sets birthYear to 1995.
                        String date = npv.getContentByCurrValue();
                        yearPosition = presenter.yearList.indexOf(date);
                        mTvBirthYear.setTextColor(getResources().getColor(R.color.color_666666));
                        setTextSize(mTvBirthYear);
                        mTvBirthYear.setText(date);
                        userInfo.setBirthYear(Integer.parseInt(date));
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    private void setTextSize(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    private void selectHeigh(boolean isMan) {
        L.e("- 用户性别 -" + isMan);
        if (heightPosition == -1) {
            // These defaults are literal indices into heightList (110 for men, 100 for women), not
            // looked-up values. The sex at the first opening decides the index until a cancel
            // resets it to -1.
            heightPosition = isMan ? 110 : 100;
        }
        View inflate = View.inflate(this, R.layout.dialog_select_single, null);
        TextView tv_top = (TextView) inflate.findViewById(R.id.tv_top);
        TextView tv_right = (TextView) inflate.findViewById(R.id.tv_right);

        tv_top.setText(getString(R.string.CE_SelectHeight));
        tv_right.setText(getString(R.string.CE_unit_cm));

        final PlanPickerView npv = (PlanPickerView) inflate.findViewById(R.id.npv_select_single);
        npv.setShowCount(5);

        npv.setDisplayedValuesAndPickedIndex(presenter.heightList.toArray(new String[presenter.heightList.size()]), heightPosition, true);
        npv.setNormalTextColor(getResources().getColor(R.color.green_50));
        npv.setSelectedTextColor(getResources().getColor(R.color.green_50));

        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(inflate)
                .setTip(getString(R.string.CE_Height))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resetting to -1 makes the next opening recompute the default from
                        // whichever sex is selected then.
                        heightPosition = -1;
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String unit = npv.getContentByCurrValue();
                        heightPosition = presenter.heightList.indexOf(unit);
                        mTvHeight.setTextColor(getResources().getColor(R.color.color_666666));
                        setTextSize(mTvHeight);
                        // The label gets the cm suffix while the bean gets the parsed number. For
                        // example, "175" shows as "175" plus the cm string and sets height 175.
                        mTvHeight.setText(unit + getResources().getString(R.string.CE_unit_cm));
                        setTextSize(mTvHeight);
                        if (userInfo != null) {
                            userInfo.setHeight(Integer.parseInt(unit));
                        }
                        dialog.dismiss();
                    }
                })
                .addCancelListener(new DialogBuilder.CancelListener() {
                    @Override
                    public void onClick() {
                        // The builder's cancel listener resets the position the same way the left
                        // button does.
                        heightPosition = -1;
                    }
                })
                .create().show();
    }


    private void selectIcon() {
        // Without the camera grant, a request with code 64 is made on M and above, and its answer
        // comes back in onRequestPermissionsResult. Below M, when the grant is missing, nothing
        // happens.
        int checkedSelfPermission = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        if (checkedSelfPermission != PackageManager.PERMISSION_GRANTED) {
            //- 动态申请拍照的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 64);
            }
        } else {
            showGetImageDialog();
        }
    }

    /**
     * Exactly one of the two rows is left selected. Sex is written as 1 for men and 0 for women,
     * and only when a bean exists. Switching sex does not reset heightPosition or weightPosition,
     * so a default index chosen earlier stays in use.
     */
    private void selectSex(boolean isMan) {
        if (isMan) {
            isSelectedMen=true;
            mLLMan.setSelected(true);
            mLLWoman.setSelected(false);
            if (userInfo != null) {
                userInfo.setSex(1);
            }
        } else {
            isSelectedMen=false;
            mLLMan.setSelected(false);
            mLLWoman.setSelected(true);
            if (userInfo != null) {
                userInfo.setSex(0);
            }
        }
    }

    /**
     * Shows the step goal picker, which uses dialog_select_single3 rather than the layout the
     * other pickers share. Cancelling keeps targetPosition.
     */
    private void selectTarget() {
        View inflate = View.inflate(this, R.layout.dialog_select_single3, null);
        TextView tv_top = (TextView) inflate.findViewById(R.id.tv_top);
        TextView tv_right = (TextView) inflate.findViewById(R.id.tv_right);

        tv_top.setText(getString(R.string.CE_SelectStep));
        tv_right.setText(getString(R.string.Comment_Step));

        final PlanPickerView npv = (PlanPickerView) inflate.findViewById(R.id.npv_select_single);
        npv.setShowCount(5);
        if (targetPosition == -1) {
            // The first opening starts at "10000" in targetList. Confirming shows the value with
            // the step suffix and stores it as goalStep, so "8000" becomes goalStep 8000.
            targetPosition = presenter.targetList.indexOf("10000");
        }
        npv.setDisplayedValuesAndPickedIndex(presenter.targetList.toArray(new String[presenter.targetList.size()]), targetPosition, true);
        npv.setNormalTextColor(getResources().getColor(R.color.green_50));
        npv.setSelectedTextColor(getResources().getColor(R.color.green_50));

        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(inflate)
                .setTip(getString(R.string.CE_GoalStep))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String target = npv.getContentByCurrValue();
                        targetPosition = presenter.targetList.indexOf(target);
                        mTvSportTaget.setTextColor(getResources().getColor(R.color.color_666666));
                        setTextSize(mTvSportTaget);
                        mTvSportTaget.setText(target + getResources().getString(R.string.Comment_Step));
                        setTextSize(mTvSportTaget);
                        userInfo.setGoalStep(Integer.parseInt(target));
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Shows the weight picker. Unlike height, its default is found by searching for a value rather
     * than by a fixed index.
     */
    private void selectWeight(boolean isMan) {
        if (weightPosition == -1) {
            // Men start at "60" and women at "50" in weightList. The sex in effect at the first
            // opening fixes this until a cancel resets it.
            weightPosition = isMan ? presenter.weightList.indexOf("60") : presenter.weightList.indexOf("50");
        }
        View inflate = View.inflate(this, R.layout.dialog_select_single, null);
        TextView tv_top = (TextView) inflate.findViewById(R.id.tv_top);
        TextView tv_right = (TextView) inflate.findViewById(R.id.tv_right);

        tv_top.setText(getString(R.string.CE_SelectWeight));
        tv_right.setText(getString(R.string.CE_unit_kg));

        final PlanPickerView npv = (PlanPickerView) inflate.findViewById(R.id.npv_select_single);

        npv.setShowCount(5);
        npv.setDisplayedValuesAndPickedIndex(presenter.weightList.toArray(new String[presenter.weightList.size()]), weightPosition, true);

        npv.setNormalTextColor(getResources().getColor(R.color.green_50));
        npv.setSelectedTextColor(getResources().getColor(R.color.green_50));

        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(inflate)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        weightPosition = -1;
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String unit = npv.getContentByCurrValue();
                        // The string is parsed before it is used. For example, "72" shows as "72"
                        // followed by a space and the kg string, and sets weight 72. "" + unit is
                        // the same string as unit, so indexOf finds the picked entry.
                        int weight = Integer.parseInt(unit);
                        weightPosition = presenter.weightList.indexOf("" + unit);
                        mTvWeight.setText(unit + " " + getString(R.string.CE_unit_kg));
                        mTvWeight.setTextColor(getResources().getColor(R.color.color_666666));
                        setTextSize(mTvWeight);
                        userInfo.setWeight(weight);
                        dialog.dismiss();
                    }
                })
                .addCancelListener(new DialogBuilder.CancelListener() {
                    @Override
                    public void onClick() {
                        // Both the left button and the cancel listener reset to -1, so the default
                        // is recomputed from the current sex.
                        weightPosition = -1;
                    }
                })
                .create().show();
    }


    // 弹窗选择拍照或者相册
    private void showGetImageDialog() {
        // Hides the navigation bar while GetImageFragment is on screen. The dismiss listener
        // brings the bars back; the chosen image reaches this activity through onGetImg, the
        // GetImgInterface method it implements.
        setImmersionBarHide(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        GetImageFragment.show(this, true, getResources().getColor(R.color.black), new OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                setImmersionBarHide(BarHide.FLAG_SHOW_BAR);
            }
        });
    }
}
