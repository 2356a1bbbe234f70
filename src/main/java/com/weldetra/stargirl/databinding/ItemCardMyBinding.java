/*
 * Gives typed access to the item_card_my layout. inflate builds it, and bind resolves four
 * required children of a ConstraintLayout root, icFlip, imgCard, imgDelete and report, failing on
 * the first one absent. Callers then reach each view through a final field instead of searching
 * the tree.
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

public final class ItemCardMyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icFlip;

  @NonNull
  public final ImageFilterView imgCard;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView report;

  public ItemCardMyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icFlip,
      @NonNull ImageFilterView imgCard, @NonNull ImageView imgDelete,
      @NonNull ImageView report) {
    this.rootView = rootView;
    this.icFlip = icFlip;
    this.imgCard = imgCard;
    this.imgDelete = imgDelete;
    this.report = report;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params, while
    // the addView below decides whether it joins the parent.
    View root = inflater.inflate(R.layout.item_card_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so each call reports only one
      // missing view, even if several are absent.
      id = R.id.icFlip;
      ImageView icFlip = ViewBindings.findChildViewById(rootView, id);
      if (icFlip == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageFilterView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      return new ItemCardMyBinding((ConstraintLayout) rootView, icFlip, imgCard, imgDelete,
          report);
    }
    // The id left over from the failed step becomes a resource name such as "id/report" in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
