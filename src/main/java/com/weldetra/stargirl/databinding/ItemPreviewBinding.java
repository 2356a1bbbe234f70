/*
 * Binds the item_preview layout: a zoomable PhotoView, a BlurView and a lock overlay made of
 * shaped text views in a ConstraintLayout. inflate always ends in bind. bind looks up eight ids in
 * order and builds the holder only when all are found. One of them, bottom_view, is required but
 * not exposed. Callers therefore get seven child fields plus the root.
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
import com.github.chrisbanes.photoview.PhotoView;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

import eightbitlab.com.blurview.BlurView;

public final class ItemPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields follow the constructor's order, which is alphabetical by id. The required bottom_view
   * is not among them.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ShapeTextView divider;

  @NonNull
  public final ShapeTextView gems;

  @NonNull
  public final ShapeTextView heart;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final ShapeTextView lock;

  @NonNull
  public final ConstraintLayout lockLayout;

  public ItemPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull ShapeTextView divider, @NonNull ShapeTextView gems, @NonNull ShapeTextView heart,
      @NonNull PhotoView image, @NonNull ShapeTextView lock, @NonNull ConstraintLayout lockLayout) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.divider = divider;
    this.gems = gems;
    this.heart = heart;
    this.image = image;
    this.lock = lock;
    this.lockLayout = lockLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewBinding bind(@NonNull View rootView) {
    // Required child views are checked in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // A missing bottom_view fails binding like any other required child, even though the holder
      // never stores it. Removing it from the layout breaks bind.
      id = R.id.bottom_view;
      ShapeView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.divider;
      ShapeTextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gems;
      ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.heart;
      ShapeTextView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      ShapeTextView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // lockLayout is itself a ConstraintLayout and is checked last. For example, a tree that has
      // everything but lock_layout passes seven lookups and is then reported as lock_layout.
      id = R.id.lock_layout;
      ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      // bottomView is left out here on purpose of the constructor signature. All other found views
      // are passed in lookup order.
      return new ItemPreviewBinding((ConstraintLayout) rootView, blurView, divider, gems, heart,
          image, lock, lockLayout);
    }
    // getResourceName turns the failing id into its full package:type/entry name. This makes the
    // exception identify which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
