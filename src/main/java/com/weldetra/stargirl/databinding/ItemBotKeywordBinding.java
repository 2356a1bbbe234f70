/*
 * Binds the item_bot_keyword layout: inflate builds the tree from that layout and hands its root
 * to bind, which requires a delete ImageView and a keyword ShapeTextView among the root's
 * descendants. A lookup that finds nothing aborts with a NullPointerException naming the id, and a
 * root that is not a ConstraintLayout fails the cast.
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
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemBotKeywordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ShapeTextView keyword;

  public ItemBotKeywordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull ShapeTextView keyword) {
    this.rootView = rootView;
    this.delete = delete;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately, so a null
    // parent works when attachToParent is false.
    View root = inflater.inflate(R.layout.item_bot_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotKeywordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // delete is checked before keyword, so if both are absent the message names delete.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.keyword;
      ShapeTextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      return new ItemBotKeywordBinding((ConstraintLayout) rootView, delete, keyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
