/*
 * Binds the item_ai_lang layout, a LinearLayout holding a selector icon and a language text view,
 * to typed fields. inflate calls bind, which requires ic_selector and then tv_lang, and throws
 * naming the first one missing.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;

public final class ItemAiLangBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icSelector;

  @NonNull
  public final TextView tvLang;

  public ItemAiLangBinding(@NonNull LinearLayout rootView, @NonNull ImageView icSelector,
      @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.icSelector = icSelector;
    this.tvLang = tvLang;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the item's own root; addView below attaches it only
    // when requested, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiLangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView icSelector = ViewBindings.findChildViewById(rootView, R.id.ic_selector);
      if (icSelector == null) {
        id = R.id.ic_selector;
        break missingId;
      }

      TextView tvLang = ViewBindings.findChildViewById(rootView, R.id.tv_lang);
      if (tvLang == null) {
        id = R.id.tv_lang;
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; both children were found, so neither
      // field is null.
      return new ItemAiLangBinding((LinearLayout) rootView, icSelector, tvLang);
    }
    // If ic_selector is present but tv_lang is absent, id holds tv_lang's id and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
