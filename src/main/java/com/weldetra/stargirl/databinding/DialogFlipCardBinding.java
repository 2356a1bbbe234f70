/*
 * Binds the dialog_flip_card layout, so that a card image, a flip button, a close image, a
 * RecyclerView and a moment container become fields of one object. inflate builds the view tree
 * and hands it to bind, which looks the views up in a fixed order and throws on the first one
 * absent. The root must be a ConstraintLayout for the cast in bind to succeed.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class DialogFlipCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView card;

  @NonNull
  public final ImageView flipButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShapeFrameLayout momentLayout;

  public DialogFlipCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView card,
      @NonNull ImageView flipButton, @NonNull ImageView ivClose, @NonNull RecyclerView list,
      @NonNull ShapeFrameLayout momentLayout) {
    this.rootView = rootView;
    this.card = card;
    this.flipButton = flipButton;
    this.ivClose = ivClose;
    this.list = list;
    this.momentLayout = momentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root inflated with no parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_flip_card, parent, false);
    // attachToParent true requires a non-null parent, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlipCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, which
    // the code after the block turns into the exception message.
    missingId: {
      id = R.id.card;
      ImageFilterView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.flipButton;
      ImageView flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      // guideMain and holder are searched only to require that they exist; the binding keeps no
      // reference to them, yet dropping either from the layout makes bind throw.
      id = R.id.guideMain;
      Guideline guideMain = ViewBindings.findChildViewById(rootView, id);
      if (guideMain == null) {
        break missingId;
      }

      id = R.id.holder;
      Space holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.momentLayout;
      ShapeFrameLayout momentLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the five kept views are passed by position,
      // so their order must match the constructor's parameters.
      return new DialogFlipCardBinding((ConstraintLayout) rootView, card, flipButton, ivClose, list,
          momentLayout);
    }
    // Example: with no R.id.list in the layout, bind finds card through ivClose, stops at list,
    // never searches momentLayout, and the message names the list resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
