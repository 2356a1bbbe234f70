/*
 * Binds the activity_my_cards layout, whose root is a LinearLayout. It holds a top frame with back
 * and report images and a name text, followed by a tab layout and a ViewPager2. inflate produces
 * the tree and hands its root to bind, which looks up seven ids in order. Every looked-up view
 * becomes a field, and the first missing id aborts with a NullPointerException naming it.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.google.android.material.tabs.TabLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ActivityMyCardsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  /**
   * Filled from the view with id name.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Filled from the view with id report, which must be an ImageView.
   */
  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ShapeFrameLayout tabParent;

  /**
   * Filled from the view with id top.
   */
  @NonNull
  public final FrameLayout topFrame;

  /**
   * Filled from the view with id viewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMyCardsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull TextView nameText, @NonNull ImageView reportImage, @NonNull TabLayout tabLayout,
      @NonNull ShapeFrameLayout tabParent, @NonNull FrameLayout topFrame,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.nameText = nameText;
    this.reportImage = reportImage;
    this.tabLayout = tabLayout;
    this.tabParent = tabParent;
    this.topFrame = topFrame;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself, which bind needs to
    // cast and search.
    View root = inflater.inflate(R.layout.activity_my_cards, parent, false);
    if (attachToParent) {
      // This is reached only with attachToParent true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCardsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so breaking out leaves the id of the first
    // missing view for the message below.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabParent;
      ShapeFrameLayout tabParent = ViewBindings.findChildViewById(rootView, id);
      if (tabParent == null) {
        break missingId;
      }

      id = R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. For example, top fills topFrame and
      // viewPager2 fills viewPager.
      return new ActivityMyCardsBinding((LinearLayout) rootView, imgBack, name, report, tabLayout,
          tabParent, top, viewPager2);
    }
    // If imgBack is missing, no other lookup runs and the message names imgBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
