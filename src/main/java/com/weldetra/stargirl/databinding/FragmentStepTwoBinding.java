/*
 * Binds the views of the fragment_step_two layout to typed fields, so callers reach them without
 * repeated id lookups. Callers either inflate the layout through one of the inflate overloads,
 * which end in bind, or call bind on a view already inflated from that layout. bind looks up each
 * required child by id in a fixed order. It stops at the first absent id and throws with that id's
 * resource name; otherwise it passes the found views to the constructor. All fields are final, so
 * the object keeps the views captured at bind time and does not follow later changes to the tree.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class FragmentStepTwoBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind obtains it by casting its argument,
   * so the layout's top-level view must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ShapeButton btnAdd;

  @NonNull
  public final ShapeButton btnBack;

  @NonNull
  public final ShapeButton btnNext;

  @NonNull
  public final ShapeLinearLayout btnSmart;

  @NonNull
  public final TextView countIntro;

  @NonNull
  public final TextView countKeyword;

  @NonNull
  public final ShapeEditText etIntro;

  @NonNull
  public final EditText etKeywords;

  @NonNull
  public final Space guideKeyboard;

  @NonNull
  public final ImageView icNew;

  @NonNull
  public final ShapeFrameLayout keywordsLayout;

  @NonNull
  public final RecyclerView listKeywords;

  @NonNull
  public final TextView smartPrice;

  @NonNull
  public final ShapeButton typeFantasy;

  @NonNull
  public final ShapeButton typeReal;

  /**
   * Stores the views exactly as given without checking them; bind verifies each one exists before
   * calling this, so direct callers take on that duty themselves.
   */
  public FragmentStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ShapeButton btnAdd,
      @NonNull ShapeButton btnBack, @NonNull ShapeButton btnNext,
      @NonNull ShapeLinearLayout btnSmart, @NonNull TextView countIntro,
      @NonNull TextView countKeyword, @NonNull ShapeEditText etIntro,
      @NonNull EditText etKeywords, @NonNull Space guideKeyboard, @NonNull ImageView icNew,
      @NonNull ShapeFrameLayout keywordsLayout, @NonNull RecyclerView listKeywords,
      @NonNull TextView smartPrice, @NonNull ShapeButton typeFantasy,
      @NonNull ShapeButton typeReal) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnSmart = btnSmart;
    this.countIntro = countIntro;
    this.countKeyword = countKeyword;
    this.etIntro = etIntro;
    this.etKeywords = etKeywords;
    this.guideKeyboard = guideKeyboard;
    this.icNew = icNew;
    this.keywordsLayout = keywordsLayout;
    this.listKeywords = listKeywords;
    this.smartPrice = smartPrice;
    this.typeFantasy = typeFantasy;
    this.typeReal = typeReal;
  }

  /**
   * Returns the same LinearLayout the binding was built from, typed as View to meet the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true the caller must
   * supply a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static FragmentStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while the parent still supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout lacking a required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Checks that every required id exists under rootView, then builds the binding; each miss
   * records its id and breaks out of the labeled block to the throw below, and only a full set of
   * successful lookups reaches the return inside the block.
   */
  @NonNull
  public static FragmentStepTwoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every break, so after the block it always holds the id that was
    // missing.
    missingId: {
      // findChildViewById searches rootView's descendants, not rootView itself. Presence is
      // enforced even for views like this one that no field keeps, so removing such a view from
      // the layout still makes bind throw.
      TextView bodyDes = ViewBindings.findChildViewById(rootView, R.id.body_des);
      if (bodyDes == null) {
        id = R.id.body_des;
        break missingId;
      }

      TextView bodyIntro = ViewBindings.findChildViewById(rootView, R.id.body_intro);
      if (bodyIntro == null) {
        id = R.id.body_intro;
        break missingId;
      }

      TextView bodyKeywords = ViewBindings.findChildViewById(rootView, R.id.body_keywords);
      if (bodyKeywords == null) {
        id = R.id.body_keywords;
        break missingId;
      }

      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        id = R.id.bottomLayout;
        break missingId;
      }

      ShapeButton btnAdd = ViewBindings.findChildViewById(rootView, R.id.btn_add);
      if (btnAdd == null) {
        id = R.id.btn_add;
        break missingId;
      }

      ShapeButton btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        id = R.id.btn_back;
        break missingId;
      }

      ShapeButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btn_next);
      if (btnNext == null) {
        id = R.id.btn_next;
        break missingId;
      }

      ShapeLinearLayout btnSmart = ViewBindings.findChildViewById(rootView, R.id.btn_smart);
      if (btnSmart == null) {
        id = R.id.btn_smart;
        break missingId;
      }

      TextView countIntro = ViewBindings.findChildViewById(rootView, R.id.count_intro);
      if (countIntro == null) {
        id = R.id.count_intro;
        break missingId;
      }

      TextView countKeyword = ViewBindings.findChildViewById(rootView, R.id.countKeyword);
      if (countKeyword == null) {
        id = R.id.countKeyword;
        break missingId;
      }

      ShapeEditText etIntro = ViewBindings.findChildViewById(rootView, R.id.et_intro);
      if (etIntro == null) {
        id = R.id.et_intro;
        break missingId;
      }

      EditText etKeywords = ViewBindings.findChildViewById(rootView, R.id.et_keywords);
      if (etKeywords == null) {
        id = R.id.et_keywords;
        break missingId;
      }

      Space guideKeyboard = ViewBindings.findChildViewById(rootView, R.id.guideKeyboard);
      if (guideKeyboard == null) {
        id = R.id.guideKeyboard;
        break missingId;
      }

      ImageView icNew = ViewBindings.findChildViewById(rootView, R.id.ic_new);
      if (icNew == null) {
        id = R.id.ic_new;
        break missingId;
      }

      ShapeLinearLayout introLayout = ViewBindings.findChildViewById(rootView, R.id.intro_layout);
      if (introLayout == null) {
        id = R.id.intro_layout;
        break missingId;
      }

      ShapeFrameLayout keywordsLayout = ViewBindings.findChildViewById(rootView, R.id.keywords_layout);
      if (keywordsLayout == null) {
        id = R.id.keywords_layout;
        break missingId;
      }

      RecyclerView listKeywords = ViewBindings.findChildViewById(rootView, R.id.list_keywords);
      if (listKeywords == null) {
        id = R.id.list_keywords;
        break missingId;
      }

      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      TextView smartPrice = ViewBindings.findChildViewById(rootView, R.id.smart_price);
      if (smartPrice == null) {
        id = R.id.smart_price;
        break missingId;
      }

      TextView titleDes = ViewBindings.findChildViewById(rootView, R.id.title_des);
      if (titleDes == null) {
        id = R.id.title_des;
        break missingId;
      }

      TextView titleIntro = ViewBindings.findChildViewById(rootView, R.id.title_intro);
      if (titleIntro == null) {
        id = R.id.title_intro;
        break missingId;
      }

      TextView titleKeywords = ViewBindings.findChildViewById(rootView, R.id.title_keywords);
      if (titleKeywords == null) {
        id = R.id.title_keywords;
        break missingId;
      }

      ShapeButton typeFantasy = ViewBindings.findChildViewById(rootView, R.id.type_fantasy);
      if (typeFantasy == null) {
        id = R.id.type_fantasy;
        break missingId;
      }

      ShapeLinearLayout typeLayout = ViewBindings.findChildViewById(rootView, R.id.type_layout);
      if (typeLayout == null) {
        id = R.id.type_layout;
        break missingId;
      }

      ShapeButton typeReal = ViewBindings.findChildViewById(rootView, R.id.type_real);
      if (typeReal == null) {
        id = R.id.type_real;
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; 16 of the found views become fields, and the
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentStepTwoBinding((LinearLayout) rootView, bottomLayout, btnAdd, btnBack,
          btnNext, btnSmart, countIntro, countKeyword, etIntro, etKeywords, guideKeyboard, icNew,
          keywordsLayout, listKeywords, smartPrice, typeFantasy, typeReal);
    }
    // Checks run in source order and stop at the first null, so if both btn_add and btn_next were
    // absent the message would name btn_add alone; getResourceName gives the full
    // package:type/entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
