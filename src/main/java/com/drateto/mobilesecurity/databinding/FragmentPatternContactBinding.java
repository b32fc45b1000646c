/*
 * Binds the pattern-contact layout, whose root is a ScrollView, to a holder with a button, an
 * image view, two text views and the scroll view itself. inflate builds the tree and calls bind.
 * bind looks up the child views in order and stops at the first missing one with a
 * NullPointerException naming it. The scroll view is not looked up at all, because it is the root.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.button.MaterialButton;

/**
 * Unlike the other screens here, getRoot() returns a ScrollView, and the root must be of that
 * type.
 */
public final class FragmentPatternContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonPatternContactAddContact;

  @NonNull
  public final AppCompatImageView imageViewPatternContact;

  /**
   * This is the same object as rootView, exposed publicly under another name.
   */
  @NonNull
  public final ScrollView myScrollview;

  @NonNull
  public final AppCompatTextView textViewPatternContactManageContacts;

  @NonNull
  public final AppCompatTextView textViewPatternContactPrefixToBlock;

  private FragmentPatternContactBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonPatternContactAddContact,
      @NonNull AppCompatImageView imageViewPatternContact, @NonNull ScrollView myScrollview,
      @NonNull AppCompatTextView textViewPatternContactManageContacts,
      @NonNull AppCompatTextView textViewPatternContactPrefixToBlock) {
    this.rootView = rootView;
    this.buttonPatternContactAddContact = buttonPatternContactAddContact;
    this.imageViewPatternContact = imageViewPatternContact;
    this.myScrollview = myScrollview;
    this.textViewPatternContactManageContacts = textViewPatternContactManageContacts;
    this.textViewPatternContactPrefixToBlock = textViewPatternContactPrefixToBlock;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the ScrollView root and not the parent.
    View root = inflater.inflate(R.layout.fragment_pattern_contact, parent, false);
    // A manual add follows inflation. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The button and the image view are checked before the cast below. Either one missing is
    // reported without the root type ever being tested.
    missingId: {
      id = R.id.buttonPatternContactAddContact;
      MaterialButton buttonPatternContactAddContact = rootView.findViewById(id);
      if (buttonPatternContactAddContact == null) {
        break missingId;
      }

      id = R.id.imageViewPatternContact;
      AppCompatImageView imageViewPatternContact = rootView.findViewById(id);
      if (imageViewPatternContact == null) {
        break missingId;
      }

      // The root is taken as the scroll view without any ID lookup, so there is no null check or
      // id update for it. A root that is not a ScrollView throws ClassCastException here.
      ScrollView myScrollview = (ScrollView) rootView;

      id = R.id.textViewPatternContactManageContacts;
      AppCompatTextView textViewPatternContactManageContacts = rootView.findViewById(id);
      if (textViewPatternContactManageContacts == null) {
        break missingId;
      }

      id = R.id.textViewPatternContactPrefixToBlock;
      AppCompatTextView textViewPatternContactPrefixToBlock = rootView.findViewById(id);
      if (textViewPatternContactPrefixToBlock == null) {
        break missingId;
      }

      // rootView is cast to ScrollView again. The same instance therefore fills both the private
      // root and the public myScrollview field.
      return new FragmentPatternContactBinding((ScrollView) rootView,
          buttonPatternContactAddContact, imageViewPatternContact, myScrollview,
          textViewPatternContactManageContacts, textViewPatternContactPrefixToBlock);
    }
    // id names the child whose lookup failed. It is never the scroll view, which cannot take this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
