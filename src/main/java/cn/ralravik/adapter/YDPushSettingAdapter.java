/*
 * Shows pushable apps as rows of icon, name and switch, each row bound to one HashMap of the list
 * the screen passes in. The switch state lives in that map under keyAppIsOpen, and the list is
 * kept as given rather than copied, so the screen reads the choices back through getmInstallApps.
 * Row builds a row's views in code and hangs itself on the row's tag, which getView uses to reuse
 * a recycled row; PushSettingAdapter builds its rows the same way.
 */
package cn.ralravik.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import cn.ralravik.view.MySwitchButton;

/**
 * 推送应用列表: one row per pushable app of YDPushSettingActivity's catalogue (keyAppIcon,
 * keyAppName), its switch showing and setting keyAppIsOpen of the row's map.
 */
public class YDPushSettingAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<HashMap> mInstallApps;

    public YDPushSettingAdapter(Context context, ArrayList<HashMap> installApps) {
        this.context = context;
        this.mInstallApps = installApps;
    }

    public ArrayList<HashMap> getmInstallApps() {
        return mInstallApps;
    }

    /**
     * Replaces the list held and redraws every row from the new one.
     */
    public void setmInstallApps(ArrayList<HashMap> installApps) {
        this.mInstallApps = installApps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInstallApps.size();
    }

    @Override
    public HashMap getItem(int position) {
        return mInstallApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = convertView != null ? (Row) convertView.getTag() : new Row(context);
        final HashMap app = mInstallApps.get(position);
        row.icon.setImageDrawable((Drawable) app.get("keyAppIcon"));
        row.name.setText((String) app.get("keyAppName"));
        // A missing or non-Boolean keyAppIsOpen shows the switch off.
        row.open.setOpen(Boolean.TRUE.equals(app.get("keyAppIsOpen")));
        row.open.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                // Writes into the row's own map, which the screen's list shares, so the choice is
                // kept without any further step.
                app.put("keyAppIsOpen", isOpen);
            }
        });
        return row.layout;
    }

    /** An app row: icon, name, switch. */
    static class Row {
        final LinearLayout layout;
        final ImageView icon;
        final TextView name;
        final MySwitchButton open;

        Row(Context context) {
            // Sizes are in dp scaled by the screen density, e.g. at density 2.0 the padding is 24
            // px and the icon 64 px square.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            icon = new ImageView(context);
            layout.addView(icon, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(16);
            name.setPadding(pad, 0, pad, 0);
            // Zero width with weight 1 lets the name take the space left over, pushing the switch
            // to the row's end.
            layout.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            open = new MySwitchButton(context);
            layout.addView(open);
            // getView gets the Row back from this tag when a list view hands it a recycled row.
            layout.setTag(this);
        }
    }
}
