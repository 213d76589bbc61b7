/*
 * Checks the validation rules, error branches and parsing fallbacks under Robolectric, each test
 * driving one screen or a MainViewModel against whatever URL Shop last set. Tests that swap in
 * answerWith restore the store with Shop.use() before going on, and the @Before hook resets it for
 * every test. Failures are read from the latest toast or dialog title, and where a rule should
 * stop the request the test also checks that no order was created, no status changed or no screen
 * was started.
 */
package mellaren.id

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import mellaren.id.ui.CheckoutActivity
import mellaren.id.ui.MainViewModel
import mellaren.id.ui.OrderStatusActivity
import mellaren.id.ui.ProductDetailActivity
import mellaren.id.utils.Resource
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** The rules, branches and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtShop() {
        Shop.use()
    }

    /**
     * The !! fails the test when the latest dialog has no AppCompat title view.
     */
    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun checkoutRulesStopTheSubmitWithTheirMessage() {
        // The stock extra of 2 is the limit the quantity rule checks below.
        val intent = Intent(app, CheckoutActivity::class.java).putExtra("VARIANT_ID", 401).putExtra("VARIANT_STOCK", 2)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        val orders = Shop.server.orders.size
        // Each case breaks exactly one rule while the other fields are valid, e.g. Bud has three
        // characters against a minimum of four.
        val cases = listOf(
            listOf("Bud", Shop.WA, "budi@gmail.com", "1") to "Nama harus terdiri dari minimal 4 karakter",
            listOf("Budi", "08123456789", "budi@gmail.com", "1") to "Nomor WhatsApp harus berawalan 62 dan minimal 11 digit",
            listOf("Budi", Shop.WA, "budi@kantor.co.id", "1") to "Gunakan email yang valid (gmail, yahoo, outlook, dll)",
            listOf("Budi", Shop.WA, "budi@gmail.com", "0") to "Jumlah pemesanan minimal 1")
        for ((fields, message) in cases) {
            // zip pairs each field ID with its text in order; all four fields are retyped each
            // round so an earlier case's bad value cannot linger.
            listOf(R.id.etCustomer, R.id.etWhatsapp, R.id.etEmail, R.id.etQty).zip(fields).forEach { (id, text) -> checkout.type(id, text) }
            checkout.view<Button>(R.id.btnSubmit).performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // Quantity 3 passes the minimum but exceeds the stock extra of 2, which is expected to
        // raise a stock dialog rather than a toast.
        checkout.type(R.id.etQty, "3")
        checkout.view<Button>(R.id.btnSubmit).performClick()
        assertEquals("Stok Tidak Mencukupi", latestDialog()!!.title())
        // A condition of true idles the looper once, so any request the submit had queued runs
        // before the order count is compared.
        waitFor { true }
        assertEquals(orders, Shop.server.orders.size)
        assertNull(shadowOf(checkout).nextStartedActivity)
    }

    @Test
    fun lookupRulesAndAnUnknownInvoice() {
        val lookup = Robolectric.buildActivity(OrderStatusActivity::class.java).setup().get()
        // INV1 has four characters, one short of the five the message asks for.
        lookup.type(R.id.etInvoice, "INV1")
        lookup.type(R.id.etWhatsapp, Shop.WA)
        lookup.view<Button>(R.id.btnInvoice).performClick()
        assertEquals("Nomor invoice tidak valid (minimal 5 karakter)", ShadowToast.getTextOfLatestToast())
        lookup.type(R.id.etInvoice, "INV99999")
        // 62812 starts with 62 but has five digits, under the minimum of 11.
        lookup.type(R.id.etWhatsapp, "62812")
        lookup.view<Button>(R.id.btnInvoice).performClick()
        assertEquals("Nomor WhatsApp harus berawalan 62 dan minimal 11 digit", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(lookup).nextStartedActivity)

        lookup.type(R.id.etWhatsapp, Shop.WA)
        // StoreServer's /sync finds no order under INV99999 and answers 404, which the screen is
        // expected to report as not found.
        lookup.view<Button>(R.id.btnSync).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Invoice atau Nomor WhatsApp tidak ditemukan." }
    }

    @Test
    fun cancelRefusesOrdersThatAreNoLongerPending() {
        val lookup = Robolectric.buildActivity(OrderStatusActivity::class.java).setup().get()
        // placeOrder uses the same WA number, so typing it once matches each new order.
        lookup.type(R.id.etWhatsapp, Shop.WA)
        val cases = mapOf(
            "success" to "Pesanan ini sudah sukses dan tidak dapat dibatalkan.",
            "canceled" to "Pesanan ini sudah dibatalkan sebelumnya.",
            "processing" to "Pesanan tidak dapat dibatalkan pada status ini.")
        for ((status, message) in cases) {
            val invoice = Shop.placeOrder(201)
            // A fresh order for each case, forced straight into that status on the server object.
            Shop.server.orders.getValue(invoice).status = status
            lookup.type(R.id.etInvoice, invoice)
            lookup.view<Button>(R.id.btnCancel).performClick()
            latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // StoreServer.cancel answers every non-pending status with one 400 message, so these
            // distinct texts must come from the app's own status handling.
            waitFor { ShadowToast.getTextOfLatestToast() == message }
            // The refused cancel must leave the server status as it was.
            assertEquals(status, Shop.server.orders.getValue(invoice).status)
        }
    }

    @Test
    fun productsAreReadFromDataOrABareArrayWithFallbackKeys() {
        // One object uses id and name, the other slug and group_name; both are read, and the item
        // with total_stok 0 is expected after the one with stock 2.
        Shop.answerWith(200, """{"data": [{"id": "a", "name": "A", "total_stok": 0},
            {"slug": "b", "group_name": "B", "total_stok": 2, "harga_mulai": 1000}]}""")
        // The model is expected to start loading when it is created, so each answer needs a new
        // one.
        var model = MainViewModel()
        waitFor { model.products.value is Resource.Success }
        assertEquals(listOf("b" to "B", "a" to "A"), model.products.value.data!!.map { it.id to it.name })

        // A bare top-level array is accepted too, and its non-object element is skipped rather
        // than failing the load.
        Shop.answerWith(200, """[{"slug": "c", "group_name": "C", "total_stok": 1}, "not an object"]""")
        model = MainViewModel()
        waitFor { model.products.value is Resource.Success }
        assertEquals(listOf("c"), model.products.value.data!!.map { it.id })
    }

    @Test
    fun aFailingCatalogueOffersRetry() {
        Shop.answerWith(500, "{}")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { latestDialog() != null }
        assertEquals("Gangguan Koneksi", latestDialog()!!.title())

        // The store is restored before the retry so that the retry succeeds.
        Shop.use()
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = main.view<RecyclerView>(R.id.rvProducts)
        waitFor { list.adapter!!.itemCount == 4 }
        // The loading shimmer must be hidden once the list has loaded.
        assertEquals(View.GONE, main.view<View>(R.id.shimmerLayout).visibility)
    }

    @Test
    fun productDetailErrors() {
        val missing = Robolectric.buildActivity(ProductDetailActivity::class.java).setup().get()
        // With no PRODUCT_SLUG extra the screen reports an invalid ID.
        assertEquals("ID Produk tidak valid.", missing.view<TextView>(R.id.tvStateDesc).text.toString())

        // tidak-ada matches no group slug, so StoreServer's fallback branch answers 404.
        val intent = Intent(app, ProductDetailActivity::class.java).putExtra("PRODUCT_SLUG", "tidak-ada")
        val unknown = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        waitFor { latestDialog() != null }
        assertEquals("Gagal mengambil data dari server.", unknown.view<TextView>(R.id.tvStateDesc).text.toString())
        assertEquals(View.VISIBLE, unknown.view<View>(R.id.btnStateAction).visibility)
        // The error state shows its action button and hides the content.
        assertEquals(View.GONE, unknown.view<View>(R.id.layoutContent).visibility)
    }

    @Test
    fun orderDetailFallsBackToSyncAndClosesWithoutAnOrder() {
        val noId = openOrder(null)
        // A null invoice closes the screen at once with a toast.
        assertTrue(noId.isFinishing)
        assertEquals("ID Invoice tidak valid.", ShadowToast.getTextOfLatestToast())

        // StoreServer's /invoice needs both invoice and WhatsApp to match, so it answers 404 here;
        // the screen is expected to fall back to /sync, which checks the invoice only.
        val wrongNumber = openOrder(Shop.placeOrder(201), "6289999999999")
        waitFor { wrongNumber.view<TextView>(R.id.tvStatus).text == "PENDING" }
        // /sync returns only a status, so the screen is expected to show a generic product label.
        assertEquals("Produk (Terverifikasi)", wrongNumber.view<TextView>(R.id.tvProductName).text.toString())

        // An unknown invoice fails both lookups and leads to a dialog that closes the screen.
        val unknown = openOrder("INV99999")
        waitFor { latestDialog()?.title() == "Tidak Ditemukan" }
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { unknown.isFinishing }
    }

    @Test
    fun pendingOrderPollsEveryTenSeconds() {
        val invoice = Shop.placeOrder(202)
        val order = openOrder(invoice)
        val status = order.view<TextView>(R.id.tvStatus)
        waitFor { status.text == "PENDING" }
        // Paid on the server only, so the screen can learn it only by polling.
        Shop.server.pay(invoice)
        // After nine simulated seconds no poll is due yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        // Runs the looper once more so that any answer already posted would be applied before the
        // check.
        waitFor { true }
        assertEquals("PENDING", status.text.toString())
        // The tenth second is when the poll is due, and it picks up success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { status.text == "SUCCESS" }
    }
}
