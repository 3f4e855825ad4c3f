/*
 * Binds the views of ModifyMultipleCustomDialActivity's layout to the activity's fields and sends
 * clicks from seven of them to the activity's single onClick method. unbind undoes both. The
 * constructor looks up each view by id under a source view and casts it to the field's type. For
 * each clickable view it also keeps its own reference, so unbind can detach the listener later.
 * The target reference is the shared state: the constructor sets it and unbind clears it first, so
 * a second unbind fails instead of running twice.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MyWatchCustomView2;
import cn.dortafen.sport.R;

public class ModifyMultipleCustomDialActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards means the bindings were
     * already cleared.
     */
    private ModifyMultipleCustomDialActivity target;

    /**
     * These seven references exist only so unbind can remove the click listeners, including the
     * one on tv_restore_watch, which has no field on the activity.
     */
    private View itemTimePositionView;
    private View itemAboveTimeView;
    private View itemBelowTimeView;
    private View llAddAlbumView;
    private View itemSwitchModeView;
    private View itemSwitchTimeView;
    private View restoreWatchView;

    @UiThread
    public ModifyMultipleCustomDialActivity_ViewBinding(ModifyMultipleCustomDialActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyMultipleCustomDialActivity_ViewBinding(final ModifyMultipleCustomDialActivity target, View source) {
        // Stored first so that unbind has something to clear even if a later lookup fails partway
        // through.
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rvColorChoice = Utils.findRequiredViewAsType(source, R.id.rv_color_choice, "field 'rvColorChoice'", RecyclerView.class);
        View view;
        // The view is looked up and cast in two steps because the same uncast View is also kept
        // for listener removal and given the listener.
        view = Utils.findRequiredView(source, R.id.item_time_position, "field 'itemTimePosition' and method 'onClick'");
        target.itemTimePosition = Utils.castView(view, R.id.item_time_position, "field 'itemTimePosition'", MyItemView.class);
        itemTimePositionView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All seven listeners call the same
        // target.onClick, so that method must tell the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_above_time, "field 'itemAboveTime' and method 'onClick'");
        target.itemAboveTime = Utils.castView(view, R.id.item_above_time, "field 'itemAboveTime'", MyItemView.class);
        itemAboveTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_below_time, "field 'itemBelowTime' and method 'onClick'");
        target.itemBelowTime = Utils.castView(view, R.id.item_below_time, "field 'itemBelowTime'", MyItemView.class);
        itemBelowTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only; no listener is attached, so unbind has nothing else to undo for
        // it.
        target.myWatchView = Utils.findRequiredViewAsType(source, R.id.my_watch_view, "field 'myWatchView'", MyWatchCustomView2.class);
        view = Utils.findRequiredView(source, R.id.ll_addAlbum, "field 'll_addAlbum' and method 'onClick'");
        target.ll_addAlbum = Utils.castView(view, R.id.ll_addAlbum, "field 'll_addAlbum'", LinearLayout.class);
        llAddAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.item_switch_mode, "field 'item_switch_mode' and method 'onClick'");
        target.item_switch_mode = Utils.castView(view, R.id.item_switch_mode, "field 'item_switch_mode'", MyItemView.class);
        itemSwitchModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_switch_time, "field 'item_switch_time' and method 'onClick'");
        target.item_switch_time = Utils.castView(view, R.id.item_switch_time, "field 'item_switch_time'", MyItemView.class);
        itemSwitchTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is attached here; no activity field receives this view, so only
        // restoreWatchView holds it.
        view = Utils.findRequiredView(source, R.id.tv_restore_watch, "method 'onClick'");
        restoreWatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyMultipleCustomDialActivity target = this.target;
        // A second unbind, or one after a failed bind that never set target, ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so even if a later step throws, another unbind call is
        // rejected.
        this.target = null;

        target.llTitle = null;
        target.rvColorChoice = null;
        target.itemTimePosition = null;
        target.itemAboveTime = null;
        target.itemBelowTime = null;
        target.myWatchView = null;
        target.ll_addAlbum = null;
        target.recyclerView = null;
        target.item_switch_mode = null;
        target.item_switch_time = null;

        // Removing each listener drops the anonymous listener objects, which capture target, so
        // the views no longer reference the activity.
        itemTimePositionView.setOnClickListener(null);
        itemTimePositionView = null;
        itemAboveTimeView.setOnClickListener(null);
        itemAboveTimeView = null;
        itemBelowTimeView.setOnClickListener(null);
        itemBelowTimeView = null;
        llAddAlbumView.setOnClickListener(null);
        llAddAlbumView = null;
        itemSwitchModeView.setOnClickListener(null);
        itemSwitchModeView = null;
        itemSwitchTimeView.setOnClickListener(null);
        itemSwitchTimeView = null;
        restoreWatchView.setOnClickListener(null);
        restoreWatchView = null;
    }
}
