/*
 * Gives typed access to the views of the photo vault screen. Both inflate overloads build the tree
 * from R.layout.activity_photo_vault and pass its root to bind. bind finds eleven child views by
 * ID and hands them, with the root, to the private constructor. Because bind is the only place
 * that calls that constructor, a caller gets either an object whose fields all hold views or a
 * NullPointerException that names the first ID not found. The object keeps no other state, and
 * getRoot returns the ConstraintLayout that the caller attaches or shows.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPhotoVaultBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is the ViewBinding way to get the layout
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutPhotoVault;

  @NonNull
  public final AppCompatEditText editTextPhotoVaultSearch;

  /**
   * A ConstraintLayout Group helper: setting its visibility applies to every view it references,
   * so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupPhotoVaultAlbum;

  /**
   * A second Group with its own ID, looked up and checked on its own just like
   * groupPhotoVaultAlbum.
   */
  @NonNull
  public final Group groupPhotoVaultNoAlbum;

  @NonNull
  public final AppCompatImageView imageViewPhotoVaultAdd;

  @NonNull
  public final AppCompatImageView imageViewPhotoVaultNoAlbum;

  @NonNull
  public final RecyclerView recyclerViewPhotoVaultAlbum;

  @NonNull
  public final AppCompatTextView textViewPhotoVaultNoAlbumMessage;

  @NonNull
  public final AppCompatTextView textViewPhotoVaultNoAlbums;

  /**
   * Toolbar and toolbarTitle use the IDs R.id.toolbar and R.id.toolbarTitle, which the other
   * screen bindings in this package look up too.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityPhotoVaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutPhotoVault, @NonNull AppCompatEditText editTextPhotoVaultSearch,
      @NonNull Group groupPhotoVaultAlbum, @NonNull Group groupPhotoVaultNoAlbum,
      @NonNull AppCompatImageView imageViewPhotoVaultAdd,
      @NonNull AppCompatImageView imageViewPhotoVaultNoAlbum,
      @NonNull RecyclerView recyclerViewPhotoVaultAlbum,
      @NonNull AppCompatTextView textViewPhotoVaultNoAlbumMessage,
      @NonNull AppCompatTextView textViewPhotoVaultNoAlbums, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayoutPhotoVault = appBarLayoutPhotoVault;
    this.editTextPhotoVaultSearch = editTextPhotoVaultSearch;
    this.groupPhotoVaultAlbum = groupPhotoVaultAlbum;
    this.groupPhotoVaultNoAlbum = groupPhotoVaultNoAlbum;
    this.imageViewPhotoVaultAdd = imageViewPhotoVaultAdd;
    this.imageViewPhotoVaultNoAlbum = imageViewPhotoVaultNoAlbum;
    this.recyclerViewPhotoVaultAlbum = recyclerViewPhotoVaultAlbum;
    this.textViewPhotoVaultNoAlbumMessage = textViewPhotoVaultNoAlbumMessage;
    this.textViewPhotoVaultNoAlbums = textViewPhotoVaultNoAlbums;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_photo_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated tree, so a layout that lacks any required ID fails
    // here, at inflation time.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated here. Every ID below must resolve within
   * rootView or its descendants, and rootView itself must be a ConstraintLayout for the cast at
   * construction to pass.
   */
  @NonNull
  public static ActivityPhotoVaultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the constructor and falls through to the
    // error path, with id still set to the view that failed; a full pass returns from inside the
    // block.
    missingId: {
      id = R.id.appBarLayoutPhotoVault;
      AppBarLayout appBarLayoutPhotoVault = rootView.findViewById(id);
      if (appBarLayoutPhotoVault == null) {
        break missingId;
      }

      // If this lookup returns null, id stays R.id.editTextPhotoVaultSearch and the app bar found
      // above is dropped. Later IDs are never checked, so only the first missing view is reported.
      id = R.id.editTextPhotoVaultSearch;
      AppCompatEditText editTextPhotoVaultSearch = rootView.findViewById(id);
      if (editTextPhotoVaultSearch == null) {
        break missingId;
      }

      id = R.id.groupPhotoVaultAlbum;
      Group groupPhotoVaultAlbum = rootView.findViewById(id);
      if (groupPhotoVaultAlbum == null) {
        break missingId;
      }

      id = R.id.groupPhotoVaultNoAlbum;
      Group groupPhotoVaultNoAlbum = rootView.findViewById(id);
      if (groupPhotoVaultNoAlbum == null) {
        break missingId;
      }

      id = R.id.imageViewPhotoVaultAdd;
      AppCompatImageView imageViewPhotoVaultAdd = rootView.findViewById(id);
      if (imageViewPhotoVaultAdd == null) {
        break missingId;
      }

      id = R.id.imageViewPhotoVaultNoAlbum;
      AppCompatImageView imageViewPhotoVaultNoAlbum = rootView.findViewById(id);
      if (imageViewPhotoVaultNoAlbum == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhotoVaultAlbum;
      RecyclerView recyclerViewPhotoVaultAlbum = rootView.findViewById(id);
      if (recyclerViewPhotoVaultAlbum == null) {
        break missingId;
      }

      id = R.id.textViewPhotoVaultNoAlbumMessage;
      AppCompatTextView textViewPhotoVaultNoAlbumMessage = rootView.findViewById(id);
      if (textViewPhotoVaultNoAlbumMessage == null) {
        break missingId;
      }

      id = R.id.textViewPhotoVaultNoAlbums;
      AppCompatTextView textViewPhotoVaultNoAlbums = rootView.findViewById(id);
      if (textViewPhotoVaultNoAlbums == null) {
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

      // Reached only when all eleven lookups succeeded, so every field is non-null, as its
      // annotation says.
      return new ActivityPhotoVaultBinding((ConstraintLayout) rootView, appBarLayoutPhotoVault,
          editTextPhotoVaultSearch, groupPhotoVaultAlbum, groupPhotoVaultNoAlbum,
          imageViewPhotoVaultAdd, imageViewPhotoVaultNoAlbum, recyclerViewPhotoVaultAlbum,
          textViewPhotoVaultNoAlbumMessage, textViewPhotoVaultNoAlbums, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // in a name such as id/toolbar rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
