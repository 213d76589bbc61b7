/*
 * Gives the checkout screen typed references to ten views under a ScrollView root: two buttons,
 * four text inputs, a progress bar and three product text views. inflate builds the view tree and
 * passes its root to bind. bind looks up each view by id and throws on the first one it cannot
 * find. The private constructor only stores what bind found, so every public field holds a
 * non-null view.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mellaren.id.R;

/**
 * Holds the views of activity_checkout.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the layout root to ScrollView, so any other top element
   * throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etQty;

  @NonNull
  public final EditText etWhatsapp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  private ActivityCheckoutBinding(@NonNull ScrollView rootView, @NonNull Button btnBack,
      @NonNull Button btnSubmit, @NonNull EditText etCustomer, @NonNull EditText etEmail,
      @NonNull EditText etQty, @NonNull EditText etWhatsapp, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.etCustomer = etCustomer;
    this.etEmail = etEmail;
    this.etQty = etQty;
    this.etWhatsapp = etWhatsapp;
    this.progressBar = progressBar;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to apply to and nothing is
    // attached. The caller adds the view, as setContentView does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params, while attach stays false. An attaching
    // inflate would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // A true flag needs a non-null parent, and the root is then added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. Lookups run in
    // field order and stop at the first miss, so a layout lacking both etEmail and etQty reports
    // only etEmail.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants, and its result is taken as the
      // variable's type. A layout element of another class therefore fails here with
      // ClassCastException rather than with the missing-view error.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etCustomer;
      EditText etCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etCustomer == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etQty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.etWhatsapp;
      EditText etWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (etWhatsapp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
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

      return new ActivityCheckoutBinding((ScrollView) rootView, btnBack, btnSubmit, etCustomer,
            etEmail, etQty, etWhatsapp, progressBar, tvProductDesc, tvProductName, tvProductPrice);
    }
    // getResourceName gives the full package:type/entry name, ending in id/etQty for a missing
    // etQty, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
