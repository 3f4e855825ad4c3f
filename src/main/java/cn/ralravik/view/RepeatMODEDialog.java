/*
 * A dialog with four radio options that turns the checked option into an int mode: 0 for rb_once,
 * 1 for rb_work_day, 2 for rb_everyday and 3 for rb_custom. The group listener writes MODE
 * whenever the checked option changes. setMODE goes the other way and checks the matching button,
 * and getMODE returns the current code. The title and the two buttons are set by the caller
 * through setText and the listener setters.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class RepeatMODEDialog extends Dialog {

	private TextView tvTitle;
	private TextView tvLeftBtn;
	private TextView tvRightBtn;
	private RadioGroup rgMODE;
	private RadioButton rbOnce;
	private RadioButton rbWorkDay;
	private RadioButton rbEveryday;
	private RadioButton rbCustom;

	/**
	 * Stays -1 until an option is checked or setMODE is called.
	 */
	private int MODE = -1;

	public RepeatMODEDialog(Context context) {
		super(context);
		View view = View.inflate(getContext(), R.layout.layout_repeat_mode, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		initView(view);
		setContentView(view);
	}

	private void initView(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvLeftBtn = (TextView) view.findViewById(R.id.tv_left_btn);
		tvRightBtn = (TextView) view.findViewById(R.id.tv_right_btn);
		rgMODE = (RadioGroup) view.findViewById(R.id.rg_mode);
		rbOnce = (RadioButton) view.findViewById(R.id.rb_once);
		rbWorkDay = (RadioButton) view.findViewById(R.id.rb_work_day);
		rbEveryday = (RadioButton) view.findViewById(R.id.rb_everyday);
		rbCustom = (RadioButton) view.findViewById(R.id.rb_custom);

		// Must be registered before any setMODE call so that checks made from code also update
		// MODE.
		rgMODE.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An unmatched id, such as -1 when the group is cleared, leaves MODE as it was.
				switch (checkedId) {

				case R.id.rb_once:
					MODE = 0;
					break;

				case R.id.rb_work_day:
					MODE = 1;
					break;

				case R.id.rb_everyday:
					MODE = 2;
					break;

				case R.id.rb_custom:
					MODE = 3;
					break;
				}

			}
		});
	}

	public int getMODE() {
		return MODE;
	}

	/**
	 * A value outside 0 to 3 is stored but checks no button, so the radio buttons keep their
	 * previous state.
	 */
	public void setMODE(int MODE) {
		this.MODE = MODE;
		switch(MODE) {
			case 0:
				rbOnce.setChecked(true);
				break;
				
			case 1:
				rbWorkDay.setChecked(true);
				break;
				
			case 2:
				rbEveryday.setChecked(true);
				break;
				
			case 3:
				rbCustom.setChecked(true);
				break;
		}
	}

	public void setOnLeftBtnListener(View.OnClickListener listener) {
		tvLeftBtn.setOnClickListener(listener);
	}

	public void setOnRightBtnListener(View.OnClickListener listener) {
		tvRightBtn.setOnClickListener(listener);
	}

	public void setText(String title, String left, String right) {
		tvTitle.setText(title);
		tvLeftBtn.setText(left);
		tvRightBtn.setText(right);
	}

}
