/*
 * Binds the dialog_smart_creating layout, exposing only its ConstraintLayout root. bind still
 * requires a Lottie view with id lottie to exist, but the holder keeps no field for it. Callers
 * that want that view have to find it from getRoot.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;

public final class DialogSmartCreatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogSmartCreatingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmartCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmartCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent is used only for layout params. attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_smart_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmartCreatingBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labelled block either returns the binding or leaves with id set
    // to lottie for the error.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogSmartCreatingBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
