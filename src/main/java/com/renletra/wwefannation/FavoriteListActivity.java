/*
 * Shows the user's favorite videos as a list with a keyword filter, and reloads them each time the
 * screen resumes. onResume starts GetMoviesListTask, whose doFinish sorts the loaded list by the
 * stored sort option and wraps it in a new VideoListHandler adapter. Typing in the search field,
 * pressing its button or pressing Enter filters that list into searchListVideoInfoBean and swaps
 * the adapter. Back, or picking a search result, hides the bar and restores the full list. Tapping
 * a row opens VideoDetailActivity with the chosen VideoInfoBean as an extra.
 */
package com.renletra.wwefannation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.renletra.wwefannation.db.DBSaveManager;
import com.renletra.wwefannation.db.FavoriteMoviesIOS;
import com.renletra.wwefannation.entities.VideoInfoBean;
import com.renletra.wwefannation.helper.BaseAsyncTask;
import com.renletra.wwefannation.helper.SortByMovieName;
import com.renletra.wwefannation.helper.SortByMovieYear;
import com.renletra.wwefannation.helper.VideoListHandler;
import com.renletra.wwefannation.network.WebConst;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteListActivity extends Activity implements AdListener
{
	private ListView videoList;
	private LinearLayout mSearchBar;
	private EditText mSearchKeyword;
	private FavoriteMoviesIOS favoriteMoviesIOS;
	/**
	 * Full favorites list. The load task replaces this object, and sortMovieList reorders it in
	 * place, so the adapter built by showList sees the sorted order.
	 */
	private List<VideoInfoBean> listVideoInfoBean;
	private VideoListHandler videoListHandler;
	/**
	 * Filtered subset built by searchAction. It is a new list on each search, so an earlier
	 * search's adapter keeps its own list.
	 */
	private List<VideoInfoBean> searchListVideoInfoBean = new ArrayList<VideoInfoBean>();
	/**
	 * A null constant named after the type, used only as the argument to execute in onResume.
	 */
	private static final Void Void = null;
	  
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* requestWindowFeature must be called in onCreate, requestFeature and prior to any other attempts to view.*/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    
		setContentView(R.layout.favorite_activity);
		videoList = (ListView) findViewById(R.id.list);
		/*Search Bar*/
		mSearchBar = (LinearLayout) findViewById(R.id.search_sort_layout);
		mSearchKeyword = (EditText) findViewById(R.id.search_keyword);
		// The search bar starts hidden; the title search button, or the hardware search key,
		// reveals it.
		mSearchBar.setVisibility(View.GONE);
		mSearchKeyword.setText("");
		mSearchKeyword.setHint("Search keyword...");
		mSearchBar.setVisibility(View.GONE);
		favoriteMoviesIOS = new FavoriteMoviesIOS(this);
		
		
		
		// Reruns the filter on every text change, so each keystroke rebuilds the result list from
		// the full favorites.
		mSearchKeyword.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				searchAction();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mSearchKeyword.setOnKeyListener(new View.OnKeyListener()
		{
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down half of Enter or Search is handled, so one press triggers a
				// single search or dialog.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mSearchKeyword.getWindowToken(), 0);
					// Non-empty text searches; empty text shows a dialog instead. Returning true
					// consumes the key in both cases.
					if (mSearchKeyword.getText() != null && !mSearchKeyword.getText().toString().equalsIgnoreCase("")) {
						searchAction();
					} else {
						validKeyword();
					}
					return true;
				}
				return false;
			}
		});
		
		findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mSearchKeyword.getWindowToken(), 0);
				searchAction();
			}
	    });
		findViewById(R.id.setting_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FavoriteListActivity.this, SettingActivity.class);
				startActivity(intent);
			}
	    });
		findViewById(R.id.title_search_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears old text before showing the bar. The text watcher then reruns the filter
				// on the empty keyword.
				mSearchKeyword.setText("");
				mSearchBar.setVisibility(View.VISIBLE);
				mSearchKeyword.requestFocus();
			}
	    });
		findViewById(R.id.list_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
	    });
	}
	private void showList() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mSearchKeyword.getWindowToken(), 0);
		// A new adapter is built on each call over the current listVideoInfoBean, so a reloaded or
		// resorted list appears without notifying the old adapter.
		videoListHandler = new VideoListHandler(this, R.layout.video_list_row, listVideoInfoBean);
		videoList.setAdapter(videoListHandler);
		videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    //Item on click listener
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		      	// Positions index the list the shown adapter wraps; a reload on resume resets
		      	// listVideoInfoBean before it ends.
		      	VideoInfoBean videoInfoBean = (VideoInfoBean) parent.getItemAtPosition(position);
		    	Intent videoDetailIntent = new Intent(FavoriteListActivity.this, VideoDetailActivity.class);
		    	videoDetailIntent.putExtra(WebConst.VideoInfoBean, videoInfoBean);
		    	startActivity(videoDetailIntent);
		    }
		});
    }
	
	private void showSearchList() {
		videoListHandler = new VideoListHandler(this, R.layout.video_list_row, searchListVideoInfoBean);
		videoList.setAdapter(videoListHandler);
		videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    //Item on click listener
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		      	// Indexes searchListVideoInfoBean directly; this works because the adapter set
		      	// just above wraps that same list.
		      	VideoInfoBean videoInfoBean = searchListVideoInfoBean.get(position);
		    	Intent videoDetailIntent = new Intent(FavoriteListActivity.this, VideoDetailActivity.class);
		    	videoDetailIntent.putExtra(WebConst.VideoInfoBean, videoInfoBean);
		    	startActivity(videoDetailIntent);
		    	// After launching the detail screen, the bar is hidden and the full list restored,
		    	// so returning shows all favorites.
		    	mSearchBar.setVisibility(View.GONE);
		    	showList();
		    }
		});
    }
	
	private void searchAction() {
		searchListVideoInfoBean = new ArrayList<VideoInfoBean>();
		if((mSearchKeyword.getText() != null) || (!mSearchKeyword.getText().toString().equalsIgnoreCase(""))){
			String keyWord = mSearchKeyword.getText().toString();
		for(int i = 0 ; i < listVideoInfoBean.size() ; i ++) {
			VideoInfoBean videoInfoBean = listVideoInfoBean.get(i);
			// String.contains is case-sensitive and matches substrings of artist, name, type or
			// release date. For example, keyword "Raw" matches the name "Monday Night Raw" but not
			// "raw".
			if((videoInfoBean.getVideoArtist().contains(keyWord))|| (videoInfoBean.getVideoName().contains(keyWord)) || videoInfoBean.getVideoType().contains(keyWord) || videoInfoBean.getVideoReleaseDate().contains(keyWord)) {
				searchListVideoInfoBean.add(videoInfoBean);
			}
		}
		// With no matches, only a toast appears and the list view keeps whatever adapter it
		// already had.
		if(searchListVideoInfoBean.size() < 1){
			Toast.makeText(getApplicationContext(),"No result found..!", 15).show();
		} else {
			showSearchList();
		}
		}
	}
	
	public void validKeyword(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
  		builder.setMessage("Please enter valid search Keyword..");
  		// Not cancelable, so the user must tap Ok; the empty Ok handler relies on the dialog
  		// dismissing itself.
  		builder.setCancelable(false);
  		builder.setIcon(android.R.drawable.ic_dialog_alert);
  		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
          {
  			public void onClick(final DialogInterface dialog, final int id) {
  			}
          });
      
  		AlertDialog alert = builder.create();
  		alert.show();
  	}
	
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key opens and focuses an empty search bar, like the title search button.
		if(keyCode == KeyEvent.KEYCODE_SEARCH){
			mSearchKeyword.setText("");
	    	mSearchBar.setVisibility(View.VISIBLE);
			mSearchKeyword.requestFocus();
		} else if(keyCode == KeyEvent.KEYCODE_BACK) {  
	    	// Back first closes an open search bar and restores the full list; only a second Back
	    	// leaves the screen.
	    	if(mSearchBar.getVisibility() == View.VISIBLE) {
	    		mSearchBar.setVisibility(View.GONE);
	    		showList();
	    	} else {
	    		finish();
	    	}
		}
		// Returns false for every key, so each event is reported as not handled.
		return false;
	}
	
	public void getBack(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
  		builder.setMessage("Are you sure you want to Exit.?");
  		builder.setCancelable(false);
  		builder.setIcon(android.R.drawable.ic_dialog_alert);
  		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
          {
  			public void onClick(final DialogInterface dialog, final int id) {
  				finish();
  			} 
          });
  		builder.setNegativeButton("No", new DialogInterface.OnClickListener() 
  			{
  			public void onClick(final DialogInterface dialog, final int id) {
  				return;
  			}
  		});
  		AlertDialog alert = builder.create();
  		alert.show();
  	}
	/**
	 * These ad callbacks take no action.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		
	}
	@Override
	public void onLeaveApplication(Ad ad) {
		
	}
	@Override
	public void onPresentScreen(Ad ad) {
		
	}
	@Override
	public void onReceiveAd(Ad ad) {
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Constructing the task replaces listVideoInfoBean with an empty list; the loaded
		// favorites are then sorted and shown by the task's doFinish.
		new GetMoviesListTask(this).execute(Void);
		  if (!listVideoInfoBean.isEmpty()) {
			  	sortMovieList();
			    showList();
			}
		 }
	private void sortMovieList(){
		DBSaveManager dbSaveManager = new DBSaveManager();
		// Option 0, and any value outside 0 to 3, sorts by year and then reverses. Option 1 sorts
		// by year, option 2 by name, and option 3 by name reversed.
		switch (dbSaveManager.getSortingOption()) {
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
	}
	
	private class GetMoviesListTask extends BaseAsyncTask
	  {
	 
	    public GetMoviesListTask(Activity activity)
	    {
	      super(activity);
		  // Resetting the list here means the previous favorites are gone as soon as a reload
		  // begins.
		  listVideoInfoBean = new ArrayList<VideoInfoBean>();
	    }
	 
	    public void doTask()
	      throws Exception
	    {
	      // Replaces the shared list with the stored favorites; doFinish then sorts and shows it.
	      listVideoInfoBean = favoriteMoviesIOS.getFavoriteMoviesList();	  
	    }
	 
	    public void doReconnect()
	    {
	      // A retry runs a fresh task, which again starts from an empty list.
	      new GetMoviesListTask(activity).execute();
	    }
	 
	    public void doCancelReconnect()
	    {
	      super.doCancelReconnect();
	      // Declining to retry closes this screen.
	      finish();
	    }
	 
	    public void doFinish() {
	    	// Sorting must precede showList, because the adapter wraps this same list and shows
	    	// its order as it stands.
	    	sortMovieList();
		    showList();
	    }
	    
	  }
}
