/*
 * Maps the device screen layout onto a holder with two image views, two text views and the
 * ConstraintLayout root. inflate builds the view tree without attaching it to the parent during
 * inflation, then calls bind. bind finds each child by ID and keeps the results only if none are
 * null. A missing child raises a NullPointerException that carries that child's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

/**
 * Fields are public and final, so callers use the views directly but cannot swap them. Only bind
 * constructs an instance.
 */
public final class FragmentMydeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewDeviceContacts;

  @NonNull
  public final AppCompatImageView imageViewDevicePhotos;

  @NonNull
  public final AppCompatTextView textViewMyDeviceTitle;

  @NonNull
  public final AppCompatTextView textViewMyDevicesName;

  /**
   * The constructor only stores its arguments. Null checks happen in bind before this runs.
   */
  private FragmentMydeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewDeviceContacts,
      @NonNull AppCompatImageView imageViewDevicePhotos,
      @NonNull AppCompatTextView textViewMyDeviceTitle,
      @NonNull AppCompatTextView textViewMyDevicesName) {
    this.rootView = rootView;
    this.imageViewDeviceContacts = imageViewDeviceContacts;
    this.imageViewDevicePhotos = imageViewDevicePhotos;
    this.textViewMyDeviceTitle = textViewMyDeviceTitle;
    this.textViewMyDevicesName = textViewMyDevicesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMydeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned View is the layout's root. Any parent is used
    // only to shape the root's layout params.
    View root = inflater.inflate(R.layout.fragment_mydevice, parent, false);
    // When attachToParent is true, the parent is called directly, so it must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMydeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // findViewById searches the root and its descendants. Each step stores its ID before the
    // lookup so that the error path knows which one failed.
    missingId: {
      id = R.id.imageViewDeviceContacts;
      AppCompatImageView imageViewDeviceContacts = rootView.findViewById(id);
      if (imageViewDeviceContacts == null) {
        break missingId;
      }

      id = R.id.imageViewDevicePhotos;
      AppCompatImageView imageViewDevicePhotos = rootView.findViewById(id);
      if (imageViewDevicePhotos == null) {
        break missingId;
      }

      id = R.id.textViewMyDeviceTitle;
      AppCompatTextView textViewMyDeviceTitle = rootView.findViewById(id);
      if (textViewMyDeviceTitle == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all four views were found.
      id = R.id.textViewMyDevicesName;
      AppCompatTextView textViewMyDevicesName = rootView.findViewById(id);
      if (textViewMyDevicesName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMydeviceBinding((ConstraintLayout) rootView, imageViewDeviceContacts,
          imageViewDevicePhotos, textViewMyDeviceTitle, textViewMyDevicesName);
    }
    // This line runs only after a break. For example, a missing textViewMyDeviceTitle produces a
    // message ending in that ID's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
