/*
 * Wires the dial market activity to its layout through ButterKnife: the title container and the
 * face list are looked up by id and assigned to the activity's fields, searching the window's
 * decor view when no root is given. unbind clears both fields and throws if called a second time.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class DialMarketActivity_ViewBinding implements Unbinder {
    private DialMarketActivity target;

    @UiThread
    public DialMarketActivity_ViewBinding(DialMarketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialMarketActivity_ViewBinding(DialMarketActivity target, View source) {
        this.target = target;

        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DialMarketActivity target = this.target;
        // The target is cleared first, so a repeated unbind fails fast instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitle = null;
        target.recyclerView = null;

    }
}
