// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the row holder of SmartRecyclerAdapter.
package com.scwang.smartrefresh.layout.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row, finds its child views by id and reports a click on the row with its position.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SmartViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        if (listener != null) {
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }
}
