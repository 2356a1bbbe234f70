/*
 * Binds the item_moment_card layout, exposing an ImageFilterView card and a Lottie animation view
 * under a ShapeConstraintLayout root. Callers inflate it fresh or bind an existing tree. Either
 * way bind checks card and then lottie before creating the holder.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;
import com.bravonor.shape.widget.ShapeConstraintLayout;

public final class ItemMomentCardBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageFilterView card;

  @NonNull
  public final LottieAnimationView lottie;

  public ItemMomentCardBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageFilterView card, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.card = card;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false returns the layout's own root rather than the
    // parent. bind relies on this, since it casts that root.
    View root = inflater.inflate(R.layout.item_moment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentCardBinding bind(@NonNull View rootView) {
    // Required child views are checked in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.card;
      ImageFilterView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Reached only when card was found. If lottie is missing, id has already moved on to
      // R.id.lottie, so the error names lottie and not card.
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout. Any other root type in the XML makes this throw
      // instead of returning a binding.
      return new ItemMomentCardBinding((ShapeConstraintLayout) rootView, card, lottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
