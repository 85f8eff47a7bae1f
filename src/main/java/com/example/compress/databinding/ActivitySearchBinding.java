/*
 * Binds the activity_search layout, whose root is a LinearLayout, into a holder of an ImageView,
 * two LinearLayouts, a RecyclerView, a TextView, an EditText and a RelativeLayout. inflate builds
 * the tree, and bind resolves each child by ID in order. The holder is built only when every child
 * is found. The first missing ID stops binding with a NullPointerException that names it.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself rather than a
   * looked-up child.
   */
  @NonNull
  public final LinearLayout dmsLin;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutMainSearch;

  @NonNull
  public final RecyclerView recycleContent;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchNoresultlayout;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dmsLin,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutMainSearch,
      @NonNull RecyclerView recycleContent, @NonNull TextView searchCancel,
      @NonNull EditText searchEt, @NonNull RelativeLayout searchNoresultlayout) {
    this.rootView = rootView;
    this.dmsLin = dmsLin;
    this.imageView = imageView;
    this.layoutMainSearch = layoutMainSearch;
    this.recycleContent = recycleContent;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchNoresultlayout = searchNoresultlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed here, because the root is this view, so this step can never take the
      // missing-ID path. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout dmsLin = (LinearLayout) rootView;

      // From here on, id tracks each lookup so the error after the block names the view that was
      // missing.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_main_search;
      LinearLayout layoutMainSearch = rootView.findViewById(id);
      if (layoutMainSearch == null) {
        break missingId;
      }

      id = R.id.recycle_content;
      RecyclerView recycleContent = rootView.findViewById(id);
      if (recycleContent == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_noresultlayout;
      // This is the last lookup; if it fails, the break leaves id set to
      // R.id.search_noresultlayout.
      RelativeLayout searchNoresultlayout = rootView.findViewById(id);
      if (searchNoresultlayout == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, dmsLin, imageView, layoutMainSearch,
          recycleContent, searchCancel, searchEt, searchNoresultlayout);
    }
    // Example: if search_et is missing, the four earlier lookups succeed and id is R.id.search_et
    // at the break. Its resource name then goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
