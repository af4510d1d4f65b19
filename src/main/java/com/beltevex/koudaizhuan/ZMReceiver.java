/*
 * Receives broadcasts and tests whether each one's action equals the string "com.ZMAD.result".
 */
package com.beltevex.koudaizhuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ZMReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("com.ZMAD.result"))
		{
		}
	}

}
