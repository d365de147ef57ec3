package com.renletra.wwefannation.helper;

/**
 * Base of VideoId and PlaylistId: keeps the id it was made with.
 */
public class YouTubeId {
	protected String mId;

	public YouTubeId(String pId) {
		mId = pId;
	}
}
