/*
 * Adapts the RecyclerView holder pattern to a ListView BaseAdapter: subclasses create and bind
 * holders, and getView handles view recycling and returns the holder's itemView.
 */
package cn.ralravik.activity.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class  BaseAdapterPlus<VH extends RecyclerView.ViewHolder> extends BaseAdapter {
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public abstract int getCount();

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycling relies on each itemView's tag holding its holder, which onCreateViewHolder
        // implementations must set.
        VH   holder      = (convertView == null) ? onCreateViewHolder(parent, getItemViewType(position)) : (VH) convertView.getTag();
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
