/*
 * Stand-in for the helper of the shape widget library (com.bravonor.shape.widget), which no
 * registry serves. Reads the shape attributes through the literal ids of
 * com.bravonor.shape.R$styleable (res/values/attrs.xml names them, public.xml pins their ids) and
 * turns them into the view's background, text colours and compound drawables.
 */
package com.bravonor.shape.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bravonor.shape.R$styleable;

final class ShapeHelper {
    private static final int NONE = Integer.MIN_VALUE;
    private static final int[][] STATES = {
            {-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {android.R.attr.state_checked},
            {android.R.attr.state_selected}, {android.R.attr.state_focused}};

    // shapeAttrs
    private static final int TYPE = a(0x44d), WIDTH = a(0x458), HEIGHT = a(0x459), GRADIENT_TYPE = a(0x45b),
            GRADIENT_ANGLE = a(0x45c), CENTER_X = a(0x45d), CENTER_Y = a(0x45e), RADIUS = a(0x461),
            TOP_LEFT = a(0x462), TOP_RIGHT = a(0x463), BOTTOM_LEFT = a(0x464), BOTTOM_RIGHT = a(0x465),
            TOP_START = a(0x466), TOP_END = a(0x467), BOTTOM_START = a(0x468), BOTTOM_END = a(0x469),
            INNER_RADIUS = a(0x46a), INNER_RATIO = a(0x46b), THICKNESS = a(0x46c), THICKNESS_RATIO = a(0x46d),
            START = a(0x46e), CENTER = a(0x46f), END = a(0x470), GRADIENT_RADIUS = a(0x471),
            SHADOW_COLOR = a(0x4a3), SHADOW_SIZE = a(0x4a4), SHADOW_DX = a(0x4a5), SHADOW_DY = a(0x4a6),
            LINE_GRAVITY = a(0x4a7), STROKE_START = a(0x4ab), STROKE_CENTER = a(0x4ac), STROKE_END = a(0x4ad),
            STROKE_ANGLE = a(0x4ae), DASH_WIDTH = a(0x4af), DASH_GAP = a(0x4b0), USE_LEVEL = a(0x4b7);
    /** Per state (disabled, pressed, checked, selected, focused): gradient start/end, stroke colour. */
    private static final int[] STATE_START = {a(0x4bb), a(0x4c0), a(0x4b9), a(0x4c2), a(0x4bd)};
    private static final int[] STATE_END = {a(0x4bc), a(0x4c1), a(0x4ba), a(0x4c3), a(0x4be)};
    private static final int[] STATE_STROKE_A = {-1, a(0x4b5), -1, a(0x4b6), a(0x4b4)};
    // shapeStateAttrs
    private static final int SOLID = s(0x460), STROKE = s(0x4b8), STROKE_WIDTH = s(0x4bf);
    private static final int[] STATE_SOLID = {s(0x4a8), s(0x4aa), s(0x45a), s(0x4b1), s(0x4a9)};
    private static final int[] STATE_STROKE_S = {s(0x4b3), -1, s(0x4b2), -1, -1};
    // shapeViewAttrs
    private static final int FONT_WEIGHT = 6, SELECTED_WEIGHT = v(0x24a), TEXT_COLOR = v(0x477),
            TEXT_START = v(0x478), TEXT_CENTER = v(0x479), TEXT_END = v(0x47a), TEXT_ORIENTATION = v(0x47b),
            TEXT_STROKE = v(0x47c), TEXT_STROKE_WIDTH = v(0x47d), DRAWABLE_WIDTH = v(0x49c),
            DRAWABLE_HEIGHT = v(0x49d), DRAWABLE_TINT = v(0x49e), BUTTON = v(0x49f), BUTTON_CHECKED = v(0x4a0),
            BUTTON_SIZE = v(0x4a1), SELECTED_BOLD = v(0x4a2), SHADOW = v(0x4c4), SHADOW_RADIUS = v(0x4c5),
            SHADOW_X = v(0x4c6), SHADOW_Y = v(0x4c7), CHECKED_SIZE = v(0x4c8), SELECTED_SIZE = v(0x4c9),
            MARQUEE = v(0x57e);
    /** Text colour per state: disabled, pressed, checked, selected, focused. */
    private static final int[] STATE_TEXT = {v(0x473), v(0x475), v(0x472), v(0x476), v(0x474)};
    /** Compound drawables: top, bottom, left, right, start, end; each followed by five state ids. */
    private static final int[] DRAWABLE_BASE = {0x47e, 0x483, 0x488, 0x48d, 0x492, 0x497};
    /** Offsets of disabled, pressed, checked, selected, focused within a DRAWABLE_BASE group. */
    private static final int[] DRAWABLE_STATE = {1, 3, 0, 4, 2};

    final float strokeWidthText;
    final int strokeColorText;
    final boolean selectedBold;
    final float normalSize, checkedSize, selectedSize;

    private ShapeHelper(float strokeWidthText, int strokeColorText, boolean selectedBold, float normalSize,
                        float checkedSize, float selectedSize) {
        this.strokeWidthText = strokeWidthText;
        this.strokeColorText = strokeColorText;
        this.selectedBold = selectedBold;
        this.normalSize = normalSize;
        this.checkedSize = checkedSize;
        this.selectedSize = selectedSize;
    }

    private static int a(int id) { return indexOf(R$styleable.shapeAttrs, id); }
    private static int s(int id) { return indexOf(R$styleable.shapeStateAttrs, id); }
    private static int v(int id) { return indexOf(R$styleable.shapeViewAttrs, id); }

    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == (0x7f030000 | id)) return i;
        }
        throw new IllegalStateException("attr id missing: " + Integer.toHexString(id));
    }

    /** Sets the view's background from the shape attributes, when any is given. */
    static void applyBackground(View view, AttributeSet attrs) {
        Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.shapeAttrs);
        TypedArray s = context.obtainStyledAttributes(attrs, R$styleable.shapeStateAttrs);
        try {
            if (a.getIndexCount() == 0 && s.getIndexCount() == 0) return;
            boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            Drawable normal = build(a, s, rtl, s.getColor(SOLID, NONE), a.getColor(START, NONE),
                    a.getColor(END, NONE), s.getColor(STROKE, NONE));
            StateListDrawable list = null;
            for (int i = 0; i < STATES.length; i++) {
                int solid = s.getColor(STATE_SOLID[i], NONE);
                int start = a.getColor(STATE_START[i], NONE);
                int end = a.getColor(STATE_END[i], NONE);
                int stroke = STATE_STROKE_A[i] >= 0 ? a.getColor(STATE_STROKE_A[i], NONE) : s.getColor(STATE_STROKE_S[i], NONE);
                if (solid == NONE && start == NONE && stroke == NONE) continue;
                if (list == null) list = new StateListDrawable();
                list.addState(STATES[i], build(a, s, rtl, solid == NONE && start == NONE ? s.getColor(SOLID, NONE) : solid,
                        start, end == NONE ? start : end, stroke == NONE ? s.getColor(STROKE, NONE) : stroke));
            }
            if (list != null) {
                list.addState(new int[0], normal);
                view.setBackground(list);
            } else {
                view.setBackground(normal);
            }
        } finally {
            a.recycle();
            s.recycle();
        }
    }

    private static Drawable build(TypedArray a, TypedArray s, boolean rtl, int solid, int start, int end, int stroke) {
        GradientDrawable d = new GradientDrawable();
        int type = a.getInt(TYPE, 0);
        d.setShape(type == 1 ? GradientDrawable.OVAL : type == 2 ? GradientDrawable.LINE : type == 3 ? GradientDrawable.RING : GradientDrawable.RECTANGLE);
        int w = a.getDimensionPixelSize(WIDTH, -1), h = a.getDimensionPixelSize(HEIGHT, -1);
        if (w > 0 || h > 0) d.setSize(w, h);
        float r = a.getDimension(RADIUS, 0);
        float tl = a.getDimension(rtl ? TOP_END : TOP_START, a.getDimension(TOP_LEFT, r));
        float tr = a.getDimension(rtl ? TOP_START : TOP_END, a.getDimension(TOP_RIGHT, r));
        float bl = a.getDimension(rtl ? BOTTOM_END : BOTTOM_START, a.getDimension(BOTTOM_LEFT, r));
        float br = a.getDimension(rtl ? BOTTOM_START : BOTTOM_END, a.getDimension(BOTTOM_RIGHT, r));
        d.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        if (type == 3 && Build.VERSION.SDK_INT >= 29) {
            if (a.hasValue(INNER_RADIUS)) d.setInnerRadius(a.getDimensionPixelSize(INNER_RADIUS, 0));
            d.setInnerRadiusRatio(a.getFloat(INNER_RATIO, 3f));
            if (a.hasValue(THICKNESS)) d.setThickness(a.getDimensionPixelSize(THICKNESS, 0));
            d.setThicknessRatio(a.getFloat(THICKNESS_RATIO, 9f));
        }
        if (start != NONE) {
            int center = a.getColor(CENTER, NONE);
            int last = end == NONE ? start : end;
            d.setColors(center == NONE ? new int[]{start, last} : new int[]{start, center, last});
            int gt = a.getInt(GRADIENT_TYPE, 0);
            d.setGradientType(gt == 1 ? GradientDrawable.RADIAL_GRADIENT : gt == 2 ? GradientDrawable.SWEEP_GRADIENT : GradientDrawable.LINEAR_GRADIENT);
            d.setOrientation(orientation(a.getInt(GRADIENT_ANGLE, 0)));
            d.setGradientCenter(a.getFloat(CENTER_X, 0.5f), a.getFloat(CENTER_Y, 0.5f));
            d.setGradientRadius(a.getDimension(GRADIENT_RADIUS, 0));
            d.setUseLevel(a.getBoolean(USE_LEVEL, false));
        } else if (solid != NONE) {
            d.setColor(solid);
        }
        int strokeWidth = s.getDimensionPixelSize(STROKE_WIDTH, 0);
        if (stroke == NONE) stroke = a.getColor(STROKE_START, NONE);
        if (strokeWidth > 0 && stroke != NONE) {
            // A stroke gradient (start/center/end, angle) is drawn with its start colour only.
            d.setStroke(strokeWidth, stroke, a.getDimension(DASH_WIDTH, 0), a.getDimension(DASH_GAP, 0));
        }
        Drawable result = d;
        if (type == 2 && a.getInt(LINE_GRAVITY, 0) != 0 && strokeWidth > 0) {
            LayerDrawable layer = new LayerDrawable(new Drawable[]{d});
            layer.setLayerGravity(0, (a.getInt(LINE_GRAVITY, 0) == 1 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.FILL_HORIZONTAL);
            layer.setLayerHeight(0, strokeWidth);
            result = layer;
        }
        int shadow = a.getColor(SHADOW_COLOR, NONE);
        int shadowSize = a.getDimensionPixelSize(SHADOW_SIZE, 0);
        if (shadow != NONE && shadowSize > 0) {
            GradientDrawable back = new GradientDrawable();
            back.setShape(d.getShape());
            back.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
            back.setColor(shadow);
            LayerDrawable layer = new LayerDrawable(new Drawable[]{back, result});
            int dx = a.getDimensionPixelSize(SHADOW_DX, 0), dy = a.getDimensionPixelSize(SHADOW_DY, 0);
            layer.setLayerInset(0, Math.max(0, dx), Math.max(0, dy), Math.max(0, -dx), Math.max(0, -dy));
            layer.setLayerInset(1, shadowSize, shadowSize, shadowSize, shadowSize);
            result = layer;
        }
        return result;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return GradientDrawable.Orientation.BR_TL;
            case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * Applies the background, text colours, text gradient and shadow, compound and button drawables
     * and the text size of the current state; the text views keep the helper for their state changes
     * and text outline.
     */
    static ShapeHelper applyText(TextView view, AttributeSet attrs) {
        applyBackground(view, attrs);
        TypedArray t = view.getContext().obtainStyledAttributes(attrs, R$styleable.shapeViewAttrs);
        try {
            int base = t.getColor(TEXT_COLOR, view.getCurrentTextColor());
            int[][] states = new int[STATES.length + 1][];
            int[] colors = new int[STATES.length + 1];
            int n = 0;
            for (int i = 0; i < STATES.length; i++) {
                if (!t.hasValue(STATE_TEXT[i])) continue;
                states[n] = STATES[i];
                colors[n++] = t.getColor(STATE_TEXT[i], base);
            }
            if (n > 0 || t.hasValue(TEXT_COLOR)) {
                states[n] = new int[0];
                colors[n++] = base;
                int[][] s2 = new int[n][];
                int[] c2 = new int[n];
                System.arraycopy(states, 0, s2, 0, n);
                System.arraycopy(colors, 0, c2, 0, n);
                view.setTextColor(new ColorStateList(s2, c2));
            }
            if (t.hasValue(TEXT_START) && t.hasValue(TEXT_END)) {
                final int[] gradient = t.hasValue(TEXT_CENTER)
                        ? new int[]{t.getColor(TEXT_START, 0), t.getColor(TEXT_CENTER, 0), t.getColor(TEXT_END, 0)}
                        : new int[]{t.getColor(TEXT_START, 0), t.getColor(TEXT_END, 0)};
                final boolean vertical = t.getInt(TEXT_ORIENTATION, 0) == 1;
                view.addOnLayoutChangeListener((v, l, tp, r, b, ol, ot, or, ob) -> view.getPaint().setShader(
                        new LinearGradient(0, 0, vertical ? 0 : r - l, vertical ? b - tp : 0, gradient, null, Shader.TileMode.CLAMP)));
            }
            if (t.hasValue(SHADOW)) {
                view.setShadowLayer(t.getDimension(SHADOW_RADIUS, 1f), t.getDimension(SHADOW_X, 0),
                        t.getDimension(SHADOW_Y, 0), t.getColor(SHADOW, Color.BLACK));
            }
            if (t.hasValue(FONT_WEIGHT) && Build.VERSION.SDK_INT >= 28) {
                view.setTypeface(Typeface.create(view.getTypeface(), t.getInt(FONT_WEIGHT, 400), false));
            }
            applyDrawables(view, t);
            if (view instanceof CompoundButton && (t.hasValue(BUTTON) || t.hasValue(BUTTON_CHECKED))) {
                StateListDrawable button = new StateListDrawable();
                if (t.hasValue(BUTTON_CHECKED)) button.addState(new int[]{android.R.attr.state_checked}, t.getDrawable(BUTTON_CHECKED));
                if (t.hasValue(BUTTON)) button.addState(new int[0], t.getDrawable(BUTTON));
                int size = t.getDimensionPixelSize(BUTTON_SIZE, 0);
                if (size > 0) button.setBounds(0, 0, size, size);
                ((CompoundButton) view).setButtonDrawable(button);
            }
            if (t.getBoolean(MARQUEE, false)) {
                view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                view.setSingleLine(true);
                view.setMarqueeRepeatLimit(-1);
                view.setSelected(true);
            }
            float size = view.getTextSize();
            ShapeHelper helper = new ShapeHelper(t.getDimension(TEXT_STROKE_WIDTH, 0), t.getColor(TEXT_STROKE, Color.TRANSPARENT),
                    t.getBoolean(SELECTED_BOLD, false) || t.hasValue(SELECTED_WEIGHT), size,
                    t.getDimension(CHECKED_SIZE, size), t.getDimension(SELECTED_SIZE, size));
            helper.onStateChanged(view);
            return helper;
        } finally {
            t.recycle();
        }
    }

    private static void applyDrawables(TextView view, TypedArray t) {
        int w = t.getDimensionPixelSize(DRAWABLE_WIDTH, 0), h = t.getDimensionPixelSize(DRAWABLE_HEIGHT, 0);
        ColorStateList tint = t.getColorStateList(DRAWABLE_TINT);
        Drawable[] out = new Drawable[6];
        boolean any = false;
        for (int p = 0; p < 6; p++) {
            Drawable normal = t.getDrawable(p);
            StateListDrawable list = null;
            for (int i = 0; i < STATES.length; i++) {
                int index = v(DRAWABLE_BASE[p] + DRAWABLE_STATE[i]);
                if (!t.hasValue(index)) continue;
                if (list == null) list = new StateListDrawable();
                list.addState(STATES[i], t.getDrawable(index));
            }
            if (list != null && normal != null) list.addState(new int[0], normal);
            out[p] = list != null ? list : normal;
            if (out[p] == null) continue;
            any = true;
            if (tint != null) out[p].setTintList(tint);
            out[p].setBounds(0, 0, w > 0 ? w : out[p].getIntrinsicWidth(), h > 0 ? h : out[p].getIntrinsicHeight());
        }
        if (!any) return;
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        Drawable left = out[rtl ? 5 : 4] != null ? out[rtl ? 5 : 4] : out[2];
        Drawable right = out[rtl ? 4 : 5] != null ? out[rtl ? 4 : 5] : out[3];
        view.setCompoundDrawables(left, out[0], right, out[1]);
    }

    /** Text size and weight for the checked/selected state (ShapeTextView, ShapeButton, ShapeRadioButton). */
    void onStateChanged(TextView view) {
        boolean checked = view instanceof Checkable && ((Checkable) view).isChecked();
        boolean selected = view.isSelected();
        float size = checked && checkedSize != normalSize ? checkedSize : selected ? selectedSize : normalSize;
        if (view.getTextSize() != size) view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        if (selectedBold) view.getPaint().setFakeBoldText(checked || selected);
    }

    /** Text outline: the layout drawn once with a stroking paint under the normal text. */
    void drawOutline(TextView view, Canvas canvas) {
        if (strokeWidthText <= 0 || view.getLayout() == null) return;
        Paint paint = view.getPaint();
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidthText);
        paint.setColor(strokeColorText);
        canvas.save();
        canvas.translate(view.getCompoundPaddingLeft() - view.getScrollX(), view.getExtendedPaddingTop() - view.getScrollY());
        view.getLayout().draw(canvas);
        canvas.restore();
        paint.setStyle(style);
    }
}
