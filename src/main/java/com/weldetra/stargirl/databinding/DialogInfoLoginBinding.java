/*
 * Gives typed access to the nine required child views of the login-info dialog layout and to its
 * ConstraintLayout root. Callers either call inflate, which inflates R.layout.dialog_info_login
 * and passes the result to bind, or they call bind on a view they already hold. bind looks up each
 * id in a fixed order and stops at the first one it cannot find, so a binding returned by bind
 * holds no null field. After that the object only keeps these final references, and getRoot hands
 * back the root.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Holds the views of R.layout.dialog_info_login. Bind requires close, male, female, other,
 * random_icon, et_nickname, save_button, avatar, iv_avatar, and keeps them all.
 */
public final class DialogInfoLoginBinding implements ViewBinding {
  /**
   * This is the view passed to bind, narrowed to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeTextView male;

  @NonNull
  public final ShapeTextView female;

  @NonNull
  public final ShapeTextView other;

  @NonNull
  public final ImageView randomIcon;

  @NonNull
  public final ShapeEditText etNickname;

  @NonNull
  public final ShapeButton saveButton;

  @NonNull
  public final FrameLayout avatar;

  @NonNull
  public final ImageFilterView ivAvatar;

  /**
   * Stores the references without checking them. The non-null guarantee comes only from bind, so
   * calling this directly skips that check.
   */
  public DialogInfoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ShapeTextView male, @NonNull ShapeTextView female, @NonNull ShapeTextView other,
      @NonNull ImageView randomIcon, @NonNull ShapeEditText etNickname, @NonNull ShapeButton
      saveButton, @NonNull FrameLayout avatar, @NonNull ImageFilterView ivAvatar) {
    this.rootView = rootView;
    this.close = close;
    this.male = male;
    this.female = female;
    this.other = other;
    this.randomIcon = randomIcon;
    this.etNickname = etNickname;
    this.saveButton = saveButton;
    this.avatar = avatar;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies LayoutParams here. If
    // it were true, inflate would return the parent instead of the layout's own root, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_info_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the first view
    // that was not found.
    int id;
    // Any missing view breaks out of this labeled block to the error path, so reaching the return
    // means all nine lookups succeeded.
    missingId: {
      id = R.id.close;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type, so a view of another class with this id throws ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeTextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeTextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.random_icon;
      ImageView randomIcon = ViewBindings.findChildViewById(rootView, id);
      if (randomIcon == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ShapeEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.save_button;
      ShapeButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      FrameLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after every
      // lookup has passed.
      return new DialogInfoLoginBinding((ConstraintLayout) rootView, close, male, female, other,
          randomIcon, etNickname, saveButton, avatar, ivAvatar);
    }
    // Converts the numeric id to its resource name. For example, a missing save_button gives a
    // message ending in a name of the form package:id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
