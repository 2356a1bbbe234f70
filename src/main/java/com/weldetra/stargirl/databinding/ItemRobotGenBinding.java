/*
 * Wraps the item_robot_gen layout, whose binding keeps only its root ConstraintLayout because no
 * child is bound by id. inflate inflates, attaches on request and passes the root to bind.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aboutai.startgirl2025.R;

public final class ItemRobotGenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemRobotGenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRobotGenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRobotGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_robot_gen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRobotGenBinding bind(@NonNull View rootView) {
    // With no children to look up, this null test is bind's only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root passes the check, but one that is not a ConstraintLayout fails here with
    // ClassCastException.
    return new ItemRobotGenBinding((ConstraintLayout) rootView);
  }
}
