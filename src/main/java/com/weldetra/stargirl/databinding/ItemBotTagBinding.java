/*
 * Wraps the item_bot_tag layout, whose root is itself a ShapeTextView with no child lookups, so
 * bind only checks for null and casts the root.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemBotTagBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  public ItemBotTagBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.item_bot_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotTagBinding bind(@NonNull View rootView) {
    // A null argument throws with the message "rootView"; a root of another view type fails
    // instead with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBotTagBinding((ShapeTextView) rootView);
  }
}
