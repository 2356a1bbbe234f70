/*
 * Gives typed access to the views of the item_task layout: an icon, a title, a tip, a count, a
 * gems label and a get button. inflate builds the tree and calls bind, and bind resolves eight
 * child IDs in order before creating the holder. Several field names differ from their layout IDs,
 * so matching a field to its XML entry goes by the ID used in bind, not by the field name.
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
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemTaskBinding implements ViewBinding {
  /**
   * Unlike the other item bindings, the root here is a ShapeConstraintLayout, and bind casts to
   * that type.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView gemsText;

  /**
   * Filled from R.id.get, not an ID named btnGet.
   */
  @NonNull
  public final ShapeTextView btnGet;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ShapeTextView titleText;

  public ItemTaskBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ShapeTextView gemsText,
      @NonNull ShapeTextView btnGet, @NonNull ImageView icon, @NonNull TextView numText,
      @NonNull TextView tipText, @NonNull ShapeTextView titleText) {
    this.rootView = rootView;
    this.gemsText = gemsText;
    this.btnGet = btnGet;
    this.icon = icon;
    this.numText = numText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the explicit addView below needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // The field gemsText comes from R.id.gems; likewise numText, tipText and titleText come from
      // num, tip and title.
      id = R.id.gems;
      ShapeTextView gemsText = ViewBindings.findChildViewById(rootView, id);
      if (gemsText == null) {
        break missingId;
      }

      id = R.id.get;
      ShapeTextView btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // imgBack and title_layout are looked up only to require them: no field keeps either one,
      // yet a layout missing either makes bind throw.
      id = R.id.imgBack;
      ShapeTextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout; a plain ConstraintLayout root would fail this
      // cast.
      return new ItemTaskBinding((ShapeConstraintLayout) rootView, gemsText, btnGet, icon, numText,
          tipText, titleText);
    }
    // The message uses the resource name, for example one ending in title_layout, not the field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
