/*
 * Gives typed access to the views of v2_activity_photo1: a retry button, a no-data panel, a data
 * panel, a SmartRefreshLayout and a RecyclerView. The static inflate overloads fill in
 * DataBindingUtil's default component and end in ViewDataBinding.inflateInternal with this layout
 * id. bind attaches to a view already inflated from that layout. The fields are set once by the
 * protected constructor, which is called from the concrete subclass.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class V2ActivityPhoto1Binding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field is typed with the com.scwang.smartrefresh library class, so code that uses it needs
   * that library.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Assigns each view in parameter order. llData and llNoData are both LinearLayout, so exchanging
   * them compiles but shows the wrong panel.
   */
  protected V2ActivityPhoto1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, LinearLayout llData, LinearLayout llNoData, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.llData = llData;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  /**
   * Uses the default component; when attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and no attach on through the overload it calls.
   */
  @NonNull
  public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityPhoto1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_photo1, null, false, component);
  }

  /**
   * Every inflate path ends here, and the cast relies on inflateInternal creating this layout's
   * binding class.
   */
  @Deprecated
  @NonNull
  public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityPhoto1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_photo1, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from v2_activity_photo1, using the default component.
   */
  public static V2ActivityPhoto1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityPhoto1Binding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityPhoto1Binding)ViewDataBinding.bind(component, view, R.layout.v2_activity_photo1);
  }
}
