/*
 * Receives the outcome of a payment call: either an error code with a message, or the parsed JSON
 * reply.
 */
package app.payment;

import org.json.JSONObject;

public interface PaymentCallback {
	void onFailure(int errorCode, String errorMessage);

	void onSuccess(JSONObject data, String responseStr);
}
