/*
 * Wraps the skeleton product card, a placeholder layout whose four children are typed only as
 * plain View. inflate builds the layout and delegates to bind, which finds vCover, vPrice, vTitle
 * and vVariant in that order and throws naming the first one missing. The card root is returned by
 * getRoot.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mellaren.id.R;

public final class ItemSkeletonProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View vCover;

  @NonNull
  public final View vPrice;

  @NonNull
  public final View vTitle;

  @NonNull
  public final View vVariant;

  private ItemSkeletonProductBinding(@NonNull MaterialCardView rootView, @NonNull View vCover,
      @NonNull View vPrice, @NonNull View vTitle, @NonNull View vVariant) {
    this.rootView = rootView;
    this.vCover = vCover;
    this.vPrice = vPrice;
    this.vTitle = vTitle;
    this.vVariant = vVariant;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no layout params from a container, so
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Since children are typed as View, any element carrying this id satisfies the lookup; only
      // absence fails.
      id = R.id.vCover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.vPrice;
      View vPrice = ViewBindings.findChildViewById(rootView, id);
      if (vPrice == null) {
        break missingId;
      }

      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vVariant;
      View vVariant = ViewBindings.findChildViewById(rootView, id);
      if (vVariant == null) {
        break missingId;
      }

      // The cast happens after all four lookups, so a missing child is reported before a wrong
      // root type.
      return new ItemSkeletonProductBinding((MaterialCardView) rootView, vCover, vPrice, vTitle,
          vVariant);
    }
    // Example: with vTitle absent but vCover and vPrice present, id holds R.id.vTitle here and
    // vVariant is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
