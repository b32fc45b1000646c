/*
 * Holds typed references to the cancel button, Lottie animation view and percentage text view of
 * the dialog_download_progress layout, so callers need no lookups of their own. Callers get an
 * instance from an inflate overload, which inflates the layout and passes the root to bind, or
 * from bind on a view they already inflated. bind resolves all three children by id before the
 * private constructor stores them, so the fields are never null afterwards.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drateto.mobilesecurity.R;
import com.google.android.material.button.MaterialButton;

public final class DialogDownloadProgressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires; this is the view a
   * caller places on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancelDialogDownload;

  @NonNull
  public final LottieAnimationView progressAnimationDialogDownload;

  @NonNull
  public final AppCompatTextView textViewPercentageDialogDownload;

  private DialogDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancelDialogDownload,
      @NonNull LottieAnimationView progressAnimationDialogDownload,
      @NonNull AppCompatTextView textViewPercentageDialogDownload) {
    this.rootView = rootView;
    this.buttonCancelDialogDownload = buttonCancelDialogDownload;
    this.progressAnimationDialogDownload = progressAnimationDialogDownload;
    this.textViewPercentageDialogDownload = textViewPercentageDialogDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has none to build layout params from, so the root's own layout
    // attributes may not all apply until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // always left to the next step. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonCancelDialogDownload;
      MaterialButton buttonCancelDialogDownload = rootView.findViewById(id);
      if (buttonCancelDialogDownload == null) {
        break missingId;
      }

      id = R.id.progressAnimationDialogDownload;
      LottieAnimationView progressAnimationDialogDownload = rootView.findViewById(id);
      if (progressAnimationDialogDownload == null) {
        break missingId;
      }

      id = R.id.textViewPercentageDialogDownload;
      AppCompatTextView textViewPercentageDialogDownload = rootView.findViewById(id);
      if (textViewPercentageDialogDownload == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all three lookups have passed.
      return new DialogDownloadProgressBinding((ConstraintLayout) rootView,
          buttonCancelDialogDownload, progressAnimationDialogDownload,
          textViewPercentageDialogDownload);
    }
    // Example: if the button and animation are found but the percentage text is not, id still
    // holds R.id.textViewPercentageDialogDownload, and the message ends with a name of the form
    // package:id/textViewPercentageDialogDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
