/*
 * Binds the item_chat_his layout, whose ShapeConstraintLayout root holds an avatar, a button, a
 * state icon, two Lottie animation views and a name label. inflate builds the tree, and bind
 * resolves seven children in order and throws on the first one absent. It then passes the root and
 * six of those children to the constructor, so callers reach them through final fields.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.airbnb.lottie.LottieAnimationView;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;

public final class ItemChatHisBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeButton btn;

  @NonNull
  public final ImageView icState;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView lottieDownload;

  @NonNull
  public final TextView name;

  /**
   * The two LottieAnimationView parameters share a type, so a direct caller must keep lottie and
   * lottieDownload in this order; bind passes them in field order.
   */
  public ItemChatHisBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull ShapeButton btn, @NonNull ImageView icState,
      @NonNull LottieAnimationView lottie, @NonNull LottieAnimationView lottieDownload,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btn = btn;
    this.icState = icState;
    this.lottie = lottie;
    this.lottieDownload = lottieDownload;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params, and the attach is left to the addView below.
    View root = inflater.inflate(R.layout.item_chat_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn;
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.icState;
      ImageView icState = ViewBindings.findChildViewById(rootView, id);
      if (icState == null) {
        break missingId;
      }

      id = R.id.lottie;
      // lottie and lottieDownload share the type LottieAnimationView, so only their ids tell them
      // apart; each is looked up by its own id.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottieDownload;
      LottieAnimationView lottieDownload = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownload == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // nameLayout must exist for bind to succeed, yet no field keeps it; its absence throws just
      // as a kept view's would.
      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      return new ItemChatHisBinding((ShapeConstraintLayout) rootView, avatar, btn, icState, lottie,
          lottieDownload, name);
    }
    // For example, a layout lacking lottieDownload stops at that step with id left as
    // R.id.lottieDownload, so the message ends in "id/lottieDownload".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
