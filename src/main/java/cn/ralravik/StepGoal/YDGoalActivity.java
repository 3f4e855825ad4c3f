/*
 * Each slider holds an offset from its minimum, and getStep and getWeight turn that offset back
 * into a value, which the listeners show beside the slider. onCreate clamps the saved values into
 * range before placing the sliders. The finish handler writes both values to
 * SharedPreferenceUtils. It sends the goal packet only when K6BlueTools reports the link is up;
 * otherwise the values are only saved.
 */
package cn.ralravik.StepGoal;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;

import cn.dortafen.sport.R;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * 目标设置: the daily step goal (STEP_MIN to STEP_MAX in STEP_STEP steps) and the user's weight (kg),
 * each on a slider starting at the saved value. Next saves both and tells the watch the goals.
 */
public class YDGoalActivity extends BaseBlueActivity {

    private static final int STEP_MIN = 1000;
    private static final int STEP_MAX = 30000;
    private static final int STEP_STEP = 500;
    private static final int WEIGHT_MIN = 20;
    private static final int WEIGHT_MAX = 200;

    TextView mStepValueTv;
    SeekBar mStepSb;
    TextView mWeightValueTv;
    SeekBar mWeightSb;
    TextView mWeightTipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydgoal);
        ButterKnife.bind(this);
        mWeightTipTv.setText(R.string.goal_weight_tip);

        // This gives a slider range of 0..58, since (30000 - 1000) / 500 = 58.
        mStepSb.setMax((STEP_MAX - STEP_MIN) / STEP_STEP);
        mStepSb.setOnSeekBarChangeListener(new Slider() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mStepValueTv.setText(String.valueOf(getStep()));
            }
        });
        int step = Math.max(STEP_MIN, Math.min(STEP_MAX, SharedPreferenceUtils.getInstance().getGoalStep()));
        // Integer division rounds a saved goal down to the 500-step grid. For example, 7300 gives
        // progress (7300 - 1000) / 500 = 12, which shows as 7000.
        mStepSb.setProgress((step - STEP_MIN) / STEP_STEP);
        // The text is set directly because the listener fires only when the progress changes, and
        // a saved value at position 0 would otherwise leave the text empty.
        mStepValueTv.setText(String.valueOf(getStep()));

        mWeightSb.setMax(WEIGHT_MAX - WEIGHT_MIN);
        mWeightSb.setOnSeekBarChangeListener(new Slider() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mWeightValueTv.setText(getWeight() + " " + getString(R.string.CE_unit_kg));
            }
        });
        int weight = Math.round(SharedPreferenceUtils.getInstance().getWeight());
        // Example: a saved 65.6 kg rounds to 66 and sits at progress 46. A saved 250 is clamped to
        // 200, the end of the 0..180 range.
        mWeightSb.setProgress(Math.max(WEIGHT_MIN, Math.min(WEIGHT_MAX, weight)) - WEIGHT_MIN);
        mWeightValueTv.setText(getWeight() + " " + getString(R.string.CE_unit_kg));
    }

    private int getStep() {
        return STEP_MIN + mStepSb.getProgress() * STEP_STEP;
    }

    private int getWeight() {
        return WEIGHT_MIN + mWeightSb.getProgress();
    }

    void onGoalFinishClick() {
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
        prefs.setGoalStep(getStep());
        prefs.setWeight(getWeight());
        if (K6BlueTools.isConnectOk()) {
            // The step goal is read back from the preferences just written. The other goals are
            // sent with their saved values unchanged.
            K6BlueTools.sendGoal(new K6_SendGoal(prefs.getGoalStep(), prefs.getGoalDistance(), prefs.getGoalCalorie(),
                    prefs.getGoalSleep(), prefs.getGoalDuration()));
        }
        finish();
    }

    /** A slider listener that only hears value changes. */
    private abstract static class Slider implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
