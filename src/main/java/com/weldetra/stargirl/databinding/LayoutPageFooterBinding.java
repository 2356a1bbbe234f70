/*
 * Binds layout_page_footer, a ConstraintLayout that holds a Lottie loading animation and a no-more
 * text. inflate creates the tree and calls bind, which requires both children before building the
 * holder. The binding exposes only these two views plus the root.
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
import com.airbnb.lottie.LottieAnimationView;

public final class LayoutPageFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Lottie view stored under R.id.loading.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView nomore;

  public LayoutPageFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loading, @NonNull TextView nomore) {
    this.rootView = rootView;
    this.loading = loading;
    this.nomore = nomore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_page_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageFooterBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // loading is checked first, so if both children are missing, the message names loading.
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nomore;
      TextView nomore = ViewBindings.findChildViewById(rootView, id);
      if (nomore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutPageFooterBinding((ConstraintLayout) rootView, loading, nomore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
