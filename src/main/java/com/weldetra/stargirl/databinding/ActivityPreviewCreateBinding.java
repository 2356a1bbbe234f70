/*
 * Gives typed access to the views of the activity_preview_create layout: twenty-seven kept views
 * plus the root. inflate converts the layout resource into a view tree and passes its root to
 * bind. bind looks up every required id under that root in field order. It returns a fully
 * populated binding only when all twenty-seven are present, and otherwise throws with the name of
 * the first missing id. Unlike the two bindings above, every view it looks up is also stored.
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
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityPreviewCreateBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same view object that was
   * given to bind.
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * The generic lookup assigns whatever view carries the avatar id, so that layout element must be
   * an ImageFilterView or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull public final ImageFilterView avatar;

  @NonNull public final ShapeLinearLayout desLayout;

  @NonNull public final ShapeLinearLayout dialogLayout;

  @NonNull public final TextView gender;

  @NonNull public final ShapeLinearLayout genderLayout;

  @NonNull public final ShapeLinearLayout introLayout;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivDelete;

  @NonNull public final ShapeLinearLayout keywordLayout;

  /**
   * listScene is the only id in this binding written in camel case, while the rest use
   * underscores. Read each field's id from bind rather than inferring it from the field name.
   */
  @NonNull public final RecyclerView listScene;

  @NonNull public final TextView name;

  @NonNull public final ShapeLinearLayout nameLayout;

  @NonNull public final ShapeLinearLayout nsfwLayout;

  @NonNull public final ShapeLinearLayout photoLayout;

  @NonNull public final ShapeLinearLayout publicLayout;

  @NonNull public final RecyclerView rvKeywords;

  @NonNull public final RecyclerView rvPhoto;

  @NonNull public final ShapeButton submit;

  /**
   * Typed as ImageView, which has no checked state, so this field offers no on/off value of its
   * own.
   */
  @NonNull public final ImageView switchNsfw;

  @NonNull public final ImageView switchPublic;

  /**
   * topLayout is a ShapeFrameLayout, while the section containers here are ShapeLinearLayout.
   * Field types mirror the element types in the layout and must change together with it.
   */
  @NonNull public final ShapeFrameLayout topLayout;

  @NonNull public final TextView tvDes;

  @NonNull public final TextView tvDia;

  @NonNull public final TextView tvIntro;

  @NonNull public final ShapeTextView tvState;

  @NonNull public final TextView type;

  @NonNull public final ShapeLinearLayout typeLayout;

  /**
   * Takes the twenty-seven views in field order. Many share a type, so two ShapeLinearLayout
   * arguments in swapped positions still compile; bind is where each position is matched to its
   * id.
   */
  public ActivityPreviewCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull ShapeLinearLayout desLayout,
      @NonNull ShapeLinearLayout dialogLayout, @NonNull TextView gender,
      @NonNull ShapeLinearLayout genderLayout, @NonNull ShapeLinearLayout introLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ShapeLinearLayout keywordLayout, @NonNull RecyclerView listScene,
      @NonNull TextView name, @NonNull ShapeLinearLayout nameLayout,
      @NonNull ShapeLinearLayout nsfwLayout, @NonNull ShapeLinearLayout photoLayout,
      @NonNull ShapeLinearLayout publicLayout, @NonNull RecyclerView rvKeywords,
      @NonNull RecyclerView rvPhoto, @NonNull ShapeButton submit, @NonNull ImageView switchNsfw,
      @NonNull ImageView switchPublic, @NonNull ShapeFrameLayout topLayout, @NonNull TextView tvDes,
      @NonNull TextView tvDia, @NonNull TextView tvIntro, @NonNull ShapeTextView tvState,
      @NonNull TextView type, @NonNull ShapeLinearLayout typeLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.desLayout = desLayout;
    this.dialogLayout = dialogLayout;
    this.gender = gender;
    this.genderLayout = genderLayout;
    this.introLayout = introLayout;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.keywordLayout = keywordLayout;
    this.listScene = listScene;
    this.name = name;
    this.nameLayout = nameLayout;
    this.nsfwLayout = nsfwLayout;
    this.photoLayout = photoLayout;
    this.publicLayout = publicLayout;
    this.rvKeywords = rvKeywords;
    this.rvPhoto = rvPhoto;
    this.submit = submit;
    this.switchNsfw = switchNsfw;
    this.switchPublic = switchPublic;
    this.topLayout = topLayout;
    this.tvDes = tvDes;
    this.tvDia = tvDia;
    this.tvIntro = tvIntro;
    this.tvState = tvState;
    this.type = type;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not placed in any container; callers attach getRoot
   * themselves.
   */
  @NonNull
  public static ActivityPreviewCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. A parent, when
    // present, only lends its layout parameters to that root.
    View root = inflater.inflate(R.layout.activity_preview_create, parent, false);
    // Attaching here requires a non-null parent. The single-argument inflate always passes false,
    // so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewCreateBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds exactly the id that was not
    // found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For instance, if both gender and
      // tv_state were absent, only gender would be reported, since it is checked fourth.
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.des_layout;
      ShapeLinearLayout desLayout = ViewBindings.findChildViewById(rootView, id);
      if (desLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ShapeLinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      ShapeLinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      ShapeLinearLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.keyword_layout;
      ShapeLinearLayout keywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (keywordLayout == null) {
        break missingId;
      }

      id = R.id.listScene;
      RecyclerView listScene = ViewBindings.findChildViewById(rootView, id);
      if (listScene == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ShapeLinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nsfw_layout;
      ShapeLinearLayout nsfwLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsfwLayout == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      ShapeLinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.public_layout;
      ShapeLinearLayout publicLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicLayout == null) {
        break missingId;
      }

      id = R.id.rv_keywords;
      RecyclerView rvKeywords = ViewBindings.findChildViewById(rootView, id);
      if (rvKeywords == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.switch_nsfw;
      ImageView switchNsfw = ViewBindings.findChildViewById(rootView, id);
      if (switchNsfw == null) {
        break missingId;
      }

      id = R.id.switch_public;
      ImageView switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ShapeFrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_dia;
      TextView tvDia = ViewBindings.findChildViewById(rootView, id);
      if (tvDia == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_state;
      ShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_layout;
      ShapeLinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The argument order must match the
      // constructor's parameter order exactly. The cast of rootView to ConstraintLayout happens
      // here, after the lookups, so a missing child is reported before a wrong root type would be.
      return new ActivityPreviewCreateBinding((ConstraintLayout) rootView, avatar, desLayout,
          dialogLayout, gender, genderLayout, introLayout, ivBack, ivDelete, keywordLayout,
          listScene, name, nameLayout, nsfwLayout, photoLayout, publicLayout, rvKeywords, rvPhoto,
          submit, switchNsfw, switchPublic, topLayout, tvDes, tvDia, tvIntro, tvState, type,
          typeLayout);
    }
    // Error path: getResourceName converts the stored id to its qualified resource name for the
    // message. A NullPointerException is then thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
