/*
 * Runs whole user flows under Robolectric against the in-process StoreServer that Shop starts,
 * driving real activities by clicking their views and then reading the intents they start. A
 * screen that another one starts is not opened for the test; it is built from that intent only
 * where the flow goes on, as with next. Stock and order counts change as tests place orders, so
 * the checks compare against values read just before the action, or against the server's last
 * invoice, rather than fixed totals.
 */
package mellaren.id

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mellaren.id.ui.CheckoutActivity
import mellaren.id.ui.OrderDetailActivity
import mellaren.id.ui.OrderStatusActivity
import mellaren.id.ui.ProductDetailActivity
import mellaren.id.ui.TermsActivity
import mellaren.id.ui.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** One test a job, each driving the app's own screens against the store stand-in. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtShop() {
        // answerWith and loseFirstAnswer repoint the mellaren.api.url property at their own
        // loopback servers, so each test points it back at the store before any screen reads it.
        Shop.use()
    }

    /**
     * Fills checkout with a valid name, the shared WhatsApp number and an email, then submits; the
     * quantity field is left as the screen sets it, which the stock checks below expect to be one.
     */
    private fun orderAsBudi(checkout: CheckoutActivity) {
        checkout.type(R.id.etCustomer, "Budi Santoso")
        checkout.type(R.id.etWhatsapp, Shop.WA)
        checkout.type(R.id.etEmail, "budi@gmail.com")
        checkout.view<Button>(R.id.btnSubmit).performClick()
    }

    @Test
    fun firstLaunchWelcomesThenTermsOpenMainAndLaterLaunchesGoStraightToMain() {
        val welcome = launchApp()
        // On a fresh install the launcher activity is expected to be the welcome screen.
        assertTrue(welcome is WelcomeActivity)
        welcome.view<Button>(R.id.btnNext).performClick()
        val terms = welcome.next<TermsActivity>()
        terms.view<Button>(R.id.btnAgree).performClick()
        // Only the intent that terms starts is checked; MainActivity itself is not built here.
        val main = shadowOf(terms).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // CLEAR_TASK on this intent means welcome and terms are not left behind MainActivity in
        // the task.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The default true passed to getBoolean makes a missing key fail this check, so agreeing
        // must have stored false.
        assertFalse(app.getSharedPreferences("MellaRenPrefs", Context.MODE_PRIVATE).getBoolean("isFirstLaunch", true))

        val again = launchApp()
        // With the flag now stored, the second launch is expected to finish its launcher activity
        // at once and forward to MainActivity.
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun catalogueListsInStockFirstAndOpensTheTappedProduct() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.view<RecyclerView>(R.id.rvProducts)
        // Waits for both the adapter count and the laid-out children, because clicking by position
        // below needs a bound view holder.
        waitFor { list.adapter!!.itemCount == 4 && list.childCount == 4 }
        val text = main.screenText()
        // screenText joins every shown TextView's text with newlines, so these strings check lines
        // that sit next to each other, e.g. a product name directly followed by its price.
        assertTrue(text, text.contains("Canva Pro\nRp 15.000"))
        assertTrue(text, text.contains("Habis\n1 Varian\nNetflix Premium"))
        // The sold-out product must come after an in-stock one, which is the ordering the test
        // name states.
        assertTrue(text.indexOf("Netflix Premium") > text.indexOf("CapCut Pro"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component?.className)
        assertEquals("canva-pro", detail.getStringExtra("PRODUCT_SLUG"))
        assertEquals("Canva Pro", detail.getStringExtra("GROUP_NAME"))
    }

    @Test
    fun newerBuildShowsUpdateDialogThatOpensTheUrlAndCannotBeDismissedWhenForced() {
        // StoreServer reports update_available whenever the app's build query value is below
        // latest.build_number, and this test expects that to be the case.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { latestDialog() != null }
        val dialog = latestDialog()!!
        // A non-forced update keeps the dialog cancellable and shows the negative button.
        assertTrue(shadowOf(dialog).isCancelable)
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The positive button must open the server's update_url with ACTION_VIEW.
        assertEquals(Shop.server.store.latest.update_url, open.dataString)

        // force_update is a var on the server's shared Build, so this changes every later reply;
        // the finally restores it so other tests still see the cancellable dialog.
        Shop.server.store.latest.force_update = true
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // latestDialog returns the most recently shown dialog, so waiting until it differs
            // from the first one finds the new activity's dialog.
            waitFor { latestDialog() != dialog }
            val forced = latestDialog()!!
            assertFalse(shadowOf(forced).isCancelable)
            assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        } finally {
            Shop.server.store.latest.force_update = false
        }
    }

    @Test
    fun detailDimsTheSoldOutVariantAndOpensCheckoutForAnAvailableOne() {
        val intent = Intent(app, ProductDetailActivity::class.java).putExtra("PRODUCT_SLUG", "canva-pro").putExtra("GROUP_NAME", "Canva Pro")
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        val list = detail.view<RecyclerView>(R.id.rvVariants)
        // Canva Pro is expected to list two variants, the second sold out.
        waitFor { list.childCount == 2 }
        val soldOut = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(0.5f, soldOut.alpha)
        assertEquals("Habis", soldOut.findViewById<TextView>(R.id.tvChipStock)!!.text)
        soldOut.performClick()
        // Clicking a sold-out row must start nothing; nextStartedActivity is null when no activity
        // was started.
        assertNull(shadowOf(detail).nextStartedActivity)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val checkout = shadowOf(detail).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, checkout.component?.className)
        assertEquals(101, checkout.getIntExtra("VARIANT_ID", 0))
        assertEquals("Canva Pro 1 Bulan", checkout.getStringExtra("VARIANT_NAME"))
        assertEquals(15000, checkout.getIntExtra("VARIANT_PRICE", 0))
        // Stock is read from the server rather than fixed, because earlier orders in the run may
        // have lowered it.
        assertEquals(Shop.server.variant(101)!!.stock, checkout.getIntExtra("VARIANT_STOCK", 0))
    }

    @Test
    fun checkoutCreatesTheOrderAndOpensItsDetail() {
        val variant = Shop.server.variant(201)!!
        // Stock is captured before ordering, since another test may already have ordered this
        // variant.
        val stock = variant.stock
        val intent = Intent(app, CheckoutActivity::class.java).putExtra("VARIANT_ID", 201).putExtra("VARIANT_NAME", variant.name)
            .putExtra("VARIANT_PRICE", variant.price).putExtra("VARIANT_STOCK", stock)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        // The price is expected to render with a dot as thousands separator, so a price of 25000
        // reads Rp 25.000.
        assertEquals("Rp 25.000", checkout.view<TextView>(R.id.tvProductPrice).text.toString())
        orderAsBudi(checkout)
        // Checkout finishes itself once the order is created and the detail screen started.
        waitFor { checkout.isFinishing }

        val detail = shadowOf(checkout).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component?.className)
        // orders is a LinkedHashMap keyed by invoice, so its last key is the invoice just created.
        assertEquals(Shop.server.orders.keys.last(), detail.getStringExtra("INVOICE_ID"))
        assertEquals(Shop.WA, detail.getStringExtra("WHATSAPP"))
        // variant() returns the server's own Variant object, which checkout decrements by qty, so
        // the drop shows here directly.
        assertEquals(stock - 1, variant.stock)
    }

    @Test
    fun retryAfterATimedOutCheckoutKeepsTheOneOrderTheStoreTook() {
        val variant = Shop.server.variant(201)!!
        val stock = variant.stock
        val orders = Shop.server.orders.size
        // The first request reaches the store, which records it, but the app gets a 504; every
        // later request is passed through with the store's answer.
        Shop.loseFirstAnswer()
        val intent = Intent(app, CheckoutActivity::class.java).putExtra("VARIANT_ID", 201).putExtra("VARIANT_STOCK", stock)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        orderAsBudi(checkout)
        // The timed-out submit is expected to show a dialog whose positive button retries.
        waitFor { latestDialog()?.isShowing == true }
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { checkout.isFinishing }

        // Exactly one new order and one unit of stock are expected, which holds only if the retry
        // resends the first attempt's idempotency key: StoreServer.checkout answers a known key
        // with its stored invoice and changes nothing.
        assertEquals(orders + 1, Shop.server.orders.size)
        assertEquals(Shop.server.orders.keys.last(), shadowOf(checkout).nextStartedActivity.getStringExtra("INVOICE_ID"))
        assertEquals(stock - 1, variant.stock)
    }

    @Test
    fun orderDetailShowsQrWhilePendingThenCredentialsOncePaidAndCancels() {
        // Two units, so the total and the delivered accounts both depend on qty.
        val invoice = Shop.placeOrder(401, 2)
        val order = openOrder(invoice)
        val status = order.view<TextView>(R.id.tvStatus)
        waitFor { status.text == "PENDING" && order.view<ImageView>(R.id.ivQrCode).drawable != null }
        // StoreServer sends total_bayar as price times qty; the screen is expected to show 40000
        // as Rp 40.000.
        assertEquals("Rp 40.000", order.view<TextView>(R.id.tvTotalBayar).text.toString())
        assertEquals(View.VISIBLE, order.view<View>(R.id.cardQr).visibility)

        // The open-app button label checked below is expected to depend on this package being
        // installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.lemon.lvoverseas" })
        // pay() only changes the status on the server; the screen learns of it through the status
        // check clicked next.
        Shop.server.pay(invoice)
        order.view<Button>(R.id.btnCheckStatus).performClick()
        waitFor { status.text == "SUCCESS" }
        // Once paid, the total is replaced by LUNAS and the QR card is hidden.
        assertEquals("LUNAS", order.view<TextView>(R.id.tvTotalBayar).text.toString())
        assertEquals(View.GONE, order.view<View>(R.id.cardQr).visibility)
        // StoreServer sends the variant's first qty accounts only when the status is success.
        assertEquals("capcut01@mellaren.id", order.view<TextView>(R.id.tvUsername).text.toString())
        assertEquals("Lanjutkan ke CapCut", order.view<Button>(R.id.btnOpenApp).text.toString())
        order.view<Button>(R.id.btnCopyPassword).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("cc-401-a", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val pending = openOrder(Shop.placeOrder(401))
        val total = pending.view<TextView>(R.id.tvTotalBayar)
        // The total stays empty until the order has loaded, so this waits before cancelling.
        waitFor { total.text.isNotEmpty() }
        pending.view<Button>(R.id.btnCancelOrder).performClick()
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // StoreServer.cancel sets the status to canceled and returns the quantity to stock; the
        // screen is expected to show DIBATALKAN and hide the cancel button.
        waitFor { total.text == "DIBATALKAN" }
        assertEquals(View.GONE, pending.view<View>(R.id.btnCancelOrder).visibility)
    }

    @Test
    fun lookupOpensSyncsAndCancelsAnOrder() {
        val invoice = Shop.placeOrder(101)
        val lookup = Robolectric.buildActivity(OrderStatusActivity::class.java).setup().get()
        lookup.type(R.id.etInvoice, invoice)
        lookup.type(R.id.etWhatsapp, Shop.WA)
        lookup.view<Button>(R.id.btnInvoice).performClick()
        // No waitFor before this: opening the detail from the typed fields is expected to need no
        // server answer.
        val detail = shadowOf(lookup).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component?.className)
        assertEquals(invoice, detail.getStringExtra("INVOICE_ID"))

        lookup.view<Button>(R.id.btnSync).performClick()
        // The toast is expected to carry the status as StoreServer returns it, in lower case.
        waitFor { ShadowToast.getTextOfLatestToast() == "Berhasil disinkronisasi. Status: pending" }

        lookup.view<Button>(R.id.btnCancel).performClick()
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Pesanan berhasil dibatalkan." }
        // The cancel is checked on the server as well, not only through the toast.
        assertEquals("canceled", Shop.server.orders.getValue(invoice).status)
    }
}
