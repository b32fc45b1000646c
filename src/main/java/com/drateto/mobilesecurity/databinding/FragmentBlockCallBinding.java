/*
 * Inflates the fragment_block_call layout, finds the views it needs by id and keeps them in final
 * fields, so callers can use the button, image and two text views without looking them up again.
 * Both inflate overloads end in bind, which is the only place views are found and checked. bind
 * can also be called on a view tree inflated elsewhere. The root must itself be a ScrollView, and
 * that one object is exposed both by getRoot and as myScrollview.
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

public final class FragmentBlockCallBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonBlockCallAddContact;

  @NonNull
  public final AppCompatImageView imageViewBlockCall;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView myScrollview;

  @NonNull
  public final AppCompatTextView textViewBlockCallManageContacts;

  @NonNull
  public final AppCompatTextView textViewBlockCallSetContactBlock;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each non-null
   * annotation holds.
   */
  private FragmentBlockCallBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonBlockCallAddContact,
      @NonNull AppCompatImageView imageViewBlockCall, @NonNull ScrollView myScrollview,
      @NonNull AppCompatTextView textViewBlockCallManageContacts,
      @NonNull AppCompatTextView textViewBlockCallSetContactBlock) {
    this.rootView = rootView;
    this.buttonBlockCallAddContact = buttonBlockCallAddContact;
    this.imageViewBlockCall = imageViewBlockCall;
    this.myScrollview = myScrollview;
    this.textViewBlockCallManageContacts = textViewBlockCallManageContacts;
    this.textViewBlockCallSetContactBlock = textViewBlockCallSetContactBlock;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent, while the root stays detached until the explicit addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_block_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonBlockCallAddContact;
      // The typed assignment casts whatever view carries this id. A view of another class throws
      // ClassCastException here rather than reaching the missing-id message.
      MaterialButton buttonBlockCallAddContact = rootView.findViewById(id);
      if (buttonBlockCallAddContact == null) {
        break missingId;
      }

      id = R.id.imageViewBlockCall;
      AppCompatImageView imageViewBlockCall = rootView.findViewById(id);
      if (imageViewBlockCall == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ScrollView, so bind only fits
      // trees whose root has that type.
      ScrollView myScrollview = (ScrollView) rootView;

      id = R.id.textViewBlockCallManageContacts;
      AppCompatTextView textViewBlockCallManageContacts = rootView.findViewById(id);
      if (textViewBlockCallManageContacts == null) {
        break missingId;
      }

      id = R.id.textViewBlockCallSetContactBlock;
      AppCompatTextView textViewBlockCallSetContactBlock = rootView.findViewById(id);
      if (textViewBlockCallSetContactBlock == null) {
        break missingId;
      }

      return new FragmentBlockCallBinding((ScrollView) rootView, buttonBlockCallAddContact,
          imageViewBlockCall, myScrollview, textViewBlockCallManageContacts,
          textViewBlockCallSetContactBlock);
    }
    // Reached only through a break, so id holds the first id, in check order, that was not found.
    // If the button is present but the image and both text views are missing, only the image is
    // named, as com.drateto.mobilesecurity:id/imageViewBlockCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
