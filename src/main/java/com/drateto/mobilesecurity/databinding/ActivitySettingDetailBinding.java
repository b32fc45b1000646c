/*
 * Gives typed access to the setting detail screen, R.layout.activity_setting_detail, whose root is
 * a CoordinatorLayout rather than a ConstraintLayout. It binds the app bar, a FrameLayout
 * container and the shared toolbar views. bind checks the four IDs in order and either builds the
 * object or throws a NullPointerException carrying the first missing ID's resource name.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySettingDetailBinding implements ViewBinding {
  /**
   * A CoordinatorLayout here, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutSettingDetail;

  /**
   * A plain FrameLayout. bind only requires that it exists, and none of its children are bound
   * here.
   */
  @NonNull
  public final FrameLayout frameLayoutContainerSettingDetail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivitySettingDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutSettingDetail,
      @NonNull FrameLayout frameLayoutContainerSettingDetail, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayoutSettingDetail = appBarLayoutSettingDetail;
    this.frameLayoutContainerSettingDetail = frameLayoutContainerSettingDetail;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, and id keeps the failing ID for the message below.
    missingId: {
      id = R.id.appBarLayoutSettingDetail;
      AppBarLayout appBarLayoutSettingDetail = rootView.findViewById(id);
      if (appBarLayoutSettingDetail == null) {
        break missingId;
      }

      id = R.id.frameLayoutContainerSettingDetail;
      FrameLayout frameLayoutContainerSettingDetail = rootView.findViewById(id);
      if (frameLayoutContainerSettingDetail == null) {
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

      // All four views were found. A root that is not a CoordinatorLayout still fails here with
      // ClassCastException.
      return new ActivitySettingDetailBinding((CoordinatorLayout) rootView,
          appBarLayoutSettingDetail, frameLayoutContainerSettingDetail, toolbar, toolbarTitle);
    }
    // If the container is missing, for example, the message ends in
    // id/frameLayoutContainerSettingDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
