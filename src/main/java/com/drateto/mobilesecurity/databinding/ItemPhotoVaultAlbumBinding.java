/*
 * Binds the item_photo_vault_album layout, rooted in a CardView, to an object exposing the card,
 * an inner ConstraintLayout, three image views and two text views. Callers inflate it, optionally
 * adding it to a parent, or pass an existing view to bind. bind casts the root first, then looks
 * up six children in a fixed order, and creates the object only when all six are found. A missing
 * child produces a NullPointerException that names its resource ID.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

public final class ItemPhotoVaultAlbumBinding implements ViewBinding {
  /**
   * Returned by getRoot(); holds the same reference as cardViewItemPhotoVaultAlbum.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Set by casting the root in bind, not by lookup, so it always equals getRoot().
   */
  @NonNull
  public final CardView cardViewItemPhotoVaultAlbum;

  /**
   * Found by ID under the card. With the ConstraintLayout cast, a view of another class with this
   * ID throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutItemAlbum;

  @NonNull
  public final AppCompatImageView imageViewItemPhotoVaultAlbumDelete;

  @NonNull
  public final AppCompatImageView imageViewItemPhotoVaultAlbumEdit;

  @NonNull
  public final AppCompatImageView imageViewItemPhotoVaultAlbumImage;

  @NonNull
  public final AppCompatTextView textViewItemPhotoVaultAlbumCount;

  @NonNull
  public final AppCompatTextView textViewItemPhotoVaultAlbumTitle;

  private ItemPhotoVaultAlbumBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewItemPhotoVaultAlbum,
      @NonNull ConstraintLayout constrainLayoutItemAlbum,
      @NonNull AppCompatImageView imageViewItemPhotoVaultAlbumDelete,
      @NonNull AppCompatImageView imageViewItemPhotoVaultAlbumEdit,
      @NonNull AppCompatImageView imageViewItemPhotoVaultAlbumImage,
      @NonNull AppCompatTextView textViewItemPhotoVaultAlbumCount,
      @NonNull AppCompatTextView textViewItemPhotoVaultAlbumTitle) {
    this.rootView = rootView;
    this.cardViewItemPhotoVaultAlbum = cardViewItemPhotoVaultAlbum;
    this.constrainLayoutItemAlbum = constrainLayoutItemAlbum;
    this.imageViewItemPhotoVaultAlbumDelete = imageViewItemPhotoVaultAlbumDelete;
    this.imageViewItemPhotoVaultAlbumEdit = imageViewItemPhotoVaultAlbumEdit;
    this.imageViewItemPhotoVaultAlbumImage = imageViewItemPhotoVaultAlbumImage;
    this.textViewItemPhotoVaultAlbumCount = textViewItemPhotoVaultAlbumCount;
    this.textViewItemPhotoVaultAlbumTitle = textViewItemPhotoVaultAlbumTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoVaultAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; no parent is available for layout params, so the root keeps
    // defaults until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoVaultAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params; adding to parent, if
    // requested, is done explicitly just after.
    View root = inflater.inflate(R.layout.item_photo_vault_album, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoVaultAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups below run top to bottom, and each null check breaks out at once. With four
    // views present and the delete and edit icons both absent, for example, the delete icon comes
    // first, so id holds R.id.imageViewItemPhotoVaultAlbumDelete and the error names only that
    // one.
    missingId: {
      // This cast runs before any lookup, so a non-CardView root fails immediately with
      // ClassCastException rather than a missing-view message.
      CardView cardViewItemPhotoVaultAlbum = (CardView) rootView;

      id = R.id.constrainLayoutItemAlbum;
      ConstraintLayout constrainLayoutItemAlbum = (ConstraintLayout) rootView.findViewById(id);
      if (constrainLayoutItemAlbum == null) {
        break missingId;
      }

      id = R.id.imageViewItemPhotoVaultAlbumDelete;
      AppCompatImageView imageViewItemPhotoVaultAlbumDelete = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewItemPhotoVaultAlbumDelete == null) {
        break missingId;
      }

      id = R.id.imageViewItemPhotoVaultAlbumEdit;
      AppCompatImageView imageViewItemPhotoVaultAlbumEdit = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewItemPhotoVaultAlbumEdit == null) {
        break missingId;
      }

      id = R.id.imageViewItemPhotoVaultAlbumImage;
      AppCompatImageView imageViewItemPhotoVaultAlbumImage = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewItemPhotoVaultAlbumImage == null) {
        break missingId;
      }

      id = R.id.textViewItemPhotoVaultAlbumCount;
      AppCompatTextView textViewItemPhotoVaultAlbumCount = (AppCompatTextView) rootView.findViewById(id);
      if (textViewItemPhotoVaultAlbumCount == null) {
        break missingId;
      }

      id = R.id.textViewItemPhotoVaultAlbumTitle;
      AppCompatTextView textViewItemPhotoVaultAlbumTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textViewItemPhotoVaultAlbumTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it already passed that cast above, so
      // this one cannot fail.
      return new ItemPhotoVaultAlbumBinding((CardView) rootView, cardViewItemPhotoVaultAlbum,
          constrainLayoutItemAlbum, imageViewItemPhotoVaultAlbumDelete,
          imageViewItemPhotoVaultAlbumEdit, imageViewItemPhotoVaultAlbumImage,
          textViewItemPhotoVaultAlbumCount, textViewItemPhotoVaultAlbumTitle);
    }
    // Runs only after a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
