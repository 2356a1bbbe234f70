/*
 * Wraps R.layout.dialog_good in an object holding a close image, a RecyclerView, a confirm text
 * view and the root. inflate builds the tree and passes it to bind, which looks up img_cancel,
 * list and txt_confirm in that order. The first ID not found becomes a NullPointerException naming
 * that ID.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Holds the views of R.layout.dialog_good. Bind requires img_cancel, list, txt_confirm, and keeps
 * them all.
 */
public final class DialogGoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShapeTextView txtConfirm;

  /**
   * Stores the three children and the root without checks; the annotations do not enforce non-null
   * values.
   */
  public DialogGoodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCancel,
      @NonNull RecyclerView list, @NonNull ShapeTextView txtConfirm) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.list = list;
    this.txtConfirm = txtConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams until a container adds
   * the root.
   */
  @NonNull
  public static DialogGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only so its LayoutParams apply, and adds the root by hand when attachToParent is
   * true; true with a null parent throws at addView.
   */
  @NonNull
  public static DialogGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so the message always names the view that stopped bind.
    int id;
    missingId: {
      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // If txt_confirm is absent, img_cancel and list are dropped and the block exits with id =
      // R.id.txt_confirm.
      id = R.id.txt_confirm;
      ShapeTextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws ClassCastException after all three
      // lookups succeeded.
      return new DialogGoodBinding((ConstraintLayout) rootView, imgCancel, list, txtConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
