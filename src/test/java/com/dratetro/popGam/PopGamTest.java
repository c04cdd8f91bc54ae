/*
 * Launches PopGam under Robolectric, drives XYPay.doBilling and exitAppConfirm, and checks
 * onResult values, the pay code sent to the SDK, toasts and started activities. The plain stub
 * answers every order unpaid, while ShadowPayingSMSPurchase supplies paid orders and a failing
 * init. The recorder fields are static and shared, so start resets them and the SDK singleton
 * before each test.
 */
package com.dratetro.popGam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.nt.pay.XYPay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;
import mm.sms.purchasesdk.SMSPurchaseListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = { "com.nt.pay", "mm.sms.purchasesdk" }, shadows = PopGamTest.ShadowXYPay.class)
public class PopGamTest
{

	private static final String FAILED = "获取失败了，祝您游戏愉快！";

	/** The game's native side: records what onResult hands it. */
	@Implements(XYPay.class)
	public static class ShadowXYPay
	{
		/**
		 * Keeps each nResult in call order, so tests compare the whole sequence, e.g. [0, 0, 0]
		 * after three failed buys.
		 */
		static List<Integer> results = new ArrayList<>();

		@Implementation
		protected static void onResult(int nResult)
		{
			results.add(nResult);
		}
	}

	/** A paying SDK, for the tests alone: records the pay code; its init can be made to throw. */
	@Implements(SMSPurchase.class)
	public static class ShadowPayingSMSPurchase
	{
		static String payCode;
		static boolean initThrows;

		@Implementation
		protected void smsInit(Context context, SMSPurchaseListener listener)
		{
			// Throws before any listener callback; the failedInit test expects every later
			// purchase then to fail without reaching smsOrder.
			if (initThrows)
				throw new IllegalStateException("init failed");
		}

		@Implementation
		protected void smsOrder(Context context, String code, SMSPurchaseListener listener, String userData)
		{
			payCode = code;
			// Answers synchronously with ORDER_OK, but the message IAPListener posts still waits
			// on the main looper until it is idled.
			listener.onBillingFinish(SMSPurchase.ORDER_OK);
		}
	}

	private PopGam activity;

	@Before
	public void start()
	{
		ShadowXYPay.results.clear();
		ShadowPayingSMSPurchase.payCode = null;
		ShadowPayingSMSPurchase.initThrows = false;
		// a new SDK instance takes this test's shadows
		ReflectionHelpers.setStaticField(SMSPurchase.class, "mInstance", null);
	}

	private void launch()
	{
		activity = Robolectric.buildActivity(PopGam.class).setup().get();
	}

	private void buy(String feeIndex)
	{
		XYPay.doBilling(feeIndex, 2, "desc", false);
		// Runs the queued BILL_FINISH message so onResult and the toast happen before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@Config(shadows = ShadowPayingSMSPurchase.class)
	public void paidPurchaseOrdersPayCodeAndReportsOne()
	{
		launch();
		assertEquals("com.dratetro.popGam", activity.getPackageName());
		buy("2");
		assertEquals("YOUR_APP_ID01", ShadowPayingSMSPurchase.payCode);
		assertEquals(Arrays.asList(1), ShadowXYPay.results);
	}

	@Test
	@Config(shadows = ShadowPayingSMSPurchase.class)
	public void failedInitFailsEveryPurchaseBeforeTheSdk()
	{
		ShadowPayingSMSPurchase.initThrows = true;
		launch();
		buy("2");
		assertNull(ShadowPayingSMSPurchase.payCode);
		assertEquals(Arrays.asList(0), ShadowXYPay.results);
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidPurchaseReportsZeroAndReopensBilling()
	{
		launch();
		buy("2");
		// The plain stub answers ORDER_NOT_PAID, so onResult gets 0; a second result from the next
		// buy shows the finished order lets billing start again.
		assertEquals(Arrays.asList(0), ShadowXYPay.results);
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		buy("3");
		assertEquals(Arrays.asList(0, 0), ShadowXYPay.results);
		// an index outside 1 to 8 fails before the SDK
		buy("9");
		assertEquals(Arrays.asList(0, 0, 0), ShadowXYPay.results);
		assertEquals(3, ShadowToast.shownToastCount());
	}

	@Test
	public void purchaseWhileOnePendsIsDropped()
	{
		launch();
		// Not idled, so this order's answer stays queued and it is still pending when buy("3")
		// starts; only one result arrives.
		XYPay.doBilling("2", 2, "desc", false);
		buy("3");
		assertEquals(Arrays.asList(0), ShadowXYPay.results);
	}

	@Test
	public void exitStartsHomeScreen()
	{
		launch();
		XYPay.exitAppConfirm();
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
