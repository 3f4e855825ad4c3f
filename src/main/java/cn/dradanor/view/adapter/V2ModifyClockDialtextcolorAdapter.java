/*
 * Lists the selectable text colours for a clock dial. Each row tints the iv image with the item's
 * colour and shows the choice background only for the chosen item, and the colour value also
 * serves as the item id.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dortafen.sport.R;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class V2ModifyClockDialtextcolorAdapter extends SmartRecyclerAdapter<ClockDialTextColorBean> {

    private int MaxPressure=150;//最大值
    private int MinPressure=30;//最小值
    public V2ModifyClockDialtextcolorAdapter() {
        super(R.layout.item_modify_clock_dial_textcolor);

    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ClockDialTextColorBean item, int position) {

        if(item!=null){
            ImageView view = holder.findViewById(R.id.iv);

            // 使用ColorFilter更改颜色
            view.setColorFilter(item.getColor());
            View view1 = holder.findViewById(R.id.view_choice_bg);
            // GONE takes the background out of the layout for rows that are not chosen, instead of
            // only hiding it.
            view1.setVisibility(item.isChoice()?View.VISIBLE:View.GONE);
        }

    }

    @Override
    public long getItemId(int position) {
        // The colour int is widened to a long id, so two items with the same colour share an id.
        // RecyclerView uses this id only when stable ids are enabled.
        return getListData().get(position).getColor();
    }

}
