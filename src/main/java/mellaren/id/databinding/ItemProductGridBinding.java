/*
 * Wraps the product grid item layout: inflate turns the layout into views and hands the root to
 * bind, which looks up six required child views by id and keeps them in public final fields beside
 * the card root. Inflating and binding an existing view both end in the same checks, so a returned
 * binding never holds a null child view. getRoot gives the card to whoever places it in a list or
 * parent.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import mellaren.id.R;

public final class ItemProductGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LinearLayout layoutBadges;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvStok;

  @NonNull
  public final TextView tvVarian;

  private ItemProductGridBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivCover, @NonNull LinearLayout layoutBadges,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice, @NonNull TextView tvStok,
      @NonNull TextView tvVarian) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutBadges = layoutBadges;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvStok = tvStok;
    this.tvVarian = tvVarian;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done explicitly below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; with several missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layoutBadges;
      LinearLayout layoutBadges = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadges == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvStok;
      TextView tvStok = ViewBindings.findChildViewById(rootView, id);
      if (tvStok == null) {
        break missingId;
      }

      id = R.id.tvVarian;
      TextView tvVarian = ViewBindings.findChildViewById(rootView, id);
      if (tvVarian == null) {
        break missingId;
      }

      // The root cast runs after all children are found, so a root that is not a MaterialCardView
      // fails with ClassCastException only at this point.
      return new ItemProductGridBinding((MaterialCardView) rootView, ivCover, layoutBadges,
          tvProductName, tvProductPrice, tvStok, tvVarian);
    }
    // Example: if tvProductName is absent, id still holds R.id.tvProductName and the message ends
    // with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
