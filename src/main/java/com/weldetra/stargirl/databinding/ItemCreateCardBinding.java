/*
 * Binds the item_create_card layout, exposing its root and seven children, among them a toggle
 * button (icBg), a container (countLayout) and several text and image views. inflate builds the
 * view tree and passes it to bind. bind resolves each child by id in a fixed order and either
 * returns a complete binding or throws, naming the first id it could not find. The constructor
 * stores each view unchanged, so all fields refer to one tree.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemCreateCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout countLayout;

  @NonNull
  public final ShapeTextView gems;

  @NonNull
  public final AppCompatToggleButton icBg;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ShapeTextView intimacy;

  @NonNull
  public final ImageFilterView ivCard;

  @NonNull
  public final TextView tvOr;

  public ItemCreateCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout countLayout, @NonNull ShapeTextView gems,
      @NonNull AppCompatToggleButton icBg, @NonNull ImageView icDelete,
      @NonNull ShapeTextView intimacy, @NonNull ImageFilterView ivCard, @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.gems = gems;
    this.icBg = icBg;
    this.icDelete = icDelete;
    this.intimacy = intimacy;
    this.ivCard = ivCard;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params. A true
    // attachToParent adds the view afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_create_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateCardBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child view that is missing.
    int id;
    // Order is count_layout, gems, ic_bg, ic_delete, intimacy, iv_card, tv_or. A break on any miss
    // leaves id at that entry, for example R.id.ic_delete when the first three exist and ic_delete
    // does not.
    missingId: {
      id = R.id.count_layout;
      ShapeLinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.gems;
      ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.ic_bg;
      // findChildViewById is generic, so this assignment casts to AppCompatToggleButton. A view
      // with this id of another type throws ClassCastException here rather than being reported as
      // missing.
      AppCompatToggleButton icBg = ViewBindings.findChildViewById(rootView, id);
      if (icBg == null) {
        break missingId;
      }

      id = R.id.ic_delete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.intimacy;
      ShapeTextView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageFilterView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemCreateCardBinding((ConstraintLayout) rootView, countLayout, gems, icBg,
          icDelete, intimacy, ivCard, tvOr);
    }
    // The message carries the resource name, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
