/*
 * Binds the activity_home layout to typed view references. inflate builds the view tree and hands
 * its root to bind. bind looks up eight required child views by ID and wraps them, with the root,
 * in one holder whose fields never change. Callers use getRoot as the activity's content view and
 * reach the children through the public fields. Lookup fails fast: the first ID not found stops
 * the search and raises a NullPointerException naming that resource, so the layout and this class
 * must keep the same IDs and view types.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.gms.ads.AdView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so that must stay
   * the layout's top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout frameLayoutContainerHome;

  @NonNull
  public final AppCompatImageView imageViewHomeBlock;

  @NonNull
  public final AppCompatImageView imageViewHomeCloud;

  @NonNull
  public final AppCompatImageView imageViewHomeLock;

  @NonNull
  public final AppCompatImageView imageViewHomeMyDevice;

  @NonNull
  public final AppCompatImageView imageViewHomeSetting;

  @NonNull
  public final LinearLayoutCompat linearLayoutbottomMenu;

  /**
   * Private, so instances come only from bind, which calls this only after every view has been
   * found and is non-null.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout frameLayoutContainerHome, @NonNull AppCompatImageView imageViewHomeBlock,
      @NonNull AppCompatImageView imageViewHomeCloud, @NonNull AppCompatImageView imageViewHomeLock,
      @NonNull AppCompatImageView imageViewHomeMyDevice,
      @NonNull AppCompatImageView imageViewHomeSetting,
      @NonNull LinearLayoutCompat linearLayoutbottomMenu) {
    this.rootView = rootView;
    this.adView = adView;
    this.frameLayoutContainerHome = frameLayoutContainerHome;
    this.imageViewHomeBlock = imageViewHomeBlock;
    this.imageViewHomeCloud = imageViewHomeCloud;
    this.imageViewHomeLock = imageViewHomeLock;
    this.imageViewHomeMyDevice = imageViewHomeMyDevice;
    this.imageViewHomeSetting = imageViewHomeSetting;
    this.linearLayoutbottomMenu = linearLayoutbottomMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand below, so bind
    // always gets the layout's own root rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes null and
    // false, leaving the view detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out to the throw below and
    // skips the constructor, so reaching the return means all eight views were found.
    missingId: {
      id = R.id.adView;
      // findViewById searches rootView and its descendants. Its result is cast to the declared
      // type on assignment, so a view of another class under this ID fails with ClassCastException
      // rather than the missing-view error.
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.frameLayoutContainerHome;
      FrameLayout frameLayoutContainerHome = rootView.findViewById(id);
      if (frameLayoutContainerHome == null) {
        break missingId;
      }

      id = R.id.imageViewHomeBlock;
      AppCompatImageView imageViewHomeBlock = rootView.findViewById(id);
      if (imageViewHomeBlock == null) {
        break missingId;
      }

      id = R.id.imageViewHomeCloud;
      AppCompatImageView imageViewHomeCloud = rootView.findViewById(id);
      if (imageViewHomeCloud == null) {
        break missingId;
      }

      id = R.id.imageViewHomeLock;
      AppCompatImageView imageViewHomeLock = rootView.findViewById(id);
      if (imageViewHomeLock == null) {
        break missingId;
      }

      id = R.id.imageViewHomeMyDevice;
      AppCompatImageView imageViewHomeMyDevice = rootView.findViewById(id);
      if (imageViewHomeMyDevice == null) {
        break missingId;
      }

      id = R.id.imageViewHomeSetting;
      AppCompatImageView imageViewHomeSetting = rootView.findViewById(id);
      if (imageViewHomeSetting == null) {
        break missingId;
      }

      id = R.id.linearLayoutbottomMenu;
      LinearLayoutCompat linearLayoutbottomMenu = rootView.findViewById(id);
      if (linearLayoutbottomMenu == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, adView,
          frameLayoutContainerHome, imageViewHomeBlock, imageViewHomeCloud, imageViewHomeLock,
          imageViewHomeMyDevice, imageViewHomeSetting, linearLayoutbottomMenu);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing adView is reported
    // by name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
