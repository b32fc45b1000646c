/*
 * Inflates the fragment_change_password layout and binds its save button, three password fields,
 * image and two text views into final fields for direct use by callers. Inflation and binding are
 * separate steps: both inflate overloads produce a detached or attached root and then hand it to
 * bind. bind looks up each view by id in a fixed order and fails on the first one it cannot find.
 * The root has to be a ScrollView, and it is exposed twice, through getRoot and as myScrollview.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonChangePasswordSave;

  @NonNull
  public final AppCompatEditText editTextChangePasswordConfirmPassword;

  @NonNull
  public final AppCompatEditText editTextChangePasswordNewPassword;

  @NonNull
  public final AppCompatEditText editTextChangePasswordOldPassword;

  @NonNull
  public final AppCompatImageView imageViewChangePassword;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ScrollView myScrollview;

  @NonNull
  public final AppCompatTextView textViewChangePasswordChangeYourPassword;

  @NonNull
  public final AppCompatTextView textViewChangePasswordEnterPassword;

  /**
   * Reached only from bind once all lookups succeed, so none of the fields can be null.
   */
  private FragmentChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonChangePasswordSave,
      @NonNull AppCompatEditText editTextChangePasswordConfirmPassword,
      @NonNull AppCompatEditText editTextChangePasswordNewPassword,
      @NonNull AppCompatEditText editTextChangePasswordOldPassword,
      @NonNull AppCompatImageView imageViewChangePassword, @NonNull ScrollView myScrollview,
      @NonNull AppCompatTextView textViewChangePasswordChangeYourPassword,
      @NonNull AppCompatTextView textViewChangePasswordEnterPassword) {
    this.rootView = rootView;
    this.buttonChangePasswordSave = buttonChangePasswordSave;
    this.editTextChangePasswordConfirmPassword = editTextChangePasswordConfirmPassword;
    this.editTextChangePasswordNewPassword = editTextChangePasswordNewPassword;
    this.editTextChangePasswordOldPassword = editTextChangePasswordOldPassword;
    this.imageViewChangePassword = imageViewChangePassword;
    this.myScrollview = myScrollview;
    this.textViewChangePasswordChangeYourPassword = textViewChangePasswordChangeYourPassword;
    this.textViewChangePasswordEnterPassword = textViewChangePasswordEnterPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params. The caller adds the root to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the parent only supplies layout params. Attaching
    // happens afterwards with addView, and only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so at any break id names exactly the
      // view that came back null.
      id = R.id.buttonChangePasswordSave;
      MaterialButton buttonChangePasswordSave = rootView.findViewById(id);
      if (buttonChangePasswordSave == null) {
        break missingId;
      }

      id = R.id.editTextChangePasswordConfirmPassword;
      // The three password fields are checked in the order confirm, new, old. That order decides
      // which one is reported when several are missing.
      AppCompatEditText editTextChangePasswordConfirmPassword = rootView.findViewById(id);
      if (editTextChangePasswordConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editTextChangePasswordNewPassword;
      AppCompatEditText editTextChangePasswordNewPassword = rootView.findViewById(id);
      if (editTextChangePasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.editTextChangePasswordOldPassword;
      AppCompatEditText editTextChangePasswordOldPassword = rootView.findViewById(id);
      if (editTextChangePasswordOldPassword == null) {
        break missingId;
      }

      id = R.id.imageViewChangePassword;
      AppCompatImageView imageViewChangePassword = rootView.findViewById(id);
      if (imageViewChangePassword == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root class fails here with ClassCastException
      // instead of the missing-view error.
      ScrollView myScrollview = (ScrollView) rootView;

      id = R.id.textViewChangePasswordChangeYourPassword;
      AppCompatTextView textViewChangePasswordChangeYourPassword = rootView.findViewById(id);
      if (textViewChangePasswordChangeYourPassword == null) {
        break missingId;
      }

      id = R.id.textViewChangePasswordEnterPassword;
      AppCompatTextView textViewChangePasswordEnterPassword = rootView.findViewById(id);
      if (textViewChangePasswordEnterPassword == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. It is the same instance already held in
      // myScrollview.
      return new FragmentChangePasswordBinding((ScrollView) rootView, buttonChangePasswordSave,
          editTextChangePasswordConfirmPassword, editTextChangePasswordNewPassword,
          editTextChangePasswordOldPassword, imageViewChangePassword, myScrollview,
          textViewChangePasswordChangeYourPassword, textViewChangePasswordEnterPassword);
    }
    // For example, if the layout lacked editTextChangePasswordNewPassword and
    // editTextChangePasswordOldPassword, the button and confirm field would be found and the break
    // would come at the new-password check. The message would name only
    // com.drateto.mobilesecurity:id/editTextChangePasswordNewPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
