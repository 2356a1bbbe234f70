/*
 * Gives typed access to the chat-history dialog: its ConstraintLayout root, the gems text, the
 * left button and the right container. The layout is inflated by an inflate overload, or an
 * existing root is passed to bind, and every path goes through bind's check of the required
 * children. Five children are required, but only three are kept as fields next to the root.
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
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogChatHisBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView gems;

    @NonNull
    public final ShapeButton left;

    @NonNull
    public final ShapeLinearLayout right;

    public DialogChatHisBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView gems,
            @NonNull ShapeButton left, @NonNull ShapeLinearLayout right) {
        this.rootView = rootView;
        this.gems = gems;
        this.left = left;
        this.right = right;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatHisBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatHisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root matching layout
        // params, while the return value stays the root and not the parent.
        View root = inflater.inflate(R.layout.dialog_chat_his, parent, false);
        // If this flag is true, parent must not be null, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatHisBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block checks content, gems, left, right and title in that order. The first
        // null lookup breaks out with id still holding that child's id.
        missingId: {
            // content is checked but not stored, so the layout must still define it.
            id = R.id.content;
            ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.gems;
            ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
            if (gems == null) {
                break missingId;
            }

            id = R.id.left;
            ShapeButton left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.right;
            ShapeLinearLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            // title is also required only for the presence check.
            id = R.id.title;
            ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must really be a ConstraintLayout, otherwise the cast throws
            // ClassCastException.
            return new DialogChatHisBinding((ConstraintLayout) rootView, gems, left, right);
        }
        // Builds the failure message from the resource name of the id that was missing. A layout
        // without gems, for example, reports the name ending in id/gems.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
