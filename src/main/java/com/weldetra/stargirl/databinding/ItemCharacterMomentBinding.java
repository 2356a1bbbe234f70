/*
 * Binds item_character_moment, a ConstraintLayout root holding a delete ImageView and an
 * ImageFilterView card, by inflating the layout and resolving both children in bind. A missing
 * child aborts binding with a NullPointerException naming its id; otherwise callers get both views
 * as final fields.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;

public final class ItemCharacterMomentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageFilterView ivCard;

  public ItemCharacterMomentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull ImageFilterView ivCard) {
    this.rootView = rootView;
    this.delete = delete;
    this.ivCard = ivCard;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the inflated root, but attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.item_character_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterMomentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The field is ivCard but the resource id is iv_card, so it is the layout's id name that has
      // to match here, not the field name, or bind throws at this step.
      id = R.id.iv_card;
      ImageFilterView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      return new ItemCharacterMomentBinding((ConstraintLayout) rootView, delete, ivCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
