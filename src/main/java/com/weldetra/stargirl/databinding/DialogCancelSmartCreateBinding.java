/*
 * Wraps R.layout.dialog_cancel_smart_create in an object holding two ShapeButton views and the
 * root; inflate builds the tree and hands it to bind, which finds left and then right and throws a
 * NullPointerException naming the first ID not found.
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
 * Holds the views of R.layout.dialog_cancel_smart_create. Bind requires left, right, and keeps
 * them all.
 */
public final class DialogCancelSmartCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton left;

  @NonNull
  public final ShapeButton right;

  /**
   * Keeps both buttons and the root as given, without null checks.
   */
  public DialogCancelSmartCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton
      left, @NonNull ShapeButton right) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelSmartCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for LayoutParams during inflation; when attachToParent is true, the root
   * is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogCancelSmartCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_smart_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelSmartCreateBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a missing right leaves id = R.id.right at the break and the
    // message names it.
    int id;
    missingId: {
      id = R.id.left;
      ShapeButton left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      ShapeButton right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Runs after both lookups succeed; any root type other than ConstraintLayout throws
      // ClassCastException.
      return new DialogCancelSmartCreateBinding((ConstraintLayout) rootView, left, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
