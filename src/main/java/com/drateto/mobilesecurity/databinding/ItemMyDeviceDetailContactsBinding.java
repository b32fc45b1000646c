/*
 * Binds the item_my_device_detail_contacts layout to an object holding its ConstraintLayout root,
 * three text views and a plain View. inflate delegates to bind. bind searches for each child by ID
 * in turn and jumps to a single error path on the first miss, reporting that ID's resource name in
 * a NullPointerException. The root is cast only when the object is built, so child lookups run on
 * any root type.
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

public final class ItemMyDeviceDetailContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewItemMyDeviceContactImage;

  @NonNull
  public final AppCompatTextView textViewItemMyDeviceContactName;

  @NonNull
  public final AppCompatTextView textViewItemMyDeviceContactNumber;

  /**
   * Typed as View, so the lookup below does no cast, and any widget class carrying this ID is
   * accepted.
   */
  @NonNull
  public final View viewContact;

  private ItemMyDeviceDetailContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewItemMyDeviceContactImage,
      @NonNull AppCompatTextView textViewItemMyDeviceContactName,
      @NonNull AppCompatTextView textViewItemMyDeviceContactNumber, @NonNull View viewContact) {
    this.rootView = rootView;
    this.textViewItemMyDeviceContactImage = textViewItemMyDeviceContactImage;
    this.textViewItemMyDeviceContactName = textViewItemMyDeviceContactName;
    this.textViewItemMyDeviceContactNumber = textViewItemMyDeviceContactNumber;
    this.viewContact = viewContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDeviceDetailContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent; the result's getRoot() must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDeviceDetailContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false; otherwise the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.item_my_device_detail_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDeviceDetailContactsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw; id then
    // names the view that was missing.
    missingId: {
      id = R.id.textViewItemMyDeviceContactImage;
      AppCompatTextView textViewItemMyDeviceContactImage = (AppCompatTextView) rootView.findViewById(id);
      if (textViewItemMyDeviceContactImage == null) {
        break missingId;
      }

      id = R.id.textViewItemMyDeviceContactName;
      AppCompatTextView textViewItemMyDeviceContactName = (AppCompatTextView) rootView.findViewById(id);
      if (textViewItemMyDeviceContactName == null) {
        break missingId;
      }

      id = R.id.textViewItemMyDeviceContactNumber;
      AppCompatTextView textViewItemMyDeviceContactNumber = (AppCompatTextView) rootView.findViewById(id);
      if (textViewItemMyDeviceContactNumber == null) {
        break missingId;
      }

      id = R.id.viewContact;
      // A View result needs no cast, so the only possible failure for this child is a null return.
      View viewContact = rootView.findViewById(id);
      if (viewContact == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups succeed. A root of the wrong
      // type throws ClassCastException here, never the missing-view NullPointerException.
      return new ItemMyDeviceDetailContactsBinding((ConstraintLayout) rootView,
          textViewItemMyDeviceContactImage, textViewItemMyDeviceContactName,
          textViewItemMyDeviceContactNumber, viewContact);
    }
    // Converts the numeric ID into its package:type/entry name so the exception identifies the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
