package cn.dradanor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

/**
 * The system date picker in a given theme, limited to a date range.
 */
public class BasisTimeDialogUtils {

    /**
     * The light Holo dialog theme.
     */
    public static final int THEME_HOLO_LIGHT = AlertDialog.THEME_HOLO_LIGHT;

    /**
     * Shows a date picker titled title, between minDate and maxDate (milliseconds), opened at
     * year, month (1 to 12) and day. onConfirm gets the chosen date with a zero-based month, as
     * Calendar takes it; onCancel runs when the picker is closed without a date.
     */
    public static void showDatePickerDialog(Activity activity, int theme, String title, long minDate, long maxDate,
                                            int year, int month, int day, final OnDatePickerListener listener) {
        final boolean[] confirmed = {false};
        DatePickerDialog dialog = new DatePickerDialog(activity, theme, (view, y, m, d) -> {
            confirmed[0] = true;
            if (listener != null) {
                listener.onConfirm(y, m, d);
            }
        }, year, month - 1, day);
        dialog.setTitle(title);
        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.setOnDismissListener((DialogInterface d) -> {
            if (!confirmed[0] && listener != null) {
                listener.onCancel();
            }
        });
        dialog.show();
    }

    public interface OnDatePickerListener {

        void onConfirm(int year, int month, int day);

        void onCancel();
    }
}
