/*
 * Binds the bottom_sheet_folders layout, whose ConstraintLayout root holds a single required
 * RecyclerView, into a typed holder. The inflate overloads build the tree and hand it to bind.
 * bind casts the root, looks up the list by id and throws a NullPointerException naming the id if
 * it is absent.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

public final class BottomSheetFoldersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout bottomSheetFolder;

  @NonNull
  public final RecyclerView recyclerViewBottomSheetFolder;

  private BottomSheetFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetFolder,
      @NonNull RecyclerView recyclerViewBottomSheetFolder) {
    this.rootView = rootView;
    this.bottomSheetFolder = bottomSheetFolder;
    this.recyclerViewBottomSheetFolder = recyclerViewBottomSheetFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters. If asked, the root is
    // attached by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFoldersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      ConstraintLayout bottomSheetFolder = (ConstraintLayout) rootView;

      // Only one id is checked here, so when the exception is thrown it always names
      // recyclerViewBottomSheetFolder.
      id = R.id.recyclerViewBottomSheetFolder;
      RecyclerView recyclerViewBottomSheetFolder = rootView.findViewById(id);
      if (recyclerViewBottomSheetFolder == null) {
        break missingId;
      }

      return new BottomSheetFoldersBinding((ConstraintLayout) rootView, bottomSheetFolder,
          recyclerViewBottomSheetFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
