/*
 * Binds the chat moment layout, giving typed access to its two action controls, gems text, back
 * and report icons and list. Callers get an instance from inflate, which inflates the layout, or
 * from bind on an existing view; bind checks each required child by id in a fixed order and throws
 * at the first absent one.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityChatMomentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnCustom;

  @NonNull
  public final ShapeLinearLayout btnGenerate;

  @NonNull
  public final ShapeTextView gems;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView report;

  /**
   * Keeps each view exactly as passed; only bind checks that they exist, so direct callers must
   * not pass null.
   */
  public ActivityChatMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnCustom, @NonNull ShapeLinearLayout btnGenerate,
      @NonNull ShapeTextView gems, @NonNull ImageView icBack, @NonNull RecyclerView list,
      @NonNull ImageView report) {
    this.rootView = rootView;
    this.btnCustom = btnCustom;
    this.btnGenerate = btnGenerate;
    this.gems = gems;
    this.icBack = icBack;
    this.list = list;
    this.report = report;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method returns the layout root; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_chat_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMomentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labelled block past the constructor call; id then still
    // holds the id that failed.
    missingId: {
      id = R.id.btnCustom;
      ShapeButton btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      // btnGenerate is a layout container rather than a button class, so click handling is
      // attached to the whole group.
      ShapeLinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.gems;
      ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // All six lookups succeeded here; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityChatMomentBinding((ConstraintLayout) rootView, btnCustom, btnGenerate,
          gems, icBack, list, report);
    }
    // Looks up the resource name of the id that failed, so the exception message identifies the
    // view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
