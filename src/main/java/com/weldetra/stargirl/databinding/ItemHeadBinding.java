/*
 * Binds the item_head layout but keeps only its ConstraintLayout root in a field. bind still
 * requires the imgHead and rlAll children to exist and throws naming the first one absent, so the
 * layout's structure is checked even though callers reach those views some other way.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeRelativeLayout;

public final class ItemHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root is the only stored view, so this takes no child views.
     */
    public ItemHeadBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates without attaching and adds the root explicitly when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // imgHead and rlAll are looked up only to check that they exist; neither is stored.
            id = R.id.imgHead;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.rlAll;
            ShapeRelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
            if (rlAll == null) {
                break missingId;
            }

            // Casting assumes the layout's root is a ConstraintLayout.
            return new ItemHeadBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
