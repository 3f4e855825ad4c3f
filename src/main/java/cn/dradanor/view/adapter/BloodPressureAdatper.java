/*
 * Recycler adapter for blood pressure readings: each row shows the time, a fixed name, the
 * systolic/diastolic pair and a high, low or normal label from getStatus. Header support is set up
 * through view type constants, headCount and a header holder, but headCount stays 0, so every
 * position maps straight to a list entry and only body rows are created. The list is installed
 * through setSportTypeList, which the constructor also uses.
 */
package cn.dradanor.view.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.TimeUtil;
import cn.dortafen.sport.R;

import java.util.List;

public class BloodPressureAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEAD_TYPE = 1;
    private static final int BODY_TYPE = 2;
    private static final int FOOT_TYPE = 3;
    List<BloodPressure> pressureList;

    /**
     * Number of header rows before the readings; while it is 0, isHead is false for every position
     * and getItemCount equals the list size.
     */
    private int  headCount = 0;

    public BloodPressureAdatper(List<BloodPressure> list){
        // The list must not be null, since its size is read for logging before it is stored.
        Log.d("zhou","BloodBloodPressureAdatper ="+list.size());
        setSportTypeList(list);
    }

    private int getBodySize() {
        return pressureList.size();
    }

    private boolean isHead(int position) {
        return headCount != 0 && (position < headCount);
    }

    @Override
    public int getItemCount() {
        Log.d("zhou","getItemCount ="+pressureList.size());
        return getBodySize()+ headCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes the list directly, which lines up with adapter positions only while
        // headCount is 0.
        BloodPressure bloodPressure = pressureList.get(position);
        Log.d("zhou","bloodPressure ="+bloodPressure);
            BloodPressureHolder bloodPressureHolder = (BloodPressureHolder) holder;
            // Time is stored in seconds and scaled to milliseconds for the HH:mm formatter.
            bloodPressureHolder.timeView.setText(TimeUtil.long2String(bloodPressure.getTime()*1000L, "HH:mm"));
            bloodPressureHolder.nameView.setText(R.string.blood_pressure);
            bloodPressureHolder.valueView.setText(bloodPressure.getSystolicPressure()+"/"+bloodPressure.getDiastolicPressure());
            bloodPressureHolder.statusView.setText(getStatus(bloodPressure.getSystolicPressure(),bloodPressure.getDiastolicPressure()));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = View.inflate(viewGroup.getContext(), R.layout.item_blood_pressure, null);
            return new BloodPressureHolder(view);

    }

    public void setSportTypeList(List<BloodPressure> list){
        this.pressureList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns a string resource id for the label. The high test runs first, so a reading with one
     * high and one low value, e.g. 150/50, counts as high, while 85/70 is low. The bounds count as
     * normal, so 140/90 and 90/60 are both normal.
     */
    public int getStatus(int systolicPressure, int diastolicPressure) {
        if (systolicPressure > 140 || diastolicPressure > 90 ) {
            return R.string.blood_pressure_status_high;
        }else if(systolicPressure < 90 || diastolicPressure < 60 ){
            return R.string.blood_pressure_status_low;
        }else{
            return R.string.blood_pressure_status_nomal;
        }

    }

    /**
     * Holds min and max value and time views for a header row; onCreateViewHolder builds only
     * BloodPressureHolder, so this adapter never creates this holder.
     */
    static  class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView maxValueView, maxTimeView, minValueView, minTimeView;

        public HeadViewHolder(View view) {
            super(view);
            minValueView = view.findViewById(R.id.tv_min_value);
            minTimeView = view.findViewById(R.id.tv_min_time);
            maxValueView = view.findViewById(R.id.tv_max_value);
            maxTimeView = view.findViewById(R.id.tv_max_time);
        }
    }

    static class BloodPressureHolder extends RecyclerView.ViewHolder{
        TextView nameView,timeView, valueView,statusView;

        public BloodPressureHolder(View view){
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            timeView = view.findViewById(R.id.tv_time);
            valueView = view.findViewById(R.id.dtv_value);
            statusView = view.findViewById(R.id.tv_status);
        }
    }


}
