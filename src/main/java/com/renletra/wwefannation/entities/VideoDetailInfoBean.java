/*
 * Mutable holder for the full details of one video: its summary VideoInfoBean plus distributor,
 * ID, title, description and rating figures, each with a plain getter and setter and no checks.
 * Unlike VideoInfoBean it is not Serializable, so it cannot go into the cache or favorites files
 * as it is.
 */
package com.renletra.wwefannation.entities;

public class VideoDetailInfoBean {
	/**
	 * Held by reference, so changes made to the bean through another holder show up here.
	 */
	private VideoInfoBean videoInfoBean;
	private String videoDistributor;
	private String videoID;
	private String videoTitle;
	private String videoDescription;
	/**
	 * Nothing requires the average to lie between the minimum and maximum, and all rating fields
	 * read 0 until set.
	 */
	private float videoAverageRating;
	private int videoMinRating;
	private int videoMaxRating;
	private int videoTotalRaters;
	
	public VideoInfoBean getVideoInfoBean() {
		return videoInfoBean;
	}

	public void setVideoInfoBean(VideoInfoBean videoInfoBean) {
		this.videoInfoBean = videoInfoBean;
	}

	public String getVideoDistributor() {
		return videoDistributor;
	}
	
	public void setVideoDistributor(String videoDistributor) {
		this.videoDistributor = videoDistributor;
	}
	
	public String getVideoID() {
		return videoID;
	}
	
	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}
	
	public String getVideoTitle() {
		return videoTitle;
	}
	
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
	
	public String getVideoDescription() {
		return videoDescription;
	}
	
	public void setVideoDescription(String videoDescription) {
		this.videoDescription = videoDescription;
	}
	
	public float getVideoAverageRating() {
		return videoAverageRating;
	}
	
	public void setVideoAverageRating(float videoAverageRating) {
		this.videoAverageRating = videoAverageRating;
	}
	
	public int getVideoMinRating() {
		return videoMinRating;
	}
	
	public void setVideoMinRating(int videoMinRating) {
		this.videoMinRating = videoMinRating;
	}
	
	public int getVideoMaxRating() {
		return videoMaxRating;
	}
	
	public void setVideoMaxRating(int videoMaxRating) {
		this.videoMaxRating = videoMaxRating;
	}
	
	public int getVideoTotalRaters() {
		return videoTotalRaters;
	}
	
	public void setVideoTotalRaters(int videoTotalRaters) {
		this.videoTotalRaters = videoTotalRaters;
	}
	
	
}
