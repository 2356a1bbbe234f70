/*
 * Maps the item_change_scene layout to typed fields. inflate builds the tree from that layout, and
 * bind searches it for eight required children, among them a GradientStrokeView from this app's
 * widgets and several shape-library views. bind stops with a NullPointerException at the first id
 * that finds nothing. The root has to be a ShapeConstraintLayout, because bind casts it to that
 * type before calling the constructor.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.GradientStrokeView;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemChangeSceneBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ShapeTextView content;

  @NonNull
  public final ShapeTextView gems;

  @NonNull
  public final ImageView icExpand;

  @NonNull
  public final ImageView icScene;

  @NonNull
  public final ShapeLinearLayout stateLayout;

  @NonNull
  public final GradientStrokeView strokeView;

  @NonNull
  public final ShapeTextView tvState;

  /**
   * Keeps the views exactly as passed; the eight children and the root are expected to come from
   * one inflated tree, as bind ensures.
   */
  public ItemChangeSceneBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ShapeTextView content, @NonNull ShapeTextView gems, @NonNull ImageView icExpand,
      @NonNull ImageView icScene, @NonNull ShapeLinearLayout stateLayout,
      @NonNull GradientStrokeView strokeView, @NonNull ShapeTextView tvState) {
    this.rootView = rootView;
    this.bg = bg;
    this.content = content;
    this.gems = gems;
    this.icExpand = icExpand;
    this.icScene = icScene;
    this.stateLayout = stateLayout;
    this.strokeView = strokeView;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false yields parent-based layout params, and the attach below
    // happens only on request.
    View root = inflater.inflate(R.layout.item_change_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeSceneBinding bind(@NonNull View rootView) {
    // id tracks the step in progress, so the failure message can name it after the break.
    int id;
    missingId: {
      id = R.id.bg;
      // findChildViewById returns the view cast to the local's type, so a view with the right id
      // but an unrelated class fails with a ClassCastException rather than the missing-id error.
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content;
      ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gems;
      ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.icExpand;
      ImageView icExpand = ViewBindings.findChildViewById(rootView, id);
      if (icExpand == null) {
        break missingId;
      }

      id = R.id.icScene;
      ImageView icScene = ViewBindings.findChildViewById(rootView, id);
      if (icScene == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      ShapeLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.strokeView;
      GradientStrokeView strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      id = R.id.tvState;
      ShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemChangeSceneBinding((ShapeConstraintLayout) rootView, bg, content, gems,
          icExpand, icScene, stateLayout, strokeView, tvState);
    }
    // For example, if strokeView is missing, id still equals R.id.strokeView and the message ends
    // with "id/strokeView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
