/*
 * Gives MainActivity typed references to the orders button, the product RecyclerView and the
 * skeleton container, under a FrameLayout root. inflate builds the view tree and passes it to
 * bind, which looks up the three views by id and throws on the first one that is missing.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import mellaren.id.R;

/**
 * Holds the views of activity_main; shimmerLayout holds the skeleton cards shown while loading.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind casts the layout root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabOrders;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final LinearLayout shimmerLayout;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton fabOrders, @NonNull RecyclerView rvProducts,
      @NonNull LinearLayout shimmerLayout) {
    this.rootView = rootView;
    this.fabOrders = fabOrders;
    this.rvProducts = rvProducts;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies its layout params yet still returns
    // the layout root. Attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true with a null parent fails on addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to that view's id, so only the first missing
    // view of the three is reported.
    missingId: {
      id = R.id.fabOrders;
      ExtendedFloatingActionButton fabOrders = ViewBindings.findChildViewById(rootView, id);
      if (fabOrders == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      LinearLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new ActivityMainBinding((FrameLayout) rootView, fabOrders, rvProducts, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
