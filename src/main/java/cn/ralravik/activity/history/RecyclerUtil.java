package cn.ralravik.activity.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.util.TimeEnum;

/**
 * Runs the history screens' date strip: a horizontal list of RecyclerAdapter.VISIBLE items that
 * settles with an item in the middle. When the strip first comes to rest on the newest item, and
 * when a scroll comes to rest on another item, the listener hears the first visible position (the
 * middle one is that plus RecyclerAdapter.PADDING), so the screen shows the day it rests on.
 */
public class RecyclerUtil {

    public interface OnRecystoped {
        void onScrollStoped(int firstVisiblePosition);
    }

    private final RecyclerView recyclerView;
    private final RecyclerAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private OnRecystoped onRecystoped;
    private int lastPosition = -1;
    /** Whether the strip has been laid out and its first resting place reported. */
    private boolean settled;

    public RecyclerUtil(Context context, RecyclerView recyclerView, RecyclerAdapter adapter) {
        this(context, recyclerView, TimeEnum.DAY, adapter);
    }

    public RecyclerUtil(Context context, RecyclerView recyclerView, TimeEnum timeType, RecyclerAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                if (!settled) {
                    settled = true;
                    RecyclerUtil.this.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onRecystoped != null) {
                                onRecystoped.onScrollStoped(lastPosition);
                            }
                        }
                    });
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION && first != lastPosition) {
                    lastPosition = first;
                    if (onRecystoped != null) {
                        onRecystoped.onScrollStoped(first);
                    }
                }
            }
        });
        move(adapter.getLastIndex());
    }

    public void setOnRecystoped(OnRecystoped onRecystoped) {
        this.onRecystoped = onRecystoped;
    }

    /** Scrolls so that the item of that index is in the middle, and marks it current. */
    public void move(int index) {
        lastPosition = index;
        adapter.setCurpos(index);
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPositionWithOffset(Math.max(0, index), 0);
    }

    /** The index the strip now rests on, so that resting there again is not reported. */
    public void setLastPosition(int index) {
        lastPosition = index;
    }

    /** Shows the strip in another step, at its newest item. */
    public void reloadRecycler(TimeEnum timeType) {
        adapter.setTimeType(timeType);
        move(adapter.getLastIndex());
    }
}
