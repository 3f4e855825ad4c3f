/*
 * Binds stored heart rate samples into a list. Each row shows the beat count followed by the
 * localized bpm unit, and the sample's start time as hours and minutes.
 */
package cn.dradanor.mvp.view.adapter;

import cn.ralravik.data.sql.entity.HeartData;
import cn.dradanor.utils.DateUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.adapter.CommonAdapter;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HeartRateAdapter extends CommonAdapter<HeartData> {

    public HeartRateAdapter() {
        super(R.layout.item_heartrate);
    }


    @Override
    protected void convert(BaseViewHolder helper, HeartData item) {
        // The unit string is appended directly after the number, so any spacing has to come from
        // the string resource.
        helper.setText(R.id.tv_heartrate, item.getHeartNumber()+ WordUtil.getString(R.string.Comment_Bpm));
        helper.setText(R.id.tv_time, DateUtils.formatDataTime(item.getStartTime(), "HH:mm"));
    }
}
