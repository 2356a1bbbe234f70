/*
 * Binds the item_ai_download layout to three typed child views under a ConstraintLayout root. Both
 * inflate overloads inflate the layout and call bind. bind checks ic_selector, img and imgReport
 * in that order and throws, naming the first one absent.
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

public final class ItemAiDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icSelector;

  @NonNull
  public final ImageFilterView img;

  @NonNull
  public final ImageView imgReport;

  public ItemAiDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icSelector,
      @NonNull ImageFilterView img, @NonNull ImageView imgReport) {
    this.rootView = rootView;
    this.icSelector = icSelector;
    this.img = img;
    this.imgReport = imgReport;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item's own root; attaching, when
    // requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_ai_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Every id looked up here is also kept in a field, so the lookups and the constructor
    // arguments match one to one.
    missingId: {
      ImageView icSelector = ViewBindings.findChildViewById(rootView, R.id.ic_selector);
      if (icSelector == null) {
        id = R.id.ic_selector;
        break missingId;
      }

      ImageFilterView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      ImageView imgReport = ViewBindings.findChildViewById(rootView, R.id.imgReport);
      if (imgReport == null) {
        id = R.id.imgReport;
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout. img keeps its
      // narrower ImageFilterView type, so callers can use its extra methods without casting.
      return new ItemAiDownloadBinding((ConstraintLayout) rootView, icSelector, img, imgReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
