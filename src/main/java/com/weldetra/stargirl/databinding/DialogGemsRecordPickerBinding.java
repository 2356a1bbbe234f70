/*
 * Binds the dialog_gems_record_picker layout to a confirm button, a close image and two
 * RecyclerViews named for months and years. bind looks the views up in order and throws, naming
 * the first one absent; inflate builds the tree from the layout and then calls bind.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;

public final class DialogGemsRecordPickerBinding implements ViewBinding {
  /**
   * bind casts the root to ShapeConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Holds the view with ID confirm; closeImage below holds imgClose.
   */
  @NonNull
  public final ShapeButton confirmButton;

  @NonNull
  public final ImageView closeImage;

  /**
   * Holds list_month, while yearList holds list_year; both are RecyclerView, so only their order
   * in the constructor call decides which is which.
   */
  @NonNull
  public final RecyclerView monthList;

  @NonNull
  public final RecyclerView yearList;

  public DialogGemsRecordPickerBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeButton confirmButton, @NonNull ImageView closeImage,
      @NonNull RecyclerView monthList, @NonNull RecyclerView yearList) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.monthList = monthList;
    this.yearList = yearList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemsRecordPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemsRecordPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gems_record_picker, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemsRecordPickerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, and control skips the return to reach the
    // throw.
    missingId: {
      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.list_month;
      RecyclerView listMonth = ViewBindings.findChildViewById(rootView, id);
      if (listMonth == null) {
        break missingId;
      }

      id = R.id.list_year;
      RecyclerView listYear = ViewBindings.findChildViewById(rootView, id);
      if (listYear == null) {
        break missingId;
      }

      // title must exist, though the binding exposes no field for it; if it is absent, the four
      // kept views are found but bind still throws.
      id = R.id.title;
      com.bravonor.shape.widget.ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogGemsRecordPickerBinding((ShapeConstraintLayout) rootView, confirm, imgClose,
          listMonth, listYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
