package mellaren.id

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import mellaren.id.data.model.CheckoutRequest
import mellaren.id.data.remote.ApiClient
import mellaren.id.stubs.StoreServer
import mellaren.id.ui.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID

/** The store stand-in, started once, with ApiClient's setting pointed at it. */
object Shop {
    const val WA = "6281234567890"
    val server: StoreServer = StoreServer().start()

    fun use() = System.setProperty("mellaren.api.url", server.baseUrl)

    /** Places an order through the app's own API client, as checkout does. */
    fun placeOrder(variantId: Int, qty: Int = 1): String = runBlocking {
        use()
        val request = CheckoutRequest(variantId, "Budi Santoso", WA, "budi@gmail.com", qty, UUID.randomUUID().toString())
        ApiClient.getInstance().checkout(request).body()!!.asJsonObject["invoice"].asString
    }

    /** Points ApiClient at a server that answers every request with [code] and [json]. */
    fun answerWith(code: Int, json: String) = serve { ex ->
        val bytes = JsonParser.parseString(json).toString().toByteArray()
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Points ApiClient at the store through a gateway that times out on the first request after the store took it. */
    fun loseFirstAnswer() {
        var lost = false
        serve { ex ->
            val store = URL(server.baseUrl.removeSuffix("api/") + ex.requestURI.toString().drop(1)).openConnection() as HttpURLConnection
            store.requestMethod = ex.requestMethod
            store.setRequestProperty("Content-Type", "application/json")
            store.doOutput = ex.requestMethod == "POST"
            if (store.doOutput) store.outputStream.use { ex.requestBody.copyTo(it) }
            val code = store.responseCode
            val bytes = (store.errorStream ?: store.inputStream).readBytes()
            if (lost) {
                ex.sendResponseHeaders(code, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            } else {
                lost = true
                ex.sendResponseHeaders(504, -1)
            }
            ex.close()
        }
    }

    /** Starts a loopback server with [handler] and points ApiClient at it. */
    private fun serve(handler: HttpHandler) {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/", handler)
        http.start()
        System.setProperty("mellaren.api.url", "http://localhost:${http.address.port}/api/")
    }
}

/** Runs the main looper, as the phone would, until [done] holds. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "the screen never got there" }
        Thread.sleep(20)
    }
}

/** The text of every view on screen, one a line. */
fun Activity.screenText(): String = StringBuilder().also { collectText(window.decorView, it) }.toString()

private fun collectText(view: View, out: StringBuilder) {
    if (!view.isShown) return
    if (view is TextView) out.appendLine(view.text)
    if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
}

fun <T : View> Activity.view(id: Int): T = findViewById(id)

fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

/** Opens an order's detail screen as checkout and the lookup screen do. */
fun openOrder(invoice: String?, whatsapp: String = Shop.WA): OrderDetailActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java)
    return Robolectric.buildActivity(OrderDetailActivity::class.java, intent.putExtra("INVOICE_ID", invoice).putExtra("WHATSAPP", whatsapp)).setup().get()
}

/** Opens the screen that this one started, as Android would. */
inline fun <reified T : Activity> Activity.next(): T {
    val intent: Intent = shadowOf(this).nextStartedActivity
    assertEquals(T::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activity = Class.forName(intent.component!!.className) as Class<out Activity>
    return Robolectric.buildActivity(activity, intent).setup().get()
}
