/*
 * Stand-in for ShapeImageView of the shape widget library (com.bravonor.shape.widget), which no registry
 * serves: a AppCompatImageView whose background comes from the shape attributes (see ShapeHelper).
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShapeImageView extends AppCompatImageView {
    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.applyBackground(this, attrs);
    }
}
