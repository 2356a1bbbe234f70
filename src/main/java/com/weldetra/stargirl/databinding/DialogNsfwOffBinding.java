/*
 * Binds R.layout.dialog_nsfw_off, whose two ShapeButtons sit under a ConstraintLayout root.
 * inflate inflates the layout and always passes it on to bind. bind resolves left_button, then
 * right_button, and throws a NullPointerException naming the first one it cannot find. Otherwise
 * it returns an object holding final references to both buttons and the root.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;

/**
 * Holds the views of R.layout.dialog_nsfw_off. Bind requires left_button, right_button, and keeps
 * them all.
 */
public final class DialogNsfwOffBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton leftButton;

  @NonNull
  public final ShapeButton rightButton;

  /**
   * Stores the references unchecked; only bind performs the missing-view checks.
   */
  public DialogNsfwOffBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton leftButton,
      @NonNull ShapeButton rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNsfwOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNsfwOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_nsfw_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNsfwOffBinding bind(@NonNull View rootView) {
    int id;
    // When left_button is missing, the block is left before right_button is tried, so only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.left_button;
      ShapeButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      ShapeButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogNsfwOffBinding((ConstraintLayout) rootView, leftButton, rightButton);
    }
    // id still holds the id of the failed lookup, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
