/*
 * Binds the chat history layout, exposing its back and report icons, list, swipe refresh container
 * and state layout as final fields. Both inflate overloads inflate the layout and call bind, which
 * finds each view by id in order and throws if any one is absent.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.LoadingLayout;

public final class ActivityChatHisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView report;

  @NonNull
  public final LoadingLayout stateLayout;

  /**
   * Assigns the views without validation; bind supplies only views it has already found.
   */
  public ActivityChatHisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBack,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh, @NonNull ImageView report,
      @NonNull LoadingLayout stateLayout) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.list = list;
    this.refresh = refresh;
    this.report = report;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; attaching happens below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHisBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this labelled block, leaving id set to the missing
    // view's id for the error message below.
    missingId: {
      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // stateLayout is looked up under its declared widget type; a view with this id of an
      // unrelated type fails with ClassCastException on assignment rather than the missing-view
      // error.
      LoadingLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityChatHisBinding((ConstraintLayout) rootView, icBack, list, refresh, report,
          stateLayout);
    }
    // Resolves the id of the first missing view to its resource name and reports it through the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
