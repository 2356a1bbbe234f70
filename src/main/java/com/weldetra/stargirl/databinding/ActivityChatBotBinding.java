/*
 * Turns the inflated chat bot layout into one object with typed references to its views, so
 * callers can use fields instead of repeated id lookups. Either inflate overload inflates the
 * layout and passes the result to bind. bind looks up each required child view by id, in a fixed
 * order. If every view is found, bind builds the binding; the first view it cannot find stops the
 * process with an exception. Once built, the binding's fields never change, and getRoot hands back
 * the same layout root the views were found under.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.google.android.material.appbar.AppBarLayout;
import com.weldetra.stargirl.ui.widget.ExpandableTextView;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * An instance is normally obtained through inflate or bind, which check that every view exists
 * before construction; the fields are final and set once.
 */
public final class ActivityChatBotBinding implements ViewBinding {
  /**
   * The top-level view of the layout, the same object getRoot returns; bind casts the view it was
   * given to ConstraintLayout to fill this.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ShapeButton chatWith;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ShapeTextView creator;

  @NonNull
  public final ImageView icCard;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ImageView icMoment;

  @NonNull
  public final ShapeTextView intimacy;

  @NonNull
  public final ExpandableTextView intro;

  @NonNull
  public final ShapeTextView name;

  @NonNull
  public final ShapeTextView offPrice;

  @NonNull
  public final ImageView report;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final ShapeButton startChatMoment;

  @NonNull
  public final ShapeTextView tabCard;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final ShapeTextView tabMoment;

  @NonNull
  public final ShapeTextView titleName;

  @NonNull
  public final ShapeButton unlockAll;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each argument as given without checking for null, so callers using this constructor
   * directly must supply the views themselves; bind is the path that verifies each one exists
   * first.
   */
  public ActivityChatBotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageFilterView avatar, @NonNull ImageView back,
      @NonNull LinearLayout bottomLayout, @NonNull ShapeButton chatWith,
      @NonNull ImageView collect, @NonNull ShapeTextView creator, @NonNull ImageView icCard,
      @NonNull ImageView icGender, @NonNull ImageView icMoment, @NonNull ShapeTextView intimacy,
      @NonNull ExpandableTextView intro, @NonNull ShapeTextView name,
      @NonNull ShapeTextView offPrice, @NonNull ImageView report, @NonNull RecyclerView rvTag,
      @NonNull ShapeButton startChatMoment, @NonNull ShapeTextView tabCard,
      @NonNull ConstraintLayout tabLayout, @NonNull ShapeTextView tabMoment,
      @NonNull ShapeTextView titleName, @NonNull ShapeButton unlockAll,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.chatWith = chatWith;
    this.collect = collect;
    this.creator = creator;
    this.icCard = icCard;
    this.icGender = icGender;
    this.icMoment = icMoment;
    this.intimacy = intimacy;
    this.intro = intro;
    this.name = name;
    this.offPrice = offPrice;
    this.report = report;
    this.rvTag = rvTag;
    this.startChatMoment = startChatMoment;
    this.tabCard = tabCard;
    this.tabLayout = tabLayout;
    this.tabMoment = tabMoment;
    this.titleName = titleName;
    this.unlockAll = unlockAll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the layout root rather than any child, so an activity can pass it to setContentView
    // and get the whole screen.
    return rootView;
  }

  @NonNull
  public static ActivityChatBotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; this suits a view that becomes an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, not the
    // parent; the parent, when given, is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_chat_bot, parent, false);
    // Attaching is done by hand after inflation, so passing true for attachToParent with a null
    // parent fails with a NullPointerException when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates the view lookups to bind, so inflation and binding an existing view share the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityChatBotBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup it names exactly the view
    // that was missing.
    int id;
    // Each lookup that returns null breaks out of this labelled block and skips the constructor,
    // so control reaches the error code only when a view is missing; later views are not checked
    // once one fails.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no child carries the id or the root is not a ViewGroup.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_with;
      ShapeButton chatWith = ViewBindings.findChildViewById(rootView, id);
      if (chatWith == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.creator;
      ShapeTextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.icCard;
      ImageView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.icMoment;
      ImageView icMoment = ViewBindings.findChildViewById(rootView, id);
      if (icMoment == null) {
        break missingId;
      }

      id = R.id.intimacy;
      ShapeTextView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.intro;
      ExpandableTextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.off_price;
      ShapeTextView offPrice = ViewBindings.findChildViewById(rootView, id);
      if (offPrice == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      CoordinatorLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startChatMoment;
      ShapeButton startChatMoment = ViewBindings.findChildViewById(rootView, id);
      if (startChatMoment == null) {
        break missingId;
      }

      id = R.id.tabCard;
      ShapeTextView tabCard = ViewBindings.findChildViewById(rootView, id);
      if (tabCard == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabMoment;
      ShapeTextView tabMoment = ViewBindings.findChildViewById(rootView, id);
      if (tabMoment == null) {
        break missingId;
      }

      id = R.id.title_name;
      ShapeTextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.unlock_all;
      ShapeButton unlockAll = ViewBindings.findChildViewById(rootView, id);
      if (unlockAll == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All lookups succeeded, so every constructor argument is non-null; the cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityChatBotBinding((ConstraintLayout) rootView, appBarLayout, avatar, back,
          bottomLayout, chatWith, collect, creator, icCard, icGender, icMoment, intimacy, intro,
          name, offPrice, report, rvTag, startChatMoment, tabCard, tabLayout, tabMoment, titleName,
          unlockAll, viewPager);
    }
    // Converts the failing numeric id into its full resource name, for example package:id/avatar,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to report the missing view, so callers see a runtime exception
    // naming the first id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
