/*
 * Shows a date picker from the pickerview library, with the app's green buttons and localized
 * year, month and day labels, and reports the choice through an OnTimePickerListener. The picked
 * Date is passed along with its year, month and day as strings. Closing the picker calls
 * onDismiss.
 */
package cn.dradanor.dialog;

import android.content.Context;
import android.view.View;

import cn.ralravik.listener.OnTimePickerListener;
import cn.dradanor.utils.DateUtils;
import cn.dortafen.sport.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class SelectorUtil {
    /**
     * selectDate is shown first, and startDate and endDate limit what can be picked.
     * timePickerListener may be null; then neither the selection nor the dismissal is reported.
     */
    public static void showTimePicker(Context context, Calendar selectDate, Calendar startDate, Calendar endDate, OnTimePickerListener timePickerListener) {
        BasePickerView pvTime = null;
        //时间选择器
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (timePickerListener != null) {
                    // The date is formatted three times, with "yyyy", "MM" and "dd". Month and day
                    // therefore come zero-padded, so month 3 is passed as "03" and day 7 as "07".
                    timePickerListener.onTimeSelect(date, DateUtils.formatDataTime(date.getTime(), "yyyy"), DateUtils.formatDataTime(date.getTime(), "MM"), DateUtils.formatDataTime(date.getTime(), "dd"));
                }

            }
        }).setCancelColor(context.getResources().getColor(R.color.green_50)).setContentTextSize(23)
                .setSubmitColor(context.getResources().getColor(R.color.green_50))
                .setCancelText(context.getResources().getString(R.string.CE_Cancel))
                .setSubmitText(context.getResources().getString(R.string.Comment_sure))
                .setLabel(context.getResources().getString(R.string.Comment_Year),
                        context.getResources().getString(R.string.Month),
                        context.getResources().getString(R.string.Day),
                        "时", "分", "秒").setDate(selectDate).setRangDate(startDate,endDate)
                .build();

        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (timePickerListener != null) {
                    timePickerListener.onDismiss();
                }
            }
        });

        pvTime.show();
    }
}
