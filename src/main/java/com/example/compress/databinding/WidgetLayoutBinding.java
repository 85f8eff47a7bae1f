/*
 * Gives typed access to the widget_layout view tree: a LinearLayout root holding an ImageButton
 * and a TextView. inflate creates the views and delegates to bind. bind finds widget_button and
 * then widget_text by id and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton widgetButton;

  @NonNull
  public final TextView widgetText;

  private WidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton widgetButton,
      @NonNull TextView widgetText) {
    this.rootView = rootView;
    this.widgetButton = widgetButton;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps this layout's root as the result. Attaching happens only through addView, which
    // fails when parent is null.
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.widget_button;
      // Assigning to an ImageButton local checks the type, so a view with this id that is not an
      // ImageButton throws ClassCastException rather than breaking out of the block.
      ImageButton widgetButton = rootView.findViewById(id);
      if (widgetButton == null) {
        break missingId;
      }

      id = R.id.widget_text;
      TextView widgetText = rootView.findViewById(id);
      if (widgetText == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new WidgetLayoutBinding((LinearLayout) rootView, widgetButton, widgetText);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
