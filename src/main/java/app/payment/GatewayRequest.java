/*
 * Wraps one JSON call to the payment gateway on Volley. A caller creates it with a context and
 * url, sets method and body, then calls send. send queues a JsonObjectRequest on the shared
 * PaymentSession.httpClient queue, and Volley later calls one of two listeners, which pass the
 * outcome on to the PaymentCallback.
 */
package app.payment;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * One call to the payment gateway: sends body as JSON to url on PaymentSession.httpClient and
 * hands the answer to a PaymentCallback.
 */
public class GatewayRequest {

	public Context context;
	public String url;
	/**
	 * The kind of request; 0, a JSON object request, is the only kind sent.
	 */
	public int requestType;
	/**
	 * A Volley method number, e.g. 1 for POST.
	 */
	public int method;
	public JSONObject body;

	public GatewayRequest(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * Calls onSuccess with the parsed answer and its text, or onFailure with the HTTP status and
	 * the answer's text (the gateway reports its errors as JSON there), or with -1 and the error
	 * as text when no answer came.
	 */
	public void send(final PaymentCallback callback) {
		// One queue is shared by every gateway call, made on the first.
		if (PaymentSession.httpClient == null) {
			PaymentSession.httpClient = Volley.newRequestQueue(context);
		}
		// method and body are read here, at send time, so they must be set before send is called;
		// the request runs asynchronously, and send returns before either callback runs.
		JsonObjectRequest request = new JsonObjectRequest(method, url, body, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				callback.onSuccess(response, response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error.networkResponse != null && error.networkResponse.data != null) {
					// The error body is decoded as UTF-8; for example, a 400 answer with the body
					// {"error":"x"} reaches onFailure as 400 and that text.
					callback.onFailure(error.networkResponse.statusCode, new String(error.networkResponse.data, StandardCharsets.UTF_8));
				} else {
					callback.onFailure(-1, error.toString());
				}
			}
		});
		PaymentSession.httpClient.add(request);
	}
}
