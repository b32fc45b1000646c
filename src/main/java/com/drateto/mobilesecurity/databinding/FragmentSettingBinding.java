/*
 * Binds the settings layout to a holder with two constraint Groups, seven image views, eight text
 * views, seven plain Views and the ConstraintLayout root. The inflate overloads create the tree
 * and pass it to bind. bind performs twenty-four lookups in a fixed order: groups first, then
 * image views, text views and plain views. Only when every lookup succeeds does it call the
 * private constructor with all twenty-five references. The first null lookup skips construction
 * and throws a NullPointerException naming that ID. Callers read the public fields directly.
 */
package com.drateto.mobilesecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

/**
 * Every instance comes from bind, so no field is ever null. The fields are final, so they keep
 * pointing at the views from the tree that was bound.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are ConstraintLayout Group helpers, not ordinary children. bind still finds them by ID
   * and null-checks them like any other view.
   */
  @NonNull
  public final Group groupSettingLogIn;

  @NonNull
  public final Group groupSettingLogOut;

  @NonNull
  public final AppCompatImageView imageViewSettingChangePassword;

  @NonNull
  public final AppCompatImageView imageViewSettingChangePin;

  @NonNull
  public final AppCompatImageView imageViewSettingEditProfile;

  @NonNull
  public final AppCompatImageView imageViewSettingLogIn;

  @NonNull
  public final AppCompatImageView imageViewSettingLogout;

  @NonNull
  public final AppCompatImageView imageViewSettingPrivacy;

  @NonNull
  public final AppCompatImageView imageViewSettingTerms;

  @NonNull
  public final AppCompatTextView textViewSettingChangePassword;

  @NonNull
  public final AppCompatTextView textViewSettingChangePin;

  @NonNull
  public final AppCompatTextView textViewSettingLogIn;

  @NonNull
  public final AppCompatTextView textViewSettingLogout;

  @NonNull
  public final AppCompatTextView textViewSettingPrivacy;

  @NonNull
  public final AppCompatTextView textViewSettingTerms;

  @NonNull
  public final AppCompatTextView textViewSettingTitle;

  @NonNull
  public final AppCompatTextView textViewSettingeditProfile;

  /**
   * These seven fields use the base View type, so callers get no widget-specific methods from them
   * without a cast.
   */
  @NonNull
  public final View viewChangePassword;

  @NonNull
  public final View viewChangePin;

  @NonNull
  public final View viewEditProfile;

  @NonNull
  public final View viewLogIn;

  @NonNull
  public final View viewLogout;

  @NonNull
  public final View viewPrivacy;

  @NonNull
  public final View viewTerms;

  /**
   * The parameter order here must match the argument order in bind's return statement. Many
   * parameters share a type, so swapping two of them would still compile but would bind the wrong
   * views.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSettingLogIn, @NonNull Group groupSettingLogOut,
      @NonNull AppCompatImageView imageViewSettingChangePassword,
      @NonNull AppCompatImageView imageViewSettingChangePin,
      @NonNull AppCompatImageView imageViewSettingEditProfile,
      @NonNull AppCompatImageView imageViewSettingLogIn,
      @NonNull AppCompatImageView imageViewSettingLogout,
      @NonNull AppCompatImageView imageViewSettingPrivacy,
      @NonNull AppCompatImageView imageViewSettingTerms,
      @NonNull AppCompatTextView textViewSettingChangePassword,
      @NonNull AppCompatTextView textViewSettingChangePin,
      @NonNull AppCompatTextView textViewSettingLogIn,
      @NonNull AppCompatTextView textViewSettingLogout,
      @NonNull AppCompatTextView textViewSettingPrivacy,
      @NonNull AppCompatTextView textViewSettingTerms,
      @NonNull AppCompatTextView textViewSettingTitle,
      @NonNull AppCompatTextView textViewSettingeditProfile, @NonNull View viewChangePassword,
      @NonNull View viewChangePin, @NonNull View viewEditProfile, @NonNull View viewLogIn,
      @NonNull View viewLogout, @NonNull View viewPrivacy, @NonNull View viewTerms) {
    this.rootView = rootView;
    this.groupSettingLogIn = groupSettingLogIn;
    this.groupSettingLogOut = groupSettingLogOut;
    this.imageViewSettingChangePassword = imageViewSettingChangePassword;
    this.imageViewSettingChangePin = imageViewSettingChangePin;
    this.imageViewSettingEditProfile = imageViewSettingEditProfile;
    this.imageViewSettingLogIn = imageViewSettingLogIn;
    this.imageViewSettingLogout = imageViewSettingLogout;
    this.imageViewSettingPrivacy = imageViewSettingPrivacy;
    this.imageViewSettingTerms = imageViewSettingTerms;
    this.textViewSettingChangePassword = textViewSettingChangePassword;
    this.textViewSettingChangePin = textViewSettingChangePin;
    this.textViewSettingLogIn = textViewSettingLogIn;
    this.textViewSettingLogout = textViewSettingLogout;
    this.textViewSettingPrivacy = textViewSettingPrivacy;
    this.textViewSettingTerms = textViewSettingTerms;
    this.textViewSettingTitle = textViewSettingTitle;
    this.textViewSettingeditProfile = textViewSettingeditProfile;
    this.viewChangePassword = viewChangePassword;
    this.viewChangePin = viewChangePin;
    this.viewEditProfile = viewEditProfile;
    this.viewLogIn = viewLogIn;
    this.viewLogout = viewLogout;
    this.viewPrivacy = viewPrivacy;
    this.viewTerms = viewTerms;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind. This is the view a fragment would
   * return as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This calls the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the settings root rather than the parent. A non-null
    // parent is used only to build suitable layout params for the root.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Attaching happens here instead of in the inflater. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup below follows the same pattern: store the ID, search the tree, and break out on
    // null. Control leaves this block in only two ways: the return at the end or a break to the
    // throw.
    missingId: {
      // The groups are checked first. A layout that lacks groupSettingLogIn is reported with that
      // ID, whatever else is missing.
      id = R.id.groupSettingLogIn;
      Group groupSettingLogIn = rootView.findViewById(id);
      if (groupSettingLogIn == null) {
        break missingId;
      }

      // If groupSettingLogIn is found but this one is not, id holds R.id.groupSettingLogOut when
      // the break happens. That ID is the one reported.
      id = R.id.groupSettingLogOut;
      Group groupSettingLogOut = rootView.findViewById(id);
      if (groupSettingLogOut == null) {
        break missingId;
      }

      id = R.id.imageViewSettingChangePassword;
      AppCompatImageView imageViewSettingChangePassword = rootView.findViewById(id);
      if (imageViewSettingChangePassword == null) {
        break missingId;
      }

      id = R.id.imageViewSettingChangePin;
      AppCompatImageView imageViewSettingChangePin = rootView.findViewById(id);
      if (imageViewSettingChangePin == null) {
        break missingId;
      }

      id = R.id.imageViewSettingEditProfile;
      AppCompatImageView imageViewSettingEditProfile = rootView.findViewById(id);
      if (imageViewSettingEditProfile == null) {
        break missingId;
      }

      id = R.id.imageViewSettingLogIn;
      AppCompatImageView imageViewSettingLogIn = rootView.findViewById(id);
      if (imageViewSettingLogIn == null) {
        break missingId;
      }

      id = R.id.imageViewSettingLogout;
      AppCompatImageView imageViewSettingLogout = rootView.findViewById(id);
      if (imageViewSettingLogout == null) {
        break missingId;
      }

      id = R.id.imageViewSettingPrivacy;
      AppCompatImageView imageViewSettingPrivacy = rootView.findViewById(id);
      if (imageViewSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.imageViewSettingTerms;
      AppCompatImageView imageViewSettingTerms = rootView.findViewById(id);
      if (imageViewSettingTerms == null) {
        break missingId;
      }

      // The text-view lookups start here, after all seven image views have been confirmed. A
      // missing text view is reported only when every image view exists.
      id = R.id.textViewSettingChangePassword;
      AppCompatTextView textViewSettingChangePassword = rootView.findViewById(id);
      if (textViewSettingChangePassword == null) {
        break missingId;
      }

      id = R.id.textViewSettingChangePin;
      AppCompatTextView textViewSettingChangePin = rootView.findViewById(id);
      if (textViewSettingChangePin == null) {
        break missingId;
      }

      id = R.id.textViewSettingLogIn;
      AppCompatTextView textViewSettingLogIn = rootView.findViewById(id);
      if (textViewSettingLogIn == null) {
        break missingId;
      }

      id = R.id.textViewSettingLogout;
      AppCompatTextView textViewSettingLogout = rootView.findViewById(id);
      if (textViewSettingLogout == null) {
        break missingId;
      }

      id = R.id.textViewSettingPrivacy;
      AppCompatTextView textViewSettingPrivacy = rootView.findViewById(id);
      if (textViewSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.textViewSettingTerms;
      AppCompatTextView textViewSettingTerms = rootView.findViewById(id);
      if (textViewSettingTerms == null) {
        break missingId;
      }

      id = R.id.textViewSettingTitle;
      AppCompatTextView textViewSettingTitle = rootView.findViewById(id);
      if (textViewSettingTitle == null) {
        break missingId;
      }

      id = R.id.textViewSettingeditProfile;
      AppCompatTextView textViewSettingeditProfile = rootView.findViewById(id);
      if (textViewSettingeditProfile == null) {
        break missingId;
      }

      // The plain-View lookups come last. They accept any view type, so only a missing ID, not a
      // type mismatch, can stop binding at these steps.
      id = R.id.viewChangePassword;
      View viewChangePassword = rootView.findViewById(id);
      if (viewChangePassword == null) {
        break missingId;
      }

      id = R.id.viewChangePin;
      View viewChangePin = rootView.findViewById(id);
      if (viewChangePin == null) {
        break missingId;
      }

      id = R.id.viewEditProfile;
      View viewEditProfile = rootView.findViewById(id);
      if (viewEditProfile == null) {
        break missingId;
      }

      id = R.id.viewLogIn;
      View viewLogIn = rootView.findViewById(id);
      if (viewLogIn == null) {
        break missingId;
      }

      id = R.id.viewLogout;
      View viewLogout = rootView.findViewById(id);
      if (viewLogout == null) {
        break missingId;
      }

      id = R.id.viewPrivacy;
      View viewPrivacy = rootView.findViewById(id);
      if (viewPrivacy == null) {
        break missingId;
      }

      // This is the final lookup. Passing it means all twenty-four IDs resolved.
      id = R.id.viewTerms;
      View viewTerms = rootView.findViewById(id);
      if (viewTerms == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have already succeeded.
      return new FragmentSettingBinding((ConstraintLayout) rootView, groupSettingLogIn,
          groupSettingLogOut, imageViewSettingChangePassword, imageViewSettingChangePin,
          imageViewSettingEditProfile, imageViewSettingLogIn, imageViewSettingLogout,
          imageViewSettingPrivacy, imageViewSettingTerms, textViewSettingChangePassword,
          textViewSettingChangePin, textViewSettingLogIn, textViewSettingLogout,
          textViewSettingPrivacy, textViewSettingTerms, textViewSettingTitle,
          textViewSettingeditProfile, viewChangePassword, viewChangePin, viewEditProfile,
          viewLogIn, viewLogout, viewPrivacy, viewTerms);
    }
    // getResourceName turns the failing id into a package:id/name string. For example, if only
    // viewTerms is absent, the message ends with the resource name for R.id.viewTerms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
