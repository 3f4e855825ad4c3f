/*
 * Gives typed access to the twelve views of the v2_fragment_connect_bt layout. These are a
 * ConstraintLayout scanLayout with a RadarDiffuseView, a center ImageView, three numbered device
 * icon and name pairs, a state TextView and a cancel TextView, plus a FrameLayout pairLayout. Each
 * view is a final field set once by the constructor. Callers obtain an instance only through the
 * static bind and inflate overloads, which end in ViewDataBinding.bind or inflateInternal with
 * this layout id and cast the result to this type. The forms with no component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.RadarDiffuseView;
import cn.dortafen.sport.R;

public abstract class V2FragmentConnectBtBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final ImageView centerIcon;
    /**
     * The three numbered icons and the three names are separate fields, not arrays, so code that
     * treats them as a set has to name each one.
     */
    @NonNull
    public final ImageView deviceIcon1;
    @NonNull
    public final ImageView deviceIcon2;
    @NonNull
    public final ImageView deviceIcon3;
    @NonNull
    public final TextView deviceName1;
    @NonNull
    public final TextView deviceName2;
    @NonNull
    public final TextView deviceName3;
    @NonNull
    public final FrameLayout pairLayout;
    @NonNull
    public final RadarDiffuseView radarView;
    @NonNull
    public final ConstraintLayout scanLayout;
    @NonNull
    public final TextView stateDescription;

    /**
     * The twelve views must be passed in field order, starting with cancelButton and ending with
     * stateDescription. A swapped argument of the same type, such as two of the ImageViews, would
     * compile and bind the wrong view without any error.
     */
    protected V2FragmentConnectBtBinding(Object bindingComponent, View view, int localFieldCount, TextView cancelButton, ImageView centerIcon, ImageView deviceIcon1, ImageView deviceIcon2, ImageView deviceIcon3, TextView deviceName1, TextView deviceName2, TextView deviceName3, FrameLayout pairLayout, RadarDiffuseView radarView, ConstraintLayout scanLayout, TextView stateDescription) {
        super(bindingComponent, view, localFieldCount);
        this.cancelButton = cancelButton;
        this.centerIcon = centerIcon;
        this.deviceIcon1 = deviceIcon1;
        this.deviceIcon2 = deviceIcon2;
        this.deviceIcon3 = deviceIcon3;
        this.deviceName1 = deviceName1;
        this.deviceName2 = deviceName2;
        this.deviceName3 = deviceName3;
        this.pairLayout = pairLayout;
        this.radarView = radarView;
        this.scanLayout = scanLayout;
        this.stateDescription = stateDescription;
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static V2FragmentConnectBtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent true adds the root to viewGroup; false only uses viewGroup for layout params.
     */
    @NonNull
    public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentConnectBtBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the runtime maps this layout id to a subclass of this type.
        return (V2FragmentConnectBtBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.v2_fragment_connect_bt);
    }

    @Deprecated
    @NonNull
    public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (V2FragmentConnectBtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_fragment_connect_bt, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the default component and no parent, so the root comes back unattached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Passes null and false, so the caller has to place the returned root in a hierarchy.
        return (V2FragmentConnectBtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_fragment_connect_bt, null, false, bindingComponent);
    }
}
