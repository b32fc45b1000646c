/*
 * Binds the fragment_block layout, holding a PagerSlidingTabStrip, a title text view and a
 * ViewPager as final fields. The inflate overloads inflate the layout, attach it only on request,
 * and delegate to bind. bind finds each child by id in field order and throws on the first missing
 * one. A returned binding therefore always has all three views set.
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
import androidx.viewpager.widget.ViewPager;

import com.drateto.mobilesecurity.R;
import com.drateto.mobilesecurity.widget.PagerSlidingTabStrip;

public final class FragmentBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's own PagerSlidingTabStrip; the lookup in bind casts to that class, so
   * the layout must declare that exact type or a subclass under this id.
   */
  @NonNull
  public final PagerSlidingTabStrip tabLayoutBlock;

  @NonNull
  public final AppCompatTextView textViewBlockTitle;

  @NonNull
  public final ViewPager viewPagerBlock;

  private FragmentBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagerSlidingTabStrip tabLayoutBlock, @NonNull AppCompatTextView textViewBlockTitle,
      @NonNull ViewPager viewPagerBlock) {
    this.rootView = rootView;
    this.tabLayoutBlock = tabLayoutBlock;
    this.textViewBlockTitle = textViewBlockTitle;
    this.viewPagerBlock = viewPagerBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below, never by the inflater. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is tab strip, title, then pager, so the exception names the first of these that is
      // missing.
      id = R.id.tabLayoutBlock;
      PagerSlidingTabStrip tabLayoutBlock = rootView.findViewById(id);
      if (tabLayoutBlock == null) {
        break missingId;
      }

      id = R.id.textViewBlockTitle;
      AppCompatTextView textViewBlockTitle = rootView.findViewById(id);
      if (textViewBlockTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerBlock;
      // The assignment casts to the androidx ViewPager; any other pager class under this id throws
      // ClassCastException.
      ViewPager viewPagerBlock = rootView.findViewById(id);
      if (viewPagerBlock == null) {
        break missingId;
      }

      // All three lookups have passed; the root must be a ConstraintLayout for this cast.
      return new FragmentBlockBinding((ConstraintLayout) rootView, tabLayoutBlock,
          textViewBlockTitle, viewPagerBlock);
    }
    // Example: if the pager alone is missing, id holds R.id.viewPagerBlock, and the message ends
    // with package:id/viewPagerBlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
