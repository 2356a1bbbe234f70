/*
 * Wraps the item_gems_detail layout so callers reach its gems, time and type views through final
 * fields instead of repeated lookups. Callers either inflate the layout, which hands the new root
 * to bind, or call bind on a root they already have. bind finds each required child and builds the
 * instance, or throws naming the first id it could not find.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemGemsDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView gems;

    @NonNull
    public final TextView time;

    @NonNull
    public final ShapeTextView type;

    public ItemGemsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView gems,
                                 @NonNull TextView time, @NonNull ShapeTextView type) {
        this.rootView = rootView;
        this.gems = gems;
        this.time = time;
        this.type = type;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGemsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGemsDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attaching is left
        // to the next step. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_gems_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGemsDetailBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so when a null result leaves the block
        // early, the message below names that exact view, for example time when gems was found but
        // time was not.
        int id;
        missingId: {
            id = R.id.gems;
            ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
            if (gems == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.type;
            ShapeTextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type makes
            // this throw ClassCastException.
            return new ItemGemsDetailBinding((ConstraintLayout) rootView, gems, time, type);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
