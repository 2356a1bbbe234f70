/*
 * Binds the gender-confirmation dialog: a ConstraintLayout root with a content text and left and
 * right buttons. bind also requires a title child but does not keep it. Callers create the binding
 * through an inflate overload or by passing an inflated root to bind, and both routes validate the
 * children before the constructor runs.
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
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogConfirmGenderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView content;

    @NonNull
    public final ShapeButton left;

    @NonNull
    public final ShapeButton right;

    public DialogConfirmGenderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeTextView content, @NonNull ShapeButton left,
            @NonNull ShapeButton right) {
        this.rootView = rootView;
        this.content = content;
        this.left = left;
        this.right = right;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmGenderBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false at the inflater. A given parent only shapes the root's
        // layout params, and attaching happens separately so that the returned view is the root.
        View root = inflater.inflate(R.layout.dialog_confirm_gender, parent, false);
        // When this is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmGenderBinding bind(@NonNull View rootView) {
        int id;
        // Checks run content, left, right, title. Each step writes its id first, so a break leaves
        // id on the first missing view.
        missingId: {
            id = R.id.content;
            ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.left;
            ShapeButton left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.right;
            ShapeButton right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            // title is required for binding to succeed, though no field keeps it.
            id = R.id.title;
            ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root is a ConstraintLayout.
            return new DialogConfirmGenderBinding((ConstraintLayout) rootView, content, left,
                    right);
        }
        // The exception names the missing view by resource name, for example one ending in
        // id/title when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
