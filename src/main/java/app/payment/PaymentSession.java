package app.payment;

/**
 * Both static fields are null until assigned.
 */
public class PaymentSession {

	public static PaymentSession instance;

	public static c.b.c.p httpClient;

}
