/*
 * Wraps an SMS purchase SDK in a lazily created singleton that native game code drives through
 * static entry points. init stores the activity, builds the listener and handler and registers the
 * app with the SDK, recording success in bInit. doBilling parses the item index and posts a
 * message to payHandler, which places the SMS order or, if init failed or the order call throws,
 * reports failure through the native onResult. bIsBilling rejects further orders until doPayed or
 * reset clears it.
 */
package com.nt.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.SMSPurchase;

public class XYPay
{

	public static final int PAY_BUY = 4098;
	public static final int PAY_BUY_2 = 4099;
	public static final int EXIT = 4100;
	private static XYPay mInstance = null;

	private boolean bIsBilling = false;

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static boolean bInit = false;

	private static Context mContext;

	private static SMSPurchase purchase;
	private static IAPListener mListener;
	private static IAPHandler iapHandler;

	private String[] descb = { "花费15元购买优惠大礼包，点击确定购买,取消不购买",
			"花费2元即可获得10钻石（送5钻石）,点击确定购买，取消不购买",
			"花费4元即可获得20钻石（送15钻石),点击确定购买，取消不购买",
			"花费6元即可获得30钻石（送25钻石）,点击确定购买，取消不购买",
			"花费8元即可获得40钻石（送35钻石），点击确定购买，取消不购买",
			"花费10元即可获得50钻石（送45钻石），点击确定购买，取消不购买",
			"花费8元获得进阶大礼包，点击确定购买，取消不购买",
			"花费4元复活，点击确定购买，取消不购买" };
	private String[] name = { "优惠大礼包", "2元砖石", "4元砖石", "6元砖石",
			"8元砖石", "10元砖石", "进阶大礼包", "复活" };
	/**
	 * Item id N uses num[N - 1], so feeIndex "1" gives code "08" and "3" gives "02".
	 */
	private String[] num = { "08", "01", "02", "03", "04", "05", "07", "06" };
	private String mFeeIndex;
	private String mDesc;
	private int mMoney;
	private int iD;

	public static XYPay getIntance()
	{
		if (mInstance == null)
			mInstance = new XYPay();
		return mInstance;
	}

	private XYPay()
	{
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that first creates the singleton,
	 * so orders and exit run on that thread.
	 */
	private Handler payHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{

			switch (msg.what)
			{
			case PAY_BUY_2:
				if (bInit)
				{
					try
					{
						// pay code is the app id followed by the two-digit item number
						purchase.smsOrder(mContext, APPID
								+ num[iD - 1], mListener, "xcwl");
					}
					catch (Exception e)
					{
						getIntance().doPayed(false);
						Toast.makeText(mContext, "获取失败了，祝您游戏愉快！",
								Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					getIntance().doPayed(false);
					Toast.makeText(mContext, "获取失败了，祝您游戏愉快！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case EXIT: // 退出
				exit();
				break;
			}
		}
	};

	public native static void onResult(int nResult);

	public void init(Activity pActivity)
	{
		mContext = pActivity;
		NTInitIAP(pActivity);
		reset();
	}

	/**
	 * Reports 1 or 0 to native code, then unlocks billing so the next doBilling is accepted.
	 */
	public void doPayed(boolean succ)
	{
		onResult(succ ? 1 : 0);
		reset();
	}

	private void reset()
	{
		mFeeIndex = "";
		mDesc = "";
		mMoney = -1;
		bIsBilling = false;
	}

	private static boolean isMusicEnabled()
	{
		return true;
	}

	private static int getHdMode()
	{
		return 1;
	}

	public static void NTInitIAP(Activity activity)
	{
		iapHandler = new IAPHandler(activity);
		mListener = new IAPListener(activity, iapHandler);
		purchase = SMSPurchase.getInstance();

		try
		{
			// setAppInfo设置应用ID以及应用KEY
			purchase.setAppInfo(APPID, APPKEY);
			purchase.smsInit(activity, mListener);
			bInit = true;
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			bInit = false;
		}
	}

	public static void doBilling(String pFeeIndex, int nMoney, String pDesc,
			boolean isRepeated)
	{
		getIntance().onPay(pFeeIndex, nMoney, pDesc);
	}

	private void onPay(String feeIndex, int money, String pDesc)
	{

		// Drops a request while an order is pending, without calling onResult.
		if (bIsBilling)
			return;
		// A non-numeric feeIndex throws here, before the billing flag is set, so billing stays
		// unlocked.
		this.iD = Integer.parseInt(feeIndex);
		mMoney = money;
		mDesc = pDesc;
		bIsBilling = true;

		payHandler.obtainMessage(PAY_BUY_2).sendToTarget();

	}

	public static void toPay(int nFlag, int nPayID)
	{
	}

	public static void callPhone()
	{
	}

	public static void exitAppConfirm()
	{
		getIntance().exitGame();
	}

	private void exitGame()
	{
		payHandler.obtainMessage(EXIT).sendToTarget();
	}

	public void exit()
	{
		// Sends the user to the home screen, leaving the game in the background; mContext must
		// already be set by init.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		mContext.startActivity(i);
	}
}
