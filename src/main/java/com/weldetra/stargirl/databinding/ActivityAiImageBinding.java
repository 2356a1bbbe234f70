/*
 * Binds the views of the activity_ai_image layout to typed fields so callers reach them without
 * their own id lookups. Either inflate method creates the view tree and passes its root to bind.
 * bind searches for every required child id in a fixed order and throws on the first one that is
 * absent. Only when all lookups succeed does bind call the constructor, so a returned instance
 * never holds a null field. getRoot hands back the same ConstraintLayout that bind received, which
 * is the view a caller attaches or displays.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeRelativeLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Holds the root and 32 child views in final fields set once by the constructor, so an instance
 * stays tied to the one view tree it was bound to; binding another inflation produces a new
 * instance.
 */
public final class ActivityAiImageBinding implements ViewBinding {
    /**
     * Filled from the constructor's rootId argument; bind supplies it by casting its rootView, so
     * the layout's top element must be a ConstraintLayout or bind fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout backLayout;

    /**
     * Looked up under R.id.clBottomLayout rather than an id matching this name, so renaming that
     * id in the layout means editing bind too.
     */
    @NonNull
    public final ShapeLinearLayout bottomLayout;

    @NonNull
    public final EditText ageEdit;

    @NonNull
    public final ShapeTextView aiWriterText;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ShapeConstraintLayout textToPictureLayout;

    @NonNull
    public final EditText heightEdit;

    @NonNull
    public final ImageView faceSwitchImage;

    /**
     * Typed as ImageFilterView, so the element under R.id.imgHead must be that class or a
     * subclass; a plain ImageView there would fail the assignment in bind with a
     * ClassCastException.
     */
    @NonNull
    public final ImageFilterView headImage;

    @NonNull
    public final ShapeTextView femaleText;

    @NonNull
    public final ConstraintLayout nsfwLayout;

    @NonNull
    public final ImageView nsfwSelectImage;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ShapeTextView fantasyText;

    /**
     * keywordList, modelList and styleList come from R.id.rvKeyword, R.id.rvModel and
     * R.id.rvStyle; all three are RecyclerView, so swapping them in the constructor call would
     * still compile and wire a field to the wrong list.
     */
    @NonNull
    public final RecyclerView keywordList;

    @NonNull
    public final ImageView resetImage;

    @NonNull
    public final ShapeTextView realText;

    @NonNull
    public final RecyclerView modelList;

    @NonNull
    public final ShapeTextView num1Text;

    @NonNull
    public final ShapeTextView otherText;

    @NonNull
    public final ShapeTextView num2Text;

    @NonNull
    public final ShapeTextView num3Text;

    @NonNull
    public final ShapeTextView num4Text;

    @NonNull
    public final ImageView taskImage;

    @NonNull
    public final ShapeTextView maleText;

    /**
     * Unlike most text fields here it is a plain TextView, found under R.id.txtTextToPictureNum.
     */
    @NonNull
    public final TextView textToPictureNumText;

    @NonNull
    public final EditText toPictureEdit;

    @NonNull
    public final ImageView toImgSelectImage;

    @NonNull
    public final RecyclerView styleList;

    @NonNull
    public final ShapeTextView submitText;

    @NonNull
    public final ShapeRelativeLayout selectImageLayout;

    /**
     * Found under R.id.nest_scroll_view, and selectImageLayout above under R.id.rlSelectImage;
     * neither field name follows from its id.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /** Quality chips; optional views, looked up after the required ones. */
    public LinearLayout qualityContainer;

    public EditText idEdit;

