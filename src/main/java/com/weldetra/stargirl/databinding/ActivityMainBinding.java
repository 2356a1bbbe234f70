/*
 * Binds the main screen: a RadioGroup of ShapeRadioButton tabs, a ViewPager2, and a create area
 * with two ShapeButton actions. inflate builds the tree and passes it to bind, which verifies ten
 * required IDs in order. If one is missing, bind throws a NullPointerException with the resource
 * name of the first absent ID. Every view found except the create radio button is stored, and
 * every stored field is non-null once bind returns.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeRadioButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton createImage;

  /**
   * Holds the ConstraintLayout with ID createLayout. It is separate from the two buttons, whose
   * IDs are create_image and create_role.
   */
  @NonNull
  public final ConstraintLayout createLayout;

  @NonNull
  public final ShapeButton createRole;

  @NonNull
  public final ShapeRadioButton discover;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final ShapeRadioButton home;

  @NonNull
  public final ShapeRadioButton message;

  @NonNull
  public final ShapeRadioButton mine;

  /**
   * Holds the ViewPager2 with ID viewPagers; the field name differs from the ID.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Stores the references without checking them; only the bind path guarantees that each one
   * exists.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton createImage, @NonNull ConstraintLayout createLayout,
      @NonNull ShapeButton createRole, @NonNull ShapeRadioButton discover,
      @NonNull RadioGroup group, @NonNull ShapeRadioButton home, @NonNull ShapeRadioButton message,
      @NonNull ShapeRadioButton mine, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.createImage = createImage;
    this.createLayout = createLayout;
    this.createRole = createRole;
    this.discover = discover;
    this.group = group;
    this.home = home;
    this.message = message;
    this.mine = mine;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by inflate itself. When attachToParent is true, the addView call
    // below attaches it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The create tab must exist for bind to succeed, but no field keeps it, so it is reached
      // only through the root view.
      id = R.id.create;
      ShapeRadioButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.create_image;
      ShapeButton createImage = ViewBindings.findChildViewById(rootView, id);
      if (createImage == null) {
        break missingId;
      }

      id = R.id.createLayout;
      ConstraintLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.create_role;
      ShapeButton createRole = ViewBindings.findChildViewById(rootView, id);
      if (createRole == null) {
        break missingId;
      }

      // discover, home, message and mine are read as ShapeRadioButton. A view of any other type
      // under one of these IDs makes the assignment throw ClassCastException rather than reach the
      // missing-ID path.
      id = R.id.discover;
      ShapeRadioButton discover = ViewBindings.findChildViewById(rootView, id);
      if (discover == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.home;
      ShapeRadioButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.message;
      ShapeRadioButton message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mine;
      ShapeRadioButton mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.viewPagers;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // All ten lookups have passed; the cast throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, createImage, createLayout,
          createRole, discover, group, home, message, mine, pager);
    }
    // id holds the failing lookup. Because viewPagers is checked last, its absence is reported
    // only when all nine views before it are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
