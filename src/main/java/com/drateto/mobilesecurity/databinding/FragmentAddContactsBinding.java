/*
 * Binds the fragment_add_contacts layout, holding its edit text and RecyclerView as final fields.
 * The inflate overloads inflate the layout and pass the root to bind, which finds both children by
 * id and throws naming the first one missing. Callers use getRoot() as the fragment's content view
 * and the two fields for input and the list.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

public final class FragmentAddContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextAddContacts;

  @NonNull
  public final RecyclerView recyclerViewAddContacts;

  private FragmentAddContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextAddContacts,
      @NonNull RecyclerView recyclerViewAddContacts) {
    this.rootView = rootView;
    this.editTextAddContacts = editTextAddContacts;
    this.recyclerViewAddContacts = recyclerViewAddContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is deferred to addView. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The edit text is checked before the RecyclerView. If both are absent, the exception names
      // only the edit text.
      id = R.id.editTextAddContacts;
      AppCompatEditText editTextAddContacts = rootView.findViewById(id);
      if (editTextAddContacts == null) {
        break missingId;
      }

      id = R.id.recyclerViewAddContacts;
      // The assignment casts to RecyclerView; a different view class under this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView recyclerViewAddContacts = rootView.findViewById(id);
      if (recyclerViewAddContacts == null) {
        break missingId;
      }

      // Both lookups have succeeded here. The root must be a ConstraintLayout, or the cast throws.
      return new FragmentAddContactsBinding((ConstraintLayout) rootView, editTextAddContacts,
          recyclerViewAddContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
