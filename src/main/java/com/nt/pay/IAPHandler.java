/*
 * Turns a BILL_FINISH message into a payment outcome: arg1 equal to ORDER_OK means paid, which
 * goes to XYPay's doPayed and picks the success or failure toast.
 */
package com.nt.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.SMSPurchase;

public class IAPHandler extends Handler
{

	public static final int BILL_FINISH = 10001;

	private Activity mActivity;

	public IAPHandler(Activity activity)
	{
		// Main looper, so handling and toasts run on the UI thread.
		super(Looper.getMainLooper());
		mActivity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case BILL_FINISH:
			boolean paid = msg.arg1 == SMSPurchase.ORDER_OK;
			XYPay.getIntance().doPayed(paid);
			Toast.makeText(mActivity, paid ? "购买成功，祝您游戏愉快！" : "获取失败了，祝您游戏愉快！",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
