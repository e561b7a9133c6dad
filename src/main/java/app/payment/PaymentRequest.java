/*
 * Carries the parameters for starting a payment and turns them into a JSON body whose keys use
 * capitalized names.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest {
	public String merchantId;
	public long amount;
	public String description;
	public String callbackUrl;
	public String authority;
	
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("MerchantID", merchantId);
		obj.put("Amount", amount);
		obj.put("Description", description);
		obj.put("CallbackURL", callbackUrl);
		// org.json removes a key when put is given null, so neither Mobile nor Email appears in
		// the result.
		obj.put("Mobile", null);
		obj.put("Email", null);
		return obj;
	}
}
