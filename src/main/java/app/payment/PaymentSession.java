/*
 * Static slots for a shared session instance and a shared Volley request queue.
 */
package app.payment;

import com.android.volley.RequestQueue;

public class PaymentSession {

	public static PaymentSession instance;

	public static RequestQueue httpClient;

}
