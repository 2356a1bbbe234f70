/*
 * Binds R.layout.dialog_must18: a body text, a close icon and an agree button under a
 * ConstraintLayout root. inflate inflates the layout and passes it to bind, or a caller passes an
 * existing view to bind directly. bind checks body_text, close_icon and agree_button in that order
 * and throws a NullPointerException naming the first one it cannot find. Otherwise it returns an
 * object that only holds these references.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;

/**
 * Holds the views of R.layout.dialog_must18. Bind requires body_text, close_icon, agree_button,
 * and keeps them all.
 */
public final class DialogMust18Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ShapeButton agreeButton;

  /**
   * Performs no checks, so only bind guarantees that the fields are non-null.
   */
  public DialogMust18Binding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull ImageView closeIcon, @NonNull ShapeButton agreeButton) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.closeIcon = closeIcon;
    this.agreeButton = agreeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMust18Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMust18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes root the layout's own root. Attaching is then done by
    // addView, and only when parent is non-null.
    View root = inflater.inflate(R.layout.dialog_must18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMust18Binding bind(@NonNull View rootView) {
    int id;
    // If close_icon and agree_button were both missing, the break at close_icon fires first and
    // the message names close_icon.
    missingId: {
      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.agree_button;
      ShapeButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogMust18Binding((ConstraintLayout) rootView, bodyText, closeIcon, agreeButton);
    }
    // Looks up the name of the id that broke the block, so the message reads by name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
