/*
 * Gives typed access to the views of the v2_activity_time_format layout. It exposes two
 * LinearLayout rows (llTimeFormat, llDateFormat), their TextViews (tvTimeFormat, tvDateFormat) and
 * the root LinearLayout as final fields. Callers go through the static bind or inflate methods,
 * each of which calls ViewDataBinding.bind or inflateInternal with this layout id and casts the
 * result. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that do the work.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class V2ActivityTimeFormatBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llDateFormat;
    @NonNull
    public final LinearLayout llTimeFormat;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvDateFormat;
    @NonNull
    public final TextView tvTimeFormat;

    /**
     * The views must arrive in field order (llDateFormat, llTimeFormat, rootView, tvDateFormat,
     * tvTimeFormat), which differs from the order of the views in the layout.
     */
    protected V2ActivityTimeFormatBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout llDateFormat, LinearLayout llTimeFormat, LinearLayout rootView, TextView tvDateFormat, TextView tvTimeFormat) {
        super(bindingComponent, view, localFieldCount);
        this.llDateFormat = llDateFormat;
        this.llTimeFormat = llTimeFormat;
        this.rootView = rootView;
        this.tvDateFormat = tvDateFormat;
        this.tvTimeFormat = tvTimeFormat;
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static V2ActivityTimeFormatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent decides whether the root is added to viewGroup or only takes its layout
     * params.
     */
    @NonNull
    public static V2ActivityTimeFormatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityTimeFormatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the runtime mapping this layout id to a subclass of this type.
        return (V2ActivityTimeFormatBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.v2_activity_time_format);
    }

    @Deprecated
    @NonNull
    public static V2ActivityTimeFormatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (V2ActivityTimeFormatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_activity_time_format, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static V2ActivityTimeFormatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent, so the root comes back detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V2ActivityTimeFormatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Passes null and false, so the caller must attach the returned root itself.
        return (V2ActivityTimeFormatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_activity_time_format, null, false, bindingComponent);
    }
}
