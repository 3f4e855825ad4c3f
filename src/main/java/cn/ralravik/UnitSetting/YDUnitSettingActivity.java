/*
 * Shows length, weight and temperature unit choices as groups of selectable text views, stores the
 * chosen index of each group in shared preferences, and pushes all three units to the connected
 * device after every change. onCreate inflates the layout and binds the views. initData then reads
 * the stored indices and replays them through the same click handlers a tap uses, so start-up and
 * taps share one path. Each handler keeps one view selected per group and then calls
 * syncUnitSettings, which rereads all three stored values instead of using the click.
 */
package cn.ralravik.UnitSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YDUnitSettingActivity extends BaseTitleBlueActivity {

    /**
     * km
     */
    @BindView(R.id.tv_km)
    TextView mKmTv;
    /**
     * miles
     */
    @BindView(R.id.tv_miles)
    TextView mMilesTv;

    /**
     * kg
     */
    @BindView(R.id.tv_kg)
    TextView mKgTv;

    /**
     * pounds
     */
    @BindView(R.id.tv_pounds)
    TextView mPoundsTv;

    /**
     * stones
     */
    @BindView(R.id.tv_stones)
    TextView mStTv;

    /**
     * Centigrade
     */
    @BindView(R.id.tv_Centigrade)
    TextView mCenTv;

    /**
     * Fahrenheit
     */
    @BindView(R.id.tv_Fahrenheit)
    TextView mFaTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydunit_setting);

        setTitle(getString(R.string.CE_UnitSet));

        // Must follow setContentView so the views exist, and must come before initData, which
        // reads the bound fields.
        ButterKnife.bind(this);

        initData();
    }


    /**
     * 初始化数据和界面
     */
    void initData() {

        try {
            // Stored values serve as list indices: length 0 km, 1 miles; weight 0 kg, 1 pounds, 2
            // stones; temperature 0 Centigrade, 1 Fahrenheit.
            int lengthUnit = SharedPreferenceUtils.getInstance().isLengthUnit();
            int weightUnit = SharedPreferenceUtils.getInstance().isWeightUnit();
            int tempUnit = SharedPreferenceUtils.getInstance().isTemperatureUnit();

            List<TextView> lengthList = new ArrayList<>();
            Collections.addAll(lengthList, mKmTv, mMilesTv);
            // List order must match the stored index. Example: a stored weight of 2 picks mStTv,
            // and onWeightSettingClick then takes the tv_stones branch. Each handler ends in
            // syncUnitSettings, so this start-up replay sends the device up to three unit
            // messages.
            onLengthSettingClick(lengthList.get(lengthUnit));

            List<TextView> weightList = new ArrayList<>();
            Collections.addAll(weightList, mKgTv, mPoundsTv, mStTv);
            onWeightSettingClick(weightList.get(weightUnit));

            List<TextView> temperatureList = new ArrayList<>();
            Collections.addAll(temperatureList, mCenTv, mFaTv);
            onTemperatureSettingClick(temperatureList.get(tempUnit));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * 长度单位选择
     */
    @OnClick({R.id.tv_km, R.id.tv_miles})
    public void onLengthSettingClick(View view) {
        if (view.getId() == R.id.tv_km) {
            // The isSelected guard skips the preference write when the tapped unit is already
            // chosen, but syncUnitSettings below still runs.
            if (!mKmTv.isSelected()) {
                mKmTv.setSelected(true);
                mMilesTv.setSelected(false);
                SharedPreferenceUtils.getInstance().setLengthUnit(0);
            }
        } else if (!mMilesTv.isSelected()) {
            mKmTv.setSelected(false);
            mMilesTv.setSelected(true);
            SharedPreferenceUtils.getInstance().setLengthUnit(1);
        }

        syncUnitSettings();
    }

    /**
     * 重量单位选择
     */
    @OnClick({R.id.tv_kg, R.id.tv_pounds, R.id.tv_stones})
    public void onWeightSettingClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kg:
                if (!mKgTv.isSelected()) {
                    mKgTv.setSelected(true);
                    mPoundsTv.setSelected(false);
                    mStTv.setSelected(false);
                    SharedPreferenceUtils.getInstance().setWeightUnit(0);
                }
                break;
            case R.id.tv_pounds:
                if (!mPoundsTv.isSelected()) {
                    mKgTv.setSelected(false);
                    mPoundsTv.setSelected(true);
                    mStTv.setSelected(false);
                    SharedPreferenceUtils.getInstance().setWeightUnit(1);
                }
                break;
            case R.id.tv_stones:
                if (!mStTv.isSelected()) {
                    mKgTv.setSelected(false);
                    mPoundsTv.setSelected(false);
                    mStTv.setSelected(true);
                    SharedPreferenceUtils.getInstance().setWeightUnit(2);
                }
                break;

        }
        // Runs even when no case matched or nothing changed.
        syncUnitSettings();
    }

    /**
     * 温度单位选择
     */
    @OnClick({R.id.tv_Centigrade, R.id.tv_Fahrenheit})
    public void onTemperatureSettingClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Centigrade:
                if (!mCenTv.isSelected()) {
                    mCenTv.setSelected(true);
                    mFaTv.setSelected(false);
                    SharedPreferenceUtils.getInstance().setTemperatureUnit(0);
                }
                break;
            case R.id.tv_Fahrenheit:
                if (!mFaTv.isSelected()) {
                    mCenTv.setSelected(false);
                    mFaTv.setSelected(true);
                    SharedPreferenceUtils.getInstance().setTemperatureUnit(1);
                }

                break;

        }


        syncUnitSettings();
    }

    /**
     * 同步设备的单位设置
     */
    private void syncUnitSettings() {
        // Reads all three units back from preferences, so the device always receives the full set,
        // not just the group that changed.
        int len = SharedPreferenceUtils.getInstance().isLengthUnit();
        int wei = SharedPreferenceUtils.getInstance().isWeightUnit();
        int tem = SharedPreferenceUtils.getInstance().isTemperatureUnit();

        // Arguments are positional: weight comes first, then length, then temperature.
        K6BlueTools.sendDevUnitSetting(new K6_UnitSettingStruct(wei, len, tem));
    }


    @Override
    public void initImmersionBar() {

        // Pushes root_view down by the status bar height for the immersive title bar.
        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.root_view)
                .init();
    }
}
