/*
 * Binds the discover screen's root and its ten required child views to one inflated
 * fragment_discover tree. inflate creates the tree and passes it to bind. bind finds each child by
 * id in a fixed order and stops at the first one that is absent, throwing with that view's
 * resource name. Otherwise it builds one binding whose fields all stay non-null for its lifetime.
 * The public constructor skips those lookups, so anything calling it directly must supply every
 * view itself.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.stargirl.ui.widget.EdgeDragLayout;

/**
 * Holds the views of R.layout.fragment_discover. Bind requires toggle_nsfw, lang_text, lang_frame,
 * search_frame, gems_icon, tab_indicator, view_pager, ed_lifetime, ed_recharge, lottie_recharge,
 * and keeps them all.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView toggleNsfw;

  @NonNull
  public final TextView langText;

  @NonNull
  public final FrameLayout langFrame;

  @NonNull
  public final ShapeFrameLayout searchFrame;

  @NonNull
  public final ImageView gemsIcon;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final EdgeDragLayout edLifetime;

  @NonNull
  public final EdgeDragLayout edRecharge;

  @NonNull
  public final LottieAnimationView lottieRecharge;

  public FragmentDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView toggleNsfw,
      @NonNull TextView langText, @NonNull FrameLayout langFrame, @NonNull ShapeFrameLayout
      searchFrame, @NonNull ImageView gemsIcon, @NonNull TabLayout tabIndicator, @NonNull ViewPager2
      viewPager, @NonNull EdgeDragLayout edLifetime, @NonNull EdgeDragLayout edRecharge, @NonNull
      LottieAnimationView lottieRecharge) {
    this.rootView = rootView;
    this.toggleNsfw = toggleNsfw;
    this.langText = langText;
    this.langFrame = langFrame;
    this.searchFrame = searchFrame;
    this.gemsIcon = gemsIcon;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
    this.edLifetime = edLifetime;
    this.edRecharge = edRecharge;
    this.lottieRecharge = lottieRecharge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's XML layout params
    // against, so those params are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and attached afterward only on request. With
    // attachToParent true and a null parent, addView on the next line throws.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. Example: if search_frame is absent, toggle_nsfw,
    // lang_text and lang_frame are found first. The lookup for R.id.search_frame then returns null
    // and breaks out. The remaining six lookups are skipped, and the exception names search_frame.
    missingId: {
      id = R.id.toggle_nsfw;
      ImageView toggleNsfw = ViewBindings.findChildViewById(rootView, id);
      if (toggleNsfw == null) {
        break missingId;
      }

      id = R.id.lang_text;
      TextView langText = ViewBindings.findChildViewById(rootView, id);
      if (langText == null) {
        break missingId;
      }

      id = R.id.lang_frame;
      FrameLayout langFrame = ViewBindings.findChildViewById(rootView, id);
      if (langFrame == null) {
        break missingId;
      }

      id = R.id.search_frame;
      ShapeFrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.gems_icon;
      ImageView gemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (gemsIcon == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ed_lifetime;
      EdgeDragLayout edLifetime = ViewBindings.findChildViewById(rootView, id);
      if (edLifetime == null) {
        break missingId;
      }

      id = R.id.ed_recharge;
      EdgeDragLayout edRecharge = ViewBindings.findChildViewById(rootView, id);
      if (edRecharge == null) {
        break missingId;
      }

      id = R.id.lottie_recharge;
      LottieAnimationView lottieRecharge = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecharge == null) {
        break missingId;
      }

      // The root must be the layout's ConstraintLayout; any other root type makes this cast throw
      // ClassCastException before a binding exists.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, toggleNsfw, langText,
          langFrame, searchFrame, gemsIcon, tabIndicator, viewPager, edLifetime, edRecharge,
          lottieRecharge);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
