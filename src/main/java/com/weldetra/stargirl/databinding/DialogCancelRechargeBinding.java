/*
 * Wraps R.layout.dialog_cancel_recharge in an object holding an ImageView, a ShapeButton and the
 * root; inflate builds the tree and passes it to bind, which finds cancel and then get and throws
 * on the first missing ID.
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

/**
 * Holds the views of R.layout.dialog_cancel_recharge. Bind requires cancel, get, and keeps them
 * all.
 */
public final class DialogCancelRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ShapeButton get;

  public DialogCancelRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull ShapeButton get) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.get = get;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for LayoutParams but never through the inflater's own attach; addView
   * runs only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static DialogCancelRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelRechargeBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup; if cancel is missing, the message names cancel and get is
    // never searched.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.get;
      ShapeButton get = ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      // Both views were found by now; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogCancelRechargeBinding((ConstraintLayout) rootView, cancel, get);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
