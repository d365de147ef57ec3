/*
 * Adds no members; the id string is passed unchanged to YouTubeId's constructor.
 */
package com.renletra.wwefannation.helper;

public class PlaylistId extends YouTubeId {
	

	public PlaylistId(String pId) {
		super(pId);
	}
}
