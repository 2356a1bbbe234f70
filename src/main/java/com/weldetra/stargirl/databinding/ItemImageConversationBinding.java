/*
 * Holds typed references to the views of the item_image_conversation layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind,
 * which finds each required child by ID and fails at once if one is absent. bind can also be
 * called directly on a tree inflated elsewhere. The fields are set once in the constructor and
 * never change, and getRoot returns the outer ConstraintLayout so it can be placed in a list or
 * screen.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

import eightbitlab.com.blurview.BlurView;

public final class ItemImageConversationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BlurView blur;

    @NonNull
    public final ShapeTextView gems;

    @NonNull
    public final ShapeTextView intimacy;

    @NonNull
    public final ImageFilterView ivCard;

    @NonNull
    public final ConstraintLayout lockLayout;

    @NonNull
    public final TextView tvOr;

    public ItemImageConversationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BlurView blur,
            @NonNull ShapeTextView gems,
            @NonNull ShapeTextView intimacy,
            @NonNull ImageFilterView ivCard,
            @NonNull ConstraintLayout lockLayout,
            @NonNull TextView tvOr) {
        this.rootView = rootView;
        this.blur = blur;
        this.gems = gems;
        this.intimacy = intimacy;
        this.ivCard = ivCard;
        this.lockLayout = lockLayout;
        this.tvOr = tvOr;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container, so whatever
        // attaches it later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so the parent only
        // shapes the root's layout params and the addView below does the attaching. If
        // attachToParent is true while parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_image_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageConversationBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one shared failure path: each lookup first stores its ID in id,
        // and a break on the first null skips the return with id still naming that view.
        missingId: {
            id = R.id.blur;
            BlurView blur = ViewBindings.findChildViewById(rootView, id);
            if (blur == null) {
                break missingId;
            }

            // count_layout, ic_lock and tv_lock are looked up only to prove they exist; they are
            // not passed to the constructor, yet a layout lacking any of them still fails here.
            id = R.id.count_layout;
            ShapeLinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.gems;
            ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
            if (gems == null) {
                break missingId;
            }

            id = R.id.ic_lock;
            ImageView icLock = ViewBindings.findChildViewById(rootView, id);
            if (icLock == null) {
                break missingId;
            }

            id = R.id.intimacy;
            ShapeTextView intimacy = ViewBindings.findChildViewById(rootView, id);
            if (intimacy == null) {
                break missingId;
            }

            id = R.id.iv_card;
            ImageFilterView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.lock_layout;
            ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockLayout == null) {
                break missingId;
            }

            id = R.id.tv_lock;
            ShapeTextView tvLock = ViewBindings.findChildViewById(rootView, id);
            if (tvLock == null) {
                break missingId;
            }

            id = R.id.tv_or;
            TextView tvOr = ViewBindings.findChildViewById(rootView, id);
            if (tvOr == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException rather than the missing-view error.
            return new ItemImageConversationBinding((ConstraintLayout) rootView, blur, gems,
                    intimacy, ivCard, lockLayout, tvOr);
        }
        // getResourceName turns the numeric ID into its qualified name, for example one ending in
        // id/ic_lock when that lookup failed, so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
