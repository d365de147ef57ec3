/*
 * Orders VideoInfoBean objects by the natural ordering of their getVideoName values; a null name
 * on the first argument throws.
 */
package com.renletra.wwefannation.helper;

import com.renletra.wwefannation.entities.VideoInfoBean;

import java.util.Comparator;

public class SortByMovieName implements Comparator<VideoInfoBean>{

	@Override
	public int compare(VideoInfoBean object1, VideoInfoBean object2) {
		return object1.getVideoName().compareTo(object2.getVideoName());
	}

}
