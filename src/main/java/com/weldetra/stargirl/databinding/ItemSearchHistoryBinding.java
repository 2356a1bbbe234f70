/*
 * Binds the item_search_history layout, a ShapeConstraintLayout holding a text view and a delete
 * icon, into final fields. inflate inflates, attaches on request and calls bind, which finds both
 * children by id and throws naming the first one that is absent.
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
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView content;

  @NonNull
  public final ImageView icDelete;

  /**
   * The parameter order differs from the field order: the icon comes first, then the root, then
   * the text view, and bind calls it in this order.
   */
  public ItemSearchHistoryBinding(@NonNull ImageView icDelete,
      @NonNull ShapeConstraintLayout rootView, @NonNull ShapeTextView content) {
    this.rootView = rootView;
    this.content = content;
    this.icDelete = icDelete;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise parent only informs layout
    // parameters.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // content is checked before icDelete, so when both are missing the message names content.
    missingId: {
      id = R.id.content;
      ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icDelete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ShapeConstraintLayout.
      return new ItemSearchHistoryBinding(icDelete, (ShapeConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
