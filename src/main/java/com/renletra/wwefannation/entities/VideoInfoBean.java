/*
 * Serializable summary of one video, kept in the lists that the cache and favorites classes save.
 * Every field is a string, including duration and release date, with no parsing or checks.
 */
package com.renletra.wwefannation.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and changing fields
 * can make files written earlier fail to read.
 */
public class VideoInfoBean implements Serializable {
	private String videoDuration;
	private String videoArtist;
	private String videoName;
	private String videoID;
	private String videoType;
	private String videoReleaseDate;
	private String videoLanguage;
	/**
	 * Reached through getVideoDetail and setVideoDetail, and its name is part of the serialized
	 * form.
	 */
	private String videoDetaile;
	
	public String getVideoDuration() {
		return videoDuration;
	}
	
	public void setVideoDuration(String videoDuration) {
		this.videoDuration = videoDuration;
	}
	
	public String getVideoArtist() {
		return videoArtist;
	}
	
	public void setVideoArtist(String videoArtist) {
		this.videoArtist = videoArtist;
	}
	
	public String getVideoName() {
		return videoName;
	}
	
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
	
	public String getVideoID() {
		return videoID;
	}
	
	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}
	
	public String getVideoType() {
		return videoType;
	}
	
	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
	
	public String getVideoReleaseDate() {
		return videoReleaseDate;
	}
	
	public void setVideoReleaseDate(String videoReleaseDate) {
		this.videoReleaseDate = videoReleaseDate;
	}
	
	public String getVideoLanguage() {
		return videoLanguage;
	}
	
	public void setVideoLanguage(String videoLanguage) {
		this.videoLanguage = videoLanguage;
	}

	public String getVideoDetail() {
		return videoDetaile;
	}

	public void setVideoDetail(String videoDetail) {
		this.videoDetaile = videoDetail;
	}
	
}
