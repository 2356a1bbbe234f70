/*
 * Binds the activity_ai_task layout to a root ConstraintLayout and five typed child fields.
 * inflate creates the tree and passes its root to bind. bind checks eight ids in order and builds
 * an instance only if every one is found, otherwise it throws with the first missing id's name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.aboutai.startgirl2025.R;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.stargirl.ui.widget.CustomHeightStatueView;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class ActivityAiTaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under R.id.close_notice. noticeLayout, tabLayout and viewPager below come from
     * R.id.notice_layout, R.id.tab_layout and R.id.vpShow2.
     */
    @NonNull
    public final ImageView closeNoticeImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ShapeLinearLayout noticeLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * closeNoticeImage and backImage are both ImageView, so their positions in bind's call must
     * match this list; a swap compiles and crosses them.
     */
    public ActivityAiTaskBinding(@NonNull ConstraintLayout rootId,
            @NonNull ImageView closeNoticeImage, @NonNull ImageView backImage,
            @NonNull ShapeLinearLayout noticeLayout, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootId;
        this.closeNoticeImage = closeNoticeImage;
        this.backImage = backImage;
        this.noticeLayout = noticeLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityAiTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a non-null parent supply LayoutParams, while the manual addView keeps
        // the return value the layout root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ai_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiTaskBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // R.id.backLayout, R.id.csState and R.id.title are required but feed no field; csState
            // must also be a CustomHeightStatueView, or its assignment throws a
            // ClassCastException.
            id = R.id.backLayout;
            ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.close_notice;
            ImageView closeNoticeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeNoticeImage == null) {
                break missingId;
            }

            id = R.id.csState;
            CustomHeightStatueView csState = ViewBindings.findChildViewById(rootView, id);
            if (csState == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.notice_layout;
            ShapeLinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // vpShow2 is the last check, so it is reported only if every earlier id was found.
            id = R.id.vpShow2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Needs the root to be a ConstraintLayout, and takes the views in constructor order,
            // not lookup order.
            return new ActivityAiTaskBinding((ConstraintLayout) rootView, closeNoticeImage,
                    backImage, noticeLayout, tabLayout, viewPager);
        }
        // Reached only via a break; id names the failed lookup, giving a message such as one
        // ending in id/tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
