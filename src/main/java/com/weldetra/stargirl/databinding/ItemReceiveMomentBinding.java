/*
 * Binds the item_receive_moment layout's root and its required children into final fields. inflate
 * inflates without attaching, attaches only on request, and passes the root to bind. bind looks up
 * each child by id in turn and stops at the first one that is absent, throwing with that view's
 * resource name.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemReceiveMomentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icSelector;

  @NonNull
  public final ShapeConstraintLayout msgLayout;

  @NonNull
  public final ShapeTextView tvReceive;

  public ItemReceiveMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icSelector, @NonNull ShapeConstraintLayout msgLayout,
      @NonNull ShapeTextView tvReceive) {
    this.rootView = rootView;
    this.icSelector = icSelector;
    this.msgLayout = msgLayout;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; with false, parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_receive_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveMomentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the id of whichever view was
    // missing first in this sequence.
    missingId: {
      id = R.id.icSelector;
      ImageView icSelector = ViewBindings.findChildViewById(rootView, id);
      if (icSelector == null) {
        break missingId;
      }

      // Required like the others, yet only checked, not stored in a field.
      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      ShapeConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      ShapeTextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // The cast makes a non-ConstraintLayout root fail with ClassCastException after all lookups
      // pass.
      return new ItemReceiveMomentBinding((ConstraintLayout) rootView, icSelector, msgLayout,
          tvReceive);
    }
    // The resource name makes the message readable, for example ending in id/msg_layout when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
