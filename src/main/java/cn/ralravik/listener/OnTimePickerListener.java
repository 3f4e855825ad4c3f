/*
 * Reports a chosen Date with year, month and day as strings, plus a separate dismissal event.
 */
package cn.ralravik.listener;

import java.util.Date;

public interface OnTimePickerListener {
    void onTimeSelect(Date date, String year, String month, String day);

    void onDismiss();
}
