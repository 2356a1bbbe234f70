/*
 * Holds typed references to the views of the activity_conversation_font layout, so callers reach
 * each view through a field instead of looking it up by id. Instances come from inflate, which
 * inflates the layout and passes its root to bind, or from bind directly for a view tree that
 * already exists. bind looks up every required id beneath the root in a fixed order. It stops at
 * the first id that is absent and throws an exception naming it; otherwise it builds the instance
 * from the views it found. All fields are final and set once in the constructor, so an instance
 * keeps the references it was bound with, and getRoot hands back the root of that tree.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.CustomColorSeekBar;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

/**
 * Each public field maps to one view id in the layout. The tree is never queried again after bind
 * returns, so views that are later added or swapped under the same ids are not reflected in these
 * fields.
 */
public final class ActivityConversationFontBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so the layout's
   * top element must be of that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeView background;

  @NonNull
  public final ImageView chatbotBg;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final ShapeView describing;

  @NonNull
  public final ShapeView dialogue;

  /**
   * holder1 through holder5 are Space views, stored like every other view here. bind fails if any
   * one of the five is absent.
   */
  @NonNull
  public final Space holder1;

  @NonNull
  public final Space holder2;

  @NonNull
  public final Space holder3;

  @NonNull
  public final Space holder4;

  @NonNull
  public final Space holder5;

  @NonNull
  public final ShapeView other;

  @NonNull
  public final ShapeTextView receive;

  @NonNull
  public final ImageView resetFont;

  @NonNull
  public final ShapeButton role;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvDes;

  @NonNull
  public final RecyclerView rvDialogue;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final ShapeButton saveColor;

  @NonNull
  public final CustomColorSeekBar seekbar;

  @NonNull
  public final ShapeTextView send;

  @NonNull
  public final ShapeTextView size1;

  @NonNull
  public final ShapeTextView size2;

  @NonNull
  public final ShapeTextView size3;

  @NonNull
  public final ShapeTextView size4;

  @NonNull
  public final ShapeTextView size5;

  @NonNull
  public final ImageView step;

  @NonNull
  public final ImageView switchDes;

  @NonNull
  public final ImageView switchDialogue;

  @NonNull
  public final ImageView switchOther;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * touchView is typed as a plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ShapeButton user;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  public ActivityConversationFontBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeView background, @NonNull ImageView chatbotBg,
      @NonNull ConstraintLayout colorLayout, @NonNull ShapeView describing,
      @NonNull ShapeView dialogue, @NonNull Space holder1, @NonNull Space holder2,
      @NonNull Space holder3, @NonNull Space holder4, @NonNull Space holder5,
      @NonNull ShapeView other, @NonNull ShapeTextView receive, @NonNull ImageView resetFont,
      @NonNull ShapeButton role, @NonNull RecyclerView rvBg, @NonNull RecyclerView rvDes,
      @NonNull RecyclerView rvDialogue, @NonNull RecyclerView rvOther, @NonNull ShapeButton save,
      @NonNull ShapeButton saveColor, @NonNull CustomColorSeekBar seekbar,
      @NonNull ShapeTextView send, @NonNull ShapeTextView size1, @NonNull ShapeTextView size2,
      @NonNull ShapeTextView size3, @NonNull ShapeTextView size4, @NonNull ShapeTextView size5,
      @NonNull ImageView step, @NonNull ImageView switchDes, @NonNull ImageView switchDialogue,
      @NonNull ImageView switchOther, @NonNull ConstraintLayout topLayout,
      @NonNull View touchView, @NonNull TextView tvAlpha, @NonNull TextView tvProgress,
      @NonNull ShapeButton user, @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4,
      @NonNull View v5) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.chatbotBg = chatbotBg;
    this.colorLayout = colorLayout;
    this.describing = describing;
    this.dialogue = dialogue;
    this.holder1 = holder1;
    this.holder2 = holder2;
    this.holder3 = holder3;
    this.holder4 = holder4;
    this.holder5 = holder5;
    this.other = other;
    this.receive = receive;
    this.resetFont = resetFont;
    this.role = role;
    this.rvBg = rvBg;
    this.rvDes = rvDes;
    this.rvDialogue = rvDialogue;
    this.rvOther = rvOther;
    this.save = save;
    this.saveColor = saveColor;
    this.seekbar = seekbar;
    this.send = send;
    this.size1 = size1;
    this.size2 = size2;
    this.size3 = size3;
    this.size4 = size4;
    this.size5 = size5;
    this.step = step;
    this.switchDes = switchDes;
    this.switchDialogue = switchDialogue;
    this.switchOther = switchOther;
    this.topLayout = topLayout;
    this.touchView = touchView;
    this.tvAlpha = tvAlpha;
    this.tvProgress = tvProgress;
    this.user = user;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the XML root's layout attributes get no parent to build
   * LayoutParams from, and the view is not attached anywhere. The caller adds it through getRoot.
   */
  @NonNull
  public static ActivityConversationFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate never attaches the view itself. parent is still given so
    // that the root's layout attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.activity_conversation_font, parent, false);
    // When attachToParent is true, parent is dereferenced without a null check, so passing a null
    // parent with true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a layout with a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConversationFontBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out of this labeled block with id still holding the
    // failing id. That skips the constructor call at the end of the block. The only way to leave
    // the block normally is the return statement.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the descendants of rootView. The result type is taken from the
      // local variable and is not checked against the id. A view of the wrong class in the layout
      // therefore fails with a ClassCastException at the assignment, not with the missing-view
      // message.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      ShapeView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.chatbot_bg;
      ImageView chatbotBg = ViewBindings.findChildViewById(rootView, id);
      if (chatbotBg == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      ConstraintLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.describing;
      ShapeView describing = ViewBindings.findChildViewById(rootView, id);
      if (describing == null) {
        break missingId;
      }

      id = R.id.dialogue;
      ShapeView dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }

      id = R.id.holder1;
      Space holder1 = ViewBindings.findChildViewById(rootView, id);
      if (holder1 == null) {
        break missingId;
      }

      id = R.id.holder2;
      Space holder2 = ViewBindings.findChildViewById(rootView, id);
      if (holder2 == null) {
        break missingId;
      }

      id = R.id.holder3;
      Space holder3 = ViewBindings.findChildViewById(rootView, id);
      if (holder3 == null) {
        break missingId;
      }

      id = R.id.holder4;
      Space holder4 = ViewBindings.findChildViewById(rootView, id);
      if (holder4 == null) {
        break missingId;
      }

      id = R.id.holder5;
      Space holder5 = ViewBindings.findChildViewById(rootView, id);
      if (holder5 == null) {
        break missingId;
      }

      // italic_layout, line_role and line_user are checked for presence only. None of them is
      // passed to the constructor, yet a layout lacking any of them still makes bind throw.
      id = R.id.italic_layout;
      ShapeLinearLayout italicLayout = ViewBindings.findChildViewById(rootView, id);
      if (italicLayout == null) {
        break missingId;
      }

      id = R.id.line_role;
      Guideline lineRole = ViewBindings.findChildViewById(rootView, id);
      if (lineRole == null) {
        break missingId;
      }

      id = R.id.line_user;
      Guideline lineUser = ViewBindings.findChildViewById(rootView, id);
      if (lineUser == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.receive;
      ShapeTextView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.reset_font;
      ImageView resetFont = ViewBindings.findChildViewById(rootView, id);
      if (resetFont == null) {
        break missingId;
      }

      id = R.id.role;
      ShapeButton role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.role_title;
      // role_title is another presence-only check. It is required by bind but not exposed as a
      // field.
      ShapeTextView roleTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleTitle == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rv_des;
      RecyclerView rvDes = ViewBindings.findChildViewById(rootView, id);
      if (rvDes == null) {
        break missingId;
      }

      id = R.id.rv_dialogue;
      RecyclerView rvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogue == null) {
        break missingId;
      }

      id = R.id.rv_other;
      RecyclerView rvOther = ViewBindings.findChildViewById(rootView, id);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveColor;
      ShapeButton saveColor = ViewBindings.findChildViewById(rootView, id);
      if (saveColor == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // CustomColorSeekBar is the project's own view class. If the layout declares a different
      // class under the seekbar id, the failure is a ClassCastException here rather than a
      // missing-view error.
      CustomColorSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.send;
      ShapeTextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.size1;
      ShapeTextView size1 = ViewBindings.findChildViewById(rootView, id);
      if (size1 == null) {
        break missingId;
      }

      id = R.id.size2;
      ShapeTextView size2 = ViewBindings.findChildViewById(rootView, id);
      if (size2 == null) {
        break missingId;
      }

      id = R.id.size3;
      ShapeTextView size3 = ViewBindings.findChildViewById(rootView, id);
      if (size3 == null) {
        break missingId;
      }

      id = R.id.size4;
      ShapeTextView size4 = ViewBindings.findChildViewById(rootView, id);
      if (size4 == null) {
        break missingId;
      }

      id = R.id.size5;
      ShapeTextView size5 = ViewBindings.findChildViewById(rootView, id);
      if (size5 == null) {
        break missingId;
      }

      id = R.id.size_seek;
      // size_seek must exist for bind to succeed, even though the binding keeps no field for it.
      // It can only be reached by a lookup on the root.
      ShapeConstraintLayout sizeSeek = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeek == null) {
        break missingId;
      }

      id = R.id.step;
      ImageView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.switch_des;
      ImageView switchDes = ViewBindings.findChildViewById(rootView, id);
      if (switchDes == null) {
        break missingId;
      }

      id = R.id.switch_dialogue;
      ImageView switchDialogue = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogue == null) {
        break missingId;
      }

      id = R.id.switch_other;
      ImageView switchOther = ViewBindings.findChildViewById(rootView, id);
      if (switchOther == null) {
        break missingId;
      }

      id = R.id.title_settings;
      // title_settings and title_size are required but not stored, like the other presence-only
      // checks above.
      TextView titleSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleSettings == null) {
        break missingId;
      }

      id = R.id.title_size;
      TextView titleSize = ViewBindings.findChildViewById(rootView, id);
      if (titleSize == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.user;
      ShapeButton user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_title;
      // user_title is the last presence-only check. After it, only the five View lookups remain
      // before the instance is built.
      ShapeTextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root's own id is never checked, so a root
      // that is not a ConstraintLayout passes all lookups and then fails at this cast with a
      // ClassCastException.
      return new ActivityConversationFontBinding((ConstraintLayout) rootView, back, background,
          chatbotBg, colorLayout, describing, dialogue, holder1, holder2, holder3, holder4, holder5,
          other, receive, resetFont, role, rvBg, rvDes, rvDialogue, rvOther, save, saveColor,
          seekbar, send, size1, size2, size3, size4, size5, step, switchDes, switchDialogue,
          switchOther, topLayout, touchView, tvAlpha, tvProgress, user, v1, v2, v3, v4, v5);
    }
    // Turns the numeric id of the first absent view, in lookup order, into its full resource name
    // in package:type/entry form. For example, if both reset_font and role are missing, the break
    // happens at reset_font, so only reset_font appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it. An incomplete
    // layout ends the calling code unless the exception is caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
