/*
 * Binds the custom_tablayout layout, a LinearLayout root with one required AppCompatTextView.
 * inflate builds the tree, and bind casts the root and finds the text view by id, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

public final class CustomTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind stores the cast root in both fields.
   */
  @NonNull
  public final LinearLayout navTab;

  @NonNull
  public final AppCompatTextView textViewTabLayout;

  private CustomTablayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navTab,
      @NonNull AppCompatTextView textViewTabLayout) {
    this.rootView = rootView;
    this.navTab = navTab;
    this.textViewTabLayout = textViewTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTablayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails on this cast with a ClassCastException before the
      // id lookup.
      LinearLayout navTab = (LinearLayout) rootView;

      id = R.id.textViewTabLayout;
      AppCompatTextView textViewTabLayout = rootView.findViewById(id);
      if (textViewTabLayout == null) {
        break missingId;
      }

      return new CustomTablayoutBinding((LinearLayout) rootView, navTab, textViewTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
