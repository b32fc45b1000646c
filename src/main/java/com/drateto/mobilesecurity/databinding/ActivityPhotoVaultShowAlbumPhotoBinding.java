/*
 * Gives typed access to the single photo screen, R.layout.activity_photo_vault_show_album_photo:
 * four child views under a ConstraintLayout root. It follows the same inflate-then-bind path as
 * the other screen bindings. bind resolves each ID in order and either builds the object or throws
 * a NullPointerException that names the first missing one.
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
import com.drateto.mobilesecurity.widget.ZoomClass;

public final class ActivityPhotoVaultShowAlbumPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewPhotoVaultShowPhotoClose;

  /**
   * Despite its imageView prefix, this field is declared, looked up and stored as an
   * AppCompatTextView, so only TextView methods are available on it.
   */
  @NonNull
  public final AppCompatTextView imageViewPhotoVaultShowPhotoNumber;

  @NonNull
  public final AppCompatImageView imageViewPhotoVaultShowPhotoSave;

  /**
   * Typed as ZoomClass from the app's widget package. The findViewById result is assigned to that
   * type, so a view of another class under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final ZoomClass zoomImageViewPhotoVaultShowPhoto;

  private ActivityPhotoVaultShowAlbumPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewPhotoVaultShowPhotoClose,
      @NonNull AppCompatTextView imageViewPhotoVaultShowPhotoNumber,
      @NonNull AppCompatImageView imageViewPhotoVaultShowPhotoSave,
      @NonNull ZoomClass zoomImageViewPhotoVaultShowPhoto) {
    this.rootView = rootView;
    this.imageViewPhotoVaultShowPhotoClose = imageViewPhotoVaultShowPhotoClose;
    this.imageViewPhotoVaultShowPhotoNumber = imageViewPhotoVaultShowPhotoNumber;
    this.imageViewPhotoVaultShowPhotoSave = imageViewPhotoVaultShowPhotoSave;
    this.zoomImageViewPhotoVaultShowPhoto = zoomImageViewPhotoVaultShowPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVaultShowAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVaultShowAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens through addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_vault_show_album_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoVaultShowAlbumPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, leaving id set to that view's ID for the
    // error below.
    missingId: {
      id = R.id.imageViewPhotoVaultShowPhotoClose;
      AppCompatImageView imageViewPhotoVaultShowPhotoClose = rootView.findViewById(id);
      if (imageViewPhotoVaultShowPhotoClose == null) {
        break missingId;
      }

      id = R.id.imageViewPhotoVaultShowPhotoNumber;
      AppCompatTextView imageViewPhotoVaultShowPhotoNumber = rootView.findViewById(id);
      if (imageViewPhotoVaultShowPhotoNumber == null) {
        break missingId;
      }

      id = R.id.imageViewPhotoVaultShowPhotoSave;
      AppCompatImageView imageViewPhotoVaultShowPhotoSave = rootView.findViewById(id);
      if (imageViewPhotoVaultShowPhotoSave == null) {
        break missingId;
      }

      // The last lookup. If it alone fails, the three views found above are dropped and the
      // message names zoomImageViewPhotoVaultShowPhoto.
      id = R.id.zoomImageViewPhotoVaultShowPhoto;
      ZoomClass zoomImageViewPhotoVaultShowPhoto = rootView.findViewById(id);
      if (zoomImageViewPhotoVaultShowPhoto == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every field is non-null.
      return new ActivityPhotoVaultShowAlbumPhotoBinding((ConstraintLayout) rootView,
          imageViewPhotoVaultShowPhotoClose, imageViewPhotoVaultShowPhotoNumber,
          imageViewPhotoVaultShowPhotoSave, zoomImageViewPhotoVaultShowPhoto);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
