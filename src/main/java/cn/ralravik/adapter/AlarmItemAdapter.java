package cn.ralravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;

import cn.dortafen.sport.R;
import cn.ralravik.view.MySwitchButton;

/**
 * 闹钟列表: each alarm's time, its repeat days and its on/off switch, with a delete button. It keeps
 * its own list of the screen's alarms: a delete changes only that list, which the screen then reads
 * back through getDatas; a switch changes the alarm itself, which both lists hold.
 */
public class AlarmItemAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutRes;
    private final String[] days;
    private final IAlarmItemEventCallBack callBack;
    private List<K6_SendAlarmInfoStruct> datas = new ArrayList<>();

    /** days: the seven day names from Sunday (bit 0 of the repeat mask) on. */
    public AlarmItemAdapter(Context context, int layoutRes, String[] days, IAlarmItemEventCallBack callBack) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.days = days;
        this.callBack = callBack;
    }

    public void setDatas(List<K6_SendAlarmInfoStruct> datas) {
        this.datas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public List<K6_SendAlarmInfoStruct> getDatas() {
        return new ArrayList<>(datas);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public K6_SendAlarmInfoStruct getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutRes, parent, false);
        final K6_SendAlarmInfoStruct item = datas.get(position);
        ((TextView) view.findViewById(R.id.tv_time)).setText(String.format(Locale.ENGLISH, "%02d:%02d", item.getHour(), item.getMin()));
        ((TextView) view.findViewById(R.id.tv_info)).setText(repeatText(item.getWeek_repeat()));
        MySwitchButton switchButton = view.findViewById(R.id.sw_remind);
        switchButton.setOpen(item.getSwitchState() == 1);
        switchButton.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                item.setSwitchState(isOpen ? 1 : 0);
                callBack.alarmItemOnSwithButonChanged();
            }
        });
        view.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.remove(position);
                notifyDataSetChanged();
                callBack.alarmItemDeleteOnClick();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.alarmItemOnClick(position, datas.get(position), true);
            }
        });
        return view;
    }

    /** The repeat days of a mask, e.g. "Mon Wed", or every day. */
    private String repeatText(byte mask) {
        if ((mask & 0x7f) == 0x7f) {
            return context.getString(R.string.CE_EveryDay);
        }
        StringBuilder text = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            if ((mask >> day & 1) == 1) {
                text.append(text.length() == 0 ? "" : " ").append(days[day]);
            }
        }
        return text.toString();
    }
}
