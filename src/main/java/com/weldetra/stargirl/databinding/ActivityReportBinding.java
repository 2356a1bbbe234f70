/*
 * Gives the report screen's code typed access to views in its inflated layout, and checks that the
 * layout has all of them. Both inflate overloads build the view tree and then call bind, which is
 * also the entry point for a tree that is already inflated. bind looks up each required id, throws
 * as soon as one is absent, and only then runs the constructor. Every field is final and assigned
 * once, so a binding always refers to the one view tree it was built from; inflating again yields
 * a separate binding over new views.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * The layout's top view, which is the same object bind received, cast to ConstraintLayout;
   * getRoot returns it so a caller can attach the whole tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView canTFindAnythingToLike;

  @NonNull
  public final ShapeEditText etDes;

  @NonNull
  public final ShapeEditText etMailbox;

  @NonNull
  public final ShapeTextView getOutOfCharacter;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ShapeTextView inaccurate;

  @NonNull
  public final ShapeTextView orderReport;

  @NonNull
  public final ShapeTextView repeatReply;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final ShapeTextView txtAiGenerated;

  @NonNull
  public final ShapeTextView txtCharacter;

  @NonNull
  public final TextView txtDesNum;

  @NonNull
  public final TextView txtEmailNum;

  @NonNull
  public final ShapeTextView txtFunction;

  @NonNull
  public final ShapeTextView txtOther;

  @NonNull
  public final ShapeTextView waitingTooLong;

  /**
   * The views are stored without any check, so the non-null promise of the fields rests on bind,
   * which calls this only after every lookup has succeeded; code that calls the constructor
   * directly must pass non-null views itself.
   */
  public ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView canTFindAnythingToLike, @NonNull ShapeEditText etDes,
      @NonNull ShapeEditText etMailbox, @NonNull ShapeTextView getOutOfCharacter,
      @NonNull ImageView imgBack, @NonNull ShapeTextView inaccurate,
      @NonNull ShapeTextView orderReport, @NonNull ShapeTextView repeatReply,
      @NonNull ShapeButton save, @NonNull ShapeTextView txtAiGenerated,
      @NonNull ShapeTextView txtCharacter, @NonNull TextView txtDesNum,
      @NonNull TextView txtEmailNum, @NonNull ShapeTextView txtFunction,
      @NonNull ShapeTextView txtOther, @NonNull ShapeTextView waitingTooLong) {
    this.rootView = rootView;
    this.canTFindAnythingToLike = canTFindAnythingToLike;
    this.etDes = etDes;
    this.etMailbox = etMailbox;
    this.getOutOfCharacter = getOutOfCharacter;
    this.imgBack = imgBack;
    this.inaccurate = inaccurate;
    this.orderReport = orderReport;
    this.repeatReply = repeatReply;
    this.save = save;
    this.txtAiGenerated = txtAiGenerated;
    this.txtCharacter = txtCharacter;
    this.txtDesNum = txtDesNum;
    this.txtEmailNum = txtEmailNum;
    this.txtFunction = txtFunction;
    this.txtOther = txtOther;
    this.waitingTooLong = waitingTooLong;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored reference itself, so changes made through it act on the live tree the
    // other fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container and
    // the returned tree is attached nowhere, so the caller must add getRoot() to a window or
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true, so that the parent supplies
    // layout params but attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the single throw below while id still
    // holds the identifier that failed; when all lookups succeed, the return inside the block
    // skips the throw.
    missingId: {
      id = R.id.backLayout;
      // backLayout, csState, fiveLayout, fourLayout, scContent, sixLayout, threeLayout and title
      // are required like the rest, but they are only checked for presence and never stored in a
      // field.
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.can_t_find_anything_to_like;
      ShapeTextView canTFindAnythingToLike = ViewBindings.findChildViewById(rootView, id);
      if (canTFindAnythingToLike == null) {
        break missingId;
      }

      id = R.id.csState;
      CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
      if (csState == null) {
        break missingId;
      }

      id = R.id.etDes;
      ShapeEditText etDes = ViewBindings.findChildViewById(rootView, id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.etMailbox;
      ShapeEditText etMailbox = ViewBindings.findChildViewById(rootView, id);
      if (etMailbox == null) {
        break missingId;
      }

      id = R.id.five_layout;
      LinearLayout fiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiveLayout == null) {
        break missingId;
      }

      id = R.id.four_layout;
      LinearLayout fourLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourLayout == null) {
        break missingId;
      }

      id = R.id.get_out_of_character;
      ShapeTextView getOutOfCharacter = ViewBindings.findChildViewById(rootView, id);
      if (getOutOfCharacter == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.inaccurate;
      ShapeTextView inaccurate = ViewBindings.findChildViewById(rootView, id);
      if (inaccurate == null) {
        break missingId;
      }

      id = R.id.orderReport;
      ShapeTextView orderReport = ViewBindings.findChildViewById(rootView, id);
      if (orderReport == null) {
        break missingId;
      }

      id = R.id.repeat_reply;
      ShapeTextView repeatReply = ViewBindings.findChildViewById(rootView, id);
      if (repeatReply == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scContent;
      NestedScrollView scContent = ViewBindings.findChildViewById(rootView, id);
      if (scContent == null) {
        break missingId;
      }

      id = R.id.six_layout;
      LinearLayout sixLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixLayout == null) {
        break missingId;
      }

      id = R.id.three_layout;
      LinearLayout threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAiGenerated;
      ShapeTextView txtAiGenerated = ViewBindings.findChildViewById(rootView, id);
      if (txtAiGenerated == null) {
        break missingId;
      }

      id = R.id.txtCharacter;
      ShapeTextView txtCharacter = ViewBindings.findChildViewById(rootView, id);
      if (txtCharacter == null) {
        break missingId;
      }

      id = R.id.txtDesNum;
      TextView txtDesNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDesNum == null) {
        break missingId;
      }

      id = R.id.txtEmailNum;
      TextView txtEmailNum = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailNum == null) {
        break missingId;
      }

      id = R.id.txtFunction;
      ShapeTextView txtFunction = ViewBindings.findChildViewById(rootView, id);
      if (txtFunction == null) {
        break missingId;
      }

      id = R.id.txtOther;
      ShapeTextView txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.waiting_too_long;
      ShapeTextView waitingTooLong = ViewBindings.findChildViewById(rootView, id);
      if (waitingTooLong == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException even though every lookup passed.
      return new ActivityReportBinding((ConstraintLayout) rootView, canTFindAnythingToLike, etDes,
          etMailbox, getOutOfCharacter, imgBack, inaccurate, orderReport, repeatReply, save,
          txtAiGenerated, txtCharacter, txtDesNum, txtEmailNum, txtFunction, txtOther,
          waitingTooLong);
    }
    // Example: if only etDes is absent, the lookups through csState pass, id is set to R.id.etDes,
    // the break jumps here, and the exception message ends with that id's resource name in the
    // package:id/etDes form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
