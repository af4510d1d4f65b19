/*
 * Receives a broadcast, reads the string extra named "content" from its extras bundle and writes
 * it to the log at error level.
 */
package com.beltevex.koudaizhuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class ScoreReciver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle mBundle = intent.getExtras();
		String result = mBundle.getString("content"); 
		Log.e("====BroadCastReceiver", "result="+result); 
	}

}
