/*
 * Stand-in for the SMS billing SDK, which is not served by any registry. Billing is not rebuilt:
 * the app info goes unused, init always succeeds, and an order never charges, so every order
 * answers unpaid.
 */
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase
{
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 101;
	public static final int ORDER_NOT_PAID = 102;

	private static SMSPurchase mInstance;

	public static SMSPurchase getInstance()
	{
		if (mInstance == null)
			mInstance = new SMSPurchase();
		return mInstance;
	}

	public void setAppInfo(String appId, String appKey)
	{
	}

	public void smsInit(Context context, SMSPurchaseListener listener)
	{
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String payCode,
			SMSPurchaseListener listener, String userData)
	{
		listener.onBillingFinish(ORDER_NOT_PAID);
	}
}
