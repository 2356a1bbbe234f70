package billing

/** Purchase context handed through the billing flow back to ChatbotHelper.onProductPurchase. */
class PurchaseRequest(val uid: String, val productPrice: Float) {
    var sku: String = ""
    val price: Double get() = productPrice.toDouble()
}
