/*
 * Holds a context and the current payment request, which the purchase callback reads whenever it
 * reports a result.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("StaticFieldLeak")
public class PaymentManager {
    public static PaymentManager instance;
    public Context context;
    public PaymentRequest paymentRequest;

    public PaymentManager(Context context) {
        this.context = context;
    }
}
