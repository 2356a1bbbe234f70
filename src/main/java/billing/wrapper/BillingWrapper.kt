package billing.wrapper

/** The billing helpers here work on the app's one billing singleton. */
typealias BillingWrapper = billing.PaymentManager

fun com.android.billingclient.api.BillingResult.isSuccessful(): Boolean =
    responseCode == com.android.billingclient.api.BillingClient.BillingResponseCode.OK
