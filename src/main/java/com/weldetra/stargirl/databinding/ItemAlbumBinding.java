/*
 * Binds the item_album layout under a ConstraintLayout root to three typed fields: the card image,
 * a name label and a num label. The inflate overloads end in bind, which checks icCard, imgCard,
 * name and num in that order. It throws with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView imgCard;

  @NonNull
  public final ShapeTextView name;

  @NonNull
  public final TextView num;

  public ItemAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView imgCard,
      @NonNull ShapeTextView name, @NonNull TextView num) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.name = name;
    this.num = num;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icCard must exist but gets no field; this check ties bind to the layout's contents, so
      // removing that view makes every bind of this layout throw.
      ImageView icCard = ViewBindings.findChildViewById(rootView, R.id.icCard);
      if (icCard == null) {
        id = R.id.icCard;
        break missingId;
      }

      ImageFilterView imgCard = ViewBindings.findChildViewById(rootView, R.id.imgCard);
      if (imgCard == null) {
        id = R.id.imgCard;
        break missingId;
      }

      ShapeTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView num = ViewBindings.findChildViewById(rootView, R.id.num);
      if (num == null) {
        id = R.id.num;
        break missingId;
      }

      // Only the three kept views and the cast root go to the constructor; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemAlbumBinding((ConstraintLayout) rootView, imgCard, name, num);
    }
    // If icCard and num were both absent, the checks stop at icCard first, so only its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
