/*
 * Holds the endpoint strings, JSON key names and labels shared by the network code. WebProcessor
 * joins YOUTUBE_API_LINK with YOUTUBE_QUERY to get the uploads feed address, and appends a video
 * id to VIDEODETAILURL for the detail request.
 */
package com.renletra.wwefannation.network;

public class WebConst {

	/**
	 * YOUTUBE_QUERY reads this field by simple name in its initializer, so it must stay declared
	 * above YOUTUBE_QUERY; a static initializer cannot refer forward to a later field that way.
	 */
	private static String YOUTUBE_USER = "SampleChannel";

	public static String URL="http://feeds.example/data/videos.json";
	
	public static String IMAGELINK="http://img.youtube.com/vi/";
	
	public static String VIDEOLINK="http://www.youtube.com/watch?v=";
	public static String VIDEODETAILURL="http://gdata.youtube.com/feeds/api/videos/";

	public static String IMAGE_TAG="/0.jpg";

	public static String VIDEO_TAG="videos";

	public static String NAME_TAG="name";
	
	public static String ARTIST_TAG="artist";
	
	public static String YEAR_TAG="year";

	public static String DURATION_TAG="duration";

	public static String ID_TAG="id";

	public static String TYPE_TAG="type";

	public static String EPISODE="Episode";

	public static String VIDEO = "Video";

	public static String VideoInfoBean = "VideoInfoBean";
	
	public static String ADMOB_KEY = "YOUR_ADMOB_PUBLISHER_ID";

	public static String YOUTUBE_WATCH_VIEO_LINK = "http://www.youtube.com/watch?v=";
	
	public static String APP_PACKAGE="com.renletra.wwefannation";
	
	/**
	 * The concatenation runs once, when the class loads, so a later reassignment of APP_PACKAGE
	 * does not change this link.
	 */
	public static String MARKET_LINK="https://play.google.com/store/apps/details?id="+APP_PACKAGE;
	
	public static String EMAIL_ID = "support@appmail.example";
	
	public static String SUBJECT = "Demands and Suggestions : ";

	/** YouTube API Start **/
	public static String YOUTUBE_QUERY = "/feeds/api/users/"+YOUTUBE_USER+"/uploads?max-results=50&alt=json";
	
	/**
	 * getVideos puts this host in front of YOUTUBE_QUERY, which begins with a slash, to form the
	 * full feed URL.
	 */
	public static String YOUTUBE_API_LINK = "http://gdata.youtube.com";
	
	/** YouTube API End **/
	
}
