/*
 * Binds the creation-error dialog: a ConstraintLayout root and a try-again container, which is the
 * only child exposed. bind also requires a content text view that it does not keep. Callers
 * inflate the layout with an inflate overload or pass an existing root to bind, and both paths
 * validate both children before the binding is built.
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
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogCreateWrongBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeLinearLayout tryAgain;

    public DialogCreateWrongBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeLinearLayout tryAgain) {
        this.rootView = rootView;
        this.tryAgain = tryAgain;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateWrongBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateWrongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false at the inflater, so the dialog root is returned. A given parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_create_wrong, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateWrongBinding bind(@NonNull View rootView) {
        int id;
        // Checks content, then try_again. id records the one being searched, so a break reports
        // it.
        missingId: {
            // content must exist for binding to succeed, even though the binding does not keep it.
            id = R.id.content;
            ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.try_again;
            ShapeLinearLayout tryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws.
            return new DialogCreateWrongBinding((ConstraintLayout) rootView, tryAgain);
        }
        // The missing child is named by its resource name. If try_again is absent, for example,
        // the message ends in id/try_again.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
