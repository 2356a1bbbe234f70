/*
 * Binds item_chat_intro, a ShapeFrameLayout root with one ExpandableTextView from this app's
 * widgets, intro; inflate builds the tree, and bind resolves intro or throws a
 * NullPointerException naming its id.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.ExpandableTextView;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ItemChatIntroBinding implements ViewBinding {
  @NonNull
  public final ShapeFrameLayout rootView;

  @NonNull
  public final ExpandableTextView intro;

  public ItemChatIntroBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ExpandableTextView intro) {
    this.rootView = rootView;
    this.intro = intro;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root joins it through addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.intro;
      ExpandableTextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      // A root of any type other than ShapeFrameLayout passes the lookup but fails this cast with
      // a ClassCastException.
      return new ItemChatIntroBinding((ShapeFrameLayout) rootView, intro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
