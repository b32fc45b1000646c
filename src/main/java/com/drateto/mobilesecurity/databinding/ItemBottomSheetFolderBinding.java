/*
 * Wraps the item_bottom_sheet_folder layout in an object holding typed references to its root and
 * three required child views, so callers read fields instead of repeating lookups. Both inflate
 * overloads end in bind, which looks up each child in turn and builds the instance only when all
 * are found. A missing child ends in a NullPointerException naming that view's resource ID. The
 * root must be a ConstraintLayout, because bind casts it before any lookup.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

public final class ItemBottomSheetFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView: bind casts the root itself instead of searching for a
   * child, so this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutItemFolder;

  @NonNull
  public final AppCompatImageView imageViewItemFolder;

  @NonNull
  public final AppCompatTextView textViewItemFolderCount;

  @NonNull
  public final AppCompatTextView textViewItemFolderName;

  private ItemBottomSheetFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutItemFolder,
      @NonNull AppCompatImageView imageViewItemFolder,
      @NonNull AppCompatTextView textViewItemFolderCount,
      @NonNull AppCompatTextView textViewItemFolderName) {
    this.rootView = rootView;
    this.constrainLayoutItemFolder = constrainLayoutItemFolder;
    this.imageViewItemFolder = imageViewItemFolder;
    this.textViewItemFolderCount = textViewItemFolderCount;
    this.textViewItemFolderName = textViewItemFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent while
    // leaving attachment to the next step; if attachToParent is true, parent must be non-null or
    // the addView call throws.
    View root = inflater.inflate(R.layout.item_bottom_sheet_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetFolderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently tried, so breaking out of this labeled block reports
    // the first view that findViewById did not return.
    missingId: {
      // A root of any other type fails here with ClassCastException, before any child lookup runs.
      ConstraintLayout constrainLayoutItemFolder = (ConstraintLayout) rootView;

      id = R.id.imageViewItemFolder;
      AppCompatImageView imageViewItemFolder = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewItemFolder == null) {
        break missingId;
      }

      id = R.id.textViewItemFolderCount;
      AppCompatTextView textViewItemFolderCount = (AppCompatTextView) rootView.findViewById(id);
      if (textViewItemFolderCount == null) {
        break missingId;
      }

      id = R.id.textViewItemFolderName;
      AppCompatTextView textViewItemFolderName = (AppCompatTextView) rootView.findViewById(id);
      if (textViewItemFolderName == null) {
        break missingId;
      }

      return new ItemBottomSheetFolderBinding((ConstraintLayout) rootView,
          constrainLayoutItemFolder, imageViewItemFolder, textViewItemFolderCount,
          textViewItemFolderName);
    }
    // getResourceName gives the full package:type/entry name, which is easier to read in the
    // message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
