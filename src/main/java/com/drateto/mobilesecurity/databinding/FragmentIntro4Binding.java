/*
 * Keeps typed references to the five child views of the fragment_intro_4 layout, three images and
 * two text views, next to the root. inflate builds the tree and delegates to bind. bind resolves
 * the ids in a fixed order and either returns a complete binding or throws, naming the first id
 * that is missing.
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
 * Every field is final and is set once by the private constructor, which only bind reaches, and
 * only with non-null views.
 */
public final class FragmentIntro4Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewIntro4Animate;

    @NonNull
    public final AppCompatImageView imageViewIntro4BackLogo;

    @NonNull
    public final AppCompatImageView imageViewIntro4Logo;

    @NonNull
    public final AppCompatTextView textViewIntro4SubTitle1;

    @NonNull
    public final AppCompatTextView textViewIntro4Title;

    /**
     * Performs no checks of its own; bind has already ensured that none of these arguments is
     * null.
     */
    private FragmentIntro4Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageViewIntro4Animate,
            @NonNull AppCompatImageView imageViewIntro4BackLogo,
            @NonNull AppCompatImageView imageViewIntro4Logo,
            @NonNull AppCompatTextView textViewIntro4SubTitle1,
            @NonNull AppCompatTextView textViewIntro4Title) {
        this.rootView = rootView;
        this.imageViewIntro4Animate = imageViewIntro4Animate;
        this.imageViewIntro4BackLogo = imageViewIntro4BackLogo;
        this.imageViewIntro4Logo = imageViewIntro4Logo;
        this.textViewIntro4SubTitle1 = textViewIntro4SubTitle1;
        this.textViewIntro4Title = textViewIntro4Title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to calling the three-argument form with a null parent and attachToParent false.
     */
    @NonNull
    public static FragmentIntro4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntro4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means the returned view is always the layout root; the
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_intro_4, parent, false);
        // A true flag with a null parent would call addView on null, so attaching needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntro4Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and leads to the throw, with id
        // naming the lookup that failed.
        missingId: {
            id = R.id.imageViewIntro4Animate;
            // findViewById searches rootView and its descendants; a matching view of another class
            // raises ClassCastException at this assignment rather than failing the null check.
            AppCompatImageView imageViewIntro4Animate = rootView.findViewById(id);
            if (imageViewIntro4Animate == null) {
                break missingId;
            }

            id = R.id.imageViewIntro4BackLogo;
            AppCompatImageView imageViewIntro4BackLogo = rootView.findViewById(id);
            if (imageViewIntro4BackLogo == null) {
                break missingId;
            }

            id = R.id.imageViewIntro4Logo;
            AppCompatImageView imageViewIntro4Logo = rootView.findViewById(id);
            if (imageViewIntro4Logo == null) {
                break missingId;
            }

            id = R.id.textViewIntro4SubTitle1;
            AppCompatTextView textViewIntro4SubTitle1 = rootView.findViewById(id);
            if (textViewIntro4SubTitle1 == null) {
                break missingId;
            }

            id = R.id.textViewIntro4Title;
            AppCompatTextView textViewIntro4Title = rootView.findViewById(id);
            if (textViewIntro4Title == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires the layout root to
            // be a ConstraintLayout.
            return new FragmentIntro4Binding((ConstraintLayout) rootView, imageViewIntro4Animate,
                    imageViewIntro4BackLogo, imageViewIntro4Logo, textViewIntro4SubTitle1,
                    textViewIntro4Title);
        }
        // Example: with the three image views found but textViewIntro4SubTitle1 missing, id is
        // R.id.textViewIntro4SubTitle1, and the title lookup after it never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
