package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the YouTube Android Player API (the YouTube app's player service, not served
 * here): builds the intent that the YouTube app's standalone player would take. Whether any
 * activity takes it is left to the caller.
 */
public final class YouTubeStandalonePlayer {
	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
			int timeMillis, boolean autoplay, boolean lightboxMode) {
		return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
				.setPackage("com.google.android.youtube")
				.putExtra("developer_key", developerKey).putExtra("video_id", videoId)
				.putExtra("start_time_millis", timeMillis).putExtra("autoplay", autoplay)
				.putExtra("lightbox_mode", lightboxMode);
	}
}
