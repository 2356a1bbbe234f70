/*
 * Makes billing's PurchaseRequest available to order code under app.order.
 */
package app.order

typealias PurchaseRequest = billing.PurchaseRequest
