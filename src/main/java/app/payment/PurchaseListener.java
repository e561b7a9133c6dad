/*
 * Marker type for whatever receives purchase results from the purchase callback.
 */
package app.payment;

public interface PurchaseListener {
}
