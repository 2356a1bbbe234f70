/*
 * Binds the leave-conversation dialog: two ShapeButtons and a RecyclerView under a
 * ConstraintLayout root. Both inflate and a caller-supplied view lead to bind. bind checks
 * leave_button, chat_button and recycler_view in that order and throws a NullPointerException
 * naming the first one it cannot find. A successful bind yields an object whose fields stay fixed
 * for its lifetime.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;

/**
 * Holds the views of R.layout.dialog_leave_conversation. Bind requires leave_button, chat_button,
 * recycler_view, and keeps them all.
 */
public final class DialogLeaveConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton leaveButton;

  @NonNull
  public final ShapeButton chatButton;

  /**
   * Other layouts in this package also use the id recycler_view. findChildViewById only searches
   * under this root, so views with that id elsewhere do not interfere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No checks are made here; the fields are non-null only because bind checks them.
   */
  public DialogLeaveConversationBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton
      leaveButton, @NonNull ShapeButton chatButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.leaveButton = leaveButton;
    this.chatButton = chatButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root has no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's LayoutParams apply, while root
    // stays the inflated layout.
    View root = inflater.inflate(R.layout.dialog_leave_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveConversationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If both chat_button and recycler_view were
    // absent, the message would name chat_button.
    missingId: {
      id = R.id.leave_button;
      ShapeButton leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.chat_button;
      ShapeButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException.
      return new DialogLeaveConversationBinding((ConstraintLayout) rootView, leaveButton,
          chatButton, recyclerView);
    }
    // Builds the message from the resource name of the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
