/*
 * Binds the dialog_eidt_conversation layout, a ConstraintLayout holding a cancel TextView, a
 * content ShapeEditText and a save ShapeButton. Either inflate overload builds the tree and passes
 * it to bind. bind looks up the three views by ID and throws a NullPointerException naming the
 * first missing one, so every field of a returned binding is non-null.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;

public final class DialogEidtConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ShapeEditText content;

  @NonNull
  public final ShapeButton save;

  /**
   * Stores references only; bind performs the presence checks before calling it.
   */
  public DialogEidtConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ShapeEditText content, @NonNull ShapeButton save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.save = save;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEidtConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEidtConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only; addView attaches the root, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_eidt_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEidtConversationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Lookup order is cancel, content, save. id is set before each lookup, so the break leaves it
    // naming the absent view; e.g. R.id.save if only save is missing.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      ShapeEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogEidtConversationBinding((ConstraintLayout) rootView, cancel, content, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
