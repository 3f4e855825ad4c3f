/*
 * Binds blood oxygen records into the shared blood pressure top item layout. It passes each
 * record's oxygen value to V2BloodPressureItemView together with a fixed scale from 80 to 100.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.view.V2BloodPressureItemView;
import cn.dortafen.sport.R;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class V2BloodOxygenTopAdapter extends SmartRecyclerAdapter<BloodOxygen> {

    /**
     * Scale bounds handed to setValueOxygen on every bind. Nothing in this class changes them.
     */
    private int MaxPressure=100;//最大值
    private int MinPressure=80;//最小值
    public V2BloodOxygenTopAdapter() {
        super(R.layout.item_v2_blood_pressure_top_view);

    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodOxygen item, int position) {

        // Null records are skipped, so a recycled row keeps the reading it showed before.
        if(item!=null){
            V2BloodPressureItemView v2BloodPressureItemView= holder.findView(R.id.rl_blood_pressure);
            v2BloodPressureItemView.setValueOxygen(MaxPressure,MinPressure,item.getOvalue());

        }

    }

}
