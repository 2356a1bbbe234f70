/*
 * Binds the pop_edit_receive layout and holds only its root. The inflate overloads load the layout
 * and pass it to bind, which checks no child views and only wraps the root.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class PopEditReceiveBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  public PopEditReceiveBinding(@NonNull ShapeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_edit_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditReceiveBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView instead of producing a binding around
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than ShapeLinearLayout causes a ClassCastException.
    return new PopEditReceiveBinding((ShapeLinearLayout) rootView);
  }
}
