/*
 * Binds the item_keyword_option layout, whose only view is its root ShapeTextView, so the binding
 * carries no child fields. inflate builds the view and passes it to bind, which just checks for
 * null and casts.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemKeywordOptionBinding implements ViewBinding {
    @NonNull
    public final ShapeTextView rootView;

    public ItemKeywordOptionBinding(@NonNull ShapeTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeywordOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeywordOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_keyword_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeywordOptionBinding bind(@NonNull View rootView) {
        // No child IDs need checking, so the only failure paths are a null rootView, reported with
        // the message rootView, and a root that isn't a ShapeTextView, which throws
        // ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemKeywordOptionBinding((ShapeTextView) rootView);
    }
}
