/*
 * Binds the step-four layout to typed view references. inflate builds the tree and passes its root
 * to bind. bind looks up every required child by id, then either returns one object holding them
 * or throws naming the first id it could not find. The fields are final and set once, so a binding
 * always points at the tree it was made from.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentStepFourBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind only fills it by casting, so the layout's top element must be
   * a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton addRound;

  @NonNull
  public final ShapeButton btnBack;

  @NonNull
  public final ShapeButton btnNext;

  @NonNull
  public final Space guide;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShapeTextView title;

  public FragmentStepFourBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton addRound,
      @NonNull ShapeButton btnBack, @NonNull ShapeButton btnNext, @NonNull Space guide,
      @NonNull RecyclerView list, @NonNull ShapeTextView title) {
    this.rootView = rootView;
    this.addRound = addRound;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.guide = guide;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout params;
    // the view is then added by hand. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_step_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepFourBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so the first null breaks out with id
    // holding the missing view's id, and later lookups are skipped. For example, if btn_back and
    // list are both absent, the message names btn_back because it is checked first.
    missingId: {
      id = R.id.addRound;
      ShapeButton addRound = ViewBindings.findChildViewById(rootView, id);
      if (addRound == null) {
        break missingId;
      }

      id = R.id.body_photo;
      // bodyPhoto, icMust and titleLayout are looked up only to require them and never reach the
      // constructor, yet a missing one still makes bind throw.
      TextView bodyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bodyPhoto == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ShapeButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ShapeButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guide;
      Space guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.icMust;
      ImageView icMust = ViewBindings.findChildViewById(rootView, id);
      if (icMust == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type fails here with
      // ClassCastException.
      return new FragmentStepFourBinding((ConstraintLayout) rootView, addRound, btnBack, btnNext,
          guide, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
