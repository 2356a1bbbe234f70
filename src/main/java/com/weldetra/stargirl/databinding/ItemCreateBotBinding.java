/*
 * Binds the item_create_bot layout to eleven typed fields: the ConstraintLayout root and ten
 * children. The fields match those of the chatbot item binding plus btnEdit and icStatus. inflate
 * creates the tree and hands it to bind. bind resolves the ten children by id in a fixed order,
 * stops at the first absent one, and otherwise builds the binding in one constructor call. All
 * fields are final, so a binding refers to the tree it was created from.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemCreateBotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView bg;

  @NonNull
  public final ShapeTextView btnEdit;

  @NonNull
  public final ShapeTextView collectNum;

  @NonNull
  public final ShapeTextView creator;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ImageView icNsfw;

  @NonNull
  public final ImageView icStatus;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ShapeTextView name;

  @NonNull
  public final RecyclerView rvTag;

  /**
   * Parameter order must match the call in bind. Every argument is stored as given with no checks,
   * so a direct caller must pass views from the same tree.
   */
  public ItemCreateBotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView bg,
      @NonNull ShapeTextView btnEdit, @NonNull ShapeTextView collectNum,
      @NonNull ShapeTextView creator, @NonNull ImageView icGender, @NonNull ImageView icNsfw,
      @NonNull ImageView icStatus, @NonNull TextView intro, @NonNull ShapeTextView name,
      @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnEdit = btnEdit;
    this.collectNum = collectNum;
    this.creator = creator;
    this.icGender = icGender;
    this.icNsfw = icNsfw;
    this.icStatus = icStatus;
    this.intro = intro;
    this.name = name;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching,
    // when asked, is a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_create_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateBotBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child view that is missing.
    int id;
    // Lookup order is bg, btn_edit, collect_num, creator, ic_gender, ic_nsfw, ic_status, intro,
    // name, rv_tag. For example, a layout missing both ic_status and name reports ic_status,
    // because the block breaks at the first miss with id still set to it.
    missingId: {
      id = R.id.bg;
      ImageFilterView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ShapeTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.collect_num;
      ShapeTextView collectNum = ViewBindings.findChildViewById(rootView, id);
      if (collectNum == null) {
        break missingId;
      }

      id = R.id.creator;
      ShapeTextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.ic_nsfw;
      ImageView icNsfw = ViewBindings.findChildViewById(rootView, id);
      if (icNsfw == null) {
        break missingId;
      }

      id = R.id.ic_status;
      ImageView icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCreateBotBinding((ConstraintLayout) rootView, bg, btnEdit, collectNum, creator,
          icGender, icNsfw, icStatus, intro, name, rvTag);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception message
    // identifies the view, for example one ending in id/ic_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
