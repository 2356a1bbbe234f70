/*
 * Binds the item_chatbot layout to typed fields so callers reach its nine views without their own
 * id lookups. Either inflate overload creates the view tree and hands it to bind, which resolves
 * eight children by id in a fixed order and passes them with the root to the constructor. bind can
 * also be called directly on a view already inflated from this layout. Every field is final and
 * set once, so a binding stays tied to the one tree it was built from.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemChatbotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView bg;

  @NonNull
  public final ShapeTextView collectNum;

  @NonNull
  public final ShapeTextView creator;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ImageView icNsfw;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ShapeTextView name;

  @NonNull
  public final RecyclerView rvTag;

  public ItemChatbotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView bg,
      @NonNull ShapeTextView collectNum, @NonNull ShapeTextView creator,
      @NonNull ImageView icGender, @NonNull ImageView icNsfw, @NonNull TextView intro,
      @NonNull ShapeTextView name, @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.bg = bg;
    this.collectNum = collectNum;
    this.creator = creator;
    this.icGender = icGender;
    this.icNsfw = icNsfw;
    this.intro = intro;
    this.name = name;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done separately below, and a true attachToParent needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, with id still
    // holding the id that was not found. For example, if bg resolves but collect_num does not, id
    // is R.id.collect_num when control reaches the error code.
    missingId: {
      id = R.id.bg;
      ImageFilterView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.collect_num;
      ShapeTextView collectNum = ViewBindings.findChildViewById(rootView, id);
      if (collectNum == null) {
        break missingId;
      }

      id = R.id.creator;
      ShapeTextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.ic_nsfw;
      ImageView icNsfw = ViewBindings.findChildViewById(rootView, id);
      if (icNsfw == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemChatbotBinding((ConstraintLayout) rootView, bg, collectNum, creator, icGender,
          icNsfw, intro, name, rvTag);
    }
    // getResourceName gives the full package:type/entry name, so in the example above the message
    // ends in id/collect_num rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
