/*
 * Binds blood pressure records into the top item layout. It passes each record's systolic and
 * diastolic values to V2BloodPressureItemView with a fixed scale from 30 to 150.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.view.V2BloodPressureItemView;
import cn.dortafen.sport.R;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class V2BloodPressureTopAdapter extends SmartRecyclerAdapter<BloodPressure> {

    /**
     * Upper and lower scale bounds, fixed for this adapter and sent with both readings on every
     * bind.
     */
    private int MaxPressure=150;//最大值
    private int MinPressure=30;//最小值
    public V2BloodPressureTopAdapter() {
        super(R.layout.item_v2_blood_pressure_top_view);

    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodPressure item, int position) {
        // Null records are skipped and leave the recycled view as it was.
        if(item!=null){
            V2BloodPressureItemView v2BloodPressureItemView= holder.findView(R.id.rl_blood_pressure);
            v2BloodPressureItemView.setValue(MaxPressure,MinPressure,item.getSystolicPressure(),item.getDiastolicPressure());

        }

    }

}
