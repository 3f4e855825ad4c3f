/*
 * Recycler adapter for sport records: each row shows the sport type's name, color and icon, the
 * start time, distance, duration and calories. The sport type comes from one of two type lists,
 * picked by the record's reserve int and matched by type id. Duration is split into an hour view
 * and a minute view by showTime, and calories switch to a larger unit from 1000 up. Taps go to an
 * OnItemClickListener with the row position and record.
 */
package cn.dradanor.view.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SpannableStringHelper;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.entity.SportType;
import cn.dortafen.sport.R;

import com.xuexiang.xui.utils.ResUtils;

import java.util.List;

public class GpsSportRecordAdapter extends RecyclerView.Adapter<GpsSportRecordAdapter.GpsSportRecordHolder> implements View.OnClickListener {
    /**
     * Replaced wholesale through setList and read by position both in bind and in tap handlers.
     */
    List<DevMixSport> records;
    List<SportType> secondarySportTypes;
    List<SportType> primarySportTypes;

    /**
     * Set on every bind and on every tap. onClick reports it together with selectedRecord, which
     * is set only once a row has been tapped.
     */
    int position;
    DevMixSport selectedRecord;
    OnItemClickListener listener;

    public GpsSportRecordAdapter(List<DevMixSport> list,List<SportType> secondarySportTypes, List<SportType> primarySportTypes){
        this.records = list;
        this.secondarySportTypes = secondarySportTypes;
        this.primarySportTypes = primarySportTypes;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, DevMixSport record);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onClick(View v) {
        if(listener!= null){
            listener.onItemClick(position, selectedRecord);
        }
    }

