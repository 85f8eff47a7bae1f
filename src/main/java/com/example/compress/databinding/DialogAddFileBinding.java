/*
 * Binds the dialog_add_file layout, a LinearLayout root with one TextView and seven LinearLayout
 * children, each stored in a final public field. Both inflate overloads lead into bind. bind looks
 * up btn_cancel and then the seven ll_click_* ids in order, and calls the private constructor only
 * once all eight have been found. The class adds no listeners or state of its own; it only holds
 * references for callers to use.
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

public final class DialogAddFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * All seven llClick* fields are LinearLayout, so if the XML element for one of them becomes
   * another view type, the assignment in bind fails with ClassCastException rather than returning
   * null.
   */
  @NonNull
  public final LinearLayout llClickAlbum;

  @NonNull
  public final LinearLayout llClickBaidu;

  @NonNull
  public final LinearLayout llClickFile;

  @NonNull
  public final LinearLayout llClickShare;

  @NonNull
  public final LinearLayout llClickTag;

  @NonNull
  public final LinearLayout llClickTxt;

  @NonNull
  public final LinearLayout llClickWifi;

  /**
   * Private; only bind creates instances, after every argument has been checked against null.
   */
  private DialogAddFileBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout llClickAlbum, @NonNull LinearLayout llClickBaidu,
      @NonNull LinearLayout llClickFile, @NonNull LinearLayout llClickShare,
      @NonNull LinearLayout llClickTag, @NonNull LinearLayout llClickTxt,
      @NonNull LinearLayout llClickWifi) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llClickAlbum = llClickAlbum;
    this.llClickBaidu = llClickBaidu;
    this.llClickFile = llClickFile;
    this.llClickShare = llClickShare;
    this.llClickTag = llClickTag;
    this.llClickTxt = llClickTxt;
    this.llClickWifi = llClickWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own LinearLayout; a true
    // attachToParent with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.dialog_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it names the missing view. For
    // example, with btn_cancel and ll_click_album present but ll_click_baidu absent, the error
    // names ll_click_baidu and the five later ids are never checked.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_click_album;
      LinearLayout llClickAlbum = rootView.findViewById(id);
      if (llClickAlbum == null) {
        break missingId;
      }

      id = R.id.ll_click_baidu;
      LinearLayout llClickBaidu = rootView.findViewById(id);
      if (llClickBaidu == null) {
        break missingId;
      }

      id = R.id.ll_click_file;
      LinearLayout llClickFile = rootView.findViewById(id);
      if (llClickFile == null) {
        break missingId;
      }

      id = R.id.ll_click_share;
      LinearLayout llClickShare = rootView.findViewById(id);
      if (llClickShare == null) {
        break missingId;
      }

      id = R.id.ll_click_tag;
      LinearLayout llClickTag = rootView.findViewById(id);
      if (llClickTag == null) {
        break missingId;
      }

      id = R.id.ll_click_txt;
      LinearLayout llClickTxt = rootView.findViewById(id);
      if (llClickTxt == null) {
        break missingId;
      }

      id = R.id.ll_click_wifi;
      LinearLayout llClickWifi = rootView.findViewById(id);
      if (llClickWifi == null) {
        break missingId;
      }

      return new DialogAddFileBinding((LinearLayout) rootView, btnCancel, llClickAlbum,
          llClickBaidu, llClickFile, llClickShare, llClickTag, llClickTxt, llClickWifi);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
