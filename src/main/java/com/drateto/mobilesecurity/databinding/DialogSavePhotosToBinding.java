/*
 * Binds the dialog_save_photos_to layout: a new-album button plus cancel, existing-album and title
 * text views are resolved once and kept as final fields. The inflate overloads inflate the layout,
 * add it to a parent only when asked, and hand the root to bind. bind is also usable on a view
 * inflated elsewhere. It checks each id in a fixed order and throws on the first missing view, so
 * a returned binding always holds all four children.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.button.MaterialButton;

public final class DialogSavePhotosToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDialogSavePhotosNewAlbum;

  @NonNull
  public final AppCompatTextView textViewDialogSavePhotosCancel;

  @NonNull
  public final AppCompatTextView textViewDialogSavePhotosExistingAlbum;

  @NonNull
  public final AppCompatTextView textViewDialogSavePhotosTitle;

  /**
   * Private so that only bind, after all four lookups succeed, can build an instance; the fields
   * are final and never null.
   */
  private DialogSavePhotosToBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDialogSavePhotosNewAlbum,
      @NonNull AppCompatTextView textViewDialogSavePhotosCancel,
      @NonNull AppCompatTextView textViewDialogSavePhotosExistingAlbum,
      @NonNull AppCompatTextView textViewDialogSavePhotosTitle) {
    this.rootView = rootView;
    this.buttonDialogSavePhotosNewAlbum = buttonDialogSavePhotosNewAlbum;
    this.textViewDialogSavePhotosCancel = textViewDialogSavePhotosCancel;
    this.textViewDialogSavePhotosExistingAlbum = textViewDialogSavePhotosExistingAlbum;
    this.textViewDialogSavePhotosTitle = textViewDialogSavePhotosTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavePhotosToBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavePhotosToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; attaching happens below. addView on a null
    // parent throws when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_save_photos_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavePhotosToBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is checked first and the three text views follow in field order. The exception
      // names the earliest missing view only.
      id = R.id.buttonDialogSavePhotosNewAlbum;
      // The assignment casts the generic findViewById result to MaterialButton; a different widget
      // under this id throws ClassCastException.
      MaterialButton buttonDialogSavePhotosNewAlbum = rootView.findViewById(id);
      if (buttonDialogSavePhotosNewAlbum == null) {
        break missingId;
      }

      id = R.id.textViewDialogSavePhotosCancel;
      AppCompatTextView textViewDialogSavePhotosCancel = rootView.findViewById(id);
      if (textViewDialogSavePhotosCancel == null) {
        break missingId;
      }

      id = R.id.textViewDialogSavePhotosExistingAlbum;
      AppCompatTextView textViewDialogSavePhotosExistingAlbum = rootView.findViewById(id);
      if (textViewDialogSavePhotosExistingAlbum == null) {
        break missingId;
      }

      id = R.id.textViewDialogSavePhotosTitle;
      AppCompatTextView textViewDialogSavePhotosTitle = rootView.findViewById(id);
      if (textViewDialogSavePhotosTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSavePhotosToBinding((ConstraintLayout) rootView,
          buttonDialogSavePhotosNewAlbum, textViewDialogSavePhotosCancel,
          textViewDialogSavePhotosExistingAlbum, textViewDialogSavePhotosTitle);
    }
    // Example: if only textViewDialogSavePhotosTitle is absent, the first three checks pass, id
    // holds its id, and the message ends with package:id/textViewDialogSavePhotosTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
