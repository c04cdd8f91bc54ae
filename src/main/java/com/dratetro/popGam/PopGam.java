/*
 * On creation, passes the activity to init on the shared XYPay instance.
 */
package com.dratetro.popGam;

import android.app.Activity;
import android.os.Bundle;

import com.nt.pay.XYPay;

public class PopGam extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		XYPay.getIntance().init(this);
	}
}
