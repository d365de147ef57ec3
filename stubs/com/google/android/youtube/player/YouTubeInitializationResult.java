package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API's result codes (the YouTube app's player service,
 * not served here): only SERVICE_MISSING and its error dialog.
 */
public enum YouTubeInitializationResult {
	SERVICE_MISSING;

	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("The YouTube app is missing.")
				.setPositiveButton("Ok", null).create();
	}
}
