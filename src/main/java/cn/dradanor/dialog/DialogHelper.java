/*
 * Static factories that build the app's dialogs with localized default button texts. The
 * CustomDialog variants fill in texts or a custom layout and turn off cancelling, so neither the
 * back key nor a touch outside closes them. The picker variants create a SelectDoubleDialog or
 * SelectSingleDialog, set the title and button texts, and call buildDialog before returning.
 * Picker data can therefore be loaded into the returned object straight away, and it can be shown.
 */
package cn.dradanor.dialog;

import android.content.Context;

import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

public class DialogHelper {

    /**
     * These values match the type codes 0, 1 and 2 handled in getCustomDialog.
     */
    private final int INFODIALOG = 0;
    private final int SINGLEDIALOG = 1;
    private final int DOUBLEDIALOG = 2;

    /**
     * 自定义dialog
     */
    public static CustomDialog getCustomDialog(Context context, String title, String content, String left, String right, int type) {
        CustomDialog dialog = new CustomDialog(context);
        // Types 0 and 1 take the same path: the left button is hidden and its text blanked. Any
        // other type sets no text, leaving the layout's defaults.
        switch (type) {
            case 0://只有提示框
                dialog.hiddenLeftBtn();
                dialog.setText(title, content, "", right);
                break;
            case 1:
                dialog.hiddenLeftBtn();
                dialog.setText(title, content, "", right);
                break;
            case 2:
                dialog.setText(title, content, left, right);
                break;
            default:
                break;
        }
        // Closing is left to the caller's button listeners or an explicit dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 自定义dialog
     */
    public static CustomDialog getCustomLayoutDialog(Context context, String title, String left, String right, int layoutId) {
        CustomDialog dialog = new CustomDialog(context);
        // The content text stays empty; the layout given by layoutId goes into the content
        // container.
        dialog.setText(title, "", left, right);
        dialog.setCustomView(context, layoutId);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 自定义dialog
     */
    public static CustomDialog getCustomLayoutDialog(Context context, String title, int layoutId) {
        CustomDialog dialog = new CustomDialog(context);
        // Same as the overload above, with localized Cancel and complete texts as the button
        // labels.
        dialog.setText(title, "", WordUtil.getString(R.string.CE_Cancel), WordUtil.getString(R.string.complete));
        dialog.setCustomView(context, layoutId);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 生成双选择dialog
     */
    private static SelectDoubleDialog getSelectDoubleDialog(Context context, String title, String cancel, String sure) {
        SelectDoubleDialog dialog = new SelectDoubleDialog(context);
        // buildDialog comes last because it reads the texts set just before it.
        dialog.setTitle(title).setLeftText(cancel)
                .setRightText(sure)
                .buildDialog();
        return dialog;
    }

    /**
     * 生成单选择dialog
     */
    private static SelectSingleDialog getSelectSingleDialog(Context context, String title, String unit, String cancel, String sure) {
        SelectSingleDialog dialog = new SelectSingleDialog(context);
        // The unit is passed before buildDialog so it is in place when the dialog is built.
        dialog.setTitle(title).setUnit(unit).setLeftText(cancel)
                .setRightText(sure)
                .buildDialog();
        return dialog;
    }

    public static CustomDialog showDoubleDialog(Context context, String title, String content) {
        // Type 2 shows both buttons: Cancel on the left and Affirm on the right.
        return getCustomDialog(context, title, content, WordUtil.getString(R.string.CE_Cancel), WordUtil.getString(R.string.CE_Affirm), 2);
    }

    public static CustomDialog showInfoDialog(Context context, String title, String content) {
        // Type 0 hides the left button, so only Affirm shows even though Cancel text is passed in.
        return getCustomDialog(context, title, content, WordUtil.getString(R.string.CE_Cancel), WordUtil.getString(R.string.CE_Affirm), 0);
    }

    public static SelectDoubleDialog showSelectDoubleDialog(Context context, String title) {
        // The button texts here come from the context's resources rather than WordUtil.
        return getSelectDoubleDialog(context, title, context.getResources().getString(R.string.CE_Cancel), context.getResources().getString(R.string.Comment_sure));
    }
    public static SelectSingleDialog showSelectSingleDialog(Context context, String title, String unit) {
        return getSelectSingleDialog(context, title,unit, context.getResources().getString(R.string.CE_Cancel), context.getResources().getString(R.string.Comment_sure));
    }
}
