/*
 * Wraps the product variant item layout, whose card root is itself exposed as cardVariant. inflate
 * builds the views and passes the root to bind, which checks for four required text views by id
 * and throws naming the first missing one, so a returned binding holds only non-null views.
 * getRoot and cardVariant return the same object.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mellaren.id.R;

public final class ItemProductVariantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final MaterialCardView cardVariant;

  @NonNull
  public final TextView tvChipStock;

  @NonNull
  public final TextView tvVariantDesc;

  @NonNull
  public final TextView tvVariantName;

  @NonNull
  public final TextView tvVariantPrice;

  private ItemProductVariantBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardVariant, @NonNull TextView tvChipStock,
      @NonNull TextView tvVariantDesc, @NonNull TextView tvVariantName,
      @NonNull TextView tvVariantPrice) {
    this.rootView = rootView;
    this.cardVariant = cardVariant;
    this.tvChipStock = tvChipStock;
    this.tvVariantDesc = tvVariantDesc;
    this.tvVariantName = tvVariantName;
    this.tvVariantPrice = tvVariantPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductVariantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as cardVariant, so this cast runs before any lookup: a root that is not a
      // MaterialCardView throws ClassCastException instead of the missing-id exception.
      MaterialCardView cardVariant = (MaterialCardView) rootView;

      // id is updated before each search so the code after the block knows which view was not
      // found; for example, a missing tvVariantName reports R.id.tvVariantName.
      id = R.id.tvChipStock;
      TextView tvChipStock = ViewBindings.findChildViewById(rootView, id);
      if (tvChipStock == null) {
        break missingId;
      }

      id = R.id.tvVariantDesc;
      TextView tvVariantDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantDesc == null) {
        break missingId;
      }

      id = R.id.tvVariantName;
      TextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      id = R.id.tvVariantPrice;
      TextView tvVariantPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantPrice == null) {
        break missingId;
      }

      return new ItemProductVariantBinding((MaterialCardView) rootView, cardVariant, tvChipStock,
          tvVariantDesc, tvVariantName, tvVariantPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
