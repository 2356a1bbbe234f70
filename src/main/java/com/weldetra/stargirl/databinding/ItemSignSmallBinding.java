/*
 * Binds the item_sign_small layout, giving callers direct access to its top container, cover, two
 * gem images, gradient stroke and two labels. Control runs from inflate, which creates the tree,
 * to bind, which locates each child in declaration order and passes all of them to the
 * constructor. If any child is absent, bind throws and names that child instead of returning an
 * object with null fields. Apart from the second gem image, it exposes the same set of fields as
 * the large sign item.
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

public final class ItemSignSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clTop;

  @NonNull
  public final ShapeView coverView;

  @NonNull
  public final ImageView imgGems;

  /**
   * A second ImageView that bind requires under its own ID, imgGems1, separate from imgGems.
   */
  @NonNull
  public final ImageView imgGems1;

  @NonNull
  public final GradientStrokeView strokeView;

  @NonNull
  public final ShapeTextView txtDaily;

  @NonNull
  public final ShapeTextView txtGemsNum;

  /**
   * The constructor stores the views as given and checks nothing; bind is the path that guarantees
   * they are non-null.
   */
  public ItemSignSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clTop, @NonNull ShapeView coverView,
      @NonNull ImageView imgGems, @NonNull ImageView imgGems1,
      @NonNull GradientStrokeView strokeView, @NonNull ShapeTextView txtDaily,
      @NonNull ShapeTextView txtGemsNum) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.coverView = coverView;
    this.imgGems = imgGems;
    this.imgGems1 = imgGems1;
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
  public static ItemSignSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the view is added to parent right
    // after, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_sign_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignSmallBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // Seven lookups follow in this order; when one misses, id is left holding that ID, for
      // example R.id.imgGems1 if only the second gem image is absent.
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

      id = R.id.imgGems1;
      ImageView imgGems1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGems1 == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSignSmallBinding((ConstraintLayout) rootView, clTop, coverView, imgGems,
          imgGems1, strokeView, txtDaily, txtGemsNum);
    }
    // The ID is converted to its resource name so the exception message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
