package com.talsaro.v2.gps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradanor.entity.GpsSportTypeConfigItem;

/**
 * The figures of a workout record (time, pace, steps, calories, heart rate, cadence). Its layout
 * gives one cell per figure, tagged with the figure's display name (see GpsSportTypeConfigUtils),
 * holding a text tagged "value"; the sport's summary configuration decides which cells show.
 */
public class GpsSummaryView extends LinearLayout {

    public GpsSummaryView(Context context) {
        super(context);
    }

    public GpsSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the cells the sport's historySummaryDisplay switches on and hides the others; without a
     * configuration all show.
     */
    public void configSummaryDisplay(GpsSportTypeConfigItem item) {
        setCells(this, item);
    }

    private void setCells(LinearLayout group, GpsSportTypeConfigItem item) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof String) {
                boolean show = item == null || GpsSportTypeConfigItem.hasConfig((String) child.getTag(), item.getHistorySummaryDisplay());
                child.setVisibility(show ? VISIBLE : GONE);
            } else if (child instanceof LinearLayout) {
                setCells((LinearLayout) child, item);
            }
        }
    }

    private void setValue(String name, CharSequence text) {
        View cell = findViewWithTag(name);
        if (cell == null) return;
        TextView value = cell.findViewWithTag("value");
        if (value != null) value.setText(text);
    }

    public void setTime(String time) {
        setValue("time", time);
    }

    public void setPace(String pace) {
        setValue("pace", pace);
    }

    public void setStep(String step) {
        setValue("step", step);
    }

    public void setCalurio(CharSequence calorie) {
        setValue("calorie", calorie);
    }

    public void setHeart(String heart) {
        setValue("heart", heart);
    }

    public void setStepFrequency(String stepFrequency) {
        setValue("stepFrequency", stepFrequency);
    }
}
