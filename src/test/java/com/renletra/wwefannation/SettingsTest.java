/*
 * Drives the settings screen from the video list: the sort choice, clearing favourites, and the
 * rate and mail actions. Each test launches the list, presses its settings button and opens the
 * started screen with next. The settings screen therefore works on the same stored preferences and
 * favourites file that the list uses.
 */
package com.renletra.wwefannation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletra.wwefannation.db.DBSaveManager;
import com.renletra.wwefannation.db.FavoriteMoviesIOS;
import com.renletra.wwefannation.network.WebConst;

import org.junit.Test;

public class SettingsTest extends AppDriver {

	/**
	 * Returns the drawable resource that a row's sort image was created from; this tells a checked
	 * row (blue_check) from an unchecked one.
	 */
	private static int check(LinearLayout options, int row) {
		ImageView image = (ImageView) options.getChildAt(row).findViewById(R.id.sort_image);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void sortByStoresTheChosenOptionAndTheListResortsOnReturn() {
		VideoListActivity list = launch();
		list.findViewById(R.id.setting_button).performClick();
		SettingActivity settings = next(list);
		LinearLayout options = (LinearLayout) settings.findViewById(R.id.sort_options_layout);
		assertEquals(View.GONE, options.getVisibility());
		settings.findViewById(R.id.sort_by_button).performClick();
		assertEquals(View.VISIBLE, options.getVisibility());
		// There are four options, hidden until the sort button is pressed, and the first is
		// checked by default.
		assertEquals(4, options.getChildCount());
		assertEquals("Latest First", ((TextView) options.getChildAt(0).findViewById(R.id.sort_text)).getText().toString());
		assertEquals(R.drawable.blue_check, check(options, 0));

		options.getChildAt(2).performClick();
		// Clicking the third row stores index 2 and moves the check mark off row 0.
		assertEquals(2, new DBSaveManager().getSortingOption().intValue());
		assertEquals(R.drawable.blue_check, check(options, 2));
		assertEquals(R.drawable.without_check, check(options, 0));
		settings.findViewById(R.id.back_button).performClick();
		assertTrue(settings.isFinishing());

		// The list is brought back through pause, stop, restart, start and resume, as after a real
		// return, before its rows are read. For these three titles the expected order is
		// alphabetical.
		returnTo(list);
		assertEquals("Backstage Interview, Championship Recap, Main Event Highlights", titles(list));
	}

	@Test
	public void clearFavouritesEmptiesTheFile() throws Exception {
		VideoListActivity list = launch();
		tapRow(list, 0).findViewById(R.id.add_to_fav).performClick();
		list.findViewById(R.id.setting_button).performClick();
		SettingActivity settings = next(list);
		// Row 0, Championship Recap, was added from its detail screen just before, so the file
		// starts with one entry.
		assertEquals(1, new FavoriteMoviesIOS(settings).getFavoriteMoviesList().size());
		settings.findViewById(R.id.clear_fav_list_button).performClick();
		assertTrue(new FavoriteMoviesIOS(settings).getFavoriteMoviesList().isEmpty());
	}

	@Test
	public void rateUsOpensTheStoreLinkAndSendMailsTheTypedText() {
		VideoListActivity list = launch();
		list.findViewById(R.id.setting_button).performClick();
		SettingActivity settings = next(list);
		settings.findViewById(R.id.rate_us_button).performClick();
		// Activity checking is off here, so the started intent is recorded whether or not anything
		// could open it.
		assertEquals(Uri.parse(WebConst.MARKET_LINK), shadowOf(settings).getNextStartedActivity().getData());

		// No store app and no stock browser: another browser opens the link.
		ComponentName browser = new ComponentName("org.example.browser", "Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		shadowOf(settings.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(settings.getPackageManager()).addIntentFilterForActivity(browser, filter);
		// checkActivities(true) makes startActivity fail when nothing resolves the intent. It is
		// switched off again before the mail chooser is started.
		shadowOf(settings.getApplication()).checkActivities(true);
		settings.findViewById(R.id.rate_us_button).performClick();
		shadowOf(settings.getApplication()).checkActivities(false);
		assertEquals(Uri.parse(WebConst.MARKET_LINK), shadowOf(settings).getNextStartedActivity().getData());

		View form = settings.findViewById(R.id.email_us_layout);
		assertEquals(View.GONE, form.getVisibility());
		settings.findViewById(R.id.email_us_button).performClick();
		assertEquals(View.VISIBLE, form.getVisibility());
		((EditText) settings.findViewById(R.id.email_body)).setText("More replays, please");
		settings.findViewById(R.id.send_button).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail itself is the intent wrapped inside the chooser's EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "support@appmail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Demands and Suggestions : Fan Nation", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("More replays, please", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
