/*
 * Shows past workouts for a chosen day under a calendar. The view model loads the workout list and
 * the calendar marks, and the activity observes both and hands them to the calendar and the list
 * adapter. Picking a day filters the view model's list for that day. The calendar starts on the
 * time passed in by start, or on the current time. Opening a record launches the detail screen for
 * a result, and an OK result makes the view model reload the list.
 */
package cn.dradanor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.entity.SportType;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.GpsSportRecordAdapter;
import cn.dradanor.vm.V2GpsSportRecordVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityGpsSportRecordBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 运动记录页面
 */
public class V2GpsSportRecordActivity extends BaseActivity<V2GpsSportRecordVM, V2ActivityGpsSportRecordBinding> implements View.OnClickListener {


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen, started with REQUESTCODE from the item click below, triggers a
        // reload, and only when it returns RESULT_OK.
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            viewModel.getDataList();
        }
    }

    @Override
    public void onClick(View v) {
    }

    public static final int REQUESTCODE = 10001;
    public static final String V2GPSSPORT_TIME = "V2GPSSPORT_TIME";

    GpsSportRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_gps_sport_record);
        initImmersionBar();
        setTitle(R.string.home_last_workout);


        // The listener's onClick is empty, and the button is hidden on the next step, so the
        // button has no effect.
        bindingView.btn.setOnClickListener(this);

        bindingView.btn.setVisibility(View.GONE);

        // Falls back to the current time when the extra is missing, so the calendar opens on
        // today.
        long setTime = getIntent().getLongExtra(V2GPSSPORT_TIME, System.currentTimeMillis());

        final Calendar day = Calendar.getInstance();
        day.setTimeInMillis(setTime);
        setTodayText(day);

        // Calendar.MONTH counts from 0, hence the +1: a month index of 2 is shown as 3. Date
        // format 0 puts the year first, and any other value puts the month first.
        if (TimeUtil.getDateFormat() == 0) {
            bindingView.tvDate.setText(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1));
        } else {
            bindingView.tvDate.setText((day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.YEAR));
        }

        // The month arrives already 1-based here, matching the MONTH + 1 passed to
        // scrollToCalendar, so no adjustment is made. This text uses "/" while the initial text
        // uses "-".
        bindingView.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                if (TimeUtil.getDateFormat() == 0) {
                    bindingView.tvDate.setText(year + "/" + month);
                } else {
                    bindingView.tvDate.setText((month) + "/" + year);
                }
            }
        });
        bindingView.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                Log.d("zhou", calendar.toString());
                // Asks the view model to filter its records to the selected day. The result comes
                // back through todayListLive below.
                viewModel.getDataFromListByCalender(calendar.getTimeInMillis());
                bindingView.tvDate.setText(TimeUtil.areaDateFormat(calendar.getTimeInMillis()));
            }
        });


        // The adapter is built on the view model's own lists, so data the view model puts into
        // them is what the adapter shows.
        adapter = new GpsSportRecordAdapter(viewModel.dataList, viewModel.sportTypeList, viewModel.sportTypeFromDev);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, ContextCompat.getColor(this, R.color.homebg)));
        bindingView.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GpsSportRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int p, DevMixSport devMixSport) {
                // The sport type is resolved from the record's sport type and its reserve field.
                // When no match is found, the click does nothing.
                SportType currentSportType = adapter.getCurrentSportType(devMixSport.getSportType(), devMixSport.getReserveInt_1());
                if (currentSportType != null)
                    V2GpsSportDetailActivity.start(V2GpsSportRecordActivity.this, currentSportType.name, devMixSport, REQUESTCODE);
            }
        });
        viewModel.todayListLive.observe(this, new Observer<List<DevMixSport>>() {
            @Override
            public void onChanged(@Nullable List<DevMixSport> devMixSports) {
                // A null or empty list shows the no-data image. The list is made INVISIBLE rather
                // than GONE, so it keeps its space in the layout.
                if (devMixSports == null || devMixSports.size() == 0) {
                    bindingView.ivNodata.setVisibility(View.VISIBLE);
                    bindingView.recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.ivNodata.setVisibility(View.INVISIBLE);
                    bindingView.recyclerView.setVisibility(View.VISIBLE);
                }

                if (devMixSports != null) {
                    Log.d("zhou", devMixSports.toString());
                    adapter.setList(devMixSports);
                } else {
                    // A null result still clears the adapter, so no rows from the previously
                    // selected day remain.
                    adapter.setList(new ArrayList<>());
                }
            }
        });

        viewModel.schemes.observe(this, new Observer<HashMap<String, com.haibin.calendarview.Calendar>>() {
            @Override
            public void onChanged(@Nullable HashMap<String, com.haibin.calendarview.Calendar> devMixSports) {
                if (devMixSports != null) {
                    Log.d("zhou", devMixSports.toString());
                    // The map sets which dates the calendar marks. A null value leaves the current
                    // marks in place.
                    bindingView.calendarView.setSchemeDate(devMixSports);
                }
            }
        });

    }

    private void setTodayText(final Calendar now) {
        // Posting to the calendar view delays the scroll until the view has been laid out.
        bindingView.calendarView.post(new Runnable() {
            @Override
            public void run() {

                Log.d("zhou", "setTodayText" + now.get(Calendar.DAY_OF_MONTH) + "1");

                bindingView.calendarView.scrollToCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), true);
            }
        });
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    /**
     * The time given selects the day and month the calendar opens on.
     */
    public static final void start(Context context, long time) {
        Intent it = new Intent(context, V2GpsSportRecordActivity.class);
        it.putExtra(V2GPSSPORT_TIME, time);
        context.startActivity(it);
    }
}
