/*
 * Handles the reply to a payment start call. On success it stores the returned authority on the
 * request and opens the payment start page through the activity held by the view. A failure reply
 * is only parsed.
 */
package app.payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renletro.pro.BuyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRedirectCallback implements PaymentCallback {
	public final PaymentRequest request;
	public final PaymentView view;

	public PaymentRedirectCallback(PaymentManager manager, PaymentRequest request, PaymentView view) {
		this.request = request;
		this.view = view;
	}

	/**
	 * The error message must be JSON text; anything else throws at construction and is only
	 * printed.
	 */
	@Override
	public void onFailure(int errorCode, String errorMessage) {
		try {
			JSONObject info = new JSONObject(errorMessage);
			// Throws if Status is missing; a refusal that has one opens nothing.
			info.getInt("Status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The view must be the activity's payment start handler, or the cast below throws
	 * ClassCastException, which the JSONException catch does not handle.
	 */
	@Override
	public void onSuccess(JSONObject data, String responseStr) {
		try {
			// getInt throws when Status is missing, so the authority is never read and no page
			// opens.
			data.getInt("Status");
			String authority = data.getString("Authority");
			// The request object keeps this authority after the call returns.
			request.authority = authority;
			
			Uri uri = Uri.parse(String.format("https://www.%szarinpal.com/pg/StartPay/%s/%s", "", authority, ""));
			// ACTION_VIEW on an https URI lets the system choose a browser to open the page.
			Intent gotoIntent = new Intent(Intent.ACTION_VIEW, uri);
			((Context)((BuyActivity.PaymentStartHandler)view).activity).startActivity(gotoIntent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
