/*
 * Binds R.layout.fragment_character_card: a RecyclerView with id rv_card and a LinearLayout with
 * id empty_layout under a ConstraintLayout root. inflate inflates the layout and passes it to
 * bind. bind checks the two ids in order and throws a NullPointerException naming the first one it
 * cannot find. Otherwise it returns an object that keeps final references to both views and the
 * root.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;

/**
 * Holds the views of R.layout.fragment_character_card. Bind requires rv_card, empty_layout, and
 * keeps them all.
 */
public final class FragmentCharacterCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Takes the references unchecked; bind is where their presence is verified.
   */
  public FragmentCharacterCardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView
      rvCard, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.rvCard = rvCard;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharacterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharacterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root. addView then attaches it
    // only on request, and only to a non-null parent.
    View root = inflater.inflate(R.layout.fragment_character_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharacterCardBinding bind(@NonNull View rootView) {
    int id;
    // Looks for rv_card before empty_layout, so if both are absent the message names rv_card.
    missingId: {
      id = R.id.rv_card;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCharacterCardBinding((ConstraintLayout) rootView, rvCard, emptyLayout);
    }
    // Reports the missing view by its resource name instead of its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
