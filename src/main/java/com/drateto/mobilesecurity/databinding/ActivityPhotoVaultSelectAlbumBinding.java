/*
 * Gives typed access to the album selection screen, R.layout.activity_photo_vault_select_album:
 * five child views plus its ConstraintLayout root. The inflate overloads create the tree and pass
 * its root to bind. bind checks each ID in turn and either builds the object through the private
 * constructor or throws a NullPointerException that names the first missing ID.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPhotoVaultSelectAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same ID, R.id.appBarLayoutPhotoVault, as the main photo vault binding, so this layout
   * must also declare it under that name for bind to succeed.
   */
  @NonNull
  public final AppBarLayout appBarLayoutPhotoVault;

  @NonNull
  public final AppCompatEditText editTextPhotoVaultSelectAlbumSearch;

  @NonNull
  public final RecyclerView recyclerViewPhotoVaultSelectAlbum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityPhotoVaultSelectAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutPhotoVault,
      @NonNull AppCompatEditText editTextPhotoVaultSelectAlbumSearch,
      @NonNull RecyclerView recyclerViewPhotoVaultSelectAlbum, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayoutPhotoVault = appBarLayoutPhotoVault;
    this.editTextPhotoVaultSelectAlbumSearch = editTextPhotoVaultSelectAlbumSearch;
    this.recyclerViewPhotoVaultSelectAlbum = recyclerViewPhotoVaultSelectAlbum;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVaultSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVaultSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching is done by addView below, which
    // fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_photo_vault_select_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoVaultSelectAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to the failing ID for
    // the error below.
    missingId: {
      id = R.id.appBarLayoutPhotoVault;
      AppBarLayout appBarLayoutPhotoVault = rootView.findViewById(id);
      if (appBarLayoutPhotoVault == null) {
        break missingId;
      }

      id = R.id.editTextPhotoVaultSelectAlbumSearch;
      AppCompatEditText editTextPhotoVaultSelectAlbumSearch = rootView.findViewById(id);
      if (editTextPhotoVaultSelectAlbumSearch == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhotoVaultSelectAlbum;
      RecyclerView recyclerViewPhotoVaultSelectAlbum = rootView.findViewById(id);
      if (recyclerViewPhotoVaultSelectAlbum == null) {
        break missingId;
      }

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

      // Every lookup succeeded by this point. The cast still throws ClassCastException if rootView
      // is not a ConstraintLayout, even when all the IDs were found.
      return new ActivityPhotoVaultSelectAlbumBinding((ConstraintLayout) rootView,
          appBarLayoutPhotoVault, editTextPhotoVaultSelectAlbumSearch,
          recyclerViewPhotoVaultSelectAlbum, toolbar, toolbarTitle);
    }
    // If the search field is missing, for example, id is R.id.editTextPhotoVaultSelectAlbumSearch
    // and the message ends in id/editTextPhotoVaultSelectAlbumSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
