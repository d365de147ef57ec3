/*
 * Adds no members; the id string is passed unchanged to YouTubeId's constructor.
 */
package com.renletra.wwefannation.helper;

public class VideoId extends YouTubeId {
	
	
	public VideoId(String pId) {
		super(pId);
	}
	
}
