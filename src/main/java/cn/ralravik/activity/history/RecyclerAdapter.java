package cn.ralravik.activity.history;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;
import cn.ralravik.util.TimeEnum;

/**
 * The date strip of the history screens: one item per day (week, month) from TimeEnum.START_DATE to
 * now, oldest first, with PADDING empty items at each end so that the first and the last can sit
 * in the middle of the VISIBLE items shown. Item index i (adapter position i + PADDING) is
 * START_DATE plus i periods; the current one is drawn highlighted.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Holder> {

    public interface OnItemClickListener {
        /** position is the adapter position, PADDING more than the item index. */
        void onItemClick(View view, int position);
    }

    static final int PADDING = 3;
    static final int VISIBLE = 2 * PADDING + 1;

    private TimeEnum timeType;
    private int count;
    private int curpos;
    private OnItemClickListener listener;

    public RecyclerAdapter(TimeEnum timeType) {
        setTimeType(timeType);
    }

    /** Shows the strip in another step; the newest item becomes the current one. */
    void setTimeType(TimeEnum timeType) {
        this.timeType = timeType;
        count = timeType.time2Position(TimeEnum.START_DATE);
        curpos = count;
        notifyDataSetChanged();
    }

    /** The highest item index, the current day (week, month). */
    int getLastIndex() {
        return count;
    }

    /** Marks the item of that index as the current one. */
    public void setCurpos(int curpos) {
        this.curpos = curpos;
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return count + 1 + 2 * PADDING;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int width = parent.getWidth() > 0 ? parent.getWidth() / VISIBLE
                : (int) (52 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        int index = position - PADDING;
        TextView view = (TextView) holder.itemView;
        if (index < 0 || index > count) {
            view.setText("");
            view.setOnClickListener(null);
            return;
        }
        view.setText(timeType.getBarTimeStr(count - index).replace(":", "\n"));
        boolean current = index == curpos;
        view.setTextColor(ContextCompat.getColor(view.getContext(), current ? R.color.white : R.color.gray_cc));
        view.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
