/*
 * Binds the fragment_ai_task layout, whose root is a LoadingLayout holding a list and a
 * SwipeRefreshLayout. bind looks up list and then refresh. The root is kept both as rootView and
 * as loading, which are the same object. inflate builds the view tree and hands it to bind.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.EdgeGradientRecycle;
import com.weldetra.stargirl.ui.widget.LoadingLayout;

public final class FragmentAiTaskBinding implements ViewBinding {
  @NonNull
  public final LoadingLayout rootView;

  @NonNull
  public final EdgeGradientRecycle list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * loading and rootView always point to the same view, because bind passes the one cast root for
   * both.
   */
  @NonNull
  public final LoadingLayout loading;

  public FragmentAiTaskBinding(@NonNull LoadingLayout rootView,
      @NonNull EdgeGradientRecycle list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoadingLayout loading) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
    this.loading = loading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent is used only for layout params. The explicit attach below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so if list is missing the error names list, even when
      // refresh is also absent.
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

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type. A root that is not a LoadingLayout throws ClassCastException here.
      LoadingLayout loading = (LoadingLayout) rootView;

      return new FragmentAiTaskBinding((LoadingLayout) rootView, list, refresh, loading);
    }
    // The missing id is converted to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
