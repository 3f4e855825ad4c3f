/*
 * Recycler adapter that lists blood oxygen readings, one row per entry in the list it holds,
 * reusing the blood pressure row layout. Each row shows the reading time as hours and minutes, a
 * fixed name and icon, and the value with a percent sign; the status field is filled but then
 * hidden.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.TimeUtil;
import cn.dortafen.sport.R;

import java.util.List;

public class BloodOxygenAdatper extends RecyclerView.Adapter<BloodOxygenAdatper.BloodOxygenHolder> implements View.OnClickListener {
    List<BloodOxygen> oxygenList;

    public BloodOxygenAdatper(List<BloodOxygen> list){
        this.oxygenList = list;
    }

    @Override
    public int getItemCount() {
        return oxygenList.size();
    }

    /**
     * Replaces the whole list and redraws every row; only the reference is stored, so later edits
     * to the caller's list show up on the next bind.
     */
    public void setSportTypeList(List<BloodOxygen> list){
        this.oxygenList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BloodOxygenHolder holder, int position) {
        BloodOxygen bloodOxygen = oxygenList.get(position);
        // The stored time is in seconds, so it is multiplied by 1000 for the millisecond
        // formatter; the long literal makes the product a long.
        holder.timeView.setText(TimeUtil.long2String(bloodOxygen.getTime()*1000L, "HH:mm"));
        holder.nameView.setText(R.string.blood_o2);
        holder.valueView.setText(bloodOxygen.getOvalue()+"%");
        holder.iconView.setImageResource(R.mipmap.icon_o2);
        holder.statusView.setText(R.string.blood_pressure_status_nomal);
        holder.statusView.setVisibility(View.GONE);
    }



    @Override
    public BloodOxygenHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_blood_pressure, null);
        return new BloodOxygenHolder(view);
    }

    /**
     * Clicks are not handled here, and no row in this adapter is registered with this listener.
     */
    @Override
    public void onClick(View v) {
    }

    static class BloodOxygenHolder extends RecyclerView.ViewHolder{
        TextView nameView,timeView, valueView,statusView;
        ImageView iconView;

        public BloodOxygenHolder(View view){
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            timeView = view.findViewById(R.id.tv_time);
            valueView = view.findViewById(R.id.dtv_value);
            iconView = (ImageView) view.findViewById(com.baidu.R.id.icon);
            statusView = view.findViewById(R.id.tv_status);
        }
    }

}
