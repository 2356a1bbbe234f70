/*
 * Binds the item_ai_gen layout, whose root is a SwipeLayout, to ten child views such as avatar,
 * delete and the task text views. Both inflate overloads inflate the layout without attaching it,
 * add it to the parent if asked, then call bind. bind verifies fourteen ids in a fixed order and
 * builds the binding only when all of them are present. The first absent id is reported by
 * resource name in a NullPointerException. Four of the checked containers get no field but must
 * still exist.
 */
package com.weldetra.stargirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aboutai.startgirl2025.R;
import com.aitsuki.swipe.SwipeLayout;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemAiGenBinding implements ViewBinding {
  /**
   * Root of the item and the value getRoot returns; bind gets it by casting, so the layout must
   * have a SwipeLayout at its top.
   */
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeFrameLayout delete;

  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final ImageView icReport;

  @NonNull
  public final ImageView icStatus;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ShapeConstraintLayout main;

  @NonNull
  public final ShapeTextView taskId;

  @NonNull
  public final TextView taskNumber;

  @NonNull
  public final ShapeTextView taskType;

  /**
   * Takes views that were already found and performs no checks of its own, which is why bind
   * verifies each one before calling.
   */
  public ItemAiGenBinding(@NonNull SwipeLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull ShapeFrameLayout delete, @NonNull ImageView icEdit, @NonNull ImageView icReport,
      @NonNull ImageView icStatus, @NonNull ImageView imgCopy,
      @NonNull ShapeConstraintLayout main, @NonNull ShapeTextView taskId,
      @NonNull TextView taskNumber, @NonNull ShapeTextView taskType) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.delete = delete;
    this.icEdit = icEdit;
    this.icReport = icReport;
    this.icStatus = icStatus;
    this.imgCopy = imgCopy;
    this.main = main;
    this.taskId = taskId;
    this.taskNumber = taskNumber;
    this.taskType = taskType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so the return value is the root, not the parent.
    View root = inflater.inflate(R.layout.item_ai_gen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error. With both ic_edit and main missing, the checks stop at
   * ic_edit, which comes first, and the message names ic_edit.
   */
  @NonNull
  public static ItemAiGenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      ShapeFrameLayout delete = ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        id = R.id.delete;
        break missingId;
      }

      ImageView icEdit = ViewBindings.findChildViewById(rootView, R.id.ic_edit);
      if (icEdit == null) {
        id = R.id.ic_edit;
        break missingId;
      }

      ImageView icReport = ViewBindings.findChildViewById(rootView, R.id.ic_report);
      if (icReport == null) {
        id = R.id.ic_report;
        break missingId;
      }

      ImageView icStatus = ViewBindings.findChildViewById(rootView, R.id.ic_status);
      if (icStatus == null) {
        id = R.id.ic_status;
        break missingId;
      }

      // id_layout must exist even though no field keeps it; dropping it from the layout would make
      // bind throw here.
      LinearLayout idLayout = ViewBindings.findChildViewById(rootView, R.id.id_layout);
      if (idLayout == null) {
        id = R.id.id_layout;
        break missingId;
      }

      ImageView imgCopy = ViewBindings.findChildViewById(rootView, R.id.imgCopy);
      if (imgCopy == null) {
        id = R.id.imgCopy;
        break missingId;
      }

      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.llBottom);
      if (llBottom == null) {
        id = R.id.llBottom;
        break missingId;
      }

      ShapeConstraintLayout main = ViewBindings.findChildViewById(rootView, R.id.main);
      if (main == null) {
        id = R.id.main;
        break missingId;
      }

      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, R.id.number_layout);
      if (numberLayout == null) {
        id = R.id.number_layout;
        break missingId;
      }

      ShapeTextView taskId = ViewBindings.findChildViewById(rootView, R.id.task_id);
      if (taskId == null) {
        id = R.id.task_id;
        break missingId;
      }

      TextView taskNumber = ViewBindings.findChildViewById(rootView, R.id.task_number);
      if (taskNumber == null) {
        id = R.id.task_number;
        break missingId;
      }

      ShapeTextView taskType = ViewBindings.findChildViewById(rootView, R.id.task_type);
      if (taskType == null) {
        id = R.id.task_type;
        break missingId;
      }

      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, R.id.type_layout);
      if (typeLayout == null) {
        id = R.id.type_layout;
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the four container lookups without fields
      // are not passed on.
      return new ItemAiGenBinding((SwipeLayout) rootView, avatar, delete, icEdit, icReport, icStatus,
          imgCopy, main, taskId, taskNumber, taskType);
    }
    // getResourceName turns the numeric id into its full name, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
