/*
 * Gives typed access to the three views of custom_capture_activity: a flashlight ImageView, a
 * CameraX PreviewView and a ViewfinderView. The inflate and bind overloads pass
 * R.layout.custom_capture_activity to ViewDataBinding and cast the result. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent(), and CustomCaptureActivityBindingImpl
 * fills the fields through the protected constructor.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.king.zxing.ViewfinderView;

public abstract class CustomCaptureActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * The parameters are in field order (ivFlashlight, previewView, viewfinderView), not in their
   * slot order 4, 2, 3.
   */
  protected CustomCaptureActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlashlight, PreviewView previewView, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public static CustomCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given and attachToRoot is false, root only provides layout parameters, and the
    // caller attaches the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CustomCaptureActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_capture_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CustomCaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned tree stands alone until the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CustomCaptureActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_capture_activity, null, false, component);
  }

  public static CustomCaptureActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomCaptureActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the view does not bind to this type.
    return (CustomCaptureActivityBinding) ViewDataBinding.bind(component, view, R.layout.custom_capture_activity);
  }
}
