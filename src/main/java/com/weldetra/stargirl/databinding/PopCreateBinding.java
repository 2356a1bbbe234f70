/*
 * Binds the pop_create layout, whose root is a constraint layout holding two buttons. The inflate
 * overloads load the layout and pass it to bind. bind requires both the create_image and
 * create_role buttons to be present before it builds a binding, and the binding keeps only the
 * root.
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

public final class PopCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopCreateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view as the layout root instead of the parent, so bind searches the
    // inflated tree.
    View root = inflater.inflate(R.layout.pop_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.create_image;
      ShapeButton createImage = ViewBindings.findChildViewById(rootView, id);
      if (createImage == null) {
        break missingId;
      }

      id = R.id.create_role;
      ShapeButton createRole = ViewBindings.findChildViewById(rootView, id);
      if (createRole == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new PopCreateBinding((ConstraintLayout) rootView);
    }
    // Turns the numeric id into its full resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
