/*
 * Binds the bottom_sheet_login layout, giving typed access to its login and sign-up buttons, its
 * email, name and password fields, two image views and a forgot-password label. The inflate
 * overloads build the tree and delegate to bind. bind casts the root to ConstraintLayout and
 * searches for the eight children in field order. It returns a binding only when every child was
 * found; otherwise it throws a NullPointerException whose message carries the resource name of the
 * first missing id.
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

public final class BottomSheetLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout bottomSheetLogin;

  @NonNull
  public final MaterialButton buttonBottomSheetLogin;

  @NonNull
  public final MaterialButton buttonBottomSheetSignUp;

  @NonNull
  public final AppCompatEditText editTextBottomSheetLoginEmail;

  /**
   * The name field is required like the rest: a layout without it makes bind throw instead of
   * leaving this field null.
   */
  @NonNull
  public final AppCompatEditText editTextBottomSheetLoginName;

  @NonNull
  public final AppCompatEditText editTextBottomSheetLoginPassword;

  @NonNull
  public final AppCompatImageView imageViewBottomSheetLogin;

  @NonNull
  public final AppCompatImageView imageViewBottomSheetLoginBack;

  @NonNull
  public final AppCompatTextView textViewBottomSheetLoginForgotPassword;

  /**
   * Private, so a binding with a null view cannot be built from outside; bind is the only caller.
   */
  private BottomSheetLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetLogin,
      @NonNull MaterialButton buttonBottomSheetLogin,
      @NonNull MaterialButton buttonBottomSheetSignUp,
      @NonNull AppCompatEditText editTextBottomSheetLoginEmail,
      @NonNull AppCompatEditText editTextBottomSheetLoginName,
      @NonNull AppCompatEditText editTextBottomSheetLoginPassword,
      @NonNull AppCompatImageView imageViewBottomSheetLogin,
      @NonNull AppCompatImageView imageViewBottomSheetLoginBack,
      @NonNull AppCompatTextView textViewBottomSheetLoginForgotPassword) {
    this.rootView = rootView;
    this.bottomSheetLogin = bottomSheetLogin;
    this.buttonBottomSheetLogin = buttonBottomSheetLogin;
    this.buttonBottomSheetSignUp = buttonBottomSheetSignUp;
    this.editTextBottomSheetLoginEmail = editTextBottomSheetLoginEmail;
    this.editTextBottomSheetLoginName = editTextBottomSheetLoginName;
    this.editTextBottomSheetLoginPassword = editTextBottomSheetLoginPassword;
    this.imageViewBottomSheetLogin = imageViewBottomSheetLogin;
    this.imageViewBottomSheetLoginBack = imageViewBottomSheetLoginBack;
    this.textViewBottomSheetLoginForgotPassword = textViewBottomSheetLoginForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The view is created unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is built detached and then added
    // explicitly, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.bottom_sheet_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      ConstraintLayout bottomSheetLogin = (ConstraintLayout) rootView;

      // Example of the search order: if the layout had both buttons and the email field but lacked
      // editTextBottomSheetLoginName, id would end as R.id.editTextBottomSheetLoginName, and the
      // password field and later views would not be looked up.
      id = R.id.buttonBottomSheetLogin;
      MaterialButton buttonBottomSheetLogin = rootView.findViewById(id);
      if (buttonBottomSheetLogin == null) {
        break missingId;
      }

      id = R.id.buttonBottomSheetSignUp;
      MaterialButton buttonBottomSheetSignUp = rootView.findViewById(id);
      if (buttonBottomSheetSignUp == null) {
        break missingId;
      }

      id = R.id.editTextBottomSheetLoginEmail;
      AppCompatEditText editTextBottomSheetLoginEmail = rootView.findViewById(id);
      if (editTextBottomSheetLoginEmail == null) {
        break missingId;
      }

      id = R.id.editTextBottomSheetLoginName;
      AppCompatEditText editTextBottomSheetLoginName = rootView.findViewById(id);
      if (editTextBottomSheetLoginName == null) {
        break missingId;
      }

      id = R.id.editTextBottomSheetLoginPassword;
      AppCompatEditText editTextBottomSheetLoginPassword = rootView.findViewById(id);
      if (editTextBottomSheetLoginPassword == null) {
        break missingId;
      }

      id = R.id.imageViewBottomSheetLogin;
      AppCompatImageView imageViewBottomSheetLogin = rootView.findViewById(id);
      if (imageViewBottomSheetLogin == null) {
        break missingId;
      }

      id = R.id.imageViewBottomSheetLoginBack;
      AppCompatImageView imageViewBottomSheetLoginBack = rootView.findViewById(id);
      if (imageViewBottomSheetLoginBack == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetLoginForgotPassword;
      AppCompatTextView textViewBottomSheetLoginForgotPassword = rootView.findViewById(id);
      if (textViewBottomSheetLoginForgotPassword == null) {
        break missingId;
      }

      return new BottomSheetLoginBinding((ConstraintLayout) rootView, bottomSheetLogin,
          buttonBottomSheetLogin, buttonBottomSheetSignUp, editTextBottomSheetLoginEmail,
          editTextBottomSheetLoginName, editTextBottomSheetLoginPassword, imageViewBottomSheetLogin,
          imageViewBottomSheetLoginBack, textViewBottomSheetLoginForgotPassword);
    }
    // The id set by the last assignment before the break is turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
