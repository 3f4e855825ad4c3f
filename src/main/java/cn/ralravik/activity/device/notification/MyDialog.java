/*
 * Builds a dialog with no title and a transparent window from the dialog_open_notify layout, and
 * lets callers set its title, tip text, extra content and up to three buttons (yes, no and a
 * middle one). The static builderSimpleDialog overloads create the dialog, apply the title and
 * button texts, and wire both buttons to one listener. That listener reports BUTTON_POSITIVE or
 * BUTTON_NEGATIVE to a DialogInterface callback and then dismisses the dialog.
 */
package cn.ralravik.activity.device.notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.util.DialogUtil;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

/**
 * 通用对话框
 */
public class MyDialog extends Dialog {

	TextView title;
	private TextView no, yes;
	private TextView zhong;
	private TextView tip;
	private LinearLayout contentLl;
	/**
	 * Number of buttons to show. The default 2 only reaches the views once setShowNum calls
	 * initButtonNuw, so until then the middle button keeps the layout's own visibility.
	 */
	private int showNum = 2;

	public MyDialog(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Window features must be requested before setContentView below; the transparent
		// background lets the layout's own shape show instead of the default frame.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除屏幕自带标题栏
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		View v = inflater.inflate(R.layout.dialog_open_notify, null, false);
		title = v.findViewById(com.baidu.R.id.title);
		setContentView(v);

		no = v.findViewById(R.id.tv_remove_cancel);
		yes = v.findViewById(R.id.tv_remove_yes);
		zhong = v.findViewById(R.id.tv_other_but);
		tip = v.findViewById(R.id.tv_tip);
		contentLl = v.findViewById(R.id.ll_content);

	}

	public static Dialog builderSimpleDialog(final Activity context, final String content, final String title,
	                                         final DialogInterface.OnClickListener backlistener, final String... dialogtextsBase) {
		final MyDialog dialog = new MyDialog(context);
		dialog.setTitle(title);
		// Fall-through is used here: ("OK", "Cancel") sets no to "Cancel" in case 2, then yes to
		// "OK" in case 1. A third entry goes into case 2 and is not applied. Zero or more than
		// three entries, or null entries, keep the layout's texts.
		switch (dialogtextsBase.length) {
			case 3:
			case 2:
				if (dialogtextsBase[1] != null) {
					dialog.setNoText(dialogtextsBase[1]);
				}
			case 1:
				if (dialogtextsBase[0] != null) {
					dialog.setYesText(dialogtextsBase[0]);
				}
		}

		final View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				switch (v.getId()) {
					case R.id.tv_remove_yes:
						// The callback runs before dismiss; with a null callback both buttons
						// simply close the dialog.
						if (backlistener != null) {
							backlistener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
						dialog.dismiss();
						break;
					case R.id.tv_remove_cancel:
						if (backlistener != null) {
							backlistener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
						dialog.dismiss();
						break;
				}
			}
		};
		dialog.setOnclick(clickListener, clickListener);
		return dialog;
	}

	/**
	 * 1 shows only the middle button, 2 hides the middle button, and 3 shows all three; 0 matches
	 * no case and changes nothing.
	 */
	private void initButtonNuw() {
		switch (this.showNum) {
			case 1:
				this.yes.setVisibility(View.GONE);
				this.no.setVisibility(View.GONE);
				zhong.setVisibility(View.VISIBLE);
				break;
			case 2:
				this.zhong.setVisibility(View.GONE);
				break;
			case 3:
				this.yes.setVisibility(View.VISIBLE);
				this.no.setVisibility(View.VISIBLE);
				zhong.setVisibility(View.VISIBLE);
				break;
		}
	}

	public void addContentView(final View view) {
		this.contentLl.addView(view);
	}

	public int getShowNum() {
		return this.showNum;
	}

	public void setNoText(final String notext) {
		this.no.setText(notext);
	}

	public void setOnclick(final View.OnClickListener leftLister, final View.OnClickListener righListener) {
		// A null right listener hides the no button; yes takes the left listener even when it is
		// null.
		if (righListener == null) {
			no.setVisibility(View.GONE);
		} else {
			no.setOnClickListener(righListener);
		}
		yes.setOnClickListener(leftLister);
	}

	public void setOnclikZhong(final String text, final View.OnClickListener zhongListener) {

		// With a null listener the text is not set either, so the middle button keeps its layout
		// text.
		if (zhongListener != null) {
			zhong.setText(text);
			zhong.setOnClickListener(zhongListener);
		}
	}

	public void setShowNum(final int showNum) {
		// Values outside 0..3 are ignored, and the previous count stays in force.
		if ((showNum < 0) || (showNum > 3)) {
			return;
		}
		this.showNum = showNum;
		initButtonNuw();
	}

	public void setTip(final String tip) {
		this.tip.setText(tip);
	}

	public void setTipStyle() {
		this.tip.setGravity(Gravity.LEFT);
		// The size is in scaled pixels, and the 20 dp left padding is converted by Utils.dip2px;
		// the title is hidden so the tip stands alone.
		this.tip.setTextSize(18);
		this.tip.setPadding(Utils.dip2px(20), 0, 0, 0);
		title.setVisibility(View.GONE);
	}

	public void setTitle(final String notext) {
		this.title.setText(notext);
	}

	public void setYesOnclick(final View.OnClickListener yesListener) {
		yes.setOnClickListener(yesListener);
		// Replaces any earlier no listener with one that only dismisses, without notifying a
		// callback.
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				dismiss();
			}
		});
	}

	public void setYesText(final String yestext) {
		this.yes.setText(yestext);
	}

	public static Dialog builderSimpleDialog(final Activity context, final int content, final int title,
	                                         final DialogInterface.OnClickListener backlistener, final int... dialogtextsbase) {
		// Resolves each resource id to text through DialogUtil and passes the strings to the
		// String overload, so both overloads behave the same.
		final String contentStr = DialogUtil.resId2String(context, content);
		final String titleStr = DialogUtil.resId2String(context, title);
		final String[] dialogtexts = DialogUtil.resIds2Strings(context, dialogtextsbase);
		return builderSimpleDialog(context, contentStr, titleStr, backlistener, dialogtexts);
	}

}
