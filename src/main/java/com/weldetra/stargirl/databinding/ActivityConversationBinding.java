/*
 * Binds the conversation screen's inflated layout to typed view references, so callers reach its
 * views through fields instead of repeated ID lookups. inflate builds the view tree from
 * R.layout.activity_conversation, attaches it to a parent if asked, and passes the root to bind.
 * bind resolves each required child by ID and builds the holder only when every lookup succeeds;
 * getRoot then returns the DrawerLayout at the top of the tree. A missing child stops binding with
 * a NullPointerException that names the resource, so a layout edit that drops or renames an ID
 * fails at bind time rather than leaving a null field to be hit later.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.stargirl.ui.widget.EdgeDragLayout;
import com.weldetra.stargirl.ui.widget.NavBarView;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

/**
 * Holds one final reference per exposed view. bind calls the constructor only after every lookup
 * has returned non-null, so a binding obtained through bind or inflate has no null field.
 */
public final class ActivityConversationBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it is given to
   * DrawerLayout, so this is always that type.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Each child field is named after its layout ID in camel case, for example ai_lang becomes
   * aiLang and per_gems becomes perGems. bind fills each field from the view found under that ID.
   */
  @NonNull
  public final ShapeLinearLayout aiLang;

  @NonNull
  public final ShapeButton autoTrans;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView botBg;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ShapeButton btnBackMoment;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final ImageView card;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ShapeLinearLayout dialogueLayout;

  @NonNull
  public final ConstraintLayout dragLayout;

  @NonNull
  public final ShapeConstraintLayout drawLayout;

  @NonNull
  public final EdgeDragLayout edgeDrag;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ShapeLinearLayout hisItem;

  @NonNull
  public final ImageView icNewTag;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ShapeTextView intimacy;

  @NonNull
  public final LottieAnimationView lottieMoment;

  @NonNull
  public final ShapeLinearLayout model;

  @NonNull
  public final ShapeLinearLayout momentItem;

  @NonNull
  public final ConstraintLayout momentResult;

  @NonNull
  public final ImageView more;

  @NonNull
  public final FrameLayout msgLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameRight;

  @NonNull
  public final ImageView newHis;

  @NonNull
  public final ImageView newMoment;

  @NonNull
  public final ImageView newScene;

  @NonNull
  public final ShapeTextView perGems;

  @NonNull
  public final ShapeTextView persona;

  @NonNull
  public final TextView personaText1;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final ShapeButton reset;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeLinearLayout sceneItem;

  @NonNull
  public final ImageView send;

  @NonNull
  public final ShapeTextView sendFree;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityConversationBinding(@NonNull DrawerLayout rootView,
      @NonNull ShapeLinearLayout aiLang, @NonNull ShapeButton autoTrans,
      @NonNull ImageFilterView avatar, @NonNull ImageView back, @NonNull ImageView botBg,
      @NonNull ConstraintLayout bottomLayout, @NonNull ShapeButton btnBackMoment,
      @NonNull ShapeButton btnSave, @NonNull ImageView card, @NonNull ImageView collect,
      @NonNull ShapeLinearLayout dialogueLayout, @NonNull ConstraintLayout dragLayout,
      @NonNull ShapeConstraintLayout drawLayout, @NonNull EdgeDragLayout edgeDrag,
      @NonNull EditText etInput, @NonNull ShapeLinearLayout hisItem, @NonNull ImageView icNewTag,
      @NonNull TabLayout indicator, @NonNull ShapeTextView intimacy,
      @NonNull LottieAnimationView lottieMoment, @NonNull ShapeLinearLayout model,
      @NonNull ShapeLinearLayout momentItem, @NonNull ConstraintLayout momentResult,
      @NonNull ImageView more, @NonNull FrameLayout msgLayout, @NonNull TextView name,
      @NonNull TextView nameRight, @NonNull ImageView newHis, @NonNull ImageView newMoment,
      @NonNull ImageView newScene, @NonNull ShapeTextView perGems, @NonNull ShapeTextView persona,
      @NonNull TextView personaText1,
      @NonNull ShapeTextView report, @NonNull ShapeButton reset, @NonNull RecyclerView rv,
      @NonNull ShapeLinearLayout sceneItem, @NonNull ImageView send,
      @NonNull ShapeTextView sendFree, @NonNull TextView tvLang, @NonNull TextView tvModel,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.aiLang = aiLang;
    this.autoTrans = autoTrans;
    this.avatar = avatar;
    this.back = back;
    this.botBg = botBg;
    this.bottomLayout = bottomLayout;
    this.btnBackMoment = btnBackMoment;
    this.btnSave = btnSave;
    this.card = card;
    this.collect = collect;
    this.dialogueLayout = dialogueLayout;
    this.dragLayout = dragLayout;
    this.drawLayout = drawLayout;
    this.edgeDrag = edgeDrag;
    this.etInput = etInput;
    this.hisItem = hisItem;
    this.icNewTag = icNewTag;
    this.indicator = indicator;
    this.intimacy = intimacy;
    this.lottieMoment = lottieMoment;
    this.model = model;
    this.momentItem = momentItem;
    this.momentResult = momentResult;
    this.more = more;
    this.msgLayout = msgLayout;
    this.name = name;
    this.nameRight = nameRight;
    this.newHis = newHis;
    this.newMoment = newMoment;
    this.newScene = newScene;
    this.perGems = perGems;
    this.persona = persona;
    this.personaText1 = personaText1;
    this.report = report;
    this.reset = reset;
    this.rv = rv;
    this.sceneItem = sceneItem;
    this.send = send;
    this.sendFree = sendFree;
    this.tvLang = tvLang;
    this.tvModel = tvModel;
    this.viewPager2 = viewPager2;
  }

  /**
   * Gives the ViewBinding contract's root view, for example for an activity's setContentView. It
   * is the same object as the rootView field.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params from, so the layout_*
    // attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so that the inflater can create matching layout params for the root; attaching is
    // then done explicitly below.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    // The root is added before bind runs, so a failed bind still leaves the view inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated tree passes through the same missing-view checks
    // as a tree bound directly.
    return bind(root);
  }

  /**
   * Takes a view that already holds the inflated layout and returns a binding only if all required
   * IDs resolve under it. It throws NullPointerException when any ID is missing. It throws
   * ClassCastException if a found view, or the root itself, is not of the expected class.
   */
  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves the labelled block and skips the return, so control drops to the
    // throw after the block. Because id is set before each lookup, it still holds the ID that
    // failed when the break happens.
    missingId: {
      // The order of the checks decides which ID is reported when several are missing. For
      // example, if both avatar and rv are absent, the message names avatar, because its check
      // comes earlier.
      id = R.id.ai_lang;
      // findChildViewById returns null when no view in rootView's subtree has this ID. The result
      // is typed through its generic return, so a view with this ID but a different class fails
      // the implicit cast with ClassCastException instead of reaching the null check.
      ShapeLinearLayout aiLang = ViewBindings.findChildViewById(rootView, id);
      if (aiLang == null) {
        break missingId;
      }

      id = R.id.auto_trans;
      ShapeButton autoTrans = ViewBindings.findChildViewById(rootView, id);
      if (autoTrans == null) {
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

      id = R.id.bot_bg;
      ImageView botBg = ViewBindings.findChildViewById(rootView, id);
      if (botBg == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnBackMoment;
      ShapeButton btnBackMoment = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMoment == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      // dialogue and dialogue_layout are separate IDs, and each must exist. Only the second one is
      // stored in a field.
      id = R.id.dialogue;
      ShapeLinearLayout dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }

      id = R.id.dialogue_layout;
      ShapeLinearLayout dialogueLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogueLayout == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      ConstraintLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.draw_layout;
      ShapeConstraintLayout drawLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawLayout == null) {
        break missingId;
      }

      id = R.id.edge_drag;
      EdgeDragLayout edgeDrag = ViewBindings.findChildViewById(rootView, id);
      if (edgeDrag == null) {
        break missingId;
      }

      // The text input is looked up like every other child. A layout in which et_input is not an
      // EditText or a subclass of it fails at this assignment.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.hisItem;
      ShapeLinearLayout hisItem = ViewBindings.findChildViewById(rootView, id);
      if (hisItem == null) {
        break missingId;
      }

      id = R.id.holderFree;
      Space holderFree = ViewBindings.findChildViewById(rootView, id);
      if (holderFree == null) {
        break missingId;
      }

      id = R.id.ic_new_dialogue;
      ImageView icNewDialogue = ViewBindings.findChildViewById(rootView, id);
      if (icNewDialogue == null) {
        break missingId;
      }

      id = R.id.ic_new_tag;
      ImageView icNewTag = ViewBindings.findChildViewById(rootView, id);
      if (icNewTag == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ShapeConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.intimacy;
      ShapeTextView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.lottieMoment;
      LottieAnimationView lottieMoment = ViewBindings.findChildViewById(rootView, id);
      if (lottieMoment == null) {
        break missingId;
      }

      id = R.id.model;
      ShapeLinearLayout model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.momentItem;
      ShapeLinearLayout momentItem = ViewBindings.findChildViewById(rootView, id);
      if (momentItem == null) {
        break missingId;
      }

      id = R.id.momentResult;
      ConstraintLayout momentResult = ViewBindings.findChildViewById(rootView, id);
      if (momentResult == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      FrameLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_right;
      TextView nameRight = ViewBindings.findChildViewById(rootView, id);
      if (nameRight == null) {
        break missingId;
      }

      // nav_bar and nav_bar_draw are two distinct NavBarView instances. Both must be present for
      // binding to succeed.
      id = R.id.nav_bar;
      NavBarView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nav_bar_draw;
      NavBarView navBarDraw = ViewBindings.findChildViewById(rootView, id);
      if (navBarDraw == null) {
        break missingId;
      }

      id = R.id.newHis;
      ImageView newHis = ViewBindings.findChildViewById(rootView, id);
      if (newHis == null) {
        break missingId;
      }

      id = R.id.newMoment;
      ImageView newMoment = ViewBindings.findChildViewById(rootView, id);
      if (newMoment == null) {
        break missingId;
      }

      id = R.id.newScene;
      ImageView newScene = ViewBindings.findChildViewById(rootView, id);
      if (newScene == null) {
        break missingId;
      }

      id = R.id.per_gems;
      ShapeTextView perGems = ViewBindings.findChildViewById(rootView, id);
      if (perGems == null) {
        break missingId;
      }

      id = R.id.persona;
      ShapeTextView persona = ViewBindings.findChildViewById(rootView, id);
      if (persona == null) {
        break missingId;
      }

      id = R.id.persona_text1;
      TextView personaText1 = ViewBindings.findChildViewById(rootView, id);
      if (personaText1 == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.reset;
      ShapeButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sceneItem;
      ShapeLinearLayout sceneItem = ViewBindings.findChildViewById(rootView, id);
      if (sceneItem == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendFree;
      ShapeTextView sendFree = ViewBindings.findChildViewById(rootView, id);
      if (sendFree == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ShapeView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Last of the fifty lookups. Reaching the return below means every required ID resolved to a
      // view of its declared type.
      id = R.id.vpLayout;
      ConstraintLayout vpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a DrawerLayout,
      // for example when bind is given a child of the layout instead of its root. Arguments follow
      // the constructor's parameter order, which is also the order of the fields.
      return new ActivityConversationBinding((DrawerLayout) rootView, aiLang, autoTrans, avatar,
          back, botBg, bottomLayout, btnBackMoment, btnSave, card, collect, dialogueLayout,
          dragLayout, drawLayout, edgeDrag, etInput, hisItem, icNewTag, indicator, intimacy,
          lottieMoment, model, momentItem, momentResult, more, msgLayout, name, nameRight, newHis,
          newMoment, newScene, perGems, persona, personaText1, report, reset, rv, sceneItem, send, sendFree,
          tvLang, tvModel, viewPager2);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full name, for
    // example "<package>:id/send" when the send view is absent. It can itself throw
    // Resources.NotFoundException if the ID is not a resource of rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used instead of returning null, so callers never receive a partly
    // filled binding. The message carries the resource name rather than the raw integer, which
    // makes the missing view easy to find in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
