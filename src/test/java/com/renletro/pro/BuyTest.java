/*
 * Drives BuyActivity against a fake payment gateway and checks when the isPro preference turns
 * true. Clicking buy should post a payment request, then open the gateway page built from the
 * returned Authority. A callback link with Status=OK and that same Authority should send a verify
 * request and set isPro. setUp installs a fake queue on PaymentSession.httpClient that records
 * every request in sent, so the tests read request bodies by position. The same activity class is
 * both the buy screen, built plainly, and the callback handler, built with a view intent on the
 * turbo scheme. Refused callbacks, gateway errors, other sales states and a missing network must
 * all leave isPro false.
 */
package com.renletro.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import app.payment.PaymentSession;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Buying pro through the payment gateway, and verifying the payment on the callback link. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /**
     * Requests in the order they were sent: index 0 is the payment request, index 1 the verify
     * request, so the tests can count sends and read each body.
     */
    private final List<Request<?>> sent = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
        // The reply depends on the URL: the payment request gets Status 100 with Authority "A",
        // and any other request, here the verify, gets Status 100 with a RefID. The callback tests
        // rely on the Authority "A" given here.
        PaymentSession.httpClient = TestSupport.gateway(sent, req -> req.getUrl().endsWith("PaymentRequest.json")
                ? "{\"Status\":100,\"Authority\":\"A\"}" : "{\"Status\":100,\"RefID\":\"R1\"}");
    }

    private static boolean isPro() {
        return App.preferences.getBoolean("isPro", false);
    }

    /** Opens the buy screen and clicks its buy control. */
    private static Activity clickBuy() {
        Activity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        ViewGroup root = buy.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        return buy;
    }

    private static Activity openCallback(String query) {
        // The query is appended as given, so callers pass pairs that are already encoded.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("turbo://turbo?" + query));
        return Robolectric.buildActivity(BuyActivity.class, link).setup().get();
    }

    @Test
    public void buyOpensPaymentPageAndVerifiedPaymentSetsPro() throws Exception {
        Activity buy = clickBuy();
        assertEquals(buy.getString(R.string.toastbuy), ShadowToast.getTextOfLatestToast());
        // The payment request completes off the test thread, so the test polls for the page
        // intent. peek leaves the intent in place for the next line to take.
        TestSupport.waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent page = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address ends in the Authority "A" from the fake reply, so the page is built
        // from the gateway's answer.
        assertEquals("https://www.zarinpal.com/pg/StartPay/A/", page.getDataString());
        JSONObject body = new JSONObject(new String(sent.get(0).getBody(), "UTF-8"));
        assertEquals(10000, body.getLong("Amount"));
        assertEquals("turbo://turbo", body.getString("CallbackURL"));
        // The payment request must carry neither a mobile number nor an email.
        assertFalse(body.has("Mobile") || body.has("Email"));
        assertFalse(isPro());

        Activity back = openCallback("Status=OK&Authority=A");
        // Verification is asynchronous too; the wait ends only once isPro has flipped, after which
        // the second recorded request is the verify body.
        TestSupport.waitFor(BuyTest::isPro);
        JSONObject verify = new JSONObject(new String(sent.get(1).getBody(), "UTF-8"));
        assertEquals("A", verify.getString("Authority"));
        assertEquals(10000, verify.getLong("Amount"));
        assertEquals(back.getString(R.string.buy_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(back.isFinishing());
    }

    @Test
    public void gatewayOrCallbackRefusalsLeaveThePurchaseUnpaid() {
        Activity buy = clickBuy();
        // Unlike the first test, this wait consumes the page intent while it polls.
        TestSupport.waitFor(() -> shadowOf(buy).getNextStartedActivity() != null);
        for (String query : new String[] {"Status=OK", "Status=OK&Authority=B", "Status=NOK&Authority=A"}) {
            ShadowToast.reset();
            Activity back = openCallback(query);
            assertEquals(query, back.getString(R.string.buy_error), ShadowToast.getTextOfLatestToast());
            assertFalse(back.isFinishing());
        }
        assertEquals(1, sent.size());

        // The gateway refuses the payment request with a JSON Status, or never answers.
        for (VolleyError refusal : new VolleyError[] {new TimeoutError(), new VolleyError(new NetworkResponse(
                400, "{\"Status\":-9,\"Authority\":\"\"}".getBytes(), Collections.emptyMap(), false))}) {
            // The reply is now a VolleyError rather than JSON: first a timeout, then a 400 answer
            // whose body has Status -9 and an empty Authority.
            PaymentSession.httpClient = TestSupport.gateway(sent, req -> refusal);
            List<Request<?>> finished = new ArrayList<>();
            // The test waits for this listener rather than for sent, so it knows the failed
            // request has been fully handled before it checks that no page was opened.
            PaymentSession.httpClient.addRequestFinishedListener(finished::add);
            Activity refused = clickBuy();
            TestSupport.waitFor(() -> !finished.isEmpty());
            assertFalse(refused.isFinishing());
            assertNull(shadowOf(refused).getNextStartedActivity());
        }
        // Each refused attempt still records its request: the first payment request plus two
        // refused ones makes 3.
        assertEquals(3, sent.size());
        assertFalse(isPro());
    }

    @Test
    public void otherSalesStatesShowTheirNotices() {
        App.preferences.edit().putInt("zarin_st", 2).commit();
        clickBuy();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toastbuyst), ShadowToast.getTextOfLatestToast());
        App.preferences.edit().putInt("zarin_st", 3).commit();
        Activity buy = clickBuy();
        assertEquals(buy.getString(R.string.toastbuyupdate), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    /** No local queue: the app makes its own, and every connection is refused on this machine. */
    @Test
    public void purchaseStaysUnpaidWithoutNetwork() throws IOException {
        // With no queue installed, clickBuy makes the app create its own queue, so httpClient is
        // read only after the click.
        PaymentSession.httpClient = null;
        int closed;
        // Binding port 0 takes a free port, and closing the socket at once leaves that port with
        // no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) { closed = socket.getLocalPort(); }
        Proxy refused = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed));
        ProxySelector old = ProxySelector.getDefault();
        // Every URI is routed through the closed-port proxy, so the app's real HTTP requests fail
        // instead of reaching a network.
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) { return Collections.singletonList(refused); }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        try {
            Activity buy = clickBuy();
            List<Request<?>> finished = new ArrayList<>();
            PaymentSession.httpClient.addRequestFinishedListener(finished::add);
            TestSupport.waitFor(() -> !finished.isEmpty());
            assertNull(shadowOf(buy).getNextStartedActivity());
            assertFalse(isPro());
        } finally {
            // The previous selector is restored even when an assertion fails, so later tests in
            // the same JVM are not left with the refusing proxy.
            ProxySelector.setDefault(old);
        }
    }
}
