/*
 * Binds the activity_my_device_details layout to typed references under a ConstraintLayout root:
 * an app bar, two RecyclerViews, a text view, a toolbar and the toolbar's title. inflate builds
 * the tree from the layout and delegates to bind, which looks up the six children by ID one after
 * another. A complete set yields a holder whose fields never change and whose getRoot serves as
 * the activity's content view. A missing view yields a NullPointerException naming the first ID
 * not found, so all six must exist in the layout whatever their visibility.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMyDeviceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutMyDeviceDetail;

  /**
   * Each RecyclerView is handed over bare; the caller must set its adapter and layout manager
   * before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewMyDeviceDetailContacts;

  @NonNull
  public final RecyclerView recyclerViewMyDeviceDetailPhotos;

  /**
   * Required like the others: bind fails if the layout lacks it, whether or not there is content
   * to show.
   */
  @NonNull
  public final AppCompatTextView textViewMyDeviceNoContents;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityMyDeviceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutMyDeviceDetail,
      @NonNull RecyclerView recyclerViewMyDeviceDetailContacts,
      @NonNull RecyclerView recyclerViewMyDeviceDetailPhotos,
      @NonNull AppCompatTextView textViewMyDeviceNoContents, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayoutMyDeviceDetail = appBarLayoutMyDeviceDetail;
    this.recyclerViewMyDeviceDetailContacts = recyclerViewMyDeviceDetailContacts;
    this.recyclerViewMyDeviceDetailPhotos = recyclerViewMyDeviceDetailPhotos;
    this.textViewMyDeviceNoContents = textViewMyDeviceNoContents;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout parameters and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout's own root; attaching to a
    // non-null parent is done explicitly below.
    View root = inflater.inflate(R.layout.activity_my_device_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: a null lookup breaks straight to the throw, and id
    // still names the view that was missing.
    missingId: {
      id = R.id.appBarLayoutMyDeviceDetail;
      AppBarLayout appBarLayoutMyDeviceDetail = rootView.findViewById(id);
      if (appBarLayoutMyDeviceDetail == null) {
        break missingId;
      }

      id = R.id.recyclerViewMyDeviceDetailContacts;
      RecyclerView recyclerViewMyDeviceDetailContacts = rootView.findViewById(id);
      if (recyclerViewMyDeviceDetailContacts == null) {
        break missingId;
      }

      id = R.id.recyclerViewMyDeviceDetailPhotos;
      RecyclerView recyclerViewMyDeviceDetailPhotos = rootView.findViewById(id);
      if (recyclerViewMyDeviceDetailPhotos == null) {
        break missingId;
      }

      id = R.id.textViewMyDeviceNoContents;
      AppCompatTextView textViewMyDeviceNoContents = rootView.findViewById(id);
      if (textViewMyDeviceNoContents == null) {
        break missingId;
      }

      // toolbar and toolbarTitle share their IDs with the other toolbar layouts here; findViewById
      // searches only within rootView, so each binding gets its own.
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

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMyDeviceDetailsBinding((ConstraintLayout) rootView,
          appBarLayoutMyDeviceDetail, recyclerViewMyDeviceDetailContacts,
          recyclerViewMyDeviceDetailPhotos, textViewMyDeviceNoContents, toolbar, toolbarTitle);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
