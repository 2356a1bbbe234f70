/*
 * Binds the step-one layout to typed view references: an avatar, a name field with its counter,
 * three choice views, a next button and two toggles. inflate creates the tree and passes its root
 * to bind. bind checks twenty child ids in a fixed order and stops at the first one absent. On
 * success it builds one binding from the root and eleven of those views. On failure it throws a
 * NullPointerException carrying the absent id's resource name. Callers reach views only through
 * the final fields and attach the screen through getRoot.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentStepOneBinding implements ViewBinding {
  /**
   * Set only through the cast in bind or the constructor, and returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeFrameLayout avatarLayout;

  @NonNull
  public final TextView countName;

  @NonNull
  public final ShapeEditText etName;

  @NonNull
  public final ShapeTextView female;

  @NonNull
  public final ShapeTextView male;

  @NonNull
  public final ShapeButton next;

  @NonNull
  public final ConstraintLayout nsfwLayout;

  @NonNull
  public final ShapeTextView other;

  /**
   * Toggle views; bind only checks that they exist and sets no checked state.
   */
  @NonNull
  public final AppCompatToggleButton switchNsfw;

  @NonNull
  public final AppCompatToggleButton switchPublic;

  /**
   * Assigns the twelve references as given, with no null checks, so the non-null guarantee holds
   * only when the values come from bind.
   */
  public FragmentStepOneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull ShapeFrameLayout avatarLayout, @NonNull TextView countName,
      @NonNull ShapeEditText etName, @NonNull ShapeTextView female, @NonNull ShapeTextView male,
      @NonNull ShapeButton next, @NonNull ConstraintLayout nsfwLayout,
      @NonNull ShapeTextView other, @NonNull AppCompatToggleButton switchNsfw,
      @NonNull AppCompatToggleButton switchPublic) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.countName = countName;
    this.etName = etName;
    this.female = female;
    this.male = male;
    this.next = next;
    this.nsfwLayout = nsfwLayout;
    this.other = other;
    this.switchNsfw = switchNsfw;
    this.switchPublic = switchPublic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent, when given, only shapes the layout params.
    // The addView below performs the attach, and passing true with a null parent throws at that
    // call.
    View root = inflater.inflate(R.layout.fragment_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepOneBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the target, so a break leaves id naming the first missing
    // view. For example, if both female and next are absent, only female is reported, because it
    // is checked earlier.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      ShapeFrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      // The body_*, title_*, gender_layout and name_layout views are checked but not kept. A
      // layout lacking any one of them, such as title_privacy, still makes bind throw even though
      // no field refers to it.
      id = R.id.body_des;
      TextView bodyDes = ViewBindings.findChildViewById(rootView, id);
      if (bodyDes == null) {
        break missingId;
      }

      id = R.id.body_intro;
      TextView bodyIntro = ViewBindings.findChildViewById(rootView, id);
      if (bodyIntro == null) {
        break missingId;
      }

      id = R.id.body_nsfw;
      TextView bodyNsfw = ViewBindings.findChildViewById(rootView, id);
      if (bodyNsfw == null) {
        break missingId;
      }

      id = R.id.body_privacy;
      TextView bodyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (bodyPrivacy == null) {
        break missingId;
      }

      id = R.id.count_name;
      TextView countName = ViewBindings.findChildViewById(rootView, id);
      if (countName == null) {
        break missingId;
      }

      id = R.id.et_name;
      ShapeEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeTextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      // genderLayout is required here but absent from the binding; only the female, male and other
      // views inside the group are kept.
      id = R.id.gender_layout;
      ShapeLinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ShapeLinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.next;
      ShapeButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nsfw_layout;
      ConstraintLayout nsfwLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsfwLayout == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeTextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.switch_nsfw;
      AppCompatToggleButton switchNsfw = ViewBindings.findChildViewById(rootView, id);
      if (switchNsfw == null) {
        break missingId;
      }

      id = R.id.switch_public;
      AppCompatToggleButton switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.title_des;
      TextView titleDes = ViewBindings.findChildViewById(rootView, id);
      if (titleDes == null) {
        break missingId;
      }

      id = R.id.title_intro;
      TextView titleIntro = ViewBindings.findChildViewById(rootView, id);
      if (titleIntro == null) {
        break missingId;
      }

      id = R.id.title_keywords;
      TextView titleKeywords = ViewBindings.findChildViewById(rootView, id);
      if (titleKeywords == null) {
        break missingId;
      }

      id = R.id.title_nsfw;
      TextView titleNsfw = ViewBindings.findChildViewById(rootView, id);
      if (titleNsfw == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all twenty ids were found.
      id = R.id.title_privacy;
      TextView titlePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivacy == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentStepOneBinding((ConstraintLayout) rootView, avatar, avatarLayout,
          countName, etName, female, male, next, nsfwLayout, other, switchNsfw, switchPublic);
    }
    // Converts the numeric id left from the failed step into its resource name, so the message
    // names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
