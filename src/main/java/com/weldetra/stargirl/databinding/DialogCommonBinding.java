/*
 * Binds the general-purpose dialog layout: a ConstraintLayout root with a content text view and
 * left and right buttons. All three children are required and all three are kept, so bind both
 * checks and stores everything it looks up. Instances come from the inflate overloads or from bind
 * with a root that is already built.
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

public final class DialogCommonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView content;

    @NonNull
    public final ShapeButton left;

    @NonNull
    public final ShapeButton right;

    public DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView content,
            @NonNull ShapeButton left, @NonNull ShapeButton right) {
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
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the result is the dialog root and not the parent. A
        // non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order content, left, right. When one fails, id still holds that
        // child's id for the error message.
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

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DialogCommonBinding((ConstraintLayout) rootView, content, left, right);
        }
        // Turns the missing id into its resource name. A layout lacking right, for example,
        // reports a name ending in id/right.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
