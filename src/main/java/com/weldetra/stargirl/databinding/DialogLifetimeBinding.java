/*
 * Binds the lifetime dialog layout, exposing its close image, its list and its buy-now button
 * under a ConstraintLayout root. inflate creates the views from R.layout.dialog_lifetime and
 * always goes through bind. bind resolves close_button, recycler_view and buy_now_button in turn.
 * A missing view stops it with a NullPointerException carrying that view's resource name, so a
 * binding returned by bind never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;

/**
 * Holds the views of R.layout.dialog_lifetime. Bind requires close_button, recycler_view,
 * buy_now_button, and keeps them all.
 */
public final class DialogLifetimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind casts the found view to ImageView, so the element with id close_button must be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeButton buyNowButton;

  /**
   * Only stores the references; use bind to get the null checks.
   */
  public DialogLifetimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView recyclerView, @NonNull ShapeButton buyNowButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.buyNowButton = buyNowButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLifetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated layout's own root because attachToRoot is false. attachToParent then
    // triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lifetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLifetimeBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that the error path can name it.
    int id;
    // Control reaches the construction only if no break fires.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.buy_now_button;
      ShapeButton buyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new DialogLifetimeBinding((ConstraintLayout) rootView, closeButton, recyclerView,
          buyNowButton);
    }
    // For example, with buy_now_button absent, id still holds that id after the break, so the
    // message names buy_now_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
