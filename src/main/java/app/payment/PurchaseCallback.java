/*
 * Reports a purchase outcome to its listener. A success passes a reference id, and both outcomes
 * pass the manager's current payment request.
 */
package app.payment;

import com.renletro.pro.BuyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseCallback implements PaymentCallback {
	public final PaymentManager manager;
	public final PurchaseListener listener;
	
	public PurchaseCallback(PaymentManager manager, PurchaseListener listener) {
		this.manager = manager;
		this.listener = listener;
	}
	
	/**
	 * Every failure reports false with no reference id. The listener must be a purchase result
	 * handler, or the cast throws.
	 */
	@Override
	public void onFailure(int errorCode, String errorMessage) {
		((BuyActivity.PurchaseResultHandler) listener).onPurchaseResult(false, null, manager.paymentRequest);
	}

	@Override
	public void onSuccess(JSONObject data, String responseStr) {
		try {
			// A reply without RefID throws here, so the listener is not called at all.
			String refId = data.getString("RefID");
			((BuyActivity.PurchaseResultHandler) listener).onPurchaseResult(true, refId, manager.paymentRequest);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
