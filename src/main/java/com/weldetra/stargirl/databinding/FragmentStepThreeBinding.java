/*
 * Binds the step-three layout to typed view references: two text inputs with their counters, a
 * list of examples, scroll containers and three buttons. inflate creates the tree and passes its
 * root to bind. bind checks sixteen ids in order, returns a binding built from the root and eleven
 * of them, and throws a NullPointerException naming the first id it cannot find. The final fields
 * never change after construction.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class FragmentStepThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton addRound;

  @NonNull
  public final ShapeButton btnBack;

  @NonNull
  public final ShapeButton btnNext;

  @NonNull
  public final TextView countDes;

  @NonNull
  public final TextView countDia;

  @NonNull
  public final ShapeEditText etDes;

  @NonNull
  public final ShapeEditText etDia;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView rvExample;

  /**
   * scrollLayout and scrollView are kept as separate fields, so callers can reach the frame and
   * the scroll container independently.
   */
  @NonNull
  public final FrameLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Copies each argument into its field without validation, so any caller other than bind must
   * supply non-null views itself.
   */
  public FragmentStepThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton addRound, @NonNull ShapeButton btnBack, @NonNull ShapeButton btnNext,
      @NonNull TextView countDes, @NonNull TextView countDia, @NonNull ShapeEditText etDes,
      @NonNull ShapeEditText etDia, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView rvExample, @NonNull FrameLayout scrollLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.addRound = addRound;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.countDes = countDes;
    this.countDia = countDia;
    this.etDes = etDes;
    this.etDia = etDia;
    this.mainLayout = mainLayout;
    this.rvExample = rvExample;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so the parent only lends layout params. The attach
    // happens by hand below, and requesting it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so breaking out leaves it on the first absent view. For
    // example, with both et_des and rv_example missing, the error names et_des because it comes
    // earlier.
    missingId: {
      id = R.id.add_round;
      ShapeButton addRound = ViewBindings.findChildViewById(rootView, id);
      if (addRound == null) {
        break missingId;
      }

      // bodyDes, bodyDia, msgLayout, titleDes and titleDia are only checked for presence and never
      // passed on. Removing any of them from the layout still makes bind fail.
      id = R.id.body_des;
      TextView bodyDes = ViewBindings.findChildViewById(rootView, id);
      if (bodyDes == null) {
        break missingId;
      }

      id = R.id.body_dia;
      TextView bodyDia = ViewBindings.findChildViewById(rootView, id);
      if (bodyDia == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ShapeButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ShapeButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.count_des;
      TextView countDes = ViewBindings.findChildViewById(rootView, id);
      if (countDes == null) {
        break missingId;
      }

      id = R.id.count_dia;
      TextView countDia = ViewBindings.findChildViewById(rootView, id);
      if (countDia == null) {
        break missingId;
      }

      id = R.id.et_des;
      ShapeEditText etDes = ViewBindings.findChildViewById(rootView, id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.et_dia;
      ShapeEditText etDia = ViewBindings.findChildViewById(rootView, id);
      if (etDia == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      ShapeLinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.rv_example;
      RecyclerView rvExample = ViewBindings.findChildViewById(rootView, id);
      if (rvExample == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      FrameLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // From here on, only views that are checked and dropped remain; their absence fails the bind
      // even though every kept view is already found.
      id = R.id.title_des;
      TextView titleDes = ViewBindings.findChildViewById(rootView, id);
      if (titleDes == null) {
        break missingId;
      }

      id = R.id.title_dia;
      TextView titleDia = ViewBindings.findChildViewById(rootView, id);
      if (titleDia == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all sixteen lookups, so a mismatched root
      // throws ClassCastException, not the missing-view error.
      return new FragmentStepThreeBinding((ConstraintLayout) rootView, addRound, btnBack, btnNext,
          countDes, countDia, etDes, etDia, mainLayout, rvExample, scrollLayout, scrollView);
    }
    // Resolves the leftover id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
