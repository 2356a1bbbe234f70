/*
 * Binds the item_language_set layout, a ConstraintLayout root containing one ShapeTextView exposed
 * as txtLanguage. inflate creates the tree and passes it to bind, which looks up that single child
 * by ID and throws naming it if it is absent; otherwise the two views are stored in final fields.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemLanguageSetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView txtLanguage;

    public ItemLanguageSetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeTextView txtLanguage) {
        this.rootView = rootView;
        this.txtLanguage = txtLanguage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false; parent only yields layout params, and addView
        // attaches on request, throwing if parent is null.
        View root = inflater.inflate(R.layout.item_language_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageSetBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means txtLanguage was missing, and id still
        // holds its ID for the message.
        missingId: {
            id = R.id.txtLanguage;
            ShapeTextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtLanguage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException at
            // this cast.
            return new ItemLanguageSetBinding((ConstraintLayout) rootView, txtLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
