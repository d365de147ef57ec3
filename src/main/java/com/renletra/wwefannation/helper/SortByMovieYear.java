/*
 * Orders VideoInfoBean objects ascending by the natural ordering of their getVideoReleaseDate
 * values; a null date on the first argument throws.
 */
package com.renletra.wwefannation.helper;

import com.renletra.wwefannation.entities.VideoInfoBean;

import java.util.Comparator;

public class SortByMovieYear implements Comparator<VideoInfoBean> {

	@Override
	public int compare(VideoInfoBean object1, VideoInfoBean object2) {
		return object1.getVideoReleaseDate().compareTo(object2.getVideoReleaseDate());
	}

}
