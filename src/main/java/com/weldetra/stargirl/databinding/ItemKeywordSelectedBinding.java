/*
 * Binds the item_keyword_selected layout: a ConstraintLayout root holding a delete icon and a name
 * label. inflate creates the tree and passes it to bind, which finds both children by ID and
 * throws naming the first one absent. The fields are final and exposed beside getRoot for a caller
 * to fill in and listen to.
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
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemKeywordSelectedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ShapeTextView nameText;

    public ItemKeywordSelectedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView deleteIcon,
            @NonNull ShapeTextView nameText) {
        this.rootView = rootView;
        this.deleteIcon = deleteIcon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeywordSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeywordSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only provides layout params; addView then
        // attaches when requested and throws if parent is null.
        View root = inflater.inflate(R.layout.item_keyword_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeywordSelectedBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it pointing at the view that was not
        // found, ic_delete checked first and name second.
        missingId: {
            id = R.id.ic_delete;
            ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
            if (icDelete == null) {
                break missingId;
            }

            id = R.id.name;
            ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Field names differ from the IDs: the view with ID ic_delete goes into deleteIcon and
            // the one with ID name into nameText. The root must be a ConstraintLayout or the cast
            // throws.
            return new ItemKeywordSelectedBinding((ConstraintLayout) rootView, icDelete, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
