/*
 * Binds the item_scene_preview layout, a ShapeLinearLayout with two title views and two
 * description views, into final fields. inflate inflates without attaching, attaches on request
 * and calls bind. bind looks up the four children by id, casts the root partway through, and
 * throws naming the first child that is missing.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemScenePreviewBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final TextView desOpeners;

  @NonNull
  public final TextView desScene;

  @NonNull
  public final ShapeTextView titleOpeners;

  @NonNull
  public final ShapeTextView titleScene;

  public ItemScenePreviewBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView desOpeners, @NonNull TextView desScene,
      @NonNull ShapeTextView titleOpeners, @NonNull ShapeTextView titleScene) {
    this.rootView = rootView;
    this.desOpeners = desOpeners;
    this.desScene = desScene;
    this.titleOpeners = titleOpeners;
    this.titleScene = titleScene;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.desOpeners;
      TextView desOpeners = ViewBindings.findChildViewById(rootView, id);
      if (desOpeners == null) {
        break missingId;
      }

      id = R.id.desScene;
      TextView desScene = ViewBindings.findChildViewById(rootView, id);
      if (desScene == null) {
        break missingId;
      }

      // The cast comes after the description lookups, so a root of the wrong type with both
      // descriptions present throws ClassCastException before the title views are checked.
      ShapeLinearLayout root = (ShapeLinearLayout) rootView;

      id = R.id.titleOpeners;
      ShapeTextView titleOpeners = ViewBindings.findChildViewById(rootView, id);
      if (titleOpeners == null) {
        break missingId;
      }

      id = R.id.titleScene;
      ShapeTextView titleScene = ViewBindings.findChildViewById(rootView, id);
      if (titleScene == null) {
        break missingId;
      }

      // The root passed in is the one cast above, not rootView again.
      return new ItemScenePreviewBinding(root, desOpeners, desScene,
          titleOpeners, titleScene);
    }
    // If titleScene is the first view missing, id holds R.id.titleScene and the message ends in
    // id/titleScene.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
