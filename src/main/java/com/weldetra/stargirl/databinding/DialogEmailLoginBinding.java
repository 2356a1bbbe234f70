/*
 * Binds the dialog_email_login layout, whose root is a ShapeConstraintLayout, to an email field, a
 * password field, a toggle button, a save button and a close image. inflate builds the tree, and
 * bind verifies eight child IDs in order, throwing a NullPointerException with the resource name
 * of the first one absent. Three of those, bg, inputP and titleP, must exist for binding to
 * succeed but are not kept as fields.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeImageView;

public final class DialogEmailLoginBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings here, this root is a
   * ShapeConstraintLayout, and bind casts to that type.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeEditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final AppCompatToggleButton togglePsw;

  public DialogEmailLoginBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ShapeEditText etEmail, @NonNull EditText etPassword, @NonNull ShapeButton save,
      @NonNull AppCompatToggleButton togglePsw) {
    this.rootView = rootView;
    this.close = close;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.save = save;
    this.togglePsw = togglePsw;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added by addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Resource IDs et_email, et_password and toggle_psw map to the fields etEmail, etPassword and
    // togglePsw. The order bg, close, et_email, et_password, inputP, save, titleP, toggle_psw
    // decides which name is reported when several are missing; e.g. with both inputP and
    // toggle_psw absent, the message names inputP.
    missingId: {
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
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.inputP;
      LinearLayout inputP = ViewBindings.findChildViewById(rootView, id);
      if (inputP == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.titleP;
      LinearLayout titleP = ViewBindings.findChildViewById(rootView, id);
      if (titleP == null) {
        break missingId;
      }

      id = R.id.toggle_psw;
      AppCompatToggleButton togglePsw = ViewBindings.findChildViewById(rootView, id);
      if (togglePsw == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShapeConstraintLayout.
      return new DialogEmailLoginBinding((ShapeConstraintLayout) rootView, close, etEmail,
          etPassword, save, togglePsw);
    }
    // Reached only through a break, when id holds the last ID assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
