/*
 * Binds the item_scen_create layout, a ShapeConstraintLayout holding two EditTexts, their
 * TextViews, a LinearLayout and two ImageViews, into final fields. inflate inflates the layout
 * without attaching, adds it to parent only on request, and hands the root to bind. bind finds
 * nine children by id in a fixed order, keeps eight of them, and throws naming the first one that
 * is absent. The finished binding returns the same root from getRoot on every call.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ItemScenCreateBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView countDes;

  @NonNull
  public final TextView countFirst;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final EditText etFirst;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ImageView icExpand;

  @NonNull
  public final TextView order;

  /**
   * Fields map one to one to parameters of the same name; bind supplies them in this order, after
   * confirming each exists.
   */
  public ItemScenCreateBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView countDes, @NonNull TextView countFirst,
      @NonNull LinearLayout detailLayout, @NonNull EditText etDes, @NonNull EditText etFirst,
      @NonNull ImageView icDelete, @NonNull ImageView icExpand, @NonNull TextView order) {
    this.rootView = rootView;
    this.countDes = countDes;
    this.countFirst = countFirst;
    this.detailLayout = detailLayout;
    this.etDes = etDes;
    this.etFirst = etFirst;
    this.icDelete = icDelete;
    this.icExpand = icExpand;
    this.order = order;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching is done separately, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scen_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenCreateBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the id is recorded, so a break leaves id naming the first missing view;
    // if etDes is absent but countDes, countFirst and detailLayout exist, id ends as R.id.etDes.
    missingId: {
      id = R.id.countDes;
      TextView countDes = ViewBindings.findChildViewById(rootView, id);
      if (countDes == null) {
        break missingId;
      }

      id = R.id.countFirst;
      TextView countFirst = ViewBindings.findChildViewById(rootView, id);
      if (countFirst == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.etDes;
      EditText etDes = ViewBindings.findChildViewById(rootView, id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.etFirst;
      EditText etFirst = ViewBindings.findChildViewById(rootView, id);
      if (etFirst == null) {
        break missingId;
      }

      id = R.id.icDelete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.icExpand;
      ImageView icExpand = ViewBindings.findChildViewById(rootView, id);
      if (icExpand == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      // orderLayout must be present or binding fails, but the constructor receives no reference to
      // it.
      id = R.id.orderLayout;
      ShapeFrameLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      // Casting here means a root that is not a ShapeConstraintLayout fails with
      // ClassCastException only after every child lookup succeeds.
      return new ItemScenCreateBinding((ShapeConstraintLayout) rootView, countDes, countFirst,
          detailLayout, etDes, etFirst, icDelete, icExpand, order);
    }
    // Converts the recorded id to its resource name for the exception text, such as one ending in
    // id/orderLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
