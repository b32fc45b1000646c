/*
 * Binds the dialog_lock layout and exposes seventeen child views as public final fields: ten
 * MaterialButtons suffixed 0 to 9, three text views for cancel, delete and message, and four plain
 * Views suffixed 1 to 4. The inflate overloads inflate the layout, optionally add it to a parent,
 * and delegate to bind. bind looks up each child by id in a fixed order, throws on the first one
 * it does not find, and otherwise passes all of them to the private constructor. Every field is
 * set once and never reassigned.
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

public final class DialogLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ten button fields share one type, and the constructor takes them in positions 0 through 9.
   * Their order in the argument list alone decides which widget each field gets.
   */
  @NonNull
  public final MaterialButton buttonLockDialog0;

  @NonNull
  public final MaterialButton buttonLockDialog1;

  @NonNull
  public final MaterialButton buttonLockDialog2;

  @NonNull
  public final MaterialButton buttonLockDialog3;

  @NonNull
  public final MaterialButton buttonLockDialog4;

  @NonNull
  public final MaterialButton buttonLockDialog5;

  @NonNull
  public final MaterialButton buttonLockDialog6;

  @NonNull
  public final MaterialButton buttonLockDialog7;

  @NonNull
  public final MaterialButton buttonLockDialog8;

  @NonNull
  public final MaterialButton buttonLockDialog9;

  @NonNull
  public final AppCompatTextView textViewLockDialogCancel;

  @NonNull
  public final AppCompatTextView textViewLockDialogDelete;

  @NonNull
  public final AppCompatTextView textViewLockDialogMessage;

  /**
   * Typed as plain View, so any widget class carrying this id passes the lookup; only presence is
   * checked, not type.
   */
  @NonNull
  public final View viewDialogLock1;

  @NonNull
  public final View viewDialogLock2;

  @NonNull
  public final View viewDialogLock3;

  @NonNull
  public final View viewDialogLock4;

  /**
   * Private: only bind calls it, after confirming all seventeen views exist. Because many
   * parameters share a type, a reordered argument list would still compile but wire the wrong view
   * to a field.
   */
  private DialogLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonLockDialog0, @NonNull MaterialButton buttonLockDialog1,
      @NonNull MaterialButton buttonLockDialog2, @NonNull MaterialButton buttonLockDialog3,
      @NonNull MaterialButton buttonLockDialog4, @NonNull MaterialButton buttonLockDialog5,
      @NonNull MaterialButton buttonLockDialog6, @NonNull MaterialButton buttonLockDialog7,
      @NonNull MaterialButton buttonLockDialog8, @NonNull MaterialButton buttonLockDialog9,
      @NonNull AppCompatTextView textViewLockDialogCancel,
      @NonNull AppCompatTextView textViewLockDialogDelete,
      @NonNull AppCompatTextView textViewLockDialogMessage, @NonNull View viewDialogLock1,
      @NonNull View viewDialogLock2, @NonNull View viewDialogLock3, @NonNull View viewDialogLock4) {
    this.rootView = rootView;
    this.buttonLockDialog0 = buttonLockDialog0;
    this.buttonLockDialog1 = buttonLockDialog1;
    this.buttonLockDialog2 = buttonLockDialog2;
    this.buttonLockDialog3 = buttonLockDialog3;
    this.buttonLockDialog4 = buttonLockDialog4;
    this.buttonLockDialog5 = buttonLockDialog5;
    this.buttonLockDialog6 = buttonLockDialog6;
    this.buttonLockDialog7 = buttonLockDialog7;
    this.buttonLockDialog8 = buttonLockDialog8;
    this.buttonLockDialog9 = buttonLockDialog9;
    this.textViewLockDialogCancel = textViewLockDialogCancel;
    this.textViewLockDialogDelete = textViewLockDialogDelete;
    this.textViewLockDialogMessage = textViewLockDialogMessage;
    this.viewDialogLock1 = viewDialogLock1;
    this.viewDialogLock2 = viewDialogLock2;
    this.viewDialogLock3 = viewDialogLock3;
    this.viewDialogLock4 = viewDialogLock4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller places getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; attaching is done by hand below. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks follow field order: buttons 0 to 9, then cancel, delete and message text views,
      // then views 1 to 4. The exception reports only the first gap in this sequence.
      id = R.id.buttonLockDialog0;
      // The generic findViewById result is cast to MaterialButton on assignment; a different
      // widget class under this id throws ClassCastException instead of the missing-view
      // exception.
      MaterialButton buttonLockDialog0 = rootView.findViewById(id);
      if (buttonLockDialog0 == null) {
        break missingId;
      }

      id = R.id.buttonLockDialog1;
      MaterialButton buttonLockDialog1 = rootView.findViewById(id);
      if (buttonLockDialog1 == null) {
        break missingId;
      }

      id = R.id.buttonLockDialog2;
      MaterialButton buttonLockDialog2 = rootView.findViewById(id);
      if (buttonLockDialog2 == null) {
        break missingId;
      }

      id = R.id.buttonLockDialog3;
      MaterialButton buttonLockDialog3 = rootView.findViewById(id);
      if (buttonLockDialog3 == null) {
        break missingId;
      }

      id = R.id.buttonLockDialog4;
      MaterialButton buttonLockDialog4 = rootView.findViewById(id);
      if (buttonLockDialog4 == null) {
        break missingId;
      }

      id = R.id.buttonLockDialog5;
      MaterialButton buttonLockDialog5 = rootView.findViewById(id);
      if (buttonLockDialog5 == null) {
        break missingId;
      }

      id = R.id.buttonLockDialog6;
      MaterialButton buttonLockDialog6 = rootView.findViewById(id);
      if (buttonLockDialog6 == null) {
        break missingId;
      }

      id = R.id.buttonLockDialog7;
      MaterialButton buttonLockDialog7 = rootView.findViewById(id);
      if (buttonLockDialog7 == null) {
        break missingId;
      }

      id = R.id.buttonLockDialog8;
      MaterialButton buttonLockDialog8 = rootView.findViewById(id);
      if (buttonLockDialog8 == null) {
        break missingId;
      }

      // Example: if buttons 0 to 8 are found but buttonLockDialog9 is not, the block is left here
      // with id holding R.id.buttonLockDialog9, and the text views and plain views are never
      // looked up.
      id = R.id.buttonLockDialog9;
      MaterialButton buttonLockDialog9 = rootView.findViewById(id);
      if (buttonLockDialog9 == null) {
        break missingId;
      }

      id = R.id.textViewLockDialogCancel;
      AppCompatTextView textViewLockDialogCancel = rootView.findViewById(id);
      if (textViewLockDialogCancel == null) {
        break missingId;
      }

      id = R.id.textViewLockDialogDelete;
      AppCompatTextView textViewLockDialogDelete = rootView.findViewById(id);
      if (textViewLockDialogDelete == null) {
        break missingId;
      }

      id = R.id.textViewLockDialogMessage;
      AppCompatTextView textViewLockDialogMessage = rootView.findViewById(id);
      if (textViewLockDialogMessage == null) {
        break missingId;
      }

      // Unlike the lookups above, these four assign to View, so no narrowing cast can fail; only a
      // null result stops binding.
      id = R.id.viewDialogLock1;
      View viewDialogLock1 = rootView.findViewById(id);
      if (viewDialogLock1 == null) {
        break missingId;
      }

      id = R.id.viewDialogLock2;
      View viewDialogLock2 = rootView.findViewById(id);
      if (viewDialogLock2 == null) {
        break missingId;
      }

      id = R.id.viewDialogLock3;
      View viewDialogLock3 = rootView.findViewById(id);
      if (viewDialogLock3 == null) {
        break missingId;
      }

      id = R.id.viewDialogLock4;
      View viewDialogLock4 = rootView.findViewById(id);
      if (viewDialogLock4 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new DialogLockBinding((ConstraintLayout) rootView, buttonLockDialog0, buttonLockDialog1,
          buttonLockDialog2, buttonLockDialog3, buttonLockDialog4, buttonLockDialog5,
          buttonLockDialog6, buttonLockDialog7, buttonLockDialog8, buttonLockDialog9,
          textViewLockDialogCancel, textViewLockDialogDelete, textViewLockDialogMessage,
          viewDialogLock1, viewDialogLock2, viewDialogLock3, viewDialogLock4);
    }
    // The numeric id is turned into a readable resource name, such as package:id/viewDialogLock3,
    // so the exception message points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
