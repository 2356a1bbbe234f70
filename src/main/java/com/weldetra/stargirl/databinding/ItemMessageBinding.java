/*
 * Gives typed access to the five child views of the item_message layout under its ConstraintLayout
 * root. A caller inflates, or binds an existing tree, and then reads the public final fields. bind
 * looks the children up in a fixed order and builds the holder only if all of them are found, so
 * every field is non-null once construction succeeds.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView latestMsg;

  @NonNull
  public final ShapeTextView name;

  @NonNull
  public final ShapeTextView num;

  @NonNull
  public final TextView time;

  /**
   * The constructor does not check its arguments. bind is the path that proves each view exists
   * first, so code that calls this directly carries that duty itself.
   */
  public ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull TextView latestMsg, @NonNull ShapeTextView name, @NonNull ShapeTextView num,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.latestMsg = latestMsg;
    this.name = name;
    this.num = num;
    this.time = time;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only on request. A null parent is fine
    // unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Required child views are checked in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.latest_msg;
      TextView latestMsg = ViewBindings.findChildViewById(rootView, id);
      if (latestMsg == null) {
        break missingId;
      }

      // Example: if avatar and latest_msg are found but name is not, the block is left with id
      // still holding R.id.name. The message then ends with that id's full resource name, and num
      // and time are never looked up.
      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      ShapeTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemMessageBinding((ConstraintLayout) rootView, avatar, latestMsg, name, num,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
