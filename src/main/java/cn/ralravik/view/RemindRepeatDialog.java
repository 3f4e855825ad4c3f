/*
 * A day-of-week repeat picker dialog that keeps the chosen days in one byte: bits 0 to 6 stand for
 * the Sunday through Saturday check boxes, and bit 7 is set after every change. The caller seeds
 * the boxes and the byte with setRepeat, which also attaches this class as each box's listener.
 * Each later toggle goes through onCheckedChanged, and the caller reads the result back with
 * getRepeat. In sedentary mode, selectedIds counts the checked boxes so that the last one cannot
 * be unchecked.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.ralravik.util.L;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

public class RemindRepeatDialog extends Dialog implements CompoundButton.OnCheckedChangeListener{
	
	private TextView tvTitle;
	private TextView tvLeftBtn;
	private TextView tvRightBtn;
	private CheckBox sun;
	private CheckBox mon;
	private CheckBox tue;
	private CheckBox wed;
	private CheckBox thu;
	private CheckBox fri;
	private CheckBox sat;
	private CheckBox rep;
	/**
	 * Bit index of the day toggled most recently; it is only used inside onCheckedChanged.
	 */
	private int position;
    /**
     * Day mask; it may be negative as a signed byte once bit 7 is set, so reads mask it with 0xFF.
     */
    private byte repeat = 0;
    /**
     * Only used in sedentary mode. Its size tracks how many boxes are checked, not which ones.
     */
    List<Integer> selectedIds = new ArrayList<Integer>();
    
    private boolean isSedentary = false;
	public RemindRepeatDialog(Context context, boolean isSedentary) {
		super(context);
		this.isSedentary = isSedentary;
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_remind_repeat, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		initView(view);
		setContentView(view);
	}
	
	private void initView(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvLeftBtn = (TextView) view.findViewById(R.id.tv_left_btn);
		tvRightBtn = (TextView) view.findViewById(R.id.tv_right_btn);
		sun = (CheckBox) view.findViewById(R.id.cb_sunday);
		mon = (CheckBox) view.findViewById(R.id.cb_monday);
		tue = (CheckBox) view.findViewById(R.id.cb_tuesday);
		wed = (CheckBox) view.findViewById(R.id.cb_wednesday);
		thu = (CheckBox) view.findViewById(R.id.cb_thursday);
		fri = (CheckBox) view.findViewById(R.id.cb_friday);
		sat = (CheckBox) view.findViewById(R.id.cb_saturday);
	}
	
	public byte getRepeat() {
		return repeat;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// In sedentary mode, unchecking the only remaining box checks it again and returns early,
		// so the mask stays unchanged.
		if (isSedentary) {
			if (!isChecked) {
				if (selectedIds != null && selectedIds.size() <= 1) {
					buttonView.setChecked(true);
					return;
				}
				
				// Drops the earliest recorded id rather than the unchecked one, so the list stays
				// correct only as a count.
				selectedIds.remove(0);
				
			} else {
				selectedIds.add(buttonView.getId());
			}
		}
		
		// A raw 0x7F, which only setRepeat can store, means seven days without the flag bit, so it
		// is restarted from a base value before this toggle is applied.
		if((repeat & 0xFF) == 127) {
			if (isSedentary) {
				repeat = 0x01;
			} else {
				repeat = 0x00;
			}
		}
		
		switch (buttonView.getId()) {
		
		case R.id.cb_sunday:
			position = 0;
			repeat = isChecked ? setBit(repeat, position) : resetBit(repeat, position);
			break;
		
		case R.id.cb_monday:
	    	position = 1;
	    	repeat = isChecked ? setBit(repeat, position) : resetBit(repeat, position);
			break;
			
		case R.id.cb_tuesday:
			position = 2;
			repeat = isChecked ? setBit(repeat, position) : resetBit(repeat, position);
			break;
			 
		case R.id.cb_wednesday:
			position = 3;
			repeat = isChecked ? setBit(repeat, position) : resetBit(repeat, position);
			break;
			
		case R.id.cb_thursday:
			position = 4;
			repeat = isChecked ? setBit(repeat, position) : resetBit(repeat, position);
			break;
			
		case R.id.cb_friday:
			position = 5;
			repeat = isChecked ? setBit(repeat, position) : resetBit(repeat, position);
			break;
        	
		case R.id.cb_saturday:
			position = 6;
			repeat = isChecked ? setBit(repeat, position) : resetBit(repeat, position);
			break;

		}
		// Bit 7 is set after every toggle. For example, checking Monday on 0x80 gives 0x82, which
		// logs as 130.
		repeat = setBit(repeat, 7);
		L.e("YAN_ALARM_REPEAT_R:", (repeat & 0xFF) + "");
	}
	
	public void setOnLeftBtnListener(View.OnClickListener listener) {
		tvLeftBtn.setOnClickListener(listener);
	}
	
	public void setOnRightBtnListener(View.OnClickListener listener) {
		tvRightBtn.setOnClickListener(listener);
	}
	
	public void setRepeat(byte repeat) {
		this.repeat = repeat;
		// Only indices 0 to 6 are read, so the eighth slot is never touched.
		CheckBox[] boxs = {sun, mon, tue, wed, thu, fri, sat, rep};
		int tag = repeat & 0xFF;
		// 0x7F and 0x80 both count as no specific days. Because the listener is attached before
		// setChecked, sedentary mode checks Monday to Friday from 0x80 and ends at 0xBE.
		if(tag == 0x7F || tag == 0x80) {
			if (isSedentary) {
				this.repeat = (byte) 0x80;
			}
			for(int i=0; i<7; i++) {
				boxs[i].setOnCheckedChangeListener(this);
				if (isSedentary) {
					if (i <= 0 || i >= 6) {
						boxs[i].setChecked(false);
					} else {
						boxs[i].setChecked(true);
					}
				} else {
					boxs[i].setChecked(false);
				}
			}
		}else {
			for(int i=0; i<7; i++) {
				boxs[i].setOnCheckedChangeListener(this);
				// Box i mirrors bit i. For example, 0x83 checks Sunday and Monday and unchecks the
				// other boxes.
				if(((repeat>>i) & 1) == 1) {
					boxs[i].setChecked(true);
				}else {
					boxs[i].setChecked(false);
				}
			}
		}
		
	}
	
	public void setText(String title, String left, String right) {
		tvTitle.setText(title);
		tvLeftBtn.setText(left);
		tvRightBtn.setText(right);
	}
	
	/**
	 * Clears one bit. The int result is narrowed back to a byte.
	 */
	public static byte resetBit(byte b, int position) {
        return (byte) (b & ~(1 << position));
    }

    /**
     * Setting position 7 gives a negative byte, for example 0x00 becomes -128.
     */
    public static byte setBit(byte b, int position) {
        return (byte) (b | (1 << position));
    }
	
}
