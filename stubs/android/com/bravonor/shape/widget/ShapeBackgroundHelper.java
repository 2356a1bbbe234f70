/*
 * Stand-in for the runtime helper that the shape widget library (com.bravonor.shape.widget), which
 * no registry serves, exposes as a view's `helper` (the app's `View.helper` gives it for any view):
 * only the solid-colour setter the app calls (`h`, also named `setColor`), the stroke, and the start
 * compound drawable of a text view with its tint.
 */
package com.bravonor.shape.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeBackgroundHelper {
    private final View view;

    public ShapeBackgroundHelper(View view) {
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

    /** Stroke colour, stroke width in px and dash width in px that i() applies to the background. */
    public int k;
    public int j0;
    private float dash;

    /** Gives the stroke the default width of 1dp. */
    public void d() {
        j0 = Math.round(view.getResources().getDisplayMetrics().density);
    }

    /** Makes the stroke a solid line. */
    public void m() {
        dash = 0f;
    }

    /** Applies the stroke to the view's shape background (every state of a state list). */
    public void i() {
        Drawable background = view.getBackground();
        if (background instanceof DrawableContainer) {
            background.mutate();
            for (Drawable child : ((DrawableContainer.DrawableContainerState) background.getConstantState()).getChildren()) {
                if (child instanceof GradientDrawable) ((GradientDrawable) child).setStroke(j0, k, dash, 0f);
            }
            background.invalidateSelf();
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setStroke(j0, k, dash, 0f);
        }
    }
    private Drawable drawable;
    private int tintColor;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Tint for the drawable; zero means no tint. */
    public int getTintColor() {
        return tintColor;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public boolean isAttached() {
        return view.isAttachedToWindow();
    }

    /** Gives the drawable its intrinsic bounds, so it can be drawn. */
    public void syncDrawable(Drawable d) {
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    /** Puts the drawable at the start of the text view and redraws it. */
    public void refreshDrawables() {
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        view.invalidate();
    }
}
