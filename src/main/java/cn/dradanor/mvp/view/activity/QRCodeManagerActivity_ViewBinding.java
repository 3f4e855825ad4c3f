/*
 * Binds QRCodeManagerActivity's title bar and RecyclerView fields through ButterKnife and routes
 * taps on the add button to its onClick. unbind reverses all of this and may run only once.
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

import cn.dortafen.sport.R;

public class QRCodeManagerActivity_ViewBinding implements Unbinder {
    private QRCodeManagerActivity target;

    /**
     * Kept so that unbind can detach the click listener from the add button.
     */
    private View view7f09014c;

    @UiThread
    public QRCodeManagerActivity_ViewBinding(QRCodeManagerActivity target) {
        // Without an explicit root, views are looked up from the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeManagerActivity_ViewBinding(final QRCodeManagerActivity target, View source) {
        this.target = target;

        View view;
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_addqr, "method 'onClick'");
        view7f09014c = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onClick.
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
        QRCodeManagerActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitle = null;
        target.recyclerView = null;

        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
    }
}