    /**
     * Takes the views in an order unlike the field order, and bind passes them positionally. There
     * are eleven ShapeTextView and seven ImageView parameters, so a swapped pair of same-typed
     * arguments still compiles yet points a field at the wrong view. The call in bind must be kept
     * in step with this list.
     */
    public ActivityAiImageBinding(@NonNull ConstraintLayout rootId,
            @NonNull ConstraintLayout backLayout, @NonNull ShapeLinearLayout bottomLayout,
            @NonNull ConstraintLayout nsfwLayout,
            @NonNull ShapeConstraintLayout textToPictureLayout, @NonNull EditText ageEdit,
            @NonNull EditText heightEdit, @NonNull EditText toPictureEdit,
            @NonNull ShapeTextView femaleText, @NonNull ImageView backImage,
            @NonNull ImageView faceSwitchImage, @NonNull ImageFilterView headImage,
            @NonNull ImageView nsfwSelectImage, @NonNull ImageView photoImage,
            @NonNull ImageView resetImage, @NonNull ImageView taskImage,
            @NonNull ImageView toImgSelectImage, @NonNull ShapeTextView maleText,
            @NonNull NestedScrollView scrollView, @NonNull ShapeTextView otherText,
            @NonNull ShapeRelativeLayout selectImageLayout, @NonNull RecyclerView keywordList,
            @NonNull RecyclerView modelList, @NonNull RecyclerView styleList,
            @NonNull ShapeTextView aiWriterText, @NonNull ShapeTextView fantasyText,
            @NonNull ShapeTextView num1Text, @NonNull ShapeTextView num2Text,
            @NonNull ShapeTextView num3Text, @NonNull ShapeTextView num4Text,
            @NonNull ShapeTextView realText, @NonNull ShapeTextView submitText,
            @NonNull TextView textToPictureNumText) {
        // No argument is checked here; the non-null promise on each field holds because bind only
        // reaches this constructor after every lookup returned a view.
        this.rootLayout = rootId;
        this.backLayout = backLayout;
        this.bottomLayout = bottomLayout;
        this.nsfwLayout = nsfwLayout;
        this.textToPictureLayout = textToPictureLayout;
        this.ageEdit = ageEdit;
        this.heightEdit = heightEdit;
        this.toPictureEdit = toPictureEdit;
        this.femaleText = femaleText;
        this.backImage = backImage;
        this.faceSwitchImage = faceSwitchImage;
        this.headImage = headImage;
        this.nsfwSelectImage = nsfwSelectImage;
        this.photoImage = photoImage;
        this.resetImage = resetImage;
        this.taskImage = taskImage;
        this.toImgSelectImage = toImgSelectImage;
        this.maleText = maleText;
        this.scrollView = scrollView;
        this.otherText = otherText;
        this.selectImageLayout = selectImageLayout;
        this.keywordList = keywordList;
        this.modelList = modelList;
        this.styleList = styleList;
        this.aiWriterText = aiWriterText;
        this.fantasyText = fantasyText;
        this.num1Text = num1Text;
        this.num2Text = num2Text;
        this.num3Text = num3Text;
        this.num4Text = num4Text;
        this.realText = realText;
        this.submitText = submitText;
        this.textToPictureNumText = textToPictureNumText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root stored by the constructor; with the one-argument inflate, or
        // attachToParent false, it is not yet in any parent and the caller must attach it.
        return rootLayout;
    }

    @NonNull
    public static ActivityAiImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no LayoutParams from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachment is wanted. A non-null parent still lets the inflater
        // build LayoutParams for the root. Adding the root by hand afterwards keeps root as the
        // layout's top view, not the parent that inflate returns when attaching.
        View root = inflater.inflate(R.layout.activity_ai_image, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly; null with true throws a NullPointerException here before any lookup.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to parent before the lookups run, so if bind throws, the view is
        // already attached.
        return bind(root);
    }

