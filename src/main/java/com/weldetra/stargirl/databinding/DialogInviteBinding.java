/*
 * Gives typed access to the invite dialog's code field, confirm button and tips text, which sit
 * under a ConstraintLayout root. inflate builds the view tree from R.layout.dialog_invite and
 * hands it to bind. bind resolves the three ids in order and either builds the binding or throws,
 * naming the first id it did not find. The object keeps no state beyond these final references.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;

/**
 * Holds the views of R.layout.dialog_invite. Bind requires confirm_button, et_code, tips_text, and
 * keeps them all.
 */
public final class DialogInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton confirmButton;

  @NonNull
  public final ShapeEditText etCode;

  @NonNull
  public final TextView tipsText;

  /**
   * Accepts whatever it is given; only bind checks that each view exists.
   */
  public DialogInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton confirmButton,
      @NonNull ShapeEditText etCode, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.etCode = etCode;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own root. Attaching, when asked for,
    // happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null jumps past the return, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.confirm_button;
      ShapeButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_code;
      ShapeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogInviteBinding((ConstraintLayout) rootView, confirmButton, etCode, tipsText);
    }
    // getResourceName turns the int id into a readable name. For example, a missing et_code is
    // reported by its id/et_code name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
