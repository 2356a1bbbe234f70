/*
 * Binds the item_gems_type layout, whose root is itself a ShapeConstraintLayout, and exposes an
 * ImageView named icSelector and a text view named type. inflate builds the layout and calls bind,
 * which finds both children, or throws naming the first id it could not find.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemGemsTypeBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView icSelector;

    @NonNull
    public final ShapeTextView type;

    /**
     * The selector image comes before the root in this parameter list, unlike the field order;
     * callers must pass the arguments in this order, as bind does.
     */
    public ItemGemsTypeBinding(@NonNull ImageView icSelector, @NonNull ShapeConstraintLayout rootView,
                               @NonNull ShapeTextView type) {
        this.rootView = rootView;
        this.icSelector = icSelector;
        this.type = type;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGemsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGemsTypeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take its layout params without attaching it; with
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_gems_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGemsTypeBinding bind(@NonNull View rootView) {
        // id records the current lookup so that the exception message names the missing view.
        int id;
        missingId: {
            id = R.id.ic_selector;
            ImageView icSelector = ViewBindings.findChildViewById(rootView, id);
            if (icSelector == null) {
                break missingId;
            }

            id = R.id.type;
            ShapeTextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // The root must be a ShapeConstraintLayout for this cast to succeed.
            return new ItemGemsTypeBinding(icSelector, (ShapeConstraintLayout) rootView, type);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
