/*
 * Stand-in for the runtime helper that the shape widget library (com.bravonor.shape.widget), which
 * no registry serves, exposes as a view's `helper`: only the solid-colour setter the app calls
 * (`h`, also named `setColor`).
 */
package com.bravonor.shape.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeBackgroundHelper {
    private final View view;

    ShapeBackgroundHelper(View view) {
        this.view = view;
    }

    /** Sets the fill colour of the view's shape background (every state of a state list). */
    public void h(int color) {
        Drawable background = view.getBackground();
        if (background instanceof DrawableContainer) {
            background.mutate();
            for (Drawable child : ((DrawableContainer.DrawableContainerState) background.getConstantState()).getChildren()) {
                if (child instanceof GradientDrawable) ((GradientDrawable) child).setColor(color);
            }
            background.invalidateSelf();
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(color);
            view.setBackground(fill);
        }
    }

    public void setColor(int color) {
        h(color);
    }
}
