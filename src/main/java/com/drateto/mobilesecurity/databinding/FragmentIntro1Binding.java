/*
 * Holds direct, typed references to the three image views and four text views of the
 * fragment_intro_1 layout, so callers can use them without looking them up again. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id
 * and stops at the first one that is absent. Only when all seven are found does it call the
 * private constructor, whose final fields then stay tied to that one view tree.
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
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is non-null in any instance it returns.
 */
public final class FragmentIntro1Binding implements ViewBinding {
    /**
     * This is the layout root that getRoot returns; bind casts the supplied view to
     * ConstraintLayout, so the layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewIntro1Animate;

    @NonNull
    public final AppCompatImageView imageViewIntro1BackLogo;

    @NonNull
    public final AppCompatImageView imageViewIntro1Logo;

    @NonNull
    public final AppCompatTextView textViewIntro1SubTitle1;

    @NonNull
    public final AppCompatTextView textViewIntro1SubTitle2;

    @NonNull
    public final AppCompatTextView textViewIntro1SubTitle3;

    @NonNull
    public final AppCompatTextView textViewIntro1Title;

    private FragmentIntro1Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageViewIntro1Animate,
            @NonNull AppCompatImageView imageViewIntro1BackLogo,
            @NonNull AppCompatImageView imageViewIntro1Logo,
            @NonNull AppCompatTextView textViewIntro1SubTitle1,
            @NonNull AppCompatTextView textViewIntro1SubTitle2,
            @NonNull AppCompatTextView textViewIntro1SubTitle3,
            @NonNull AppCompatTextView textViewIntro1Title) {
        this.rootView = rootView;
        this.imageViewIntro1Animate = imageViewIntro1Animate;
        this.imageViewIntro1BackLogo = imageViewIntro1BackLogo;
        this.imageViewIntro1Logo = imageViewIntro1Logo;
        this.textViewIntro1SubTitle1 = textViewIntro1SubTitle1;
        this.textViewIntro1SubTitle2 = textViewIntro1SubTitle2;
        this.textViewIntro1SubTitle3 = textViewIntro1SubTitle3;
        this.textViewIntro1Title = textViewIntro1Title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentIntro1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntro1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters that suit it.
        // Attaching is left to the next step so that bind always receives the layout root itself
        // and never the parent.
        View root = inflater.inflate(R.layout.fragment_intro_1, parent, false);
        // When attachToParent is true, parent must not be null, because addView is then called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntro1Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break out of this block skips the return and falls through to the error below, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.imageViewIntro1Animate;
            AppCompatImageView imageViewIntro1Animate = rootView.findViewById(id);
            if (imageViewIntro1Animate == null) {
                break missingId;
            }

            id = R.id.imageViewIntro1BackLogo;
            AppCompatImageView imageViewIntro1BackLogo = rootView.findViewById(id);
            if (imageViewIntro1BackLogo == null) {
                break missingId;
            }

            id = R.id.imageViewIntro1Logo;
            AppCompatImageView imageViewIntro1Logo = rootView.findViewById(id);
            if (imageViewIntro1Logo == null) {
                break missingId;
            }

            id = R.id.textViewIntro1SubTitle1;
            AppCompatTextView textViewIntro1SubTitle1 = rootView.findViewById(id);
            if (textViewIntro1SubTitle1 == null) {
                break missingId;
            }

            id = R.id.textViewIntro1SubTitle2;
            AppCompatTextView textViewIntro1SubTitle2 = rootView.findViewById(id);
            if (textViewIntro1SubTitle2 == null) {
                break missingId;
            }

            id = R.id.textViewIntro1SubTitle3;
            AppCompatTextView textViewIntro1SubTitle3 = rootView.findViewById(id);
            if (textViewIntro1SubTitle3 == null) {
                break missingId;
            }

            id = R.id.textViewIntro1Title;
            AppCompatTextView textViewIntro1Title = rootView.findViewById(id);
            if (textViewIntro1Title == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view; a root that is not a
            // ConstraintLayout fails here with a ClassCastException.
            return new FragmentIntro1Binding((ConstraintLayout) rootView, imageViewIntro1Animate,
                    imageViewIntro1BackLogo, imageViewIntro1Logo, textViewIntro1SubTitle1,
                    textViewIntro1SubTitle2, textViewIntro1SubTitle3, textViewIntro1Title);
        }
        // Example: if imageViewIntro1Animate and imageViewIntro1BackLogo are found but
        // imageViewIntro1Logo is not, id is R.id.imageViewIntro1Logo here and the message ends
        // with that id's full resource name. The lookups after the first missing one never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
