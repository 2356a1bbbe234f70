/*
 * Binds the activity_creator layout to typed view references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up seven required views under that
 * root and stores them, with the root, in final fields that never change after construction.
 * Callers reach the views through those fields and the whole tree through getRoot. If any required
 * view is absent, binding stops with an exception that names it.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.LoadingLayout;

public final class ActivityCreatorBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so a layout
   * whose top-level view is another type fails with ClassCastException even after every child
   * lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  public ActivityCreatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull LinearLayout backLayout, @NonNull TextView count, @NonNull LoadingLayout loadingLayout,
      @NonNull TextView name, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backLayout = backLayout;
    this.count = count;
    this.loadingLayout = loadingLayout;
    this.name = name;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's own layout_ attributes are therefore not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout's own root, which
    // bind needs as its search base. The parent only supplies layout params. Attaching happens on
    // the next line when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // id always holds the id of the most recent lookup, so a break reports the first missing view
    // in this order. For example, if avatar is present and back_layout is absent, the block exits
    // with id equal to R.id.back_layout, and the views after it are never looked up.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ActivityCreatorBinding((ConstraintLayout) rootView, avatar, backLayout, count,
          loadingLayout, name, refreshLayout, rv);
    }
    // getResourceName turns the integer id into the full package:type/entry resource name, so the
    // message shows the layout's id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
