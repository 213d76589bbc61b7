// Stand-in for the shop's API server, which can't be had here: a small working store on the JDK's
// HttpServer, run in-process on a free loopback port and fed by stubs/store.json. It serves the
// endpoints of mellaren.id.data.remote.ApiService. The payment gateway is a stand-in inside it: an
// order stays pending until a test's own call to pay() marks it paid.
package mellaren.id.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class StoreServer(private val dir: File = File("stubs")) {
    class Account(val username: String, val password: String)
    class Variant(val id: Int, val name: String, val description: String, val price: Int, var stock: Int, val accounts: List<Account>)
    class Group(val slug: String, val name: String, val description: String?, val cover: String, val variants: List<Variant>)
    class Build(val version: String, val build_number: Int, var force_update: Boolean, val changelog: String, val update_url: String)
    class Store(val groups: List<Group>, val latest: Build)
    class Order(val invoice: String, val group: Group, val variant: Variant, val customer: String, val whatsapp: String, val qty: Int) {
        var status = "pending"
    }

    private val gson = Gson()
    val store: Store = gson.fromJson(File(dir, "store.json").readText(), Store::class.java)
    val orders = LinkedHashMap<String, Order>()
    private val invoiceByKey = HashMap<String, String>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val root get() = "http://localhost:${http.address.port}/"
    val baseUrl get() = root + "api/"

    fun start(): StoreServer {
        http.createContext("/") { handle(it) }
        http.start()
        return this
    }

    /** The payment gateway's stand-in: a paid order is a success and carries its credentials. */
    @Synchronized
    fun pay(invoice: String) {
        orders.getValue(invoice).status = "success"
    }

    fun variant(id: Int) = store.groups.flatMap { it.variants }.find { it.id == id }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = if (ex.requestMethod == "POST") gson.fromJson(ex.requestBody.reader().readText(), JsonObject::class.java) else JsonObject()
        if (path.startsWith("/images/") || path.startsWith("/qr/")) {
            val name = if (path.startsWith("/qr/")) "qr.png" else path.removePrefix("/images/")
            return send(ex, 200, "image/png", if (store.groups.any { it.cover == name } || name == "qr.png") File(dir, name).readBytes() else null)
        }
        val (code, reply) = when (path.removePrefix("/api")) {
            "/products" -> 200 to mapOf("products" to store.groups.map { summary(it) })
            "/app-update" -> updateCheck(ex.requestURI.query)
            "/checkout" -> checkout(body)
            "/invoice" -> findOrder(body.text("inv"), body.text("whatsapp"))?.let { 200 to mapOf("order" to orderJson(it)) }
            "/sync" -> orders[body.text("invoice")]?.let { 200 to mapOf("status" to it.status) }
            "/cancel" -> cancel(body)
            else -> store.groups.find { path == "/api/products/${it.slug}" }?.let { 200 to mapOf("productGroup" to detail(it)) }
        } ?: (404 to mapOf("message" to "Tidak ditemukan"))
        send(ex, code, "application/json", gson.toJson(reply).toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray?) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(if (bytes == null) 404 else code, bytes?.size?.toLong() ?: -1)
        ex.responseBody.use { if (bytes != null) it.write(bytes) }
    }

    private fun JsonObject.text(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun summary(g: Group) = mapOf(
        "slug" to g.slug, "group_name" to g.name, "cover_image" to root + "images/" + g.cover,
        "total_stok" to g.variants.sumOf { it.stock }, "total_varian" to g.variants.size,
        "harga_mulai" to g.variants.minOf { it.price })

    private fun detail(g: Group) = mapOf(
        "name" to g.name, "description" to g.description, "cover_image" to root + "images/" + g.cover,
        "items" to g.variants.map {
            mapOf("id" to it.id, "name" to it.name, "description" to it.description, "stock" to it.stock,
                "price" to it.price, "is_habis" to (it.stock == 0))
        })

    private fun updateCheck(query: String?): Pair<Int, Any> {
        val build = query.orEmpty().split("&").find { it.startsWith("build=") }?.substringAfter("=")?.toIntOrNull() ?: 0
        return 200 to mapOf("success" to true, "update_available" to (build < store.latest.build_number), "metadata" to store.latest)
    }

    private fun checkout(body: JsonObject): Pair<Int, Any> {
        val key = body.text("idempotency_key")
        invoiceByKey[key]?.let { return 200 to mapOf("invoice" to it) }
        val variant = variant(body.get("product_id")?.asInt ?: 0) ?: return 400 to mapOf("message" to "Produk tidak valid")
        val qty = body.get("qty")?.asInt ?: 0
        if (qty < 1 || qty > variant.stock) return 400 to mapOf("message" to "Jumlah tidak valid")
        variant.stock -= qty
        val group = store.groups.first { variant in it.variants }
        val order = Order("INV${10001 + orders.size}", group, variant, body.text("customer"), body.text("wa_number"), qty)
        orders[order.invoice] = order
        invoiceByKey[key] = order.invoice
        return 200 to mapOf("invoice" to order.invoice)
    }

    private fun findOrder(invoice: String, whatsapp: String) = orders[invoice]?.takeIf { it.whatsapp == whatsapp }

    private fun orderJson(o: Order) = mapOf(
        "invoice" to o.invoice, "product_name" to "${o.group.name} - ${o.variant.name}", "customer_name" to o.customer,
        "status" to o.status,
        "payment" to mapOf("qr_image" to "${root}qr/${o.invoice}.png", "total_bayar" to o.variant.price * o.qty),
        "delivery" to if (o.status == "success") o.variant.accounts.take(o.qty).map { mapOf("username" to it.username, "password" to it.password) } else emptyList())

    private fun cancel(body: JsonObject): Pair<Int, Any>? {
        val order = findOrder(body.text("invoice"), body.text("whatsapp")) ?: return null
        if (order.status != "pending") return 400 to mapOf("message" to "Pesanan tidak dapat dibatalkan")
        order.status = "canceled"
        order.variant.stock += order.qty
        return 200 to mapOf("status" to order.status)
    }
}
