/*
 * Binds the activity_my_gems layout, a FrameLayout root holding a drag layout, images, a Lottie
 * view, a list and several shaped text views. inflate builds the tree without attaching it, adds
 * it to parent on request, and delegates to bind. bind runs sixteen required lookups in a fixed
 * order and throws at the first missing id. It then keeps eleven of the found views, root
 * included, in final fields. Views such as clGems, csState and imgAdIcon are only checked for
 * presence, so removing them from the layout still makes bind throw.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.weldetra.stargirl.ui.widget.EdgeDragLayout;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityMyGemsBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must use one as its root element.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view with id ed_recharge.
   */
  @NonNull
  public final EdgeDragLayout rechargeDragLayout;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView gemsRecordImage;

  @NonNull
  public final ImageView reportImage;

  /**
   * Filled from the view with id llAd.
   */
  @NonNull
  public final ShapeLinearLayout adLayout;

  @NonNull
  public final LottieAnimationView lottieRecharge;

  /**
   * Filled from the view with id rvList.
   */
  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Filled from the view with id txtAdNum.
   */
  @NonNull
  public final ShapeTextView adNumText;

  @NonNull
  public final ShapeTextView gemsNumText;

  /**
   * Filled from the view with id txtRefresh.
   */
  @NonNull
  public final ShapeTextView refreshText;

  public ActivityMyGemsBinding(@NonNull FrameLayout rootView,
      @NonNull EdgeDragLayout rechargeDragLayout, @NonNull ImageView imageBack,
      @NonNull ImageView gemsRecordImage, @NonNull ImageView reportImage,
      @NonNull ShapeLinearLayout adLayout, @NonNull LottieAnimationView lottieRecharge,
      @NonNull RecyclerView recyclerList, @NonNull ShapeTextView adNumText,
      @NonNull ShapeTextView gemsNumText, @NonNull ShapeTextView refreshText) {
    this.rootView = rootView;
    this.rechargeDragLayout = rechargeDragLayout;
    this.imageBack = imageBack;
    this.gemsRecordImage = gemsRecordImage;
    this.reportImage = reportImage;
    this.adLayout = adLayout;
    this.lottieRecharge = lottieRecharge;
    this.recyclerList = recyclerList;
    this.adNumText = adNumText;
    this.gemsNumText = gemsNumText;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, so the attach decision and bind both work
    // on that root.
    View root = inflater.inflate(R.layout.activity_my_gems, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The one-argument inflate never
      // reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGemsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first and breaks out on null. When the block is left early, id
    // always names the first view that could not be found.
    missingId: {
      id = R.id.backLayout;
      // Here backLayout is expected to be a ShapeConstraintLayout. It is required but not passed
      // to the constructor.
      ShapeConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.clGems;
      ShapeConstraintLayout clGems = ViewBindings.findChildViewById(rootView, id);
      if (clGems == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.ed_recharge;
      EdgeDragLayout edRecharge = ViewBindings.findChildViewById(rootView, id);
      if (edRecharge == null) {
        break missingId;
      }

      id = R.id.imgAdIcon;
      ImageView imgAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAdIcon == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgGemsRecord;
      ImageView imgGemsRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgGemsRecord == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.llAd;
      ShapeLinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.lottie_recharge;
      LottieAnimationView lottieRecharge = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecharge == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The view with id title is required but not stored. The text field that ends up in the
      // binding comes from txtTitle lookups only through their presence checks.
      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAdNum;
      ShapeTextView txtAdNum = ViewBindings.findChildViewById(rootView, id);
      if (txtAdNum == null) {
        break missingId;
      }

      id = R.id.txtGemsNum;
      ShapeTextView txtGemsNum = ViewBindings.findChildViewById(rootView, id);
      if (txtGemsNum == null) {
        break missingId;
      }

      id = R.id.txtRefresh;
      ShapeTextView txtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (txtRefresh == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ShapeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Eleven values are passed in field order. For example, edRecharge becomes
      // rechargeDragLayout, imgGemsRecord becomes gemsRecordImage and txtGemsNum becomes
      // gemsNumText.
      return new ActivityMyGemsBinding((FrameLayout) rootView, edRecharge, imgBack, imgGemsRecord,
          imgReport, llAd, lottieRecharge, rvList, txtAdNum, txtGemsNum, txtRefresh);
    }
    // For example, if the first seven lookups succeed and imgReport is absent, id is still
    // R.id.imgReport here, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
