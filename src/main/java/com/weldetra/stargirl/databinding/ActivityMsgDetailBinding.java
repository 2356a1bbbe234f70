/*
 * Gives typed access to the views of the activity_msg_detail layout. inflate builds the layout and
 * passes its root to bind, and bind also accepts a root that was inflated elsewhere. bind looks up
 * each required child id in a fixed order and throws at the first one it cannot find, so a binding
 * never exists with a null field. getRoot returns the same root that bind received.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityMsgDetailBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a
   * layout with any other root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  /**
   * Filled from the view with id llBack, not from the view with id backLayout.
   */
  @NonNull
  public final ShapeLinearLayout backLayout;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ShapeTextView titleText;

  @NonNull
  public final ShapeTextView secondTitleText;

  public ActivityMsgDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBack,
      @NonNull ShapeLinearLayout backLayout, @NonNull TextView reportText,
      @NonNull TextView timeText, @NonNull ShapeTextView titleText,
      @NonNull ShapeTextView secondTitleText) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.backLayout = backLayout;
    this.reportText = reportText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.secondTitleText = secondTitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater take layout params from parent.
    // It returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_msg_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null. The one-argument inflate always
      // passes null and false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw with id still holding the id that was not found.
    missingId: {
      id = R.id.backLayout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.csState;
      // This id is required even though no field receives it: if csState is absent, bind throws
      // here just as it would for a stored view.
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      ShapeLinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.res_title;
      TextView resTitle = ViewBindings.findChildViewById(rootView, id);
      if (resTitle == null) {
        break missingId;
      }

      id = R.id.txtReport;
      TextView txtReport = ViewBindings.findChildViewById(rootView, id);
      if (txtReport == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ShapeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle1;
      ShapeTextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      return new ActivityMsgDetailBinding((ConstraintLayout) rootView, imgBack, llBack, txtReport,
          txtTime, txtTitle, txtTitle1);
    }
    // For example, if txtReport is missing, id equals R.id.txtReport at this point, and the
    // message ends with a name in the form package:id/txtReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
