/*
 * Binds the activity_preview_card layout. inflate turns the layout resource into a view tree, and
 * bind walks the required ids in a fixed order. It returns a binding of nine views plus the root,
 * or throws on the first absent id. Getting a binding through inflate or bind, rather than the
 * constructor, is what ensures every field refers to a view found under the root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.bravonor.shape.widget.ShapeButton;

public final class ActivityPreviewCardBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot. bind casts the supplied view to ConstraintLayout, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ShapeButton chat;

  @NonNull public final ImageView imgBack;

  @NonNull public final ViewPager2 pager;

  @NonNull public final ImageView report;

  @NonNull public final ShapeButton save;

  @NonNull public final ShapeButton tipBtn;

  @NonNull public final ImageView tipImg;

  /**
   * Distinct from rootView: this one is found by the tip_layout id beneath the root, while
   * rootView is the view passed to bind.
   */
  @NonNull public final ConstraintLayout tipLayout;

  @NonNull public final TextView txtBotName;

  public ActivityPreviewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton chat, @NonNull ImageView imgBack, @NonNull ViewPager2 pager,
      @NonNull ImageView report, @NonNull ShapeButton save, @NonNull ShapeButton tipBtn,
      @NonNull ImageView tipImg, @NonNull ConstraintLayout tipLayout,
      @NonNull TextView txtBotName) {
    this.rootView = rootView;
    this.chat = chat;
    this.imgBack = imgBack;
    this.pager = pager;
    this.report = report;
    this.save = save;
    this.tipBtn = tipBtn;
    this.tipImg = tipImg;
    this.tipLayout = tipLayout;
    this.txtBotName = txtBotName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller places getRoot into the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout root. The root is added
    // by hand only when requested, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_preview_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backLayout;
      // backLayout and csState are checked for presence only and are not kept, but their absence
      // still aborts binding.
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.chat;
      ShapeButton chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // These ids use underscores (tip_btn, tip_img, tip_layout) while the fields use camel case.
      // Renaming one in the layout means changing the R.id reference here to match.
      id = R.id.tip_btn;
      ShapeButton tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.tip_img;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.txtBotName;
      TextView txtBotName = ViewBindings.findChildViewById(rootView, id);
      if (txtBotName == null) {
        break missingId;
      }

      return new ActivityPreviewCardBinding((ConstraintLayout) rootView, chat, imgBack, pager,
          report, save, tipBtn, tipImg, tipLayout, txtBotName);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // id into a name for the message. The exception is a NullPointerException even though no null
    // was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
