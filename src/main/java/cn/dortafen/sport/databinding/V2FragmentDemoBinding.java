/*
 * Declares the typed view references for the demo fragment layout and the static ways to obtain
 * them. The inflate overloads inflate R.layout.v2_fragment_demo through
 * ViewDataBinding.inflateInternal, while bind wraps a view tree that is already inflated. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms that do take one. The two fields are set once, by the constructor, from views a subclass
 * has already looked up.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public abstract class V2FragmentDemoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final StatefulLayout mLlStateful;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
     */
    protected V2FragmentDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llRoot, StatefulLayout mLlStateful) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.mLlStateful = mLlStateful;
    }
    @NonNull
    public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null, attachToRoot has no effect and the inflated tree is returned
        // detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_demo, root, attachToRoot, component);
    }
    @NonNull
    public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view belongs to no
        // parent until the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_demo, null, false, component);
    }
    public static V2FragmentDemoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static V2FragmentDemoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds by layout id instead of inflating, so the view must already hold a tree inflated
        // from v2_fragment_demo.
        return (V2FragmentDemoBinding)ViewDataBinding.bind(component, view, R.layout.v2_fragment_demo);
    }
  }
