/*
 * Binds the item_leave_chat layout, whose ShapeFrameLayout root holds a chat button and an image.
 * inflate creates the tree and passes it to bind, which finds both children by ID, reports the
 * first one missing with a NullPointerException, and otherwise stores them in final fields next to
 * getRoot.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ItemLeaveChatBinding implements ViewBinding {
    @NonNull
    public final ShapeFrameLayout rootView;

    @NonNull
    public final ShapeButton chat;

    @NonNull
    public final ImageFilterView image;

    public ItemLeaveChatBinding(
            @NonNull ShapeFrameLayout rootView,
            @NonNull ShapeButton chat,
            @NonNull ImageFilterView image) {
        this.rootView = rootView;
        this.chat = chat;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeaveChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeaveChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attaching happens through addView, which
        // throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_leave_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeaveChatBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, chat first and image second, so after a break it
        // names the view that could not be found.
        missingId: {
            id = R.id.chat;
            ShapeButton chat = ViewBindings.findChildViewById(rootView, id);
            if (chat == null) {
                break missingId;
            }

            id = R.id.image;
            ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The layout root must be a ShapeFrameLayout for this cast; otherwise a
            // ClassCastException is thrown.
            return new ItemLeaveChatBinding((ShapeFrameLayout) rootView, chat, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
