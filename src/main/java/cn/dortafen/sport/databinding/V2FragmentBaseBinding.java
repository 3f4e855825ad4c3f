/*
 * Gives typed access to the views of the v2_fragment_base layout. Its root is the LinearLayout
 * llRoot, which holds a StatefulLayout from the XUI library and a RelativeLayout named container.
 * Unlike the activity bindings, the root field here is called llRoot rather than rootView. All
 * static bind and inflate overloads end in ViewDataBinding.bind or inflateInternal with this
 * layout id and cast the result. The overloads with no component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public abstract class V2FragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final StatefulLayout mLlStateful;

    /**
     * Subclasses must pass the views in field order (container, llRoot, mLlStateful), because each
     * one is cast from its own slot before this call.
     */
    protected V2FragmentBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout container, LinearLayout llRoot, StatefulLayout mLlStateful) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.llRoot = llRoot;
        this.mLlStateful = mLlStateful;
    }

    /**
     * Binds an already inflated view of this layout with the default component.
     */
    public static V2FragmentBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, viewGroup still supplies layout params, but the root is not added
     * to it.
     */
    @NonNull
    public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from v2_fragment_base.
        return (V2FragmentBaseBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.v2_fragment_base);
    }

    @Deprecated
    @NonNull
    public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (V2FragmentBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_fragment_base, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Null parent and false: the returned root is detached, and the caller adds it where
        // needed.
        return (V2FragmentBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_fragment_base, null, false, bindingComponent);
    }
}
