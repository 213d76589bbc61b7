/*
 * Gives the order detail screen typed references to twenty views under a ScrollView root: eight
 * buttons, two Material cards, the QR image, a progress bar and eight text views. inflate builds
 * the tree and passes its root to bind. bind looks each view up by id in field order. It either
 * builds the binding with all twenty or throws, naming the first id that is absent, so every
 * public field ends up holding a found view.
 */
package mellaren.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mellaren.id.R;

/**
 * Holds the views of activity_order_detail.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout root to ScrollView, so the layout must start with
   * one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCancelOrder;

  @NonNull
  public final Button btnCheckStatus;

  @NonNull
  public final Button btnCopyInvoice;

  @NonNull
  public final Button btnCopyPassword;

  @NonNull
  public final Button btnCopyUsername;

  @NonNull
  public final Button btnDownloadQr;

  @NonNull
  public final Button btnOpenApp;

  /**
   * MaterialCardView comes from the Material Components library. The layout element with this id
   * must be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final MaterialCardView cardCredentials;

  @NonNull
  public final MaterialCardView cardQr;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvInvoiceId;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQrHint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalBayar;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so a binding exists only after bind has found every view; the constructor just stores
   * the references.
   */
  private ActivityOrderDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnBack,
      @NonNull Button btnCancelOrder, @NonNull Button btnCheckStatus,
      @NonNull Button btnCopyInvoice, @NonNull Button btnCopyPassword,
      @NonNull Button btnCopyUsername, @NonNull Button btnDownloadQr, @NonNull Button btnOpenApp,
      @NonNull MaterialCardView cardCredentials, @NonNull MaterialCardView cardQr,
      @NonNull ImageView ivQrCode, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCustomerName, @NonNull TextView tvInvoiceId, @NonNull TextView tvPassword,
      @NonNull TextView tvProductName, @NonNull TextView tvQrHint, @NonNull TextView tvStatus,
      @NonNull TextView tvTotalBayar, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelOrder = btnCancelOrder;
    this.btnCheckStatus = btnCheckStatus;
    this.btnCopyInvoice = btnCopyInvoice;
    this.btnCopyPassword = btnCopyPassword;
    this.btnCopyUsername = btnCopyUsername;
    this.btnDownloadQr = btnDownloadQr;
    this.btnOpenApp = btnOpenApp;
    this.cardCredentials = cardCredentials;
    this.cardQr = cardQr;
    this.ivQrCode = ivQrCode;
    this.progressBar = progressBar;
    this.tvCustomerName = tvCustomerName;
    this.tvInvoiceId = tvInvoiceId;
    this.tvPassword = tvPassword;
    this.tvProductName = tvProductName;
    this.tvQrHint = tvQrHint;
    this.tvStatus = tvStatus;
    this.tvTotalBayar = tvTotalBayar;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root typed as ScrollView, narrowing ViewBinding's View return type, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container, so
    // the caller places it, as with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root that parent's layout params. With attach
    // true, LayoutInflater would return the parent itself, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // When the flag is true, parent must be non-null, and the root is appended as its last child
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: any failed lookup breaks to the throw below, with id holding the last id
    // tried, which is the missing one.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById looks only among the root's descendants. Its result is cast to the
      // variable's type, so a mismatched element class throws ClassCastException rather than
      // yielding null.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelOrder;
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnCheckStatus;
      Button btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.btnCopyInvoice;
      Button btnCopyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyInvoice == null) {
        break missingId;
      }

      id = R.id.btnCopyPassword;
      Button btnCopyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPassword == null) {
        break missingId;
      }

      id = R.id.btnCopyUsername;
      Button btnCopyUsername = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUsername == null) {
        break missingId;
      }

      id = R.id.btnDownloadQr;
      Button btnDownloadQr = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadQr == null) {
        break missingId;
      }

      id = R.id.btnOpenApp;
      Button btnOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenApp == null) {
        break missingId;
      }

      id = R.id.cardCredentials;
      // Views nested inside other groups, such as these cards, are found from the root too, since
      // the search descends through every level.
      MaterialCardView cardCredentials = ViewBindings.findChildViewById(rootView, id);
      if (cardCredentials == null) {
        break missingId;
      }

      id = R.id.cardQr;
      MaterialCardView cardQr = ViewBindings.findChildViewById(rootView, id);
      if (cardQr == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvInvoiceId;
      TextView tvInvoiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceId == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvQrHint;
      TextView tvQrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQrHint == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalBayar;
      TextView tvTotalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBayar == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      // This is the twentieth lookup. If only tvUsername is absent, the error names it after
      // nineteen successful lookups.
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast is the one check left that
      // can fail.
      return new ActivityOrderDetailBinding((ScrollView) rootView, btnBack, btnCancelOrder,
            btnCheckStatus, btnCopyInvoice, btnCopyPassword, btnCopyUsername, btnDownloadQr,
            btnOpenApp, cardCredentials, cardQr, ivQrCode, progressBar, tvCustomerName, tvInvoiceId,
            tvPassword, tvProductName, tvQrHint, tvStatus, tvTotalBayar, tvUsername);
    }
    // Turns the id into its package:type/entry name, for example one ending in id/tvQrHint, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
