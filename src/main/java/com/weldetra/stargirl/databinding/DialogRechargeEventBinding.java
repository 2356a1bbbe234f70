/*
 * Binds the dialog_recharge_event layout to typed fields. inflate builds the view tree and passes
 * it to bind, which finds the close icon and the Lottie view and keeps them, with the root, in one
 * immutable holder. Callers use getRoot as the dialog content and the two fields for click
 * handling and animation.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;

public final class DialogRechargeEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final LottieAnimationView lottie;

  public DialogRechargeEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icClose, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it without adding the view. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recharge_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeEventBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null it still holds the view that was
    // missing, ready for the error below.
    int id;
    missingId: {
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // This is reached only when both views were found. The cast requires the layout's root to be
      // a ConstraintLayout; any other root throws ClassCastException.
      return new DialogRechargeEventBinding((ConstraintLayout) rootView, icClose, lottie);
    }
    // getResourceName turns the failing numeric id into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
