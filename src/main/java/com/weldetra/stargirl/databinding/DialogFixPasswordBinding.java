/*
 * Binds the views of the dialog_fix_password layout to typed fields, so callers reach the old, new
 * and confirm password inputs, three eye images, the email and tip texts, the close image and the
 * save button without repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which always end in bind, or call bind directly on a view that already holds
 * this layout. bind finds each required view in turn and throws on the first one absent, so a
 * binding it returns has every field set.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeImageView;

public final class DialogFixPasswordBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given root to ShapeConstraintLayout, so the layout's top
   * element must be that type or bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imgEye0;

  @NonNull
  public final ImageView imgEye1;

  @NonNull
  public final ImageView imgEye2;

  @NonNull
  public final ShapeConstraintLayout llNewPassword;

  @NonNull
  public final ShapeConstraintLayout llNewPassword1;

  @NonNull
  public final ShapeConstraintLayout llOldPassword;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final ShapeEditText txtConfirmPassword;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final ShapeEditText txtNewPassword;

  @NonNull
  public final ShapeEditText txtOldPassword;

  @NonNull
  public final TextView txtTips2;

  /**
   * Stores the views exactly as given without checking them; only bind guarantees each one is
   * non-null, so code that builds a binding by hand carries that duty itself.
   */
  public DialogFixPasswordBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView imgEye0, @NonNull ImageView imgEye1,
      @NonNull ImageView imgEye2, @NonNull ShapeConstraintLayout llNewPassword,
      @NonNull ShapeConstraintLayout llNewPassword1,
      @NonNull ShapeConstraintLayout llOldPassword, @NonNull ShapeButton save,
      @NonNull ShapeEditText txtConfirmPassword, @NonNull TextView txtEmail,
      @NonNull ShapeEditText txtNewPassword, @NonNull ShapeEditText txtOldPassword,
      @NonNull TextView txtTips2) {
    this.rootView = rootView;
    this.close = close;
    this.imgEye0 = imgEye0;
    this.imgEye1 = imgEye1;
    this.imgEye2 = imgEye2;
    this.llNewPassword = llNewPassword;
    this.llNewPassword1 = llNewPassword1;
    this.llOldPassword = llOldPassword;
    this.save = save;
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtEmail = txtEmail;
    this.txtNewPassword = txtNewPassword;
    this.txtOldPassword = txtOldPassword;
    this.txtTips2 = txtTips2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFixPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFixPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets LayoutInflater build the root's layout
    // params from parent's type, and leaves attaching to the step below.
    View root = inflater.inflate(R.layout.dialog_fix_password, parent, false);
    // attachToParent true needs a non-null parent; with null, this branch dereferences parent and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFixPasswordBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched for, so after a break it names the first view that
    // could not be found.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below; lookups run in this order and stop at the first absent view, so later views are never
    // searched.
    missingId: {
      // bg must be present even though no field keeps it; removing it from the layout makes bind
      // throw.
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

      id = R.id.imgEye0;
      ImageView imgEye0 = ViewBindings.findChildViewById(rootView, id);
      if (imgEye0 == null) {
        break missingId;
      }

      id = R.id.imgEye1;
      ImageView imgEye1 = ViewBindings.findChildViewById(rootView, id);
      if (imgEye1 == null) {
        break missingId;
      }

      id = R.id.imgEye2;
      ImageView imgEye2 = ViewBindings.findChildViewById(rootView, id);
      if (imgEye2 == null) {
        break missingId;
      }

      id = R.id.llNewPassword;
      ShapeConstraintLayout llNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llNewPassword == null) {
        break missingId;
      }

      id = R.id.llNewPassword1;
      ShapeConstraintLayout llNewPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (llNewPassword1 == null) {
        break missingId;
      }

      id = R.id.llOldPassword;
      ShapeConstraintLayout llOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (llOldPassword == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // scContent, like txtHead, txtTips0 and txtTips1 below, is required to exist but is not
      // stored in the binding.
      id = R.id.scContent;
      NestedScrollView scContent = ViewBindings.findChildViewById(rootView, id);
      if (scContent == null) {
        break missingId;
      }

      id = R.id.txtConfirmPassword;
      ShapeEditText txtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtHead;
      com.bravonor.shape.widget.ShapeTextView txtHead = ViewBindings.findChildViewById(rootView, id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txtNewPassword;
      ShapeEditText txtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPassword == null) {
        break missingId;
      }

      id = R.id.txtOldPassword;
      ShapeEditText txtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPassword == null) {
        break missingId;
      }

      id = R.id.txtTips0;
      TextView txtTips0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTips0 == null) {
        break missingId;
      }

      id = R.id.txtTips1;
      TextView txtTips1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTips1 == null) {
        break missingId;
      }

      id = R.id.txtTips2;
      TextView txtTips2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTips2 == null) {
        break missingId;
      }

      // Arguments are positional: swapping two views of the same type here, such as the three
      // ShapeEditText inputs, would still compile and bind the wrong views to the fields.
      return new DialogFixPasswordBinding((ShapeConstraintLayout) rootView, close, imgEye0, imgEye1,
          imgEye2, llNewPassword, llNewPassword1, llOldPassword, save, txtConfirmPassword, txtEmail,
          txtNewPassword, txtOldPassword, txtTips2);
    }
    // Example: if the layout lacks txtEmail, id is R.id.txtEmail here, the views after it are
    // never searched, and the message ends with that ID's resource name, of the form
    // package:id/txtEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
