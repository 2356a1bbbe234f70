/*
 * Gives typed access to the views of the item_img_keyword layout: an add button, a text field, two
 * RecyclerViews, a toggle image, a tag image and a title. inflate creates the tree and hands it to
 * bind, which checks every required child by ID in a fixed order and throws on the first one
 * missing. Only some of the checked views become fields; the rest must exist but are not exposed.
 * getRoot returns the outer ConstraintLayout.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class ItemImgKeywordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeButton addKeyword;

    @NonNull
    public final EditText etKeyword;

    @NonNull
    public final ImageView imgRequiredTag;

    @NonNull
    public final RecyclerView rvOption;

    @NonNull
    public final RecyclerView rvSelected;

    @NonNull
    public final ImageView toggleExpand;

    @NonNull
    public final TextView txtTitle;

    public ItemImgKeywordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeButton addKeyword,
            @NonNull EditText etKeyword,
            @NonNull ImageView imgRequiredTag,
            @NonNull RecyclerView rvOption,
            @NonNull RecyclerView rvSelected,
            @NonNull ImageView toggleExpand,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.addKeyword = addKeyword;
        this.etKeyword = etKeyword;
        this.imgRequiredTag = imgRequiredTag;
        this.rvOption = rvOption;
        this.rvSelected = rvSelected;
        this.toggleExpand = toggleExpand;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImgKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root's XML layout params are not applied
        // until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImgKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to inflate only to create matching layout params; attaching is done
        // by the explicit addView, which throws if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.item_img_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImgKeywordBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID to id before searching, so when a break leaves the block id
        // holds the first view that was not found, in lookup order from add_keyword to txtTitle.
        missingId: {
            id = R.id.add_keyword;
            ShapeButton addKeyword = ViewBindings.findChildViewById(rootView, id);
            if (addKeyword == null) {
                break missingId;
            }

            id = R.id.et_keyword;
            EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
            if (etKeyword == null) {
                break missingId;
            }

            id = R.id.imgRequiredTag;
            ImageView imgRequiredTag = ViewBindings.findChildViewById(rootView, id);
            if (imgRequiredTag == null) {
                break missingId;
            }

            // input_layout, llTitle and sfLayout are required by this check but never stored, so
            // removing them from the layout breaks bind even though no field refers to them.
            id = R.id.input_layout;
            ShapeLinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rv_option;
            RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
            if (rvOption == null) {
                break missingId;
            }

            id = R.id.rv_selected;
            RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
            if (rvSelected == null) {
                break missingId;
            }

            id = R.id.sfLayout;
            ShapeFrameLayout sfLayout = ViewBindings.findChildViewById(rootView, id);
            if (sfLayout == null) {
                break missingId;
            }

            id = R.id.toggle_expand;
            ImageView toggleExpand = ViewBindings.findChildViewById(rootView, id);
            if (toggleExpand == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reaching this return means all ten lookups succeeded; the cast then requires the
            // layout root to be a ConstraintLayout, or a ClassCastException is thrown.
            return new ItemImgKeywordBinding((ConstraintLayout) rootView, addKeyword, etKeyword,
                    imgRequiredTag, rvOption, rvSelected, toggleExpand, txtTitle);
        }
        // Converts the failing ID into its resource name, such as one ending in id/sfLayout, so
        // the exception message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
