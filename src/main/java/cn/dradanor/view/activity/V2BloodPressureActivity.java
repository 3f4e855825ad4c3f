/*
 * Shows one day's blood-pressure readings, posted by the view model, as a horizontal strip of bars
 * and as a list with the newest reading first. It also shows the lowest and highest reading,
 * ranked by systolic value. onCreate wires the two adapters, the four summary views and the
 * observers, then shows placeholders until the first list arrives. Each later list passes through
 * setData, which refreshes both adapters and the summary. The day arrows ask the view model for
 * the previous or next day, and the start button's label, which the test-status observer sets,
 * decides whether a click starts or stops a test.
 */
package cn.dradanor.view.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.BloodPressureAdatper;
import cn.dradanor.view.adapter.V2BloodPressureTopAdapter;
import cn.dradanor.vm.V2BloodPressureVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityBloodPressureBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Blood-pressure screen for one chosen day. It shows that day's readings as bars and as a list,
 * the lowest and highest reading, and a button that starts or stops a test on the watch.
 */
public class V2BloodPressureActivity extends BaseActivity<V2BloodPressureVM, V2ActivityBloodPressureBinding> implements View.OnClickListener {

    V2BloodPressureTopAdapter topAdapter;
    BloodPressureAdatper recordAdapter;
    /**
     * Starts empty and only seeds the record adapter and the first setData call; later lists reach
     * the adapters through setData and never go into this field.
     */
    List<BloodPressure> pressureList;

    /**
     * Summary views looked up by id; setData fills them either with placeholders or with the day's
     * extremes.
     */
    TextView minTimeView;
    TextView minValueView;

    TextView maxTimeView;
    TextView maxValueView;

    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Readings are ranked by their systolic value; the first of equal readings wins. The time
     * field is in seconds.
     */
    private void setMinAndMaxPressure(List<BloodPressure> bloodPressureList) {
        // Both start at the first reading, so the list must not be empty; setData calls this only
        // when there is at least one reading. Example: systolic values 120, 135 and 110 give min
        // 110 and max 135.
        BloodPressure minPressure = bloodPressureList.get(0);
        BloodPressure maxPressure = bloodPressureList.get(0);
        for (BloodPressure bloodPressure : bloodPressureList) {
            if (bloodPressure.getSystolicPressure() < minPressure.getSystolicPressure()) {
                minPressure = bloodPressure;
            }
            if (bloodPressure.getSystolicPressure() > maxPressure.getSystolicPressure()) {
                maxPressure = bloodPressure;
            }
        }
        // Seconds become milliseconds for TimeUtil, shown as hour:minute; the value reads
        // systolic/diastolic, e.g. "110/70".
        minTimeView.setText(TimeUtil.long2String(minPressure.getTime() * 1000L, "HH:mm"));
        minValueView.setText(minPressure.getSystolicPressure() + "/" + minPressure.getDiastolicPressure());

        maxTimeView.setText(TimeUtil.long2String(maxPressure.getTime() * 1000L, "HH:mm"));
        maxValueView.setText(maxPressure.getSystolicPressure() + "/" + maxPressure.getDiastolicPressure());
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    /**
     * Leaving the screen sends the stop command, so a running test does not continue after exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the screen starts to close, and the stop command (0) goes out even if no test
        // was started.
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the binding, so only these three views are handled
        // and any other click does nothing.
        if (view == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (view == bindingView.ivPreDay) {
            viewModel.preDay();
        } else if (view == bindingView.xtvStart) {
            // The label tells the state: "begin" sends start (1), "end" sends stop (0).
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, true);
            } else {
                viewModel.sendStartCmd(0, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_pressure);
        initImmersionBar();
        setTitle(R.string.blood_pressure);
        pressureList = new ArrayList<>();

        minTimeView = findViewById(R.id.tv_min_time);
        minValueView = findViewById(R.id.tv_min_value);
        maxTimeView = findViewById(R.id.tv_max_time);
        maxValueView = findViewById(R.id.tv_max_value);

        topAdapter = new V2BloodPressureTopAdapter();
        // The bars scroll sideways, one item per reading, in the day's order.
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(topAdapter);

        recordAdapter = new BloodPressureAdatper(pressureList);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        // Puts a divider 10 thick, in the page background colour, between list rows.
        bindingView.sportRecordRecyView.addItemDecoration(new RecyclerViewDivider(this
                , LinearLayoutManager.HORIZONTAL, 10, ContextCompat.getColor(this, R.color.homebg)));
        bindingView.sportRecordRecyView.setAdapter(recordAdapter);
        bindingView.xtvStart.setOnClickListener(this);
        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);

        // Shows the "00:00" and "--" placeholders and empty adapters before the view model posts
        // its first list.
        setData(pressureList);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodPressure>>() {
            @Override
            public void onChanged(@Nullable List<BloodPressure> bloodPressureList) {
                // A null or empty list takes the placeholder branch, so a day without readings
                // clears the screen.
                setData(bloodPressureList);
            }
        });
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer testStatus) {
                // Without a watch (status 0) there is nothing to start, so the button is hidden.
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                // Every status first shows the button and only the failed status hides it again; a
                // status outside the three handled here leaves the label as it was.
                if (testStatus == V2BloodPressureVM.STATUS_BLUE_FAILED) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                    bindingView.llTvStart.setVisibility(View.GONE);
                } else if (testStatus == V2BloodPressureVM.STATUS_READY) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (testStatus == V2BloodPressureVM.STATUS_TESTING) {
                    bindingView.xtvStart.setText(R.string.end_test);
                }
            }
        });
        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // The chosen day is in seconds.
                if (time != null && time > 0) {
                    // The Long is unboxed, so the millisecond product is computed as a long.
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(time * 1000));
                }
            }
        });
        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Blends the day bar from the page colour, once collapsed, to the chart colour,
                // while expanded.
                float rate = 1 - Math.abs(verticalOffset) * 1.0f / bindingView.flRootview.getHeight();
                // Example: with the frame 600 px high, offset 0 gives rate 1 and the full chart
                // colour, offset -150 gives 0.75, and offset -600 gives 0 and the page colour.
                Integer evaluate = (Integer) argbEvaluator.evaluate(rate, getResources().getColor(R.color.homebg)
                        , getResources().getColor(R.color.color_9C7BFF));
                bindingView.llTime.setBackgroundColor(evaluate);
            }
        });
    }

    /**
     * The list shows the newest reading first, the bars keep the day's order. An empty day resets
     * the lowest and highest to placeholders.
     */
    public void setData(List<BloodPressure> bloodPressureList) {
        if (bloodPressureList != null && bloodPressureList.size() != 0) {
            // The copy is reversed, not the given list, so the bars and the min/max scan still see
            // the day's order and the view model's list stays unchanged.
            ArrayList<BloodPressure> newestFirst = new ArrayList<>(bloodPressureList);
            Collections.reverse(newestFirst);
            recordAdapter.setSportTypeList(newestFirst);
            topAdapter.refresh(bloodPressureList);
            setMinAndMaxPressure(bloodPressureList);
        } else {
            minTimeView.setText("00:00");
            minValueView.setText("--");
            maxTimeView.setText("00:00");
            maxValueView.setText("--");
            // Each adapter gets a fresh empty list.
            ArrayList<BloodPressure> list = new ArrayList<>();
            recordAdapter.setSportTypeList(list);
            topAdapter.refresh(list);
        }
    }
}
