/*
 * Gives typed access to the show_agreement view tree: a LinearLayout root holding the TextViews
 * sa_btn1, sa_btn2 and sa_mes. inflate creates the views and passes the root to bind. bind looks
 * up each id in that order and constructs the binding only when none is missing. Otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ShowAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saBtn1;

  @NonNull
  public final TextView saBtn2;

  @NonNull
  public final TextView saMes;

  private ShowAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView saBtn1,
      @NonNull TextView saBtn2, @NonNull TextView saMes) {
    this.rootView = rootView;
    this.saBtn1 = saBtn1;
    this.saBtn2 = saBtn2;
    this.saMes = saMes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching waits for
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.show_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both buttons are absent, the break happens here with id equal to sa_btn1, so sa_btn2 is
      // never checked.
      id = R.id.sa_btn1;
      TextView saBtn1 = rootView.findViewById(id);
      if (saBtn1 == null) {
        break missingId;
      }

      id = R.id.sa_btn2;
      TextView saBtn2 = rootView.findViewById(id);
      if (saBtn2 == null) {
        break missingId;
      }

      id = R.id.sa_mes;
      TextView saMes = rootView.findViewById(id);
      if (saMes == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ShowAgreementBinding((LinearLayout) rootView, saBtn1, saBtn2, saMes);
    }
    // Converts the leftover id into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
