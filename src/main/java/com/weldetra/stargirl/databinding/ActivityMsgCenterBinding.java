/*
 * Binds the message center screen and exposes its back image, title text, clear image, an
 * EdgeGradientRecycle list, a SwipeRefreshLayout and a LoadingLayout. Both inflate overloads end
 * in bind, which checks eight IDs in a fixed order. If one is missing, bind throws a
 * NullPointerException naming the first absent ID. It builds the binding only when every ID is
 * found, so each field is non-null, and the root must be a ConstraintLayout.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.weldetra.stargirl.ui.widget.EdgeGradientRecycle;
import com.weldetra.stargirl.ui.widget.LoadingLayout;

public final class ActivityMsgCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final EdgeGradientRecycle list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LoadingLayout stateLayout;

  @NonNull
  public final TextView title;

  /**
   * Holds the ImageView with ID toggle_clear.
   */
  @NonNull
  public final ImageView toggleClear;

  /**
   * Assigns the root and six views exactly as passed; unlike bind, it performs no lookup or null
   * check.
   */
  public ActivityMsgCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull EdgeGradientRecycle list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoadingLayout stateLayout, @NonNull TextView title,
      @NonNull ImageView toggleClear) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.list = list;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
    this.title = title;
    this.toggleClear = toggleClear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the explicit addView below
    // attaches the view instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here backLayout is read as a RelativeLayout, while the language and invite screens read
      // their backLayout as a LinearLayout. A view of the wrong type under this ID fails with
      // ClassCastException.
      id = R.id.backLayout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.list;
      EdgeGradientRecycle list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // list, refresh and stateLayout are checked in that order. If several are missing, the
      // message names list, the first one tried.
      id = R.id.stateLayout;
      LoadingLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_clear;
      ImageView toggleClear = ViewBindings.findChildViewById(rootView, id);
      if (toggleClear == null) {
        break missingId;
      }

      // Reached once all eight IDs resolve; the cast throws if the layout root is not a
      // ConstraintLayout.
      return new ActivityMsgCenterBinding((ConstraintLayout) rootView, imgBack, list, refresh,
          stateLayout, title, toggleClear);
    }
    // Turns the failing ID into its resource name. For example, a layout missing only
    // toggle_clear, the last check, gets a message ending with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
