/*
 * Shows a list of videos that a background task loads from a local cache or a web service, and
 * opens a detail screen for the one tapped. GetVideosListTask fills listVideoInfoBean in doTask,
 * and doFinish sorts that list in place and binds it through showList. searchAction builds
 * searchListVideoInfoBean by scanning the main list and binds it through showSearchList. onResume
 * re-sorts and rebinds when the stored sort flag is set. The back key first hides the search bar
 * and restores the full list, then asks before exiting.
 */
package com.renletra.wwefannation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.renletra.wwefannation.db.CacheResponseIO;
import com.renletra.wwefannation.db.DBSaveManager;
import com.renletra.wwefannation.entities.VideoInfoBean;
import com.renletra.wwefannation.helper.BaseAsyncTask;
import com.renletra.wwefannation.helper.ImageLoader;
import com.renletra.wwefannation.helper.SortByMovieName;
import com.renletra.wwefannation.helper.SortByMovieYear;
import com.renletra.wwefannation.helper.Utils;
import com.renletra.wwefannation.helper.VideoListHandler;
import com.renletra.wwefannation.network.WebConst;
import com.renletra.wwefannation.network.WebProcessor;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The AdListener callbacks further down are all empty, so ad events have no effect on this screen.
 */
public class VideoListActivity extends Activity implements AdListener {

