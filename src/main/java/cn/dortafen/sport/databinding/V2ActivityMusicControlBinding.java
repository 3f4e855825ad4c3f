/*
 * Holds typed references to the views of the v2_activity_music_control layout and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Every inflate overload ends in the four-argument version, which hands the layout id, parent and
 * attach flag to ViewDataBinding.inflateInternal. Both bind overloads end in ViewDataBinding.bind
 * with the same layout id. The object returned is a subclass instance that has already filled the
 * final view fields through the protected constructor, so callers read views from the fields
 * instead of looking them up by id.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.view.MyItemView;
import cn.dortafen.sport.R;

/**
 * Abstract so that the set of view fields is fixed here, while the concrete subclass decides which
 * located view goes into each field.
 */
public abstract class V2ActivityMusicControlBinding extends ViewDataBinding {
  /**
   * Every view field is final and set exactly once in the constructor, so a binding keeps pointing
   * at the same views for its whole life.
   */
  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final ImageView ivJoox;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final LinearLayout llChoice2;

  @NonNull
  public final LinearLayout llJoox;

  @NonNull
  public final LinearLayout llOthermusic;

  @NonNull
  public final LinearLayout llQqmusic;

  @NonNull
  public final ImageView rbJooxmusic;

  @NonNull
  public final ImageView rbOthermusic;

  @NonNull
  public final ImageView rbQqmusic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvJoox;

  @NonNull
  public final TextView tvMusicAppName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks. The views arrive in
   * the same order as the fields are declared and are assigned one for one. Because many
   * parameters share a type, such as the ImageView and LinearLayout groups, a caller that swaps
   * two of them still compiles but wires the wrong view.
   */
  protected V2ActivityMusicControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyItemView backgroundPermission, ImageView ivJoox, ImageView ivOne, ImageView ivTwo,
      LinearLayout llChoice, LinearLayout llChoice2, LinearLayout llJoox,
      LinearLayout llOthermusic, LinearLayout llQqmusic, ImageView rbJooxmusic,
      ImageView rbOthermusic, ImageView rbQqmusic, RecyclerView recyclerView, LinearLayout rootView,
      TextView tvJoox, TextView tvMusicAppName, TextView tvName, TextView tvName2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPermission = backgroundPermission;
    this.ivJoox = ivJoox;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.llChoice = llChoice;
    this.llChoice2 = llChoice2;
    this.llJoox = llJoox;
    this.llOthermusic = llOthermusic;
    this.llQqmusic = llQqmusic;
    this.rbJooxmusic = rbJooxmusic;
    this.rbOthermusic = rbOthermusic;
    this.rbQqmusic = rbQqmusic;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvJoox = tvJoox;
    this.tvMusicAppName = tvMusicAppName;
    this.tvName = tvName;
    this.tvName2 = tvName2;
  }

  /**
   * Supplies DataBindingUtil's default component, so callers without a component of their own can
   * use this form. When attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, because the overload it calls passes null and
   * false on.
   */
  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, the root's XML layout params are not resolved against any container, and
   * the caller must add the view itself.
   */
  @Deprecated
  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityMusicControlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_music_control, null, false, component);
  }

  /**
   * All inflate paths end here. The cast holds because inflateInternal creates the binding class
   * that matches R.layout.v2_activity_music_control.
   */
  @Deprecated
  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityMusicControlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_music_control, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static V2ActivityMusicControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, because the layout id passed here decides which
   * binding class is created.
   */
  @Deprecated
  public static V2ActivityMusicControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityMusicControlBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_music_control);
  }
}