    @NonNull
    public static ActivityAiImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Because id is reassigned just before each lookup, it still names the failed one when a
        // break leaves the block. Checks stop at the first failure in the order below: with both
        // R.id.etAge and R.id.txtSubmit absent, only etAge is reported.
        missingId: {
            id = R.id.backLayout;
            ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.clBottomLayout;
            ShapeLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // R.id.clHeight feeds no field, like the fourteen other lookups whose locals are not
            // passed to the constructor. Each must still exist, since a missing one ends binding
            // with the same exception.
            id = R.id.clHeight;
            LinearLayout clHeight = ViewBindings.findChildViewById(rootView, id);
            if (clHeight == null) {
                break missingId;
            }

            id = R.id.clNsfw;
            ConstraintLayout nsfwLayout = ViewBindings.findChildViewById(rootView, id);
            if (nsfwLayout == null) {
                break missingId;
            }

            id = R.id.clSelectImgOrContent;
            ConstraintLayout clSelectImgOrContent = ViewBindings.findChildViewById(rootView, id);
            if (clSelectImgOrContent == null) {
                break missingId;
            }

            id = R.id.clTextToPicture;
            ShapeConstraintLayout textToPictureLayout = ViewBindings.findChildViewById(rootView, id);
            if (textToPictureLayout == null) {
                break missingId;
            }

            id = R.id.etAge;
            EditText ageEdit = ViewBindings.findChildViewById(rootView, id);
            if (ageEdit == null) {
                break missingId;
            }

            id = R.id.etHeight;
            EditText heightEdit = ViewBindings.findChildViewById(rootView, id);
            if (heightEdit == null) {
                break missingId;
            }

            id = R.id.etToPicture;
            EditText toPictureEdit = ViewBindings.findChildViewById(rootView, id);
            if (toPictureEdit == null) {
                break missingId;
            }

            // R.id.female, R.id.male and R.id.other fill femaleText, maleText and otherText; all
            // three are ShapeTextView and each is required.
            id = R.id.female;
            ShapeTextView femaleText = ViewBindings.findChildViewById(rootView, id);
            if (femaleText == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.imgFaceSwitch;
            ImageView faceSwitchImage = ViewBindings.findChildViewById(rootView, id);
            if (faceSwitchImage == null) {
                break missingId;
            }

            id = R.id.imgHead;
            ImageFilterView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.imgNsfwSelect;
            ImageView nsfwSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (nsfwSelectImage == null) {
                break missingId;
            }

            id = R.id.imgNsfwTag;
            ImageView imgNsfwTag = ViewBindings.findChildViewById(rootView, id);
            if (imgNsfwTag == null) {
                break missingId;
            }

            id = R.id.imgPhoto;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.imgReset;
            ImageView resetImage = ViewBindings.findChildViewById(rootView, id);
            if (resetImage == null) {
                break missingId;
            }

            id = R.id.imgTag1;
            ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
            if (imgTag == null) {
                break missingId;
            }

            id = R.id.imgTask;
            ImageView taskImage = ViewBindings.findChildViewById(rootView, id);
            if (taskImage == null) {
                break missingId;
            }

            id = R.id.imgToImgSelect;
            ImageView toImgSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (toImgSelectImage == null) {
                break missingId;
            }

            id = R.id.imgToImgTag;
            ImageView textToTag = ViewBindings.findChildViewById(rootView, id);
            if (textToTag == null) {
                break missingId;
            }

            id = R.id.male;
            ShapeTextView maleText = ViewBindings.findChildViewById(rootView, id);
            if (maleText == null) {
                break missingId;
            }

            id = R.id.nest_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.other;
            ShapeTextView otherText = ViewBindings.findChildViewById(rootView, id);
            if (otherText == null) {
                break missingId;
            }

            id = R.id.rlSelectImage;
            ShapeRelativeLayout selectImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectImageLayout == null) {
                break missingId;
            }

            id = R.id.rvKeyword;
            RecyclerView keywordList = ViewBindings.findChildViewById(rootView, id);
            if (keywordList == null) {
                break missingId;
            }

            id = R.id.rvModel;
            RecyclerView modelList = ViewBindings.findChildViewById(rootView, id);
            if (modelList == null) {
                break missingId;
            }

            id = R.id.rvStyle;
            RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
            if (styleList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_age;
            LinearLayout titleAge = ViewBindings.findChildViewById(rootView, id);
            if (titleAge == null) {
                break missingId;
            }

            id = R.id.txtAgeSub;
            TextView ageSub = ViewBindings.findChildViewById(rootView, id);
            if (ageSub == null) {
                break missingId;
            }

            id = R.id.txtAiWriter;
            ShapeTextView aiWriterText = ViewBindings.findChildViewById(rootView, id);
            if (aiWriterText == null) {
                break missingId;
            }

            id = R.id.txtFaceSubTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.txtFaceTitle;
            TextView txtFaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtFaceTitle == null) {
                break missingId;
            }

            id = R.id.txtFantasy;
            ShapeTextView fantasyText = ViewBindings.findChildViewById(rootView, id);
            if (fantasyText == null) {
                break missingId;
            }

            id = R.id.txtHeightSub;
            TextView heightSub = ViewBindings.findChildViewById(rootView, id);
            if (heightSub == null) {
                break missingId;
            }

            id = R.id.txtNsfwSub;
            TextView nsfwSub = ViewBindings.findChildViewById(rootView, id);
            if (nsfwSub == null) {
                break missingId;
            }

            id = R.id.txtNsfwTitle;
            TextView nsfwTitle = ViewBindings.findChildViewById(rootView, id);
            if (nsfwTitle == null) {
                break missingId;
            }

            // R.id.txtNum1 to R.id.txtNum4 are looked up in order and passed in that same order as
            // num1Text to num4Text; since all four share a type, the compiler cannot catch a swap.
            id = R.id.txtNum1;
            ShapeTextView num1Text = ViewBindings.findChildViewById(rootView, id);
            if (num1Text == null) {
                break missingId;
            }

            id = R.id.txtNum2;
            ShapeTextView num2Text = ViewBindings.findChildViewById(rootView, id);
            if (num2Text == null) {
                break missingId;
            }

            id = R.id.txtNum3;
            ShapeTextView num3Text = ViewBindings.findChildViewById(rootView, id);
            if (num3Text == null) {
                break missingId;
            }

            id = R.id.txtNum4;
            ShapeTextView num4Text = ViewBindings.findChildViewById(rootView, id);
            if (num4Text == null) {
                break missingId;
            }

            id = R.id.txtReal;
            ShapeTextView realText = ViewBindings.findChildViewById(rootView, id);
            if (realText == null) {
                break missingId;
            }

            id = R.id.txtSubmit;
            ShapeTextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.txtTextToPictureNum;
            TextView textToPictureNumText = ViewBindings.findChildViewById(rootView, id);
            if (textToPictureNumText == null) {
                break missingId;
            }

            id = R.id.txtToImgSubTitle;
            TextView txtToImgSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtToImgSubTitle == null) {
                break missingId;
            }

            id = R.id.txtToImgTitle;
            TextView txtToImgTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtToImgTitle == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The cast requires the layout's top
            // element to be a ConstraintLayout, and the arguments follow the constructor's
            // parameter order rather than the lookup order above.
            ActivityAiImageBinding binding = new ActivityAiImageBinding((ConstraintLayout) rootView, backLayout, bottomLayout,
                    nsfwLayout, textToPictureLayout, ageEdit, heightEdit, toPictureEdit, femaleText,
                    backImage, faceSwitchImage, headImage, nsfwSelectImage, photoImage, resetImage,
                    taskImage, toImgSelectImage, maleText, scrollView, otherText, selectImageLayout,
                    keywordList, modelList, styleList, aiWriterText, fantasyText, num1Text, num2Text,
                    num3Text, num4Text, realText, submitText, textToPictureNumText);
            binding.qualityContainer = rootView.findViewById(R.id.qualityContainer);
            binding.idEdit = rootView.findViewById(R.id.etId);
            return binding;
        }
        // Runs only after a break, with id holding the failed lookup. getResourceName yields the
        // full name in package:type/entry form, for example one ending in id/etAge, so the message
        // names the layout id, not the field.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so a caller gets either every field set
        // or no instance at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
