/*
 * Maps the push switches onto one integer bit mask: the constructor takes the mask to start from,
 * getView shows row i as on when bit i is set and rewrites that bit when its switch moves, and the
 * screen reads the edited mask back through getPushSettingValue.
 */
package cn.ralravik.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

import cn.ralravik.activity.new_device_set.YDPushSettingActivity;
import cn.ralravik.view.MySwitchButton;

/**
 * 消息推送设置: the pushable apps of YDPushSettingActivity's catalogue, row i switching bit i of the
 * push setting value the watch is sent.
 */
public class PushSettingAdapter extends BaseAdapter {

    private final Context context;
    private final List<HashMap> apps;
    /**
     * Bit i belongs to the app at position i of apps, e.g. 5 (binary 101) shows rows 0 and 2 on.
     */
    private int pushSettingValue;

    public PushSettingAdapter(Context context, int pushSettingValue) {
        this.context = context;
        this.pushSettingValue = pushSettingValue;
        this.apps = YDPushSettingActivity.getMyAppList();
    }

    public int getPushSettingValue() {
        return pushSettingValue;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public HashMap getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        YDPushSettingAdapter.Row row = convertView != null ? (YDPushSettingAdapter.Row) convertView.getTag()
                : new YDPushSettingAdapter.Row(context);
        HashMap app = apps.get(position);
        row.icon.setImageDrawable((Drawable) app.get("keyAppIcon"));
        row.name.setText((String) app.get("keyAppName"));
        row.open.setOpen((pushSettingValue >> position & 1) == 1);
        // Set again on every bind, since a recycled row's switch would otherwise still write the
        // bit of the row it showed before.
        row.open.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                if (isOpen) {
                    // From 5, switching row 1 on gives 5 | 2 = 7; switching row 0 off then gives 7
                    // & ~1 = 6.
                    pushSettingValue |= 1 << position;
                } else {
                    pushSettingValue &= ~(1 << position);
                }
            }
        });
        return row.layout;
    }
}
