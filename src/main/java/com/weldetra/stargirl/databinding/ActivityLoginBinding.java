/*
 * Binds the login screen and exposes the email and guest login buttons, the privacy row, and its
 * text and toggle. An instance comes from inflate, which forwards to bind, or from bind directly
 * for an existing view. bind checks eight IDs in order and throws a NullPointerException naming
 * the first absent one. As a result, the constructor only ever receives non-null views from bind.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton emailLogin;

  @NonNull
  public final ShapeButton guestMode;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView textPrivacy;

  /**
   * An AppCompatToggleButton is a CompoundButton, so its checked state is read and set through the
   * standard isChecked and setChecked calls.
   */
  @NonNull
  public final AppCompatToggleButton togglePrivacy;

  /**
   * Takes the views in the same order as the fields. bind supplies them already verified; a direct
   * caller gets no presence or null checks here.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton emailLogin, @NonNull ShapeButton guestMode,
      @NonNull LinearLayout privacyLayout, @NonNull TextView textPrivacy,
      @NonNull AppCompatToggleButton togglePrivacy) {
    this.rootView = rootView;
    this.emailLogin = emailLogin;
    this.guestMode = guestMode;
    this.privacyLayout = privacyLayout;
    this.textPrivacy = textPrivacy;
    this.togglePrivacy = togglePrivacy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. The view is added to it below only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // email_layout and guest_layout are required ShapeLinearLayout containers that the binding
      // does not keep as fields, yet their absence still makes bind throw.
      id = R.id.email_layout;
      ShapeLinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_login;
      ShapeButton emailLogin = ViewBindings.findChildViewById(rootView, id);
      if (emailLogin == null) {
        break missingId;
      }

      id = R.id.guest_layout;
      ShapeLinearLayout guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.guest_mode;
      ShapeButton guestMode = ViewBindings.findChildViewById(rootView, id);
      if (guestMode == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      // The view with ID text is read as an ImageView, and no field keeps it. A view of another
      // type under this ID makes the assignment throw ClassCastException instead of taking the
      // missing-ID path.
      id = R.id.text;
      ImageView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.toggle_privacy;
      AppCompatToggleButton togglePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (togglePrivacy == null) {
        break missingId;
      }

      // Reached after all eight lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityLoginBinding((ConstraintLayout) rootView, emailLogin, guestMode,
          privacyLayout, textPrivacy, togglePrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
