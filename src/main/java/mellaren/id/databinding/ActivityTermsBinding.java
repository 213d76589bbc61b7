/*
 * Gives the terms screen a typed reference to its single agree button under a LinearLayout root.
 * inflate builds the tree, and bind finds the button or throws with its resource name.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mellaren.id.R;

/**
 * Holds the views of activity_terms.
 */
public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  /**
   * Private; a binding is made only by bind once btnAgree has been found.
   */
  private ActivityTermsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the layout root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    // A parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only way to reach the throw is a missing btnAgree.
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTermsBinding((LinearLayout) rootView, btnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
