/*
 * Binds the fragment_intro_2 layout to typed fields for its three image views and four text views.
 * The inflate overloads create the view tree and hand its root to bind. bind resolves each child
 * in a fixed order and throws, naming the first id it cannot find. Only a fully resolved set
 * reaches the private constructor, so a returned binding never holds a null view.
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
 * Immutable once built: every field is final and is assigned once in the constructor, which only
 * bind calls.
 */
public final class FragmentIntro2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewIntro2Animate;

    @NonNull
    public final AppCompatImageView imageViewIntro2BackLogo;

    @NonNull
    public final AppCompatImageView imageViewIntro2Logo;

    @NonNull
    public final AppCompatTextView textViewIntro2SubTitle1;

    @NonNull
    public final AppCompatTextView textViewIntro2SubTitle2;

    @NonNull
    public final AppCompatTextView textViewIntro2SubTitle3;

    @NonNull
    public final AppCompatTextView textViewIntro2Title;

    /**
     * The constructor checks nothing itself; it relies on bind having already rejected every null
     * argument.
     */
    private FragmentIntro2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageViewIntro2Animate,
            @NonNull AppCompatImageView imageViewIntro2BackLogo,
            @NonNull AppCompatImageView imageViewIntro2Logo,
            @NonNull AppCompatTextView textViewIntro2SubTitle1,
            @NonNull AppCompatTextView textViewIntro2SubTitle2,
            @NonNull AppCompatTextView textViewIntro2SubTitle3,
            @NonNull AppCompatTextView textViewIntro2Title) {
        this.rootView = rootView;
        this.imageViewIntro2Animate = imageViewIntro2Animate;
        this.imageViewIntro2BackLogo = imageViewIntro2BackLogo;
        this.imageViewIntro2Logo = imageViewIntro2Logo;
        this.textViewIntro2SubTitle1 = textViewIntro2SubTitle1;
        this.textViewIntro2SubTitle2 = textViewIntro2SubTitle2;
        this.textViewIntro2SubTitle3 = textViewIntro2SubTitle3;
        this.textViewIntro2Title = textViewIntro2Title;
    }

    /**
     * Returns the root that bind was given, which is the inflated layout root even when inflate
     * also attached it to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntro2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntro2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the call returns the layout root rather than the
        // parent; attaching is then done by hand just below.
        View root = inflater.inflate(R.layout.fragment_intro_2, parent, false);
        // A true flag with a null parent makes addView run on null, so callers must supply a
        // parent whenever they ask for attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntro2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup leave early with a plain break and share the
        // single error path below.
        missingId: {
            id = R.id.imageViewIntro2Animate;
            // findViewById searches rootView and all its descendants. If a view with this id
            // exists but is not an AppCompatImageView, the assignment throws ClassCastException
            // before the null check is reached.
            AppCompatImageView imageViewIntro2Animate = rootView.findViewById(id);
            if (imageViewIntro2Animate == null) {
                break missingId;
            }

            id = R.id.imageViewIntro2BackLogo;
            AppCompatImageView imageViewIntro2BackLogo = rootView.findViewById(id);
            if (imageViewIntro2BackLogo == null) {
                break missingId;
            }

            id = R.id.imageViewIntro2Logo;
            AppCompatImageView imageViewIntro2Logo = rootView.findViewById(id);
            if (imageViewIntro2Logo == null) {
                break missingId;
            }

            id = R.id.textViewIntro2SubTitle1;
            AppCompatTextView textViewIntro2SubTitle1 = rootView.findViewById(id);
            if (textViewIntro2SubTitle1 == null) {
                break missingId;
            }

            id = R.id.textViewIntro2SubTitle2;
            AppCompatTextView textViewIntro2SubTitle2 = rootView.findViewById(id);
            if (textViewIntro2SubTitle2 == null) {
                break missingId;
            }

            id = R.id.textViewIntro2SubTitle3;
            AppCompatTextView textViewIntro2SubTitle3 = rootView.findViewById(id);
            if (textViewIntro2SubTitle3 == null) {
                break missingId;
            }

            // The title is looked up last, so if both a subtitle and the title are absent, the
            // error names the subtitle.
            id = R.id.textViewIntro2Title;
            AppCompatTextView textViewIntro2Title = rootView.findViewById(id);
            if (textViewIntro2Title == null) {
                break missingId;
            }

            return new FragmentIntro2Binding((ConstraintLayout) rootView, imageViewIntro2Animate,
                    imageViewIntro2BackLogo, imageViewIntro2Logo, textViewIntro2SubTitle1,
                    textViewIntro2SubTitle2, textViewIntro2SubTitle3, textViewIntro2Title);
        }
        // getResourceName turns the numeric id into its full package:id/name form for the message.
        // If the id cannot be resolved at all, it throws Resources.NotFoundException in place of
        // the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
