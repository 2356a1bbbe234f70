/*
 * Binds the fragment_card_my layout: a LoadingLayout root with a SwipeRefreshLayout and a
 * RecyclerView. bind looks up refresh and then rv, and passes the root in as both rootView and
 * loading. inflate builds the view tree and passes it to bind.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.LoadingLayout;

public final class FragmentCardMyBinding implements ViewBinding {
  @NonNull
  public final LoadingLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingLayout loading;

  /**
   * The parameter order is recyclerView, refresh, rootView, loading, which differs from the field
   * order. Callers must pass the arguments in this order, because a swapped pair of LoadingLayouts
   * would still compile.
   */
  public FragmentCardMyBinding(@NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loading) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.recyclerView = recyclerView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only sets the root's layout params. attachToParent true needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_card_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order refresh, then rv. If both are absent, the error names refresh,
      // because the first null exits the block.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast comes after the lookups, so a missing child is reported before a wrong root
      // type. loading ends up as the same object as rootView.
      LoadingLayout loading = (LoadingLayout) rootView;

      // The arguments follow the constructor's own order, with recyclerView first and the cast
      // root third.
      return new FragmentCardMyBinding(recyclerView, refresh, (LoadingLayout) rootView, loading);
    }
    // The failing id is turned into its resource name so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
