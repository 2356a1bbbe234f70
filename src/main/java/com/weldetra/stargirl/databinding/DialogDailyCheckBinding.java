/*
 * Binds the dialog_daily_check layout to typed references for its child views, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each child by ID in a fixed order, then either builds an instance or throws
 * on the first absent view. An instance holds only these final references, all set once in the
 * constructor.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogDailyCheckBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object passed to bind after its cast to ConstraintLayout;
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ShapeFrameLayout flContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvShow;

  @NonNull
  public final ShapeTextView txtAd;

  @NonNull
  public final ShapeTextView txtGet;

  @NonNull
  public final ShapeTextView txtGet1;

  @NonNull
  public final ShapeTextView txtGetDouble;

  @NonNull
  public final TextView txtSubTitle;

  /**
   * Stores references only; bind checks that every view exists before calling it.
   */
  public DialogDailyCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ShapeFrameLayout flContent, @NonNull ImageView imgClose,
      @NonNull RecyclerView rvShow, @NonNull ShapeTextView txtAd, @NonNull ShapeTextView txtGet,
      @NonNull ShapeTextView txtGet1, @NonNull ShapeTextView txtGetDouble,
      @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.flContent = flContent;
    this.imgClose = imgClose;
    this.rvShow = rvShow;
    this.txtAd = txtAd;
    this.txtGet = txtGet;
    this.txtGet1 = txtGet1;
    this.txtGetDouble = txtGetDouble;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and gets no layout params from a container, so
    // the caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the explicit addView
    // below does the attaching; attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.dialog_daily_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyCheckBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; e.g. if bg,
    // clContent and flContent exist but imgClose does not, the block exits with id equal to
    // R.id.imgClose.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // clContent, imgTop, imgTopIcon and txtTitleTips must be present for bind to succeed,
      // although no field keeps them.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flContent;
      ShapeFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.imgTopIcon;
      ImageView imgTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTopIcon == null) {
        break missingId;
      }

      id = R.id.rvShow;
      RecyclerView rvShow = ViewBindings.findChildViewById(rootView, id);
      if (rvShow == null) {
        break missingId;
      }

      id = R.id.txtAd;
      ShapeTextView txtAd = ViewBindings.findChildViewById(rootView, id);
      if (txtAd == null) {
        break missingId;
      }

      id = R.id.txtGet;
      ShapeTextView txtGet = ViewBindings.findChildViewById(rootView, id);
      if (txtGet == null) {
        break missingId;
      }

      id = R.id.txtGet1;
      ShapeTextView txtGet1 = ViewBindings.findChildViewById(rootView, id);
      if (txtGet1 == null) {
        break missingId;
      }

      id = R.id.txtGetDouble;
      ShapeTextView txtGetDouble = ViewBindings.findChildViewById(rootView, id);
      if (txtGetDouble == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleTips;
      ShapeTextView txtTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new DialogDailyCheckBinding((ConstraintLayout) rootView, bg, flContent, imgClose,
          rvShow, txtAd, txtGet, txtGet1, txtGetDouble, txtSubTitle);
    }
    // Reached only through a break; getResourceName turns the saved int into a full name such as
    // package:id/imgClose for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
