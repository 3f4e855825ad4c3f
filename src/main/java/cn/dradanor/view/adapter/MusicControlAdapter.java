/*
 * Shows music control entries in a RecyclerView, each with an icon, a name and a selected marker.
 * Data comes in through refresh, which replaces the whole list and redraws every row. Clicks are
 * passed to the listener given to setOnItemClickListener, together with the position the row was
 * bound at.
 */
package cn.dradanor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dradanor.entity.MusicControlInfo;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

public class MusicControlAdapter  extends RecyclerView.Adapter  {

    /**
     * Created with the adapter and never reassigned. getDataSet returns this same list, so changes
     * made through it show only after the adapter is notified.
     */
    private List<MusicControlInfo> mDataSet = new ArrayList<>();

    private MusicControlAdapter.OnItemClickListener onItemClickListener;

    private Context mContext;

    public MusicControlAdapter(Context context){
        this.mContext = context;
    }

    public List<MusicControlInfo> getDataSet()
    {
        return mDataSet;
    }
    //获得大小
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MusicControlViewHolder instances.
        final MusicControlAdapter.MusicControlViewHolder viewHolder = (MusicControlAdapter.MusicControlViewHolder) holder;
        MusicControlInfo musicControlInfo = mDataSet.get(position);
        // A null entry leaves the recycled row showing the icon, name and selection of the item it
        // last held.
        if(musicControlInfo!=null){
            viewHolder.iconView.setImageDrawable(musicControlInfo.getIcon());
            viewHolder.nameText.setText(musicControlInfo.getName());

            viewHolder.selectView.setSelected(musicControlInfo.isChoice());
        }

        // The handler is attached only if a listener exists at bind time. A listener set later
        // reaches only rows bound after that.
        if (onItemClickListener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // position is the value captured when the row was bound, not one looked up
                    // when the click happens.
                    onItemClickListener.onClick(viewHolder.itemView, position);
                }
            });

        }

    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the RecyclerView without attaching
        // the view, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_music_control,parent,false);
        return new MusicControlAdapter.MusicControlViewHolder(view);
    }

    //创建ViewHolder类
    public class MusicControlViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameText;
        ImageView selectView;

        public MusicControlViewHolder(@NonNull View itemView){
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.textName);
            selectView = (ImageView) itemView.findViewById(R.id.rb_item2);
            iconView = (ImageView) itemView.findViewById(R.id.iv_item);

        }

    }

    /**
     * Clears before copying, so passing getDataSet() itself leaves the list empty. A null argument
     * throws after the list has already been cleared.
     */
    public void refresh(List<MusicControlInfo> musicControlInfoList)
    {
        mDataSet.clear();
        mDataSet.addAll(musicControlInfoList);
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(MusicControlAdapter.OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener
    {
        /**
         * 点击item
         * @param view view
         * @param position position
         */
        void onClick(View view, int position);
    }

}
