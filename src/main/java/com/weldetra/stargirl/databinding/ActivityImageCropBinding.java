/*
 * Binds the activity_image_crop layout, which holds a back image, a save ShapeButton and a
 * UCropView under a ConstraintLayout root. inflate builds the tree and then calls bind. bind
 * requires all three views and fails with the resource name of the first one that is missing.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeButton save;

  /**
   * The uCrop library's crop view. This holder only exposes it and does no configuration of its
   * own.
   */
  @NonNull
  public final UCropView ucrop;

  public ActivityImageCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeButton save, @NonNull UCropView ucrop) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
    this.ucrop = ucrop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so that bind receives the layout's own root. When
    // attachToParent is true, the root is added to parent afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Lookups run in the order back, save, ucrop. If save is absent, ucrop is never looked up and
    // the message names save.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast requires the layout's top-level view to be a
      // ConstraintLayout.
      return new ActivityImageCropBinding((ConstraintLayout) rootView, back, save, ucrop);
    }
    // The id left from the failed lookup is turned into its full resource name before the
    // exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
