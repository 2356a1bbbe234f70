/*
 * Binds the item_home layout, giving final fields for its background image, text views for chat,
 * collect, collect count, creator, name and intro, two icon images and an unlike container.
 * inflate creates the layout and passes the root to bind, which can also wrap an existing root.
 * bind looks up eleven children in a fixed order and throws naming the first missing one, so a
 * returned instance always has every field non-null. Several fields carry names other than their
 * ids, which a maintainer must keep in mind when matching a field to the layout.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id bg, not an id named background.
     */
    @NonNull
    public final ImageFilterView background;

    @NonNull
    public final ShapeTextView chat;

    @NonNull
    public final ShapeTextView collect;

    @NonNull
    public final ShapeTextView collectNum;

    @NonNull
    public final ShapeTextView creator;

    /**
     * Taken from id ic_gender; the same naming applies to nsfwIcon and ic_nsfw.
     */
    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final ImageView nsfwIcon;

    @NonNull
    public final TextView intro;

    @NonNull
    public final ShapeTextView name;

    /**
     * Taken from id unlike.
     */
    @NonNull
    public final ShapeFrameLayout unlikeContainer;

    /**
     * bind passes arguments in exactly this order; many of them share the type ShapeTextView or
     * ImageView, so a reordered list would still compile but put the wrong views into the fields.
     */
    public ItemHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView background,
                           @NonNull ShapeTextView chat, @NonNull ShapeTextView collect,
                           @NonNull ShapeTextView collectNum, @NonNull ShapeTextView creator,
                           @NonNull ImageView genderIcon, @NonNull ImageView nsfwIcon,
                           @NonNull TextView intro, @NonNull ShapeTextView name,
                           @NonNull ShapeFrameLayout unlikeContainer) {
        this.rootView = rootView;
        this.background = background;
        this.chat = chat;
        this.collect = collect;
        this.collectNum = collectNum;
        this.creator = creator;
        this.genderIcon = genderIcon;
        this.nsfwIcon = nsfwIcon;
        this.intro = intro;
        this.name = name;
        this.unlikeContainer = unlikeContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent supplies layout params only; attachment happens through addView below, and
        // only with a non-null parent.
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the id that could not be
        // found, for example chat when bg and bottom_layout exist but chat does not.
        int id;
        missingId: {
            id = R.id.bg;
            ImageFilterView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            // bottom_layout is required but not stored; a layout without it makes bind throw.
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.chat;
            ShapeTextView chat = ViewBindings.findChildViewById(rootView, id);
            if (chat == null) {
                break missingId;
            }

            id = R.id.collect;
            ShapeTextView collect = ViewBindings.findChildViewById(rootView, id);
            if (collect == null) {
                break missingId;
            }

            id = R.id.collect_num;
            ShapeTextView collectNum = ViewBindings.findChildViewById(rootView, id);
            if (collectNum == null) {
                break missingId;
            }

            id = R.id.creator;
            ShapeTextView creator = ViewBindings.findChildViewById(rootView, id);
            if (creator == null) {
                break missingId;
            }

            id = R.id.ic_gender;
            ImageView icGender = ViewBindings.findChildViewById(rootView, id);
            if (icGender == null) {
                break missingId;
            }

            id = R.id.ic_nsfw;
            ImageView icNsfw = ViewBindings.findChildViewById(rootView, id);
            if (icNsfw == null) {
                break missingId;
            }

            id = R.id.intro;
            TextView intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }

            id = R.id.name;
            ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.unlike;
            ShapeFrameLayout unlike = ViewBindings.findChildViewById(rootView, id);
            if (unlike == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException before
            // any instance is built.
            return new ItemHomeBinding((ConstraintLayout) rootView, bg, chat, collect, collectNum,
                    creator, icGender, icNsfw, intro, name, unlike);
        }
        // getResourceName turns the failing numeric id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
