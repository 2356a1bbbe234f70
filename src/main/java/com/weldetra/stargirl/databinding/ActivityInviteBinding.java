/*
 * Wraps the inflated invite screen and hands out typed references to its back image and three
 * ShapeTextView controls. Callers either use one of the two inflate overloads, which both end in
 * bind, or pass an already inflated view straight to bind. bind looks up every required child ID
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. A
 * binding that bind returns therefore has every field non-null, and its root is the
 * ConstraintLayout it was given.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Root of the layout that getRoot returns; it is the same view object that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ShapeTextView txtCopy;

  @NonNull
  public final ShapeTextView txtInviteNow;

  @NonNull
  public final ShapeTextView txtInviteNum;

  /**
   * Only stores the references and checks none of them, so a non-null guarantee exists only for
   * instances built by bind after its lookups.
   */
  public ActivityInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ShapeTextView txtCopy, @NonNull ShapeTextView txtInviteNow,
      @NonNull ShapeTextView txtInviteNum) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.txtCopy = txtCopy;
    this.txtInviteNow = txtInviteNow;
    this.txtInviteNum = txtInviteNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is requested, so the parent only supplies
    // layout params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      // IDs are checked one at a time in this order, and all fourteen must exist. Only imgBack,
      // txtCopy, txtInviteNow and txtInviteNum become fields.
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgNotice;
      ImageView imgNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgNotice == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.nsContent;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rlCopyCode;
      RelativeLayout rlCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCopyCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCopy;
      ShapeTextView txtCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtCopy == null) {
        break missingId;
      }

      id = R.id.txtInvite;
      TextView txtInvite = ViewBindings.findChildViewById(rootView, id);
      if (txtInvite == null) {
        break missingId;
      }

      id = R.id.txtInviteNow;
      ShapeTextView txtInviteNow = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteNow == null) {
        break missingId;
      }

      id = R.id.txtInviteNum;
      ShapeTextView txtInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteNum == null) {
        break missingId;
      }

      id = R.id.txtNotice;
      TextView txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      id = R.id.txtTop;
      TextView txtTop = ViewBindings.findChildViewById(rootView, id);
      if (txtTop == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ActivityInviteBinding((ConstraintLayout) rootView, imgBack, txtCopy, txtInviteNow,
          txtInviteNum);
    }
    // Turns the numeric ID into its resource name so the message identifies the view. For example,
    // an absent txtTop is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
