/*
 * Wraps the dialog_delete_popup layout and exposes only its root ConstraintLayout. bind still
 * requires a child with ID llDelete and throws a NullPointerException naming it when absent,
 * although the binding keeps no reference to that child.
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
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class DialogDeletePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogDeletePopupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only provides layout params, and addView needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletePopupBinding bind(@NonNull View rootView) {
    // With a single required view the ID is used directly, with no labelled block to track which
    // lookup failed.
    ShapeLinearLayout llDelete = ViewBindings.findChildViewById(rootView, R.id.llDelete);
    if (llDelete == null) {
      String missingId = rootView.getResources().getResourceName(R.id.llDelete);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Root must be a ConstraintLayout or the cast throws ClassCastException.
    return new DialogDeletePopupBinding((ConstraintLayout) rootView);
  }
}
