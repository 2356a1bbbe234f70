/*
 * Binds the dialog_gems layout, exposing close and report images, an ad row with its count text, a
 * recharge Lottie animation, a RecyclerView and a gems count text. The public field names differ
 * from the layout IDs, so bind maps each ID to its field through the constructor's parameter
 * order. inflate builds the tree and passes it to bind, which looks up each required view and
 * throws, naming the first one absent, before any binding is made.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogGemsBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout; bind casts the layout's root to that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with ID imgClose.
   */
  @NonNull
  public final ImageView closeImage;

  /**
   * Holds the view with ID imgReport.
   */
  @NonNull
  public final ImageView reportImage;

  /**
   * Holds the view with ID llAd.
   */
  @NonNull
  public final ShapeLinearLayout adLayout;

  /**
   * Holds the view with ID lottie_recharge.
   */
  @NonNull
  public final LottieAnimationView rechargeAnimation;

  /**
   * Holds the view with ID rvShow.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the view with ID txtAdNum; gemsNumText below holds txtGemsNum.
   */
  @NonNull
  public final ShapeTextView adNumText;

  @NonNull
  public final ShapeTextView gemsNumText;

  public DialogGemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageView reportImage, @NonNull ShapeLinearLayout adLayout,
      @NonNull LottieAnimationView rechargeAnimation, @NonNull RecyclerView listView,
      @NonNull ShapeTextView adNumText, @NonNull ShapeTextView gemsNumText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.reportImage = reportImage;
    this.adLayout = adLayout;
    this.rechargeAnimation = rechargeAnimation;
    this.listView = listView;
    this.adNumText = adNumText;
    this.gemsNumText = gemsNumText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clContent, imgAdIcon, imgTips and txtSubTitle must exist in the layout but get no field;
      // an absent one still aborts bind.
      id = R.id.clContent;
      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imgAdIcon;
      ImageView imgAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAdIcon == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgTips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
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

      id = R.id.rvShow;
      RecyclerView rvShow = ViewBindings.findChildViewById(rootView, id);
      if (rvShow == null) {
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

      id = R.id.txtSubTitle;
      ShapeTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // Positional mapping: imgClose becomes closeImage, imgReport becomes reportImage, llAd
      // becomes adLayout, lottieRecharge becomes rechargeAnimation and rvShow becomes listView.
      // txtAdNum and txtGemsNum share the ShapeTextView type, so swapping them here would compile
      // and bind the two counts the wrong way round.
      return new DialogGemsBinding((ConstraintLayout) rootView, imgClose, imgReport, llAd,
          lottieRecharge, rvShow, txtAdNum, txtGemsNum);
    }
    // Example: a layout lacking rvShow fails right after lottie_recharge is found, and the message
    // names the rvShow resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
