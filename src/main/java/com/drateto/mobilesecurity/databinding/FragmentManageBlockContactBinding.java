/*
 * Binds the block-contact management layout: a text field, a RecyclerView and a text view inside a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind looks up the three
 * views in order and builds the holder only when all of them exist. Otherwise it throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

/**
 * All three public fields are final and non-null. The holder fixes them once and never re-queries
 * the tree.
 */
public final class FragmentManageBlockContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextManageBlockContact;

  @NonNull
  public final RecyclerView recyclerViewManageBlockContacts;

  @NonNull
  public final AppCompatTextView textViewManageBlockContactNoContacts;

  private FragmentManageBlockContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextManageBlockContact,
      @NonNull RecyclerView recyclerViewManageBlockContacts,
      @NonNull AppCompatTextView textViewManageBlockContactNoContacts) {
    this.rootView = rootView;
    this.editTextManageBlockContact = editTextManageBlockContact;
    this.recyclerViewManageBlockContacts = recyclerViewManageBlockContacts;
    this.textViewManageBlockContactNoContacts = textViewManageBlockContactNoContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageBlockContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageBlockContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives back this layout's own root. That is the view bind
    // needs, whether or not a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_manage_block_contact, parent, false);
    // The root is added to the parent only on request. In that case a non-null parent is required,
    // or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageBlockContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order: text field, then list, then empty-state text. If both the
    // list and the text view are missing, only the list's ID appears in the exception.
    missingId: {
      id = R.id.editTextManageBlockContact;
      AppCompatEditText editTextManageBlockContact = rootView.findViewById(id);
      if (editTextManageBlockContact == null) {
        break missingId;
      }

      id = R.id.recyclerViewManageBlockContacts;
      RecyclerView recyclerViewManageBlockContacts = rootView.findViewById(id);
      if (recyclerViewManageBlockContacts == null) {
        break missingId;
      }

      id = R.id.textViewManageBlockContactNoContacts;
      AppCompatTextView textViewManageBlockContactNoContacts = rootView.findViewById(id);
      if (textViewManageBlockContactNoContacts == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // holder exists.
      return new FragmentManageBlockContactBinding((ConstraintLayout) rootView,
          editTextManageBlockContact, recyclerViewManageBlockContacts,
          textViewManageBlockContactNoContacts);
    }
    // The id left by the failed step is turned into its package:id/name resource name and added to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
