/*
 * Ignores the received intent and, for every broadcast, builds an Airpush object from the
 * airpush_app_id and airpush_api_key string resources plus three true flags.
 */
package com.renletra.wwefannation.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;
import com.renletra.wwefannation.R;

public class BootReceiver extends BroadcastReceiver 
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		new Airpush(context, context.getResources().getString(R.string.airpush_app_id), 
				context.getResources().getString(R.string.airpush_api_key), true, true, true);
	}
	
	
}
