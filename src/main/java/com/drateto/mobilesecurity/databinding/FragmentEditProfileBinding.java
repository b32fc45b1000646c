/*
 * Inflates the fragment_edit_profile layout, whose root must be a ConstraintLayout, and binds its
 * save button, name field and image into final fields. Both inflate overloads pass their root to
 * bind, which looks up the three views in turn and throws on the first one that is absent.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEditProfileSave;

  @NonNull
  public final AppCompatEditText editTextEditProfileEditName;

  @NonNull
  public final AppCompatImageView imageViewEditProfile;

  /**
   * Only bind constructs this, after all three lookups succeed, so every field is non-null.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEditProfileSave,
      @NonNull AppCompatEditText editTextEditProfileEditName,
      @NonNull AppCompatImageView imageViewEditProfile) {
    this.rootView = rootView;
    this.buttonEditProfileSave = buttonEditProfileSave;
    this.editTextEditProfileEditName = editTextEditProfileEditName;
    this.imageViewEditProfile = imageViewEditProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params that suit it. The addView
    // that follows runs only when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The lookup order is button, name field, image, and the first null among them is the one
      // reported.
      id = R.id.buttonEditProfileSave;
      MaterialButton buttonEditProfileSave = rootView.findViewById(id);
      if (buttonEditProfileSave == null) {
        break missingId;
      }

      id = R.id.editTextEditProfileEditName;
      AppCompatEditText editTextEditProfileEditName = rootView.findViewById(id);
      if (editTextEditProfileEditName == null) {
        break missingId;
      }

      id = R.id.imageViewEditProfile;
      AppCompatImageView imageViewEditProfile = rootView.findViewById(id);
      if (imageViewEditProfile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, which only
      // happens once all three views were found.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, buttonEditProfileSave,
          editTextEditProfileEditName, imageViewEditProfile);
    }
    // If, say, only the image is missing, id still holds R.id.imageViewEditProfile from the last
    // lookup. The message names com.drateto.mobilesecurity:id/imageViewEditProfile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
