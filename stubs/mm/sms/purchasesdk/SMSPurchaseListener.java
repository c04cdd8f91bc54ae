/*
 * Stand-in for the SMS billing SDK's callback, which is not served by any registry: what the SDK
 * calls when init and an order finish, each with one of SMSPurchase's result codes.
 */
package mm.sms.purchasesdk;

public interface SMSPurchaseListener
{
	void onInitFinish(int code);

	void onBillingFinish(int code);
}
