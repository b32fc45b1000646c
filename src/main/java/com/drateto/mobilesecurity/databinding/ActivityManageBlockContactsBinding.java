/*
 * Binds the activity_manage_block_contacts layout, whose root is a CoordinatorLayout, to typed
 * references for an app bar, a frame container, a toolbar and its title view. inflate builds the
 * tree and hands the root to bind. bind looks up the four children by ID and either returns them
 * together or throws a NullPointerException naming the first missing resource. Callers give
 * getRoot to the activity as its content and reach the children through the public fields.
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

public final class ActivityManageBlockContactsBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the ConstraintLayout-rooted bindings, bind casts the root to
   * CoordinatorLayout, so that must stay the layout's top element.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutManageBlockContact;

  @NonNull
  public final FrameLayout frameLayoutContainerManageBlockContact;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityManageBlockContactsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutManageBlockContact,
      @NonNull FrameLayout frameLayoutContainerManageBlockContact, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayoutManageBlockContact = appBarLayoutManageBlockContact;
    this.frameLayoutContainerManageBlockContact = frameLayoutContainerManageBlockContact;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageBlockContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageBlockContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below, so bind receives the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_manage_block_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageBlockContactsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the constructor to the error path; id keeps the failing ID for
    // the message.
    missingId: {
      id = R.id.appBarLayoutManageBlockContact;
      AppBarLayout appBarLayoutManageBlockContact = rootView.findViewById(id);
      if (appBarLayoutManageBlockContact == null) {
        break missingId;
      }

      id = R.id.frameLayoutContainerManageBlockContact;
      FrameLayout frameLayoutContainerManageBlockContact = rootView.findViewById(id);
      if (frameLayoutContainerManageBlockContact == null) {
        break missingId;
      }

      // The toolbar and toolbarTitle IDs are also used by the photo-show and device-details
      // layouts. Lookup is scoped to rootView, so only the views inside this tree are found.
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

      return new ActivityManageBlockContactsBinding((CoordinatorLayout) rootView,
          appBarLayoutManageBlockContact, frameLayoutContainerManageBlockContact, toolbar,
          toolbarTitle);
    }
    // Converts the integer ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
