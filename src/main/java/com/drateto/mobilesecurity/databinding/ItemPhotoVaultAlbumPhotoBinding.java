/*
 * Binds the item_photo_vault_album_photo layout, with a CardView root, to an object holding that
 * root and two image views. Each inflate overload ends in bind. bind looks up both image views by
 * ID and throws a NullPointerException naming the first one missing. The root is cast to CardView
 * only after both lookups succeed.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

public final class ItemPhotoVaultAlbumPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageViewItemPhotoVaultAlbumPhoto;

  @NonNull
  public final AppCompatImageView imageViewItemPhotoVaultAlbumSelect;

  /**
   * Private so instances come only from bind, which guarantees that both image views were found.
   */
  private ItemPhotoVaultAlbumPhotoBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageViewItemPhotoVaultAlbumPhoto,
      @NonNull AppCompatImageView imageViewItemPhotoVaultAlbumSelect) {
    this.rootView = rootView;
    this.imageViewItemPhotoVaultAlbumPhoto = imageViewItemPhotoVaultAlbumPhoto;
    this.imageViewItemPhotoVaultAlbumSelect = imageViewItemPhotoVaultAlbumSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoVaultAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is returned unattached and the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoVaultAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to size layout params; the boolean is applied by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_vault_album_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoVaultAlbumPhotoBinding bind(@NonNull View rootView) {
    int id;
    // If imageViewItemPhotoVaultAlbumPhoto is missing, the break happens with id equal to its ID
    // and the select icon is never searched for.
    missingId: {
      id = R.id.imageViewItemPhotoVaultAlbumPhoto;
      AppCompatImageView imageViewItemPhotoVaultAlbumPhoto = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewItemPhotoVaultAlbumPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewItemPhotoVaultAlbumSelect;
      AppCompatImageView imageViewItemPhotoVaultAlbumSelect = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewItemPhotoVaultAlbumSelect == null) {
        break missingId;
      }

      // The CardView cast is the last step, so a root of another type is found only after both
      // children are present.
      return new ItemPhotoVaultAlbumPhotoBinding((CardView) rootView,
          imageViewItemPhotoVaultAlbumPhoto, imageViewItemPhotoVaultAlbumSelect);
    }
    // Turns the failing ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
