package cn.dradanor.view.activity.base;

/**
 * Hook an activity asks first when back is pressed; the one that returns true consumes the press
 * and the activity's own back handling does not run.
 */
public interface OnBackPressedCallback {

    boolean handleOnBackPressed();
}
