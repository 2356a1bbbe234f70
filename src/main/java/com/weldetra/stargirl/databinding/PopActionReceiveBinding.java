/*
 * Wraps the pop_action_receive layout so callers reach its root and five text buttons through
 * typed fields. Both inflate overloads load the layout and hand the result to bind. bind looks up
 * each button by id and throws if one is absent, so a constructed binding never holds a null view.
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
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class PopActionReceiveBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView copyButton;

  @NonNull
  public final ShapeTextView deleteButton;

  @NonNull
  public final ShapeTextView downloadButton;

  @NonNull
  public final ShapeTextView reportButton;

  @NonNull
  public final ShapeTextView transButton;

  public PopActionReceiveBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView copyButton, @NonNull ShapeTextView deleteButton,
      @NonNull ShapeTextView downloadButton, @NonNull ShapeTextView reportButton,
      @NonNull ShapeTextView transButton) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.downloadButton = downloadButton;
    this.reportButton = reportButton;
    this.transButton = transButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActionReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActionReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind searches
    // the right tree. A given parent only supplies layout params, and attaching is done by hand
    // just after. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_action_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActionReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order: copy, delete, download, report, trans. If copy and report are
    // both missing, id still holds the copy id when the first break fires, so the error names
    // copy.
    missingId: {
      id = R.id.copy;
      ShapeTextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.delete;
      ShapeTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.download;
      ShapeTextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.trans;
      ShapeTextView transButton = ViewBindings.findChildViewById(rootView, id);
      if (transButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ShapeLinearLayout.
      return new PopActionReceiveBinding((ShapeLinearLayout) rootView, copyButton, deleteButton,
          downloadButton, reportButton, transButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
