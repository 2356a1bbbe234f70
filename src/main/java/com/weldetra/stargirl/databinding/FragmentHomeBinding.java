/*
 * Gives typed access to the views of the fragment_home layout, so callers use final fields instead
 * of repeated lookups. Callers either inflate the layout through an inflate method, which always
 * ends in bind, or pass an already inflated root to bind. bind checks each required child id in a
 * fixed order and builds the binding only when all of them are found. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.weldetra.stargirl.ui.widget.LoadingLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnSearch;

  @NonNull
  public final CardStackView cardView;

  @NonNull
  public final ImageView gems;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ImageView toggleNsfw;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btnSearch,
      @NonNull CardStackView cardView, @NonNull ImageView gems, @NonNull LoadingLayout loadingLayout,
      @NonNull ImageView toggleNsfw) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.cardView = cardView;
    this.gems = gems;
    this.loadingLayout = loadingLayout;
    this.toggleNsfw = toggleNsfw;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done afterwards with addView;
    // calling with attachToParent true and a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id holding the
    // first view that was not found, and the code after the block reports that id.
    missingId: {
      id = R.id.btn_search;
      ShapeTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardStackView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.csState;
      // csState must exist for bind to succeed, but the binding keeps no field for it.
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.gems;
      ImageView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.toggle_nsfw;
      ImageView toggleNsfw = ViewBindings.findChildViewById(rootView, id);
      if (toggleNsfw == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnSearch, cardView, gems,
          loadingLayout, toggleNsfw);
    }
    // getResourceName turns the numeric id into a package:type/name string, for example one ending
    // in id/gems when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