    public void setList(List<DevMixSport> list){
        this.records = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Writes a duration given in seconds. Under an hour the hour view is hidden and the minutes
     * round down, so 59 s shows 0 and 60 s shows 1. From 3600 s on, the hour view shows whole
     * hours and the minute view the rest: 3725 s gives 1 and 2, since 3725/60 = 62 and 62 % 60 =
     * 2. scaleRatio sizes the unit text relative to the number.
     */
    private void showTime(int second, TextView textViewH, TextView textViewM, float scaleRatio) {

        if (second < 60) {
            textViewH.setVisibility(View.GONE);
            textViewM.setText(new SpannableStringHelper.Builder().content("0").unit(ResUtils.getResources().getString(R.string.Comment_Min)).unitColor(R.color.white).unitRelateSize(scaleRatio).create());
        } else if (second == 60) {
            textViewH.setVisibility(View.GONE);
            textViewM.setText(new SpannableStringHelper.Builder().content("1").unit(ResUtils.getResources().getString(R.string.Comment_Min)).unitColor(R.color.white).unitRelateSize(scaleRatio).create());
        } else if (second < 60 * 60) {//显示分钟
            textViewH.setVisibility(View.GONE);
            textViewM.setText(new SpannableStringHelper.Builder().content("" + (second / 60)).unit(ResUtils.getResources().getString(R.string.Comment_Min)).unitColor(R.color.white).unitRelateSize(scaleRatio).create());

        } else {//显示小时和分钟

            textViewH.setVisibility(View.VISIBLE);

            textViewH.setText(new SpannableStringHelper.Builder().content("" + (second / 60 / 60)).unit(ResUtils.getResources().getString(R.string.Comment_Hour)).unitColor(R.color.white).unitRelateSize(scaleRatio).create());
            textViewM.setText(new SpannableStringHelper.Builder().content("" + (second / 60 % 60)).unit(ResUtils.getResources().getString(R.string.Comment_Min)).unitColor(R.color.white).unitRelateSize(scaleRatio).create());
        }

    }

    /**
     * Mode 0 searches the primary list and mode 1 the secondary list for a matching type id,
     * falling back to that list's first entry when none matches. It returns null for any other
     * mode or when the chosen list is empty, e.g. mode 1 with an empty secondary list. The list
     * for the given mode must be non-null.
     */
    public SportType getCurrentSportType(int sportTypeId, int itemMode) {
        if (itemMode == 0 && primarySportTypes.size()>0) {
            for (SportType sportType : primarySportTypes) {
                if (sportTypeId == sportType.type) {
                    return sportType;
                }
            }
            return primarySportTypes.get(0);
        } else if (itemMode == 1 && secondarySportTypes.size()>0) {
            for (SportType sportType : secondarySportTypes) {
                if (sportTypeId == sportType.type) {
                    return sportType;
                }
            }
            return secondarySportTypes.get(0);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(GpsSportRecordHolder holder, int position) {
        this.position = position;
        // A new listener per bind captures this row's position. Exceptions from a position no
        // longer in the list or from an unset listener are caught and only printed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    GpsSportRecordAdapter.this.position = position;
                    selectedRecord = records.get(GpsSportRecordAdapter.this.position);
                    listener.onItemClick(position, selectedRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        DevMixSport record =records.get(position);




        // The record's reserve int selects the type list. When no type comes back, the name, color
        // and icon views keep whatever the reused row showed before.
        SportType sportType = getCurrentSportType(record.getSportType(), record.getReserveInt_1());
        if (sportType != null) {
            holder.sportTypeNameView.setText(sportType.name);
            Log.d("zhou","sport="+sportType.color);
            holder.circleBgView.setColorFilter(sportType.color);
            holder.iconView.setImageResource(sportType.icon);
        }
        // Times are in milliseconds, so the difference is divided by 1000 to give seconds. The
        // showTime call below uses durationView as its hour view, hiding it under an hour or
        // replacing this text with the hour count.
        holder.durationView.setText(TimeUtil.getSleepFromTime(((int) (record.getEndTime()- record.getStartTime()))/1000));

        // UnitUtil supplies both the distance value and its unit. Unit text is drawn at 0.6 of the
        // number size, as for the other fields.
        holder.distanceView.setText(new SpannableStringHelper.Builder().content("" +(UnitUtil.getDistance(record.getDistance()))).unit(UnitUtil.getDistanceUnit()).unitColor(R.color.white).unitRelateSize(0.6f).create());
        //显示小时和分钟
        showTime((int) ((record.getEndTime() - record.getStartTime()) / 1000L), holder.durationView, holder.durationMinuteView, 0.6f);

        //运动时间
        holder.timeView.setText(TimeUtil.long2String(record.getStartTime(), "HH:mm"));
        //消耗热量
        if(record.getCalorie()>= 1000){
            // From 1000 up, the value goes through TimeUtil.tranK2 and takes the big calorie unit;
            // below 1000 the raw number is shown with the small unit.
            holder.burnedView.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranK2(record.getCalorie())).unit(ResUtils.getResources().getString(R.string.Comment_CalorieBig)).unitColor(R.color.white).unitRelateSize(0.6f).create());
        }else{
            holder.burnedView.setText(new SpannableStringHelper.Builder().content("" +record.getCalorie()).unit(ResUtils.getResources().getString(R.string.Comment_CalorieSmall)).unitColor(R.color.white).unitRelateSize(0.6f).create());
        }
    }

    @Override
    public GpsSportRecordHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_gps_sport_record, null);
        return new GpsSportRecordHolder(view);
    }

    static class GpsSportRecordHolder extends RecyclerView.ViewHolder{
        TextView timeView, sportTypeNameView,distanceView, durationView, burnedView, durationMinuteView;
        ImageView circleBgView, iconView;
        public GpsSportRecordHolder(View view){
            super(view);
            sportTypeNameView = view.findViewById(R.id.tv_sport_type_name);
            timeView = view.findViewById(R.id.tv_time);
            distanceView = view.findViewById(R.id.tv_distance);
            durationView = view.findViewById(R.id.tv_duration);
            burnedView = view.findViewById(R.id.tv_burned);
            durationMinuteView = view.findViewById(R.id.tv_duration_minute);
            circleBgView = view.findViewById(R.id.iv_cicle_bg);
            iconView = view.findViewById(R.id.iv);
        }
    }

}
