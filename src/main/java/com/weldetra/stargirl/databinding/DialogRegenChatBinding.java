/*
 * Binds the dialog_regen_chat layout to typed fields for a two-button dialog with a message text
 * and a separate no_remind text. inflate builds the view tree and passes it to bind, which must
 * find all four child views before it returns. The result holds the root plus content, left,
 * noRemind and right, all final and set only in the constructor.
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
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogRegenChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView content;

  @NonNull
  public final ShapeButton left;

  @NonNull
  public final ShapeTextView noRemind;

  @NonNull
  public final ShapeButton right;

  public DialogRegenChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView content, @NonNull ShapeButton left, @NonNull ShapeTextView noRemind,
      @NonNull ShapeButton right) {
    this.rootView = rootView;
    this.content = content;
    this.left = left;
    this.noRemind = noRemind;
    this.right = right;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegenChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegenChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent only supplies layout params.
    // The explicit addView below then attaches it, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_regen_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegenChatBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order content, left, no_remind, right, and the first null breaks out
    // with id still naming that view. For example, if both left and right are absent, the error
    // names left.
    missingId: {
      id = R.id.content;
      ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.left;
      ShapeButton left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.no_remind;
      ShapeTextView noRemind = ViewBindings.findChildViewById(rootView, id);
      if (noRemind == null) {
        break missingId;
      }

      id = R.id.right;
      ShapeButton right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // fails with ClassCastException.
      return new DialogRegenChatBinding((ConstraintLayout) rootView, content, left, noRemind,
          right);
    }
    // The missing id is turned into its resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
