/*
 * Marker type for the view through which a payment redirect reaches its activity.
 */
package app.payment;

public interface PaymentView {

}
