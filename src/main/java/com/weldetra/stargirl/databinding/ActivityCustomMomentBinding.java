/*
 * Binds the activity_custom_moment layout. inflate creates the tree from the layout resource and
 * always goes through bind, which requires five views under the root: a back image, a background
 * image, a ShapeButton, a RecyclerView and a title text. bind stores them beside the root in final
 * fields. A layout missing any of these views cannot be bound, and the exception names the first
 * one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;

public final class ActivityCustomMomentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Fields are assigned only here. The constructor does no lookups, so it relies on the caller
   * passing views that come from the same tree as rootView.
   */
  public ActivityCustomMomentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView bg, @NonNull ShapeButton btnSave, @NonNull RecyclerView list,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.btnSave = btnSave;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind searches. The parent
    // is used only for layout params unless attachToParent adds the root afterwards, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMomentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Lookups run in the order back, bg, btnSave, list, title. If both bg and title were missing,
    // only bg would be reported, because the first failure leaves the block.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The root cast still requires the
      // layout's top-level view to be a ConstraintLayout.
      return new ActivityCustomMomentBinding((ConstraintLayout) rootView, back, bg, btnSave, list,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
