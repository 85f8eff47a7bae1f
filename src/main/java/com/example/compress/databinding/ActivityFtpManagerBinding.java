/*
 * Binds the activity_ftp_manager layout, which has an included title bar, a container and three
 * text views, to typed fields. inflate builds the tree and passes its root to bind. bind checks
 * five children in a fixed order and builds the binding only when all exist. The first missing one
 * stops the lookup and is named in a NullPointerException.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivityFtpManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included title bar; its children are reached through this field.
   */
  @NonNull
  public final RlTitleBinding llBack;

  @NonNull
  public final RelativeLayout rlWifi;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvIp;

  private ActivityFtpManagerBinding(@NonNull RelativeLayout rootView, @NonNull RlTitleBinding llBack,
      @NonNull RelativeLayout rlWifi, @NonNull TextView text, @NonNull TextView title,
      @NonNull TextView tvIp) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlWifi = rlWifi;
    this.text = text;
    this.title = title;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtpManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtpManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_ftp_manager, parent, false);
    // A null parent with attachToParent set to true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtpManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID before looking it up, so a break leaves id pointing at the missing
    // view. Because ll_back is checked first, a faulty title bar throws from RlTitleBinding.bind
    // before the other views are checked.
    missingId: {
      id = R.id.ll_back;
      View llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }
      RlTitleBinding binding_llBack = RlTitleBinding.bind(llBack);

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = rootView.findViewById(id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a RelativeLayout, or the
      // cast throws.
      return new ActivityFtpManagerBinding((RelativeLayout) rootView, binding_llBack, rlWifi, text,
          title, tvIp);
    }
    // The numeric ID is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
