/*
 * Binds the item_data_year layout, a single ShapeTextView root with no children to look up, so
 * bind reduces to a null check and a cast. inflate creates the view and passes it to bind.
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

public final class ItemDataYearBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  public ItemDataYearBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; a true attachToParent adds the view after inflation and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_data_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataYearBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView; a root of another view type
    // fails instead with ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDataYearBinding((ShapeTextView) rootView);
  }
}
