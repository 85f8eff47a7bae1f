/*
 * Gives typed access to the pdf_add_smw_dialog view tree: a LinearLayout root that holds two
 * TextViews and a ProgressBar. inflate builds the tree and passes it to bind. bind finds the three
 * children by id in the order pasd_title, pdf_str_tv, progressBar and builds the binding only if
 * all of them exist. Otherwise it throws with the resource name of the first absent id.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class PdfAddSmwDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pasdTitle;

  @NonNull
  public final TextView pdfStrTv;

  @NonNull
  public final ProgressBar progressBar;

  private PdfAddSmwDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView pasdTitle,
      @NonNull TextView pdfStrTv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.pasdTitle = pasdTitle;
    this.pdfStrTv = pdfStrTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfAddSmwDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout parameters until
    // the root is placed inside some ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfAddSmwDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so inflate returns this layout's root and not
    // the parent. A true value with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.pdf_add_smw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfAddSmwDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Because id is updated before each lookup, a layout lacking both TextViews reports
      // pasd_title, the first one checked.
      id = R.id.pasd_title;
      TextView pasdTitle = rootView.findViewById(id);
      if (pasdTitle == null) {
        break missingId;
      }

      id = R.id.pdf_str_tv;
      TextView pdfStrTv = rootView.findViewById(id);
      if (pdfStrTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the bound view has a
      // different top-level type.
      return new PdfAddSmwDialogBinding((LinearLayout) rootView, pasdTitle, pdfStrTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
