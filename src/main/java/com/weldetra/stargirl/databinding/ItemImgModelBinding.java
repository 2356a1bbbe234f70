/*
 * Binds the item_img_model layout, whose root is a ShapeConstraintLayout holding an image, a
 * selection image and a name label. inflate builds the view tree and passes it to bind, which
 * finds the three children by ID, throws if any is missing, and otherwise stores them in immutable
 * fields reachable alongside getRoot.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemImgModelBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageFilterView img;

    @NonNull
    public final ImageView imgSelect;

    @NonNull
    public final ShapeTextView name;

    public ItemImgModelBinding(
            @NonNull ShapeConstraintLayout rootView,
            @NonNull ImageFilterView img,
            @NonNull ImageView imgSelect,
            @NonNull ShapeTextView name) {
        this.rootView = rootView;
        this.img = img;
        this.imgSelect = imgSelect;
        this.name = name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImgModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImgModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies layout params, and addView
        // attaches the row when asked, failing with a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_img_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImgModelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run img, imgSelect, name; id is updated before each one, so the first absent
        // view is the one named in the exception below.
        missingId: {
            id = R.id.img;
            ImageFilterView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.imgSelect;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            id = R.id.name;
            ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root must be a ShapeConstraintLayout for this cast to succeed; otherwise a
            // ClassCastException is thrown instead of the missing-view error.
            return new ItemImgModelBinding((ShapeConstraintLayout) rootView, img, imgSelect, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
