/*
 * Holds the views of the item_gems_dialog layout: a discount label, a gem count and two price
 * labels. inflate creates the layout and passes its root to bind, which is also the entry point
 * for a root inflated elsewhere. bind looks up six children in a fixed order and stops at the
 * first one absent, so a built instance means all six were present under the same root.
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

public final class ItemGemsDialogBinding implements ViewBinding {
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
     * Parameter order must match the call in bind, where the four text views are passed as
     * discount, gems count, new price, old price; swapping two of these compiles but wires the
     * wrong views.
     */
    public ItemGemsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView discount,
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
    public static ItemGemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGemsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; when it is true the root is added
        // here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_gems_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGemsDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still names the lookup that failed.
        int id;
        missingId: {
            // clContent and llGetNum are only checked for presence and not kept in a field, yet a
            // layout without either one still fails bind.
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

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException
            // instead of the NullPointerException below.
            return new ItemGemsDialogBinding((ConstraintLayout) rootView, discount, gemsNum, newMoney,
                    oldMoney);
        }
        // getResourceName turns the numeric id into its resource name, so the message reads the id
        // as written in the layout rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
