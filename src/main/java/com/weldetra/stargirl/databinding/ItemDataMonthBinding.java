/*
 * Binds the item_data_month layout, whose root is itself a ShapeTextView with no child views to
 * resolve, so bind only checks for null and casts. inflate builds the view and hands it to bind.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemDataMonthBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  public ItemDataMonthBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; a true attachToParent adds the view after inflation and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_data_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataMonthBinding bind(@NonNull View rootView) {
    // Only a null root fails here, with the message rootView; a root that is not a ShapeTextView
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDataMonthBinding((ShapeTextView) rootView);
  }
}
