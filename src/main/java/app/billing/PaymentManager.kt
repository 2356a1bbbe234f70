/*
 * Lets code in app.billing refer to billing.PaymentManager under this package's name.
 */
package app.billing

typealias PaymentManager = billing.PaymentManager
