/*
 * Binds the dialog_set_email layout, an email and password form with close and save controls.
 * inflate builds the view tree and passes it to bind. bind checks five child views in order and
 * keeps four of them, plus the root, in an immutable holder. Callers read the two ShapeEditText
 * fields for input and attach listeners to close and save.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeImageView;

public final class DialogSetEmailBinding implements ViewBinding {
  /**
   * The root is a ShapeConstraintLayout rather than a plain ConstraintLayout, and bind casts to
   * exactly this type.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeEditText etEmail;

  @NonNull
  public final ShapeEditText etPassword;

  @NonNull
  public final ShapeButton save;

  public DialogSetEmailBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ShapeEditText etEmail, @NonNull ShapeEditText etPassword,
      @NonNull ShapeButton save) {
    this.rootView = rootView;
    this.close = close;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.save = save;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only shapes the root's layout params. The explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_set_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the first null leaves it naming the missing view.
    // The order is bg, close, et_email, et_password, save, so a layout lacking both bg and save
    // reports bg.
    missingId: {
      // bg must be present for binding to succeed, but it is not passed to the constructor, so the
      // holder exposes no field for it.
      id = R.id.bg;
      ShapeImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.et_email;
      ShapeEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      ShapeEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a
      // ShapeConstraintLayout.
      return new DialogSetEmailBinding((ShapeConstraintLayout) rootView, close, etEmail,
          etPassword, save);
    }
    // The numeric id is converted to its resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
