/*
 * Binds the dialog_gender_filter layout to four ShapeButtons for all, female, male and other, plus
 * a save button and a close image. inflate builds the tree and calls bind, which checks each
 * required view in order and throws on the first one absent, so every field of a returned binding
 * is set.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class DialogGenderFilterBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * all, female, male and other share the ShapeButton type with btnSave, and the constructor takes
   * them by position, so its argument order must stay in step with the call in bind.
   */
  @NonNull
  public final ShapeButton all;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeButton female;

  @NonNull
  public final ShapeButton male;

  @NonNull
  public final ShapeButton other;

  public DialogGenderFilterBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeButton all, @NonNull ShapeButton btnSave, @NonNull ImageView close,
      @NonNull ShapeButton female, @NonNull ShapeButton male, @NonNull ShapeButton other) {
    this.rootView = rootView;
    this.all = all;
    this.btnSave = btnSave;
    this.close = close;
    this.female = female;
    this.male = male;
    this.other = other;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gender_filter, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderFilterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception after this block can name the view that
    // failed.
    missingId: {
      id = R.id.all;
      ShapeButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // des, and genderParent below, must be present even though no field keeps them; the absence
      // of either makes bind throw.
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.genderParent;
      ShapeLinearLayout genderParent = ViewBindings.findChildViewById(rootView, id);
      if (genderParent == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      // The root cast to ShapeConstraintLayout fails with a ClassCastException if the layout's top
      // element is another type.
      return new DialogGenderFilterBinding((ShapeConstraintLayout) rootView, all, btnSave, close,
          female, male, other);
    }
    // Example: without R.id.male, the lookups stop after genderParent, other is never searched,
    // and the message ends with the male resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
