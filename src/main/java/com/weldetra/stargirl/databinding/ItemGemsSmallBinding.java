/*
 * Gives typed access to the item_gems_small layout's discount, gem count and two price text views.
 * inflate creates the layout and hands its root to bind, and bind may also be used on an existing
 * root. bind looks up each required child in a fixed order and throws for the first one missing,
 * so every instance returned holds four non-null views taken from one root.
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

public final class ItemGemsSmallBinding implements ViewBinding {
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
     * The order here must match the argument order in bind: discount, gems count, new price, old
     * price. All four are ShapeTextView, so a mix-up would still compile.
     */
    public ItemGemsSmallBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView discount,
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
    public static ItemGemsSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGemsSmallBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the attachToParent flag is handled by the explicit addView,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_gems_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGemsSmallBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, which is how the exception below knows which view
        // failed.
        int id;
        missingId: {
            // clContent and llGetNum have no fields and are checked only for presence, yet bind
            // still fails without them.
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

            // The root element of item_gems_small must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ItemGemsSmallBinding((ConstraintLayout) rootView, discount, gemsNum, newMoney,
                    oldMoney);
        }
        // Resolving the id to its resource name gives a readable message naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
