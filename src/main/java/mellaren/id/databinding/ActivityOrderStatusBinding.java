/*
 * Gives the order status screen typed references to seven views under a LinearLayout root: four
 * buttons, the invoice and WhatsApp inputs, and a progress bar. inflate builds the tree and
 * delegates to bind. bind looks the views up by id in field order and throws on the first one that
 * is missing.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mellaren.id.R;

/**
 * Holds the views of activity_order_status.
 */
public final class ActivityOrderStatusBinding implements ViewBinding {
  /**
   * bind casts the layout root to LinearLayout, so any other top element throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnInvoice;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final EditText etInvoice;

  @NonNull
  public final EditText etWhatsapp;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCancel, @NonNull Button btnInvoice, @NonNull Button btnSync,
      @NonNull EditText etInvoice, @NonNull EditText etWhatsapp, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnInvoice = btnInvoice;
    this.btnSync = btnSync;
    this.etInvoice = etInvoice;
    this.etWhatsapp = etWhatsapp;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root; the parent, if given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_order_status, parent, false);
    // Needs a non-null parent when true, and the root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id on the missing view. With
    // btnSync and etInvoice both absent, only btnSync is named.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnInvoice;
      Button btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.btnSync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.etInvoice;
      EditText etInvoice = ViewBindings.findChildViewById(rootView, id);
      if (etInvoice == null) {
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

      // Reached once all seven views were found.
      return new ActivityOrderStatusBinding((LinearLayout) rootView, btnBack, btnCancel, btnInvoice,
            btnSync, etInvoice, etWhatsapp, progressBar);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
