/*
 * Binds the creating-bot dialog: a ConstraintLayout root and a progress text view, which is the
 * only child exposed. bind also requires a body text and a LottieAnimationView, checking that both
 * exist without storing them. The layout is inflated through an inflate overload or an existing
 * root is passed to bind, and bind throws naming the first child it cannot find.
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
import com.airbnb.lottie.LottieAnimationView;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogCreatingBotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView progress;

    public DialogCreatingBotBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeTextView progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatingBotBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatingBotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the result is the dialog root. A non-null parent
        // only sets the root's layout params.
        View root = inflater.inflate(R.layout.dialog_creating_bot, parent, false);
        // With this flag set, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatingBotBinding bind(@NonNull View rootView) {
        int id;
        // Order: body, lottie, progress. The first null lookup breaks with id still on that child.
        missingId: {
            // body and lottie are required presences only. Neither is kept in a field.
            id = R.id.body;
            ShapeTextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.progress;
            ShapeTextView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new DialogCreatingBotBinding((ConstraintLayout) rootView, progress);
        }
        // Reports the missing child by resource name. If only lottie is missing, for example, the
        // name ends in id/lottie.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
