/*
 * Receives the billing SDK's callbacks: init codes are only logged, while a billing code is posted
 * to the IAPHandler as BILL_FINISH with the code in arg1, so handling moves to the handler's
 * looper.
 */
package com.nt.pay;

import android.content.Context;
import android.util.Log;

import mm.sms.purchasesdk.SMSPurchaseListener;

public class IAPListener implements SMSPurchaseListener
{

	private static final String TAG = "IAPListener";

	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler)
	{
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code)
	{
		Log.d(TAG, "init finished: " + code);
	}

	@Override
	public void onBillingFinish(int code)
	{
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH, code, 0).sendToTarget();
	}
}
