/*
 * Gives typed access to six views of the v2_fragment_sport layout, and creates that binding either
 * by inflating the layout or by wrapping a view already inflated from it. Each static factory
 * passes the layout id to ViewDataBinding, which builds the concrete subclass and returns it cast
 * to this type. The overloads without a component fill in DataBindingUtil's default component. The
 * constructor is for that subclass, which hands over the views it found in the inflated tree.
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

/**
 * Binding for v2_fragment_sport, the workout tab: the chosen sport, its picker, the settings and the start button.
 */
public abstract class V2FragmentSportBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChooseSport;

  @NonNull
  public final TextView btnGoMap;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView setting;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View viewType;

  /**
   * The subclass passes 0 for _localFieldCount because this layout binds no variables or
   * observable fields.
   */
  protected V2FragmentSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChooseSport,
      TextView btnGoMap,
      TextView myTitle,
      LinearLayout rootView,
      TextView setting,
      View viewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseSport = btnChooseSport;
    this.btnGoMap = btnGoMap;
    this.myTitle = myTitle;
    this.rootView = rootView;
    this.setting = setting;
    this.viewType = viewType;
  }

  /**
   * Inflates v2_fragment_sport. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the four-argument overload with DataBindingUtil's default component, which stays
    // null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2FragmentSportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_sport, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return (V2FragmentSportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_sport, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_fragment_sport.
   */
  public static V2FragmentSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentSportBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2FragmentSportBinding) ViewDataBinding.bind(component, view, R.layout.v2_fragment_sport);
  }
}
