/*
 * Binds the views of the fragment_message layout: two tab-like text buttons, a ViewPager2
 * container, a notification strip with its text and close icon, a clear toggle and an
 * EdgeDragLayout. The inflate overloads create the layout and route it through bind. bind resolves
 * every child id before constructing the binding. Every view looked up here is kept in a field, so
 * the lookup list and the constructor arguments must stay in step.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.EdgeDragLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnCollect;

  @NonNull
  public final ShapeTextView btnMessage;

  @NonNull
  public final ImageView closeTip;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final EdgeDragLayout imgMsgAd;

  @NonNull
  public final ShapeLinearLayout notifyLayout;

  @NonNull
  public final ImageView toggleClear;

  @NonNull
  public final TextView tvNotify;

  /**
   * Takes its arguments in the same order as the fields are declared, and the call in bind depends
   * on that order.
   */
  public FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnCollect, @NonNull ShapeTextView btnMessage,
      @NonNull ImageView closeTip, @NonNull ViewPager2 container,
      @NonNull EdgeDragLayout imgMsgAd, @NonNull ShapeLinearLayout notifyLayout,
      @NonNull ImageView toggleClear, @NonNull TextView tvNotify) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnMessage = btnMessage;
    this.closeTip = closeTip;
    this.container = container;
    this.imgMsgAd = imgMsgAd;
    this.notifyLayout = notifyLayout;
    this.toggleClear = toggleClear;
    this.tvNotify = tvNotify;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and its layout params come only from its
    // own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false still lets the inflater size the root for that parent. The root is
    // attached only by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and jumps to the exception below,
    // with id still set to the view that could not be found.
    missingId: {
      id = R.id.btn_collect;
      // findChildViewById returns null when no descendant carries the id. Because the result is
      // assigned to a typed local, a view of another class fails with ClassCastException instead
      // of returning null.
      ShapeTextView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ShapeTextView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.close_tip;
      ImageView closeTip = ViewBindings.findChildViewById(rootView, id);
      if (closeTip == null) {
        break missingId;
      }

      id = R.id.container;
      // The ViewPager2 is exposed as container, the name of its id in the layout.
      ViewPager2 container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgMsgAd;
      EdgeDragLayout imgMsgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgAd == null) {
        break missingId;
      }

      id = R.id.notify_layout;
      ShapeLinearLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.toggle_clear;
      ImageView toggleClear = ViewBindings.findChildViewById(rootView, id);
      if (toggleClear == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentMessageBinding((ConstraintLayout) rootView, btnCollect, btnMessage,
          closeTip, container, imgMsgAd, notifyLayout, toggleClear, tvNotify);
    }
    // The message names the first missing id in lookup order. If both close_tip and tv_notify were
    // absent, only close_tip would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
