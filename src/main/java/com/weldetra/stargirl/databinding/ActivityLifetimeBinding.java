/*
 * Binds the lifetime screen, whose root is a ShapeConstraintLayout. It exposes the back image, the
 * buy button, the price text and a RecyclerView. Both inflate overloads end in bind, which checks
 * six required IDs in order. The first missing ID aborts with a NullPointerException carrying its
 * resource name, so a returned binding has every field set.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityLifetimeBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeButton buyNow;

  @NonNull
  public final ShapeTextView price;

  /**
   * Holds the view with ID rv; the field name differs from the ID.
   */
  @NonNull
  public final RecyclerView lifetimeList;

  public ActivityLifetimeBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeButton buyNow, @NonNull ShapeTextView price,
      @NonNull RecyclerView lifetimeList) {
    this.rootView = rootView;
    this.back = back;
    this.buyNow = buyNow;
    this.price = price;
    this.lifetimeList = lifetimeList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the optional addView below does the attaching and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lifetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifetimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy_now;
      ShapeButton buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      // icon and title must exist for bind to succeed, but the binding keeps no field for them, so
      // callers reach them only through the root view.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      ShapeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView lifetimeList = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeList == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeConstraintLayout; a root of any other class,
      // including a plain ConstraintLayout, makes it throw ClassCastException.
      return new ActivityLifetimeBinding((ShapeConstraintLayout) rootView, back, buyNow, price,
          lifetimeList);
    }
    // Resolves the last attempted ID into its resource name for the message. For example, if the
    // list is absent, the message names rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
