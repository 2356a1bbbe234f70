/*
 * Holds typed references to the views of the item_bot_card layout, so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required child by id in a fixed order and throws on the first one absent; otherwise it
 * hands the root and the kept children to the constructor. The root must be a ConstraintLayout,
 * because bind casts it to that type.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

import eightbitlab.com.blurview.BlurView;

public final class ItemBotCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blur;

  @NonNull
  public final ShapeTextView gems;

  @NonNull
  public final ShapeTextView intimacy;

  @NonNull
  public final ImageFilterView ivCard;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final TextView tvOr;

  /**
   * Only stores references and does no lookup, so the caller must pass matching views from one
   * tree.
   */
  public ItemBotCardBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blur,
      @NonNull ShapeTextView gems, @NonNull ShapeTextView intimacy,
      @NonNull ImageFilterView ivCard, @NonNull ConstraintLayout lockLayout,
      @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.blur = blur;
    this.gems = gems;
    this.intimacy = intimacy;
    this.ivCard = ivCard;
    this.lockLayout = lockLayout;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no layout params from a parent
   * and stays detached.
   */
  @NonNull
  public static ItemBotCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater give the root the parent's layout
    // params; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_bot_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotCardBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails and breaks out of the labelled
    // block, the message below names exactly that view.
    int id;
    missingId: {
      id = R.id.blur;
      BlurView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      // count_layout, ic_lock and tv_lock are required even though no field keeps them; if any one
      // is absent, bind throws just as for the kept views.
      id = R.id.count_layout;
      ShapeLinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.gems;
      ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.intimacy;
      ShapeTextView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageFilterView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.lock_layout;
      ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      ShapeTextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      return new ItemBotCardBinding((ConstraintLayout) rootView, blur, gems, intimacy, ivCard,
          lockLayout, tvOr);
    }
    // Reached only through a break; getResourceName turns the int id into its readable name, so a
    // missing gems view gives a message ending in "id/gems".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
