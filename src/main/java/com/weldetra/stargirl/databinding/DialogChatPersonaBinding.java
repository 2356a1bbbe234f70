/*
 * Binds the chat-persona dialog layout, whose root is a ShapeConstraintLayout. It exposes the
 * close icon, the nickname field with its counter, the description field, three gender options
 * (female, male, other) and a save button. Callers inflate the layout with an inflate overload or
 * pass an existing root to bind. bind looks up ten children in turn and fails with the name of the
 * first one missing. bg and title are among the required children, but they are not exposed as
 * fields.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeImageView;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogChatPersonaBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView countNickname;

    @NonNull
    public final ShapeEditText etDes;

    @NonNull
    public final EditText etNickname;

    @NonNull
    public final ShapeTextView female;

    @NonNull
    public final ShapeTextView male;

    @NonNull
    public final ShapeTextView other;

    @NonNull
    public final ShapeButton save;

    /**
     * Stores the views it is given without checking them. The non-null guarantees come from bind,
     * which calls this only after every lookup has succeeded.
     */
    public DialogChatPersonaBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView close, @NonNull TextView countNickname,
            @NonNull ShapeEditText etDes, @NonNull EditText etNickname,
            @NonNull ShapeTextView female, @NonNull ShapeTextView male,
            @NonNull ShapeTextView other, @NonNull ShapeButton save) {
        this.rootView = rootView;
        this.close = close;
        this.countNickname = countNickname;
        this.etDes = etDes;
        this.etNickname = etNickname;
        this.female = female;
        this.male = male;
        this.other = other;
        this.save = save;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatPersonaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching. The root is created without layout params from
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatPersonaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater still uses parent to build the root's layout
        // params, but returns the root itself. That is what bind needs, since it looks for
        // children under the dialog root.
        View root = inflater.inflate(R.layout.dialog_chat_persona, parent, false);
        // If attachToParent is true, a null parent throws here, so callers asking to attach must
        // supply one.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatPersonaBinding bind(@NonNull View rootView) {
        int id;
        // Order of checks: bg, close, count_nickname, et_des, et_nickname, female, male, other,
        // save, title. id always holds the id being searched, so on a break it names the first
        // absent view.
        missingId: {
            // bg is required even though the binding does not keep it.
            id = R.id.bg;
            ShapeImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.count_nickname;
            TextView countNickname = ViewBindings.findChildViewById(rootView, id);
            if (countNickname == null) {
                break missingId;
            }

            id = R.id.et_des;
            ShapeEditText etDes = ViewBindings.findChildViewById(rootView, id);
            if (etDes == null) {
                break missingId;
            }

            id = R.id.et_nickname;
            EditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.female;
            ShapeTextView female = ViewBindings.findChildViewById(rootView, id);
            if (female == null) {
                break missingId;
            }

            id = R.id.male;
            ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
            if (male == null) {
                break missingId;
            }

            id = R.id.other;
            ShapeTextView other = ViewBindings.findChildViewById(rootView, id);
            if (other == null) {
                break missingId;
            }

            id = R.id.save;
            ShapeButton save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // title is the last required child. It too is checked only for presence.
            id = R.id.title;
            ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casts the root to ShapeConstraintLayout. A layout whose root is any other type makes
            // binding throw ClassCastException, even if every child was found.
            return new DialogChatPersonaBinding((ShapeConstraintLayout) rootView, close,
                    countNickname, etDes, etNickname, female, male, other, save);
        }
        // Resolves the failed id to its resource name for the exception. A layout without save,
        // for example, yields "Missing required view with ID: " plus the name ending in id/save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
