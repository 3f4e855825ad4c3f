package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.MyWatchCustomView;
import cn.ralravik.view.ShapedImageView;
import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_filedownload: the watch frame (llWatchFace) holding either the face
 * image (watchface) or the edited face (editWatchView), then the transfer percentage and bar.
 * rootView is the layout root.
 */
public abstract class V2ActivityFiledownloadBinding extends ViewDataBinding {
  @NonNull
  public final MyWatchCustomView editWatchView;

  @NonNull
  public final LinearLayout llWatchFace;

  @NonNull
  public final ProgressBar otaProgressbar;

  @NonNull
  public final TextView otaUpdateProgress;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapedImageView watchface;

  /**
   * Views arrive in field order; the Impl hands each one over from its slot of the bindings
   * array.
   */
  protected V2ActivityFiledownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWatchCustomView editWatchView, LinearLayout llWatchFace, ProgressBar otaProgressbar,
      TextView otaUpdateProgress, LinearLayout rootView, ShapedImageView watchface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editWatchView = editWatchView;
    this.llWatchFace = llWatchFace;
    this.otaProgressbar = otaProgressbar;
    this.otaUpdateProgress = otaUpdateProgress;
    this.rootView = rootView;
    this.watchface = watchface;
  }

  /**
   * Inflates v2_activity_filedownload. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityFiledownloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_filedownload, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityFiledownloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_filedownload, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_filedownload.
   */
  public static V2ActivityFiledownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityFiledownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityFiledownloadBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_filedownload);
  }
}
