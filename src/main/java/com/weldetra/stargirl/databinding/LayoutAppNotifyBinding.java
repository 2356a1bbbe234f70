/*
 * Wraps the layout_app_notify view, which is rooted in a FrameLayout and exposes a body text and a
 * button text. inflate creates the tree and then calls bind, which checks three child IDs before
 * returning a holder. The icon is required in the layout but is not exposed as a field.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;

public final class LayoutAppNotifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView btnView;

  /**
   * The constructor only assigns its arguments; the non-null guarantee comes from bind.
   */
  public LayoutAppNotifyBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull TextView btnView) {
    this.rootView = rootView;
    this.body = body;
    this.btnView = btnView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; if attachToParent is true, it is added to
    // parent below, which then must not be null.
    View root = inflater.inflate(R.layout.layout_app_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppNotifyBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnView;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // icNotify must exist for bind to succeed, even though the binding keeps no reference to it.
      id = R.id.icNotify;
      ImageView icNotify = ViewBindings.findChildViewById(rootView, id);
      if (icNotify == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a FrameLayout.
      return new LayoutAppNotifyBinding((FrameLayout) rootView, body, btnView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
