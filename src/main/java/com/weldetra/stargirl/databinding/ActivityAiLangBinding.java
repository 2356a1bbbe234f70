/*
 * Binds the activity_ai_lang layout to a root ConstraintLayout and six typed child fields. inflate
 * creates the tree and passes its root to bind. bind checks eight ids in order and builds an
 * instance only if all are present, otherwise it throws with the first missing id's name.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityAiLangBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from R.id.lang_name. recyclerView, letterRecyclerView, saveButton and tipText below
     * come from R.id.rv, R.id.rv_letter, R.id.save and R.id.tv_tip. Only titleLayout keeps its
     * id's name.
     */
    @NonNull
    public final ShapeTextView langNameText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView letterRecyclerView;

    @NonNull
    public final ShapeButton saveButton;

    @NonNull
    public final ShapeLinearLayout titleLayout;

    @NonNull
    public final TextView tipText;

    /**
     * The two RecyclerView parameters share a type, so swapping rv and rvLetter in bind's call
     * would compile and cross the fields.
     */
    public ActivityAiLangBinding(@NonNull ConstraintLayout rootId,
            @NonNull ShapeTextView langNameText, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView letterRecyclerView, @NonNull ShapeButton saveButton,
            @NonNull ShapeLinearLayout titleLayout, @NonNull TextView tipText) {
        this.rootLayout = rootId;
        this.langNameText = langNameText;
        this.recyclerView = recyclerView;
        this.letterRecyclerView = letterRecyclerView;
        this.saveButton = saveButton;
        this.titleLayout = titleLayout;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityAiLangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for LayoutParams and attaches by hand, so the result stays the layout
        // root; a true attachToParent needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_ai_lang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiLangBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // R.id.ic_back and R.id.top_layout are required here, yet neither is passed to the
            // constructor; a layout lacking either still makes bind throw.
            id = R.id.ic_back;
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.lang_name;
            ShapeTextView langName = ViewBindings.findChildViewById(rootView, id);
            if (langName == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rv_letter;
            RecyclerView rvLetter = ViewBindings.findChildViewById(rootView, id);
            if (rvLetter == null) {
                break missingId;
            }

            id = R.id.save;
            ShapeButton save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ShapeLinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            ShapeLinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout; otherwise a
            // ClassCastException replaces the missing-view message.
            return new ActivityAiLangBinding((ConstraintLayout) rootView, langName, rv, rvLetter,
                    save, titleLayout, tvTip);
        }
        // id still holds the lookup that failed, so getResourceName gives its full
        // package:type/entry name, such as one ending in id/tv_tip when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
