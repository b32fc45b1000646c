/*
 * Inflates the fragment_forgot_password layout and binds its submit button, email field, image and
 * title text into final fields under a ConstraintLayout root. Each inflate overload hands its root
 * to bind. bind finds the four views in a fixed order and throws with the resource name of the
 * first absent one, so a returned binding never has an empty field.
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

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonForgotSubmit;

  @NonNull
  public final AppCompatEditText editTextForogotEmail;

  @NonNull
  public final AppCompatImageView imageViewForgot;

  @NonNull
  public final AppCompatTextView textViewForgotTitle;

  /**
   * Only bind constructs this, after all four lookups return views.
   */
  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonForgotSubmit,
      @NonNull AppCompatEditText editTextForogotEmail,
      @NonNull AppCompatImageView imageViewForgot,
      @NonNull AppCompatTextView textViewForgotTitle) {
    this.rootView = rootView;
    this.buttonForgotSubmit = buttonForgotSubmit;
    this.editTextForogotEmail = editTextForogotEmail;
    this.imageViewForgot = imageViewForgot;
    this.textViewForgotTitle = textViewForgotTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params, because attachToRoot is false. The root
    // is attached by the addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonForgotSubmit;
      // Each typed assignment casts the found view. A different view class under the id throws
      // ClassCastException here rather than the missing-view error.
      MaterialButton buttonForgotSubmit = rootView.findViewById(id);
      if (buttonForgotSubmit == null) {
        break missingId;
      }

      id = R.id.editTextForogotEmail;
      AppCompatEditText editTextForogotEmail = rootView.findViewById(id);
      if (editTextForogotEmail == null) {
        break missingId;
      }

      id = R.id.imageViewForgot;
      AppCompatImageView imageViewForgot = rootView.findViewById(id);
      if (imageViewForgot == null) {
        break missingId;
      }

      id = R.id.textViewForgotTitle;
      AppCompatTextView textViewForgotTitle = rootView.findViewById(id);
      if (textViewForgotTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four views were found, so a wrong root class
      // shows up as ClassCastException.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, buttonForgotSubmit,
          editTextForogotEmail, imageViewForgot, textViewForgotTitle);
    }
    // id is the first id in check order that was not found. If both the email field and the title
    // are missing, only com.drateto.mobilesecurity:id/editTextForogotEmail is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
