/*
 * Drives the order screens: each public method launches a coroutine in viewModelScope, calls
 * ApiClient, and publishes Loading, Success or Error into a StateFlow that the UI observes.
 * Checkout results go to checkoutState and invoice lookups go to orderDetailState. Sync and cancel
 * outcomes share actionState, so whichever of them finishes last overwrites the other. getInvoice
 * and cancelOrder both decode the invoice response through parseOrderUiModel, and getInvoice falls
 * back to a sync call on 404 or 400. Exceptions are caught inside each coroutine, so a parse
 * failure shows the same connection message as a network failure, except during silent syncs,
 * which publish no errors.
 */
package mellaren.id.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonElement

import mellaren.id.data.model.CancelRequest
import mellaren.id.data.model.CheckoutRequest
import mellaren.id.data.model.InvoiceRequest
import mellaren.id.data.model.OrderUiModel
import mellaren.id.data.model.SyncRequest
import mellaren.id.data.remote.ApiClient
import mellaren.id.utils.Resource

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OrderViewModel : ViewModel() {

    private val _checkoutState = MutableStateFlow<Resource<String>>(Resource.Success(""))
    val checkoutState: StateFlow<Resource<String>> = _checkoutState

    /**
     * Starts as null rather than Loading, so observers can tell that no lookup has been requested
     * yet.
     */
    private val _orderDetailState = MutableStateFlow<Resource<OrderUiModel>?>(null)
    val orderDetailState: StateFlow<Resource<OrderUiModel>?> = _orderDetailState

    private val _actionState = MutableStateFlow<Resource<String>>(Resource.Success(""))
    val actionState: StateFlow<Resource<String>> = _actionState

    /**
     * On success, only the invoice string from the response body is published. A 2xx response
     * whose body has no "invoice" key is still reported as an Error.
     */
    fun checkout(request: CheckoutRequest) {
        viewModelScope.launch {
            _checkoutState.value = Resource.Loading()
            try {
                val response = ApiClient.getInstance().checkout(request)
                if (response.isSuccessful && response.body() != null) {
                    // asJsonObject throws when the body is not a JSON object, which sends control
                    // to the catch below.
                    val bodyJson = response.body()!!.asJsonObject
                    if (bodyJson.has("invoice")) {
                        // If "invoice" is not a JSON primitive, asString throws and the user sees
                        // the connection message.
                        val invoice = bodyJson.get("invoice").asString
                        _checkoutState.value = Resource.Success(invoice)
                    } else {
                        _checkoutState.value = Resource.Error("Invoice tidak ditemukan")
                    }
                } else {
                    _checkoutState.value = Resource.Error("Checkout gagal. Silakan coba lagi.")
                }
            } catch (e: Exception) {
                _checkoutState.value = Resource.Error("Koneksi bermasalah saat memproses pesanan.")
            }
        }
    }

    fun getInvoice(invoice: String, whatsapp: String) {
        viewModelScope.launch {
            _orderDetailState.value = Resource.Loading()
            try {
                val response = ApiClient.getInstance().getInvoice(InvoiceRequest(invoice, whatsapp))
                if (response.isSuccessful) {
                    // parseOrderUiModel throws when the body or its "order" object is missing, so
                    // a 2xx response can still end in the connection error below.
                    val uiModel = parseOrderUiModel(response.body())
                    _orderDetailState.value = Resource.Success(uiModel)
                } else if (response.code() == 404 || response.code() == 400) {
                    // Order not found: try to sync it from the server instead.
                    val syncResp = ApiClient.getInstance().syncOrder(SyncRequest(invoice))
                    if (syncResp.isSuccessful && syncResp.body() != null) {
                        val rootObj = syncResp.body()!!.asJsonObject
                        // A sync body without "status" is treated as "success" here, while
                        // syncOrder treats it as "unknown".
                        val status = if (rootObj.has("status")) rootObj.get("status").asString else "success"
                        
                        // Build a minimal UI model from the sync result
                        val uiModel = OrderUiModel(
                            invoice = invoice,
                            productName = "Produk (Terverifikasi)",
                            customerName = "Pelanggan",
                            status = status,
                            qrImageUrl = null,
                            totalBayar = 0,
                            username = null,
                            password = null
                        )
                        // The published model carries only the invoice and the sync status, with
                        // fixed labels, zero total, and no QR image or credentials.
                        _orderDetailState.value = Resource.Success(uiModel)
                    } else {
                        // Emits the literal token NOT_FOUND rather than a readable message, the
                        // same token syncOrder and cancelOrder emit for 404 or 400.
                        _orderDetailState.value = Resource.Error("NOT_FOUND")
                    }
                } else {
                    _orderDetailState.value = Resource.Error("Gagal memuat detail pesanan.")
                }
            } catch (e: Exception) {
                _orderDetailState.value = Resource.Error("Koneksi bermasalah. Harap periksa jaringan Anda.")
            }
        }
    }

    /**
     * With isSilent, no Loading is shown and every failure is dropped. A successful silent sync
     * publishes only when the status is not "pending", so a pending order stays quiet. For
     * example, a silent sync returning "paid" emits Success("auto_sync_paid"), while a manual one
     * returning "pending" emits Success("manual_sync_pending").
     */
    fun syncOrder(invoice: String, isSilent: Boolean = false) {
        viewModelScope.launch {
            if (!isSilent) {
                _actionState.value = Resource.Loading()
            }
            try {
                val response = ApiClient.getInstance().syncOrder(SyncRequest(invoice))
                if (response.isSuccessful && response.body() != null) {
                    val syncJson = response.body()!!.asJsonObject
                    // Without a "status" key, a manual sync reports manual_sync_unknown and a
                    // silent one reports auto_sync_unknown.
                    val status = if (syncJson.has("status")) syncJson.get("status").asString else "unknown"
                    if (isSilent) {
                        if (status != "pending") {
                            _actionState.value = Resource.Success("auto_sync_$status")
                        }
                    } else {
                        _actionState.value = Resource.Success("manual_sync_$status")
                    }
                } else {
                    if (!isSilent) {
                        if (response.code() == 404 || response.code() == 400) {
                            _actionState.value = Resource.Error("NOT_FOUND")
                        } else {
                            _actionState.value = Resource.Error("Gagal melakukan sinkronisasi.")
                        }
                    }
                }
            } catch (e: Exception) {
                if (!isSilent) {
                    _actionState.value = Resource.Error("Koneksi bermasalah saat sinkronisasi.")
                }
            }
        }
    }

    /**
     * Makes two calls in order. It first re-fetches the invoice and proceeds only when the status
     * is "pending", then sends the cancel request. Each rejection returns from the coroutine, so
     * cancelOrder is never called for an order in any other status.
     */
    fun cancelOrder(invoice: String, whatsapp: String) {
        viewModelScope.launch {
            _actionState.value = Resource.Loading()
            try {
                // Enforce status validation client-side before cancelling
                val getResp = ApiClient.getInstance().getInvoice(InvoiceRequest(invoice, whatsapp))
                if (getResp.isSuccessful && getResp.body() != null) {
                    val order = parseOrderUiModel(getResp.body())
                    // Lowercasing lets "PENDING" or "Pending" pass the check below.
                    val status = order.status.lowercase()
                    if (status == "success") {
                        _actionState.value = Resource.Error("Pesanan ini sudah sukses dan tidak dapat dibatalkan.")
                        return@launch
                    }
                    // A "failed" order gets the same already-cancelled message as a "canceled"
                    // one.
                    if (status == "canceled" || status == "failed") {
                        _actionState.value = Resource.Error("Pesanan ini sudah dibatalkan sebelumnya.")
                        return@launch
                    }
                    if (status != "pending") {
                        _actionState.value = Resource.Error("Pesanan tidak dapat dibatalkan pada status ini.")
                        return@launch
                    }
                } else if (getResp.code() == 404 || getResp.code() == 400) {
                    _actionState.value = Resource.Error("NOT_FOUND")
                    return@launch
                } else {
                    _actionState.value = Resource.Error("Gagal membatalkan pesanan.")
                    return@launch
                }

                // Reached only after the fetched status was exactly "pending" once lowercased.
                val response = ApiClient.getInstance().cancelOrder(CancelRequest(invoice, whatsapp))
                if (response.isSuccessful) {
                    // The cancel response body is not read; any 2xx status counts as cancelled.
                    _actionState.value = Resource.Success("Canceled")
                } else {
                    _actionState.value = Resource.Error("Gagal membatalkan pesanan.")
                }
            } catch (e: Exception) {
                _actionState.value = Resource.Error("Koneksi bermasalah saat membatalkan pesanan.")
            }
        }
    }

    /**
     * Requires a JSON object body with an "order" object and throws otherwise. Missing string
     * fields become empty strings, and a missing or null payment or delivery leaves qrImageUrl,
     * username and password null and totalBayar 0.
     */
    private fun parseOrderUiModel(body: JsonElement?): OrderUiModel {
        if (body == null || !body.isJsonObject) {
            throw Exception("Format response salah")
        }
        val rootObj = body.asJsonObject
        // getAsJsonObject returns null when the key is absent, which the elvis turns into an
        // exception that the caller's catch handles.
        val orderObj = rootObj.getAsJsonObject("order") ?: throw Exception("Data order tidak ditemukan")
        
        val invoice = if (orderObj.has("invoice")) orderObj.get("invoice").asString else ""
        val productName = if (orderObj.has("product_name")) orderObj.get("product_name").asString else ""
        val customerName = if (orderObj.has("customer_name")) orderObj.get("customer_name").asString else ""
        val status = if (orderObj.has("status")) orderObj.get("status").asString else ""
        
        var qrImage: String? = null
        var totalBayar = 0
        // A payment value that is present but not an object makes getAsJsonObject throw instead of
        // being skipped.
        if (orderObj.has("payment") && !orderObj.get("payment").isJsonNull) {
            val paymentObj = orderObj.getAsJsonObject("payment")
            if (paymentObj.has("qr_image") && !paymentObj.get("qr_image").isJsonNull) {
                qrImage = paymentObj.get("qr_image").asString
            }
            if (paymentObj.has("total_bayar") && !paymentObj.get("total_bayar").isJsonNull) {
                // asInt also accepts a numeric string. For example, "total_bayar": 15000 and
                // "total_bayar": "15000" both give 15000.
                totalBayar = paymentObj.get("total_bayar").asInt
            }
        }

        var username: String? = null
        var password: String? = null
        if (orderObj.has("delivery") && !orderObj.get("delivery").isJsonNull) {
            val deliveryElem = orderObj.get("delivery")
            // Delivery may be an array or a single object. For an array, only the first element is
            // read: [{"username":"a","password":"b"},{...}] yields a and b. Any other JSON type
            // leaves both credentials null.
            if (deliveryElem.isJsonArray) {
                val deliveryArr = deliveryElem.asJsonArray
                if (deliveryArr.size() > 0) {
                    // asJsonObject throws if the first array element is not an object.
                    val credObj = deliveryArr.get(0).asJsonObject
                    if (credObj.has("username")) username = credObj.get("username").asString
                    if (credObj.has("password")) password = credObj.get("password").asString
                }
            } else if (deliveryElem.isJsonObject) {
                val credObj = deliveryElem.asJsonObject
                if (credObj.has("username")) username = credObj.get("username").asString
                if (credObj.has("password")) password = credObj.get("password").asString
            }
        }

        return OrderUiModel(
            invoice = invoice,
            productName = productName,
            customerName = customerName,
            status = status,
            qrImageUrl = qrImage,
            totalBayar = totalBayar,
            username = username,
            password = password
        )
    }
}
