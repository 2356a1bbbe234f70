/*
 * Gives typed access to six children of the item_msg_center layout under a FrameLayout root.
 * inflate creates the tree and passes it to bind. bind resolves each id in turn and constructs the
 * holder only once all six are present, so the final fields are never null. The outer FrameLayout
 * and the clAllLayout container are both exposed, and callers read or style the children through
 * these fields.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemMsgCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clAllLayout;

  /**
   * divide is typed as plain View, so any widget type with that id satisfies the lookup.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView imgNewTag;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final ShapeTextView txtTitle;

  public ItemMsgCenterBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeConstraintLayout clAllLayout, @NonNull View divide,
      @NonNull ImageView imgNewTag, @NonNull TextView txtContent, @NonNull TextView txtTime,
      @NonNull ShapeTextView txtTitle) {
    this.rootView = rootView;
    this.clAllLayout = clAllLayout;
    this.divide = divide;
    this.imgNewTag = imgNewTag;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCenterBinding bind(@NonNull View rootView) {
    // Required child views are checked in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The first lookup is the container, so a layout missing the whole group is reported as
      // clAllLayout, not as one of its inner views.
      id = R.id.clAllLayout;
      ShapeConstraintLayout clAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAllLayout == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.imgNewTag;
      ImageView imgNewTag = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTag == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ShapeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order, because several
      // arguments share the TextView type and a swap would still compile.
      return new ItemMsgCenterBinding((FrameLayout) rootView, clAllLayout, divide, imgNewTag,
          txtContent, txtTime, txtTitle);
    }
    // id holds the first missing entry in the order clAllLayout, divide, imgNewTag, txtContent,
    // txtTime, txtTitle. Its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
