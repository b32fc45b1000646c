/*
 * Binds the dialog_enter_album layout: one edit text and four text views (title, message, yes and
 * cancel) are looked up once and kept as final fields. Either inflate overload inflates the
 * layout, attaches it to a parent only on request, then calls bind. bind can also be used alone on
 * an inflated root. It checks each child in a fixed order and throws on the first one it cannot
 * find. A returned instance therefore always holds all five views.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

public final class DialogEnterAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextDialogEnterAlbum;

  @NonNull
  public final AppCompatTextView textViewDialogEnterAlbumCancel;

  @NonNull
  public final AppCompatTextView textViewDialogEnterAlbumMessage;

  @NonNull
  public final AppCompatTextView textViewDialogEnterAlbumTitle;

  @NonNull
  public final AppCompatTextView textViewDialogEnterAlbumYes;

  private DialogEnterAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextDialogEnterAlbum,
      @NonNull AppCompatTextView textViewDialogEnterAlbumCancel,
      @NonNull AppCompatTextView textViewDialogEnterAlbumMessage,
      @NonNull AppCompatTextView textViewDialogEnterAlbumTitle,
      @NonNull AppCompatTextView textViewDialogEnterAlbumYes) {
    this.rootView = rootView;
    this.editTextDialogEnterAlbum = editTextDialogEnterAlbum;
    this.textViewDialogEnterAlbumCancel = textViewDialogEnterAlbumCancel;
    this.textViewDialogEnterAlbumMessage = textViewDialogEnterAlbumMessage;
    this.textViewDialogEnterAlbumTitle = textViewDialogEnterAlbumTitle;
    this.textViewDialogEnterAlbumYes = textViewDialogEnterAlbumYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so the caller must
    // add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; passing the parent here only supplies its
    // layout params. Attaching happens in the next step, and it needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.dialog_enter_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, edit text first and then the four text views. The exception
      // therefore names only the earliest missing view in this order, even when several are
      // absent.
      id = R.id.editTextDialogEnterAlbum;
      // findViewById returns its generic type, so this assignment casts to AppCompatEditText; a
      // view of another class under this id throws ClassCastException rather than the missing-view
      // exception.
      AppCompatEditText editTextDialogEnterAlbum = rootView.findViewById(id);
      if (editTextDialogEnterAlbum == null) {
        break missingId;
      }

      id = R.id.textViewDialogEnterAlbumCancel;
      AppCompatTextView textViewDialogEnterAlbumCancel = rootView.findViewById(id);
      if (textViewDialogEnterAlbumCancel == null) {
        break missingId;
      }

      id = R.id.textViewDialogEnterAlbumMessage;
      AppCompatTextView textViewDialogEnterAlbumMessage = rootView.findViewById(id);
      if (textViewDialogEnterAlbumMessage == null) {
        break missingId;
      }

      id = R.id.textViewDialogEnterAlbumTitle;
      AppCompatTextView textViewDialogEnterAlbumTitle = rootView.findViewById(id);
      if (textViewDialogEnterAlbumTitle == null) {
        break missingId;
      }

      id = R.id.textViewDialogEnterAlbumYes;
      AppCompatTextView textViewDialogEnterAlbumYes = rootView.findViewById(id);
      if (textViewDialogEnterAlbumYes == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The cast requires the layout root to
      // be a ConstraintLayout.
      return new DialogEnterAlbumBinding((ConstraintLayout) rootView, editTextDialogEnterAlbum,
          textViewDialogEnterAlbumCancel, textViewDialogEnterAlbumMessage, textViewDialogEnterAlbumTitle,
          textViewDialogEnterAlbumYes);
    }
    // Example: if the edit text and cancel view exist but the message view does not, id is
    // R.id.textViewDialogEnterAlbumMessage here, and the message ends with
    // package:id/textViewDialogEnterAlbumMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
