/*
 * Wraps the bottom_sheet_add_pattern_contact layout so callers reach its save button, country code
 * picker, mobile number field, close icon, four text labels and two plain views as typed fields
 * instead of repeated lookups. Either inflate overload creates the view tree and passes it to
 * bind, which finds every required child by id and builds the instance. bind can also be called
 * directly on a tree inflated elsewhere. All fields are final and set once in the private
 * constructor, so a binding exists only after every child has been found. A missing child ends in
 * a NullPointerException naming its resource id.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

public final class BottomSheetAddPatternContactBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the very same object as rootView, since bind assigns the cast root to both. It is not
   * looked up by findViewById.
   */
  @NonNull
  public final ConstraintLayout bottomSheetAddPatternContact;

  @NonNull
  public final MaterialButton buttonBottomSheetAddPatternContactSave;

  @NonNull
  public final CountryCodePicker coutryCodePickerBottomSheetAddPatternContact;

  @NonNull
  public final AppCompatEditText editTextBottomSheetAddPatternContactMobileNo;

  @NonNull
  public final AppCompatImageView imageViewBottomSheetAddPatternContactClose;

  @NonNull
  public final AppCompatTextView textViewBottomSheetAddPatternContactChooseCountry;

  @NonNull
  public final AppCompatTextView textViewBottomSheetAddPatternContactExample;

  @NonNull
  public final AppCompatTextView textViewBottomSheetAddPatternContactSelectCountry;

  @NonNull
  public final AppCompatTextView textViewBottomSheetAddPatternContactTitle;

  @NonNull
  public final View viewBottomSheetAddPatternContact1;

  @NonNull
  public final View viewBottomSheetAddPatternContact2;

  /**
   * Private so that instances come only from bind, after every argument has been checked against
   * null.
   */
  private BottomSheetAddPatternContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetAddPatternContact,
      @NonNull MaterialButton buttonBottomSheetAddPatternContactSave,
      @NonNull CountryCodePicker coutryCodePickerBottomSheetAddPatternContact,
      @NonNull AppCompatEditText editTextBottomSheetAddPatternContactMobileNo,
      @NonNull AppCompatImageView imageViewBottomSheetAddPatternContactClose,
      @NonNull AppCompatTextView textViewBottomSheetAddPatternContactChooseCountry,
      @NonNull AppCompatTextView textViewBottomSheetAddPatternContactExample,
      @NonNull AppCompatTextView textViewBottomSheetAddPatternContactSelectCountry,
      @NonNull AppCompatTextView textViewBottomSheetAddPatternContactTitle,
      @NonNull View viewBottomSheetAddPatternContact1,
      @NonNull View viewBottomSheetAddPatternContact2) {
    this.rootView = rootView;
    this.bottomSheetAddPatternContact = bottomSheetAddPatternContact;
    this.buttonBottomSheetAddPatternContactSave = buttonBottomSheetAddPatternContactSave;
    this.coutryCodePickerBottomSheetAddPatternContact = coutryCodePickerBottomSheetAddPatternContact;
    this.editTextBottomSheetAddPatternContactMobileNo = editTextBottomSheetAddPatternContactMobileNo;
    this.imageViewBottomSheetAddPatternContactClose = imageViewBottomSheetAddPatternContactClose;
    this.textViewBottomSheetAddPatternContactChooseCountry = textViewBottomSheetAddPatternContactChooseCountry;
    this.textViewBottomSheetAddPatternContactExample = textViewBottomSheetAddPatternContactExample;
    this.textViewBottomSheetAddPatternContactSelectCountry = textViewBottomSheetAddPatternContactSelectCountry;
    this.textViewBottomSheetAddPatternContactTitle = textViewBottomSheetAddPatternContactTitle;
    this.viewBottomSheetAddPatternContact1 = viewBottomSheetAddPatternContact1;
    this.viewBottomSheetAddPatternContact2 = viewBottomSheetAddPatternContact2;
  }

  /**
   * Returns the root given to bind rather than doing a new lookup, so repeated calls give the same
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached. The caller decides where getRoot goes.
   */
  @NonNull
  public static BottomSheetAddPatternContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater.inflate with false lets the parent produce layout parameters
   * for the root without adding it. The optional addView follows afterwards.
   */
  @NonNull
  public static BottomSheetAddPatternContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_pattern_contact, parent, false);
    // With attachToParent true, parent must be non-null despite its Nullable mark, or addView
    // throws a NullPointerException. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding the ten ids. findViewById
   * searches the root and all its descendants and returns the first match it meets, so if an id
   * appears twice, whichever copy comes first in the tree is bound.
   */
  @NonNull
  public static BottomSheetAddPatternContactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      ConstraintLayout bottomSheetAddPatternContact = (ConstraintLayout) rootView;

      // Lookup order follows the field order. For example, if the button and picker are present
      // but the mobile number field is absent, id is left at
      // R.id.editTextBottomSheetAddPatternContactMobileNo when the block is left, and the views
      // after it are never searched.
      id = R.id.buttonBottomSheetAddPatternContactSave;
      MaterialButton buttonBottomSheetAddPatternContactSave = rootView.findViewById(id);
      if (buttonBottomSheetAddPatternContactSave == null) {
        break missingId;
      }

      id = R.id.coutryCodePickerBottomSheetAddPatternContact;
      CountryCodePicker coutryCodePickerBottomSheetAddPatternContact = rootView.findViewById(id);
      if (coutryCodePickerBottomSheetAddPatternContact == null) {
        break missingId;
      }

      id = R.id.editTextBottomSheetAddPatternContactMobileNo;
      AppCompatEditText editTextBottomSheetAddPatternContactMobileNo = rootView.findViewById(id);
      if (editTextBottomSheetAddPatternContactMobileNo == null) {
        break missingId;
      }

      id = R.id.imageViewBottomSheetAddPatternContactClose;
      AppCompatImageView imageViewBottomSheetAddPatternContactClose = rootView.findViewById(id);
      if (imageViewBottomSheetAddPatternContactClose == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetAddPatternContactChooseCountry;
      AppCompatTextView textViewBottomSheetAddPatternContactChooseCountry = rootView.findViewById(id);
      if (textViewBottomSheetAddPatternContactChooseCountry == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetAddPatternContactExample;
      AppCompatTextView textViewBottomSheetAddPatternContactExample = rootView.findViewById(id);
      if (textViewBottomSheetAddPatternContactExample == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetAddPatternContactSelectCountry;
      AppCompatTextView textViewBottomSheetAddPatternContactSelectCountry = rootView.findViewById(id);
      if (textViewBottomSheetAddPatternContactSelectCountry == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetAddPatternContactTitle;
      AppCompatTextView textViewBottomSheetAddPatternContactTitle = rootView.findViewById(id);
      if (textViewBottomSheetAddPatternContactTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomSheetAddPatternContact1;
      View viewBottomSheetAddPatternContact1 = rootView.findViewById(id);
      if (viewBottomSheetAddPatternContact1 == null) {
        break missingId;
      }

      id = R.id.viewBottomSheetAddPatternContact2;
      View viewBottomSheetAddPatternContact2 = rootView.findViewById(id);
      if (viewBottomSheetAddPatternContact2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. rootView is passed twice, once as the root
      // and once as bottomSheetAddPatternContact.
      return new BottomSheetAddPatternContactBinding((ConstraintLayout) rootView,
          bottomSheetAddPatternContact, buttonBottomSheetAddPatternContactSave,
          coutryCodePickerBottomSheetAddPatternContact, editTextBottomSheetAddPatternContactMobileNo,
          imageViewBottomSheetAddPatternContactClose,
          textViewBottomSheetAddPatternContactChooseCountry,
          textViewBottomSheetAddPatternContactExample,
          textViewBottomSheetAddPatternContactSelectCountry, textViewBottomSheetAddPatternContactTitle,
          viewBottomSheetAddPatternContact1, viewBottomSheetAddPatternContact2);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message ends in a
    // readable name such as id/editTextBottomSheetAddPatternContactMobileNo rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
