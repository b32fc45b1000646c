/*
 * Binds the bottom_sheet_forgot_password layout, exposing its submit button, email field, two
 * image views and title as final typed fields. inflate creates the tree and passes it to bind.
 * bind casts the root to ConstraintLayout and finds the five children by id in field order. It
 * either returns a complete binding or throws a NullPointerException naming the first missing id.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout bottomSheetForgotPassword;

  @NonNull
  public final MaterialButton buttonBottomSheetForgotSubmit;

  @NonNull
  public final AppCompatEditText editTextBottomSheetForogotEmail;

  @NonNull
  public final AppCompatImageView imageViewBottomSheetForgot;

  @NonNull
  public final AppCompatImageView imageViewBottomSheetForogotBack;

  @NonNull
  public final AppCompatTextView textViewBottomSheetForgotTitle;

  /**
   * Reachable only through bind, so every argument has been null-checked before assignment.
   */
  private BottomSheetForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetForgotPassword,
      @NonNull MaterialButton buttonBottomSheetForgotSubmit,
      @NonNull AppCompatEditText editTextBottomSheetForogotEmail,
      @NonNull AppCompatImageView imageViewBottomSheetForgot,
      @NonNull AppCompatImageView imageViewBottomSheetForogotBack,
      @NonNull AppCompatTextView textViewBottomSheetForgotTitle) {
    this.rootView = rootView;
    this.bottomSheetForgotPassword = bottomSheetForgotPassword;
    this.buttonBottomSheetForgotSubmit = buttonBottomSheetForgotSubmit;
    this.editTextBottomSheetForogotEmail = editTextBottomSheetForogotEmail;
    this.imageViewBottomSheetForgot = imageViewBottomSheetForgot;
    this.imageViewBottomSheetForogotBack = imageViewBottomSheetForogotBack;
    this.textViewBottomSheetForgotTitle = textViewBottomSheetForgotTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters have no container to resolve against
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_forgot_password, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and every descendant, so the children may sit at any depth
   * inside the root. If an id occurs twice, the first one met is bound.
   */
  @NonNull
  public static BottomSheetForgotPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      ConstraintLayout bottomSheetForgotPassword = (ConstraintLayout) rootView;

      // Order matters for the message. If both the email field and the title were absent, the
      // exception names editTextBottomSheetForogotEmail, because the block is left at the first
      // null and later ids are never assigned.
      id = R.id.buttonBottomSheetForgotSubmit;
      MaterialButton buttonBottomSheetForgotSubmit = rootView.findViewById(id);
      if (buttonBottomSheetForgotSubmit == null) {
        break missingId;
      }

      id = R.id.editTextBottomSheetForogotEmail;
      AppCompatEditText editTextBottomSheetForogotEmail = rootView.findViewById(id);
      if (editTextBottomSheetForogotEmail == null) {
        break missingId;
      }

      id = R.id.imageViewBottomSheetForgot;
      AppCompatImageView imageViewBottomSheetForgot = rootView.findViewById(id);
      if (imageViewBottomSheetForgot == null) {
        break missingId;
      }

      id = R.id.imageViewBottomSheetForogotBack;
      AppCompatImageView imageViewBottomSheetForogotBack = rootView.findViewById(id);
      if (imageViewBottomSheetForogotBack == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetForgotTitle;
      AppCompatTextView textViewBottomSheetForgotTitle = rootView.findViewById(id);
      if (textViewBottomSheetForgotTitle == null) {
        break missingId;
      }

      return new BottomSheetForgotPasswordBinding((ConstraintLayout) rootView,
          bottomSheetForgotPassword, buttonBottomSheetForgotSubmit, editTextBottomSheetForogotEmail,
          imageViewBottomSheetForgot, imageViewBottomSheetForogotBack, textViewBottomSheetForgotTitle);
    }
    // getResourceName returns the full package:type/entry name for the id kept from the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
