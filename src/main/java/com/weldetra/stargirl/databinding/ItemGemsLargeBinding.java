/*
 * Binds the item_gems_large layout, exposing its discount, gem count, new price and old price text
 * views as final fields. inflate builds the view tree and calls bind on its root, and bind can
 * also be called directly on a root inflated elsewhere. bind checks six children in sequence and
 * either returns a complete instance or throws for the first missing one, so a caller never gets
 * one with a null view.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemGemsLargeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView discount;

    @NonNull
    public final ShapeTextView gemsNum;

    @NonNull
    public final ShapeTextView newMoney;

    @NonNull
    public final ShapeTextView oldMoney;

    /**
     * bind passes the text views in the order discount, gems count, new price, old price; they
     * share a type, so a reordered parameter list would still compile but bind the wrong views.
     */
    public ItemGemsLargeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView discount,
                                @NonNull ShapeTextView gemsNum, @NonNull ShapeTextView newMoney,
                                @NonNull ShapeTextView oldMoney) {
        this.rootView = rootView;
        this.discount = discount;
        this.gemsNum = gemsNum;
        this.newMoney = newMoney;
        this.oldMoney = oldMoney;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGemsLargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGemsLargeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while inflating with false gives the root the parent's layout params
        // without attaching it; addView does the attaching, and fails on a null parent.
        View root = inflater.inflate(R.layout.item_gems_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGemsLargeBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after the break it names the view that was not found.
        int id;
        missingId: {
            // clContent and llGetNum are looked up only to confirm they exist; they are not
            // stored, but leaving either one out of the layout makes bind throw.
            id = R.id.clContent;
            ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.llGetNum;
            ShapeLinearLayout llGetNum = ViewBindings.findChildViewById(rootView, id);
            if (llGetNum == null) {
                break missingId;
            }

            id = R.id.txtDiscount;
            ShapeTextView discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.txtGemsNum;
            ShapeTextView gemsNum = ViewBindings.findChildViewById(rootView, id);
            if (gemsNum == null) {
                break missingId;
            }

            id = R.id.txtNewMoney;
            ShapeTextView newMoney = ViewBindings.findChildViewById(rootView, id);
            if (newMoney == null) {
                break missingId;
            }

            id = R.id.txtOldMoney;
            ShapeTextView oldMoney = ViewBindings.findChildViewById(rootView, id);
            if (oldMoney == null) {
                break missingId;
            }

            // Casting here requires the layout's root element to be a ConstraintLayout; otherwise
            // a ClassCastException is thrown.
            return new ItemGemsLargeBinding((ConstraintLayout) rootView, discount, gemsNum, newMoney,
                    oldMoney);
        }
        // The numeric id is resolved to its resource name so the exception message says which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
