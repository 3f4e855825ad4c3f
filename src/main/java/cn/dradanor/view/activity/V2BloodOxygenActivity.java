/*
 * Shows one day of blood oxygen readings and lets the user run a measurement. The view model
 * supplies the day's list, the chosen date and the test state through LiveData. setData puts the
 * list into the top strip in its given order and into the record list reversed, and fills in the
 * lowest and highest reading with their times. The arrow buttons move the day through the view
 * model, and the start button sends 1 or 0 depending on its current label. Scrolling the app bar
 * blends the date bar's colour between two colour resources.
 */
package cn.dradanor.view.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.BloodOxygenAdatper;
import cn.dradanor.view.adapter.V2BloodOxygenTopAdapter;
import cn.dradanor.vm.V2BloodOxygenVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class V2BloodOxygenActivity extends BaseActivity<V2BloodOxygenVM, V2ActivityBloodOxygenBinding> implements View.OnClickListener {

    V2BloodOxygenTopAdapter topAdapter;
    BloodOxygenAdatper recordAdapter;
    List<BloodOxygen> oxygenList;


    TextView minTimeView;
    TextView minValueView;

    TextView maxTimeView;
    TextView maxValueView;

    TextView minTitleView;
    TextView maxTitleView;

    BloodOxygen minOxygen;   //存一天内最小值
    BloodOxygen maxOxygen;    //存一天内最大值
    /**
     * Blends the date bar colour from the app bar offset in onOffsetChanged.
     */
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Scans the list once and keeps the first reading with the smallest and the largest value,
     * because only strict comparisons replace them; values 96, 94, 98, 94 give the first 94 as min
     * and 98 as max. Times are in seconds, so they are multiplied by 1000L before formatting as
     * HH:mm. A null or empty list returns early and leaves views and fields as they were.
     */
    private void setMinAndMaxPressure(List<BloodOxygen> BloodOxygenList) {
        if (BloodOxygenList == null || BloodOxygenList.size() == 0) {
            return;
        }
        minOxygen = BloodOxygenList.get(0);
        maxOxygen = BloodOxygenList.get(0);
        for (BloodOxygen ianOxygen : BloodOxygenList) {
            if (ianOxygen.getOvalue() < minOxygen.getOvalue()) {
                minOxygen = ianOxygen;
            }
            if (ianOxygen.getOvalue() > maxOxygen.getOvalue()) {
                maxOxygen = ianOxygen;
            }
        }
        minTimeView.setText(TimeUtil.long2String(minOxygen.getTime() * 1000L, "HH:mm"));
        minValueView.setText(minOxygen.getOvalue() + "%");

        maxTimeView.setText(TimeUtil.long2String(maxOxygen.getTime() * 1000L, "HH:mm"));
        maxValueView.setText(maxOxygen.getOvalue() + "%");
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super and sends 0, the same command the start button sends while it shows the
        // end label.
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View view) {
        if (view == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (view == bindingView.ivPreDay) {
            viewModel.preDay();
        } else {
            // The label decides the command: begin test sends 1 and any other label sends 0. The
            // testStatus observer sets that label, so the button follows the state the view model
            // reports.
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, false);
            } else {
                viewModel.sendStartCmd(0, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_oxygen);
        initImmersionBar();
        setTitle(R.string.blood_o2);
        oxygenList = new ArrayList<>();

        minTimeView = (TextView) findViewById(R.id.tv_min_time);
        minValueView = (TextView) findViewById(R.id.tv_min_value);

        maxTimeView = (TextView) findViewById(R.id.tv_max_time);
        maxValueView = (TextView) findViewById(R.id.tv_max_value);

        minTitleView = findViewById(R.id.tv_min_title);
        maxTitleView = findViewById(R.id.tv_max_title);
        minTitleView.setText(R.string.blood_oxygen_value_min);
        maxTitleView.setText(R.string.blood_oxygen_value_max);

        topAdapter = new V2BloodOxygenTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(topAdapter);

        // The adapter starts with the empty oxygenList; the setData call below then shows
        // placeholders until the view model posts a day's list.
        recordAdapter = new BloodOxygenAdatper(oxygenList);
        Log.d("devlog", "BloodBloodPressureAdatper list =" + oxygenList);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.addItemDecoration(new RecyclerViewDivider(this
                , LinearLayoutManager.HORIZONTAL, 10, ContextCompat.getColor(this, R.color.homebg)));
        bindingView.sportRecordRecyView.setAdapter(recordAdapter);
        bindingView.xtvStart.setOnClickListener(this);

        setData(oxygenList);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodOxygen>>() {
            @Override
            public void onChanged(@Nullable List<BloodOxygen> BloodPressureList) {
                setData(BloodPressureList);
            }
        });
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer testStatus) {
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                // Status 0 hides the button row, 1 shows it labelled begin test, and 2 shows it
                // labelled end test; any other value leaves it visible with its old label.
                if (testStatus == 0) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                    bindingView.llTvStart.setVisibility(View.GONE);
                } else if (testStatus == 1) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (testStatus == 2) {
                    bindingView.xtvStart.setText(R.string.end_test);
                }
            }
        });

        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // The time is in seconds; only positive values update the date title.
                if (time > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(time * 1000));
                }
            }
        });
        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);
        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // rate is 1 with the bar fully expanded and falls as it scrolls: with flRootview
                // 600 px high, an offset of -300 gives 0.5 and a colour halfway between the two.
                // evaluate returns the oxygen top colour at rate 1 and homebg at rate 0.
                float rate = 1 - Math.abs(verticalOffset) * 1.0f / bindingView.flRootview.getHeight();
                Integer evaluate = (Integer) argbEvaluator.evaluate(rate, getResources().getColor(R.color.homebg)
                        , getResources().getColor(R.color.home_oxygen_color_top_bg));
                bindingView.llTime.setBackgroundColor(evaluate);
            }
        });
    }

    /**
     * list集合倒置
     */

    public ArrayList<BloodOxygen> reversalList(List<BloodOxygen> list) {

        // Copies into a new list from last to first, so [a, b, c] gives [c, b, a]; the input list
        // is not changed and must not be null.
        ArrayList<BloodOxygen> newList = new ArrayList<>();

        for (int i = list.size() - 1; i >= 0; i--) {
            newList.add(list.get(i));
        }
        return newList;
    }

    /**
     * Null and empty are treated alike: the labels get the placeholders 00:00 and --, and both
     * adapters get a fresh empty list. Otherwise the record list gets the reversed copy and the
     * top adapter gets the list as given.
     */
    public void setData(List<BloodOxygen> BloodOxygenList) {
        if (BloodOxygenList != null && BloodOxygenList.size() != 0) {
            recordAdapter.setSportTypeList(reversalList(BloodOxygenList));
            topAdapter.refresh(BloodOxygenList);
            setMinAndMaxPressure(BloodOxygenList);
        } else {
            minTimeView.setText("00:00");
            minValueView.setText("--");
            maxTimeView.setText("00:00");
            maxValueView.setText("--");
            ArrayList<BloodOxygen> list = new ArrayList<>();
            recordAdapter.setSportTypeList(list);
            topAdapter.refresh(list);
        }
    }
}
