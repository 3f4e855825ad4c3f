// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a RecyclerView adapter over one row layout and a list of items.
package com.scwang.smartrefresh.layout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Inflates the layout given to the constructor for every row and hands each row and its item to
 * the subclass's onBindViewHolder to fill in. refresh replaces the whole list.
 */
public abstract class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private final int layoutId;
    private final List<T> list = new ArrayList<>();
    private SmartViewHolder.OnItemClickListener listener;

    public SmartRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Fills one row's views from its item. */
    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    public void setOnItemClickListener(SmartViewHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh(Collection<T> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getListData() {
        return list;
    }

    /** The item at position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        onBindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
