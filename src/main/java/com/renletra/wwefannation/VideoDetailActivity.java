/*
 * Shows one video that arrives as a serializable extra: it fills the text views, loads the
 * thumbnail and offers play and favorite buttons. Playing tries the YouTube standalone player
 * first; if that throws, it falls back to the YouTube app, then the store page for that app, then
 * a browser. The favorites live in a file handled by FavoriteMoviesIOS. Checking membership
 * rereads that file into the list field, and each toggle rewrites the whole list. The favorite
 * button's text and background show whether this video's ID is already in the list.
 */
package com.renletra.wwefannation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renletra.wwefannation.db.FavoriteMoviesIOS;
import com.renletra.wwefannation.entities.VideoInfoBean;
import com.renletra.wwefannation.helper.ImageLoader;
import com.renletra.wwefannation.helper.Utils;
import com.renletra.wwefannation.network.WebConst;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends Activity
{
		/**
		 * Request code sent with the standalone player intent.
		 */
		private static final int REQ_START_STANDALONE_PLAYER = 1;
		/**
		 * Request code passed to the service-missing error dialog.
		 */
		private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
		private static final Void Void = null;
		private Intent intent;
		private VideoInfoBean videoInfoBean;
		private TextView videoArtist;
		private TextView videoDuration;
		private TextView videoRelease;
		private TextView videoDistributor;
		private TextView videoLanguage;
		private TextView videoDescription;
		private TextView videoTitle;
		private ImageView videoRating;
		private ImageView videoImage;
		/**
		 * Holds the current video's ID, which playVideo and the favorite matching compare against.
		 */
		String videoID;
		private ImageLoader imageLoader;
		private String imageURL;
		private Button addToFavButton;
		private FavoriteMoviesIOS favoriteMoviesIOS;
		/**
		 * Loaded in onCreate and reloaded by each isMovieFavorite call. The toggle edits it in
		 * memory and then writes it back whole.
		 */
		private List<VideoInfoBean> listVideoInfoBean;
	
		@Override
		public void onBackPressed()
		{
			finish();
		}

		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.video_detail);
			imageLoader = new ImageLoader(getApplicationContext());
			intent = getIntent();
			// The launching intent has to carry the bean under WebConst.VideoInfoBean, because the
			// next line uses it straight away.
			videoInfoBean = (VideoInfoBean) intent.getSerializableExtra(WebConst.VideoInfoBean);
			
			videoID=videoInfoBean.getVideoID();
			videoArtist = (TextView)findViewById(R.id.artist);
			videoDuration = (TextView)findViewById(R.id.duration);
			videoRelease = (TextView)findViewById(R.id.release_date);
			videoDistributor = (TextView)findViewById(R.id.distributor);
			videoLanguage = (TextView)findViewById(R.id.language);
			videoDescription = (TextView)findViewById(R.id.description);
			videoTitle = (TextView)findViewById(R.id.title);
			videoRating = (ImageView)findViewById(R.id.rating_image);
			videoImage = (ImageView)findViewById(R.id.video_tumbnail);
			
			addToFavButton = (Button)findViewById(R.id.add_to_fav);
			
			findViewById(R.id.back_button).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					finish();
				}
			});
		
			favoriteMoviesIOS = new FavoriteMoviesIOS(this);
			
			try
			{
				listVideoInfoBean = favoriteMoviesIOS.getFavoriteMoviesList();
			}
			catch (Exception exception)
			{
				Log.e(VideoDetailActivity.class.getName(),"Exception : "+exception);
				exception.printStackTrace();
			}
			
			// The thumbnail address is the prefix, then the video ID, then the tag suffix,
			// concatenated in that order.
			imageURL = WebConst.IMAGELINK + videoInfoBean.getVideoID()+ WebConst.IMAGE_TAG;
				
			findViewById(R.id.watch_now).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					videoID=videoInfoBean.getVideoID();
					playVideo();
				}
			});
			
			// This runs after the favorites are loaded, because setValues ends by setting the
			// favorite button from that list.
			setValues();
			
			addToFavButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					addToButtonListener();
				}
			});
			
		}
		
		/**
		 * Builds a standalone player intent that starts at 0 ms with autoplay on and lightbox mode
		 * off. It starts the player when some activity resolves the intent, and otherwise shows
		 * the service-missing dialog. Any exception switches to the fallback chain in the catch
		 * block.
		 */
		private void playVideo()
		{
			try
			{
				Intent intent = YouTubeStandalonePlayer.createVideoIntent(this, "YOUR_YOUTUBE_API_KEY", videoID, 0, true, false);
				if (intent != null)
				{
					if (canResolveIntent(intent))
					{
						startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
					}
					else
					{
						YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this, REQ_RESOLVE_SERVICE_MISSING).show();
					}
				}
			}
			catch (Exception exception)
			{
				Log.e(VideoDetailActivity.class.getName(),"Exception : "+exception);
				
				// The first fallback is a vnd.youtube URI with the video ID, which is handed to
				// any app that claims it.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoID));

				PackageManager manager = getPackageManager();

				List<ResolveInfo> applicationList = manager.queryIntentActivities(myIntent, PackageManager.MATCH_DEFAULT_ONLY);

				if (applicationList.size() > 0) {
					myIntent.putExtra("VIDEO_ID", videoID);
					myIntent.putExtra("style", "Theme.NoTitleBar.Fullscreen");
					startActivity(myIntent);
				} else {
					// If no app handles that URI, the YouTube app's store page is opened when a
					// store app can resolve it.
					final Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.google.android.youtube"));

					manager = getPackageManager();

					applicationList = manager.queryIntentActivities(marketIntent,PackageManager.MATCH_DEFAULT_ONLY);
					if (applicationList.size() > 0) {
						Toast.makeText(getApplicationContext(), "Please install Youtube Application..!", 15).show();
						startActivity(marketIntent);
					} else {
						Intent youTubeWebIntent = new Intent();
						youTubeWebIntent.setAction(Intent.ACTION_VIEW);
						youTubeWebIntent.setData(Uri.parse(WebConst.YOUTUBE_WATCH_VIEO_LINK+ videoID));

						youTubeWebIntent.setClassName("com.android.browser",
								"com.android.browser.BrowserActivity");
						try {
							startActivity(youTubeWebIntent);
						} catch (ActivityNotFoundException ex) {
							startActivity(youTubeWebIntent.setComponent(null));
						}
					}
				}
			}
		}

		/**
		 * Returns true when at least one activity matches the intent. The query passes no flags,
		 * so it is not limited to default-category matches.
		 */
		private boolean canResolveIntent(Intent intent)
		{
			List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
			return resolveInfo != null && !resolveInfo.isEmpty();
		}

		private void setValues()
		{
			videoArtist.setText(videoInfoBean.getVideoArtist());
			videoDescription.setText(videoInfoBean.getVideoDetail());
			videoRelease.setText(videoInfoBean.getVideoReleaseDate());
			videoLanguage.setText(videoInfoBean.getVideoLanguage());
			videoDistributor.setText(videoInfoBean.getVideoArtist());
			videoTitle.setText(videoInfoBean.getVideoName());
			videoDuration.setText(videoInfoBean.getVideoDuration());
			// The rating image always uses 4.0 here and does not take a value from the bean.
			videoRating.setImageResource(Utils.getRateID(4.0f));
			videoImage.setTag(imageURL);
			imageLoader.DisplayImage(imageURL, this, videoImage);
			setAddToFavButton();
		}
		
		/**
		 * With an empty list the button always reads "Add to Favorite". Otherwise isMovieFavorite
		 * rereads the file and chooses between the remove and add styles. The padding is set last
		 * because changing the background resource can replace the view's padding with the
		 * drawable's own.
		 */
		public void setAddToFavButton()
		{
			if(!listVideoInfoBean.isEmpty())
			{
				if(isMovieFavorite())
				{
						addToFavButton.setText("Remove Favorite");
						addToFavButton.setBackgroundResource(R.drawable.btn_yellow_selector_inverse);
				}
				else
				{
					addToFavButton.setText("Add to Favorite");
					addToFavButton.setBackgroundResource(R.drawable.btn_yellow_selector);
				}
			}
			else
			{
				addToFavButton.setText("Add to Favorite");
				addToFavButton.setBackgroundResource(R.drawable.btn_yellow_selector);
			}
			addToFavButton.setPadding(10, 1, 10, 1);
		}
		
		/**
		 * Toggles this video in the favorites and rewrites the file with the full list each time.
		 * For a non-empty list, isMovieFavorite first reloads it from the file, and then the match
		 * is removed or the bean is appended. An empty list is replaced by a new one that holds
		 * only this bean. The button is refreshed at the end.
		 */
		private void addToButtonListener()
		{
			if(!listVideoInfoBean.isEmpty())
			{
				if(isMovieFavorite())
				{
					// favoriteMoviePosition returns a primitive int, so this calls remove by index
					// rather than remove by object.
					listVideoInfoBean.remove(favoriteMoviePosition());
					favoriteMoviesIOS.overwriteFavoriteFile(listVideoInfoBean);
				}
				else
				{
					listVideoInfoBean.add(videoInfoBean);
					favoriteMoviesIOS.overwriteFavoriteFile(listVideoInfoBean);
				}
			}
			else
			{
				listVideoInfoBean = new ArrayList<VideoInfoBean>();
				
				listVideoInfoBean.add(videoInfoBean);
				favoriteMoviesIOS.overwriteFavoriteFile(listVideoInfoBean);
			}
			
			setAddToFavButton();
		}
		
		/**
		 * Reloads the list field from the file as a side effect, then scans every entry and
		 * compares IDs while ignoring case. If loading throws, the error is logged and the scan
		 * runs on the list as it already was.
		 */
		private boolean isMovieFavorite()
		{
			try
			{
				listVideoInfoBean = favoriteMoviesIOS.getFavoriteMoviesList();
			}
			catch (Exception exception)
			{
				Log.e(VideoDetailActivity.class.getName(),"Exception : "+exception);
				exception.printStackTrace();
			}
			boolean isMovieFav = false;
			for(int count = 0; count < listVideoInfoBean.size(); count++)
			{
				VideoInfoBean videoInfoBean = listVideoInfoBean.get(count);
				
				if(videoInfoBean.getVideoID().equalsIgnoreCase(videoID))
					isMovieFav = true;
			}
			
			return isMovieFav;
		}
		
		/**
		 * Returns the index of the last entry whose ID matches, ignoring case, or 0 when none
		 * matches; it is called only after isMovieFavorite has found a match. For example, with
		 * IDs a, b, B and a videoID of b, the result is 2.
		 */
		private int favoriteMoviePosition()
		{
			int position = 0;
			for(int count = 0; count < listVideoInfoBean.size(); count++)
			{
				VideoInfoBean videoInfoBean = listVideoInfoBean.get(count);
				
				if(videoInfoBean.getVideoID().equalsIgnoreCase(videoID))
					position = count;
			}
			
			return position;
		}
}
