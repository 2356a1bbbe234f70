/*
 * Wraps the change-scene dialog layout in typed references to its root, confirm button, close icon
 * and list, so callers reach these views without looking them up. There are two ways in: an
 * inflate overload that builds the layout, or bind with a root that is already inflated. Both end
 * in bind, which checks every required child before it builds the object. The fields are final and
 * set once in the constructor, so a binding always points at the views of the root it was built
 * from.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogChangeSceneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeButton btnConfirm;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RecyclerView list;

    public DialogChangeSceneBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeButton btnConfirm, @NonNull ImageView close, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.close = close;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeSceneBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The root gets no parent-derived layout params
        // and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeSceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when a parent is given. The root still gets layout
        // params built from that parent, but the call returns the dialog root instead of the
        // parent, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_change_scene, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeSceneBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id in id before it searches. A break therefore leaves id naming the
        // first missing child, checked in the order btnConfirm, close, list, title.
        missingId: {
            id = R.id.btnConfirm;
            ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The layout must contain title for binding to succeed, even though the title view is
            // not kept in a field.
            id = R.id.title;
            ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root type throws
            // ClassCastException here.
            return new DialogChangeSceneBinding((ConstraintLayout) rootView, btnConfirm, close,
                    list);
        }
        // getResourceName turns the saved id into a name of the form package:id/entry. For
        // example, a layout without close gives the message "Missing required view with ID: "
        // followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
