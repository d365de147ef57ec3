/*
 * Runs the settings screen, where the sort options and the email form are two collapsible
 * sections. Each is toggled by its own button, which swaps an arrow image and keeps the open state
 * in a boolean flag. The sort rows are built from a map of option keys to labels. Tapping a row
 * stores that key through DBSaveManager, raises a change flag and re-marks the checked row. Other
 * buttons close the screen, call the favorites file creation, open the store listing with browser
 * fallbacks, and hand a typed message to an email chooser.
 */
package com.renletra.wwefannation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renletra.wwefannation.db.DBSaveManager;
import com.renletra.wwefannation.db.FavoriteMoviesIOS;
import com.renletra.wwefannation.network.WebConst;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SettingActivity extends Activity
{
	private ImageView emailArrow;
	private ImageView sortArrow;
	private LayoutInflater layoutInflater;
	private LinearLayout sortOptionsLayout;
	private LinearLayout emailUsLayout;
	private boolean sortViewFlag = false;
	private boolean emailUsViewFlag = false;
	private boolean volumeViewFlag = false;
	/**
	 * Keys 0 to 3 are the sort option codes saved through DBSaveManager, and the values are the
	 * labels shown in the rows.
	 */
	private HashMap<Integer, String> sortOptionsHashMap = new HashMap<Integer, String>();
	private EditText emailBody;
	private int progressCount = 50;
	private FavoriteMoviesIOS favoriteMoviesIOS;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_activity);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		sortOptionsLayout = (LinearLayout)findViewById(R.id.sort_options_layout);
		// The section starts hidden, which matches sortViewFlag starting false; the first tap on
		// the sort button opens it.
		sortOptionsLayout.setVisibility(View.GONE);
		
		emailArrow = (ImageView) findViewById(R.id.email_arrow_image);
		sortArrow = (ImageView) findViewById(R.id.sort_by_arrow_image);
		emailUsLayout = (LinearLayout) findViewById(R.id.email_us_layout);
		
		sortOptionsHashMap.put(2, "Alphabetical (A-Z)");
		sortOptionsHashMap.put(3, "Alphabetical (Z-A)");
		sortOptionsHashMap.put(0, "Latest First");
		sortOptionsHashMap.put(1, "Old First");
		
		// This has to run after the map is filled, since each map entry becomes one row and an
		// empty map would leave the section blank.
		inflateSortLayout();
		
		emailUsLayout.setVisibility(View.GONE);
				
		emailBody = (EditText) findViewById(R.id.email_body);
		
		favoriteMoviesIOS = new FavoriteMoviesIOS(this);

		// The up arrow marks the collapsed state, so the arrow image and sortViewFlag have to be
		// changed together in the toggle below.
		sortArrow.setImageResource(R.drawable.up_arrow_blue);
		
		findViewById(R.id.back_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
		
		findViewById(R.id.sort_by_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view)
			{
				// The flag mirrors the section's visibility. When the section is open, a tap
				// collapses it and shows the up arrow; when it is closed, a tap expands it and
				// shows the down arrow.
				if(sortViewFlag ==true)
				{
					sortArrow.setImageResource(R.drawable.up_arrow_blue);
					sortOptionsLayout.setVisibility(View.GONE);
					sortViewFlag = false;
				}
				
				else
				{
					sortArrow.setImageResource(R.drawable.down_arrow_blue);
					sortOptionsLayout.setVisibility(View.VISIBLE);
					sortViewFlag = true;
				}
				
			}
		});
		
		findViewById(R.id.clear_fav_list_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				try
				{
					// The clear button works only through createFavoriteFile, and any exception is
					// just logged, so the user sees no message either way.
					favoriteMoviesIOS.createFavoriteFile();
				}
				catch (Exception e)
				{
					Log.e(SettingActivity.class.getName(),"Exception : "+e);
					e.printStackTrace();
				}
			}
		});
		
		findViewById(R.id.rate_us_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view)
			{
				// This tries the store app first. If no activity resolves the market URI, it opens
				// the web store link in the stock browser class instead, or in any browser when
				// that class is missing.
				final Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+WebConst.APP_PACKAGE));

				PackageManager manager = getPackageManager();

				List<ResolveInfo> applicationList = manager.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);

				if (applicationList.size() > 0) {
					startActivity(marketIntent);
				} else {
					Intent marketWebIntent = new Intent();
					marketWebIntent.setAction(Intent.ACTION_VIEW);
					marketWebIntent.setData(Uri.parse(WebConst.MARKET_LINK));

					marketWebIntent.setClassName(
							"com.android.browser",
							"com.android.browser.BrowserActivity");
					try {
						startActivity(marketWebIntent);
					} catch (ActivityNotFoundException ex) {
						// Clearing the component drops the explicit browser class, so any activity
						// that can show the web link is chosen instead.
						startActivity(marketWebIntent.setComponent(null));
					}
				}
			}
		});
		
		
		findViewById(R.id.email_us_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view)
			{
				if(emailUsViewFlag ==true)
				{
					emailArrow.setImageResource(R.drawable.up_arrow_blue);
					emailUsViewFlag = false;
					emailUsLayout.setVisibility(View.GONE);
				}
				
				else
				{
					emailUsViewFlag = true;
					emailArrow.setImageResource(R.drawable.down_arrow_blue);
					emailUsLayout.setVisibility(View.VISIBLE);
				}
				
			}
		});
		
		findViewById(R.id.send_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view)
			{
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				// EXTRA_EMAIL expects an array of addresses, even for a single recipient.
				i.putExtra(Intent.EXTRA_EMAIL, new String[] { WebConst.EMAIL_ID });
				// The subject is WebConst.SUBJECT joined straight to the app name, with no
				// separator added here.
				i.putExtra(Intent.EXTRA_SUBJECT,  WebConst.SUBJECT +  getResources().getString(R.string.app_name));
				
				// Both branches set a text extra, so an empty field still sends an empty body
				// rather than no body extra.
				if (emailBody.getText().toString() != null && !emailBody.getText().toString().equalsIgnoreCase("")) {
					i.putExtra(Intent.EXTRA_TEXT, "" + (emailBody.getText()));
				}

				else {
					i.putExtra(Intent.EXTRA_TEXT, "");
				}

				try {
					// The chooser lets the user pick the mail app; if none can be started, the
					// catch shows a short toast instead of letting the exception escape.
					startActivity(Intent.createChooser(i, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(SettingActivity.this,
							"There are no email clients installed.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
				
	}
	
	/**
	 * Rebuilds the sort section with one inflated row per map entry, taken in key-set iteration
	 * order. Each row starts unchecked, and its click listener captures that row's key. The final
	 * selectSortOption call then checks the row for the stored option.
	 */
	private void inflateSortLayout()
	{
		View inflatedView = null;
		Set<Integer> keys = sortOptionsHashMap.keySet();
		// Clearing first keeps a repeated call from stacking duplicate rows under the old ones.
		sortOptionsLayout.removeAllViews();
		for(Iterator<Integer> iterator= keys.iterator();iterator.hasNext();)
		{
			inflatedView= layoutInflater.inflate(R.layout.sort_row, null);
			final Integer key = iterator.next();
			final String value  =sortOptionsHashMap.get(key);
			TextView sortText = (TextView)inflatedView.findViewById(R.id.sort_text);
			ImageView sortImage= (ImageView)inflatedView.findViewById(R.id.sort_image);
			sortText.setText(value);
			sortImage.setImageResource(R.drawable.without_check);
			inflatedView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					// Storing the key and raising the change flag happen before the re-mark, so
					// selectSortOption reads the newly chosen value.
					DBSaveManager.setSortingOption(key);
					DBSaveManager.setSortingChangeFlag(true);
					selectSortOption();
				}
			});
			sortOptionsLayout.addView(inflatedView);
		}
		
		selectSortOption();
	}
	
	/**
	 * Walks every current row and shows the blue check on the single row whose position matches
	 * the stored sort option. All the other rows get the empty check image.
	 */
	private void selectSortOption()
	{
		View inflatedView;
		ImageView sortImage;
		// The row index is compared with the stored sort option key
		for(int count=0;count<sortOptionsLayout.getChildCount();count++)
		{
			inflatedView = sortOptionsLayout.getChildAt(count);
			sortImage= (ImageView)inflatedView.findViewById(R.id.sort_image);
			// For example, a stored option of 2 checks the row at index 2, the third child, and
			// unchecks rows 0, 1 and 3.
			if(new DBSaveManager().getSortingOption().intValue()==count)
				sortImage.setImageResource(R.drawable.blue_check);
			else
				sortImage.setImageResource(R.drawable.without_check);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen returns, the email form is collapsed and its text is cleared.
		emailUsLayout.setVisibility(View.GONE);
		emailUsViewFlag = false;
		emailArrow.setImageResource(R.drawable.up_arrow_blue);
		emailBody.setText("");
	}
	
}
