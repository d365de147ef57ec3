/*
 * Supplies one list row per VideoInfoBean: getView reuses or inflates a video_list_row view, fills
 * in the title, the duration and a fixed artist line holding the app name, then hands a thumbnail
 * URL and the row's ImageView to ImageLoader. The URL joins WebConst.IMAGELINK, the video id and
 * WebConst.IMAGE_TAG in that order.
 */
package com.renletra.wwefannation.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletra.wwefannation.R;
import com.renletra.wwefannation.entities.VideoInfoBean;
import com.renletra.wwefannation.network.WebConst;

import java.util.List;

public class VideoListHandler extends ArrayAdapter<VideoInfoBean>

{

	private List<VideoInfoBean> listVideoInfoBean;
	public Activity activity;
	/**
	 * Static, so every adapter instance shares it and each constructor overwrites it.
	 */
	private static LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	private String imageURL;
	
	public VideoListHandler(Activity activity, int resource,
			List<VideoInfoBean> objects) {
		super(activity, resource, objects);
		this.listVideoInfoBean = objects;
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		
		// Recomputed on every call, so the field only ever holds the URL of the most recently
		// bound row.
		imageURL = WebConst.IMAGELINK+listVideoInfoBean.get(position).getVideoID()+WebConst.IMAGE_TAG;
		
		// A recycled convertView still shows another video's data, so every view below is set on
		// each call.
		if (convertView == null)
			vi = inflater.inflate(R.layout.video_list_row,
					null);
		
		TextView textTitle = (TextView) vi.findViewById(R.id.title);
		TextView artist = (TextView) vi.findViewById(R.id.artist);
		TextView duration = (TextView) vi.findViewById(R.id.duration);
		ImageView image = (ImageView) vi.findViewById(R.id.video_thumbnail);
		
		artist.setText(activity.getResources().getString(R.string.app_name));
		duration.setText(listVideoInfoBean.get(position).getVideoDuration());
		textTitle.setText(listVideoInfoBean.get(position).getVideoName());
		image.setTag(imageURL);
		imageLoader.DisplayImage(imageURL, activity, image);

		return vi;
	}
	
	public static class ViewHolder{

		TextView videoName;
		ImageView videoThumbImage;
	}

}