	private LinearLayout mSearchBar;
	private EditText mSearchKeyword;
	private ListView videoList;
	private VideoListHandler videoListHandler;
	/**
	 * A null value typed as Void, passed as the single argument to the task's execute call.
	 */
	private static final Void Void = null;
	/**
	 * The main list, shared by the task, the sort and both list views. The task constructor
	 * replaces it with an empty list, and doTask later replaces it again. sortMovieList reorders
	 * it in place, so the adapter built in showList sees the same order.
	 */
	private List<VideoInfoBean> listVideoInfoBean;
	/**
	 * Replaced by a new list on each searchAction rather than cleared.
	 */
	private List<VideoInfoBean> searchListVideoInfoBean = new ArrayList<VideoInfoBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_list);
		// Runs before the task starts and before onResume reads the sort flag through
		// DBSaveManager.
		DBSaveManager.initializeSharedPreferences(this);
		// Creating videoList. This list object reference read movie list from
		// the async class
		videoList = (ListView) findViewById(R.id.list);

		// Assigning search bar and search keyword text box to the class
		// reference
		mSearchBar = (LinearLayout) findViewById(R.id.search_sort_layout);
		mSearchKeyword = (EditText) findViewById(R.id.search_keyword);

		// Search bar is hidden by default
		mSearchBar.setVisibility(View.GONE);
		mSearchKeyword.setText("");
		mSearchKeyword.setHint("Search keyword...");
		mSearchBar.setVisibility(View.GONE);

		// Re-runs the search on every edit, so results follow the keyword as it is typed.
		mSearchKeyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				searchAction();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Listening the keyboard
		mSearchKeyword.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the down event of Enter or Search is handled, so one key press gives one
				// search instead of one per down and up event. Returning true consumes it. Any
				// other key returns false and is left to other handlers.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mSearchKeyword.getWindowToken(), 0);
					// An empty keyword shows the warning dialog instead of searching.
					if (mSearchKeyword.getText() == null || mSearchKeyword.getText().toString()
											.equalsIgnoreCase("")) {
						validKeyword();
					}else{
					searchAction();
					}
					return true;
				}
				return false;
			}
		});

		// Search button
		findViewById(R.id.search_button).setOnClickListener(
				new OnClickListener() {
					public void onClick(View view) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mSearchKeyword.getWindowToken(), 0);
						searchAction();
					}
				});

		// The task constructor sets listVideoInfoBean to an empty list before execute returns.
		// onResume, which runs after onCreate, therefore finds a non-null empty list and skips
		// binding until doFinish.
		new GetVideosListTask(this).execute(Void);

		// Setting button
		(findViewById(R.id.setting_button))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent in = new Intent(VideoListActivity.this,
								SettingActivity.class);
						startActivity(in);
					}
				});
		// On Title click hidden search bar is displayed at the top
		(findViewById(R.id.title_search_button))
				.setOnClickListener(new OnClickListener() {
					// Clears the previous keyword, shows the bar, focuses the field and asks for
					// the soft keyboard.
					public void onClick(View v) {
						mSearchKeyword.setText("");
						mSearchBar.setVisibility(View.VISIBLE);
						mSearchKeyword.requestFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(mSearchKeyword,
								InputMethodManager.SHOW_IMPLICIT);
					}
				});
		// Favorite button
		(findViewById(R.id.fav_button)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(VideoListActivity.this,
						FavoriteListActivity.class);
				startActivity(in);
			}
		});
	}

	// Showing list of movie
	private void showList() {

		// Logs the count at error level each time the main list is bound.
		Log.e(VideoListActivity.class.getName(), "Total Videos : "
				+ listVideoInfoBean.size());
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mSearchKeyword.getWindowToken(), 0);
		// Create videoListHandler and bind main list
		videoListHandler = new VideoListHandler(this, R.layout.video_list_row,
				listVideoInfoBean);

		// Setting videoListHandler
		videoList.setAdapter(videoListHandler);

		// Setting view on select list
		videoList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view,
					int position, long id) {
				try {
					// The position indexes listVideoInfoBean, the same list this adapter shows, so
					// rows and beans line up.
					VideoInfoBean videoInfoBean = listVideoInfoBean
							.get(position);
					// Go to next screen
					Intent in = new Intent(VideoListActivity.this,
							VideoDetailActivity.class);
					in.putExtra(WebConst.VideoInfoBean, videoInfoBean);
					startActivity(in);
				} catch (Exception e) {

				}
			}
		});
	}

	// Showing search list of movie
	private void showSearchList() {

		// Create videoListHandler and bind search list
		videoListHandler = new VideoListHandler(this, R.layout.video_list_row,
				searchListVideoInfoBean);

		// Setting videoListHandler
		videoList.setAdapter(videoListHandler);

		// Setting view on select list
		videoList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view,
					int position, long id) {
				try {
					// Here the position indexes the search results, because showSearchList bound
					// the adapter to that list.
					VideoInfoBean videoInfoBean = searchListVideoInfoBean
							.get(position);
					// Go to next screen
					Intent in = new Intent(VideoListActivity.this,
							VideoDetailActivity.class);
					in.putExtra(WebConst.VideoInfoBean, videoInfoBean);
					startActivity(in);
					// After opening the detail screen, the search bar is hidden and the full list
					// rebound, so returning shows all videos again.
					mSearchBar.setVisibility(View.GONE);
					showList();
				} catch (Exception e) {

				}
			}
		});
	}

	// Search for the movie
	private void searchAction() {

		// Starting with an empty search list
		searchListVideoInfoBean = new ArrayList<VideoInfoBean>();

		if (mSearchKeyword.getText() != null || ! mSearchKeyword.getText().toString().equalsIgnoreCase("")) {

			// Checking search keyword in main list
			String keyWord = mSearchKeyword.getText().toString();
			// Scans the main list in its current order, so results keep whatever sort is in
			// effect.
			for (int i = 0; i < listVideoInfoBean.size(); i++) {
				VideoInfoBean videoInfoBean = listVideoInfoBean.get(i);
				// The match is a case-sensitive substring test on artist, name, type and release
				// date. For example, the keyword "Raw" matches the name "Monday Night Raw" but not
				// "raw recap". An empty keyword matches every video, since contains("") is true.
				if(videoInfoBean.getVideoArtist().contains(keyWord) ||
						videoInfoBean.getVideoName().contains(keyWord)||
						videoInfoBean.getVideoType().contains(keyWord)||
						videoInfoBean.getVideoReleaseDate().contains(keyWord)){
					searchListVideoInfoBean.add(videoInfoBean);
				} 
			}
			// With no match the adapter is left unchanged, so the previous list stays on screen
			// under the toast.
			if (searchListVideoInfoBean.size() <1){
				Toast.makeText(getApplicationContext(),"No result found..!",15).show();
			} else {

			// if list contains at least one record then that list is bound
			// to the list screen
			showSearchList();
			}
		}
	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap. Its Ok button only closes it.
	 */
	public void validKeyword(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Please enter valid search Keyword..");
		builder.setCancelable(false);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				             
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/* Handle search and back button presses */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware Search key opens the bar like the title button, but without showing the
		// keyboard.
		if ((keyCode == KeyEvent.KEYCODE_SEARCH)) {
			// Show the search bar
			mSearchKeyword.setText("");
			mSearchBar.setVisibility(View.VISIBLE);
			mSearchKeyword.requestFocus();
		} else if(keyCode==KeyEvent.KEYCODE_BACK){
			// Back with the search bar open only hides it and rebinds the main list. With the bar
			// hidden, back asks before leaving.
			if(mSearchBar.getVisibility() == View.VISIBLE){
				mSearchBar.setVisibility(View.GONE);
				showList();
			} else {
				getBack();
			} 
		}
		return false;
	}
	/**
	 * Confirmation dialog for leaving the screen. No only closes it.
	 */
	public void getBack(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to Exit.?");
		builder.setCancelable(false);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {            
				// Clears the image cache through an ImageLoader built on the application context
				// before finishing.
				new ImageLoader(VideoListActivity.this.getApplicationContext()).clearCache();
				VideoListActivity.this.finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode error) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad ad) {

	}

	// On resume method for the app
	Parcelable state;

	/**
	 * Rebinds the list each time the screen returns to the front. This way a sort option changed
	 * in the settings screen takes effect without reloading.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Skipped on the first resume, because the list is still empty until the task finishes.
		if (!listVideoInfoBean.isEmpty()) {

			// If sorting property is been changes than it will show sorted list
			// of movie.
			if (DBSaveManager.isSortChange()) {
				// Sorts only when the flag is set. sortMovieList clears it, so each change causes
				// one re-sort.
				sortMovieList();
			}
			// Binding a new adapter resets the scroll position, which is why the saved state is
			// restored afterwards below.
			showList();
		}

		// Scroll to the specified list position
		if (state != null)
			videoList.onRestoreInstanceState(state);
	}

	// On pause method for the app
	@Override
	protected void onPause() {
		super.onPause();
		// Saves the scroll position that onResume restores after rebinding.
		state = videoList.onSaveInstanceState();
	}

	/**
	 * Option 0 is SortByMovieYear order reversed, 1 is SortByMovieYear order, 2 is SortByMovieName
	 * order, and 3 is option 2 reversed. Any other value, or any exception while reading the
	 * option or sorting, falls back to the same order as option 0. For example, a stored option of
	 * 7 gives the reversed year order.
	 */
	private void sortMovieList() {
		try {
			// Sorting the movie
			switch (new DBSaveManager().getSortingOption()) {
			case 0:
				Collections.sort(listVideoInfoBean, new SortByMovieYear());
				Collections.reverse(listVideoInfoBean);
				break;

			case 1:
				Collections.sort(listVideoInfoBean, new SortByMovieYear());
				break;

			case 2:
				Collections.sort(listVideoInfoBean, new SortByMovieName());
				break;

			case 3:
				Collections.sort(listVideoInfoBean, new SortByMovieName());
				Collections.reverse(listVideoInfoBean);
				break;

			default:
				Collections.sort(listVideoInfoBean, new SortByMovieYear());
				Collections.reverse(listVideoInfoBean);
				break;
			}
		} catch (Exception e) {
			// if any exception occurs the it will show
			// list in desc order of date
			Collections.sort(listVideoInfoBean, new SortByMovieYear());
			Collections.reverse(listVideoInfoBean);
		}
		// Cleared on every path, including the first sort from doFinish, so onResume will not sort
		// again until the flag is set anew.
		DBSaveManager.setSortingChangeFlag(false);
	}

	/**
	 * Loads the main list off the UI thread. BaseAsyncTask calls doTask and then doFinish, and
	 * calls the reconnect hooks when doTask fails.
	 */
	private class GetVideosListTask extends BaseAsyncTask {
		public GetVideosListTask(Activity activity) {
			super(activity);
			// Runs synchronously when the task is created in onCreate, giving the activity a
			// non-null list before any load finishes.
			listVideoInfoBean = new ArrayList<VideoInfoBean>();
		}

		@Override
		public void doTask() throws Exception {

			// Process To Check Cache
			if (Utils.isCacheValid()) {
				try {

					listVideoInfoBean = new CacheResponseIO(VideoListActivity.this).getCacheMoviesList();
					if (listVideoInfoBean == null || listVideoInfoBean.size() <= 0)
						listVideoInfoBean = new WebProcessor().getVideos(VideoListActivity.this);
					return;
				} catch (Exception e) {
					// Exception while reading the cache
					e.printStackTrace();
					listVideoInfoBean = new WebProcessor().getVideos(VideoListActivity.this);
					return;
				}
			}

			// Call web service if the cache is not valid
			try {
				// With no valid cache, the web service is tried first. On failure the possibly
				// stale cache is read, and an empty cache triggers one more web call.
				listVideoInfoBean = new WebProcessor()
						.getVideos(VideoListActivity.this);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// get data from cache again if exception occurs
			try {
				listVideoInfoBean = new CacheResponseIO(VideoListActivity.this)
						.getCacheMoviesList();

				if (listVideoInfoBean == null || listVideoInfoBean.size() <= 0)
					listVideoInfoBean = new WebProcessor()
							.getVideos(VideoListActivity.this);
				return;
			} catch (Exception e) {
				// Exception while reading the cache or the web service
				e.printStackTrace();
				// Rethrown so BaseAsyncTask sees that both sources failed.
				throw e;
			}
		}

		/**
		 * Start the task again
		 */
		@Override
		public void doReconnect() {
			(new GetVideosListTask(activity)).execute();
		}

		/**
		 * Choosing not to reconnect closes the screen after the base handling, since there is no
		 * list to show.
		 */
		@Override
		public void doCancelReconnect() {
			// Close this screen
			super.doCancelReconnect();
			VideoListActivity.this.finish();
		}

		/**
		 * Sort the loaded list and show it
		 */
		@Override
		public void doFinish() {

			// Sorts on every load, whether or not the flag is set, so the first list shown already
			// follows the stored option.
			sortMovieList();
			// Creating the list and binds it
			showList();
		}
	};
}
