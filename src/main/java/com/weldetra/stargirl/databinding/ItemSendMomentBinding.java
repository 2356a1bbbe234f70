/*
 * Holds typed references to the selector image and send label of the item_send_moment layout.
 * Callers either inflate, which builds the view tree and then hands it to bind, or call bind on a
 * tree they already have. bind checks each required child in a fixed order and creates the holder
 * only when all of them are found.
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
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Every field is final and is set once in the constructor, so a binding always points at one view
 * tree.
 */
public final class ItemSendMomentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icSelector;

  @NonNull
  public final ShapeTextView tvSend;

  public ItemSendMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icSelector, @NonNull ShapeTextView tvSend) {
    this.root = rootView;
    this.icSelector = icSelector;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemSendMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; the attach happens by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_send_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendMomentBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.icSelector;
      ImageView icSelector = ViewBindings.findChildViewById(rootView, id);
      if (icSelector == null) {
        break missingId;
      }

      // The guideline is looked up only to require it: no field keeps it, yet a layout without it
      // makes bind throw.
      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_send;
      ShapeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ItemSendMomentBinding((ConstraintLayout) rootView, icSelector, tvSend);
    }
    // id still holds the last ID assigned before the break, so if icSelector is found but line is
    // not, the message names line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
