/*
 * Binds the fragemen_character_moment layout, whose root is a LoadingLayout that wraps a
 * RecyclerView. bind keeps the root twice, as rootView and as loading, both the same object, and
 * finds the list by the rv id. inflate builds the view tree and passes it to bind.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.LoadingLayout;

public final class FragemenCharacterMomentBinding implements ViewBinding {
  @NonNull
  public final LoadingLayout rootView;

  /**
   * loading always refers to the same instance as rootView, because bind assigns both from the one
   * root view.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  public FragemenCharacterMomentBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loading, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemenCharacterMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemenCharacterMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attach is false. attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragemen_character_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemenCharacterMomentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LoadingLayout throws
    // ClassCastException before the missing-view check runs.
    LoadingLayout loading = (LoadingLayout) rootView;

    int id;
    missingId: {
      // The view found by the rv id is stored in the recyclerView field.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragemenCharacterMomentBinding((LoadingLayout) rootView, loading, recyclerView);
    }
    // This is reached only when rv is absent. Its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
