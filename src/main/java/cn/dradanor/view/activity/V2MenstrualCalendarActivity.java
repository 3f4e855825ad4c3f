/*
 * Shows a month calendar of menstrual stages for the bean passed in the launching intent. onCreate
 * hands the bean to the view model, whose menstrualData LiveData delivers a map of date keys to
 * scheme-marked Calendar entries. The observer paints those marks and labels today's stage.
 * Scrolling months rewrites the date header, tapping a day shows that day's stage label and date,
 * and the right title button scrolls back to today.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.ralravik.util.SystemUtil;
import cn.ralravik.util.TimeUtil;
import cn.dradanor.utils.DateUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2MenstrualCalendarVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCalendarBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.Map;

public class V2MenstrualCalendarActivity extends BaseActivity<V2MenstrualCalendarVM, V2ActivityMenstrualCalendarBinding> {
    /**
     * Read from the "bean" extra in onCreate and passed to the view model as is;
     * getSerializableExtra gives null when the caller left the extra out.
     */
    private K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info;

    private void setLabel(String label) {
        bindingView.tvLabel.setText(label);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_menstrual_calendar);
        initImmersionBar();

        k6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) getIntent().getSerializableExtra("bean");
        setTitle(R.string.menstrual_calendar);
        setRigthBtnText(getResources().getString(R.string.CE_Today));
        viewModel.setMenstrualData(k6_data_type_woman_stage_info);


        // The header starts at today's date; the month listener and day selection overwrite it
        // later.
        bindingView.tvDate.setText(TimeUtil.areaDateFormat(System.currentTimeMillis()));
        viewModel.menstrualData.observe(this, new Observer<Map<String, Calendar>>() {
            @Override
            public void onChanged(Map<String, Calendar> stringCalendarMap) {
                bindingView.calendarView.setSchemeDate(stringCalendarMap);
                // Map keys are dates formatted as yyyyMMdd, so today's entry is found by
                // formatting the current time the same way. A day with no entry is labelled as the
                // safe period.
                if (stringCalendarMap.get(DateUtils.formatDataTime(System.currentTimeMillis(), "yyyyMMdd")) != null) {
                    setLabel(stringCalendarMap.get(DateUtils.formatDataTime(System.currentTimeMillis(), "yyyyMMdd")).getScheme());
                } else {
                    setLabel(getResources().getString(R.string.safe_period));
                }
            }
        });
        // The header joins the year and month with a dash, printing the month number as the
        // listener delivers it.
        bindingView.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Italian shows the month before the year
                if (SystemUtil.getSystemLanguage().contains("it")) {
                    bindingView.tvDate.setText(month + "-" + year);
                } else {
                    bindingView.tvDate.setText(year + "-" + month);
                }
            }
        });
        bindingView.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // A null selection is ignored, so the label and header keep their last values.
                if (calendar == null) {
                    return;
                }
                // A day with no scheme text falls back to the safe-period label, the same rule
                // used for today in the observer.
                if (!TextUtils.isEmpty(calendar.getScheme())) {
                    setLabel(calendar.getScheme());
                } else {
                    setLabel(getResources().getString(R.string.safe_period));
                }
                bindingView.tvDate.setText(TimeUtil.areaDateFormat(calendar.getTimeInMillis()));
            }


        });

    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // The final true is the widget's smooth-scroll flag; today's year, month and day come from
        // three separate reads of the clock.
        bindingView.calendarView.scrollToCalendar(DateUtils.getYear(System.currentTimeMillis()),
                DateUtils.getMonth(System.currentTimeMillis()),
                DateUtils.getDay(System.currentTimeMillis()), true);
    }
}
