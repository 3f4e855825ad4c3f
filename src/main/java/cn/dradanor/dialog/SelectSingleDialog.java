/*
 * Wraps a single-column picker in a two-button dialog built by DialogBuilder. Callers set the
 * title, content, unit, button texts and listeners through the chained setters, then call
 * buildDialog. buildDialog reads those fields once to inflate the layout and create the Dialog, so
 * setter calls made after it do not reach the built dialog. setSelectData fills the picker and
 * only works after buildDialog, and show and dismiss also need the dialog that buildDialog
 * creates. Either button dismisses the dialog and hands the picker's current content to its
 * listener.
 */
package cn.dradanor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.listener.OnSingleDialogClickListener;
import cn.dortafen.sport.R;

public class SelectSingleDialog {

    private PlanPickerView planPickerView;

    private String title, leftText, rightText, content, unit;

    private TextView topInfo, unitContent;

    private View dialogView;

    private DialogBuilder builder;

    private Dialog dialog;

    private Context context;

    private OnSingleDialogClickListener onLeftClickListener, onRightClickListener;

    /**
     * Number of rows the picker shows at once; it is passed to setShowCount.
     */
    private int showCount = 5;

    /**
     * Passed to DialogBuilder.setShowNum when the dialog is built.
     */
    private int showNum = 2;

    public SelectSingleDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run after the setters and before show, dismiss or setSelectData. Each call inflates a
     * fresh view and replaces the picker, the builder and the dialog.
     */
    public void buildDialog() {

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_single, null);
        topInfo = (TextView) dialogView.findViewById(R.id.tv_top);
        topInfo.setText(content);
        unitContent = (TextView) dialogView.findViewById(R.id.tv_right);
        unitContent.setText(unit);
        planPickerView = (PlanPickerView) dialogView.findViewById(R.id.npv_select_single);
        planPickerView.setShowCount(showCount);
        planPickerView.setNormalTextColor(context.getResources().getColor(R.color.green_50));
        planPickerView.setSelectedTextColor(context.getResources().getColor(R.color.green_50));

        builder = new DialogBuilder(context);
        dialog = builder.setShowNum(showNum).setContentView(dialogView).setTip(title).setLeftText(leftText).setRightText(rightText)
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog is dismissed before the listener runs, but the picker field
                        // is still read afterwards. The listener gets the picked content and the
                        // button index i.
                        dialogInterface.dismiss();
                        if (onLeftClickListener != null) {
                            onLeftClickListener.onDialogBtnClick(planPickerView.getContentByCurrValue(), i);
                        }
                    }
                }).addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (onRightClickListener != null) {
                            onRightClickListener.onDialogBtnClick(planPickerView.getContentByCurrValue(), i);
                        }
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public SelectSingleDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public SelectSingleDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    /**
     * Takes one or two listeners. One listener sets only the left button, and two set left then
     * right. Zero or more than two leave both listeners unchanged. Passing one does not clear a
     * right listener set earlier.
     */
    public SelectSingleDialog setOnBtnClick(OnSingleDialogClickListener... listeners) {
        if (listeners.length < 1 || listeners.length > 2)
            return this;

        if (listeners.length == 1) {
            this.onLeftClickListener = listeners[0];
        } else {
            if (listeners.length == 2) {
                this.onLeftClickListener = listeners[0];
                this.onRightClickListener = listeners[1];
            }
        }
        return this;
    }

    public SelectSingleDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    /**
     * Ignored while planPickerView is null, which is the case before buildDialog. index chooses
     * which entry of data starts out picked.
     */
    public void setSelectData(String[] data,int index) {
        if (planPickerView != null) {
            planPickerView.setDisplayedValuesAndPickedIndex(data, index, true);
        }
    }

    public SelectSingleDialog setTitle(String titile) {
        this.title = titile;
        return this;
    }

    public SelectSingleDialog setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
