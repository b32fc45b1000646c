/*
 * Binds the activity_main layout to typed references for a tab layout, two text views and a
 * ViewPager2 under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind finds the four children by ID in a fixed order. It returns them in a holder whose fields
 * never change, or throws a NullPointerException naming the first ID not found.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drateto.mobilesecurity.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final TextView textViewMainNext;

  @NonNull
  public final TextView textViewMainSkip;

  @NonNull
  public final ViewPager2 viewPagerMain;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutMain, @NonNull TextView textViewMainNext,
      @NonNull TextView textViewMainSkip, @NonNull ViewPager2 viewPagerMain) {
    this.rootView = rootView;
    this.tabLayoutMain = tabLayoutMain;
    this.textViewMainNext = textViewMainNext;
    this.textViewMainSkip = textViewMainSkip;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens separately, so the
    // returned root is the inflated view, not the parent. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; as soon as one returns null, the block is left with id still set
    // to that view's ID.
    missingId: {
      id = R.id.tabLayoutMain;
      TabLayout tabLayoutMain = rootView.findViewById(id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      id = R.id.textViewMainNext;
      TextView textViewMainNext = rootView.findViewById(id);
      if (textViewMainNext == null) {
        break missingId;
      }

      id = R.id.textViewMainSkip;
      TextView textViewMainSkip = rootView.findViewById(id);
      if (textViewMainSkip == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager2 viewPagerMain = rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // Only reached when all four views exist; the cast requires the layout's root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new ActivityMainBinding((ConstraintLayout) rootView, tabLayoutMain, textViewMainNext,
          textViewMainSkip, viewPagerMain);
    }
    // Resolves the failing integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
