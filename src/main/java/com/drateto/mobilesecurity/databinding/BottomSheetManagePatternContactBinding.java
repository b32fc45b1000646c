/*
 * Binds the bottom_sheet_manage_pattern_contact layout: a ConstraintLayout root with a title, a
 * close icon, a RecyclerView and a no-contacts label, all required. inflate creates the tree and
 * hands it to bind, which looks up the four children by id in that order. bind either returns a
 * complete binding or throws a NullPointerException naming the first id that was not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

public final class BottomSheetManagePatternContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cast root itself, identical to rootView, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetManagePatternContact;

  @NonNull
  public final AppCompatTextView bottomSheetManagePatternContactTitle;

  @NonNull
  public final AppCompatImageView imageViewBottomSheetManagePatternContactClose;

  @NonNull
  public final RecyclerView recyclerViewBottomSheetManagePatternContact;

  @NonNull
  public final AppCompatTextView textViewBottomSheetManagePatternNoContacts;

  /**
   * Only bind calls this, after checking each of its views for null.
   */
  private BottomSheetManagePatternContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetManagePatternContact,
      @NonNull AppCompatTextView bottomSheetManagePatternContactTitle,
      @NonNull AppCompatImageView imageViewBottomSheetManagePatternContactClose,
      @NonNull RecyclerView recyclerViewBottomSheetManagePatternContact,
      @NonNull AppCompatTextView textViewBottomSheetManagePatternNoContacts) {
    this.rootView = rootView;
    this.bottomSheetManagePatternContact = bottomSheetManagePatternContact;
    this.bottomSheetManagePatternContactTitle = bottomSheetManagePatternContactTitle;
    this.imageViewBottomSheetManagePatternContactClose = imageViewBottomSheetManagePatternContactClose;
    this.recyclerViewBottomSheetManagePatternContact = recyclerViewBottomSheetManagePatternContact;
    this.textViewBottomSheetManagePatternNoContacts = textViewBottomSheetManagePatternNoContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetManagePatternContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetManagePatternContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root, while false keeps it
    // detached. Attachment is done by the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_manage_pattern_contact, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout. Any other root type fails at the cast with
   * a ClassCastException before any id is searched.
   */
  @NonNull
  public static BottomSheetManagePatternContactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      ConstraintLayout bottomSheetManagePatternContact = (ConstraintLayout) rootView;

      // The title is looked up first, so when it is missing the exception names it even if the
      // other three are also absent.
      id = R.id.bottomSheetManagePatternContactTitle;
      AppCompatTextView bottomSheetManagePatternContactTitle = rootView.findViewById(id);
      if (bottomSheetManagePatternContactTitle == null) {
        break missingId;
      }

      id = R.id.imageViewBottomSheetManagePatternContactClose;
      AppCompatImageView imageViewBottomSheetManagePatternContactClose = rootView.findViewById(id);
      if (imageViewBottomSheetManagePatternContactClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewBottomSheetManagePatternContact;
      RecyclerView recyclerViewBottomSheetManagePatternContact = rootView.findViewById(id);
      if (recyclerViewBottomSheetManagePatternContact == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetManagePatternNoContacts;
      AppCompatTextView textViewBottomSheetManagePatternNoContacts = rootView.findViewById(id);
      if (textViewBottomSheetManagePatternNoContacts == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null.
      return new BottomSheetManagePatternContactBinding((ConstraintLayout) rootView,
          bottomSheetManagePatternContact, bottomSheetManagePatternContactTitle,
          imageViewBottomSheetManagePatternContactClose,
          recyclerViewBottomSheetManagePatternContact,
          textViewBottomSheetManagePatternNoContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
