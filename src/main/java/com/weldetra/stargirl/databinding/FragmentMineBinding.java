/*
 * Binds the views of the fragment_mine layout, whose root is a FrameLayout holding a profile
 * header, gem and lifetime areas, several text entries and a RecyclerView list. The inflate
 * overloads create the layout and pass the root to bind. bind verifies nineteen child ids in a
 * fixed order. It keeps sixteen views, counting the root, in final fields, and throws as soon as
 * any id is missing.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeRelativeLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icLifetimeFlag;

  /**
   * headImage holds the view with id imgHead, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageFilterView imgSetting;

  @NonNull
  public final ShapeConstraintLayout lifetimeLayout;

  @NonNull
  public final ShapeRelativeLayout rlGems;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeTextView txtAiImage;

  @NonNull
  public final ShapeTextView txtEditInfo;

  @NonNull
  public final ShapeTextView txtGemsNum;

  @NonNull
  public final ShapeTextView txtMyCard;

  @NonNull
  public final ShapeTextView txtMyRole;

  @NonNull
  public final ShapeTextView txtNickName;

  @NonNull
  public final ShapeTextView txtSign;

  @NonNull
  public final ShapeTextView txtTaskCenter;

  @NonNull
  public final ShapeTextView txtUserId;

  /**
   * The parameter order is the field order and must match the call at the end of bind exactly.
   * Many parameters share the type ShapeTextView, so swapping two of them would still compile but
   * would bind the wrong views.
   */
  public FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ImageView icLifetimeFlag,
      @NonNull ImageView headImage, @NonNull ImageFilterView imgSetting,
      @NonNull ShapeConstraintLayout lifetimeLayout, @NonNull ShapeRelativeLayout rlGems,
      @NonNull RecyclerView rvList, @NonNull ShapeTextView txtAiImage,
      @NonNull ShapeTextView txtEditInfo, @NonNull ShapeTextView txtGemsNum,
      @NonNull ShapeTextView txtMyCard, @NonNull ShapeTextView txtMyRole,
      @NonNull ShapeTextView txtNickName, @NonNull ShapeTextView txtSign,
      @NonNull ShapeTextView txtTaskCenter, @NonNull ShapeTextView txtUserId) {
    this.rootView = rootView;
    this.icLifetimeFlag = icLifetimeFlag;
    this.headImage = headImage;
    this.imgSetting = imgSetting;
    this.lifetimeLayout = lifetimeLayout;
    this.rlGems = rlGems;
    this.rvList = rvList;
    this.txtAiImage = txtAiImage;
    this.txtEditInfo = txtEditInfo;
    this.txtGemsNum = txtGemsNum;
    this.txtMyCard = txtMyCard;
    this.txtMyRole = txtMyRole;
    this.txtNickName = txtNickName;
    this.txtSign = txtSign;
    this.txtTaskCenter = txtTaskCenter;
    this.txtUserId = txtUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. With attachToParent true the root is added by
    // addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and each sets id first, so when several views are absent the
    // exception reports the earliest of them, csState before the rest.
    missingId: {
      id = R.id.csState;
      // csState is required, but no field keeps it, so callers cannot reach it through this
      // binding.
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.ic_lifetime_flag;
      ImageView icLifetimeFlag = ViewBindings.findChildViewById(rootView, id);
      if (icLifetimeFlag == null) {
        break missingId;
      }

      id = R.id.imgHead;
      // The lookup uses imgHead while the value is stored as headImage.
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageFilterView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.lifetime_layout;
      ShapeConstraintLayout lifetimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeLayout == null) {
        break missingId;
      }

      id = R.id.rlGems;
      ShapeRelativeLayout rlGems = ViewBindings.findChildViewById(rootView, id);
      if (rlGems == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txtAiImage;
      ShapeTextView txtAiImage = ViewBindings.findChildViewById(rootView, id);
      if (txtAiImage == null) {
        break missingId;
      }

      id = R.id.txtEditInfo;
      ShapeTextView txtEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtEditInfo == null) {
        break missingId;
      }

      id = R.id.txtGemsNum;
      ShapeTextView txtGemsNum = ViewBindings.findChildViewById(rootView, id);
      if (txtGemsNum == null) {
        break missingId;
      }

      id = R.id.txtGemsTips;
      // txtGemsTips must be present, but it is not passed to the constructor.
      ShapeTextView txtGemsTips = ViewBindings.findChildViewById(rootView, id);
      if (txtGemsTips == null) {
        break missingId;
      }

      id = R.id.txtMyCard;
      ShapeTextView txtMyCard = ViewBindings.findChildViewById(rootView, id);
      if (txtMyCard == null) {
        break missingId;
      }

      id = R.id.txtMyRole;
      ShapeTextView txtMyRole = ViewBindings.findChildViewById(rootView, id);
      if (txtMyRole == null) {
        break missingId;
      }

      id = R.id.txtNickName;
      ShapeTextView txtNickName = ViewBindings.findChildViewById(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      id = R.id.txtRecharge;
      // txtRecharge is checked for presence only and is not kept.
      ShapeTextView txtRecharge = ViewBindings.findChildViewById(rootView, id);
      if (txtRecharge == null) {
        break missingId;
      }

      id = R.id.txtSign;
      ShapeTextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      id = R.id.txtTaskCenter;
      ShapeTextView txtTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskCenter == null) {
        break missingId;
      }

      id = R.id.txtUserId;
      ShapeTextView txtUserId = ViewBindings.findChildViewById(rootView, id);
      if (txtUserId == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a layout whose root is another type fails here
      // rather than at a lookup.
      return new FragmentMineBinding((FrameLayout) rootView, icLifetimeFlag, headImage, imgSetting,
          lifetimeLayout, rlGems, rvList, txtAiImage, txtEditInfo, txtGemsNum, txtMyCard, txtMyRole,
          txtNickName, txtSign, txtTaskCenter, txtUserId);
    }
    // Reached only through a break. The resource name, for example one ending in id/txtRecharge,
    // makes clear which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
