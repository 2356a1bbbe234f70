/*
 * Binds the settings screen's layout to typed fields and refuses to build a binding unless every
 * required view is present. The inflate overloads inflate the tree, optionally add it to a parent,
 * and pass it to bind. bind checks each id and either throws with the name of the first missing
 * one or calls the constructor with the views that are kept. Several required views, including
 * img1 to img3, txt1, txt2, rlVersion and title, are verified but not exposed.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.bravonor.shape.widget.ShapeRelativeLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The same object bind was given, cast to ConstraintLayout; it is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSwitchImg;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final ShapeTextView txtAdSetting;

  @NonNull
  public final ShapeTextView txtChangePassword;

  @NonNull
  public final ShapeTextView txtDeleteAcc;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final ShapeTextView txtLanguage;

  @NonNull
  public final ShapeTextView txtLogOut;

  @NonNull
  public final ShapeTextView txtPrivacy;

  @NonNull
  public final ShapeTextView txtTerms;

  @NonNull
  public final ShapeTextView txtVersion;

  /**
   * Assignment only; the constructor trusts its arguments, and the non-null contract of the fields
   * holds only when they come from bind.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgSwitchImg, @NonNull ShapeTextView report,
      @NonNull RelativeLayout rlEmail, @NonNull ShapeTextView txtAdSetting,
      @NonNull ShapeTextView txtChangePassword, @NonNull ShapeTextView txtDeleteAcc,
      @NonNull TextView txtEmail, @NonNull ShapeTextView txtLanguage,
      @NonNull ShapeTextView txtLogOut, @NonNull ShapeTextView txtPrivacy,
      @NonNull ShapeTextView txtTerms, @NonNull ShapeTextView txtVersion) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgSwitchImg = imgSwitchImg;
    this.report = report;
    this.rlEmail = rlEmail;
    this.txtAdSetting = txtAdSetting;
    this.txtChangePassword = txtChangePassword;
    this.txtDeleteAcc = txtDeleteAcc;
    this.txtEmail = txtEmail;
    this.txtLanguage = txtLanguage;
    this.txtLogOut = txtLogOut;
    this.txtPrivacy = txtPrivacy;
    this.txtTerms = txtTerms;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored root itself, so a caller that attaches it shows the very views the fields
    // refer to.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the tree is inflated without a container for its layout params and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when a parent is given it only shapes the
    // layout params, and the actual attach is the separate addView step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent is required to be non-null, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup shares this one exit: a null result breaks to the throw below with id still set
    // to the identifier being checked, and success returns from inside the block.
    missingId: {
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.img1;
      // img1, img2 and img3, and later txt1, txt2, rlVersion and title, are checked for presence
      // only and then discarded, so renaming or removing any of them in the layout makes bind
      // throw.
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSwitchImg;
      ImageView imgSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchImg == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      // The local's declared type is enforced at assignment, so a view with this id that is not a
      // RelativeLayout fails with a ClassCastException instead of the missing-view message.
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlVersion;
      ShapeRelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txtAdSetting;
      ShapeTextView txtAdSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtAdSetting == null) {
        break missingId;
      }

      id = R.id.txtChangePassword;
      ShapeTextView txtChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePassword == null) {
        break missingId;
      }

      id = R.id.txtDeleteAcc;
      ShapeTextView txtDeleteAcc = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteAcc == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      ShapeTextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txtLogOut;
      ShapeTextView txtLogOut = ViewBindings.findChildViewById(rootView, id);
      if (txtLogOut == null) {
        break missingId;
      }

      id = R.id.txtPrivacy;
      ShapeTextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      ShapeTextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      ShapeTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; only fourteen views are kept, and the cast
      // here fails if the root is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, imgBack, imgSwitchImg, report,
          rlEmail, txtAdSetting, txtChangePassword, txtDeleteAcc, txtEmail, txtLanguage, txtLogOut,
          txtPrivacy, txtTerms, txtVersion);
    }
    // Example: if img2 and txtVersion are both absent, img2 is looked up first, so the message
    // names img2; txtVersion is reported only once img2 is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
