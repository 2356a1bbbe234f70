/*
 * Binds the activity_my_album layout to typed fields for its back image, list, refresh wrapper and
 * state layout. inflate creates the view tree without attaching it, optionally adds it to a
 * parent, and then defers to bind. bind checks seven child ids in order and stops at the first
 * absent one with a NullPointerException naming that id. Only after every check passes does it
 * build the binding.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMyAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  /**
   * Filled from the view with id list; bind requires it to be an EdgeGradientRecycle.
   */
  @NonNull
  public final EdgeGradientRecycle recycleList;

  /**
   * Filled from the view with id refresh.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LoadingLayout stateLayout;

  public ActivityMyAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBack,
      @NonNull EdgeGradientRecycle recycleList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LoadingLayout stateLayout) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.recycleList = recycleList;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root even when a parent is given.
    // Attaching is done separately below so that bind always gets that root.
    View root = inflater.inflate(R.layout.activity_my_album, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true would fail here, so callers that attach
      // must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backLayout;
      // In this layout, backLayout is looked up as a LinearLayout and must be present. It is not
      // passed to the constructor.
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The casts and lookups above fix the argument order: imgBack becomes imageBack, list
      // becomes recycleList and refresh becomes refreshLayout.
      return new ActivityMyAlbumBinding((ConstraintLayout) rootView, imgBack, list, refresh,
          stateLayout);
    }
    // id holds whichever lookup broke out last. If title alone is missing, all six earlier lookups
    // succeeded and the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
