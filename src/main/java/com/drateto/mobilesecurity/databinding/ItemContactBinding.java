/*
 * Binds the item_contact layout, whose root is a SwipeRevealLayout, to an object exposing that
 * root, a block button, a content ConstraintLayout, three image views and three text views.
 * Callers inflate through one of the inflate overloads, or pass an existing view to bind. bind
 * looks up the eight children in a fixed order, casts the root once partway through, and
 * constructs the object only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first child it could not find.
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
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.button.MaterialButton;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Looked up by ID, so it may sit anywhere under the root, including the root itself if the ID
   * matched it.
   */
  @NonNull
  public final MaterialButton buttonItemContactBlock;

  @NonNull
  public final ConstraintLayout constrainLayoutItemContact;

  @NonNull
  public final AppCompatImageView imageViewCloudContactCall;

  @NonNull
  public final AppCompatImageView imageViewCloudContactImage;

  @NonNull
  public final AppCompatImageView imageViewCloudContactSelect;

  /**
   * The same object as rootView: bind fills it by casting the root, so it is never looked up and
   * can never be the missing view.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final AppCompatTextView textViewCloudContactImage;

  @NonNull
  public final AppCompatTextView textViewCloudContactName;

  @NonNull
  public final AppCompatTextView textViewCloudContactNumber;

  private ItemContactBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull MaterialButton buttonItemContactBlock,
      @NonNull ConstraintLayout constrainLayoutItemContact,
      @NonNull AppCompatImageView imageViewCloudContactCall,
      @NonNull AppCompatImageView imageViewCloudContactImage,
      @NonNull AppCompatImageView imageViewCloudContactSelect,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull AppCompatTextView textViewCloudContactImage,
      @NonNull AppCompatTextView textViewCloudContactName,
      @NonNull AppCompatTextView textViewCloudContactNumber) {
    this.rootView = rootView;
    this.buttonItemContactBlock = buttonItemContactBlock;
    this.constrainLayoutItemContact = constrainLayoutItemContact;
    this.imageViewCloudContactCall = imageViewCloudContactCall;
    this.imageViewCloudContactImage = imageViewCloudContactImage;
    this.imageViewCloudContactSelect = imageViewCloudContactSelect;
    this.swipeLayout = swipeLayout;
    this.textViewCloudContactImage = textViewCloudContactImage;
    this.textViewCloudContactName = textViewCloudContactName;
    this.textViewCloudContactNumber = textViewCloudContactNumber;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent; attachToParent is false, so the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attachment is done by hand below, so the same
    // root is both added and bound.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order of the statements below, and the first one that fails wins. For
    // example, if only textViewCloudContactName is absent, the first five lookups and the root
    // cast succeed, id is then set to R.id.textViewCloudContactName, the null check breaks out,
    // and the message names that ID even if later views are present.
    missingId: {
      id = R.id.buttonItemContactBlock;
      MaterialButton buttonItemContactBlock = (MaterialButton) rootView.findViewById(id);
      if (buttonItemContactBlock == null) {
        break missingId;
      }

      id = R.id.constrainLayoutItemContact;
      // Each cast assumes the layout declares the matching widget class; a view with the right ID
      // but another class throws ClassCastException instead of the missing-view error.
      ConstraintLayout constrainLayoutItemContact = (ConstraintLayout) rootView.findViewById(id);
      if (constrainLayoutItemContact == null) {
        break missingId;
      }

      id = R.id.imageViewCloudContactCall;
      AppCompatImageView imageViewCloudContactCall = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewCloudContactCall == null) {
        break missingId;
      }

      id = R.id.imageViewCloudContactImage;
      AppCompatImageView imageViewCloudContactImage = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewCloudContactImage == null) {
        break missingId;
      }

      id = R.id.imageViewCloudContactSelect;
      AppCompatImageView imageViewCloudContactSelect = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewCloudContactSelect == null) {
        break missingId;
      }

      // The root is cast here, after five lookups. A root of the wrong type therefore fails only
      // once those views have been found, and a missing view among them is reported first.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.textViewCloudContactImage;
      AppCompatTextView textViewCloudContactImage = (AppCompatTextView) rootView.findViewById(id);
      if (textViewCloudContactImage == null) {
        break missingId;
      }

      id = R.id.textViewCloudContactName;
      AppCompatTextView textViewCloudContactName = (AppCompatTextView) rootView.findViewById(id);
      if (textViewCloudContactName == null) {
        break missingId;
      }

      id = R.id.textViewCloudContactNumber;
      AppCompatTextView textViewCloudContactNumber = (AppCompatTextView) rootView.findViewById(id);
      if (textViewCloudContactNumber == null) {
        break missingId;
      }

      return new ItemContactBinding((SwipeRevealLayout) rootView, buttonItemContactBlock,
          constrainLayoutItemContact, imageViewCloudContactCall, imageViewCloudContactImage,
          imageViewCloudContactSelect, swipeLayout, textViewCloudContactImage,
          textViewCloudContactName, textViewCloudContactNumber);
    }
    // Reached only through a break, so id is always one of the IDs set above and never left
    // unassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
