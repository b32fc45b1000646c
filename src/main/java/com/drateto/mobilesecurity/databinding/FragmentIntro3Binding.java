/*
 * Gives typed access to the six child views of the fragment_intro_3 layout: three image views, two
 * subtitle text views and a title. A caller inflates through either inflate overload, or calls
 * bind on an existing tree. bind checks each id in order and builds the binding only if none is
 * missing. getRoot then returns the same root that bind was given.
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
 * Instances come only from bind, because the constructor is private; a returned binding always has
 * all six child fields set.
 */
public final class FragmentIntro3Binding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout, since bind casts the view it receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewIntro3Animate;

    @NonNull
    public final AppCompatImageView imageViewIntro3BackLogo;

    @NonNull
    public final AppCompatImageView imageViewIntro3Logo;

    @NonNull
    public final AppCompatTextView textViewIntro3SubTitle1;

    @NonNull
    public final AppCompatTextView textViewIntro3SubTitle2;

    @NonNull
    public final AppCompatTextView textViewIntro3Title;

    private FragmentIntro3Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageViewIntro3Animate,
            @NonNull AppCompatImageView imageViewIntro3BackLogo,
            @NonNull AppCompatImageView imageViewIntro3Logo,
            @NonNull AppCompatTextView textViewIntro3SubTitle1,
            @NonNull AppCompatTextView textViewIntro3SubTitle2,
            @NonNull AppCompatTextView textViewIntro3Title) {
        this.rootView = rootView;
        this.imageViewIntro3Animate = imageViewIntro3Animate;
        this.imageViewIntro3BackLogo = imageViewIntro3BackLogo;
        this.imageViewIntro3Logo = imageViewIntro3Logo;
        this.textViewIntro3SubTitle1 = textViewIntro3SubTitle1;
        this.textViewIntro3SubTitle2 = textViewIntro3SubTitle2;
        this.textViewIntro3Title = textViewIntro3Title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent; the resulting root has no container layout parameters
     * and is not attached.
     */
    @NonNull
    public static FragmentIntro3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntro3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater size the root for that
        // parent while still returning the root itself for bind.
        View root = inflater.inflate(R.layout.fragment_intro_3, parent, false);
        // When this flag is true, a non-null parent is required, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntro3Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break below exits this block early and lands on the throw, with id set to the view
        // that was not found.
        missingId: {
            id = R.id.imageViewIntro3Animate;
            AppCompatImageView imageViewIntro3Animate = rootView.findViewById(id);
            if (imageViewIntro3Animate == null) {
                break missingId;
            }

            id = R.id.imageViewIntro3BackLogo;
            AppCompatImageView imageViewIntro3BackLogo = rootView.findViewById(id);
            if (imageViewIntro3BackLogo == null) {
                break missingId;
            }

            id = R.id.imageViewIntro3Logo;
            AppCompatImageView imageViewIntro3Logo = rootView.findViewById(id);
            if (imageViewIntro3Logo == null) {
                break missingId;
            }

            id = R.id.textViewIntro3SubTitle1;
            AppCompatTextView textViewIntro3SubTitle1 = rootView.findViewById(id);
            if (textViewIntro3SubTitle1 == null) {
                break missingId;
            }

            id = R.id.textViewIntro3SubTitle2;
            AppCompatTextView textViewIntro3SubTitle2 = rootView.findViewById(id);
            if (textViewIntro3SubTitle2 == null) {
                break missingId;
            }

            id = R.id.textViewIntro3Title;
            AppCompatTextView textViewIntro3Title = rootView.findViewById(id);
            if (textViewIntro3Title == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; if rootView is not a ConstraintLayout,
            // the cast throws ClassCastException here.
            return new FragmentIntro3Binding((ConstraintLayout) rootView, imageViewIntro3Animate,
                    imageViewIntro3BackLogo, imageViewIntro3Logo, textViewIntro3SubTitle1,
                    textViewIntro3SubTitle2, textViewIntro3Title);
        }
        // Example: if the two subtitles are present but textViewIntro3Title is absent, id is
        // R.id.textViewIntro3Title and the message gives that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
