/*
 * Wraps R.layout.dialog_ai_img_commit in an object holding two ShapeTextView children and the
 * root; inflate builds the tree and hands it to bind, which looks up txt_gen and then txt_continue
 * and throws on the first ID not found.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Holds the views of R.layout.dialog_ai_img_commit. Bind requires txt_gen, txt_continue, and keeps
 * them all.
 */
public final class DialogAiImgCommitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView txtGen;

  @NonNull
  public final ShapeTextView txtContinue;

  public DialogAiImgCommitBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView txtGen,
      @NonNull ShapeTextView txtContinue) {
    this.rootView = rootView;
    this.txtGen = txtGen;
    this.txtContinue = txtContinue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiImgCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams while the inflater is told not to attach; the root is added by
   * hand only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DialogAiImgCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_img_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiImgCommitBinding bind(@NonNull View rootView) {
    // Remembers the last ID tried, so the message names the view that ended the lookups.
    int id;
    missingId: {
      id = R.id.txt_gen;
      ShapeTextView txtGen = ViewBindings.findChildViewById(rootView, id);
      if (txtGen == null) {
        break missingId;
      }

      // When txt_continue is absent, the block exits with id = R.id.txt_continue even though
      // txt_gen was found.
      id = R.id.txt_continue;
      ShapeTextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogAiImgCommitBinding((ConstraintLayout) rootView, txtGen, txtContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
