/*
 * Binds the fragment_step_five layout: five ShapeButtons and a photo RecyclerView inside a
 * ConstraintLayout root. The inflate overloads inflate without attaching, add the root to the
 * parent only on request, and then call bind. bind requires eight child ids, including two
 * TextViews it checks but does not keep. It builds the binding from the root and six of those
 * views.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;

public final class FragmentStepFiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnAiTask;

  @NonNull
  public final ShapeButton btnBack;

  @NonNull
  public final ShapeButton btnGen;

  @NonNull
  public final ShapeButton btnLocale;

  @NonNull
  public final ShapeButton btnNext;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * The argument order must match the call in bind. Five parameters share the type ShapeButton, so
   * a swap would compile and silently mix up the buttons.
   */
  public FragmentStepFiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnAiTask, @NonNull ShapeButton btnBack, @NonNull ShapeButton btnGen,
      @NonNull ShapeButton btnLocale, @NonNull ShapeButton btnNext,
      @NonNull RecyclerView rvPhoto) {
    this.rootView = rootView;
    this.btnAiTask = btnAiTask;
    this.btnBack = btnBack;
    this.btnGen = btnGen;
    this.btnLocale = btnLocale;
    this.btnNext = btnNext;
    this.rvPhoto = rvPhoto;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, parent is used only to size the root unless
    // attachToParent is true. In that case addView needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_step_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepFiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out leaves id on the first absent
    // view and the code below the block reports exactly that one.
    missingId: {
      id = R.id.body_photo;
      // body_photo must exist for bind to succeed, but it is not stored.
      TextView bodyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bodyPhoto == null) {
        break missingId;
      }

      id = R.id.btn_ai_task;
      ShapeButton btnAiTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAiTask == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ShapeButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_gen;
      ShapeButton btnGen = ViewBindings.findChildViewById(rootView, id);
      if (btnGen == null) {
        break missingId;
      }

      id = R.id.btn_locale;
      ShapeButton btnLocale = ViewBindings.findChildViewById(rootView, id);
      if (btnLocale == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ShapeButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.title_photo;
      // title_photo is the last required id, so if it is the only one missing, every earlier
      // lookup still runs before the exception.
      TextView titlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (titlePhoto == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. bodyPhoto and titlePhoto are left out of the
      // arguments.
      return new FragmentStepFiveBinding((ConstraintLayout) rootView, btnAiTask, btnBack, btnGen,
          btnLocale, btnNext, rvPhoto);
    }
    // For example, a layout without btn_gen produces a message with the resource name ending in
    // id/btn_gen, even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
