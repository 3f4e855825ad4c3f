/*
 * Dialog with two side-by-side pickers, whose outer frame and buttons come from DialogBuilder.
 * Callers set the title and button texts, then call buildDialog, which inflates the picker layout,
 * styles both pickers green and creates the dialog with left and right buttons. The pickers and
 * the dialog exist only after buildDialog, so picker data, show and dismiss have to wait for it.
 * Either button dismisses the dialog and then passes the current entry of both pickers to its
 * listener.
 */
package cn.dradanor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.listener.OnDoubleDialogClickListener;
import cn.dortafen.sport.R;

import java.util.ArrayList;

public class SelectDoubleDialog {

	private Context context;

	private View dialogView;
	private TextView topInfo;
	private Dialog dialog;
	private DialogBuilder builder;
	private ArrayList<String> list1 , list2;
    private PlanPickerView selectViewLeft;
    private PlanPickerView selectViewRight;
    /**
     * Number of rows each picker shows at once; both are 5 here.
     */
    private int leftShowCount = 5, rightShowCount = 5;
    private String content, leftText, rightText, title;
    private OnDoubleDialogClickListener onLeftClickListener;
	private OnDoubleDialogClickListener onRightClickListener;

    /**
     * Passed to DialogBuilder so the left and right buttons show and the center button is hidden.
     */
    private int showNum = 2;

	public SelectDoubleDialog(Context context) {
		this.context = context;
	}

	public void buildDialog() {
		dialogView = View.inflate(context, R.layout.dialog_select_two2, null);
		topInfo = (TextView) dialogView.findViewById(R.id.tv_top);

		topInfo.setText(content);
        selectViewLeft = (PlanPickerView) dialogView.findViewById(R.id.npv_select_left);
        selectViewLeft.setShowCount(leftShowCount);

        selectViewLeft.setNormalTextColor(context.getResources().getColor(R.color.green_50));
        selectViewLeft.setSelectedTextColor(context.getResources().getColor(R.color.green_50));

        selectViewRight = (PlanPickerView) dialogView.findViewById(R.id.npv_select_right);
        selectViewRight.setShowCount(rightShowCount);

        selectViewRight.setNormalTextColor(context.getResources().getColor(R.color.green_50));
        selectViewRight.setSelectedTextColor(context.getResources().getColor(R.color.green_50));

		builder = new DialogBuilder(context);
		// The title goes to the builder's tip text, not to the window title.
		dialog = builder.setShowNum(showNum).setContentView(dialogView).setTip(title).setLeftText(leftText).setRightText(rightText).addLeftClick(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int which) {
				// The dialog is dismissed before the callback, which gets both pickers' current
				// entries. The handler fields are read at click time, so setOnBtnClick may also be
				// called after buildDialog.
				di.dismiss();
				if (onLeftClickListener != null) {
					onLeftClickListener.onDialogBtnClick(selectViewLeft.getContentByCurrValue(), selectViewRight.getContentByCurrValue());
				}
			}
		}).addRightClick(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int which) {
				di.dismiss();
				if (onRightClickListener != null) {
					onRightClickListener.onDialogBtnClick(selectViewLeft.getContentByCurrValue(), selectViewRight.getContentByCurrValue());
				}
			}
		}).create();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Does nothing before buildDialog, while the picker is still null.
	 */
	public void setLeftData(String[] strings, int index) {
		if (selectViewLeft != null) {
            selectViewLeft.setDisplayedValuesAndPickedIndex(strings, index, true);
		}
	}

	public SelectDoubleDialog setLeftText(String leftText) {
		this.leftText = leftText;
		return this;
	}

	/**
	 * One listener sets only the left handler, and two set left then right. Zero or more than two
	 * listeners are ignored, and any earlier handlers are kept.
	 */
	public SelectDoubleDialog setOnBtnClick(OnDoubleDialogClickListener ... listener) {
		if (listener.length < 1 || listener.length > 2) {
			return this;
		}

		if (listener.length == 1) {
			this.onLeftClickListener = listener[0];
		} else if (listener.length == 2) {
			this.onLeftClickListener = listener[0];
			this.onRightClickListener = listener[1];
		}

		return this;
	}

	public void setRightData(String[] strings, int index) {
		if (selectViewRight != null) {
            selectViewRight.setDisplayedValuesAndPickedIndex(strings, index, true);
		}
	}

	public SelectDoubleDialog setRightText(String rightText) {
		this.rightText = rightText;
		return this;
	}

	public SelectDoubleDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * dialog is only assigned in buildDialog, so that call must come first.
	 */
	public void show() {
		dialog.show();
	}
}
