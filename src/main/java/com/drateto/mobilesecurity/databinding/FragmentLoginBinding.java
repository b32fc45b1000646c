/*
 * Wraps the login layout in an object that holds seven of its views plus the root. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each view by ID in a fixed
 * order and creates the holder only after every view is found. The first view that is missing
 * stops the process with a NullPointerException that names its ID. Callers read the public final
 * fields directly and put getRoot() on screen.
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

/**
 * The constructor is private and only bind calls it, so every field holds a view that was checked
 * for null first.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * This field stays private and is reached through getRoot(). getRoot() meets the ViewBinding
   * contract while returning the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final AppCompatEditText editTextLoginEmail;

  @NonNull
  public final AppCompatEditText editTextLoginName;

  @NonNull
  public final AppCompatEditText editTextLoginPassword;

  @NonNull
  public final AppCompatImageView imageViewLogin;

  @NonNull
  public final AppCompatTextView textViewLoginForgotPassword;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonLogin, @NonNull MaterialButton buttonSignUp,
      @NonNull AppCompatEditText editTextLoginEmail, @NonNull AppCompatEditText editTextLoginName,
      @NonNull AppCompatEditText editTextLoginPassword, @NonNull AppCompatImageView imageViewLogin,
      @NonNull AppCompatTextView textViewLoginForgotPassword) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonSignUp = buttonSignUp;
    this.editTextLoginEmail = editTextLoginEmail;
    this.editTextLoginName = editTextLoginName;
    this.editTextLoginPassword = editTextLoginPassword;
    this.imageViewLogin = imageViewLogin;
    this.textViewLoginForgotPassword = textViewLoginForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no container from which to build layout params
   * for the root.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. A non-null parent still lets the inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attaching happens by hand after inflation. Passing attachToParent as true with a null parent
    // throws a NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // On the first null lookup, execution breaks out of this labelled block and skips the
    // constructor. Only the earliest missing ID in this order is reported.
    missingId: {
      id = R.id.buttonLogin;
      MaterialButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      MaterialButton buttonSignUp = rootView.findViewById(id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editTextLoginEmail;
      AppCompatEditText editTextLoginEmail = rootView.findViewById(id);
      if (editTextLoginEmail == null) {
        break missingId;
      }

      id = R.id.editTextLoginName;
      AppCompatEditText editTextLoginName = rootView.findViewById(id);
      if (editTextLoginName == null) {
        break missingId;
      }

      id = R.id.editTextLoginPassword;
      AppCompatEditText editTextLoginPassword = rootView.findViewById(id);
      if (editTextLoginPassword == null) {
        break missingId;
      }

      id = R.id.imageViewLogin;
      AppCompatImageView imageViewLogin = rootView.findViewById(id);
      if (imageViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewLoginForgotPassword;
      AppCompatTextView textViewLoginForgotPassword = rootView.findViewById(id);
      if (textViewLoginForgotPassword == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentLoginBinding((ConstraintLayout) rootView, buttonLogin, buttonSignUp,
          editTextLoginEmail, editTextLoginName, editTextLoginPassword, imageViewLogin,
          textViewLoginForgotPassword);
    }
    // If buttonLogin is present but buttonSignUp is absent, id still holds R.id.buttonSignUp. The
    // message then ends with its name in package:id/name form, even if later views are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
