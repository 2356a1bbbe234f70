/*
 * Exposes the views of the item_sign_large layout as final fields: a top container, a cover, a
 * gems image, a gradient stroke and two labels. inflate creates the tree from the layout resource
 * and passes its root to bind. bind searches below that root for six IDs in a fixed order and
 * returns a binding only when every one resolves, so a caller never receives a partly filled
 * instance. The binding does not reload or re-query anything after it is built.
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
import com.weldetra.stargirl.ui.widget.GradientStrokeView;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class ItemSignLargeBinding implements ViewBinding {
  /**
   * The root layout of the item; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clTop;

  @NonNull
  public final ShapeView coverView;

  @NonNull
  public final ImageView imgGems;

  /**
   * Typed as the app's GradientStrokeView, so the layout must declare that class for this ID.
   */
  @NonNull
  public final GradientStrokeView strokeView;

  @NonNull
  public final ShapeTextView txtDaily;

  @NonNull
  public final ShapeTextView txtGemsNum;

  public ItemSignLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clTop, @NonNull ShapeView coverView,
      @NonNull ImageView imgGems, @NonNull GradientStrokeView strokeView,
      @NonNull ShapeTextView txtDaily, @NonNull ShapeTextView txtGemsNum) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.coverView = coverView;
    this.imgGems = imgGems;
    this.strokeView = strokeView;
    this.txtDaily = txtDaily;
    this.txtGemsNum = txtGemsNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignLargeBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run clTop, coverView, imgGems, strokeView, txtDaily, txtGemsNum; the first one
      // that returns null ends the block.
      id = R.id.clTop;
      ShapeConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.coverView;
      ShapeView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.imgGems;
      ImageView imgGems = ViewBindings.findChildViewById(rootView, id);
      if (imgGems == null) {
        break missingId;
      }

      id = R.id.strokeView;
      GradientStrokeView strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      id = R.id.txtDaily;
      ShapeTextView txtDaily = ViewBindings.findChildViewById(rootView, id);
      if (txtDaily == null) {
        break missingId;
      }

      id = R.id.txtGemsNum;
      ShapeTextView txtGemsNum = ViewBindings.findChildViewById(rootView, id);
      if (txtGemsNum == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the inflated root to be a
      // ConstraintLayout.
      return new ItemSignLargeBinding((ConstraintLayout) rootView, clTop, coverView, imgGems,
          strokeView, txtDaily, txtGemsNum);
    }
    // The numeric ID is turned into its resource name for the message, for example the name of
    // coverView when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
