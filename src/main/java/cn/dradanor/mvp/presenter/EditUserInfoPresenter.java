/*
 * Edits the user's profile and passes it on to preferences and the connected watch.
 * appSetUserInfoWithHeadImage either saves locally at once (userId -2) or hands the fields to the
 * model, as multipart parts when a head image file exists and as a plain string map otherwise. The
 * model's userDataLiveData, observed from the constructor, feeds each saved profile into
 * saveSuccess, and the local branch calls it directly. saveSuccess writes preferences first, then
 * builds the watch's user info and woman-stage info from those stored values, pushes both and asks
 * the view to reload.
 */
package cn.dradanor.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.mvp.model.EditUserInfoModel;
import cn.dradanor.mvp.model.modelinterface.IBaseEditUserInfoModel;
import cn.dradanor.mvp.view.interfaceview.IEditUserInfoView;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class EditUserInfoPresenter<T extends IEditUserInfoView> extends BasePresenter<T> {

    /**
     * Sex code sent to the watch; it is 0 until the first saveSuccess and is recomputed on every
     * call.
     */
    int sexCode = 0;

    /**
     * Woman-stage info that saveSuccess builds and sysTodev pushes.
     */
    private K6_DATA_TYPE_WOMAN_STAGE_INFO mk6_data_type_woman_stage_info;
    private IBaseEditUserInfoModel editUserInfoModel;

    public EditUserInfoPresenter(T iView) {
        super(iView);

        // The model comes from a ViewModelProvider scoped to the view's activity, so presenters on
        // the same activity share one EditUserInfoModel instance.
        editUserInfoModel = new ViewModelProvider(viewRef.get().getSelfActivity(), new ViewModelProvider.AndroidViewModelFactory(App.getInstance())).get(EditUserInfoModel.class);

        // Subscribing in the constructor means every profile the model emits afterwards goes
        // through saveSuccess.
        subscriptionUserInfo();
    }

    /**
     * 保存用户信息成功
     */
    private void saveSuccess(UserInfoBean resultData) {
        ToastUtil.show(WordUtil.getString(R.string.CE_SaveSuccess));
        // Preferences are written first because the sex, age, height and weight used below are
        // read back from them.
        upDateSp(resultData);

        // Taken from the saved sex for both the watch's user info and the woman-stage remind flag below.
        sexCode = SharedPreferenceUtils.getInstance().getSex() == 1 ? 0 : 1;
        // With saved sex 1 the code is 0, and with any other value it is 1; the user info goes to
        // the watch only while connected, with height and weight truncated to int.
        if (K6BlueTools.isConnectOk()) {
            int userId = SharedPreferenceUtils.getInstance().getUserId();
            int age = SharedPreferenceUtils.getInstance().getUserAge();
            int height = (int) SharedPreferenceUtils.getInstance().getHeight();
            int weight = (int) SharedPreferenceUtils.getInstance().getWeight();
            int xiu = 0;
            K6BlueTools.sendUserInfo(new K6_SendUserInfo(userId, sexCode, age, height, weight, xiu));
        }

        // A cached woman-stage info is reused so that only its remind flag changes; when none is
        // cached, a new one is built from fixed values with sexCode passed in.
        mk6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) SharedPreferenceUtils.readObject("EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO");
        if (mk6_data_type_woman_stage_info == null) {
            mk6_data_type_woman_stage_info = new K6_DATA_TYPE_WOMAN_STAGE_INFO(1,
                    System.currentTimeMillis(), 5, 28, sexCode, new byte[]{0, 9},
                    0, 0, 0, 0);
        } else {
            mk6_data_type_woman_stage_info.setRemind_onoff(sexCode);
        }

        // sysTodev pushes the info to the watch and caches it, so the next save finds it again.
        sysTodev();
        viewRef.get().initData();
    }

    /**
     * 订阅用户数据
     */
    private void subscriptionUserInfo() {
        // Without a view there is no lifecycle owner to observe with, so nothing is subscribed.
        if (viewRef == null) {
            return;
        }
        ((EditUserInfoModel) editUserInfoModel).userDataLiveData.observe(viewRef.get().getSelfActivity(), new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                saveSuccess(userInfoBean);
            }
        });

    }

    /**
     * 更新SharedPreferences 的数据
     */
    private void upDateSp(UserInfoBean resultData) {
        // An empty head icon in the result keeps the one already stored.
        if (!TextUtils.isEmpty(resultData.getHeadIcon()))
            SharedPreferenceUtils.getInstance().setHeadIcon(resultData.getHeadIcon());// 个人头像
        SharedPreferenceUtils.getInstance().setNickName(resultData.getNickName());//昵称
        SharedPreferenceUtils.getInstance().setSex(resultData.getSex());// 性别
        SharedPreferenceUtils.getInstance().setBirthYear(resultData.getBirthYear());//出生年份

        SharedPreferenceUtils.getInstance().setHeight(resultData.getHeight());
        SharedPreferenceUtils.getInstance().setWeight(resultData.getWeight());

        // Age is the current calendar year minus the birth year, falling back to 20 when that is
        // below 1 or no birth year is set; for example, a birth year equal to the current year
        // gives 0, so 20 is stored.
        int age = Calendar.getInstance().get(Calendar.YEAR) - resultData.getBirthYear(); //年龄
        if (age < 1 || resultData.getBirthYear() == 0) age = 20;
        SharedPreferenceUtils.getInstance().setUserAge(age);

        // Values are read back from preferences so the JSON matches what was just stored, with
        // height and weight truncated to int.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        map.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        map.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        map.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        map.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        JSONObject jsonObj = new JSONObject(map);
        UriSharedPreferenceUtils.setAppDeviceUserInfo(jsonObj.toString());
    }

    public void appSetUserInfoWithHeadImage(File headImageFile, UserInfoBean mUserInfoBean) {
        if (mUserInfoBean.getUserId() == -2) { // userId 为 -2 时只保存本地信息
            // The local-only path skips the model and feeds the profile straight into saveSuccess,
            // storing the image's file path as the head icon.
            if (null != headImageFile)
                mUserInfoBean.setHeadIcon(headImageFile.getAbsolutePath());
            saveSuccess(mUserInfoBean);
        } else {
            // The same fields are built twice, as text parts for the multipart upload and as
            // strings for the plain call; only one of the two is sent.
            Map<String, RequestBody> params = new HashMap<>();
            Map<String, String> maps = new HashMap<>();

            RequestBody sex = RequestBody.create(MediaType.parse("text/plain"), mUserInfoBean.getSex() + "");
            RequestBody year = RequestBody.create(MediaType.parse("text/plain"), mUserInfoBean.getBirthYear() + "");
            RequestBody weight = RequestBody.create(MediaType.parse("text/plain"), mUserInfoBean.getWeight() + "");
            RequestBody height = RequestBody.create(MediaType.parse("text/plain"), mUserInfoBean.getHeight() + "");
            RequestBody nickName = RequestBody.create(MediaType.parse("text/plain"), mUserInfoBean.getNickName());
            params.put("sex", sex);
            params.put("birthYear", year);
            params.put("weight", weight);
            params.put("height", height);
            params.put("nickName", nickName);

            maps.put("sex", mUserInfoBean.getSex() + "");
            maps.put("birthYear", mUserInfoBean.getBirthYear() + "");
            maps.put("weight", mUserInfoBean.getWeight() + "");
            maps.put("height", mUserInfoBean.getHeight() + "");
            maps.put("nickName", mUserInfoBean.getNickName());

            // Goal step is sent only when it is positive, so a value of 0 or less leaves it out of
            // both requests.
            if (mUserInfoBean.getGoalStep() > 0) {
                RequestBody goal = RequestBody.create(MediaType.parse("text/plain"), mUserInfoBean.getGoalStep() + "");
                params.put("goalStep", goal);

                maps.put("goalStep", mUserInfoBean.getGoalStep() + "");
            }
            // The image upload is chosen only when the file exists on disk; otherwise the string
            // map is sent and this request leaves the head icon unchanged.
            if (headImageFile != null && headImageFile.exists()) {
                Log.d("headImageFile", "headImage = true" + headImageFile.getAbsolutePath());
                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), headImageFile);
                // The key closes the name quote and adds a filename attribute, so a part header
                // built as name="<key>" names the upload after the file.
                params.put("headIcon\";filename=\"" + headImageFile.getName(), imgBody);
                editUserInfoModel.appSetUserInfoWithHeadImage(viewRef.get().getSelfContext(), params);
            } else {
                editUserInfoModel.appSetUserInfo(viewRef.get().getSelfContext(), maps);
            }
        }
    }

    /**
     * Uses the woman-stage info set by saveSuccess: it is sent to the watch, then saved under the
     * key that saveSuccess reads from.
     */
    public void sysTodev() {
        K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(mk6_data_type_woman_stage_info);
        SharedPreferenceUtils.saveObject("EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO", mk6_data_type_woman_stage_info);
    }
}
