/*
 * Binds the activity_my_device_detail_photo_show layout to typed references: an app bar, a share
 * image view, a toolbar with its title, and a ZoomClass view, all under a ConstraintLayout root.
 * inflate creates the view tree and delegates to bind, which finds the five children by ID in
 * field order. If all five are present, it returns one holder whose fields stay fixed for its
 * lifetime. Otherwise it throws a NullPointerException naming the first missing ID, so the layout
 * and this class must agree on IDs and view classes.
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
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.drateto.mobilesecurity.widget.ZoomClass;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMyDeviceDetailPhotoShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutMyDeviceDetailPhotoShow;

  @NonNull
  public final AppCompatImageView imageViewMyDeviceDetailPhotoShowShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Declared with the ZoomClass type. The layout's view under this ID must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ZoomClass zoomImageMyDeviceDetailPhotoShowPhoto;

  /**
   * Private: bind is the only way to build an instance, and it calls this only after every lookup
   * succeeded.
   */
  private ActivityMyDeviceDetailPhotoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutMyDeviceDetailPhotoShow,
      @NonNull AppCompatImageView imageViewMyDeviceDetailPhotoShowShare, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle,
      @NonNull ZoomClass zoomImageMyDeviceDetailPhotoShowPhoto) {
    this.rootView = rootView;
    this.appBarLayoutMyDeviceDetailPhotoShow = appBarLayoutMyDeviceDetailPhotoShow;
    this.imageViewMyDeviceDetailPhotoShowShare = imageViewMyDeviceDetailPhotoShowShare;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.zoomImageMyDeviceDetailPhotoShowPhoto = zoomImageMyDeviceDetailPhotoShowPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceDetailPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, there are no layout parameters from one and
    // nothing to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceDetailPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // and bind would search from the wrong root.
    View root = inflater.inflate(R.layout.activity_my_device_detail_photo_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceDetailPhotoShowBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks to the error path on null; id holds the ID being searched when that
    // happens.
    missingId: {
      id = R.id.appBarLayoutMyDeviceDetailPhotoShow;
      AppBarLayout appBarLayoutMyDeviceDetailPhotoShow = rootView.findViewById(id);
      if (appBarLayoutMyDeviceDetailPhotoShow == null) {
        break missingId;
      }

      id = R.id.imageViewMyDeviceDetailPhotoShowShare;
      AppCompatImageView imageViewMyDeviceDetailPhotoShowShare = rootView.findViewById(id);
      if (imageViewMyDeviceDetailPhotoShowShare == null) {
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

      id = R.id.zoomImageMyDeviceDetailPhotoShowPhoto;
      ZoomClass zoomImageMyDeviceDetailPhotoShowPhoto = rootView.findViewById(id);
      if (zoomImageMyDeviceDetailPhotoShowPhoto == null) {
        break missingId;
      }

      return new ActivityMyDeviceDetailPhotoShowBinding((ConstraintLayout) rootView,
          appBarLayoutMyDeviceDetailPhotoShow, imageViewMyDeviceDetailPhotoShowShare, toolbar,
          toolbarTitle, zoomImageMyDeviceDetailPhotoShowPhoto);
    }
    // Builds the message from the resource name of the failing ID, so a missing toolbarTitle is
    // reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
