/*
 * Static helpers for copying streams, querying network and airplane state, choosing a star
 * drawable for a rating, and deciding from the launch count in DBSaveManager whether cached data
 * can be reused. The methods share no state, and each network check asks the system
 * ConnectivityManager afresh.
 */
package com.renletra.wwefannation.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.renletra.wwefannation.R;
import com.renletra.wwefannation.db.DBSaveManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	
	/**
	 * Copies until read returns -1. Neither stream is closed; a read or write error ends the copy
	 * and is thrown to the caller.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		for (;;) {
			// read may return fewer than buffer_size bytes, so only count bytes are written on
			// each pass.
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			os.write(bytes, 0, count);
		}
	}
	
	
	/**
	 * Returns true when the active network, of any type, is connected or connecting; returns false
	 * when no network is active.
	 */
	public static  boolean checkWifi(Activity activity) {
		boolean wifion = false;
		ConnectivityManager connectivityManager = 
			    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		
			if(activeNetInfo != null && activeNetInfo.isConnectedOrConnecting() ){
			   wifion = true;
			} else if (activeNetInfo != null 
					&& activeNetInfo.getState() != NetworkInfo.State.DISCONNECTED 
					&& activeNetInfo.getState() != NetworkInfo.State.DISCONNECTING ) {
				if (activeNetInfo.getState() != NetworkInfo.State.SUSPENDED
						&& activeNetInfo.getState() == NetworkInfo.State.UNKNOWN) {
				
				}
			} 
			
		return wifion;
	}
	
	/**
	 * Looks only at the Wi-Fi network, whether or not it is the active one, and is true only when
	 * it is fully connected.
	 */
	public static boolean isWifiAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo int_netinfo = connectivity
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (int_netinfo != null) {
				return int_netinfo.isConnected();
			}
		}
		return false;
	}

	public static boolean isMobileConnectivityAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo int_netinfo = connectivity
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (int_netinfo != null) {
				return int_netinfo.isConnected();
			}
		}
		return false;
	}

	/**
	 * Stricter than checkWifi: a network that is still connecting counts as unavailable here,
	 * since only the CONNECTED state passes.
	 */
	public static boolean isNetAvailable(Context pContext) {
		ConnectivityManager cm = (ConnectivityManager) pContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && NetworkInfo.State.CONNECTED == ni.getState()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAirplaneMode(Context pContext) {
		// A missing setting reads as 0, so it reports false.
		return Settings.System.getInt(pContext.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}
	
	
	/**
	 * Comparisons are exact on floats: whole values 0 to 5 get their own drawable, anything below
	 * 1 that isn't 0 (negatives included) gets halfstars, 2.5 gets halfstars2, and values above 5
	 * or NaN fall through to halfstars3.
	 */
	public static int getRateID(float rate) {

		 Log.e("Rate id : ", rate + "");

		if (rate == 0.0f)
			return R.drawable.stars0;
		else if (rate == 1.0f)
			return R.drawable.stars1;
		else if (rate == 2.0f)
			return R.drawable.stars2;
		else if (rate == 3.0f)
			return R.drawable.stars3;
		else if (rate == 4.0f)
			return R.drawable.stars4;
		else if (rate == 5.0f)
			return R.drawable.stars5;
		else if (rate < 1.0f)
			return R.drawable.halfstars;
		else if (rate > 1.0f && rate < 2.0f)
			return R.drawable.halfstars1;
		else if (rate > 2.0f && rate < 3.0f)
			return R.drawable.halfstars2;
		else if (rate > 3.0f && rate < 4.0f)
			return R.drawable.halfstars3;
		else if (rate > 4.0f && rate < 5.0f)
			return R.drawable.halfstars4;
		else
			return R.drawable.halfstars3;
	}
	
	
	// The cache is treated as stale on the first launch and on every fifth launch.
	public static boolean isCacheValid(){
		Log.e(Utils.class.getName(), "Application Launch Count : " + new DBSaveManager().getCacheCount());
		// getCacheCount is fetched anew for each test; for example a count of 0 or 10 returns
		// false, while 7 returns true.
		if(new DBSaveManager().getCacheCount() != 0  && 
				new DBSaveManager().getCacheCount()%5 != 0)
			return true;
		else
			return false;
	}
}
