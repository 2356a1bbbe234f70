/*
 * Binds the activity_gems_detail layout. inflate builds the tree, and bind resolves ten required
 * views beneath its root. Seven of them are kept in final fields alongside the root: a filter
 * frame, a back image, a list, a refresh container, a loading state layout and two ShapeTextViews.
 * backLayout, csState and title must also be present for binding to succeed, but the holder keeps
 * no reference to them. A missing view ends binding with an exception that carries its resource
 * name.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityGemsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final EdgeGradientRecycle list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The field is typed LoadingLayout, and it is the view found under the id stateLayout.
   */
  @NonNull
  public final LoadingLayout stateLayout;

  @NonNull
  public final ShapeTextView time;

  @NonNull
  public final ShapeTextView type;

  public ActivityGemsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout filterLayout, @NonNull ImageView imgBack,
      @NonNull EdgeGradientRecycle list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoadingLayout stateLayout, @NonNull ShapeTextView time, @NonNull ShapeTextView type) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.imgBack = imgBack;
    this.list = list;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGemsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGemsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it, not the parent. Attaching, when
    // requested, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gems_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGemsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Ten lookups run in this fixed order. id is updated before each one, so a break reports
    // exactly the view whose lookup returned null.
    missingId: {
      // backLayout, csState and title are looked up only to require that they exist. Their absence
      // still fails binding, even though no field exposes them afterwards.
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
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

      id = R.id.stateLayout;
      LoadingLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.time;
      ShapeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // title is a plain TextView here and, unlike the other views, is not passed to the
      // constructor.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      ShapeTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The constructor takes seven views, because the three that are only checked are left out.
      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ActivityGemsDetailBinding((ConstraintLayout) rootView, filterLayout, imgBack, list,
          refresh, stateLayout, time, type);
    }
    // getResourceName gives the full resource name for the id left by the failed lookup, for
    // example the name of csState if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
