/*
 * Takes a payment through the Zarinpal gateway in two steps. onBuyClick builds a PaymentRequest
 * from stored settings, keeps it on the shared PaymentManager singleton and posts it to the
 * gateway. When the gateway sends the user back through the callback link, onCreate matches the
 * returned Status and Authority against the stored request and posts a verification call. A
 * successful result stores isPro and closes the screen. The request kept on
 * PaymentManager.instance is what joins the two steps.
 */
package com.renletro.pro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.GatewayRequest;
import app.payment.PaymentManager;
import app.payment.PaymentRedirectCallback;
import app.payment.PaymentRequest;
import app.payment.PaymentView;
import app.payment.PurchaseCallback;
import app.payment.PurchaseListener;

import lib.ui.ToastUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

public class BuyActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    /**
     * The payment view; PaymentRedirectCallback opens the gateway's payment page from its activity.
     */
    public static class PaymentStartHandler implements PaymentView {
        public final BuyActivity activity;

        public PaymentStartHandler(BuyActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Gets the verification result; PurchaseCallback calls it with the gateway's answer.
     */
    public interface PurchaseResultHandler extends PurchaseListener {
        void onPurchaseResult(boolean success, String message, PaymentRequest request);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBuyClick(View v) {
        // zarin_st picks the mode: 1, the default, starts a payment; 2 and 3 only show a message;
        // any other value does nothing.
        if (App.preferences.getInt("zarin_st", 1) == 1) {
            // toast message
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.toastbuy), 0, 5);

            PaymentRequest request = new PaymentRequest();
            // The price is an int in preferences, defaulting to 10000, widened to long for the
            // request.
            long amount = App.preferences.getInt("zarin_amount", 10000);
            request.merchantId = "YOUR_ZARINPAL_MERCHANT_ID";
            request.amount = amount;
            request.description = "\u0641\u0639\u0627\u0644 \u0633\u0627\u0632\u06cc \u0646\u0633\u062e\u0647 \u06cc \u067e\u06cc\u0634\u0631\u0641\u062a\u0647 \u0631\u06cc\u06a9\u0627\u0648\u0631\u06cc \u062d\u0631\u0641\u0647 \u0627\u06cc + \u062d\u0630\u0641 \u062a\u0628\u0644\u06cc\u063a\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u06a9\u0627\u0631 \u062f\u0631 \u062d\u0627\u0644\u062a \u0622\u0641\u0644\u0627\u06cc\u0646";
            // The gateway is told to come back to this custom-scheme link, which onCreate reads as
            // intent data.
            request.callbackUrl = "turbo://turbo";

            Context applicationContext = getApplicationContext();
            // The same static PaymentManager is reused when the user returns, so the request
            // stored on it below must still be there for verification.
            if (PaymentManager.instance == null) {
                PaymentManager.instance = new PaymentManager(applicationContext);
            }
            PaymentManager manager = PaymentManager.instance;
            PaymentView paymentView = new PaymentStartHandler(this);
            // Stored so verification can compare the returned Authority with request.authority and
            // reuse the amount and merchant id.
            manager.paymentRequest = request;
            try {
                GatewayRequest gatewayRequest = new GatewayRequest(manager.context,
                        String.format("https://www.%szarinpal.com/pg/rest/WebGate/PaymentRequest.json", ""));
                gatewayRequest.requestType = 0;
                gatewayRequest.method = 1;
                gatewayRequest.body = request.toJson();
                gatewayRequest.send(new PaymentRedirectCallback(manager, request, paymentView));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (App.preferences.getInt("zarin_st", 1) == 2) {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.toastbuyst), 1, 3);
        } else if (App.preferences.getInt("zarin_st", 1) == 3) {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.toastbuyupdate), 1, 4);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.dialog_pleasewait));

        // A launch carrying a data Uri is handled as the gateway's return; a plain launch only
        // shows the layout.
        if (getIntent().getData() != null) {
            if (PaymentManager.instance == null) {
                PaymentManager.instance = new PaymentManager(this);
            }
            PaymentManager manager = PaymentManager.instance;
            Uri data = getIntent().getData();
            // On success it sets isPro, which stops ads in AlbumActivity, and closes this screen;
            // on failure it shows an error toast and stays open.
            PurchaseResultHandler listener = new PurchaseResultHandler() {
                @Override
                public void onPurchaseResult(boolean success, String message, PaymentRequest request) {
                    Log.i("TAG", "onCallbackResultVerificationPayment: " + message);

                    if (success) {
                        SharedPreferences.Editor editor = App.preferences.edit();
                        editor.putBoolean("isPro", true);
                        editor.apply();

                        ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.buy_ok), 1, 1);
                        finish();
                    } else {
                        ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.buy_error), 1, 3);
                    }
                }
            };
            // verify the payment returned through the callback link
            if (data != null && manager.paymentRequest != null && data.isHierarchical()) {
                boolean statusOk = "OK".equals(data.getQueryParameter("Status"));
                String authority = data.getQueryParameter("Authority");
                // A missing or mismatched Authority, or a Status other than exactly "OK", fails at
                // once with a null message and no network call.
                if (authority == null || !authority.equals(manager.paymentRequest.authority) || !statusOk) {
                    listener.onPurchaseResult(false, null, manager.paymentRequest);
                } else {
                    PaymentRequest request = manager.paymentRequest;
                    long amount = request.amount;
                    String merchantId = request.merchantId;
                    try {
                        GatewayRequest gatewayRequest = new GatewayRequest(manager.context,
                                String.format("https://www.%szarinpal.com/pg/rest/WebGate/PaymentVerification.json", ""));
                        // Sends the returned Authority along with the amount and merchant id saved
                        // at request time, so the gateway checks against what was charged.
                        JSONObject body = new JSONObject();
                        body.put("Authority", authority);
                        body.put("Amount", amount);
                        body.put("MerchantID", merchantId);
                        gatewayRequest.body = body;
                        gatewayRequest.method = 1;
                        gatewayRequest.requestType = 0;
                        // PurchaseCallback hands the gateway's answer to the listener above.
                        gatewayRequest.send(new PurchaseCallback(manager, listener));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
