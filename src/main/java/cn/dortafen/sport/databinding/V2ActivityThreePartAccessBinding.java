/*
 * Gives typed access to the views of the v2_activity_three_part_access layout: the root
 * LinearLayout, a RelativeLayout field named googleFit and the TextView tvInfo. Every static bind
 * and inflate overload ends in ViewDataBinding.bind or inflateInternal with this layout id and
 * casts the result, so the runtime decides which concrete subclass fills the fields. Overloads
 * that take no component use DataBindingUtil.getDefaultComponent(). The one-argument inflate
 * returns a root that is not attached to any parent.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class V2ActivityThreePartAccessBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout googleFit;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvInfo;

    /**
     * Subclasses pass the views in field order: googleFit, rootView, tvInfo. A wrong index shows
     * up as a ClassCastException in the subclass's casts, not here.
     */
    protected V2ActivityThreePartAccessBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout googleFit, LinearLayout rootView, TextView tvInfo) {
        super(bindingComponent, view, localFieldCount);
        this.googleFit = googleFit;
        this.rootView = rootView;
        this.tvInfo = tvInfo;
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static V2ActivityThreePartAccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the root is added to viewGroup; with false it only borrows
     * viewGroup's layout params.
     */
    @NonNull
    public static V2ActivityThreePartAccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityThreePartAccessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts whatever binding the runtime builds for this layout id.
        return (V2ActivityThreePartAccessBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.v2_activity_three_part_access);
    }

    @Deprecated
    @NonNull
    public static V2ActivityThreePartAccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (V2ActivityThreePartAccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_activity_three_part_access, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static V2ActivityThreePartAccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V2ActivityThreePartAccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Uses a null parent and false, so the root is returned unattached.
        return (V2ActivityThreePartAccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_activity_three_part_access, null, false, bindingComponent);
    }
}
