/*
 * Base for BaseQuickAdapter lists with one item layout and the library's default holder, adding a
 * last-index helper.
 */
package cn.dradanor.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract  class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public CommonAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns 0 for a null or empty list and also for a one-item list; otherwise returns size
     * minus one.
     */
    public int getLastPosition() {
        if (null == getData() || getData().size() <= 0) {
            return 0;
        } else {
            return getData().size() - 1;
        }
    }

    //构造器
    public CommonAdapter(int layoutResId) {
        // Starts from an empty ArrayList rather than null.
        this(layoutResId, new ArrayList<T>());
    }

}
