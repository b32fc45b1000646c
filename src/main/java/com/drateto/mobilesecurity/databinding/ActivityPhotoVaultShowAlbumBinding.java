/*
 * Gives typed access to the album contents screen, R.layout.activity_photo_vault_show_album: eight
 * child views under a ConstraintLayout root. Every inflate path goes through bind. bind resolves
 * the IDs one by one and builds the object only if all of them are present; the first missing ID
 * stops it with a NullPointerException that carries that ID's resource name. The two RecyclerView
 * fields are separate lists with distinct IDs, and the Group field lets the visibility of the
 * views it references change in one call.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPhotoVaultShowAlbumBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, the ViewBinding accessor for the layout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutPhotoVaultShowAlbum;

  /**
   * Setting this helper's visibility applies it to each view that the layout lists as referenced
   * by the group.
   */
  @NonNull
  public final Group groupPhotoVaultShowAlbumSelectPhotos;

  @NonNull
  public final AppCompatImageView imageViewPhotoVaultShowAlbumDelete;

  /**
   * One of two RecyclerViews with different IDs. Each must be found on its own, and bind looks
   * this one up before the select-photos list.
   */
  @NonNull
  public final RecyclerView recyclerViewPhotoVaultShowAlbumPhotos;

  @NonNull
  public final RecyclerView recyclerViewPhotoVaultShowAlbumSelectPhotos;

  @NonNull
  public final AppCompatTextView textViewPhotoVaultShowAlbumSelectAll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityPhotoVaultShowAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutPhotoVaultShowAlbum,
      @NonNull Group groupPhotoVaultShowAlbumSelectPhotos,
      @NonNull AppCompatImageView imageViewPhotoVaultShowAlbumDelete,
      @NonNull RecyclerView recyclerViewPhotoVaultShowAlbumPhotos,
      @NonNull RecyclerView recyclerViewPhotoVaultShowAlbumSelectPhotos,
      @NonNull AppCompatTextView textViewPhotoVaultShowAlbumSelectAll, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayoutPhotoVaultShowAlbum = appBarLayoutPhotoVaultShowAlbum;
    this.groupPhotoVaultShowAlbumSelectPhotos = groupPhotoVaultShowAlbumSelectPhotos;
    this.imageViewPhotoVaultShowAlbumDelete = imageViewPhotoVaultShowAlbumDelete;
    this.recyclerViewPhotoVaultShowAlbumPhotos = recyclerViewPhotoVaultShowAlbumPhotos;
    this.recyclerViewPhotoVaultShowAlbumSelectPhotos = recyclerViewPhotoVaultShowAlbumSelectPhotos;
    this.textViewPhotoVaultShowAlbumSelectAll = textViewPhotoVaultShowAlbumSelectAll;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVaultShowAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVaultShowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request, so bind sees the same
    // tree either way.
    View root = inflater.inflate(R.layout.activity_photo_vault_show_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoVaultShowAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.appBarLayoutPhotoVaultShowAlbum;
      AppBarLayout appBarLayoutPhotoVaultShowAlbum = rootView.findViewById(id);
      if (appBarLayoutPhotoVaultShowAlbum == null) {
        break missingId;
      }

      id = R.id.groupPhotoVaultShowAlbumSelectPhotos;
      Group groupPhotoVaultShowAlbumSelectPhotos = rootView.findViewById(id);
      if (groupPhotoVaultShowAlbumSelectPhotos == null) {
        break missingId;
      }

      id = R.id.imageViewPhotoVaultShowAlbumDelete;
      AppCompatImageView imageViewPhotoVaultShowAlbumDelete = rootView.findViewById(id);
      if (imageViewPhotoVaultShowAlbumDelete == null) {
        break missingId;
      }

      // If the layout had only this photos list, this lookup would pass and the next one would
      // break out, so the message would name recyclerViewPhotoVaultShowAlbumSelectPhotos.
      id = R.id.recyclerViewPhotoVaultShowAlbumPhotos;
      RecyclerView recyclerViewPhotoVaultShowAlbumPhotos = rootView.findViewById(id);
      if (recyclerViewPhotoVaultShowAlbumPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhotoVaultShowAlbumSelectPhotos;
      RecyclerView recyclerViewPhotoVaultShowAlbumSelectPhotos = rootView.findViewById(id);
      if (recyclerViewPhotoVaultShowAlbumSelectPhotos == null) {
        break missingId;
      }

      id = R.id.textViewPhotoVaultShowAlbumSelectAll;
      AppCompatTextView textViewPhotoVaultShowAlbumSelectAll = rootView.findViewById(id);
      if (textViewPhotoVaultShowAlbumSelectAll == null) {
        break missingId;
      }

      // The shared toolbar IDs are searched only within rootView, so the same IDs declared in
      // other layouts do not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All eight views were found. The cast requires rootView to be a ConstraintLayout, otherwise
      // it throws ClassCastException.
      return new ActivityPhotoVaultShowAlbumBinding((ConstraintLayout) rootView,
          appBarLayoutPhotoVaultShowAlbum, groupPhotoVaultShowAlbumSelectPhotos,
          imageViewPhotoVaultShowAlbumDelete, recyclerViewPhotoVaultShowAlbumPhotos,
          recyclerViewPhotoVaultShowAlbumSelectPhotos, textViewPhotoVaultShowAlbumSelectAll, toolbar,
          toolbarTitle);
    }
    // Converts the failing numeric ID to its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
