/*
 * Binds the search screen's layout to typed fields for the views the screen's code uses. Both
 * inflate overloads and a direct call to bind lead to the same lookup sequence, which fails fast
 * with the name of the first absent id. backLayout, csState and inputLayout must be present but
 * are not kept, so the binding exposes only the views listed as fields plus the root.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.bravonor.shape.widget.ShapeButton;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.weldetra.stargirl.ui.widget.EdgeGradientRecycle;
import com.weldetra.stargirl.ui.widget.LoadingLayout;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The top of the bound tree, which is exactly the view passed to bind and must be a
   * ConstraintLayout for the cast there to succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteAll;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final LinearLayout hisLayout;

  @NonNull
  public final ShapeTextView hotTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ShapeEditText input;

  @NonNull
  public final EdgeGradientRecycle list;

  @NonNull
  public final RecyclerView listHis;

  @NonNull
  public final RecyclerView listHot;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LoadingLayout stateLayout;

  @NonNull
  public final ShapeButton btnRefresh;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * No checks happen here; the fields are non-null only because bind reaches this constructor
   * after every required view has been found.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteAll, @NonNull ImageView expand, @NonNull LinearLayout hisLayout,
      @NonNull ShapeTextView hotTitle, @NonNull ImageView imgBack, @NonNull ImageView imgClose,
      @NonNull ImageView imgSearch, @NonNull ShapeEditText input, @NonNull EdgeGradientRecycle list,
      @NonNull RecyclerView listHis, @NonNull RecyclerView listHot,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout searchLayout,
      @NonNull LoadingLayout stateLayout, @NonNull ShapeButton btnRefresh, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.expand = expand;
    this.hisLayout = hisLayout;
    this.hotTitle = hotTitle;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.imgSearch = imgSearch;
    this.input = input;
    this.list = list;
    this.listHis = listHis;
    this.listHot = listHot;
    this.refresh = refresh;
    this.searchLayout = searchLayout;
    this.stateLayout = stateLayout;
    this.btnRefresh = btnRefresh;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached and without parent-based layout params; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false in every case, so the only place the tree joins parent is
    // the addView call below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in alphabetical order of id name, not layout order. When several views are
    // missing, the one reported is the first in that order, and later gaps surface only on later
    // runs.
    missingId: {
      id = R.id.backLayout;
      // The found view is assigned to a typed local, so a view with this id that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view message
      // below.
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.delete_all;
      ImageView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.his_layout;
      LinearLayout hisLayout = ViewBindings.findChildViewById(rootView, id);
      if (hisLayout == null) {
        break missingId;
      }

      id = R.id.hot_title;
      ShapeTextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.input;
      ShapeEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // inputLayout, like backLayout and csState before it, is looked up only to prove it exists
      // and is dropped afterward.
      ShapeConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.list;
      EdgeGradientRecycle list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_his;
      RecyclerView listHis = ViewBindings.findChildViewById(rootView, id);
      if (listHis == null) {
        break missingId;
      }

      id = R.id.list_hot;
      RecyclerView listHot = ViewBindings.findChildViewById(rootView, id);
      if (listHot == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LoadingLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // This line runs only when all seventeen lookups have returned non-null; the cast of
      // rootView is the last point where bind can still fail.
      id = R.id.btn_refresh;
      ShapeButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      return new ActivitySearchBinding((ConstraintLayout) rootView, deleteAll, expand, hisLayout,
          hotTitle, imgBack, imgClose, imgSearch, input, list, listHis, listHot, refresh,
          searchLayout, stateLayout, btnRefresh, emptyLayout);
    }
    // Example: if list_his and stateLayout are both absent, the break happens at list_his, so the
    // message names only that id, and stateLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
