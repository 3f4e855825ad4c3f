// Replacement for Android-PickerView (com.bigkoo.pickerview): a year-month-day picker on Android's DatePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Opens on the given date, allows only dates in the given range, and reports the confirmed date
 * at midnight. The buttons carry the given texts and colours.
 */
public class TimePickerView extends BasePickerView {

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          String submitText, String cancelText, int submitColor, int cancelColor) {
        Calendar shown = date != null ? date : Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, day);
            listener.onTimeSelect(chosen.getTime(), view);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            picker.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            picker.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        if (submitText != null) {
            picker.setButton(DialogInterface.BUTTON_POSITIVE, submitText, picker);
        }
        if (cancelText != null) {
            picker.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) null);
        }
        picker.setOnShowListener(d -> {
            color(picker.getButton(DialogInterface.BUTTON_POSITIVE), submitColor);
            color(picker.getButton(DialogInterface.BUTTON_NEGATIVE), cancelColor);
        });
        dialog = picker;
    }

    private static void color(Button button, int color) {
        // A colour of 0 counts as unset and keeps the dialog's own button colour.
        // Android-PickerView applies whatever colour it is given, fully transparent included.
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }
}
