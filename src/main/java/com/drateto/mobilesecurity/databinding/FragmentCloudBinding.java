/*
 * Inflates the fragment_cloud layout, whose root must be a ConstraintLayout, and binds seventeen
 * child views found by id. Among them are a button toggle group, two buttons, a search field, two
 * constraint Groups, two RecyclerViews, several text views and two plain Views. Both inflate
 * overloads delegate to bind, which checks every lookup in field order and throws on the first id
 * it cannot find, so a returned binding always has every field filled. No field aliases the root;
 * the root is reachable only through getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drateto.mobilesecurity.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup MaterialToggleGroupCloud;

  @NonNull
  public final MaterialButton buttonCloudContacts;

  @NonNull
  public final MaterialButton buttonCloudPhotos;

  @NonNull
  public final AppCompatEditText editTextCloudSearchContacts;

  @NonNull
  public final Group groupCloudContacts;

  @NonNull
  public final Group groupCloudPhotos;

  @NonNull
  public final RecyclerView recyclerViewCloudContacts;

  @NonNull
  public final RecyclerView recyclerViewCloudPhotos;

  @NonNull
  public final AppCompatTextView textViewCloudDone;

  @NonNull
  public final AppCompatTextView textViewCloudPhotoDone;

  @NonNull
  public final AppCompatTextView textViewCloudPhotoFolderName;

  @NonNull
  public final AppCompatTextView textViewCloudPhotoGallery;

  @NonNull
  public final AppCompatTextView textViewCloudSelectAll;

  @NonNull
  public final AppCompatTextView textViewCloudSelectedItemsCount;

  @NonNull
  public final AppCompatTextView textViewCloudTitle;

  @NonNull
  public final View viewCloud;

  @NonNull
  public final View viewCloudGallery;

  /**
   * Called only by bind after all seventeen lookups returned views, so each parameter is non-null.
   */
  private FragmentCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonToggleGroup MaterialToggleGroupCloud,
      @NonNull MaterialButton buttonCloudContacts, @NonNull MaterialButton buttonCloudPhotos,
      @NonNull AppCompatEditText editTextCloudSearchContacts, @NonNull Group groupCloudContacts,
      @NonNull Group groupCloudPhotos, @NonNull RecyclerView recyclerViewCloudContacts,
      @NonNull RecyclerView recyclerViewCloudPhotos, @NonNull AppCompatTextView textViewCloudDone,
      @NonNull AppCompatTextView textViewCloudPhotoDone,
      @NonNull AppCompatTextView textViewCloudPhotoFolderName,
      @NonNull AppCompatTextView textViewCloudPhotoGallery,
      @NonNull AppCompatTextView textViewCloudSelectAll,
      @NonNull AppCompatTextView textViewCloudSelectedItemsCount,
      @NonNull AppCompatTextView textViewCloudTitle, @NonNull View viewCloud,
      @NonNull View viewCloudGallery) {
    this.rootView = rootView;
    this.MaterialToggleGroupCloud = MaterialToggleGroupCloud;
    this.buttonCloudContacts = buttonCloudContacts;
    this.buttonCloudPhotos = buttonCloudPhotos;
    this.editTextCloudSearchContacts = editTextCloudSearchContacts;
    this.groupCloudContacts = groupCloudContacts;
    this.groupCloudPhotos = groupCloudPhotos;
    this.recyclerViewCloudContacts = recyclerViewCloudContacts;
    this.recyclerViewCloudPhotos = recyclerViewCloudPhotos;
    this.textViewCloudDone = textViewCloudDone;
    this.textViewCloudPhotoDone = textViewCloudPhotoDone;
    this.textViewCloudPhotoFolderName = textViewCloudPhotoFolderName;
    this.textViewCloudPhotoGallery = textViewCloudPhotoGallery;
    this.textViewCloudSelectAll = textViewCloudSelectAll;
    this.textViewCloudSelectedItemsCount = textViewCloudSelectedItemsCount;
    this.textViewCloudTitle = textViewCloudTitle;
    this.viewCloud = viewCloud;
    this.viewCloudGallery = viewCloudGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.MaterialToggleGroupCloud;
      // The assignment casts the found view to MaterialButtonToggleGroup. A view of another class
      // under this id throws ClassCastException instead of the missing-view message.
      MaterialButtonToggleGroup MaterialToggleGroupCloud = rootView.findViewById(id);
      if (MaterialToggleGroupCloud == null) {
        break missingId;
      }

      id = R.id.buttonCloudContacts;
      MaterialButton buttonCloudContacts = rootView.findViewById(id);
      if (buttonCloudContacts == null) {
        break missingId;
      }

      id = R.id.buttonCloudPhotos;
      MaterialButton buttonCloudPhotos = rootView.findViewById(id);
      if (buttonCloudPhotos == null) {
        break missingId;
      }

      id = R.id.editTextCloudSearchContacts;
      AppCompatEditText editTextCloudSearchContacts = rootView.findViewById(id);
      if (editTextCloudSearchContacts == null) {
        break missingId;
      }

      id = R.id.groupCloudContacts;
      // Group is a helper view of ConstraintLayout, so it too is found by id, and a layout without
      // it fails like any other missing view.
      Group groupCloudContacts = rootView.findViewById(id);
      if (groupCloudContacts == null) {
        break missingId;
      }

      id = R.id.groupCloudPhotos;
      Group groupCloudPhotos = rootView.findViewById(id);
      if (groupCloudPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerViewCloudContacts;
      RecyclerView recyclerViewCloudContacts = rootView.findViewById(id);
      if (recyclerViewCloudContacts == null) {
        break missingId;
      }

      id = R.id.recyclerViewCloudPhotos;
      RecyclerView recyclerViewCloudPhotos = rootView.findViewById(id);
      if (recyclerViewCloudPhotos == null) {
        break missingId;
      }

      id = R.id.textViewCloudDone;
      AppCompatTextView textViewCloudDone = rootView.findViewById(id);
      if (textViewCloudDone == null) {
        break missingId;
      }

      id = R.id.textViewCloudPhotoDone;
      AppCompatTextView textViewCloudPhotoDone = rootView.findViewById(id);
      if (textViewCloudPhotoDone == null) {
        break missingId;
      }

      id = R.id.textViewCloudPhotoFolderName;
      AppCompatTextView textViewCloudPhotoFolderName = rootView.findViewById(id);
      if (textViewCloudPhotoFolderName == null) {
        break missingId;
      }

      id = R.id.textViewCloudPhotoGallery;
      AppCompatTextView textViewCloudPhotoGallery = rootView.findViewById(id);
      if (textViewCloudPhotoGallery == null) {
        break missingId;
      }

      id = R.id.textViewCloudSelectAll;
      AppCompatTextView textViewCloudSelectAll = rootView.findViewById(id);
      if (textViewCloudSelectAll == null) {
        break missingId;
      }

      id = R.id.textViewCloudSelectedItemsCount;
      AppCompatTextView textViewCloudSelectedItemsCount = rootView.findViewById(id);
      if (textViewCloudSelectedItemsCount == null) {
        break missingId;
      }

      id = R.id.textViewCloudTitle;
      AppCompatTextView textViewCloudTitle = rootView.findViewById(id);
      if (textViewCloudTitle == null) {
        break missingId;
      }

      id = R.id.viewCloud;
      // With a plain View target there is no narrowing cast, so any view class under this id
      // passes; only absence fails.
      View viewCloud = rootView.findViewById(id);
      if (viewCloud == null) {
        break missingId;
      }

      id = R.id.viewCloudGallery;
      View viewCloudGallery = rootView.findViewById(id);
      if (viewCloudGallery == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of another class therefore first
      // passes every lookup, then throws ClassCastException instead of the missing-view error.
      return new FragmentCloudBinding((ConstraintLayout) rootView, MaterialToggleGroupCloud,
          buttonCloudContacts, buttonCloudPhotos, editTextCloudSearchContacts, groupCloudContacts,
          groupCloudPhotos, recyclerViewCloudContacts, recyclerViewCloudPhotos, textViewCloudDone,
          textViewCloudPhotoDone, textViewCloudPhotoFolderName, textViewCloudPhotoGallery,
          textViewCloudSelectAll, textViewCloudSelectedItemsCount, textViewCloudTitle, viewCloud,
          viewCloudGallery);
    }
    // id holds the first id, in check order, whose lookup came back null. For example, if
    // textViewCloudTitle and viewCloud were both absent, fourteen lookups would succeed and the
    // message would name only com.drateto.mobilesecurity:id/textViewCloudTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
