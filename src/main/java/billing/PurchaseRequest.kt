/*
 * One purchase as the app asks for it: the buyer's id and the price shown to them. PaymentManager
 * fills in the SKU when the flow starts; MyApplication reads both back to report and verify it.
 */
package billing

class PurchaseRequest(val uid: String, val productPrice: Float) {
    var sku: String = ""
    val price: Double get() = productPrice.toDouble()
}
