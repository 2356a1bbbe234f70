/*
 * Binds the activity_gen_moment layout. inflate builds the tree, and bind resolves eighteen
 * required views under its root before passing seventeen of them to the constructor. The stored
 * views include four buttons, two nested ConstraintLayouts, a ConstraintLayout Group, a TabLayout
 * and ViewPager2 pair, a Lottie animation view, text views, a ProgressBar and images. tvGen is
 * only checked for presence. All fields are final, so the holder keeps the views found at bind
 * time, and a missing view stops binding with an exception naming it.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityGenMomentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnBack;

  @NonNull
  public final ShapeButton btnReset;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final ShapeButton btnSetNotify;

  /**
   * genLayout and vpLayout are ConstraintLayouts nested below the root. Both are found by id
   * search, not taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout genLayout;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation to the
   * views it references, so changing groupBtnCard affects several views at once.
   */
  @NonNull
  public final Group groupBtnCard;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icNotify;

  /**
   * indicator and viewPager2 are held as separate views. Nothing in this holder links the
   * TabLayout to the pager, so any tab and page syncing is set up by whoever uses them.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ShapeTextView moment;

  @NonNull
  public final ShapeTextView notifyBody;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ImageView report;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ConstraintLayout vpLayout;

  /**
   * Parameters follow field order: the root first, then the views alphabetically by id. tvGen has
   * no parameter.
   */
  public ActivityGenMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnBack, @NonNull ShapeButton btnReset, @NonNull ShapeButton btnSave,
      @NonNull ShapeButton btnSetNotify, @NonNull ConstraintLayout genLayout,
      @NonNull Group groupBtnCard, @NonNull ImageView icBack, @NonNull ImageView icNotify,
      @NonNull TabLayout indicator, @NonNull ImageView ivClose, @NonNull LottieAnimationView lottie,
      @NonNull ShapeTextView moment, @NonNull ShapeTextView notifyBody, @NonNull ProgressBar pb,
      @NonNull ImageView report, @NonNull ViewPager2 viewPager2,
      @NonNull ConstraintLayout vpLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnSetNotify = btnSetNotify;
    this.genLayout = genLayout;
    this.groupBtnCard = groupBtnCard;
    this.icBack = icBack;
    this.icNotify = icNotify;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.lottie = lottie;
    this.moment = moment;
    this.notifyBody = notifyBody;
    this.pb = pb;
    this.report = report;
    this.viewPager2 = viewPager2;
    this.vpLayout = vpLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind. The optional addView afterwards
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gen_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenMomentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Eighteen lookups run in field order, with tvGen placed between report and viewPager2. If a
    // layout lacked both pb and tvGen, the exception would name pb, the earlier of the two.
    missingId: {
      id = R.id.btnBack;
      ShapeButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ShapeButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSetNotify;
      ShapeButton btnSetNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnSetNotify == null) {
        break missingId;
      }

      id = R.id.genLayout;
      ConstraintLayout genLayout = ViewBindings.findChildViewById(rootView, id);
      if (genLayout == null) {
        break missingId;
      }

      id = R.id.groupBtnCard;
      Group groupBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (groupBtnCard == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.icNotify;
      ImageView icNotify = ViewBindings.findChildViewById(rootView, id);
      if (icNotify == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.moment;
      ShapeTextView moment = ViewBindings.findChildViewById(rootView, id);
      if (moment == null) {
        break missingId;
      }

      id = R.id.notifyBody;
      ShapeTextView notifyBody = ViewBindings.findChildViewById(rootView, id);
      if (notifyBody == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // tvGen must exist for binding to succeed, but it goes out of scope at the end of this block
      // and no field holds it.
      id = R.id.tvGen;
      ShapeTextView tvGen = ViewBindings.findChildViewById(rootView, id);
      if (tvGen == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.vpLayout;
      ConstraintLayout vpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpLayout == null) {
        break missingId;
      }

      // Seventeen views plus the cast root are passed in. The cast needs the layout's top-level
      // view to be a ConstraintLayout, or it throws after all lookups have passed.
      return new ActivityGenMomentBinding((ConstraintLayout) rootView, btnBack, btnReset, btnSave,
          btnSetNotify, genLayout, groupBtnCard, icBack, icNotify, indicator, ivClose, lottie,
          moment, notifyBody, pb, report, viewPager2, vpLayout);
    }
    // id is assigned before every lookup, so when the break fires it holds the id of the view that
    // was not found. getResourceName turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
