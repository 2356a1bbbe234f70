/*
 * Binds the conversation-mode dialog, in which three ShapeConstraintLayout panels named dialogue,
 * passion and tale sit beside a close icon under a ConstraintLayout root. bind requires fourteen
 * children, including a body text, an icon and a title text for each panel plus an overall
 * GradientTextView title. Only close and the three panels are kept as fields. Callers inflate the
 * layout or pass an existing root to bind, and bind fails on the first child it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.weldetra.stargirl.ui.widget.GradientTextView;
import com.bravonor.shape.widget.ShapeConstraintLayout;

public final class DialogConversationModelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ShapeConstraintLayout dialogue;

    @NonNull
    public final ShapeConstraintLayout passion;

    @NonNull
    public final ShapeConstraintLayout tale;

    /**
     * Receives only the views that bind keeps. The non-null guarantee rests on bind having checked
     * every lookup first.
     */
    public DialogConversationModelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close, @NonNull ShapeConstraintLayout dialogue,
            @NonNull ShapeConstraintLayout passion, @NonNull ShapeConstraintLayout tale) {
        this.rootView = rootView;
        this.close = close;
        this.dialogue = dialogue;
        this.passion = passion;
        this.tale = tale;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConversationModelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConversationModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the return value is the dialog root even when a
        // parent is given. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_conversation_model, parent, false);
        // A true flag with a null parent throws on addView, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConversationModelBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order: body_dialogue, body_passion, body_tale, close, dialogue, ic_dialogue,
        // ic_passion, ic_tale, passion, tale, title, title_dialogue, title_passion, title_tale. A
        // break leaves id on the first one that is missing.
        missingId: {
            // The three body texts are required but not stored.
            id = R.id.body_dialogue;
            TextView bodyDialogue = ViewBindings.findChildViewById(rootView, id);
            if (bodyDialogue == null) {
                break missingId;
            }

            id = R.id.body_passion;
            TextView bodyPassion = ViewBindings.findChildViewById(rootView, id);
            if (bodyPassion == null) {
                break missingId;
            }

            id = R.id.body_tale;
            TextView bodyTale = ViewBindings.findChildViewById(rootView, id);
            if (bodyTale == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.dialogue;
            ShapeConstraintLayout dialogue = ViewBindings.findChildViewById(rootView, id);
            if (dialogue == null) {
                break missingId;
            }

            // The three panel icons are required in the layout but not stored.
            id = R.id.ic_dialogue;
            ImageView icDialogue = ViewBindings.findChildViewById(rootView, id);
            if (icDialogue == null) {
                break missingId;
            }

            id = R.id.ic_passion;
            ImageView icPassion = ViewBindings.findChildViewById(rootView, id);
            if (icPassion == null) {
                break missingId;
            }

            id = R.id.ic_tale;
            ImageView icTale = ViewBindings.findChildViewById(rootView, id);
            if (icTale == null) {
                break missingId;
            }

            id = R.id.passion;
            ShapeConstraintLayout passion = ViewBindings.findChildViewById(rootView, id);
            if (passion == null) {
                break missingId;
            }

            id = R.id.tale;
            ShapeConstraintLayout tale = ViewBindings.findChildViewById(rootView, id);
            if (tale == null) {
                break missingId;
            }

            // The overall title must be a GradientTextView for the typed lookup to match.
            id = R.id.title;
            GradientTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The three panel title texts are the last required children and are not stored.
            id = R.id.title_dialogue;
            TextView titleDialogue = ViewBindings.findChildViewById(rootView, id);
            if (titleDialogue == null) {
                break missingId;
            }

            id = R.id.title_passion;
            TextView titlePassion = ViewBindings.findChildViewById(rootView, id);
            if (titlePassion == null) {
                break missingId;
            }

            id = R.id.title_tale;
            TextView titleTale = ViewBindings.findChildViewById(rootView, id);
            if (titleTale == null) {
                break missingId;
            }

            // The cast fails unless the root is a ConstraintLayout.
            return new DialogConversationModelBinding((ConstraintLayout) rootView, close, dialogue,
                    passion, tale);
        }
        // The failure message carries the missing view's resource name. A layout lacking ic_tale,
        // for example, reports a name ending in id/ic_tale.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
