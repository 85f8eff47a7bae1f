/*
 * Binds the activity_feed_back layout, which has two text inputs, an included title bar and a done
 * button, to typed fields. inflate creates the tree and passes its root to bind. bind checks the
 * children in order: the email field, the yijian field, ll_back and tv_done. The first missing one
 * causes a NullPointerException naming its ID.
 */
package com.example.compress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.compress.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText feedbackEdEmail;

  @NonNull
  public final EditText feedbackEdYijian;

  /**
   * A nested binding, so the title bar's children are reached through it rather than through this
   * class.
   */
  @NonNull
  public final RlTitleBinding llBack;

  @NonNull
  public final TextView tvDone;

  private ActivityFeedBackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText feedbackEdEmail, @NonNull EditText feedbackEdYijian,
      @NonNull RlTitleBinding llBack, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.feedbackEdEmail = feedbackEdEmail;
    this.feedbackEdYijian = feedbackEdYijian;
    this.llBack = llBack;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching by hand below keeps the returned root as
    // this layout's root.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // A null parent with attachToParent set to true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters for errors. If the included title bar lacks one of its own children,
    // RlTitleBinding.bind throws first and tv_done is never checked.
    missingId: {
      id = R.id.feedback_ed_email;
      EditText feedbackEdEmail = rootView.findViewById(id);
      if (feedbackEdEmail == null) {
        break missingId;
      }

      id = R.id.feedback_ed_yijian;
      EditText feedbackEdYijian = rootView.findViewById(id);
      if (feedbackEdYijian == null) {
        break missingId;
      }

      id = R.id.ll_back;
      View llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }
      RlTitleBinding binding_llBack = RlTitleBinding.bind(llBack);

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed and the root is a RelativeLayout.
      return new ActivityFeedBackBinding((RelativeLayout) rootView, feedbackEdEmail,
          feedbackEdYijian, binding_llBack, tvDone);
    }
    // The resource name of the first missing ID becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
