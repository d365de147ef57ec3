package com.airpush.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Airpush SDK (an ad service, not served here): constructing it only logs that the
 * SDK was started for the given app id. No ad or notification is ever shown.
 */
public class Airpush {
	public Airpush(Context context, String appId, String apiKey, boolean testMode,
			boolean enableNotifications, boolean enableIcon) {
		Log.i("Airpush", "started for app " + appId);
	}
}
