/*
 * Wraps R.layout.activity_user_setting in an object holding twelve child views plus the root.
 * inflate builds the tree and passes it to bind, which looks up the children by ID in a fixed
 * order and calls the constructor only when all are found. The first ID not found ends the lookups
 * with a NullPointerException naming it, so this class never yields an instance with a missing
 * view. Several fields are Shape widget types or ImageFilterView; a view of another class under
 * one of those IDs fails with ClassCastException when the lookup result is assigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Holds the views of R.layout.activity_user_setting. Bind requires img_back, iv_avatar, ll_add,
 * et_nickname, ic_random, male, female, other, img_copy, save, tv_user_name, txt_user_id, and
 * keeps them all.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it comes from casting the view that bind was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ShapeLinearLayout llAdd;

  @NonNull
  public final ShapeEditText etNickname;

  @NonNull
  public final ImageView icRandom;

  @NonNull
  public final ShapeTextView male;

  @NonNull
  public final ShapeTextView female;

  @NonNull
  public final ShapeTextView other;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView txtUserId;

  public ActivityUserSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageFilterView ivAvatar, @NonNull ShapeLinearLayout llAdd, @NonNull ShapeEditText
      etNickname, @NonNull ImageView icRandom, @NonNull ShapeTextView male, @NonNull ShapeTextView
      female, @NonNull ShapeTextView other, @NonNull ImageView imgCopy, @NonNull ShapeButton save,
      @NonNull TextView tvUserName, @NonNull TextView txtUserId) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivAvatar = ivAvatar;
    this.llAdd = llAdd;
    this.etNickname = etNickname;
    this.icRandom = icRandom;
    this.male = male;
    this.female = female;
    this.other = other;
    this.imgCopy = imgCopy;
    this.save = save;
    this.tvUserName = tvUserName;
    this.txtUserId = txtUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes give no LayoutParams until a
   * container adds it.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build LayoutParams and adds the root by hand when attachToParent is true;
   * with true, parent must not be null or addView throws.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_add;
      ShapeLinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ShapeEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ic_random;
      ImageView icRandom = ViewBindings.findChildViewById(rootView, id);
      if (icRandom == null) {
        break missingId;
      }

      // The three option views are looked up as male, female, then other; if female is absent,
      // male is found, the block exits with id = R.id.female, and other is never tried.
      id = R.id.male;
      ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeTextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeTextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.txt_user_id;
      TextView txtUserId = ViewBindings.findChildViewById(rootView, id);
      if (txtUserId == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException for any other root.
      return new ActivityUserSettingBinding((ConstraintLayout) rootView, imgBack, ivAvatar, llAdd,
          etNickname, icRandom, male, female, other, imgCopy, save, tvUserName, txtUserId);
    }
    // Converts the numeric ID to its package:id/entry name for the message; an ID without a
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
