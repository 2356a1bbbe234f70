/*
 * Binds the item_search_hot layout, a RelativeLayout root with a shaped background, a text view,
 * an icon and an order label, into final fields. inflate inflates without attaching, attaches on
 * request and hands the root to bind. bind looks up the four children by id in a fixed order and
 * throws, naming the missing view, as soon as one is absent.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeRelativeLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeRelativeLayout background;

  @NonNull
  public final ShapeTextView hotText;

  @NonNull
  public final ImageView icHot;

  @NonNull
  public final ShapeTextView order;

  public ItemSearchHotBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeRelativeLayout background, @NonNull ShapeTextView hotText,
      @NonNull ImageView icHot, @NonNull ShapeTextView order) {
    this.rootView = rootView;
    this.background = background;
    this.hotText = hotText;
    this.icHot = icHot;
    this.order = order;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; attaching a view whose parent is null
    // would fail at addView.
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view; a
    // root without ic_hot but with background and hot_text ends with R.id.ic_hot.
    missingId: {
      id = R.id.background;
      ShapeRelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.hot_text;
      ShapeTextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.ic_hot;
      ImageView icHot = ViewBindings.findChildViewById(rootView, id);
      if (icHot == null) {
        break missingId;
      }

      id = R.id.order;
      ShapeTextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup passes.
      return new ItemSearchHotBinding((RelativeLayout) rootView, background, hotText, icHot,
          order);
    }
    // The resource name gives a readable message, such as one ending in id/hot_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
