/*
 * Wraps R.layout.activity_ai_download in an object that holds ten child views and the root. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by ID in a
 * fixed order and calls the constructor only once every lookup succeeds. The first ID not found
 * stops the lookups and becomes a NullPointerException naming that ID. The root must also be a
 * ConstraintLayout, or the final cast fails.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;

/**
 * Holds the views of R.layout.activity_ai_download. Bind requires img_back, recycler_view,
 * tag_layout, update_tag_text, data_container, loading_layout, btn_download, img_edit,
 * layout_default, layout_edit, and keeps them all.
 */
public final class ActivityAiDownloadBinding implements ViewBinding {
  /**
   * The root of the bound tree and what getRoot returns; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView updateTagText;

  @NonNull
  public final FrameLayout dataContainer;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ShapeButton btnDownload;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout layoutDefault;

  @NonNull
  public final LinearLayout layoutEdit;

  public ActivityAiDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout tagLayout, @NonNull TextView
      updateTagText, @NonNull FrameLayout dataContainer, @NonNull FrameLayout loadingLayout,
      @NonNull ShapeButton btnDownload, @NonNull ImageView imgEdit, @NonNull LinearLayout
      layoutDefault, @NonNull LinearLayout layoutEdit) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.tagLayout = tagLayout;
    this.updateTagText = updateTagText;
    this.dataContainer = dataContainer;
    this.loadingLayout = loadingLayout;
    this.btnDownload = btnDownload;
    this.imgEdit = imgEdit;
    this.layoutDefault = layoutDefault;
    this.layoutEdit = layoutEdit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout_ attributes are not turned into LayoutParams
   * until some container adds the root.
   */
  @NonNull
  public static ActivityAiDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that parent's LayoutParams apply to the root, but never lets the
   * inflater attach; attaching is done by hand below when attachToParent is true, and then a null
   * parent throws at addView.
   */
  @NonNull
  public static ActivityAiDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDownloadBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.update_tag_text;
      TextView updateTagText = ViewBindings.findChildViewById(rootView, id);
      if (updateTagText == null) {
        break missingId;
      }

      id = R.id.data_container;
      FrameLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // If the layout has no btn_download, the six views found above are dropped and the block is
      // left with id = R.id.btn_download, so the message names that entry.
      id = R.id.btn_download;
      ShapeButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.layout_default;
      LinearLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root of any other class throws
      // ClassCastException here.
      return new ActivityAiDownloadBinding((ConstraintLayout) rootView, imgBack, recyclerView,
          tagLayout, updateTagText, dataContainer, loadingLayout, btnDownload, imgEdit,
          layoutDefault, layoutEdit);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/img_back when
    // the first lookup fails; an ID with no resource name throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
