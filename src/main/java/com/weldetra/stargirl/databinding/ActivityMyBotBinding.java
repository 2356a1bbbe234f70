/*
 * Binds the activity_my_bot layout, a ConstraintLayout holding a back image, a radio group with
 * tab buttons, and a container. inflate creates and optionally attaches the tree, then calls bind.
 * bind verifies eight child ids in a fixed order, throws on the first that is missing, and
 * otherwise builds the binding from six of them. Fields are final and set only in the constructor.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeRadioButton;

public final class ActivityMyBotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Filled from the view with id tab_private.
   */
  @NonNull
  public final ShapeRadioButton privateTab;

  /**
   * Filled from the view with id tab_public.
   */
  @NonNull
  public final ShapeRadioButton publicTab;

  /**
   * Filled from the view with id top_layout. The similar view with id radio_layout is checked but
   * not stored.
   */
  @NonNull
  public final ShapeFrameLayout topLayout;

  public ActivityMyBotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBack,
      @NonNull RadioGroup radioGroup, @NonNull ShapeRadioButton privateTab,
      @NonNull ShapeRadioButton publicTab, @NonNull ShapeFrameLayout topLayout) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.radioGroup = radioGroup;
    this.privateTab = privateTab;
    this.publicTab = publicTab;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToParent is passed as false. Any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_my_bot, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      // The fragment container must exist in the inflated tree, or bind throws before any other
      // view is checked.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      ShapeFrameLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      // tab_draft is required to be present even though the constructor does not take it.
      id = R.id.tab_draft;
      ShapeRadioButton tabDraft = ViewBindings.findChildViewById(rootView, id);
      if (tabDraft == null) {
        break missingId;
      }

      id = R.id.tab_private;
      ShapeRadioButton tabPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tabPrivate == null) {
        break missingId;
      }

      id = R.id.tab_public;
      ShapeRadioButton tabPublic = ViewBindings.findChildViewById(rootView, id);
      if (tabPublic == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ShapeFrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // ivBack becomes imageBack and radioGroup keeps its name. tabPrivate and tabPublic fill
      // privateTab and publicTab, and topLayout fills topLayout.
      return new ActivityMyBotBinding((ConstraintLayout) rootView, ivBack, radioGroup, tabPrivate,
          tabPublic, topLayout);
    }
    // getResourceName turns the failing numeric id back into its package:id/name form, so the
    // message reads, for example, Missing required view with ID: package:id/tab_draft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
