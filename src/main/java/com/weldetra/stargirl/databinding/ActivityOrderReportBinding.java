/*
 * Holds typed references to the views of the activity_order_report layout so callers skip repeated
 * id lookups. inflate builds the view tree and hands its root to bind. bind checks each required
 * id under that root in a fixed order. It then returns a binding with seven kept views, or throws
 * naming the first id that was not found.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityOrderReportBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the view it is given to this type, so that view
   * must be a ConstraintLayout.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView countDetail;

  @NonNull public final ShapeEditText etEmail;

  @NonNull public final ImageView imgBack;

  @NonNull public final ShapeEditText inputDetail;

  @NonNull public final ShapeEditText inputNumber;

  @NonNull public final RecyclerView rvShow;

  @NonNull public final ShapeButton save;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was
   * actually found.
   */
  public ActivityOrderReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDetail, @NonNull ShapeEditText etEmail, @NonNull ImageView imgBack,
      @NonNull ShapeEditText inputDetail, @NonNull ShapeEditText inputNumber,
      @NonNull RecyclerView rvShow, @NonNull ShapeButton save) {
    this.rootView = rootView;
    this.countDetail = countDetail;
    this.etEmail = etEmail;
    this.imgBack = imgBack;
    this.inputDetail = inputDetail;
    this.inputNumber = inputNumber;
    this.rvShow = rvShow;
    this.save = save;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the returned root is not in any container until the
   * caller places it.
   */
  @NonNull
  public static ActivityOrderReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; a parent here only lends layout parameters. Attaching is done separately below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderReportBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a failed lookup it still holds the id that was missing.
    int id;
    missingId: {
      // backLayout, csState, scContent, title and txtTips1 are looked up only to confirm they
      // exist. They are not passed to the constructor, yet a layout lacking any of them still
      // makes bind throw.
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.countDetail;
      TextView countDetail = ViewBindings.findChildViewById(rootView, id);
      if (countDetail == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.etEmail;
      ShapeEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.inputDetail;
      ShapeEditText inputDetail = ViewBindings.findChildViewById(rootView, id);
      if (inputDetail == null) {
        break missingId;
      }

      id = R.id.inputNumber;
      ShapeEditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.rvShow;
      RecyclerView rvShow = ViewBindings.findChildViewById(rootView, id);
      if (rvShow == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scContent;
      NestedScrollView scContent = ViewBindings.findChildViewById(rootView, id);
      if (scContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtTips1;
      ShapeTextView txtTips1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTips1 == null) {
        break missingId;
      }

      return new ActivityOrderReportBinding((ConstraintLayout) rootView, countDetail, etEmail,
          imgBack, inputDetail, inputNumber, rvShow, save);
    }
    // Reached only through a break. Checks stop at the first miss, so if backLayout, countDetail
    // and csState pass but etEmail is absent, the message names etEmail. The local may share the
    // label's name because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
