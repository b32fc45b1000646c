/*
 * Binds the fragment_lock layout: three image views, five text views and two plain views, all
 * reachable through typed final fields next to the ConstraintLayout root. Both inflate overloads
 * inflate R.layout.fragment_lock and pass the root to bind. bind looks up the ten children one by
 * one in a fixed order. It throws on the first id not found, and builds the binding through the
 * private constructor only when every lookup succeeds. The binding keeps no other state.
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
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;

/**
 * Only bind can create an instance, so each of the ten public view fields is guaranteed non-null
 * in a binding that callers receive.
 */
public final class FragmentLockBinding implements ViewBinding {
    /**
     * bind casts the supplied root to ConstraintLayout, so the layout must use one at its top
     * level.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewLockHeadset;

    @NonNull
    public final AppCompatImageView imageViewLockMotion;

    @NonNull
    public final AppCompatImageView imageViewLockPower;

    @NonNull
    public final AppCompatTextView textViewLockHeadsetTitle;

    @NonNull
    public final AppCompatTextView textViewLockMotionTitle;

    @NonNull
    public final AppCompatTextView textViewLockPhotoVault;

    @NonNull
    public final AppCompatTextView textViewLockPowerTitle;

    @NonNull
    public final AppCompatTextView textViewLockTitle;

    /**
     * Typed only as View, so bind accepts a view of any class under this id, unlike the image and
     * text fields.
     */
    @NonNull
    public final View viewLock1;

    @NonNull
    public final View viewLock2;

    /**
     * Stores the arguments unchanged; null checking has already been done in bind before this is
     * called.
     */
    private FragmentLockBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageViewLockHeadset,
            @NonNull AppCompatImageView imageViewLockMotion,
            @NonNull AppCompatImageView imageViewLockPower,
            @NonNull AppCompatTextView textViewLockHeadsetTitle,
            @NonNull AppCompatTextView textViewLockMotionTitle,
            @NonNull AppCompatTextView textViewLockPhotoVault,
            @NonNull AppCompatTextView textViewLockPowerTitle,
            @NonNull AppCompatTextView textViewLockTitle, @NonNull View viewLock1,
            @NonNull View viewLock2) {
        this.rootView = rootView;
        this.imageViewLockHeadset = imageViewLockHeadset;
        this.imageViewLockMotion = imageViewLockMotion;
        this.imageViewLockPower = imageViewLockPower;
        this.textViewLockHeadsetTitle = textViewLockHeadsetTitle;
        this.textViewLockMotionTitle = textViewLockMotionTitle;
        this.textViewLockPhotoVault = textViewLockPhotoVault;
        this.textViewLockPowerTitle = textViewLockPowerTitle;
        this.textViewLockTitle = textViewLockTitle;
        this.viewLock1 = viewLock1;
        this.viewLock2 = viewLock2;
    }

    /**
     * Returns the root passed to bind, which stays the layout root even when inflate also added it
     * to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout parameters and is not
     * attached.
     */
    @NonNull
    public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout root, not the parent,
        // and bind can search below it. The parent is still passed so its layout parameters apply.
        View root = inflater.inflate(R.layout.fragment_lock, parent, false);
        // Asking for attaching requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLockBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break anywhere in this block jumps past the return to the throw, with id holding the
        // id that could not be found.
        missingId: {
            id = R.id.imageViewLockHeadset;
            // findViewById searches rootView and all its descendants. A view with this id but of a
            // class other than AppCompatImageView causes a ClassCastException here, before the
            // null check.
            AppCompatImageView imageViewLockHeadset = rootView.findViewById(id);
            if (imageViewLockHeadset == null) {
                break missingId;
            }

            id = R.id.imageViewLockMotion;
            AppCompatImageView imageViewLockMotion = rootView.findViewById(id);
            if (imageViewLockMotion == null) {
                break missingId;
            }

            id = R.id.imageViewLockPower;
            AppCompatImageView imageViewLockPower = rootView.findViewById(id);
            if (imageViewLockPower == null) {
                break missingId;
            }

            id = R.id.textViewLockHeadsetTitle;
            AppCompatTextView textViewLockHeadsetTitle = rootView.findViewById(id);
            if (textViewLockHeadsetTitle == null) {
                break missingId;
            }

            id = R.id.textViewLockMotionTitle;
            AppCompatTextView textViewLockMotionTitle = rootView.findViewById(id);
            if (textViewLockMotionTitle == null) {
                break missingId;
            }

            id = R.id.textViewLockPhotoVault;
            AppCompatTextView textViewLockPhotoVault = rootView.findViewById(id);
            if (textViewLockPhotoVault == null) {
                break missingId;
            }

            id = R.id.textViewLockPowerTitle;
            AppCompatTextView textViewLockPowerTitle = rootView.findViewById(id);
            if (textViewLockPowerTitle == null) {
                break missingId;
            }

            id = R.id.textViewLockTitle;
            AppCompatTextView textViewLockTitle = rootView.findViewById(id);
            if (textViewLockTitle == null) {
                break missingId;
            }

            // The two plain views are checked last, so if one of them and any text view are both
            // missing, the error names the text view.
            id = R.id.viewLock1;
            View viewLock1 = rootView.findViewById(id);
            if (viewLock1 == null) {
                break missingId;
            }

            id = R.id.viewLock2;
            View viewLock2 = rootView.findViewById(id);
            if (viewLock2 == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new FragmentLockBinding((ConstraintLayout) rootView, imageViewLockHeadset,
                    imageViewLockMotion, imageViewLockPower, textViewLockHeadsetTitle,
                    textViewLockMotionTitle, textViewLockPhotoVault, textViewLockPowerTitle,
                    textViewLockTitle, viewLock1, viewLock2);
        }
        // Example: if the three image views are found but textViewLockHeadsetTitle is not, id is
        // R.id.textViewLockHeadsetTitle and getResourceName gives its full package:id/name form.
        // An id that cannot be resolved throws Resources.NotFoundException in place of the
        // exception below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
