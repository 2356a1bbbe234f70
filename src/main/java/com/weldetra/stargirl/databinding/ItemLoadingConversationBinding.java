/*
 * Wraps the item_loading_conversation layout, whose root is a ShapeFrameLayout. Inflation and
 * binding work as in the other bindings here: inflate builds the tree and bind checks the one
 * required child, loading, before wrapping the root.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ItemLoadingConversationBinding implements ViewBinding {
  @NonNull
  public final ShapeFrameLayout rootView;

  public ItemLoadingConversationBinding(@NonNull ShapeFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved against any container. A
    // caller who attaches the view later must supply fitting params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingConversationBinding bind(@NonNull View rootView) {
    // Required child views are checked in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // A loading child is required for bind to succeed, yet only the root is stored. The root is
      // cast to ShapeFrameLayout, so any other root type throws ClassCastException.
      return new ItemLoadingConversationBinding((ShapeFrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
