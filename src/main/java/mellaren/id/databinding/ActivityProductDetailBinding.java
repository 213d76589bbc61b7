/*
 * Gives the product detail screen typed references to twelve views under a LinearLayout root: two
 * buttons, two images, the content and state containers, a progress bar, the variant RecyclerView
 * and four text views. inflate builds the tree and passes it to bind. bind finds each view by id
 * in field order and throws with the resource name of the first one that is absent. The
 * constructor only stores the views bind found.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mellaren.id.R;

/**
 * Holds the views of activity_product_detail.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout by bind and returned with that type by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnStateAction;

  @NonNull
  public final ImageView ivDetailCover;

  @NonNull
  public final ImageView ivStateIcon;

  /**
   * A container found among the root's descendants. Views inside it are still looked up from the
   * root, because the search descends through nested groups.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound here as a plain RecyclerView; this class sets neither its layout manager nor its
   * adapter.
   */
  @NonNull
  public final RecyclerView rvVariants;

  @NonNull
  public final TextView tvDetailDescription;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvStateDesc;

  @NonNull
  public final TextView tvStateTitle;

  /**
   * Private: the only caller is bind, after all twelve lookups succeeded.
   */
  private ActivityProductDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnStateAction, @NonNull ImageView ivDetailCover,
      @NonNull ImageView ivStateIcon, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutState, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvVariants, @NonNull TextView tvDetailDescription,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvStateDesc,
      @NonNull TextView tvStateTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStateAction = btnStateAction;
    this.ivDetailCover = ivDetailCover;
    this.ivStateIcon = ivStateIcon;
    this.layoutContent = layoutContent;
    this.layoutState = layoutState;
    this.progressBar = progressBar;
    this.rvVariants = rvVariants;
    this.tvDetailDescription = tvDetailDescription;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvStateDesc = tvStateDesc;
    this.tvStateTitle = tvStateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, so inflate returns the layout root rather than the
    // parent, which bind could not use.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // A true flag needs a non-null parent, and the root is appended after the parent's current
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup skips the constructor and reaches the throw, with id left on the
    // failed lookup's id.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStateAction;
      Button btnStateAction = ViewBindings.findChildViewById(rootView, id);
      if (btnStateAction == null) {
        break missingId;
      }

      id = R.id.ivDetailCover;
      // Lookups return the requested type unchecked, so an element of another class throws
      // ClassCastException on this assignment instead of breaking out.
      ImageView ivDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCover == null) {
        break missingId;
      }

      id = R.id.ivStateIcon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutState;
      LinearLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvVariants;
      RecyclerView rvVariants = ViewBindings.findChildViewById(rootView, id);
      if (rvVariants == null) {
        break missingId;
      }

      id = R.id.tvDetailDescription;
      TextView tvDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDescription == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvStateDesc;
      TextView tvStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStateDesc == null) {
        break missingId;
      }

      id = R.id.tvStateTitle;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      // All twelve views exist at this point; only the root cast can still fail.
      return new ActivityProductDetailBinding((LinearLayout) rootView, btnBack, btnStateAction,
            ivDetailCover, ivStateIcon, layoutContent, layoutState, progressBar, rvVariants,
            tvDetailDescription, tvHeaderTitle, tvStateDesc, tvStateTitle);
    }
    // A missing rvVariants, for example, gives a name ending in id/rvVariants in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
