/*
 * Binds the views of the item_receive layout into one object, so callers reach each child through
 * a field instead of repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind, which finds every required child by id in a fixed order and builds the instance.
 * Callers that already hold an inflated root call bind directly. All fields are set once in the
 * constructor, and getRoot returns that same root.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemReceiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView edit;

  @NonNull
  public final ShapeLinearLayout editLayout;

  @NonNull
  public final ImageView lineTrans;

  @NonNull
  public final ShapeConstraintLayout msgLayout;

  @NonNull
  public final ShapeTextView reset;

  @NonNull
  public final ShapeTextView tvReceive;

  @NonNull
  public final ShapeTextView tvTrans;

  /**
   * Takes views that bind has already found; calling it directly skips the presence checks that
   * bind performs.
   */
  public ItemReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView edit,
      @NonNull ShapeLinearLayout editLayout, @NonNull ImageView lineTrans,
      @NonNull ShapeConstraintLayout msgLayout, @NonNull ShapeTextView reset,
      @NonNull ShapeTextView tvReceive, @NonNull ShapeTextView tvTrans) {
    this.rootView = rootView;
    this.edit = edit;
    this.editLayout = editLayout;
    this.lineTrans = lineTrans;
    this.msgLayout = msgLayout;
    this.reset = reset;
    this.tvReceive = tvReceive;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater apply parent's layout parameters without attaching the view,
    // so it is attached at most once, below; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the first missing
    // view in this order; a root that lacks only tv_receive ends here with id equal to
    // R.id.tv_receive.
    missingId: {
      id = R.id.edit;
      ShapeTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      ShapeLinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      // The guideline must exist for binding to succeed, although no field keeps it.
      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_trans;
      ImageView lineTrans = ViewBindings.findChildViewById(rootView, id);
      if (lineTrans == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      ShapeConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.reset;
      ShapeTextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      ShapeTextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      ShapeTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout raises
      // ClassCastException even when every child was found.
      return new ItemReceiveBinding((ConstraintLayout) rootView, edit, editLayout, lineTrans,
          msgLayout, reset, tvReceive, tvTrans);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in
    // something like id/tv_receive rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
